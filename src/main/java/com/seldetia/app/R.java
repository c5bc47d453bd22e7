package com.seldetia.app;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int AnyWeb = 2131886080;

    public static final int Digital_goods = 2131886081;

    public static final int abc_action_bar_home_description = 2131886082;

    public static final int abc_action_bar_up_description = 2131886083;

    public static final int abc_action_menu_overflow_description = 2131886084;

    public static final int abc_action_mode_done = 2131886085;

    public static final int abc_activity_chooser_view_see_all = 2131886086;

    public static final int abc_activitychooserview_choose_application = 2131886087;

    public static final int abc_capital_off = 2131886088;

    public static final int abc_capital_on = 2131886089;

    public static final int abc_menu_alt_shortcut_label = 2131886090;

    public static final int abc_menu_ctrl_shortcut_label = 2131886091;

    public static final int abc_menu_delete_shortcut_label = 2131886092;

    public static final int abc_menu_enter_shortcut_label = 2131886093;

    public static final int abc_menu_function_shortcut_label = 2131886094;

    public static final int abc_menu_meta_shortcut_label = 2131886095;

    public static final int abc_menu_shift_shortcut_label = 2131886096;

    public static final int abc_menu_space_shortcut_label = 2131886097;

    public static final int abc_menu_sym_shortcut_label = 2131886098;

    public static final int abc_prepend_shortcut_label = 2131886099;

    public static final int abc_searchview_description_search = 2131886103;

    public static final int abc_searchview_description_query = 2131886102;

    public static final int abc_searchview_description_clear = 2131886101;

    public static final int abc_searchview_description_submit = 2131886104;

    public static final int abc_searchview_description_voice = 2131886105;

    public static final int abc_search_hint = 2131886100;

    public static final int abc_shareactionprovider_share_with = 2131886106;

    public static final int abc_shareactionprovider_share_with_application = 2131886107;

    public static final int abc_toolbar_collapse_description = 2131886108;

    public static final int ac_cmt_hint = 2131886109;

    public static final int ac_comment_detail_label = 2131886110;

    public static final int ac_game_nickname = 2131886111;

    public static final int ac_hb_exchange_title = 2131886112;

    public static final int ac_hb_index_animal_count = 2131886113;

    public static final int ac_hb_index_entry_count = 2131886114;

    public static final int ac_hb_item_detail_tips_have = 2131886115;

    public static final int ac_hb_item_detail_tips_want = 2131886116;

    public static final int ac_hb_list_desc_album = 2131886117;

    public static final int ac_hb_list_desc_fossil = 2131886118;

    public static final int ac_hb_list_desc_mileage = 2131886119;

    public static final int ac_hint_query = 2131886120;

    public static final int ac_hint_query_animal = 2131886121;

    public static final int ac_market_guide_read_tips = 2131886122;

    public static final int ac_market_info_incomplete_tips = 2131886123;

    public static final int ac_market_line_auto_complete = 2131886124;

    public static final int ac_market_line_cancel_confirm = 2131886125;

    public static final int ac_market_line_close_confirm = 2131886126;

    public static final int ac_market_line_complete_confirm = 2131886127;

    public static final int ac_market_line_delete_confirm = 2131886128;

    public static final int ac_market_line_fail_no_game_name = 2131886129;

    public static final int ac_market_line_fail_no_same_count = 2131886130;

    public static final int ac_market_line_kick_confirm = 2131886131;

    public static final int ac_market_line_my_rank = 2131886132;

    public static final int ac_market_line_rank_total = 2131886133;

    public static final int ac_market_line_ranking_count = 2131886134;

    public static final int ac_market_line_recent_landing = 2131886135;

    public static final int ac_market_line_send_psw_agreement = 2131886136;

    public static final int ac_market_line_success_calling = 2131886137;

    public static final int ac_market_line_success_complete = 2131886138;

    public static final int ac_market_line_success_create = 2131886139;

    public static final int ac_market_line_success_kicked = 2131886140;

    public static final int ac_market_line_user_black_confirm = 2131886141;

    public static final int ac_market_pub_agreement = 2131886142;

    public static final int ac_market_pub_common_tips = 2131886143;

    public static final int ac_market_pub_fail_no_img = 2131886144;

    public static final int ac_market_pub_fail_no_price = 2131886145;

    public static final int ac_market_pub_fail_no_psw = 2131886146;

    public static final int ac_market_pub_fail_no_require = 2131886147;

    public static final int ac_market_pub_private_tips = 2131886148;

    public static final int ac_reply = 2131886149;

    public static final int ac_reply_2 = 2131886150;

    public static final int ac_reply_detail = 2131886151;

    public static final int ac_reply_hint = 2131886152;

    public static final int ac_reply_total = 2131886153;

    public static final int ac_tips_exchange_empty = 2131886154;

    public static final int ac_tips_exchange_msg_empty = 2131886155;

    public static final int ac_tips_expired = 2131886156;

    public static final int ac_tips_goto_mp_and_edit = 2131886157;

    public static final int ac_tips_hb_clear_success = 2131886158;

    public static final int ac_tips_land_psw = 2131886159;

    public static final int ac_tips_land_psw_display = 2131886160;

    public static final int ac_tips_thank_popup = 2131886161;

    public static final int ac_tips_thank_publisher = 2131886162;

    public static final int ac_tips_thank_visitor = 2131886163;

    public static final int ac_title_comment_detail = 2131886164;

    public static final int ac_title_hb_exchange = 2131886165;

    public static final int ac_title_market_line = 2131886166;

    public static final int ac_title_market_line_setting = 2131886167;

    public static final int ac_title_publish = 2131886168;

    public static final int ac_title_user_page = 2131886169;

    public static final int ac_user_page_hemisphere = 2131886170;

    public static final int account_destroy_rules = 2131886171;

    public static final int account_destroy_tips = 2131886172;

    public static final int account_logoff = 2131886173;

    public static final int account_logoff_handle_bell = 2131886174;

    public static final int account_logoff_handle_bell_desc = 2131886175;

    public static final int account_logoff_handle_island = 2131886176;

    public static final int account_logoff_handle_island_desc = 2131886177;

    public static final int account_logoff_handle_mileage = 2131886178;

    public static final int account_logoff_handle_mileage_desc = 2131886179;

    public static final int account_logoff_term_success_1 = 2131886180;

    public static final int account_logoff_term_success_1_tips = 2131886181;

    public static final int account_logoff_term_success_2 = 2131886182;

    public static final int account_logoff_term_success_2_tips = 2131886183;

    public static final int account_logoff_unable = 2131886184;

    public static final int account_setting_head_image_not_found = 2131886185;

    public static final int account_setting_uploading_avatar = 2131886186;

    public static final int account_verify_complete = 2131886187;

    public static final int account_verify_tips = 2131886188;

    public static final int action_add = 2131886189;

    public static final int action_add_black = 2131886190;

    public static final int action_cancel = 2131886191;

    public static final int action_continue = 2131886192;

    public static final int action_disconnect = 2131886193;

    public static final int action_donate = 2131886194;

    public static final int action_finish = 2131886195;

    public static final int action_next_step = 2131886196;

    public static final int action_ok = 2131886197;

    public static final int action_recharge = 2131886198;

    public static final int action_remove = 2131886199;

    public static final int action_save = 2131886200;

    public static final int action_send = 2131886201;

    public static final int action_symbol_add = 2131886202;

    public static final int add_game_tips = 2131886203;

    public static final int adolescent_model_desc = 2131886204;

    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886205;

    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886206;

    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886207;

    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886208;

    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886209;

    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886210;

    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886211;

    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886212;

    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886213;

    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886214;

    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886215;

    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886216;

    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886217;

    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886218;

    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886219;

    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886220;

    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886221;

    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886222;

    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886223;

    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886224;

    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886225;

    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886226;

    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886227;

    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886228;

    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886229;

    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886230;

    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886231;

    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886232;

    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886233;

    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886234;

    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886235;

    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886236;

    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886237;

    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886238;

    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886239;

    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886240;

    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886241;

    public static final int agree_on_mic = 2131886242;

    public static final int agreement = 2131886243;

    public static final int ali_pay_scheme = 2131886244;

    public static final int alipay_name = 2131886245;

    public static final int aliyun_face_name = 2131886246;

    public static final int all_message = 2131886247;

    public static final int allow_auto_mic = 2131886248;

    public static final int androidx_camera_default_config_provider = 2131886249;

    public static final int androidx_startup = 2131886250;

    public static final int anyWeb = 2131886251;

    public static final int app_create_pay_island = 2131886252;

    public static final int app_name = 2131886253;

    public static final int app_name_dodo = 2131886254;

    public static final int app_share_desc = 2131886255;

    public static final int app_share_slogin = 2131886256;

    public static final int app_slogin_dodo = 2131886257;

    public static final int appbar_scrolling_view_behavior = 2131886258;

    public static final int apply_is_become_a_referral_group = 2131886259;

    public static final int artificial_verified_rule = 2131886260;

    public static final int artificial_verified_tips = 2131886261;

    public static final int auth_failed = 2131886262;

    public static final int auth_success = 2131886263;

    public static final int author_u_copyright = 2131886264;

    public static final int authorize = 2131886265;

    public static final int automatic_bind_upower_tip = 2131886266;

    public static final int avatar_verify_complete = 2131886267;

    public static final int back_to_channel = 2131886268;

    public static final int bad_brightness = 2131886269;

    public static final int bad_eye_openness = 2131886270;

    public static final int bad_pitch = 2131886271;

    public static final int bad_quality = 2131886272;

    public static final int bad_yaw = 2131886273;

    public static final int balance = 2131886274;

    public static final int balance_colon = 2131886275;

    public static final int ban_management = 2131886276;

    public static final int banding_button_text = 2131886277;

    public static final int base_info = 2131886278;

    public static final int become_a_public_space_station = 2131886279;

    public static final int bilibili_login = 2131886280;

    public static final int bill = 2131886281;

    public static final int bind_alipay_content = 2131886282;

    public static final int bind_alipay_title = 2131886283;

    public static final int bind_success = 2131886284;

    public static final int blink_openness = 2131886285;

    public static final int bottom_sheet_behavior = 2131886286;

    public static final int bottomsheet_action_expand_halfway = 2131886287;

    public static final int brvah_load_complete = 2131886288;

    public static final int brvah_load_end = 2131886289;

    public static final int brvah_load_failed = 2131886290;

    public static final int brvah_loading = 2131886291;

    public static final int btn_original = 2131886292;

    public static final int btn_pay_confirm = 2131886293;

    public static final int btn_pay_wechat = 2131886294;

    public static final int business_service = 2131886295;

    public static final int business_service_description = 2131886296;

    public static final int business_service_no_support = 2131886297;

    public static final int cannot_changed_mode = 2131886298;

    public static final int cast = 2131886299;

    public static final int caster = 2131886300;

    public static final int change_channel_icon = 2131886301;

    public static final int channel_add_top_msg = 2131886302;

    public static final int channel_file_post_upload_failed = 2131886303;

    public static final int channel_introduction = 2131886304;

    public static final int channel_introduction_hint = 2131886305;

    public static final int channel_management = 2131886306;

    public static final int channel_name = 2131886307;

    public static final int channel_password = 2131886308;

    public static final int channel_password_input_tips = 2131886309;

    public static final int channel_password_set_error_tips = 2131886310;

    public static final int channel_password_simple_tips = 2131886311;

    public static final int channel_people_full = 2131886312;

    public static final int channel_post_audio_title = 2131886313;

    public static final int channel_post_content_hint = 2131886314;

    public static final int channel_post_image_title = 2131886315;

    public static final int channel_post_title_hint = 2131886316;

    public static final int channel_post_upload_failed = 2131886317;

    public static final int channel_post_video_title = 2131886318;

    public static final int channel_remove_top_msg = 2131886319;

    public static final int channel_type = 2131886320;

    public static final int character_counter_content_description = 2131886321;

    public static final int character_counter_overflowed_content_description = 2131886322;

    public static final int character_counter_pattern = 2131886323;

    public static final int chip_text = 2131886324;

    public static final int clear_channel_active_data = 2131886325;

    public static final int clear_text_end_icon_content_description = 2131886326;

    public static final int clear_user_channel_info_permission_des = 2131886327;

    public static final int click_cast_tips = 2131886328;

    public static final int clipping_failed = 2131886329;

    public static final int close_mic = 2131886330;

    public static final int cny = 2131886331;

    public static final int comment = 2131886332;

    public static final int commission_explanation = 2131886333;

    public static final int common_upload_failed = 2131886334;

    public static final int community_convention = 2131886335;

    public static final int confirm_password_again = 2131886336;

    public static final int confirm_remove_tag = 2131886337;

    public static final int content_logout_confirm = 2131886338;

    public static final int content_paid_mode = 2131886339;

    public static final int content_paid_mode_desc = 2131886340;

    public static final int continue_edit_friend_card_dialog_tips = 2131886341;

    public static final int continue_edit_friend_card_dialog_tips_desc = 2131886342;

    public static final int contract_address = 2131886343;

    public static final int copy = 2131886344;

    public static final int copy_success_tips = 2131886345;

    public static final int copyright_notice = 2131886346;

    public static final int count_number = 2131886347;

    public static final int create_a_channel = 2131886348;

    public static final int create_a_plugin = 2131886349;

    public static final int create_channel = 2131886350;

    public static final int create_channel_subscribe_tips = 2131886351;

    public static final int create_channel_type_post = 2131886352;

    public static final int create_channel_with_type = 2131886353;

    public static final int create_groups = 2131886354;

    public static final int create_mine_space_station = 2131886355;

    public static final int create_voice_channel_subscribe_tips = 2131886356;

    public static final int crop_image_croping = 2131886357;

    public static final int crop_image_cropping = 2131886358;

    public static final int customactivityoncrash_error_activity_close_app = 2131886359;

    public static final int customactivityoncrash_error_activity_error_details = 2131886360;

    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131886361;

    public static final int customactivityoncrash_error_activity_error_details_close = 2131886362;

    public static final int customactivityoncrash_error_activity_error_details_copied = 2131886363;

    public static final int customactivityoncrash_error_activity_error_details_copy = 2131886364;

    public static final int customactivityoncrash_error_activity_error_details_title = 2131886365;

    public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131886366;

    public static final int customactivityoncrash_error_activity_restart_app = 2131886367;

    public static final int define_roundedimageview = 2131886368;

    public static final int delete_friend_card = 2131886369;

    public static final int delete_friend_card_confirm_hint = 2131886370;

    public static final int delete_friend_card_confirm_tips = 2131886371;

    public static final int delete_groups = 2131886372;

    public static final int dialog_action_set = 2131886373;

    public static final int dialog_cancel = 2131886374;

    public static final int dialog_confirm = 2131886375;

    public static final int dialog_known = 2131886376;

    public static final int dialog_permission_set_camera = 2131886377;

    public static final int dialog_permission_set_storage = 2131886378;

    public static final int disband_the_space_station = 2131886379;

    public static final int distance_too_close = 2131886380;

    public static final int distance_too_far = 2131886381;

    public static final int dodo_message = 2131886382;

    public static final int dodo_message_private_hint = 2131886383;

    public static final int dodo_recharge_argument = 2131886384;

    public static final int down_mic = 2131886385;

    public static final int earliest = 2131886386;

    public static final int edit_activity_description = 2131886387;

    public static final int edit_friend_card_dialog_tips = 2131886388;

    public static final int edit_friend_card_dialog_tips_desc = 2131886389;

    public static final int edit_friend_card_dialog_tips_desc1 = 2131886390;

    public static final int edit_friend_card_upload_photo_real_pic_tips = 2131886391;

    public static final int edit_friend_card_upload_photo_tips = 2131886392;

    public static final int edit_information = 2131886393;

    public static final int eligibility = 2131886394;

    public static final int emoji_management = 2131886395;

    public static final int empty_played_prompt = 2131886396;

    public static final int empty_playing_prompt = 2131886397;

    public static final int empty_want_play_prompt = 2131886398;

    public static final int enable_withdrawal_mileage = 2131886399;

    public static final int enter_correct_invitation_code = 2131886400;

    public static final int enter_invitation_code = 2131886401;

    public static final int error_icon_content_description = 2131886402;

    public static final int error_tips_no_uid = 2131886403;

    public static final int error_tips_wrong_params = 2131886404;

    public static final int ex_title_group = 2131886405;

    public static final int ex_title_user = 2131886406;

    public static final int exit_the_space_station = 2131886407;

    public static final int exo_controls_cc_disabled_description = 2131886408;

    public static final int exo_controls_cc_enabled_description = 2131886409;

    public static final int exo_controls_custom_playback_speed = 2131886410;

    public static final int exo_controls_fastforward_description = 2131886411;

    public static final int exo_controls_fullscreen_enter_description = 2131886412;

    public static final int exo_controls_fullscreen_exit_description = 2131886413;

    public static final int exo_controls_hide = 2131886414;

    public static final int exo_controls_next_description = 2131886415;

    public static final int exo_controls_overflow_hide_description = 2131886416;

    public static final int exo_controls_overflow_show_description = 2131886417;

    public static final int exo_controls_pause_description = 2131886418;

    public static final int exo_controls_play_description = 2131886419;

    public static final int exo_controls_playback_speed = 2131886420;

    public static final int exo_controls_previous_description = 2131886421;

    public static final int exo_controls_repeat_all_description = 2131886422;

    public static final int exo_controls_repeat_off_description = 2131886423;

    public static final int exo_controls_repeat_one_description = 2131886424;

    public static final int exo_controls_rewind_description = 2131886425;

    public static final int exo_controls_seek_bar_description = 2131886426;

    public static final int exo_controls_settings_description = 2131886427;

    public static final int exo_controls_show = 2131886428;

    public static final int exo_controls_shuffle_off_description = 2131886429;

    public static final int exo_controls_shuffle_on_description = 2131886430;

    public static final int exo_controls_stop_description = 2131886431;

    public static final int exo_controls_time_placeholder = 2131886432;

    public static final int exo_controls_vr_description = 2131886433;

    public static final int exo_download_completed = 2131886434;

    public static final int exo_download_description = 2131886435;

    public static final int exo_download_downloading = 2131886436;

    public static final int exo_download_failed = 2131886437;

    public static final int exo_download_notification_channel_name = 2131886438;

    public static final int exo_download_paused = 2131886439;

    public static final int exo_download_paused_for_network = 2131886440;

    public static final int exo_download_paused_for_wifi = 2131886441;

    public static final int exo_download_removing = 2131886442;

    public static final int exo_item_list = 2131886443;

    public static final int exo_track_bitrate = 2131886444;

    public static final int exo_track_mono = 2131886445;

    public static final int exo_track_resolution = 2131886446;

    public static final int exo_track_role_alternate = 2131886447;

    public static final int exo_track_role_closed_captions = 2131886448;

    public static final int exo_track_role_commentary = 2131886449;

    public static final int exo_track_role_supplementary = 2131886450;

    public static final int exo_track_selection_auto = 2131886451;

    public static final int exo_track_selection_none = 2131886452;

    public static final int exo_track_selection_title_audio = 2131886453;

    public static final int exo_track_selection_title_text = 2131886454;

    public static final int exo_track_selection_title_video = 2131886455;

    public static final int exo_track_stereo = 2131886456;

    public static final int exo_track_surround = 2131886457;

    public static final int exo_track_surround_5_point_1 = 2131886458;

    public static final int exo_track_surround_7_point_1 = 2131886459;

    public static final int exo_track_unknown = 2131886460;

    public static final int exposed_dropdown_menu_content_description = 2131886461;

    public static final int fab_transformation_scrim_behavior = 2131886462;

    public static final int fab_transformation_sheet_behavior = 2131886463;

    public static final int face_comm_tips_text = 2131886464;

    public static final int face_init_text = 2131886465;

    public static final int face_not_in_center = 2131886466;

    public static final int face_without_cover_tips = 2131886467;

    public static final int facing_the_phone_tips = 2131886468;

    public static final int feature_intro = 2131886469;

    public static final int feature_intro_desc = 2131886470;

    public static final int file_forward_failed = 2131886471;

    public static final int fill_in_now = 2131886472;

    public static final int form_hint_limit_char = 2131886473;

    public static final int form_question_number = 2131886474;

    public static final int form_submit_tips = 2131886475;

    public static final int forward_success = 2131886476;

    public static final int free_mode = 2131886477;

    public static final int free_mode_desc = 2131886478;

    public static final int friend_card_detail_no_more_count = 2131886479;

    public static final int friend_card_wechat_input_tips = 2131886480;

    public static final int friend_mode = 2131886481;

    public static final int friend_mode_desc = 2131886482;

    public static final int from_community = 2131886483;

    public static final int general_nft_account_auth_text = 2131886484;

    public static final int general_nft_account_authorization_title = 2131886485;

    public static final int general_nft_account_copyright = 2131886486;

    public static final int general_nft_account_phone_hint = 2131886487;

    public static final int get_base_info_des = 2131886488;

    public static final int get_nft_info_des = 2131886489;

    public static final int get_poap = 2131886490;

    public static final int give_gifs = 2131886491;

    public static final int give_gifts = 2131886492;

    public static final int gotta_think = 2131886493;

    public static final int gravity_center = 2131886494;

    public static final int gravity_left = 2131886495;

    public static final int gravity_right = 2131886496;

    public static final int group_wait_settlement_mileage_tips = 2131886497;

    public static final int group_withdrawal_not_enable_tips = 2131886498;

    public static final int has_bind = 2131886499;

    public static final int have_bound_general_account = 2131886500;

    public static final int have_bound_the_u_copyright = 2131886501;

    public static final int heath_score_desc = 2131886502;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886503;

    public static final int hide_nft = 2131886504;

    public static final int hint_input_link_address = 2131886505;

    public static final int hint_private_chat = 2131886506;

    public static final int hint_undo_delete_reason = 2131886507;

    public static final int hint_unsupported_component = 2131886508;

    public static final int hms_apk_not_installed_hints = 2131886509;

    public static final int hms_bindfaildlg_message = 2131886510;

    public static final int hms_bindfaildlg_title = 2131886511;

    public static final int hms_confirm = 2131886512;

    public static final int hms_is_spoof = 2131886513;

    public static final int hms_push_channel = 2131886514;

    public static final int hms_spoof_hints = 2131886515;

    public static final int holder = 2131886516;

    public static final int how_cancel_on_discover_page_desc = 2131886517;

    public static final int icon_content_description = 2131886518;

    public static final int ijkplayer_dummy = 2131886519;

    public static final int img_transition_name = 2131886520;

    public static final int income_desc = 2131886521;

    public static final int inconsistent_password = 2131886522;

    public static final int indicator = 2131886523;

    public static final int input_password = 2131886524;

    public static final int input_right_phone_number = 2131886525;

    public static final int input_u_copyright_phone_number = 2131886526;

    public static final int input_verify_code = 2131886527;

    public static final int input_zone_code = 2131886528;

    public static final int instruction_for_use = 2131886529;

    public static final int interact_message = 2131886530;

    public static final int interacted_users = 2131886531;

    public static final int invalid_invitation_code = 2131886532;

    public static final int invitation_succeeded = 2131886533;

    public static final int invite_friend_join_space_station_tips = 2131886534;

    public static final int invite_friend_join_space_station_tips_subscribe = 2131886535;

    public static final int invite_friend_join_space_station_tips_two = 2131886536;

    public static final int invite_friends = 2131886537;

    public static final int invite_rank = 2131886538;

    public static final int invite_reward_percent_tips = 2131886539;

    public static final int invite_the_system_to_open_tips = 2131886540;

    public static final int is_action_apply = 2131886541;

    public static final int is_action_approve = 2131886542;

    public static final int is_action_clear = 2131886543;

    public static final int is_action_complete = 2131886544;

    public static final int is_action_confirm = 2131886545;

    public static final int is_action_create = 2131886546;

    public static final int is_action_edit = 2131886547;

    public static final int is_action_mgr = 2131886548;

    public static final int is_action_no_advice = 2131886549;

    public static final int is_action_publish = 2131886550;

    public static final int is_action_refuse = 2131886551;

    public static final int is_action_save = 2131886552;

    public static final int is_action_send = 2131886553;

    public static final int is_action_visit = 2131886554;

    public static final int is_article_style = 2131886555;

    public static final int is_become_a_referral_group = 2131886556;

    public static final int is_blur = 2131886557;

    public static final int is_change_link_address = 2131886558;

    public static final int is_channel_action_add_emoji = 2131886559;

    public static final int is_channel_action_cancel_message = 2131886560;

    public static final int is_channel_action_collect = 2131886561;

    public static final int is_channel_action_complain = 2131886562;

    public static final int is_channel_action_copy = 2131886563;

    public static final int is_channel_action_edit = 2131886564;

    public static final int is_channel_action_gift_give = 2131886565;

    public static final int is_channel_action_look_reaction = 2131886566;

    public static final int is_channel_action_reply = 2131886567;

    public static final int is_channel_action_report = 2131886568;

    public static final int is_channel_action_revoke = 2131886569;

    public static final int is_channel_action_send = 2131886570;

    public static final int is_channel_action_top = 2131886571;

    public static final int is_channel_action_top_cancel = 2131886572;

    public static final int is_channel_create_guide = 2131886573;

    public static final int is_channel_dynamic_model = 2131886574;

    public static final int is_channel_dynamic_model_desc = 2131886575;

    public static final int is_channel_failed_get_channel_info = 2131886576;

    public static final int is_channel_failed_upload_img = 2131886577;

    public static final int is_channel_forum_model_desc = 2131886578;

    public static final int is_channel_group = 2131886579;

    public static final int is_channel_hint_input_link_address = 2131886580;

    public static final int is_channel_hint_input_password = 2131886581;

    public static final int is_channel_hint_link = 2131886582;

    public static final int is_channel_hint_password = 2131886583;

    public static final int is_channel_icon = 2131886584;

    public static final int is_channel_intro_input_hint = 2131886585;

    public static final int is_channel_intro_title = 2131886586;

    public static final int is_channel_invite_first_tips = 2131886587;

    public static final int is_channel_invite_link = 2131886588;

    public static final int is_channel_label_permission_pub = 2131886589;

    public static final int is_channel_label_permission_pub_voice = 2131886590;

    public static final int is_channel_label_permission_read = 2131886591;

    public static final int is_channel_label_permission_unknown = 2131886592;

    public static final int is_channel_link_address = 2131886593;

    public static final int is_channel_menu_file = 2131886594;

    public static final int is_channel_menu_photo = 2131886595;

    public static final int is_channel_menu_red_packet = 2131886596;

    public static final int is_channel_menu_video = 2131886597;

    public static final int is_channel_mode_selection = 2131886598;

    public static final int is_channel_notice = 2131886599;

    public static final int is_channel_paid_type_post_tips = 2131886600;

    public static final int is_channel_paid_type_text_tips = 2131886601;

    public static final int is_channel_paid_type_voice_tips = 2131886602;

    public static final int is_channel_people_max = 2131886603;

    public static final int is_channel_price_input_error_tips = 2131886604;

    public static final int is_channel_price_input_tips = 2131886605;

    public static final int is_channel_price_set_tips = 2131886606;

    public static final int is_channel_privacy_agreement = 2131886607;

    public static final int is_channel_prompt_fill_link_address = 2131886608;

    public static final int is_channel_prompt_link_unavailable = 2131886609;

    public static final int is_channel_quote_card = 2131886610;

    public static final int is_channel_quote_expression = 2131886611;

    public static final int is_channel_quote_file = 2131886612;

    public static final int is_channel_quote_forward = 2131886613;

    public static final int is_channel_quote_image = 2131886614;

    public static final int is_channel_quote_red_packet = 2131886615;

    public static final int is_channel_quote_unknown = 2131886616;

    public static final int is_channel_quote_video = 2131886617;

    public static final int is_channel_quote_violation_file = 2131886618;

    public static final int is_channel_setting = 2131886619;

    public static final int is_channel_simple_model = 2131886620;

    public static final int is_channel_sort = 2131886621;

    public static final int is_channel_subscript_price = 2131886622;

    public static final int is_channel_subscript_valid = 2131886623;

    public static final int is_channel_tips_add_top_success = 2131886624;

    public static final int is_channel_tips_cancel_top_success = 2131886625;

    public static final int is_channel_tips_cmt_recalled = 2131886626;

    public static final int is_channel_tips_no_data = 2131886627;

    public static final int is_channel_tips_no_resource_url = 2131886628;

    public static final int is_channel_tips_not_allow_del_msg = 2131886629;

    public static final int is_channel_tips_same_channel = 2131886630;

    public static final int is_channel_tips_unread_count = 2131886631;

    public static final int is_channel_top_content = 2131886632;

    public static final int is_channel_type_database = 2131886633;

    public static final int is_channel_type_database_tips = 2131886634;

    public static final int is_channel_type_hint = 2131886635;

    public static final int is_channel_type_link = 2131886636;

    public static final int is_channel_type_link_tips = 2131886637;

    public static final int is_channel_type_post = 2131886638;

    public static final int is_channel_type_post_tips = 2131886639;

    public static final int is_channel_type_text = 2131886640;

    public static final int is_channel_type_text_tips = 2131886641;

    public static final int is_channel_type_voice = 2131886642;

    public static final int is_channel_type_voice_tips = 2131886643;

    public static final int is_channel_unknown_type_message = 2131886644;

    public static final int is_comment_prefix = 2131886645;

    public static final int is_complain_tips_one = 2131886646;

    public static final int is_complain_tips_two = 2131886647;

    public static final int is_count_people = 2131886648;

    public static final int is_count_visited = 2131886649;

    public static final int is_create_and_agree = 2131886650;

    public static final int is_create_now = 2131886651;

    public static final int is_default_comment_sort_by_key = 2131886652;

    public static final int is_default_sort_by_key = 2131886653;

    public static final int is_default_sort_by_value = 2131886654;

    public static final int is_dialog_confirm_delete = 2131886655;

    public static final int is_dialog_confirm_give_up_balance = 2131886656;

    public static final int is_dialog_confirm_island_dismiss = 2131886657;

    public static final int is_dialog_confirm_island_leave = 2131886658;

    public static final int is_dialog_confirm_island_leave_hint = 2131886659;

    public static final int is_dialog_confirm_member_remove = 2131886660;

    public static final int is_dialog_confirm_network_error_retry_tips = 2131886661;

    public static final int is_dialog_scan_face_error_retry_tips = 2131886662;

    public static final int is_dialog_verified_error_retry_tips = 2131886663;

    public static final int is_display_style_by_key = 2131886664;

    public static final int is_do_not_send_notification = 2131886665;

    public static final int is_earliest_comment = 2131886666;

    public static final int is_empty_deduction_score = 2131886667;

    public static final int is_empty_post = 2131886668;

    public static final int is_empty_post_search = 2131886669;

    public static final int is_empty_punish_list = 2131886670;

    public static final int is_empty_record = 2131886671;

    public static final int is_empty_search = 2131886672;

    public static final int is_empty_tips_game_detail_group = 2131886673;

    public static final int is_empty_tips_game_search = 2131886674;

    public static final int is_empty_tips_poap = 2131886675;

    public static final int is_empty_tips_top_msg_list = 2131886676;

    public static final int is_failed_save_img = 2131886677;

    public static final int is_file_send_failed = 2131886678;

    public static final int is_file_violation = 2131886679;

    public static final int is_free_channel_type = 2131886680;

    public static final int is_free_channel_type_desc = 2131886681;

    public static final int is_game_card_empty_content = 2131886682;

    public static final int is_game_card_empty_label = 2131886683;

    public static final int is_game_detail = 2131886684;

    public static final int is_game_play_time_check = 2131886685;

    public static final int is_game_play_time_check_2 = 2131886686;

    public static final int is_game_play_time_uncheck = 2131886687;

    public static final int is_game_playing = 2131886688;

    public static final int is_go_to_detail = 2131886689;

    public static final int is_group_description = 2131886690;

    public static final int is_health_score_report = 2131886691;

    public static final int is_hint_complain_content_not_required = 2131886692;

    public static final int is_hint_complain_content_required = 2131886693;

    public static final int is_hint_complain_img_not_required = 2131886694;

    public static final int is_hint_complain_img_required = 2131886695;

    public static final int is_hint_complain_type = 2131886696;

    public static final int is_hint_fill_island_title = 2131886697;

    public static final int is_hint_game_query_discover = 2131886698;

    public static final int is_hint_no_sign = 2131886699;

    public static final int is_hint_not_set = 2131886700;

    public static final int is_hint_query = 2131886701;

    public static final int is_hint_query_discover = 2131886702;

    public static final int is_hint_robot_identity_group = 2131886703;

    public static final int is_identity_add_member = 2131886704;

    public static final int is_identity_member = 2131886705;

    public static final int is_identity_owner = 2131886706;

    public static final int is_img_generation_failed_try_again = 2131886707;

    public static final int is_img_generation_failed_try_again_later = 2131886708;

    public static final int is_img_send_failed = 2131886709;

    public static final int is_invite_code_link_tips = 2131886710;

    public static final int is_invite_link_tips = 2131886711;

    public static final int is_island_create_island_title = 2131886712;

    public static final int is_island_fill_link_append = 2131886713;

    public static final int is_island_mould_top_prompt = 2131886714;

    public static final int is_island_name_edit = 2131886715;

    public static final int is_join_answer_question_check = 2131886716;

    public static final int is_join_answer_question_correct = 2131886717;

    public static final int is_join_answer_question_passed = 2131886718;

    public static final int is_join_auth_any = 2131886719;

    public static final int is_join_auth_apply = 2131886720;

    public static final int is_join_auth_refuse = 2131886721;

    public static final int is_join_must_invitation_code = 2131886722;

    public static final int is_latest_reply = 2131886723;

    public static final int is_link_address = 2131886724;

    public static final int is_live_btn_full_channel = 2131886725;

    public static final int is_live_btn_input_password_join_channel = 2131886726;

    public static final int is_live_btn_join_channel = 2131886727;

    public static final int is_live_btn_no_permission_channel = 2131886728;

    public static final int is_live_tips_go_to_open_float_ask = 2131886729;

    public static final int is_live_tips_no_float_permission = 2131886730;

    public static final int is_live_tips_no_island_info = 2131886731;

    public static final int is_live_tips_no_pub_permission = 2131886732;

    public static final int is_live_tips_not_allow_join = 2131886733;

    public static final int is_live_tips_voice_pattern_change = 2131886734;

    public static final int is_live_tips_voice_pattern_off_mic = 2131886735;

    public static final int is_live_tips_voice_pattern_off_mic_click = 2131886736;

    public static final int is_live_tips_voice_pattern_off_tips = 2131886737;

    public static final int is_live_tips_voice_pattern_on_mic = 2131886738;

    public static final int is_live_tips_voice_pattern_on_mic_invited = 2131886739;

    public static final int is_live_tips_voice_pattern_on_mic_invited_tips = 2131886740;

    public static final int is_lookup_type_all = 2131886741;

    public static final int is_lookup_type_never = 2131886742;

    public static final int is_lookup_type_number = 2131886743;

    public static final int is_moving = 2131886744;

    public static final int is_msg_tips_notify_join_apply = 2131886745;

    public static final int is_msg_tips_notify_join_apply_agree = 2131886746;

    public static final int is_msg_tips_notify_join_apply_refuse = 2131886747;

    public static final int is_newest_comment = 2131886748;

    public static final int is_nft_wall_empty = 2131886749;

    public static final int is_no_limited = 2131886750;

    public static final int is_no_message = 2131886751;

    public static final int is_number_island = 2131886752;

    public static final int is_paid_channel_empty_end_tips = 2131886753;

    public static final int is_paid_channel_type = 2131886754;

    public static final int is_paid_channel_type_desc = 2131886755;

    public static final int is_paid_post_channel_empty_item_1 = 2131886756;

    public static final int is_paid_post_channel_empty_item_2 = 2131886757;

    public static final int is_paid_post_channel_empty_item_3 = 2131886758;

    public static final int is_paid_post_channel_empty_title = 2131886759;

    public static final int is_paid_post_channel_publish_first = 2131886760;

    public static final int is_paid_text_channel_empty_item_1 = 2131886761;

    public static final int is_paid_text_channel_empty_item_2 = 2131886762;

    public static final int is_paid_text_channel_empty_item_3 = 2131886763;

    public static final int is_paid_text_channel_empty_title = 2131886764;

    public static final int is_pop_cancel = 2131886765;

    public static final int is_pop_jump = 2131886766;

    public static final int is_pop_remove_top = 2131886767;

    public static final int is_post_detail_hint_comment_default = 2131886768;

    public static final int is_post_detail_hint_comment_no_permission = 2131886769;

    public static final int is_post_detail_hint_comment_no_reply_permission = 2131886770;

    public static final int is_post_editor_version_too_low_tips = 2131886771;

    public static final int is_post_empty_tip = 2131886772;

    public static final int is_post_hint_has_lock = 2131886773;

    public static final int is_post_locked = 2131886774;

    public static final int is_post_prefix = 2131886775;

    public static final int is_post_tips_same_post = 2131886776;

    public static final int is_post_title = 2131886777;

    public static final int is_private_group = 2131886778;

    public static final int is_pubic_group = 2131886779;

    public static final int is_recently_released = 2131886780;

    public static final int is_related_channel = 2131886781;

    public static final int is_related_channel_subscribe = 2131886782;

    public static final int is_remove_top_message = 2131886783;

    public static final int is_resend = 2131886784;

    public static final int is_save_image = 2131886785;

    public static final int is_save_local = 2131886786;

    public static final int is_simplify_style = 2131886787;

    public static final int is_stat_channel_type_post = 2131886788;

    public static final int is_stat_channel_type_text = 2131886789;

    public static final int is_stat_channel_type_voice = 2131886790;

    public static final int is_sticky_message = 2131886791;

    public static final int is_subscribe_channel_invite_link = 2131886792;

    public static final int is_success_complain = 2131886793;

    public static final int is_supergroup_description = 2131886794;

    public static final int is_text_send_failed = 2131886795;

    public static final int is_tips_add_success = 2131886796;

    public static final int is_tips_apply_success = 2131886797;

    public static final int is_tips_apply_suggestion = 2131886798;

    public static final int is_tips_apply_supplement = 2131886799;

    public static final int is_tips_avoid_click_frequently = 2131886800;

    public static final int is_tips_channel_in_same = 2131886801;

    public static final int is_tips_channel_no_exist = 2131886802;

    public static final int is_tips_channel_no_group_selected = 2131886803;

    public static final int is_tips_channel_no_permission = 2131886804;

    public static final int is_tips_chosen_count = 2131886805;

    public static final int is_tips_close_success = 2131886806;

    public static final int is_tips_cmt_revoked = 2131886807;

    public static final int is_tips_condition_not_fulfilled = 2131886808;

    public static final int is_tips_count_member = 2131886809;

    public static final int is_tips_count_people = 2131886810;

    public static final int is_tips_delete_success = 2131886811;

    public static final int is_tips_expr_count_full = 2131886812;

    public static final int is_tips_expr_mgr = 2131886813;

    public static final int is_tips_file_size_limit = 2131886814;

    public static final int is_tips_forward_success = 2131886815;

    public static final int is_tips_game_group = 2131886816;

    public static final int is_tips_game_played = 2131886817;

    public static final int is_tips_game_playing = 2131886818;

    public static final int is_tips_grant_success = 2131886819;

    public static final int is_tips_has_add = 2131886820;

    public static final int is_tips_has_handle = 2131886821;

    public static final int is_tips_img_size_limit = 2131886822;

    public static final int is_tips_input_nickname = 2131886823;

    public static final int is_tips_island_apply_new_type = 2131886824;

    public static final int is_tips_island_apply_no_reason = 2131886825;

    public static final int is_tips_island_channel_no_title = 2131886826;

    public static final int is_tips_island_create_no_cover = 2131886827;

    public static final int is_tips_island_create_no_title = 2131886828;

    public static final int is_tips_island_dismiss = 2131886829;

    public static final int is_tips_island_group_no_title = 2131886830;

    public static final int is_tips_island_join_success = 2131886831;

    public static final int is_tips_island_not_exist = 2131886832;

    public static final int is_tips_island_not_member = 2131886833;

    public static final int is_tips_island_quit = 2131886834;

    public static final int is_tips_island_stat_active_days = 2131886835;

    public static final int is_tips_kick_success = 2131886836;

    public static final int is_tips_modify_failure = 2131886837;

    public static final int is_tips_mqtt_connecting = 2131886838;

    public static final int is_tips_mqtt_disconnect = 2131886839;

    public static final int is_tips_no = 2131886840;

    public static final int is_tips_notify_join_apply_agree = 2131886841;

    public static final int is_tips_notify_join_apply_refuse = 2131886842;

    public static final int is_tips_notify_join_apply_unknown = 2131886843;

    public static final int is_tips_oversea = 2131886844;

    public static final int is_tips_oversea_used = 2131886845;

    public static final int is_tips_save_failure = 2131886846;

    public static final int is_tips_save_success = 2131886847;

    public static final int is_tips_send_success = 2131886848;

    public static final int is_tips_user_nickname_edit_limit = 2131886849;

    public static final int is_tips_user_not_exist = 2131886850;

    public static final int is_tips_user_not_long = 2131886851;

    public static final int is_tips_video_size_limit = 2131886852;

    public static final int is_tips_yes = 2131886853;

    public static final int is_title_article_publish = 2131886854;

    public static final int is_title_ban_management = 2131886855;

    public static final int is_title_channel_adv_permission = 2131886856;

    public static final int is_title_channel_choice = 2131886857;

    public static final int is_title_channel_create = 2131886858;

    public static final int is_title_channel_edit = 2131886859;

    public static final int is_title_channel_group = 2131886860;

    public static final int is_title_channel_invite = 2131886861;

    public static final int is_title_channel_notice = 2131886862;

    public static final int is_title_channel_notify_setting = 2131886863;

    public static final int is_title_channel_permission = 2131886864;

    public static final int is_title_channel_pwd_update = 2131886865;

    public static final int is_title_channel_update = 2131886866;

    public static final int is_title_choose_type = 2131886867;

    public static final int is_title_complain = 2131886868;

    public static final int is_title_discover_apply = 2131886869;

    public static final int is_title_doc_island_agreement = 2131886870;

    public static final int is_title_edit = 2131886871;

    public static final int is_title_expr_mgr_user = 2131886872;

    public static final int is_title_forward = 2131886873;

    public static final int is_title_forward_channel = 2131886874;

    public static final int is_title_forward_island = 2131886875;

    public static final int is_title_game_archive_list = 2131886876;

    public static final int is_title_group_choice = 2131886877;

    public static final int is_title_group_create = 2131886878;

    public static final int is_title_group_edit = 2131886879;

    public static final int is_title_group_update = 2131886880;

    public static final int is_title_identity_user_list = 2131886881;

    public static final int is_title_island_create = 2131886882;

    public static final int is_title_island_create_new = 2131886883;

    public static final int is_title_island_detail = 2131886884;

    public static final int is_title_island_guide = 2131886885;

    public static final int is_title_island_invite = 2131886886;

    public static final int is_title_island_join_setting = 2131886887;

    public static final int is_title_island_join_verify = 2131886888;

    public static final int is_title_island_manage = 2131886889;

    public static final int is_title_island_name_edit = 2131886890;

    public static final int is_title_island_nick = 2131886891;

    public static final int is_title_island_permission = 2131886892;

    public static final int is_title_island_plugin = 2131886893;

    public static final int is_title_member_list = 2131886894;

    public static final int is_title_msg_setting = 2131886895;

    public static final int is_title_permission_overwrite = 2131886896;

    public static final int is_title_user_edit = 2131886897;

    public static final int is_title_user_nickname_edit = 2131886898;

    public static final int is_title_web_gadget = 2131886899;

    public static final int is_toast_answer_cannot_be_empty = 2131886900;

    public static final int is_toast_incomplete_info_tips = 2131886901;

    public static final int is_update_failed = 2131886902;

    public static final int is_user_nickname = 2131886903;

    public static final int is_user_profile_ID = 2131886904;

    public static final int is_user_profile_island_nick = 2131886905;

    public static final int is_user_profile_island_warn = 2131886906;

    public static final int is_user_profile_island_warn_mannage = 2131886907;

    public static final int is_user_profile_tips_sign_length = 2131886908;

    public static final int is_user_profile_tips_sign_lines = 2131886909;

    public static final int is_user_profile_unable_modify_nick = 2131886910;

    public static final int is_user_verify = 2131886911;

    public static final int is_video_send_failed = 2131886912;

    public static final int is_view_auth_any = 2131886913;

    public static final int is_view_auth_member = 2131886914;

    public static final int is_whether_remove_top_message = 2131886915;

    public static final int island_add_plugin = 2131886916;

    public static final int island_add_plugin_tips = 2131886917;

    public static final int island_disband_confirm_hint = 2131886918;

    public static final int island_disband_confirm_tips = 2131886919;

    public static final int island_edit_invite_code_tips = 2131886920;

    public static final int island_edit_invite_hint = 2131886921;

    public static final int island_gifts_desc_1 = 2131886922;

    public static final int island_gifts_desc_2 = 2131886923;

    public static final int island_gifts_open = 2131886924;

    public static final int island_gifts_ratio_1 = 2131886925;

    public static final int island_gifts_ratio_2 = 2131886926;

    public static final int island_gifts_ratio_3 = 2131886927;

    public static final int island_gifts_ratio_desc_1 = 2131886928;

    public static final int island_gifts_ratio_desc_2 = 2131886929;

    public static final int island_gifts_ratio_island = 2131886930;

    public static final int island_gifts_ratio_member = 2131886931;

    public static final int island_gifts_ratio_platform = 2131886932;

    public static final int island_gifts_system = 2131886933;

    public static final int island_gifts_system_close = 2131886934;

    public static final int island_gifts_what = 2131886935;

    public static final int island_hint_create_island_name = 2131886936;

    public static final int island_hint_island_name = 2131886937;

    public static final int island_identity_desc = 2131886938;

    public static final int island_identity_desc_input_hint = 2131886939;

    public static final int island_identity_set_expire_time_hint = 2131886940;

    public static final int island_identity_time = 2131886941;

    public static final int island_invite = 2131886942;

    public static final int island_invite_reward_desc = 2131886943;

    public static final int island_invite_reward_set = 2131886944;

    public static final int island_invite_reward_set_desc = 2131886945;

    public static final int island_manage_log = 2131886946;

    public static final int island_mileage_bill = 2131886947;

    public static final int island_violation_prompt = 2131886948;

    public static final int item_view_role_description = 2131886949;

    public static final int join = 2131886950;

    public static final int join_new_channel = 2131886951;

    public static final int join_space_station_verification = 2131886952;

    public static final int joined_island_list = 2131886953;

    public static final int jump_ad = 2131886954;

    public static final int known_staff = 2131886955;

    public static final int left_yaw_guide = 2131886956;

    public static final int level_management = 2131886957;

    public static final int library_roundedimageview_author = 2131886958;

    public static final int library_roundedimageview_authorWebsite = 2131886959;

    public static final int library_roundedimageview_isOpenSource = 2131886960;

    public static final int library_roundedimageview_libraryDescription = 2131886961;

    public static final int library_roundedimageview_libraryName = 2131886962;

    public static final int library_roundedimageview_libraryVersion = 2131886963;

    public static final int library_roundedimageview_libraryWebsite = 2131886964;

    public static final int library_roundedimageview_licenseId = 2131886965;

    public static final int library_roundedimageview_repositoryLink = 2131886966;

    public static final int light_off = 2131886967;

    public static final int light_on = 2131886968;

    public static final int lingmoney_balance = 2131886969;

    public static final int lingmoney_bill = 2131886970;

    public static final int live_action_accept_invite = 2131886971;

    public static final int live_action_connect = 2131886972;

    public static final int live_action_connect_apply = 2131886973;

    public static final int live_action_connect_cancel_apply = 2131886974;

    public static final int live_action_connect_disconnect = 2131886975;

    public static final int live_action_disconnect = 2131886976;

    public static final int live_action_invite_member = 2131886977;

    public static final int live_action_refuse_invite = 2131886978;

    public static final int live_connect_status_cancel = 2131886979;

    public static final int live_connect_status_connecting = 2131886980;

    public static final int live_connect_status_has_done = 2131886981;

    public static final int live_connect_status_refuse = 2131886982;

    public static final int live_connect_status_waiting = 2131886983;

    public static final int live_connect_tips_apply = 2131886984;

    public static final int live_dialog_min = 2131886985;

    public static final int live_dialog_quit = 2131886986;

    public static final int live_dialog_stop_live = 2131886987;

    public static final int live_dialog_tips_join_another_room = 2131886988;

    public static final int live_dialog_title = 2131886989;

    public static final int live_dispatch_order_close = 2131886990;

    public static final int live_dispatch_order_finish = 2131886991;

    public static final int live_end_tips_time_length = 2131886992;

    public static final int live_follow_tips_to_host = 2131886993;

    public static final int live_gift_donate_target = 2131886994;

    public static final int live_gift_donate_target_index = 2131886995;

    public static final int live_gift_donate_target_show = 2131886996;

    public static final int live_input_pwd_tips_has_set = 2131886997;

    public static final int live_input_pwd_tips_not_set = 2131886998;

    public static final int live_input_pwd_tips_please = 2131886999;

    public static final int live_input_pwd_tips_wrong_length = 2131887000;

    public static final int live_input_pwd_tips_wrong_pwd = 2131887001;

    public static final int live_music_scan_local = 2131887002;

    public static final int live_page_popularity = 2131887003;

    public static final int live_prepare_tips_require_cover_img = 2131887004;

    public static final int live_prepare_tips_require_title = 2131887005;

    public static final int live_prepare_tips_upload_fail = 2131887006;

    public static final int live_prepare_tips_upload_success = 2131887007;

    public static final int live_prepare_tips_uploading = 2131887008;

    public static final int live_room_member_title = 2131887009;

    public static final int live_room_notice = 2131887010;

    public static final int live_room_setting_close = 2131887011;

    public static final int live_room_setting_open = 2131887012;

    public static final int live_room_setting_tips_close = 2131887013;

    public static final int live_room_setting_tips_open = 2131887014;

    public static final int live_room_setting_tips_save = 2131887015;

    public static final int live_room_setting_title = 2131887016;

    public static final int live_tips_add_black_confirm = 2131887017;

    public static final int live_tips_cancel_follow = 2131887018;

    public static final int live_tips_connect_deputy_limit = 2131887019;

    public static final int live_tips_deputy_apply_boss_success = 2131887020;

    public static final int live_tips_deputy_apply_success = 2131887021;

    public static final int live_tips_deputy_apply_try_success = 2131887022;

    public static final int live_tips_deputy_black_success = 2131887023;

    public static final int live_tips_deputy_down_for_local = 2131887024;

    public static final int live_tips_deputy_down_for_others = 2131887025;

    public static final int live_tips_deputy_has_connected = 2131887026;

    public static final int live_tips_deputy_host_already_exists = 2131887027;

    public static final int live_tips_deputy_up_for_local = 2131887028;

    public static final int live_tips_deputy_up_for_others = 2131887029;

    public static final int live_tips_disconnect_confirm = 2131887030;

    public static final int live_tips_disconnect_deputy_confirm = 2131887031;

    public static final int live_tips_enter_room = 2131887032;

    public static final int live_tips_entering_room = 2131887033;

    public static final int live_tips_fail_apply_deputy_host = 2131887034;

    public static final int live_tips_fail_audience_list = 2131887035;

    public static final int live_tips_fail_create_live = 2131887036;

    public static final int live_tips_fail_enter_room = 2131887037;

    public static final int live_tips_fail_follow = 2131887038;

    public static final int live_tips_fail_get_gift_list = 2131887039;

    public static final int live_tips_fail_join_live = 2131887040;

    public static final int live_tips_fail_start_live = 2131887041;

    public static final int live_tips_fail_transfer_host = 2131887042;

    public static final int live_tips_first_show_music_dialog = 2131887043;

    public static final int live_tips_follow = 2131887044;

    public static final int live_tips_followed = 2131887045;

    public static final int live_tips_has_been_room_member = 2131887046;

    public static final int live_tips_host_invite = 2131887047;

    public static final int live_tips_how_to_play = 2131887048;

    public static final int live_tips_invite_deputy_host_done = 2131887049;

    public static final int live_tips_invite_deputy_host_has_been = 2131887050;

    public static final int live_tips_invite_member_accepted = 2131887051;

    public static final int live_tips_invite_member_desc = 2131887052;

    public static final int live_tips_invite_member_has_been = 2131887053;

    public static final int live_tips_invite_member_title = 2131887054;

    public static final int live_tips_invite_member_title_for_accept = 2131887055;

    public static final int live_tips_live_id_invalid = 2131887056;

    public static final int live_tips_live_not_exists = 2131887057;

    public static final int live_tips_mic_close = 2131887058;

    public static final int live_tips_mic_open = 2131887059;

    public static final int live_tips_mp_box_close = 2131887060;

    public static final int live_tips_mp_box_count_down = 2131887061;

    public static final int live_tips_mp_get_from_treasure = 2131887062;

    public static final int live_tips_music_delete = 2131887063;

    public static final int live_tips_need_psw = 2131887064;

    public static final int live_tips_no_act_pub_permission = 2131887065;

    public static final int live_tips_no_deputy_host = 2131887066;

    public static final int live_tips_no_host_permission = 2131887067;

    public static final int live_tips_no_mgr_permission = 2131887068;

    public static final int live_tips_no_music_selected = 2131887069;

    public static final int live_tips_no_room_title = 2131887070;

    public static final int live_tips_no_transfer_host_uid = 2131887071;

    public static final int live_tips_not_allow_deputy_up = 2131887072;

    public static final int live_tips_not_preserve_comments_for_encrypt = 2131887073;

    public static final int live_tips_not_start_broadcase_yet = 2131887074;

    public static final int live_tips_please_input_password = 2131887075;

    public static final int live_tips_quit_live = 2131887076;

    public static final int live_tips_quit_member_confirm = 2131887077;

    public static final int live_tips_quit_room_confirm = 2131887078;

    public static final int live_tips_remove_member_confirm = 2131887079;

    public static final int live_tips_resume_host_confirm = 2131887080;

    public static final int live_tips_room_share_link_complete = 2131887081;

    public static final int live_tips_stop_confirm = 2131887082;

    public static final int live_tips_stop_wifi_upload = 2131887083;

    public static final int live_tips_succeed_follow = 2131887084;

    public static final int live_tips_succeed_report = 2131887085;

    public static final int live_tips_top_has_apply = 2131887086;

    public static final int live_tips_top_host_invite = 2131887087;

    public static final int live_tips_unable_enter_base_room = 2131887088;

    public static final int live_tips_unable_invite_room_member = 2131887089;

    public static final int live_tips_unable_post_audio_by_online = 2131887090;

    public static final int live_tips_wrong_psw = 2131887091;

    public static final int live_title_default = 2131887092;

    public static final int live_title_topic_tag = 2131887093;

    public static final int live_title_with_topic_tag = 2131887094;

    public static final int live_voice_empty_tips = 2131887095;

    public static final int load_music_from_computer = 2131887096;

    public static final int load_music_from_local = 2131887097;

    public static final int load_music_from_mobile_local = 2131887098;

    public static final int load_music_from_online = 2131887099;

    public static final int login_account_hint = 2131887100;

    public static final int login_account_pwd_hint = 2131887101;

    public static final int login_and_register = 2131887102;

    public static final int login_button_text = 2131887103;

    public static final int login_forget_password = 2131887104;

    public static final int login_get_auth_failure = 2131887105;

    public static final int login_get_auth_failure_new = 2131887106;

    public static final int login_ing = 2131887107;

    public static final int login_nick_hint = 2131887108;

    public static final int login_phone_hint = 2131887109;

    public static final int login_phone_title = 2131887110;

    public static final int login_phone_title_hint = 2131887111;

    public static final int login_register_text = 2131887112;

    public static final int login_sex_hint = 2131887113;

    public static final int login_third_qq = 2131887114;

    public static final int login_third_waiting = 2131887115;

    public static final int login_third_wechat = 2131887116;

    public static final int login_ver_code_hint = 2131887117;

    public static final int login_verification_code_btn_default = 2131887118;

    public static final int login_verification_code_btn_press = 2131887119;

    public static final int login_verification_code_hint = 2131887120;

    public static final int logoff_handle_balance_cleared = 2131887121;

    public static final int logoff_handle_bell_balance_desc = 2131887122;

    public static final int logoff_handle_bell_balance_tips = 2131887123;

    public static final int logoff_handle_bell_balance_title = 2131887124;

    public static final int logoff_handle_bell_clear = 2131887125;

    public static final int logoff_handle_clear_balance = 2131887126;

    public static final int logoff_handle_island_dismiss = 2131887127;

    public static final int logoff_handle_island_dismiss_desc = 2131887128;

    public static final int logoff_handle_island_tips = 2131887129;

    public static final int logoff_handle_island_title = 2131887130;

    public static final int logoff_handle_island_transfer = 2131887131;

    public static final int logoff_handle_island_transfer_desc = 2131887132;

    public static final int logoff_handle_mileage_balance_desc = 2131887133;

    public static final int logoff_handle_mileage_balance_tips = 2131887134;

    public static final int logoff_handle_mileage_balance_title = 2131887135;

    public static final int logoff_handle_mileage_clear = 2131887136;

    public static final int m3_ref_typeface_brand_display_regular = 2131887137;

    public static final int m3_ref_typeface_brand_medium = 2131887138;

    public static final int m3_ref_typeface_brand_regular = 2131887139;

    public static final int m3_ref_typeface_plain_medium = 2131887140;

    public static final int m3_ref_typeface_plain_regular = 2131887141;

    public static final int m3_sys_motion_easing_accelerated = 2131887142;

    public static final int m3_sys_motion_easing_decelerated = 2131887143;

    public static final int m3_sys_motion_easing_emphasized = 2131887144;

    public static final int m3_sys_motion_easing_linear = 2131887145;

    public static final int m3_sys_motion_easing_standard = 2131887146;

    public static final int m3_sys_typescale_body_large_font = 2131887147;

    public static final int m3_sys_typescale_body_medium_font = 2131887148;

    public static final int m3_sys_typescale_body_small_font = 2131887149;

    public static final int m3_sys_typescale_display_large_font = 2131887150;

    public static final int m3_sys_typescale_display_medium_font = 2131887151;

    public static final int m3_sys_typescale_display_small_font = 2131887152;

    public static final int m3_sys_typescale_headline_large_font = 2131887153;

    public static final int m3_sys_typescale_headline_medium_font = 2131887154;

    public static final int m3_sys_typescale_headline_small_font = 2131887155;

    public static final int m3_sys_typescale_label_large_font = 2131887156;

    public static final int m3_sys_typescale_label_medium_font = 2131887157;

    public static final int m3_sys_typescale_label_small_font = 2131887158;

    public static final int m3_sys_typescale_title_large_font = 2131887159;

    public static final int m3_sys_typescale_title_medium_font = 2131887160;

    public static final int m3_sys_typescale_title_small_font = 2131887161;

    public static final int make_sure_deputy_black_tips = 2131887162;

    public static final int manual_appeal = 2131887163;

    public static final int material_clock_display_divider = 2131887164;

    public static final int material_clock_toggle_content_description = 2131887165;

    public static final int material_hour_selection = 2131887166;

    public static final int material_hour_suffix = 2131887167;

    public static final int material_minute_selection = 2131887168;

    public static final int material_minute_suffix = 2131887169;

    public static final int material_motion_easing_accelerated = 2131887170;

    public static final int material_motion_easing_decelerated = 2131887171;

    public static final int material_motion_easing_emphasized = 2131887172;

    public static final int material_motion_easing_linear = 2131887173;

    public static final int material_motion_easing_standard = 2131887174;

    public static final int material_slider_range_end = 2131887175;

    public static final int material_slider_range_start = 2131887176;

    public static final int material_timepicker_am = 2131887177;

    public static final int material_timepicker_clock_mode_description = 2131887178;

    public static final int material_timepicker_hour = 2131887179;

    public static final int material_timepicker_minute = 2131887180;

    public static final int material_timepicker_pm = 2131887181;

    public static final int material_timepicker_select_time = 2131887182;

    public static final int material_timepicker_text_input_mode_description = 2131887183;

    public static final int meeting_mode = 2131887184;

    public static final int meeting_mode_desc = 2131887185;

    public static final int member_list = 2131887186;

    public static final int menu_save = 2131887187;

    public static final int message = 2131887188;

    public static final int message_box_btn_cancel_tip = 2131887189;

    public static final int message_box_btn_confirm = 2131887190;

    public static final int message_box_btn_exit = 2131887191;

    public static final int message_box_btn_i_know = 2131887192;

    public static final int message_box_btn_ok_tip = 2131887193;

    public static final int message_box_btn_retry = 2131887194;

    public static final int message_box_btn_retry_exit = 2131887195;

    public static final int message_box_btn_retry_ok = 2131887196;

    public static final int message_box_message_btn_retry_ok_time_out = 2131887197;

    public static final int message_box_message_exit_tip = 2131887198;

    public static final int message_box_message_network = 2131887199;

    public static final int message_box_message_not_support = 2131887200;

    public static final int message_box_message_operation_fail = 2131887201;

    public static final int message_box_message_operation_time_out = 2131887202;

    public static final int message_box_message_retry_face_scan = 2131887203;

    public static final int message_box_message_retry_face_scan_time_out = 2131887204;

    public static final int message_box_message_sys_error = 2131887205;

    public static final int message_box_message_verify = 2131887206;

    public static final int message_box_title_exit_tip = 2131887207;

    public static final int message_box_title_network = 2131887208;

    public static final int message_box_title_not_support = 2131887209;

    public static final int message_box_title_operation_fail = 2131887210;

    public static final int message_box_title_operation_time_out = 2131887211;

    public static final int message_box_title_retry_face_scan = 2131887212;

    public static final int message_box_title_retry_face_scan_time_out = 2131887213;

    public static final int message_box_title_sys_error = 2131887214;

    public static final int message_box_title_verify = 2131887215;

    public static final int metamask = 2131887216;

    public static final int metamask_first_connect_tip = 2131887217;

    public static final int mileage_bill = 2131887218;

    public static final int mileage_income = 2131887219;

    public static final int mine_hint_invite_link_copy = 2131887220;

    public static final int mine_invite_add_group = 2131887221;

    public static final int mine_wallet = 2131887222;

    public static final int more_message = 2131887223;

    public static final int move_off_mic = 2131887224;

    public static final int move_on_mic = 2131887225;

    public static final int mtrl_badge_numberless_content_description = 2131887226;

    public static final int mtrl_chip_close_icon_content_description = 2131887227;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131887228;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131887229;

    public static final int mtrl_picker_a11y_next_month = 2131887230;

    public static final int mtrl_picker_a11y_prev_month = 2131887231;

    public static final int mtrl_picker_announce_current_selection = 2131887232;

    public static final int mtrl_picker_cancel = 2131887233;

    public static final int mtrl_picker_confirm = 2131887234;

    public static final int mtrl_picker_date_header_selected = 2131887235;

    public static final int mtrl_picker_date_header_title = 2131887236;

    public static final int mtrl_picker_date_header_unselected = 2131887237;

    public static final int mtrl_picker_day_of_week_column_header = 2131887238;

    public static final int mtrl_picker_invalid_format = 2131887239;

    public static final int mtrl_picker_invalid_format_example = 2131887240;

    public static final int mtrl_picker_invalid_format_use = 2131887241;

    public static final int mtrl_picker_invalid_range = 2131887242;

    public static final int mtrl_picker_navigate_to_year_description = 2131887243;

    public static final int mtrl_picker_out_of_range = 2131887244;

    public static final int mtrl_picker_range_header_only_end_selected = 2131887245;

    public static final int mtrl_picker_range_header_only_start_selected = 2131887246;

    public static final int mtrl_picker_range_header_selected = 2131887247;

    public static final int mtrl_picker_range_header_title = 2131887248;

    public static final int mtrl_picker_range_header_unselected = 2131887249;

    public static final int mtrl_picker_save = 2131887250;

    public static final int mtrl_picker_text_input_date_hint = 2131887251;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887252;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887253;

    public static final int mtrl_picker_text_input_day_abbr = 2131887254;

    public static final int mtrl_picker_text_input_month_abbr = 2131887255;

    public static final int mtrl_picker_text_input_year_abbr = 2131887256;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887257;

    public static final int mtrl_picker_toggle_to_day_selection = 2131887258;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887259;

    public static final int mtrl_picker_toggle_to_year_selection = 2131887260;

    public static final int mtrl_timepicker_confirm = 2131887261;

    public static final int my_identity_color_on_this_site = 2131887262;

    public static final int my_island_friend_card = 2131887263;

    public static final int my_level_on_this_site = 2131887264;

    public static final int my_nickname_on_this_site = 2131887265;

    public static final int my_points_on_this_site = 2131887266;

    public static final int net_warn_no_network = 2131887267;

    public static final int network_quality_is_unstable = 2131887268;

    public static final int nft_connect_more = 2131887269;

    public static final int nft_connect_wallet = 2131887270;

    public static final int nft_display_homepage = 2131887271;

    public static final int nft_dlg_confirm_remove = 2131887272;

    public static final int nft_failed_to_get_address = 2131887273;

    public static final int nft_hint_sync_auto = 2131887274;

    public static final int nft_hint_wallet_more = 2131887275;

    public static final int nft_info = 2131887276;

    public static final int nft_metamask_no_install = 2131887277;

    public static final int nft_mine_wallet = 2131887278;

    public static final int nft_query_more = 2131887279;

    public static final int nft_see_link = 2131887280;

    public static final int nft_set_as_my_avatar = 2131887281;

    public static final int nft_sub_title_one = 2131887282;

    public static final int nft_sub_title_two = 2131887283;

    public static final int nft_sync_data = 2131887284;

    public static final int nft_top_title = 2131887285;

    public static final int nft_top_title_zero = 2131887286;

    public static final int nft_wall = 2131887287;

    public static final int nft_wall_empty_text = 2131887288;

    public static final int nft_wall_total = 2131887289;

    public static final int nft_wallet_management = 2131887290;

    public static final int nft_wallet_unbind = 2131887291;

    public static final int no_add_group = 2131887292;

    public static final int no_blacklist_yet = 2131887293;

    public static final int no_collect_list_yet = 2131887294;

    public static final int no_common_group_yet = 2131887295;

    public static final int no_data_yet = 2131887296;

    public static final int no_face = 2131887297;

    public static final int no_fans_yet = 2131887298;

    public static final int no_follow_yet = 2131887299;

    public static final int no_holder = 2131887300;

    public static final int no_identity_group_yet = 2131887301;

    public static final int no_interactive_record_yet = 2131887302;

    public static final int no_invite_record_yet = 2131887303;

    public static final int no_member_list_yet = 2131887304;

    public static final int no_net = 2131887305;

    public static final int no_not_end_active_yet = 2131887306;

    public static final int no_permission = 2131887307;

    public static final int no_permission_join_channel = 2131887308;

    public static final int no_post_yet = 2131887309;

    public static final int no_raise_hand_user = 2131887310;

    public static final int no_rank_people_yet = 2131887311;

    public static final int no_receive_grab_yet = 2131887312;

    public static final int no_receive_red_packet_grab_yet = 2131887313;

    public static final int no_record_yet = 2131887314;

    public static final int no_result_yet = 2131887315;

    public static final int no_trade_record = 2131887316;

    public static final int no_url = 2131887317;

    public static final int not_set = 2131887318;

    public static final int nothing = 2131887319;

    public static final int notification_settings = 2131887320;

    public static final int now_get = 2131887321;

    public static final int number_full = 2131887322;

    public static final int ocr_bottom_tips_back = 2131887323;

    public static final int ocr_bottom_tips_back_simple = 2131887324;

    public static final int ocr_bottom_tips_front = 2131887325;

    public static final int ocr_bottom_tips_front_simple = 2131887326;

    public static final int ocr_camera_permission_not_granted = 2131887327;

    public static final int ocr_camera_permission_warm_tip = 2131887328;

    public static final int ocr_exit_and_retry = 2131887329;

    public static final int ocr_exit_tip_message = 2131887330;

    public static final int ocr_face_guid_loading = 2131887331;

    public static final int ocr_idcard_identity_error = 2131887332;

    public static final int ocr_idcard_identity_loading = 2131887333;

    public static final int ocr_idcard_identity_timeout = 2131887334;

    public static final int ocr_idcard_identity_timeout_tips = 2131887335;

    public static final int ocr_idcard_info_certname = 2131887336;

    public static final int ocr_idcard_info_certno = 2131887337;

    public static final int ocr_idcard_info_confirm = 2131887338;

    public static final int ocr_idcard_photo_tips = 2131887339;

    public static final int ocr_idcard_photo_unsatisfied = 2131887340;

    public static final int ocr_idcard_photo_unsatisfied_tips = 2131887341;

    public static final int ocr_idcard_re_identity = 2131887342;

    public static final int ocr_idcard_re_take_photo = 2131887343;

    public static final int ocr_identity_too_many_try = 2131887344;

    public static final int ocr_take_photo_back_tips = 2131887345;

    public static final int ocr_take_photo_front_tips = 2131887346;

    public static final int ocr_take_photo_tips = 2131887347;

    public static final int ocr_take_requirements = 2131887348;

    public static final int ocr_top_tips_back = 2131887349;

    public static final int ocr_top_tips_front = 2131887350;

    public static final int off_mic = 2131887351;

    public static final int on_mic = 2131887352;

    public static final int open_condition = 2131887353;

    public static final int open_condition_desc = 2131887354;

    public static final int open_poap_wall = 2131887355;

    public static final int open_speak_limit_desc = 2131887356;

    public static final int optional_input = 2131887357;

    public static final int order_dispatch_select_user_confirm = 2131887358;

    public static final int order_pay_balance = 2131887359;

    public static final int order_radar_tips = 2131887360;

    public static final int order_square_count_tips = 2131887361;

    public static final int order_square_countdown_tips = 2131887362;

    public static final int order_tips_cancel_by_acceptor = 2131887363;

    public static final int order_tips_cancel_by_consumer = 2131887364;

    public static final int order_tips_confirm_done = 2131887365;

    public static final int order_tips_dispatch_fail = 2131887366;

    public static final int order_tips_has_cancel = 2131887367;

    public static final int order_tips_scramble_countdown = 2131887368;

    public static final int order_tips_select_user_countdown = 2131887369;

    public static final int order_tips_service_order_over = 2131887370;

    public static final int origin = 2131887371;

    public static final int original_content_reprint_statement = 2131887372;

    public static final int other_count = 2131887373;

    public static final int password_error = 2131887374;

    public static final int password_toggle_content_description = 2131887375;

    public static final int path_password_eye = 2131887376;

    public static final int path_password_eye_mask_strike_through = 2131887377;

    public static final int path_password_eye_mask_visible = 2131887378;

    public static final int path_password_strike_through = 2131887379;

    public static final int patter_chinese = 2131887380;

    public static final int patter_url = 2131887381;

    public static final int payment_method = 2131887382;

    public static final int permission_confirm_hint = 2131887383;

    public static final int permission_confirm_hint_start = 2131887384;

    public static final int permission_confirm_hint_top = 2131887385;

    public static final int permissions_and_identity_groups = 2131887386;

    public static final int phone_login_prompt = 2131887387;

    public static final int pickerview_cancel = 2131887388;

    public static final int pickerview_day = 2131887389;

    public static final int pickerview_hours = 2131887390;

    public static final int pickerview_minutes = 2131887391;

    public static final int pickerview_month = 2131887392;

    public static final int pickerview_seconds = 2131887393;

    public static final int pickerview_submit = 2131887394;

    public static final int pickerview_year = 2131887395;

    public static final int picture_all_audio = 2131887396;

    public static final int picture_audio = 2131887397;

    public static final int picture_audio_empty = 2131887398;

    public static final int picture_audio_error = 2131887399;

    public static final int picture_camera = 2131887400;

    public static final int picture_camera_roll = 2131887401;

    public static final int picture_camera_roll_num = 2131887402;

    public static final int picture_cancel = 2131887403;

    public static final int picture_choose_limit_seconds = 2131887404;

    public static final int picture_choose_max_seconds = 2131887405;

    public static final int picture_choose_min_seconds = 2131887406;

    public static final int picture_completed = 2131887407;

    public static final int picture_confirm = 2131887408;

    public static final int picture_data_exception = 2131887409;

    public static final int picture_data_null = 2131887410;

    public static final int picture_done = 2131887411;

    public static final int picture_done_front_num = 2131887412;

    public static final int picture_download_failed = 2131887413;

    public static final int picture_empty = 2131887414;

    public static final int picture_empty_audio_title = 2131887415;

    public static final int picture_empty_title = 2131887416;

    public static final int picture_error = 2131887417;

    public static final int picture_gif_tag = 2131887418;

    public static final int picture_go_setting = 2131887419;

    public static final int picture_jurisdiction = 2131887420;

    public static final int picture_know = 2131887421;

    public static final int picture_long_chart = 2131887422;

    public static final int picture_message_audio_max_num = 2131887423;

    public static final int picture_message_max_num = 2131887424;

    public static final int picture_message_video_max_num = 2131887425;

    public static final int picture_min_img_num = 2131887426;

    public static final int picture_min_video_num = 2131887427;

    public static final int picture_not_crop_data = 2131887428;

    public static final int picture_original_image = 2131887429;

    public static final int picture_pause_audio = 2131887430;

    public static final int picture_photo_camera = 2131887431;

    public static final int picture_photo_pictures = 2131887432;

    public static final int picture_photo_recording = 2131887433;

    public static final int picture_photograph = 2131887434;

    public static final int picture_play_audio = 2131887435;

    public static final int picture_please = 2131887436;

    public static final int picture_please_select = 2131887437;

    public static final int picture_preview = 2131887438;

    public static final int picture_preview_image_num = 2131887439;

    public static final int picture_preview_num = 2131887440;

    public static final int picture_prompt = 2131887441;

    public static final int picture_prompt_content = 2131887442;

    public static final int picture_quit_audio = 2131887443;

    public static final int picture_record_video = 2131887444;

    public static final int picture_recording_time_is_short = 2131887445;

    public static final int picture_rule = 2131887446;

    public static final int picture_save_error = 2131887447;

    public static final int picture_save_success = 2131887448;

    public static final int picture_select = 2131887449;

    public static final int picture_send = 2131887450;

    public static final int picture_send_num = 2131887451;

    public static final int picture_stop_audio = 2131887452;

    public static final int picture_take_picture = 2131887453;

    public static final int picture_tape = 2131887454;

    public static final int picture_video_error = 2131887455;

    public static final int picture_video_toast = 2131887456;

    public static final int picture_warning = 2131887457;

    public static final int picture_watermark = 2131887458;

    public static final int please_input_content = 2131887459;

    public static final int please_input_wechat = 2131887460;

    public static final int please_select = 2131887461;

    public static final int poap_details = 2131887462;

    public static final int poap_manage = 2131887463;

    public static final int poap_manage_desc_title = 2131887464;

    public static final int poap_manage_explain = 2131887465;

    public static final int poap_management = 2131887466;

    public static final int poap_wall = 2131887467;

    public static final int points_management = 2131887468;

    public static final int privacy_agreement = 2131887469;

    public static final int privacy_setting = 2131887470;

    public static final int private_chat = 2131887471;

    public static final int private_chat_btn_cancel = 2131887472;

    public static final int private_chat_btn_send = 2131887473;

    public static final int private_chat_chat_invite_tips_local_pay = 2131887474;

    public static final int private_chat_chat_invite_tips_sender_pay = 2131887475;

    public static final int private_chat_chat_invite_video_local_pay = 2131887476;

    public static final int private_chat_chat_invite_video_sender_pay = 2131887477;

    public static final int private_chat_chat_invite_voice_local_pay = 2131887478;

    public static final int private_chat_chat_invite_voice_sender_pay = 2131887479;

    public static final int private_chat_mp_content_local = 2131887480;

    public static final int private_chat_mp_content_sender = 2131887481;

    public static final int private_chat_mp_tips_local = 2131887482;

    public static final int private_chat_mp_tips_sender = 2131887483;

    public static final int private_chat_tips_author = 2131887484;

    public static final int private_chat_tips_no_content = 2131887485;

    public static final int private_chat_tips_no_media = 2131887486;

    public static final int private_chat_tips_no_messges = 2131887487;

    public static final int private_chat_tips_price_free = 2131887488;

    public static final int private_chat_tips_random_msg = 2131887489;

    public static final int private_chat_tips_set_price = 2131887490;

    public static final int private_chat_tips_uploading = 2131887491;

    public static final int prompt = 2131887492;

    public static final int prompt_voice_joined_title = 2131887493;

    public static final int punishment_publicity = 2131887494;

    public static final int push_cat_body = 2131887495;

    public static final int push_cat_head = 2131887496;

    public static final int question_next = 2131887497;

    public static final int question_previous = 2131887498;

    public static final int quick_click_input = 2131887499;

    public static final int quit_channel = 2131887500;

    public static final int quit_island = 2131887501;

    public static final int raise_hands = 2131887502;

    public static final int recent = 2131887503;

    public static final int recharge_ling_money = 2131887504;

    public static final int recommended_interest = 2131887505;

    public static final int red_packet_already_received = 2131887506;

    public static final int red_packet_feature_need_join_island = 2131887507;

    public static final int red_packet_grab_slow = 2131887508;

    public static final int red_packet_is_expire = 2131887509;

    public static final int red_packet_mismatch_roles = 2131887510;

    public static final int red_packet_random_tips = 2131887511;

    public static final int register_button_text = 2131887512;

    public static final int register_input_empty_avatar = 2131887513;

    public static final int register_input_empty_birthday = 2131887514;

    public static final int register_input_empty_city = 2131887515;

    public static final int register_input_empty_nickname = 2131887516;

    public static final int register_input_empty_sex = 2131887517;

    public static final int register_tips_complete = 2131887518;

    public static final int register_tips_no_local_account = 2131887519;

    public static final int rename_groups = 2131887520;

    public static final int reprint = 2131887521;

    public static final int request_open_mic = 2131887522;

    public static final int reset = 2131887523;

    public static final int reset_channel_icon = 2131887524;

    public static final int reset_data = 2131887525;

    public static final int right_yaw_guide = 2131887526;

    public static final int robot = 2131887527;

    public static final int sale_qrcode = 2131887528;

    public static final int search_channel_member = 2131887529;

    public static final int search_menu_title = 2131887530;

    public static final int select_all = 2131887531;

    public static final int select_mode = 2131887532;

    public static final int select_owner_social_card_with_first_edit_tips = 2131887533;

    public static final int set_avatar_success = 2131887534;

    public static final int set_bg_success = 2131887535;

    public static final int set_password = 2131887536;

    public static final int set_success = 2131887537;

    public static final int sex_boy = 2131887538;

    public static final int sex_girl = 2131887539;

    public static final int sex_he = 2131887540;

    public static final int sex_secret = 2131887541;

    public static final int sex_she = 2131887542;

    public static final int show_nft = 2131887543;

    public static final int sign = 2131887544;

    public static final int sms_phone_error = 2131887545;

    public static final int sms_resend_text = 2131887546;

    public static final int sms_send_text = 2131887547;

    public static final int space_name = 2131887548;

    public static final int space_number = 2131887549;

    public static final int space_station_notify = 2131887550;

    public static final int speak_paid_mode = 2131887551;

    public static final int speak_paid_mode_desc = 2131887552;

    public static final int speak_some = 2131887553;

    public static final int specify_user_chat = 2131887554;

    public static final int specify_user_speak = 2131887555;

    public static final int specify_user_view = 2131887556;

    public static final int srl_component_falsify = 2131887557;

    public static final int srl_content_empty = 2131887558;

    public static final int srl_footer_nothing = 2131887559;

    public static final int stack_time = 2131887560;

    public static final int start_face_recognition = 2131887561;

    public static final int start_now = 2131887562;

    public static final int static_message_left_yaw_liveness = 2131887563;

    public static final int static_message_right_yaw_liveness = 2131887564;

    public static final int statistics = 2131887565;

    public static final int status_bar_notification_info_overflow = 2131887566;

    public static final int strNetworkTipsCancelBtn = 2131887567;

    public static final int strNetworkTipsConfirmBtn = 2131887568;

    public static final int strNetworkTipsMessage = 2131887569;

    public static final int strNetworkTipsTitle = 2131887570;

    public static final int strNotificationClickToContinue = 2131887571;

    public static final int strNotificationClickToInstall = 2131887572;

    public static final int strNotificationClickToRetry = 2131887573;

    public static final int strNotificationClickToView = 2131887574;

    public static final int strNotificationDownloadError = 2131887575;

    public static final int strNotificationDownloadSucc = 2131887576;

    public static final int strNotificationDownloading = 2131887577;

    public static final int strNotificationHaveNewVersion = 2131887578;

    public static final int strToastCheckUpgradeError = 2131887579;

    public static final int strToastCheckingUpgrade = 2131887580;

    public static final int strToastYourAreTheLatestVersion = 2131887581;

    public static final int strUpgradeDialogCancelBtn = 2131887582;

    public static final int strUpgradeDialogContinueBtn = 2131887583;

    public static final int strUpgradeDialogFeatureLabel = 2131887584;

    public static final int strUpgradeDialogFileSizeLabel = 2131887585;

    public static final int strUpgradeDialogInstallBtn = 2131887586;

    public static final int strUpgradeDialogRetryBtn = 2131887587;

    public static final int strUpgradeDialogUpdateTimeLabel = 2131887588;

    public static final int strUpgradeDialogUpgradeBtn = 2131887589;

    public static final int strUpgradeDialogVersionLabel = 2131887590;

    public static final int submit = 2131887591;

    public static final int subscribe_channel_buy_notes = 2131887592;

    public static final int sufficient_lighting_tips = 2131887593;

    public static final int sys_msg_account_ban_retry_tips = 2131887594;

    public static final int sys_msg_account_ban_tips = 2131887595;

    public static final int sys_perm_audio_decline_tips = 2131887596;

    public static final int sys_perm_audio_tips = 2131887597;

    public static final int sys_perm_camera_decline_tips = 2131887598;

    public static final int sys_perm_camera_tips = 2131887599;

    public static final int sys_perm_default_decline_tips = 2131887600;

    public static final int sys_perm_storage_decline_tips = 2131887601;

    public static final int sys_perm_storage_tips = 2131887602;

    public static final int system_default_channel = 2131887603;

    public static final int tantan_top_tip_text = 2131887604;

    public static final int term_description_new = 2131887605;

    public static final int test_api_mode = 2131887606;

    public static final int test_gadget_mode = 2131887607;

    public static final int test_push_type = 2131887608;

    public static final int text_about_account = 2131887609;

    public static final int text_login_zc = 2131887610;

    public static final int theme_follow_system = 2131887611;

    public static final int theme_low_power = 2131887612;

    public static final int tip_get_permission_u_copyright = 2131887613;

    public static final int tips_account_update_success = 2131887614;

    public static final int tips_bind_u_copyright = 2131887615;

    public static final int tips_copy_done = 2131887616;

    public static final int tips_home_live_create = 2131887617;

    public static final int tips_join_group_now = 2131887618;

    public static final int tips_loading_data = 2131887619;

    public static final int tips_meeting_mode_mic_open = 2131887620;

    public static final int tips_meeting_mode_mic_open_manager = 2131887621;

    public static final int tips_no_login = 2131887622;

    public static final int tips_no_order_detail = 2131887623;

    public static final int tips_no_order_id = 2131887624;

    public static final int tips_no_play_url = 2131887625;

    public static final int tips_not_search_result = 2131887626;

    public static final int tips_not_wifi = 2131887627;

    public static final int tips_not_wifi_cancel = 2131887628;

    public static final int tips_not_wifi_confirm = 2131887629;

    public static final int tips_report_cancel = 2131887630;

    public static final int tips_share_cancel = 2131887631;

    public static final int tips_share_failure = 2131887632;

    public static final int tips_share_success = 2131887633;

    public static final int title_about = 2131887634;

    public static final int title_bind_phone = 2131887635;

    public static final int title_black_list = 2131887636;

    public static final int title_dispatch_order = 2131887637;

    public static final int title_help_and_feedback = 2131887638;

    public static final int title_interact_msg = 2131887639;

    public static final int title_is_notify = 2131887640;

    public static final int title_is_sys_msg = 2131887641;

    public static final int title_live_room_list = 2131887642;

    public static final int title_location_detail = 2131887643;

    public static final int title_location_map = 2131887644;

    public static final int title_more = 2131887645;

    public static final int title_my_collection = 2131887646;

    public static final int title_my_wallet = 2131887647;

    public static final int title_open_agreement = 2131887648;

    public static final int title_order_choose_location = 2131887649;

    public static final int title_order_choose_skill = 2131887650;

    public static final int title_order_confirm = 2131887651;

    public static final int title_order_detail = 2131887652;

    public static final int title_order_mgr = 2131887653;

    public static final int title_order_pay = 2131887654;

    public static final int title_personality_file = 2131887655;

    public static final int title_recharge = 2131887656;

    public static final int title_recharge_diamond = 2131887657;

    public static final int title_register = 2131887658;

    public static final int title_setting = 2131887659;

    public static final int title_upload_identity = 2131887660;

    public static final int title_user_page = 2131887661;

    public static final int title_user_profile = 2131887662;

    public static final int title_visit_history = 2131887663;

    public static final int title_wallet_detail = 2131887664;

    public static final int title_withdraw = 2131887665;

    public static final int toast_deny_permission_save_failed = 2131887666;

    public static final int toast_img_limit_10m = 2131887667;

    public static final int toast_img_load_failed = 2131887668;

    public static final int toast_img_share_failed = 2131887669;

    public static final int toast_load_failed = 2131887670;

    public static final int toast_save_failed = 2131887671;

    public static final int toast_save_success = 2131887672;

    public static final int toast_start_download = 2131887673;

    public static final int topText_do_photinus = 2131887674;

    public static final int total_number = 2131887675;

    public static final int trade_success = 2131887676;

    public static final int trade_type = 2131887677;

    public static final int turn_off_youth_mode = 2131887678;

    public static final int turn_on_youth_mode = 2131887679;

    public static final int u_copyright = 2131887680;

    public static final int u_copyright_account_authorization = 2131887681;

    public static final int u_copyright_privacy = 2131887682;

    public static final int u_copyright_privacy_prefix = 2131887683;

    public static final int u_copyright_user_agreement = 2131887684;

    public static final int ucrop_crop = 2131887685;

    public static final int ucrop_gif_tag = 2131887686;

    public static final int ucrop_label_edit_photo = 2131887687;

    public static final int ucrop_label_original = 2131887688;

    public static final int ucrop_menu_crop = 2131887689;

    public static final int ucrop_rotate = 2131887690;

    public static final int ucrop_scale = 2131887691;

    public static final int unbind_bilibili_account_tip = 2131887692;

    public static final int unbind_hey_foo_account_tip = 2131887693;

    public static final int unbind_success = 2131887694;

    public static final int unlock_edit_friend_card_dialog_desc = 2131887695;

    public static final int unlock_edit_friend_card_dialog_tips = 2131887696;

    public static final int up_hey_foo_contract_url = 2131887697;

    public static final int up_mic = 2131887698;

    public static final int up_mic_and_unmute = 2131887699;

    public static final int up_power = 2131887700;

    public static final int up_power_contract_url = 2131887701;

    public static final int upload_icon_failure = 2131887702;

    public static final int upload_now = 2131887703;

    public static final int user_agreement = 2131887704;

    public static final int user_page_tips_free_for_angel = 2131887705;

    public static final int user_profile_auth_processing = 2131887706;

    public static final int user_profile_take_video = 2131887707;

    public static final int vector_collapsed = 2131887708;

    public static final int vector_expanded = 2131887709;

    public static final int verified_error = 2131887710;

    public static final int verify_code_has_been_sent_to_your_phone = 2131887711;

    public static final int view_coroutine_scope = 2131887712;

    public static final int voice_channel_no_user_tips = 2131887713;

    public static final int wait_settlement_mileage = 2131887714;

    public static final int wait_settlement_mileage_tips = 2131887715;

    public static final int wallet_connect_result = 2131887716;

    public static final int wallet_empty = 2131887717;

    public static final int wechat_name = 2131887718;

    public static final int withdrawal = 2131887719;

    public static final int withdrawal_not_enable_tips = 2131887720;

    public static final int x_recycler_click_load_more = 2131887721;

    public static final int x_recycler_data_empty = 2131887722;

    public static final int x_recycler_load_error = 2131887723;

    public static final int x_recycler_load_more_message = 2131887724;

    public static final int x_recycler_more_not = 2131887725;

    public static final int xpopup_cancel = 2131887726;

    public static final int xpopup_image_not_exist = 2131887727;

    public static final int xpopup_ok = 2131887728;

    public static final int xpopup_save = 2131887729;

    public static final int xpopup_saved_fail = 2131887730;

    public static final int xpopup_saved_to_gallery = 2131887731;

    public static final int youth_mode = 2131887732;

    public static final int youth_mode_enabled = 2131887733;

    public static final int youth_mode_manual_appeal = 2131887734;

    public static final int youth_mode_restrictions_tip_content = 2131887735;

    public static final int youth_mode_restrictions_tip_title = 2131887736;

    public static final int youth_mode_state_enabled = 2131887737;

    public static final int youth_mode_state_not_enabled = 2131887738;

    public static final int youth_mode_turn_offed = 2131887739;

    public static final int zface_processing = 2131887740;
  }
}
