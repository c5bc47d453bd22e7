/*
 * Holds one compile-time int constant per layout resource, 1085 in all, so code can name a layout
 * instead of writing its raw id. Every value has the form 0x7f0dEEEE. The top byte 0x7f is the
 * package id Android uses for an application's own resources, the next byte 0x0d is the type id
 * shared by every constant here, and the low 16 bits are an entry index. The indices run without
 * gaps from 0x0000 to 0x043c, in byte-wise ascending order of field name. The class has no mutable
 * state and no call order, and it cannot be instantiated, so callers only read the static fields.
 */
package com.seldetia.app;

import androidx.annotation.LayoutRes;

/**
 * Resource type.
 */
public final class R$layout {
  @LayoutRes
  public static final int _xpopup_attach_popup_view = 0x7f0d0000;

  /**
   * Index 1 follows index 0 because "attach" and "bottom" differ at their first character and 'a'
   * precedes 'b'. From here on, each field's index is exactly one more than the index of the field
   * above it.
   */
  @LayoutRes
  public static final int _xpopup_bottom_popup_view = 0x7f0d0001;

  /**
   * The names center_impl_confirm (2), center_impl_loading (3) and center_popup_view (4) share
   * "center_". They split first on 'i' before 'p', and then "confirm" comes before "loading"
   * because 'c' precedes 'l'.
   */
  @LayoutRes
  public static final int _xpopup_center_impl_confirm = 0x7f0d0002;

  @LayoutRes
  public static final int _xpopup_center_impl_loading = 0x7f0d0003;

  @LayoutRes
  public static final int _xpopup_center_popup_view = 0x7f0d0004;

  @LayoutRes
  public static final int _xpopup_drawer_popup_view = 0x7f0d0005;

  @LayoutRes
  public static final int _xpopup_fullscreen_popup_view = 0x7f0d0006;

  @LayoutRes
  public static final int _xpopup_image_viewer_popup_view = 0x7f0d0007;

  /**
   * Index 8 is the last name that starts with '_'. Its value 0x7f0d0008 is 2131558408, which stays
   * positive as a Java int because the top byte 0x7f is below 0x80.
   */
  @LayoutRes
  public static final int _xpopup_partshadow_popup_view = 0x7f0d0008;

  /**
   * Index 9 (0x09) opens the run of "abc_" names. That run ends at index 36 (0x24) with
   * abc_tooltip, so it holds 28 names.
   */
  @LayoutRes
  public static final int abc_action_bar_title_item = 0x7f0d0009;

  /**
   * Index 10 (0x0a) comes after abc_action_bar_title_item (9). After the shared "abc_action_bar_"
   * the names hold 't' and 'u', and 't' is lower.
   */
  @LayoutRes
  public static final int abc_action_bar_up_container = 0x7f0d000a;

  @LayoutRes
  public static final int abc_action_menu_item_layout = 0x7f0d000b;

  @LayoutRes
  public static final int abc_action_menu_layout = 0x7f0d000c;

  @LayoutRes
  public static final int abc_action_mode_bar = 0x7f0d000d;

  /**
   * Index 14 (0x0e) follows abc_action_mode_bar (13) because "bar" and "close" differ at their
   * first letter, 'b' before 'c'.
   */
  @LayoutRes
  public static final int abc_action_mode_close_item_material = 0x7f0d000e;

  @LayoutRes
  public static final int abc_activity_chooser_view = 0x7f0d000f;

  @LayoutRes
  public static final int abc_activity_chooser_view_list_item = 0x7f0d0010;

  @LayoutRes
  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0011;

  @LayoutRes
  public static final int abc_alert_dialog_material = 0x7f0d0012;

  @LayoutRes
  public static final int abc_alert_dialog_title_material = 0x7f0d0013;

  @LayoutRes
  public static final int abc_cascading_menu_item_layout = 0x7f0d0014;

  @LayoutRes
  public static final int abc_dialog_title_material = 0x7f0d0015;

  @LayoutRes
  public static final int abc_expanded_menu_layout = 0x7f0d0016;

  @LayoutRes
  public static final int abc_list_menu_item_checkbox = 0x7f0d0017;

  @LayoutRes
  public static final int abc_list_menu_item_icon = 0x7f0d0018;

  @LayoutRes
  public static final int abc_list_menu_item_layout = 0x7f0d0019;

  @LayoutRes
  public static final int abc_list_menu_item_radio = 0x7f0d001a;

  @LayoutRes
  public static final int abc_popup_menu_header_item_layout = 0x7f0d001b;

  @LayoutRes
  public static final int abc_popup_menu_item_layout = 0x7f0d001c;

  @LayoutRes
  public static final int abc_screen_content_include = 0x7f0d001d;

  /**
   * Index 30 (0x1e). The next name, which extends this one with "_overlay_action_mode", takes 31,
   * because a name always sorts ahead of any longer name it is a prefix of.
   */
  @LayoutRes
  public static final int abc_screen_simple = 0x7f0d001e;

  @LayoutRes
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d001f;

  @LayoutRes
  public static final int abc_screen_toolbar = 0x7f0d0020;

  /**
   * Index 33 (0x21) lies before abc_search_view (34), since after "abc_search_" the names hold 'd'
   * and 'v'. The digit inside the name has no effect on the id.
   */
  @LayoutRes
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0021;

  @LayoutRes
  public static final int abc_search_view = 0x7f0d0022;

  @LayoutRes
  public static final int abc_select_dialog_material = 0x7f0d0023;

  @LayoutRes
  public static final int abc_tooltip = 0x7f0d0024;

  /**
   * Index 37 (0x25). "ac_" sorts after every "abc_" name because at the second character 'b'
   * (0x62) precedes 'c' (0x63). It sorts before every "activity_" name because at the third
   * character '_' (0x5F) precedes 't' (0x74).
   */
  @LayoutRes
  public static final int ac_activity_comment_detail = 0x7f0d0025;

  @LayoutRes
  public static final int ac_activity_hb_exchange = 0x7f0d0026;

  /**
   * Index 39 (0x27). The entries ending in "animal", "detail" and "list" take 39, 40 and 41, in
   * the order 'a' < 'd' < 'l'.
   */
  @LayoutRes
  public static final int ac_activity_hb_item_animal = 0x7f0d0027;

  @LayoutRes
  public static final int ac_activity_hb_item_detail = 0x7f0d0028;

  @LayoutRes
  public static final int ac_activity_hb_item_list = 0x7f0d0029;

  @LayoutRes
  public static final int ac_activity_market_line = 0x7f0d002a;

  @LayoutRes
  public static final int ac_activity_market_line_setting = 0x7f0d002b;

  @LayoutRes
  public static final int ac_activity_market_publish = 0x7f0d002c;

  @LayoutRes
  public static final int ac_activity_user_exchange = 0x7f0d002d;

  @LayoutRes
  public static final int ac_activity_user_page = 0x7f0d002e;

  @LayoutRes
  public static final int ac_activity_visit_history = 0x7f0d002f;

  @LayoutRes
  public static final int ac_empty_handbook = 0x7f0d0030;

  @LayoutRes
  public static final int ac_empty_hb_detail_list = 0x7f0d0031;

  @LayoutRes
  public static final int ac_empty_market = 0x7f0d0032;

  @LayoutRes
  public static final int ac_empty_visit_history = 0x7f0d0033;

  @LayoutRes
  public static final int ac_frag_handbook = 0x7f0d0034;

  @LayoutRes
  public static final int ac_frag_hb_detail_list = 0x7f0d0035;

  @LayoutRes
  public static final int ac_frag_hb_detail_table = 0x7f0d0036;

  @LayoutRes
  public static final int ac_frag_hb_user_item_list = 0x7f0d0037;

  @LayoutRes
  public static final int ac_frag_market = 0x7f0d0038;

  @LayoutRes
  public static final int ac_hb_list_header = 0x7f0d0039;

  /**
   * Index 58 (0x3a). The four ac_hb_list_item_* entries are ordered by spelling, not by the number
   * word: four (58), one (59), three (60), two (61). Adding an offset to this value does not step
   * through them in counting order.
   */
  @LayoutRes
  public static final int ac_hb_list_item_four = 0x7f0d003a;

  @LayoutRes
  public static final int ac_hb_list_item_one = 0x7f0d003b;

  @LayoutRes
  public static final int ac_hb_list_item_three = 0x7f0d003c;

  @LayoutRes
  public static final int ac_hb_list_item_two = 0x7f0d003d;

  /**
   * Index 62 (0x3e). The same spelling order holds here. "inc" falls at 63, between "four" and
   * "one", because 'i' lies between 'f' and 'o'.
   */
  @LayoutRes
  public static final int ac_hb_top_search_four = 0x7f0d003e;

  @LayoutRes
  public static final int ac_hb_top_search_inc = 0x7f0d003f;

  @LayoutRes
  public static final int ac_hb_top_search_one = 0x7f0d0040;

  @LayoutRes
  public static final int ac_hb_top_search_three = 0x7f0d0041;

  @LayoutRes
  public static final int ac_hb_top_search_two = 0x7f0d0042;

  @LayoutRes
  public static final int ac_header_comment_detail = 0x7f0d0043;

  @LayoutRes
  public static final int ac_header_hb_animal_table = 0x7f0d0044;

  @LayoutRes
  public static final int ac_header_market_line = 0x7f0d0045;

  /**
   * Index 70 (0x46). The "_ercode" variant (71) comes before the "_landscape" variant (72) because
   * 'e' is lower than 'l', and both follow this shorter name.
   */
  @LayoutRes
  public static final int ac_island_invite_poster = 0x7f0d0046;

  @LayoutRes
  public static final int ac_island_invite_poster_ercode = 0x7f0d0047;

  @LayoutRes
  public static final int ac_island_invite_poster_landscape = 0x7f0d0048;

  @LayoutRes
  public static final int ac_item_comment = 0x7f0d0049;

  @LayoutRes
  public static final int ac_item_handbook_entry = 0x7f0d004a;

  @LayoutRes
  public static final int ac_item_handbook_index_animal = 0x7f0d004b;

  @LayoutRes
  public static final int ac_item_hb_detail_list = 0x7f0d004c;

  /**
   * Index 77 (0x4d). The "_2" variant takes 78 because it extends this name, and a prefix always
   * sorts first.
   */
  @LayoutRes
  public static final int ac_item_hb_detail_table = 0x7f0d004d;

  @LayoutRes
  public static final int ac_item_hb_detail_table_2 = 0x7f0d004e;

  @LayoutRes
  public static final int ac_item_hb_exchange = 0x7f0d004f;

  @LayoutRes
  public static final int ac_item_hb_filter_opt = 0x7f0d0050;

  @LayoutRes
  public static final int ac_item_market = 0x7f0d0051;

  @LayoutRes
  public static final int ac_item_market_line = 0x7f0d0052;

  /**
   * Index 83 (0x53). It comes after ac_item_market_line (82) because "line" < "old" at 'l' < 'o',
   * and before ac_item_market_pub_img (84).
   */
  @LayoutRes
  public static final int ac_item_market_old = 0x7f0d0053;

  @LayoutRes
  public static final int ac_item_market_pub_img = 0x7f0d0054;

  @LayoutRes
  public static final int ac_item_market_pub_type = 0x7f0d0055;

  @LayoutRes
  public static final int ac_item_market_tab = 0x7f0d0056;

  /**
   * Index 87 (0x57). ac_item_reply_single takes 88 because it extends this name by "_single".
   */
  @LayoutRes
  public static final int ac_item_reply = 0x7f0d0057;

  @LayoutRes
  public static final int ac_item_reply_single = 0x7f0d0058;

  @LayoutRes
  public static final int ac_item_user_page_hb = 0x7f0d0059;

  @LayoutRes
  public static final int ac_item_user_page_num = 0x7f0d005a;

  @LayoutRes
  public static final int ac_item_visit_log = 0x7f0d005b;

  @LayoutRes
  public static final int ac_popup_hb_exchange = 0x7f0d005c;

  @LayoutRes
  public static final int ac_popup_hb_filter = 0x7f0d005d;

  @LayoutRes
  public static final int ac_popup_hb_filter_item = 0x7f0d005e;

  @LayoutRes
  public static final int ac_popup_market_line = 0x7f0d005f;

  /**
   * Index 96 (0x60) for the base name. ac_popup_search_2 takes 97 and ac_popup_search_item takes
   * 98, since '2' (0x32) sorts before 'i' (0x69).
   */
  @LayoutRes
  public static final int ac_popup_search = 0x7f0d0060;

  @LayoutRes
  public static final int ac_popup_search_2 = 0x7f0d0061;

  @LayoutRes
  public static final int ac_popup_search_item = 0x7f0d0062;

  @LayoutRes
  public static final int ac_popup_send_psw = 0x7f0d0063;

  /**
   * Index 100 (0x64). Its full value 0x7f0d0064 is 2131558500, exactly 100 above the type base.
   */
  @LayoutRes
  public static final int ac_popup_thank = 0x7f0d0064;

  @LayoutRes
  public static final int ac_popup_thank_item = 0x7f0d0065;

  @LayoutRes
  public static final int ac_tail_market_line = 0x7f0d0066;

  @LayoutRes
  public static final int ac_view_hb_detail_table = 0x7f0d0067;

  @LayoutRes
  public static final int ac_view_hb_search_item = 0x7f0d0068;

  @LayoutRes
  public static final int ac_view_hb_text_search = 0x7f0d0069;

  @LayoutRes
  public static final int ac_view_market_item_status = 0x7f0d006a;

  /**
   * Index 107 (0x6b) is the last entry of the "ac_" block. That block spans 37 through 107, so it
   * holds 71 entries.
   */
  @LayoutRes
  public static final int ac_view_ticket_text = 0x7f0d006b;

  /**
   * Index 108 (0x6c) opens the "activity_" block. It directly follows the final "ac_" entry
   * because no other name sorts between "ac_view..." and "activity_about".
   */
  @LayoutRes
  public static final int activity_about = 0x7f0d006c;

  /**
   * Index 109 (0x6d). The names that extend it with "_error" and "_error_handle" take 110 and 111,
   * and activity_account_manager follows at 112, since 'd' precedes 'm'.
   */
  @LayoutRes
  public static final int activity_account_delete = 0x7f0d006d;

  @LayoutRes
  public static final int activity_account_delete_error = 0x7f0d006e;

  @LayoutRes
  public static final int activity_account_delete_error_handle = 0x7f0d006f;

  @LayoutRes
  public static final int activity_account_manager = 0x7f0d0070;

  @LayoutRes
  public static final int activity_account_security_verify = 0x7f0d0071;

  @LayoutRes
  public static final int activity_account_verified = 0x7f0d0072;

  /**
   * Index 115 (0x73). The "_detail" name that extends it takes 116, and activity_active_user_list
   * follows at 117 because "rank" sorts before "user".
   */
  @LayoutRes
  public static final int activity_active_rank = 0x7f0d0073;

  @LayoutRes
  public static final int activity_active_rank_detail = 0x7f0d0074;

  @LayoutRes
  public static final int activity_active_user_list = 0x7f0d0075;

  @LayoutRes
  public static final int activity_any_web = 0x7f0d0076;

  @LayoutRes
  public static final int activity_beta_active_alert = 0x7f0d0077;

  @LayoutRes
  public static final int activity_binding_phone_number = 0x7f0d0078;

  @LayoutRes
  public static final int activity_black_list = 0x7f0d0079;

  @LayoutRes
  public static final int activity_business_cooperation = 0x7f0d007a;

  @LayoutRes
  public static final int activity_call_back_form = 0x7f0d007b;

  @LayoutRes
  public static final int activity_channel_intro_edit = 0x7f0d007c;

  @LayoutRes
  public static final int activity_channel_manager = 0x7f0d007d;

  @LayoutRes
  public static final int activity_channel_subscribe = 0x7f0d007e;

  @LayoutRes
  public static final int activity_channel_subscribe_option = 0x7f0d007f;

  @LayoutRes
  public static final int activity_chat = 0x7f0d0080;

  @LayoutRes
  public static final int activity_common_container = 0x7f0d0081;

  @LayoutRes
  public static final int activity_common_load_fragment = 0x7f0d0082;

  /**
   * Index 131 (0x83). The "_no_navbar" name at 132 extends this one and so follows it directly,
   * with the two ids differing by exactly 1.
   */
  @LayoutRes
  public static final int activity_common_only_list = 0x7f0d0083;

  @LayoutRes
  public static final int activity_common_only_list_no_navbar = 0x7f0d0084;

  @LayoutRes
  public static final int activity_complete_nick_avatar = 0x7f0d0085;

  @LayoutRes
  public static final int activity_country_list = 0x7f0d0086;

  @LayoutRes
  public static final int activity_create_red_packet = 0x7f0d0087;

  @LayoutRes
  public static final int activity_crop = 0x7f0d0088;

  @LayoutRes
  public static final int activity_dating_square = 0x7f0d0089;

  @LayoutRes
  public static final int activity_default_error = 0x7f0d008a;

  @LayoutRes
  public static final int activity_do_do_web_view = 0x7f0d008b;

  /**
   * Index 140 (0x8c). It follows activity_do_do_web_view (139) because after the shared
   * "activity_do" the next characters are '_' and 'd', and '_' (0x5F) is lower than 'd' (0x64).
   */
  @LayoutRes
  public static final int activity_dodoscan = 0x7f0d008c;

  @LayoutRes
  public static final int activity_endisable_service = 0x7f0d008d;

  @LayoutRes
  public static final int activity_face_loading = 0x7f0d008e;

  @LayoutRes
  public static final int activity_frag_wrapper = 0x7f0d008f;

  @LayoutRes
  public static final int activity_friend_card_basic_edit = 0x7f0d0090;

  @LayoutRes
  public static final int activity_friend_card_detail = 0x7f0d0091;

  @LayoutRes
  public static final int activity_friend_card_edit = 0x7f0d0092;

  @LayoutRes
  public static final int activity_friend_card_extra_info = 0x7f0d0093;

  @LayoutRes
  public static final int activity_friend_card_introduce_edit = 0x7f0d0094;

  @LayoutRes
  public static final int activity_friend_card_proprietary_edit = 0x7f0d0095;

  @LayoutRes
  public static final int activity_friend_card_supplement_tag_edit = 0x7f0d0096;

  @LayoutRes
  public static final int activity_friend_card_supplement_tag_mgr = 0x7f0d0097;

  @LayoutRes
  public static final int activity_friend_card_tag_edit = 0x7f0d0098;

  @LayoutRes
  public static final int activity_function_gifts_mgr = 0x7f0d0099;

  @LayoutRes
  public static final int activity_function_notice = 0x7f0d009a;

  @LayoutRes
  public static final int activity_general_nft_account_connect = 0x7f0d009b;

  /**
   * Index 156 (0x9c). The names extending it with "_channel_subscribe" and "_friends" take 157 and
   * 158, in the order 'c' before 'f'.
   */
  @LayoutRes
  public static final int activity_generate_picture = 0x7f0d009c;

  @LayoutRes
  public static final int activity_generate_picture_channel_subscribe = 0x7f0d009d;

  @LayoutRes
  public static final int activity_generate_picture_friends = 0x7f0d009e;

  @LayoutRes
  public static final int activity_group_account = 0x7f0d009f;

  @LayoutRes
  public static final int activity_help_and_feed_back = 0x7f0d00a0;

  @LayoutRes
  public static final int activity_home = 0x7f0d00a1;

  @LayoutRes
  public static final int activity_interact_msg = 0x7f0d00a2;

  @LayoutRes
  public static final int activity_is_channel_voice = 0x7f0d00a3;

  @LayoutRes
  public static final int activity_is_health_score = 0x7f0d00a4;

  @LayoutRes
  public static final int activity_is_invite_manager = 0x7f0d00a5;

  @LayoutRes
  public static final int activity_is_invite_rank = 0x7f0d00a6;

  @LayoutRes
  public static final int activity_is_invite_reward_set = 0x7f0d00a7;

  @LayoutRes
  public static final int activity_is_island_channel_identity_v2 = 0x7f0d00a8;

  @LayoutRes
  public static final int activity_is_manage_log = 0x7f0d00a9;

  @LayoutRes
  public static final int activity_is_manage_log_filter = 0x7f0d00aa;

  @LayoutRes
  public static final int activity_is_post_search = 0x7f0d00ab;

  /**
   * Index 172 (0xac). It precedes activity_island_list (173) because after "activity_is" the names
   * hold '_' and 'l', and '_' is lower.
   */
  @LayoutRes
  public static final int activity_is_punishmen_publictity = 0x7f0d00ac;

  @LayoutRes
  public static final int activity_island_list = 0x7f0d00ad;

  @LayoutRes
  public static final int activity_island_privacy_setting_add_user = 0x7f0d00ae;

  @LayoutRes
  public static final int activity_live_room_list = 0x7f0d00af;

  @LayoutRes
  public static final int activity_live_voice = 0x7f0d00b0;

  @LayoutRes
  public static final int activity_login = 0x7f0d00b1;

  @LayoutRes
  public static final int activity_member_privilege = 0x7f0d00b2;

  @LayoutRes
  public static final int activity_message = 0x7f0d00b3;

  @LayoutRes
  public static final int activity_mine_wallet = 0x7f0d00b4;

  @LayoutRes
  public static final int activity_my_collection = 0x7f0d00b5;

  @LayoutRes
  public static final int activity_nft_connect_wallet = 0x7f0d00b6;

  @LayoutRes
  public static final int activity_nft_preview = 0x7f0d00b7;

  @LayoutRes
  public static final int activity_nft_wall = 0x7f0d00b8;

  @LayoutRes
  public static final int activity_nft_wallet_management2 = 0x7f0d00b9;

  /**
   * Index 186 (0xba). The "_face" name that extends it takes 187, and activity_ocr_take_photo
   * follows at 188 because "guide" sorts before "take".
   */
  @LayoutRes
  public static final int activity_ocr_guide = 0x7f0d00ba;

  @LayoutRes
  public static final int activity_ocr_guide_face = 0x7f0d00bb;

  @LayoutRes
  public static final int activity_ocr_take_photo = 0x7f0d00bc;

  @LayoutRes
  public static final int activity_open_agreement = 0x7f0d00bd;

  @LayoutRes
  public static final int activity_payment_result = 0x7f0d00be;

  @LayoutRes
  public static final int activity_perf_stat = 0x7f0d00bf;

  @LayoutRes
  public static final int activity_poap_details = 0x7f0d00c0;

  @LayoutRes
  public static final int activity_poap_manage = 0x7f0d00c1;

  @LayoutRes
  public static final int activity_poap_wall = 0x7f0d00c2;

  @LayoutRes
  public static final int activity_pre_file = 0x7f0d00c3;

  @LayoutRes
  public static final int activity_privacy_setting = 0x7f0d00c4;

  @LayoutRes
  public static final int activity_promotion_tools = 0x7f0d00c5;

  @LayoutRes
  public static final int activity_reaction_list = 0x7f0d00c6;

  @LayoutRes
  public static final int activity_red_packet_detail = 0x7f0d00c7;

  @LayoutRes
  public static final int activity_robot_invite_authorization = 0x7f0d00c8;

  @LayoutRes
  public static final int activity_robot_invite_group = 0x7f0d00c9;

  @LayoutRes
  public static final int activity_robot_invite_success = 0x7f0d00ca;

  @LayoutRes
  public static final int activity_role_red_packet = 0x7f0d00cb;

  @LayoutRes
  public static final int activity_scancode = 0x7f0d00cc;

  @LayoutRes
  public static final int activity_set_friend_guest = 0x7f0d00cd;

  /**
   * Index 206 (0xce). activity_setting2 takes 207 and activity_single_list takes 208, since
   * "setting2" and "single" differ at the second letter and 'e' precedes 'i'.
   */
  @LayoutRes
  public static final int activity_setting = 0x7f0d00ce;

  @LayoutRes
  public static final int activity_setting2 = 0x7f0d00cf;

  @LayoutRes
  public static final int activity_single_list = 0x7f0d00d0;

  @LayoutRes
  public static final int activity_splash = 0x7f0d00d1;

  /**
   * Index 210 (0xd2). activity_test_voice_text_channel (211) comes before activity_text_channel
   * (212) because "test" and "text" differ at 's' (0x73) versus 'x' (0x78).
   */
  @LayoutRes
  public static final int activity_test = 0x7f0d00d2;

  @LayoutRes
  public static final int activity_test_voice_text_channel = 0x7f0d00d3;

  @LayoutRes
  public static final int activity_text_channel = 0x7f0d00d4;

  @LayoutRes
  public static final int activity_toyger = 0x7f0d00d5;

  @LayoutRes
  public static final int activity_transfer_to_group_owner = 0x7f0d00d6;

  @LayoutRes
  public static final int activity_ucopyright = 0x7f0d00d7;

  @LayoutRes
  public static final int activity_verify_code = 0x7f0d00d8;

  @LayoutRes
  public static final int activity_video_player = 0x7f0d00d9;

  @LayoutRes
  public static final int activity_web_page_layout = 0x7f0d00da;

  @LayoutRes
  public static final int activity_wechat_pay_result = 0x7f0d00db;

  @LayoutRes
  public static final int activity_who_see_me = 0x7f0d00dc;

  @LayoutRes
  public static final int activity_withdraw = 0x7f0d00dd;

  /**
   * Index 222 (0xde). This entry and the three youth_mode variants after it (223 to 225) close the
   * "activity_" block that began at 108, which makes 118 entries in all.
   */
  @LayoutRes
  public static final int activity_youth_mode = 0x7f0d00de;

  @LayoutRes
  public static final int activity_youth_mode_confirm_password = 0x7f0d00df;

  @LayoutRes
  public static final int activity_youth_mode_forget_password = 0x7f0d00e0;

  @LayoutRes
  public static final int activity_youth_mode_set_password = 0x7f0d00e1;

  /**
   * Index 226 (0xe2). It is the only name starting with "app_", and it sorts after "activity_"
   * because at the second character 'p' follows 'c'.
   */
  @LayoutRes
  public static final int app_layout_activity_oauth_web = 0x7f0d00e2;

  @LayoutRes
  public static final int brvah_quick_view_load_more = 0x7f0d00e3;

  @LayoutRes
  public static final int card_item_selection_view = 0x7f0d00e4;

  @LayoutRes
  public static final int card_remark_view = 0x7f0d00e5;

  /**
   * Index 230 (0xe6). "comm_" precedes every "common_" name because at the fifth character '_'
   * (0x5F) is lower than 'm' (0x6D).
   */
  @LayoutRes
  public static final int comm_alert_layout = 0x7f0d00e6;

  @LayoutRes
  public static final int common_bottom_text_input_dialog = 0x7f0d00e7;

  @LayoutRes
  public static final int common_default_empty = 0x7f0d00e8;

  @LayoutRes
  public static final int common_div_line = 0x7f0d00e9;

  @LayoutRes
  public static final int common_menu_group_title = 0x7f0d00ea;

  @LayoutRes
  public static final int common_menu_item = 0x7f0d00eb;

  @LayoutRes
  public static final int common_tab_title = 0x7f0d00ec;

  @LayoutRes
  public static final int common_wheel_single_dialog = 0x7f0d00ed;

  /**
   * Index 238 (0xee). It sits right before custom_notification_layout (239) because "dialog" and
   * "notification" differ at 'd' versus 'n'.
   */
  @LayoutRes
  public static final int custom_dialog = 0x7f0d00ee;

  @LayoutRes
  public static final int custom_notification_layout = 0x7f0d00ef;

  /**
   * Index 240 (0xf0) is the first "design_" entry. That block runs to 254 (0xfe), which makes 15
   * ids.
   */
  @LayoutRes
  public static final int design_bottom_navigation_item = 0x7f0d00f0;

  @LayoutRes
  public static final int design_bottom_sheet_dialog = 0x7f0d00f1;

  @LayoutRes
  public static final int design_layout_snackbar = 0x7f0d00f2;

  @LayoutRes
  public static final int design_layout_snackbar_include = 0x7f0d00f3;

  @LayoutRes
  public static final int design_layout_tab_icon = 0x7f0d00f4;

  @LayoutRes
  public static final int design_layout_tab_text = 0x7f0d00f5;

  @LayoutRes
  public static final int design_menu_item_action_area = 0x7f0d00f6;

  /**
   * Index 247 (0xf7) begins six design_navigation_* names, 247 through 252. The shorter "item" and
   * "menu" names each precede their extensions.
   */
  @LayoutRes
  public static final int design_navigation_item = 0x7f0d00f7;

  @LayoutRes
  public static final int design_navigation_item_header = 0x7f0d00f8;

  @LayoutRes
  public static final int design_navigation_item_separator = 0x7f0d00f9;

  @LayoutRes
  public static final int design_navigation_item_subheader = 0x7f0d00fa;

  @LayoutRes
  public static final int design_navigation_menu = 0x7f0d00fb;

  @LayoutRes
  public static final int design_navigation_menu_item = 0x7f0d00fc;

  @LayoutRes
  public static final int design_text_input_end_icon = 0x7f0d00fd;

  @LayoutRes
  public static final int design_text_input_start_icon = 0x7f0d00fe;

  /**
   * Index 255 (0xff) is the largest entry that fits in one byte. The 16-bit entry field still
   * allows up to 65535, so the next field simply carries into 0x0100.
   */
  @LayoutRes
  public static final int dialog_acmarket_guide = 0x7f0d00ff;

  /**
   * Index 256 (0x100). The value 0x7f0d0100 is 2131558656, exactly 256 above the type base
   * 2131558400.
   */
  @LayoutRes
  public static final int dialog_acmarket_guide_position_tips = 0x7f0d0100;

  @LayoutRes
  public static final int dialog_agreement = 0x7f0d0101;

  @LayoutRes
  public static final int dialog_alarm = 0x7f0d0102;

  /**
   * Index 259 (0x103). It sits far from dialog_progress (307), because the order follows the first
   * differing character, "alert" versus "progress", and not shared words.
   */
  @LayoutRes
  public static final int dialog_alert_progress = 0x7f0d0103;

  @LayoutRes
  public static final int dialog_app_store = 0x7f0d0104;

  @LayoutRes
  public static final int dialog_auth_again_sure = 0x7f0d0105;

  @LayoutRes
  public static final int dialog_birthday_select = 0x7f0d0106;

  /**
   * Index 263 (0x107). dialog_bottom_menu (264) and dialog_bottom_menu_item (265) follow, since
   * 'i' precedes 'm' and a prefix comes before its extension.
   */
  @LayoutRes
  public static final int dialog_bottom_input = 0x7f0d0107;

  @LayoutRes
  public static final int dialog_bottom_menu = 0x7f0d0108;

  @LayoutRes
  public static final int dialog_bottom_menu_item = 0x7f0d0109;

  /**
   * Index 266 (0x10a). dialog_call_back_form2 follows at 267, since a name sorts ahead of any
   * longer name it is a prefix of.
   */
  @LayoutRes
  public static final int dialog_call_back_form = 0x7f0d010a;

  @LayoutRes
  public static final int dialog_call_back_form2 = 0x7f0d010b;

  @LayoutRes
  public static final int dialog_card_list_selection = 0x7f0d010c;

  @LayoutRes
  public static final int dialog_channel_card_detail = 0x7f0d010d;

  @LayoutRes
  public static final int dialog_channel_invite = 0x7f0d010e;

  @LayoutRes
  public static final int dialog_channel_subscribe = 0x7f0d010f;

  @LayoutRes
  public static final int dialog_channel_text_detail = 0x7f0d0110;

  @LayoutRes
  public static final int dialog_copy_text = 0x7f0d0111;

  @LayoutRes
  public static final int dialog_edit_friend_card = 0x7f0d0112;

  @LayoutRes
  public static final int dialog_edit_friend_card_continue = 0x7f0d0113;

  @LayoutRes
  public static final int dialog_edit_link = 0x7f0d0114;

  @LayoutRes
  public static final int dialog_editor_add = 0x7f0d0115;

  @LayoutRes
  public static final int dialog_editor_text = 0x7f0d0116;

  @LayoutRes
  public static final int dialog_explore_q_a = 0x7f0d0117;

  @LayoutRes
  public static final int dialog_fc_target_select = 0x7f0d0118;

  @LayoutRes
  public static final int dialog_fc_upload_tips = 0x7f0d0119;

  @LayoutRes
  public static final int dialog_fc_wechat_buy = 0x7f0d011a;

  @LayoutRes
  public static final int dialog_fc_wechat_info = 0x7f0d011b;

  @LayoutRes
  public static final int dialog_friend_card_shop_identity = 0x7f0d011c;

  @LayoutRes
  public static final int dialog_gifts_give = 0x7f0d011d;

  @LayoutRes
  public static final int dialog_gifts_list = 0x7f0d011e;

  @LayoutRes
  public static final int dialog_grab_red_packet = 0x7f0d011f;

  @LayoutRes
  public static final int dialog_group_list_selection = 0x7f0d0120;

  @LayoutRes
  public static final int dialog_hand_raise_list = 0x7f0d0121;

  @LayoutRes
  public static final int dialog_img_share = 0x7f0d0122;

  @LayoutRes
  public static final int dialog_is_channnel_user = 0x7f0d0123;

  @LayoutRes
  public static final int dialog_is_user_card = 0x7f0d0124;

  /**
   * Index 293 (0x125). It comes after dialog_is_channnel_user (291) and dialog_is_user_card (292)
   * because at the third character of "is..." the names hold 'c' and '_', and '_' sorts first.
   */
  @LayoutRes
  public static final int dialog_ischannel_setting_and_sort = 0x7f0d0125;

  @LayoutRes
  public static final int dialog_island_points_change = 0x7f0d0126;

  @LayoutRes
  public static final int dialog_job_trade_select = 0x7f0d0127;

  /**
   * Index 296 (0x128). The "_multi" (297) and "_summary" (298) names do not extend this one. They
   * differ right after "dialog_light_on_", ordered 'l' < 'm' < 's'.
   */
  @LayoutRes
  public static final int dialog_light_on_list = 0x7f0d0128;

  @LayoutRes
  public static final int dialog_light_on_multi = 0x7f0d0129;

  @LayoutRes
  public static final int dialog_light_on_summary = 0x7f0d012a;

  @LayoutRes
  public static final int dialog_loading = 0x7f0d012b;

  @LayoutRes
  public static final int dialog_login_agreement_privacy = 0x7f0d012c;

  @LayoutRes
  public static final int dialog_metamask_connect = 0x7f0d012d;

  @LayoutRes
  public static final int dialog_nft_avatar_set_selection = 0x7f0d012e;

  @LayoutRes
  public static final int dialog_owner_island_social_card = 0x7f0d012f;

  @LayoutRes
  public static final int dialog_permission_confirm = 0x7f0d0130;

  @LayoutRes
  public static final int dialog_place_select = 0x7f0d0131;

  @LayoutRes
  public static final int dialog_poap_services = 0x7f0d0132;

  @LayoutRes
  public static final int dialog_progress = 0x7f0d0133;

  @LayoutRes
  public static final int dialog_promotion = 0x7f0d0134;

  @LayoutRes
  public static final int dialog_reaction_list = 0x7f0d0135;

  @LayoutRes
  public static final int dialog_recharge_fragment = 0x7f0d0136;

  @LayoutRes
  public static final int dialog_recorder = 0x7f0d0137;

  @LayoutRes
  public static final int dialog_report = 0x7f0d0138;

  @LayoutRes
  public static final int dialog_send_comment = 0x7f0d0139;

  @LayoutRes
  public static final int dialog_send_post_type = 0x7f0d013a;

  @LayoutRes
  public static final int dialog_share = 0x7f0d013b;

  @LayoutRes
  public static final int dialog_share_post = 0x7f0d013c;

  /**
   * Index 317 (0x13d). dialog_simple_text (318) and dialog_simple_text_msg_input (319) each extend
   * the previous name, which gives three ids in a row.
   */
  @LayoutRes
  public static final int dialog_simple = 0x7f0d013d;

  @LayoutRes
  public static final int dialog_simple_text = 0x7f0d013e;

  @LayoutRes
  public static final int dialog_simple_text_msg_input = 0x7f0d013f;

  @LayoutRes
  public static final int dialog_single_picker = 0x7f0d0140;

  @LayoutRes
  public static final int dialog_space_introduction_layout = 0x7f0d0141;

  @LayoutRes
  public static final int dialog_space_name_input_layout = 0x7f0d0142;

  @LayoutRes
  public static final int dialog_speak_limit_wheel = 0x7f0d0143;

  @LayoutRes
  public static final int dialog_sys_perm = 0x7f0d0144;

  @LayoutRes
  public static final int dialog_three_chose = 0x7f0d0145;

  @LayoutRes
  public static final int dialog_undo_delete = 0x7f0d0146;

  @LayoutRes
  public static final int dialog_verify_scroll = 0x7f0d0147;

  @LayoutRes
  public static final int dialog_version_upgrade = 0x7f0d0148;

  @LayoutRes
  public static final int dialog_voice_channel_member_list = 0x7f0d0149;

  @LayoutRes
  public static final int dialog_voice_channel_more = 0x7f0d014a;

  @LayoutRes
  public static final int dialog_voice_channel_setting = 0x7f0d014b;

  @LayoutRes
  public static final int dialog_voice_kick_out_operation = 0x7f0d014c;

  @LayoutRes
  public static final int dialog_voice_password = 0x7f0d014d;

  @LayoutRes
  public static final int dialog_wallet = 0x7f0d014e;

  @LayoutRes
  public static final int dialog_wallet_status = 0x7f0d014f;

  /**
   * Index 336 (0x150) ends the "dialog_" block. That block started at 255, so it holds 82 entries.
   */
  @LayoutRes
  public static final int dialog_welcome_to_friends_square = 0x7f0d0150;

  @LayoutRes
  public static final int empty_light_on_list = 0x7f0d0151;

  /**
   * Index 338 (0x152). It follows empty_light_on_list (337) because "light" and "list" differ at
   * 'g' versus 's'.
   */
  @LayoutRes
  public static final int empty_list = 0x7f0d0152;

  @LayoutRes
  public static final int empty_me_friend_card = 0x7f0d0153;

  @LayoutRes
  public static final int empty_message = 0x7f0d0154;

  @LayoutRes
  public static final int empty_post_channel_paid = 0x7f0d0155;

  @LayoutRes
  public static final int empty_post_list = 0x7f0d0156;

  @LayoutRes
  public static final int empty_text_channel_paid = 0x7f0d0157;

  /**
   * Index 344 (0x158). The "_audience" (345) and "_guests" (346) names extend this one, and 'a'
   * before 'g' fixes their order.
   */
  @LayoutRes
  public static final int empty_user_list = 0x7f0d0158;

  @LayoutRes
  public static final int empty_user_list_audience = 0x7f0d0159;

  @LayoutRes
  public static final int empty_user_list_guests = 0x7f0d015a;

  @LayoutRes
  public static final int ex_frag_emoji = 0x7f0d015b;

  @LayoutRes
  public static final int ex_frag_list = 0x7f0d015c;

  /**
   * Index 349 (0x15d). It comes after ex_frag_list (348) because after "ex_frag" the names hold
   * '_' and 'm', and '_' is lower.
   */
  @LayoutRes
  public static final int ex_fragment = 0x7f0d015d;

  @LayoutRes
  public static final int ex_item_emoji = 0x7f0d015e;

  @LayoutRes
  public static final int ex_item_expr = 0x7f0d015f;

  @LayoutRes
  public static final int ex_item_type = 0x7f0d0160;

  /**
   * Index 353 (0x161) is the last "ex_" entry. The names starting with "exo" begin at 354, because
   * at the third character '_' sorts before 'o'.
   */
  @LayoutRes
  public static final int ex_item_type_island = 0x7f0d0161;

  @LayoutRes
  public static final int exo_list_divider = 0x7f0d0162;

  @LayoutRes
  public static final int exo_player_control_view = 0x7f0d0163;

  @LayoutRes
  public static final int exo_player_view = 0x7f0d0164;

  @LayoutRes
  public static final int exo_styled_player_control_ffwd_button = 0x7f0d0165;

  @LayoutRes
  public static final int exo_styled_player_control_rewind_button = 0x7f0d0166;

  @LayoutRes
  public static final int exo_styled_player_control_view = 0x7f0d0167;

  @LayoutRes
  public static final int exo_styled_player_view = 0x7f0d0168;

  @LayoutRes
  public static final int exo_styled_settings_list = 0x7f0d0169;

  @LayoutRes
  public static final int exo_styled_settings_list_item = 0x7f0d016a;

  @LayoutRes
  public static final int exo_styled_sub_settings_list_item = 0x7f0d016b;

  @LayoutRes
  public static final int exo_track_selection_dialog = 0x7f0d016c;

  @LayoutRes
  public static final int footer_generate_picture_layout = 0x7f0d016d;

  @LayoutRes
  public static final int form_question_item_view = 0x7f0d016e;

  /**
   * Index 367 (0x16f). The "frag_" names come before every "fragment_" name, which start at 370,
   * because at the fifth character '_' is lower than 'm'.
   */
  @LayoutRes
  public static final int frag_message = 0x7f0d016f;

  @LayoutRes
  public static final int frag_my_profile = 0x7f0d0170;

  @LayoutRes
  public static final int frag_square = 0x7f0d0171;

  @LayoutRes
  public static final int fragment_dating_square = 0x7f0d0172;

  /**
   * Index 371 (0x173) opens eleven fragment_fc_edit_* names, 371 through 381. Their order follows
   * the word after "edit_": birthday, job, live, photo, self, sex, simple, single, tag, target.
   */
  @LayoutRes
  public static final int fragment_fc_edit_birthday = 0x7f0d0173;

  @LayoutRes
  public static final int fragment_fc_edit_job_trade = 0x7f0d0174;

  @LayoutRes
  public static final int fragment_fc_edit_live_place = 0x7f0d0175;

  @LayoutRes
  public static final int fragment_fc_edit_photo_verify = 0x7f0d0176;

  @LayoutRes
  public static final int fragment_fc_edit_photo_wall = 0x7f0d0177;

  @LayoutRes
  public static final int fragment_fc_edit_self_intro = 0x7f0d0178;

  @LayoutRes
  public static final int fragment_fc_edit_sex = 0x7f0d0179;

  @LayoutRes
  public static final int fragment_fc_edit_simple_text = 0x7f0d017a;

  @LayoutRes
  public static final int fragment_fc_edit_single_wheel = 0x7f0d017b;

  @LayoutRes
  public static final int fragment_fc_edit_tag = 0x7f0d017c;

  @LayoutRes
  public static final int fragment_fc_edit_target = 0x7f0d017d;

  @LayoutRes
  public static final int fragment_fc_tag_list = 0x7f0d017e;

  @LayoutRes
  public static final int fragment_me_social_card = 0x7f0d017f;

  @LayoutRes
  public static final int fragment_poap_wall = 0x7f0d0180;

  @LayoutRes
  public static final int fragment_red_packet_detail = 0x7f0d0181;

  /**
   * Index 386 (0x182). It is a different id from activity_single_list (208), even though the two
   * names share "single_list", because each name gets its own index.
   */
  @LayoutRes
  public static final int fragment_single_list = 0x7f0d0182;

  @LayoutRes
  public static final int fragment_user_active_list = 0x7f0d0183;

  @LayoutRes
  public static final int fragment_user_list_container = 0x7f0d0184;

  @LayoutRes
  public static final int fragment_user_list_raise_hand = 0x7f0d0185;

  @LayoutRes
  public static final int fragment_user_list_talk = 0x7f0d0186;

  /**
   * Index 391 (0x187). generate_picture_list_layout comes before generate_picture_scroll_layout
   * (392) because 'l' precedes 's'.
   */
  @LayoutRes
  public static final int generate_picture_list_layout = 0x7f0d0187;

  @LayoutRes
  public static final int generate_picture_scroll_layout = 0x7f0d0188;

  @LayoutRes
  public static final int header_add_island_role = 0x7f0d0189;

  @LayoutRes
  public static final int header_generate_picture_layout = 0x7f0d018a;

  @LayoutRes
  public static final int header_message_frag = 0x7f0d018b;

  @LayoutRes
  public static final int header_poap_details = 0x7f0d018c;

  @LayoutRes
  public static final int header_privacy_setting = 0x7f0d018d;

  @LayoutRes
  public static final int header_red_packet_roles_group = 0x7f0d018e;

  @LayoutRes
  public static final int hwpush_trans_activity = 0x7f0d018f;

  /**
   * Index 400 (0x190). Its value 0x7f0d0190 is 2131558800.
   */
  @LayoutRes
  public static final int include_chat_msg_bottom_tips = 0x7f0d0190;

  @LayoutRes
  public static final int include_get_poap = 0x7f0d0191;

  @LayoutRes
  public static final int include_island_privacy_setting_top = 0x7f0d0192;

  @LayoutRes
  public static final int include_island_recommened = 0x7f0d0193;

  @LayoutRes
  public static final int include_item_avatar_post_list = 0x7f0d0194;

  @LayoutRes
  public static final int include_item_post_like_comment_share = 0x7f0d0195;

  @LayoutRes
  public static final int include_item_text_channel_avatar = 0x7f0d0196;

  @LayoutRes
  public static final int include_item_text_channel_avatar_voice = 0x7f0d0197;

  @LayoutRes
  public static final int include_pickerview_topbar = 0x7f0d0198;

  @LayoutRes
  public static final int include_post_edit_copy_right = 0x7f0d0199;

  @LayoutRes
  public static final int include_post_user_info = 0x7f0d019a;

  /**
   * Index 411 (0x19b) starts the "is_" names. They run through index 678 (0x2a6), which makes 268
   * entries, the largest block in this class.
   */
  @LayoutRes
  public static final int is_activity_ban_management = 0x7f0d019b;

  @LayoutRes
  public static final int is_activity_channel_choice = 0x7f0d019c;

  @LayoutRes
  public static final int is_activity_channel_complain = 0x7f0d019d;

  @LayoutRes
  public static final int is_activity_channel_create = 0x7f0d019e;

  @LayoutRes
  public static final int is_activity_channel_edit = 0x7f0d019f;

  @LayoutRes
  public static final int is_activity_channel_group = 0x7f0d01a0;

  /**
   * Index 417 (0x1a1). The "_user_add" (418) and "_user_list" (419) names extend it and are
   * ordered by 'a' before 'l'.
   */
  @LayoutRes
  public static final int is_activity_channel_identity = 0x7f0d01a1;

  @LayoutRes
  public static final int is_activity_channel_identity_user_add = 0x7f0d01a2;

  @LayoutRes
  public static final int is_activity_channel_identity_user_list = 0x7f0d01a3;

  @LayoutRes
  public static final int is_activity_channel_invite = 0x7f0d01a4;

  @LayoutRes
  public static final int is_activity_channel_notice = 0x7f0d01a5;

  /**
   * Index 422 (0x1a6). The "_mgr" name that extends it takes 423, so the two ids are adjacent.
   */
  @LayoutRes
  public static final int is_activity_channel_notify_setting = 0x7f0d01a6;

  @LayoutRes
  public static final int is_activity_channel_notify_setting_mgr = 0x7f0d01a7;

  @LayoutRes
  public static final int is_activity_channel_pwd_update = 0x7f0d01a8;

  @LayoutRes
  public static final int is_activity_channel_top_msg_list = 0x7f0d01a9;

  @LayoutRes
  public static final int is_activity_channel_update = 0x7f0d01aa;

  @LayoutRes
  public static final int is_activity_channel_user = 0x7f0d01ab;

  @LayoutRes
  public static final int is_activity_channel_voice_text = 0x7f0d01ac;

  /**
   * Index 429 (0x1ad). It follows is_activity_channel_voice_text (428) because at the character
   * after "channel" the names hold 'v' and '_', and '_' sorts first.
   */
  @LayoutRes
  public static final int is_activity_channelv2 = 0x7f0d01ad;

  @LayoutRes
  public static final int is_activity_discover_apply = 0x7f0d01ae;

  @LayoutRes
  public static final int is_activity_discover_search = 0x7f0d01af;

  @LayoutRes
  public static final int is_activity_expr_mgr = 0x7f0d01b0;

  @LayoutRes
  public static final int is_activity_forward_island = 0x7f0d01b1;

  @LayoutRes
  public static final int is_activity_game_all_group = 0x7f0d01b2;

  @LayoutRes
  public static final int is_activity_game_archive_list = 0x7f0d01b3;

  @LayoutRes
  public static final int is_activity_game_choice = 0x7f0d01b4;

  @LayoutRes
  public static final int is_activity_game_detail = 0x7f0d01b5;

  @LayoutRes
  public static final int is_activity_game_first_mark = 0x7f0d01b6;

  @LayoutRes
  public static final int is_activity_game_search = 0x7f0d01b7;

  @LayoutRes
  public static final int is_activity_game_search_group = 0x7f0d01b8;

  @LayoutRes
  public static final int is_activity_game_with_group = 0x7f0d01b9;

  @LayoutRes
  public static final int is_activity_group_choice = 0x7f0d01ba;

  @LayoutRes
  public static final int is_activity_group_create = 0x7f0d01bb;

  @LayoutRes
  public static final int is_activity_group_edit = 0x7f0d01bc;

  @LayoutRes
  public static final int is_activity_identity_color_selector_web_gadget = 0x7f0d01bd;

  @LayoutRes
  public static final int is_activity_identity_edit = 0x7f0d01be;

  @LayoutRes
  public static final int is_activity_identity_edit_new = 0x7f0d01bf;

  @LayoutRes
  public static final int is_activity_is_channel_change_link_address = 0x7f0d01c0;

  @LayoutRes
  public static final int is_activity_is_channel_create_v2 = 0x7f0d01c1;

  @LayoutRes
  public static final int is_activity_island = 0x7f0d01c2;

  @LayoutRes
  public static final int is_activity_island_apply = 0x7f0d01c3;

  /**
   * Index 452 (0x1c4). The "_new" name at 453 extends this one, so it sits directly after it.
   */
  @LayoutRes
  public static final int is_activity_island_create = 0x7f0d01c4;

  @LayoutRes
  public static final int is_activity_island_create_new = 0x7f0d01c5;

  @LayoutRes
  public static final int is_activity_island_desc = 0x7f0d01c6;

  @LayoutRes
  public static final int is_activity_island_desc_edit = 0x7f0d01c7;

  @LayoutRes
  public static final int is_activity_island_detail = 0x7f0d01c8;

  @LayoutRes
  public static final int is_activity_island_edit = 0x7f0d01c9;

  /**
   * Index 458 (0x1ca). The "_v2" name takes 459, one more than this id.
   */
  @LayoutRes
  public static final int is_activity_island_home = 0x7f0d01ca;

  @LayoutRes
  public static final int is_activity_island_home_v2 = 0x7f0d01cb;

  @LayoutRes
  public static final int is_activity_island_invite = 0x7f0d01cc;

  @LayoutRes
  public static final int is_activity_island_join_auth = 0x7f0d01cd;

  /**
   * Index 462 (0x1ce). is_activity_island_manage_v3 follows at 463. No "_v2" form of this name
   * exists here, so the number in a suffix does not correspond to an index step.
   */
  @LayoutRes
  public static final int is_activity_island_manage = 0x7f0d01ce;

  @LayoutRes
  public static final int is_activity_island_manage_v3 = 0x7f0d01cf;

  @LayoutRes
  public static final int is_activity_island_mould_list = 0x7f0d01d0;

  @LayoutRes
  public static final int is_activity_island_msg_setting = 0x7f0d01d1;

  @LayoutRes
  public static final int is_activity_island_name = 0x7f0d01d2;

  @LayoutRes
  public static final int is_activity_island_nick = 0x7f0d01d3;

  @LayoutRes
  public static final int is_activity_island_permission = 0x7f0d01d4;

  @LayoutRes
  public static final int is_activity_island_plugin = 0x7f0d01d5;

  @LayoutRes
  public static final int is_activity_island_punish = 0x7f0d01d6;

  @LayoutRes
  public static final int is_activity_island_statistics = 0x7f0d01d7;

  @LayoutRes
  public static final int is_activity_island_type_choose = 0x7f0d01d8;

  @LayoutRes
  public static final int is_activity_island_user_private = 0x7f0d01d9;

  @LayoutRes
  public static final int is_activity_island_violation_list = 0x7f0d01da;

  @LayoutRes
  public static final int is_activity_member_list = 0x7f0d01db;

  @LayoutRes
  public static final int is_activity_notification_list = 0x7f0d01dc;

  @LayoutRes
  public static final int is_activity_official_msg = 0x7f0d01dd;

  @LayoutRes
  public static final int is_activity_permission_identity = 0x7f0d01de;

  @LayoutRes
  public static final int is_activity_permission_overwrite = 0x7f0d01df;

  /**
   * Index 480 (0x1e0). is_activity_post_detail (481) and is_activity_post_detail_link (482) each
   * extend the previous name, which gives a run of three ids.
   */
  @LayoutRes
  public static final int is_activity_post = 0x7f0d01e0;

  @LayoutRes
  public static final int is_activity_post_detail = 0x7f0d01e1;

  @LayoutRes
  public static final int is_activity_post_detail_link = 0x7f0d01e2;

  @LayoutRes
  public static final int is_activity_post_edit_image = 0x7f0d01e3;

  @LayoutRes
  public static final int is_activity_post_edit_link = 0x7f0d01e4;

  @LayoutRes
  public static final int is_activity_post_edit_web_gadget = 0x7f0d01e5;

  @LayoutRes
  public static final int is_activity_post_reply_detail = 0x7f0d01e6;

  @LayoutRes
  public static final int is_activity_question_ban = 0x7f0d01e7;

  @LayoutRes
  public static final int is_activity_switch_game_career = 0x7f0d01e8;

  @LayoutRes
  public static final int is_activity_switch_game_post = 0x7f0d01e9;

  @LayoutRes
  public static final int is_activity_user_edit = 0x7f0d01ea;

  @LayoutRes
  public static final int is_activity_user_profile = 0x7f0d01eb;

  /**
   * Index 492 (0x1ec) is the last "is_activity_" entry. That sub-block began at 411 and holds 82
   * names.
   */
  @LayoutRes
  public static final int is_activity_web_gadget = 0x7f0d01ec;

  @LayoutRes
  public static final int is_add_group_single_question_view = 0x7f0d01ed;

  @LayoutRes
  public static final int is_add_group_verify_user_view = 0x7f0d01ee;

  @LayoutRes
  public static final int is_admin_delete_reason_dialog = 0x7f0d01ef;

  @LayoutRes
  public static final int is_answer_fragment = 0x7f0d01f0;

  @LayoutRes
  public static final int is_answer_result_layout = 0x7f0d01f1;

  @LayoutRes
  public static final int is_answer_view = 0x7f0d01f2;

  @LayoutRes
  public static final int is_bottom_sheet_edit_input = 0x7f0d01f3;

  @LayoutRes
  public static final int is_channel_identity_list = 0x7f0d01f4;

  @LayoutRes
  public static final int is_channel_include_link_create = 0x7f0d01f5;

  @LayoutRes
  public static final int is_channel_include_post_create = 0x7f0d01f6;

  @LayoutRes
  public static final int is_channel_item_file_view = 0x7f0d01f7;

  @LayoutRes
  public static final int is_channel_item_rv_sort = 0x7f0d01f8;

  @LayoutRes
  public static final int is_channel_item_setting_view = 0x7f0d01f9;

  @LayoutRes
  public static final int is_channel_post_model_item_view = 0x7f0d01fa;

  @LayoutRes
  public static final int is_channel_type_choice_list = 0x7f0d01fb;

  @LayoutRes
  public static final int is_channel_upload_failed_view = 0x7f0d01fc;

  @LayoutRes
  public static final int is_dialog_channel_create = 0x7f0d01fd;

  @LayoutRes
  public static final int is_dialog_punish_select_time = 0x7f0d01fe;

  @LayoutRes
  public static final int is_dialog_question_list_verify = 0x7f0d01ff;

  @LayoutRes
  public static final int is_dialog_single_question_verify = 0x7f0d0200;

  @LayoutRes
  public static final int is_dialog_switch_game_post_share = 0x7f0d0201;

  /**
   * Index 514 (0x202) opens the twelve "is_empty_" names, 514 through 525.
   * is_footer_switch_game_list follows at 526.
   */
  @LayoutRes
  public static final int is_empty_channel = 0x7f0d0202;

  @LayoutRes
  public static final int is_empty_data = 0x7f0d0203;

  @LayoutRes
  public static final int is_empty_dicover_group = 0x7f0d0204;

  @LayoutRes
  public static final int is_empty_dicover_search = 0x7f0d0205;

  @LayoutRes
  public static final int is_empty_game_detail_create = 0x7f0d0206;

  @LayoutRes
  public static final int is_empty_game_detail_group = 0x7f0d0207;

  @LayoutRes
  public static final int is_empty_game_search = 0x7f0d0208;

  @LayoutRes
  public static final int is_empty_identity_user_list = 0x7f0d0209;

  @LayoutRes
  public static final int is_empty_island = 0x7f0d020a;

  @LayoutRes
  public static final int is_empty_list = 0x7f0d020b;

  @LayoutRes
  public static final int is_empty_member_list = 0x7f0d020c;

  @LayoutRes
  public static final int is_empty_switch_game_career_group = 0x7f0d020d;

  @LayoutRes
  public static final int is_footer_switch_game_list = 0x7f0d020e;

  @LayoutRes
  public static final int is_frag_channel_choice = 0x7f0d020f;

  /**
   * Index 528 (0x210). is_frag_discoverv2 at 529 extends this name by "v2", so it follows
   * directly.
   */
  @LayoutRes
  public static final int is_frag_discover = 0x7f0d0210;

  @LayoutRes
  public static final int is_frag_discoverv2 = 0x7f0d0211;

  @LayoutRes
  public static final int is_frag_island = 0x7f0d0212;

  @LayoutRes
  public static final int is_frag_post = 0x7f0d0213;

  @LayoutRes
  public static final int is_frag_text_channel_simple = 0x7f0d0214;

  @LayoutRes
  public static final int is_frag_user_profile = 0x7f0d0215;

  @LayoutRes
  public static final int is_frag_user_profile_v2 = 0x7f0d0216;

  @LayoutRes
  public static final int is_frag_voice_text_channel = 0x7f0d0217;

  @LayoutRes
  public static final int is_fragment_ban_management_list = 0x7f0d0218;

  @LayoutRes
  public static final int is_fragment_post = 0x7f0d0219;

  @LayoutRes
  public static final int is_head_channel_user = 0x7f0d021a;

  @LayoutRes
  public static final int is_header_channel_choice = 0x7f0d021b;

  /**
   * Index 540 (0x21c). The "_bold" (541) and "_full" (542) names extend it and are ordered by 'b'
   * before 'f'.
   */
  @LayoutRes
  public static final int is_inc_sep = 0x7f0d021c;

  @LayoutRes
  public static final int is_inc_sep_bold = 0x7f0d021d;

  @LayoutRes
  public static final int is_inc_sep_full = 0x7f0d021e;

  @LayoutRes
  public static final int is_inc_user_profile_island = 0x7f0d021f;

  @LayoutRes
  public static final int is_include_question_list = 0x7f0d0220;

  @LayoutRes
  public static final int is_include_single_question_view = 0x7f0d0221;

  @LayoutRes
  public static final int is_include_video_shoot_view = 0x7f0d0222;

  @LayoutRes
  public static final int is_island_console = 0x7f0d0223;

  /**
   * Index 548 (0x224). is_island_home2 (549) precedes is_island_home_header (550) because '2'
   * (0x32) is lower than '_' (0x5F).
   */
  @LayoutRes
  public static final int is_island_home = 0x7f0d0224;

  @LayoutRes
  public static final int is_island_home2 = 0x7f0d0225;

  @LayoutRes
  public static final int is_island_home_header = 0x7f0d0226;

  /**
   * Index 551 (0x227) opens the is_item_channel_* names. They run through 585, which makes 35
   * consecutive ids.
   */
  @LayoutRes
  public static final int is_item_channel_card = 0x7f0d0227;

  @LayoutRes
  public static final int is_item_channel_common_nickname_and_level = 0x7f0d0228;

  @LayoutRes
  public static final int is_item_channel_file = 0x7f0d0229;

  @LayoutRes
  public static final int is_item_channel_forward = 0x7f0d022a;

  @LayoutRes
  public static final int is_item_channel_forward_voice = 0x7f0d022b;

  @LayoutRes
  public static final int is_item_channel_gift_count = 0x7f0d022c;

  @LayoutRes
  public static final int is_item_channel_group = 0x7f0d022d;

  @LayoutRes
  public static final int is_item_channel_identity = 0x7f0d022e;

  @LayoutRes
  public static final int is_item_channel_identity_role = 0x7f0d022f;

  @LayoutRes
  public static final int is_item_channel_identity_user = 0x7f0d0230;

  /**
   * Index 561 (0x231). The "_voice" name that extends it takes 562, so these two ids always differ
   * by 1.
   */
  @LayoutRes
  public static final int is_item_channel_img = 0x7f0d0231;

  @LayoutRes
  public static final int is_item_channel_img_voice = 0x7f0d0232;

  @LayoutRes
  public static final int is_item_channel_menu = 0x7f0d0233;

  @LayoutRes
  public static final int is_item_channel_message = 0x7f0d0234;

  @LayoutRes
  public static final int is_item_channel_new_msg_sep = 0x7f0d0235;

  @LayoutRes
  public static final int is_item_channel_notice = 0x7f0d0236;

  @LayoutRes
  public static final int is_item_channel_private_message_tip = 0x7f0d0237;

  @LayoutRes
  public static final int is_item_channel_reaction = 0x7f0d0238;

  @LayoutRes
  public static final int is_item_channel_red_packet = 0x7f0d0239;

  @LayoutRes
  public static final int is_item_channel_sub_forward = 0x7f0d023a;

  @LayoutRes
  public static final int is_item_channel_sub_img = 0x7f0d023b;

  @LayoutRes
  public static final int is_item_channel_sub_text = 0x7f0d023c;

  @LayoutRes
  public static final int is_item_channel_sub_video = 0x7f0d023d;

  @LayoutRes
  public static final int is_item_channel_sys_msg = 0x7f0d023e;

  @LayoutRes
  public static final int is_item_channel_sys_msg_voice = 0x7f0d023f;

  /**
   * Index 576 (0x240). Its "_voice" extension takes 577, the same pairing seen for the img entries
   * above.
   */
  @LayoutRes
  public static final int is_item_channel_text = 0x7f0d0240;

  @LayoutRes
  public static final int is_item_channel_text_voice = 0x7f0d0241;

  @LayoutRes
  public static final int is_item_channel_type_choice = 0x7f0d0242;

  /**
   * Index 579 (0x243). It precedes is_item_channel_unknown (580) because after "unknow" the names
   * hold '_' and 'n', and '_' is lower.
   */
  @LayoutRes
  public static final int is_item_channel_unknow_voice = 0x7f0d0243;

  @LayoutRes
  public static final int is_item_channel_unknown = 0x7f0d0244;

  @LayoutRes
  public static final int is_item_channel_user = 0x7f0d0245;

  @LayoutRes
  public static final int is_item_channel_user_group = 0x7f0d0246;

  @LayoutRes
  public static final int is_item_channel_video = 0x7f0d0247;

  @LayoutRes
  public static final int is_item_channel_video_voice = 0x7f0d0248;

  @LayoutRes
  public static final int is_item_channel_voice_new_joiner = 0x7f0d0249;

  @LayoutRes
  public static final int is_item_discover = 0x7f0d024a;

  @LayoutRes
  public static final int is_item_discover_apply = 0x7f0d024b;

  @LayoutRes
  public static final int is_item_discover_apply_head = 0x7f0d024c;

  @LayoutRes
  public static final int is_item_discover_banner = 0x7f0d024d;

  @LayoutRes
  public static final int is_item_discover_button = 0x7f0d024e;

  @LayoutRes
  public static final int is_item_discover_old = 0x7f0d024f;

  @LayoutRes
  public static final int is_item_discover_search = 0x7f0d0250;

  @LayoutRes
  public static final int is_item_entry_sort = 0x7f0d0251;

  @LayoutRes
  public static final int is_item_entry_sort_group = 0x7f0d0252;

  @LayoutRes
  public static final int is_item_entry_sort_item = 0x7f0d0253;

  @LayoutRes
  public static final int is_item_game_card = 0x7f0d0254;

  @LayoutRes
  public static final int is_item_game_detail_group = 0x7f0d0255;

  @LayoutRes
  public static final int is_item_game_first_mark = 0x7f0d0256;

  @LayoutRes
  public static final int is_item_game_mark = 0x7f0d0257;

  @LayoutRes
  public static final int is_item_game_search_group = 0x7f0d0258;

  @LayoutRes
  public static final int is_item_game_select = 0x7f0d0259;

  @LayoutRes
  public static final int is_item_game_time_select = 0x7f0d025a;

  @LayoutRes
  public static final int is_item_game_user_mark = 0x7f0d025b;

  @LayoutRes
  public static final int is_item_group_choice = 0x7f0d025c;

  @LayoutRes
  public static final int is_item_health_score = 0x7f0d025d;

  @LayoutRes
  public static final int is_item_identity_sort = 0x7f0d025e;

  @LayoutRes
  public static final int is_item_invite_history = 0x7f0d025f;

  @LayoutRes
  public static final int is_item_invite_history_head = 0x7f0d0260;

  @LayoutRes
  public static final int is_item_island_channel = 0x7f0d0261;

  @LayoutRes
  public static final int is_item_island_channel_create = 0x7f0d0262;

  @LayoutRes
  public static final int is_item_island_channel_mgr = 0x7f0d0263;

  @LayoutRes
  public static final int is_item_island_channel_user = 0x7f0d0264;

  @LayoutRes
  public static final int is_item_island_group = 0x7f0d0265;

  @LayoutRes
  public static final int is_item_island_invite = 0x7f0d0266;

  @LayoutRes
  public static final int is_item_island_join_auth = 0x7f0d0267;

  @LayoutRes
  public static final int is_item_island_member = 0x7f0d0268;

  @LayoutRes
  public static final int is_item_island_member_color = 0x7f0d0269;

  @LayoutRes
  public static final int is_item_island_mould = 0x7f0d026a;

  @LayoutRes
  public static final int is_item_island_msg_setting = 0x7f0d026b;

  @LayoutRes
  public static final int is_item_island_permission = 0x7f0d026c;

  @LayoutRes
  public static final int is_item_island_plugin = 0x7f0d026d;

  @LayoutRes
  public static final int is_item_island_plugin_entry = 0x7f0d026e;

  @LayoutRes
  public static final int is_item_island_plugin_group = 0x7f0d026f;

  @LayoutRes
  public static final int is_item_island_plugin_title = 0x7f0d0270;

  /**
   * Index 625 (0x271). The "_2" variant at 626 extends this name.
   */
  @LayoutRes
  public static final int is_item_island_switch = 0x7f0d0271;

  @LayoutRes
  public static final int is_item_island_switch_2 = 0x7f0d0272;

  @LayoutRes
  public static final int is_item_island_type_choose = 0x7f0d0273;

  @LayoutRes
  public static final int is_item_island_user = 0x7f0d0274;

  @LayoutRes
  public static final int is_item_join_island_verify = 0x7f0d0275;

  @LayoutRes
  public static final int is_item_manage_filter_user = 0x7f0d0276;

  @LayoutRes
  public static final int is_item_manage_log = 0x7f0d0277;

  @LayoutRes
  public static final int is_item_message_forward = 0x7f0d0278;

  @LayoutRes
  public static final int is_item_message_image = 0x7f0d0279;

  @LayoutRes
  public static final int is_item_message_system = 0x7f0d027a;

  @LayoutRes
  public static final int is_item_message_text = 0x7f0d027b;

  @LayoutRes
  public static final int is_item_ns_mgr_channel = 0x7f0d027c;

  @LayoutRes
  public static final int is_item_ns_mgr_group = 0x7f0d027d;

  @LayoutRes
  public static final int is_item_official_msg = 0x7f0d027e;

  @LayoutRes
  public static final int is_item_plugin_entry = 0x7f0d027f;

  @LayoutRes
  public static final int is_item_question_ban_answer_view = 0x7f0d0280;

  @LayoutRes
  public static final int is_item_rv_punish_select = 0x7f0d0281;

  @LayoutRes
  public static final int is_item_switch_game_list = 0x7f0d0282;

  @LayoutRes
  public static final int is_item_switch_game_post = 0x7f0d0283;

  @LayoutRes
  public static final int is_item_user_profile_identity = 0x7f0d0284;

  @LayoutRes
  public static final int is_item_welcome = 0x7f0d0285;

  @LayoutRes
  public static final int is_join_island_item_child_view_one = 0x7f0d0286;

  @LayoutRes
  public static final int is_join_island_item_child_view_two = 0x7f0d0287;

  @LayoutRes
  public static final int is_land_channel_choose_dialog = 0x7f0d0288;

  @LayoutRes
  public static final int is_live_empty_user_list = 0x7f0d0289;

  @LayoutRes
  public static final int is_live_float_view = 0x7f0d028a;

  @LayoutRes
  public static final int is_live_item_user = 0x7f0d028b;

  @LayoutRes
  public static final int is_live_popup_dialog = 0x7f0d028c;

  /**
   * Index 653 (0x28d) begins fourteen "is_popup_" names, 653 through 666. Inside them, suffixes
   * such as "_head" and "_head_v2" again follow their base names.
   */
  @LayoutRes
  public static final int is_popup_channel_invite = 0x7f0d028d;

  @LayoutRes
  public static final int is_popup_island_entry_sort = 0x7f0d028e;

  @LayoutRes
  public static final int is_popup_island_identity_sort = 0x7f0d028f;

  @LayoutRes
  public static final int is_popup_island_invite = 0x7f0d0290;

  @LayoutRes
  public static final int is_popup_island_invite_head = 0x7f0d0291;

  @LayoutRes
  public static final int is_popup_island_invite_head_v2 = 0x7f0d0292;

  @LayoutRes
  public static final int is_popup_island_member_color = 0x7f0d0293;

  @LayoutRes
  public static final int is_popup_island_mgr = 0x7f0d0294;

  @LayoutRes
  public static final int is_popup_island_mgr_v2 = 0x7f0d0295;

  @LayoutRes
  public static final int is_popup_island_operation_top_msg = 0x7f0d0296;

  @LayoutRes
  public static final int is_popup_island_plugin = 0x7f0d0297;

  @LayoutRes
  public static final int is_popup_island_qrcode = 0x7f0d0298;

  @LayoutRes
  public static final int is_popup_island_switch = 0x7f0d0299;

  @LayoutRes
  public static final int is_popup_newer_guide = 0x7f0d029a;

  @LayoutRes
  public static final int is_punish_select_view = 0x7f0d029b;

  @LayoutRes
  public static final int is_question_jump_view = 0x7f0d029c;

  @LayoutRes
  public static final int is_reaction_popup = 0x7f0d029d;

  @LayoutRes
  public static final int is_reply_answer_viewpage_view = 0x7f0d029e;

  /**
   * Index 671 (0x29f) begins seven "is_rv_item_" names, 671 through 677. is_welcome_popup at 678
   * ends the "is_" block.
   */
  @LayoutRes
  public static final int is_rv_item_ban_list_layout = 0x7f0d029f;

  @LayoutRes
  public static final int is_rv_item_channel_type = 0x7f0d02a0;

  @LayoutRes
  public static final int is_rv_item_mute_layout = 0x7f0d02a1;

  @LayoutRes
  public static final int is_rv_item_picture_layout = 0x7f0d02a2;

  @LayoutRes
  public static final int is_rv_item_question_ban = 0x7f0d02a3;

  @LayoutRes
  public static final int is_rv_item_question_method = 0x7f0d02a4;

  @LayoutRes
  public static final int is_rv_item_violation_record = 0x7f0d02a5;

  @LayoutRes
  public static final int is_welcome_popup = 0x7f0d02a6;

  /**
   * Index 679 (0x2a7). The "island_" names follow all "is_" names because at the third character
   * '_' precedes 'l'.
   */
  @LayoutRes
  public static final int island_identity_footer = 0x7f0d02a7;

  @LayoutRes
  public static final int island_identity_head = 0x7f0d02a8;

  @LayoutRes
  public static final int island_permission_identity_head = 0x7f0d02a9;

  @LayoutRes
  public static final int island_privacy_setting_role = 0x7f0d02aa;

  /**
   * Index 683 (0x2ab) opens the "item_" block. It runs to 797 (0x31d), which makes 115 entries.
   */
  @LayoutRes
  public static final int item_active_home_header = 0x7f0d02ab;

  @LayoutRes
  public static final int item_active_rank = 0x7f0d02ac;

  @LayoutRes
  public static final int item_active_rank_header = 0x7f0d02ad;

  @LayoutRes
  public static final int item_active_user_detail = 0x7f0d02ae;

  @LayoutRes
  public static final int item_black_user = 0x7f0d02af;

  @LayoutRes
  public static final int item_button_voice_channel_bottom_menu_view = 0x7f0d02b0;

  @LayoutRes
  public static final int item_card_count_down_view = 0x7f0d02b1;

  @LayoutRes
  public static final int item_card_imageview = 0x7f0d02b2;

  @LayoutRes
  public static final int item_card_video_view = 0x7f0d02b3;

  @LayoutRes
  public static final int item_common_bill = 0x7f0d02b4;

  @LayoutRes
  public static final int item_common_group = 0x7f0d02b5;

  @LayoutRes
  public static final int item_common_menu_title = 0x7f0d02b6;

  @LayoutRes
  public static final int item_conversation = 0x7f0d02b7;

  @LayoutRes
  public static final int item_country_large_padding = 0x7f0d02b8;

  @LayoutRes
  public static final int item_dating_square = 0x7f0d02b9;

  @LayoutRes
  public static final int item_dialog_hand_raise = 0x7f0d02ba;

  @LayoutRes
  public static final int item_dialog_light_on = 0x7f0d02bb;

  @LayoutRes
  public static final int item_follow_user = 0x7f0d02bc;

  @LayoutRes
  public static final int item_foot_social_squre = 0x7f0d02bd;

  @LayoutRes
  public static final int item_friend_card_tag_edit = 0x7f0d02be;

  @LayoutRes
  public static final int item_friend_card_tag_list = 0x7f0d02bf;

  @LayoutRes
  public static final int item_friend_card_tag_pool_edit = 0x7f0d02c0;

  @LayoutRes
  public static final int item_get_wx_social_card = 0x7f0d02c1;

  @LayoutRes
  public static final int item_gift_count_add = 0x7f0d02c2;

  @LayoutRes
  public static final int item_gift_count_show = 0x7f0d02c3;

  @LayoutRes
  public static final int item_gift_count_show_message = 0x7f0d02c4;

  @LayoutRes
  public static final int item_gift_group_layout = 0x7f0d02c5;

  @LayoutRes
  public static final int item_gift_list = 0x7f0d02c6;

  @LayoutRes
  public static final int item_gift_user = 0x7f0d02c7;

  /**
   * Index 711 (0x2c7). It follows item_gift_user (710) because after "item_gift" the names hold
   * '_' and 's', and '_' is lower.
   */
  @LayoutRes
  public static final int item_gifts = 0x7f0d02c8;

  @LayoutRes
  public static final int item_gifts_purchase = 0x7f0d02c9;

  @LayoutRes
  public static final int item_hand_raise_list_header = 0x7f0d02ca;

  @LayoutRes
  public static final int item_header_dating_square = 0x7f0d02cb;

  @LayoutRes
  public static final int item_interact_msg = 0x7f0d02cc;

  @LayoutRes
  public static final int item_invite_rule_text = 0x7f0d02cd;

  @LayoutRes
  public static final int item_is_channel_identity = 0x7f0d02ce;

  @LayoutRes
  public static final int item_is_channel_identity_list = 0x7f0d02cf;

  @LayoutRes
  public static final int item_is_channel_user = 0x7f0d02d0;

  @LayoutRes
  public static final int item_is_game_detail_group = 0x7f0d02d1;

  @LayoutRes
  public static final int item_is_game_detail_info = 0x7f0d02d2;

  @LayoutRes
  public static final int item_is_game_detail_user_mark = 0x7f0d02d3;

  @LayoutRes
  public static final int item_is_notification = 0x7f0d02d4;

  @LayoutRes
  public static final int item_is_switch_game_career_info = 0x7f0d02d5;

  @LayoutRes
  public static final int item_is_switch_game_career_list = 0x7f0d02d6;

  @LayoutRes
  public static final int item_island_channel_info = 0x7f0d02d7;

  @LayoutRes
  public static final int item_island_channel_info_subscribe = 0x7f0d02d8;

  @LayoutRes
  public static final int item_island_identit_edit = 0x7f0d02d9;

  @LayoutRes
  public static final int item_island_identit_edit_title = 0x7f0d02da;

  @LayoutRes
  public static final int item_island_permission_identit = 0x7f0d02db;

  @LayoutRes
  public static final int item_island_permission_overwrite = 0x7f0d02dc;

  @LayoutRes
  public static final int item_island_poap = 0x7f0d02dd;

  @LayoutRes
  public static final int item_island_select_template = 0x7f0d02de;

  @LayoutRes
  public static final int item_island_social_card = 0x7f0d02df;

  @LayoutRes
  public static final int item_island_statistics = 0x7f0d02e0;

  @LayoutRes
  public static final int item_island_statistics_group = 0x7f0d02e1;

  @LayoutRes
  public static final int item_island_statistics_head = 0x7f0d02e2;

  @LayoutRes
  public static final int item_letter = 0x7f0d02e3;

  @LayoutRes
  public static final int item_light_on_row = 0x7f0d02e4;

  @LayoutRes
  public static final int item_manager_guest_list = 0x7f0d02e5;

  @LayoutRes
  public static final int item_page_light_on = 0x7f0d02e6;

  @LayoutRes
  public static final int item_perf_stat = 0x7f0d02e7;

  @LayoutRes
  public static final int item_photo_image_edit = 0x7f0d02e8;

  /**
   * Index 745 (0x2e9). item_pic_one (746) and item_pickview_wheel (747) follow. "pic_" sorts
   * before "pick" because '_' is lower than 'k'.
   */
  @LayoutRes
  public static final int item_pic_more = 0x7f0d02e9;

  @LayoutRes
  public static final int item_pic_one = 0x7f0d02ea;

  @LayoutRes
  public static final int item_pickview_wheel = 0x7f0d02eb;

  @LayoutRes
  public static final int item_post_comment_detail_head = 0x7f0d02ec;

  @LayoutRes
  public static final int item_post_comment_reply = 0x7f0d02ed;

  @LayoutRes
  public static final int item_post_comment_top = 0x7f0d02ee;

  @LayoutRes
  public static final int item_post_content_more_img = 0x7f0d02ef;

  @LayoutRes
  public static final int item_post_content_not_found = 0x7f0d02f0;

  @LayoutRes
  public static final int item_post_content_not_sport = 0x7f0d02f1;

  @LayoutRes
  public static final int item_post_content_simplify_style = 0x7f0d02f2;

  @LayoutRes
  public static final int item_post_content_text_link = 0x7f0d02f3;

  @LayoutRes
  public static final int item_post_content_top = 0x7f0d02f4;

  @LayoutRes
  public static final int item_post_content_video = 0x7f0d02f5;

  @LayoutRes
  public static final int item_post_content_video_link = 0x7f0d02f6;

  @LayoutRes
  public static final int item_post_detail_empty = 0x7f0d02f7;

  @LayoutRes
  public static final int item_recharge_goods = 0x7f0d02f8;

  @LayoutRes
  public static final int item_red_packet_grab_user = 0x7f0d02f9;

  @LayoutRes
  public static final int item_rv_authorities = 0x7f0d02fa;

  @LayoutRes
  public static final int item_rv_island_recommend = 0x7f0d02fb;

  @LayoutRes
  public static final int item_rv_mine_wallet_manage = 0x7f0d02fc;

  @LayoutRes
  public static final int item_rv_nft_wall = 0x7f0d02fd;

  @LayoutRes
  public static final int item_rv_poap_details = 0x7f0d02fe;

  @LayoutRes
  public static final int item_rv_poap_mine_wall = 0x7f0d02ff;

  @LayoutRes
  public static final int item_rv_poap_services = 0x7f0d0300;

  @LayoutRes
  public static final int item_rv_poap_wall = 0x7f0d0301;

  @LayoutRes
  public static final int item_rv_reaction_layout = 0x7f0d0302;

  @LayoutRes
  public static final int item_rv_voice_channel_member = 0x7f0d0303;

  @LayoutRes
  public static final int item_rv_voice_free_mode_not_join_user = 0x7f0d0304;

  /**
   * Index 773 (0x305). Then come item_rv_wallet2 (774) and item_rv_wallet_bind_address (775),
   * since the digit '2' (0x32) sorts before '_' (0x5F).
   */
  @LayoutRes
  public static final int item_rv_wallet = 0x7f0d0305;

  @LayoutRes
  public static final int item_rv_wallet2 = 0x7f0d0306;

  @LayoutRes
  public static final int item_rv_wallet_bind_address = 0x7f0d0307;

  @LayoutRes
  public static final int item_select_text_pop = 0x7f0d0308;

  @LayoutRes
  public static final int item_setting_card_view = 0x7f0d0309;

  @LayoutRes
  public static final int item_share_basic_key_value = 0x7f0d030a;

  @LayoutRes
  public static final int item_share_friend_card_tag = 0x7f0d030b;

  @LayoutRes
  public static final int item_share_group_info = 0x7f0d030c;

  @LayoutRes
  public static final int item_share_poster_channel_subscribe = 0x7f0d030d;

  @LayoutRes
  public static final int item_share_poster_friends = 0x7f0d030e;

  @LayoutRes
  public static final int item_share_poster_friends_not_cover = 0x7f0d030f;

  @LayoutRes
  public static final int item_simple_menu = 0x7f0d0310;

  @LayoutRes
  public static final int item_square_item = 0x7f0d0311;

  @LayoutRes
  public static final int item_tab_dating_square = 0x7f0d0312;

  @LayoutRes
  public static final int item_tab_me_social_card = 0x7f0d0313;

  @LayoutRes
  public static final int item_tag_complain_type = 0x7f0d0314;

  @LayoutRes
  public static final int item_text_msg_simple = 0x7f0d0315;

  @LayoutRes
  public static final int item_text_picker = 0x7f0d0316;

  @LayoutRes
  public static final int item_user_audience = 0x7f0d0317;

  @LayoutRes
  public static final int item_user_channel_subscribe = 0x7f0d0318;

  @LayoutRes
  public static final int item_user_guests = 0x7f0d0319;

  @LayoutRes
  public static final int item_user_see_me = 0x7f0d031a;

  @LayoutRes
  public static final int item_user_talk_view = 0x7f0d031b;

  @LayoutRes
  public static final int item_voice_explore_question = 0x7f0d031c;

  @LayoutRes
  public static final int item_voice_mode_select_view = 0x7f0d031d;

  /**
   * Index 798 (0x31e). A field name equal to the bare word sorts ahead of every longer name that
   * starts with it, so the "layout_" names begin at 799.
   */
  @LayoutRes
  public static final int layout = 0x7f0d031e;

  @LayoutRes
  public static final int layout_artificial_channel = 0x7f0d031f;

  @LayoutRes
  public static final int layout_basepickerview = 0x7f0d0320;

  @LayoutRes
  public static final int layout_channel_mgr_header = 0x7f0d0321;

  /**
   * Index 802 (0x322) opens ten layout_chat_item_* names, 802 through 811. Within each kind,
   * "local" precedes "sender" because 'l' is lower than 's'.
   */
  @LayoutRes
  public static final int layout_chat_item_audio_local = 0x7f0d0322;

  @LayoutRes
  public static final int layout_chat_item_audio_sender = 0x7f0d0323;

  @LayoutRes
  public static final int layout_chat_item_friend_card_local = 0x7f0d0324;

  @LayoutRes
  public static final int layout_chat_item_friend_card_sender = 0x7f0d0325;

  @LayoutRes
  public static final int layout_chat_item_img_local = 0x7f0d0326;

  @LayoutRes
  public static final int layout_chat_item_img_sender = 0x7f0d0327;

  @LayoutRes
  public static final int layout_chat_item_system = 0x7f0d0328;

  @LayoutRes
  public static final int layout_chat_item_text_local = 0x7f0d0329;

  @LayoutRes
  public static final int layout_chat_item_text_sender = 0x7f0d032a;

  @LayoutRes
  public static final int layout_chat_item_time = 0x7f0d032b;

  @LayoutRes
  public static final int layout_date_range_picker = 0x7f0d032c;

  @LayoutRes
  public static final int layout_default_item_skeleton = 0x7f0d032d;

  @LayoutRes
  public static final int layout_gallery = 0x7f0d032e;

  /**
   * Index 815 (0x32f). loading_layout sits much later, at 838 (0x346), since the order follows the
   * first character and not shared words.
   */
  @LayoutRes
  public static final int layout_loading = 0x7f0d032f;

  @LayoutRes
  public static final int layout_main_tabs = 0x7f0d0330;

  @LayoutRes
  public static final int layout_shimmer = 0x7f0d0331;

  @LayoutRes
  public static final int layout_skeleton_channel_post = 0x7f0d0332;

  @LayoutRes
  public static final int layout_skeleton_channel_post_detail = 0x7f0d0333;

  @LayoutRes
  public static final int layout_skeleton_channel_text = 0x7f0d0334;

  @LayoutRes
  public static final int layout_skeleton_channel_voice = 0x7f0d0335;

  @LayoutRes
  public static final int layout_skeleton_island = 0x7f0d0336;

  @LayoutRes
  public static final int layout_skeleton_island_header = 0x7f0d0337;

  /**
   * Index 824 (0x338). The names that extend it with "_bottom", "_left", "_right", "_segment" and
   * "_top" take 825 through 829, in letter order.
   */
  @LayoutRes
  public static final int layout_tab = 0x7f0d0338;

  @LayoutRes
  public static final int layout_tab_bottom = 0x7f0d0339;

  @LayoutRes
  public static final int layout_tab_left = 0x7f0d033a;

  @LayoutRes
  public static final int layout_tab_right = 0x7f0d033b;

  @LayoutRes
  public static final int layout_tab_segment = 0x7f0d033c;

  @LayoutRes
  public static final int layout_tab_top = 0x7f0d033d;

  @LayoutRes
  public static final int layout_verified_step_1 = 0x7f0d033e;

  @LayoutRes
  public static final int layout_verified_step_2 = 0x7f0d033f;

  @LayoutRes
  public static final int live_comment_item = 0x7f0d0340;

  @LayoutRes
  public static final int live_popup_user_list = 0x7f0d0341;

  @LayoutRes
  public static final int live_popup_user_operate = 0x7f0d0342;

  @LayoutRes
  public static final int live_room_deputy_item = 0x7f0d0343;

  @LayoutRes
  public static final int live_room_share = 0x7f0d0344;

  @LayoutRes
  public static final int live_room_user_list_item = 0x7f0d0345;

  @LayoutRes
  public static final int loading_layout = 0x7f0d0346;

  /**
   * Index 839 (0x347). "m3_" precedes the "material_" names at 842 because '3' (0x33) is below
   * every lowercase letter.
   */
  @LayoutRes
  public static final int m3_alert_dialog = 0x7f0d0347;

  @LayoutRes
  public static final int m3_alert_dialog_actions = 0x7f0d0348;

  @LayoutRes
  public static final int m3_alert_dialog_title = 0x7f0d0349;

  @LayoutRes
  public static final int material_chip_input_combo = 0x7f0d034a;

  @LayoutRes
  public static final int material_clock_display = 0x7f0d034b;

  @LayoutRes
  public static final int material_clock_display_divider = 0x7f0d034c;

  @LayoutRes
  public static final int material_clock_period_toggle = 0x7f0d034d;

  @LayoutRes
  public static final int material_clock_period_toggle_land = 0x7f0d034e;

  @LayoutRes
  public static final int material_clockface_textview = 0x7f0d034f;

  @LayoutRes
  public static final int material_clockface_view = 0x7f0d0350;

  @LayoutRes
  public static final int material_radial_view_group = 0x7f0d0351;

  @LayoutRes
  public static final int material_textinput_timepicker = 0x7f0d0352;

  @LayoutRes
  public static final int material_time_chip = 0x7f0d0353;

  @LayoutRes
  public static final int material_time_input = 0x7f0d0354;

  @LayoutRes
  public static final int material_timepicker = 0x7f0d0355;

  @LayoutRes
  public static final int material_timepicker_dialog = 0x7f0d0356;

  @LayoutRes
  public static final int material_timepicker_textinput_display = 0x7f0d0357;

  /**
   * Index 856 (0x358). "md_" comes after "material_" and before "msgcard_" and "mtrl_" because the
   * second characters are ordered 'a' < 'd' < 's' < 't'.
   */
  @LayoutRes
  public static final int md_dialog_base = 0x7f0d0358;

  @LayoutRes
  public static final int md_dialog_stub_buttons = 0x7f0d0359;

  @LayoutRes
  public static final int md_dialog_stub_message = 0x7f0d035a;

  @LayoutRes
  public static final int md_dialog_stub_recyclerview = 0x7f0d035b;

  @LayoutRes
  public static final int md_dialog_stub_scrollview = 0x7f0d035c;

  @LayoutRes
  public static final int md_dialog_stub_title = 0x7f0d035d;

  @LayoutRes
  public static final int md_listitem = 0x7f0d035e;

  @LayoutRes
  public static final int md_listitem_multichoice = 0x7f0d035f;

  @LayoutRes
  public static final int md_listitem_singlechoice = 0x7f0d0360;

  @LayoutRes
  public static final int msgcard_accessory_left = 0x7f0d0361;

  @LayoutRes
  public static final int msgcard_accessory_right = 0x7f0d0362;

  @LayoutRes
  public static final int msgcard_paragraph = 0x7f0d0363;

  @LayoutRes
  public static final int msgcard_paragraph_item = 0x7f0d0364;

  @LayoutRes
  public static final int mtrl_alert_dialog = 0x7f0d0365;

  @LayoutRes
  public static final int mtrl_alert_dialog_actions = 0x7f0d0366;

  @LayoutRes
  public static final int mtrl_alert_dialog_title = 0x7f0d0367;

  @LayoutRes
  public static final int mtrl_alert_select_dialog_item = 0x7f0d0368;

  @LayoutRes
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d0369;

  @LayoutRes
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d036a;

  /**
   * Index 875 (0x36b). mtrl_calendar_day_of_week (876) precedes mtrl_calendar_days_of_week (877)
   * because after "day" the names hold '_' and 's'.
   */
  @LayoutRes
  public static final int mtrl_calendar_day = 0x7f0d036b;

  @LayoutRes
  public static final int mtrl_calendar_day_of_week = 0x7f0d036c;

  @LayoutRes
  public static final int mtrl_calendar_days_of_week = 0x7f0d036d;

  @LayoutRes
  public static final int mtrl_calendar_horizontal = 0x7f0d036e;

  @LayoutRes
  public static final int mtrl_calendar_month = 0x7f0d036f;

  @LayoutRes
  public static final int mtrl_calendar_month_labeled = 0x7f0d0370;

  @LayoutRes
  public static final int mtrl_calendar_month_navigation = 0x7f0d0371;

  @LayoutRes
  public static final int mtrl_calendar_months = 0x7f0d0372;

  @LayoutRes
  public static final int mtrl_calendar_vertical = 0x7f0d0373;

  @LayoutRes
  public static final int mtrl_calendar_year = 0x7f0d0374;

  @LayoutRes
  public static final int mtrl_layout_snackbar = 0x7f0d0375;

  @LayoutRes
  public static final int mtrl_layout_snackbar_include = 0x7f0d0376;

  @LayoutRes
  public static final int mtrl_navigation_rail_item = 0x7f0d0377;

  @LayoutRes
  public static final int mtrl_picker_actions = 0x7f0d0378;

  @LayoutRes
  public static final int mtrl_picker_dialog = 0x7f0d0379;

  @LayoutRes
  public static final int mtrl_picker_fullscreen = 0x7f0d037a;

  @LayoutRes
  public static final int mtrl_picker_header_dialog = 0x7f0d037b;

  @LayoutRes
  public static final int mtrl_picker_header_fullscreen = 0x7f0d037c;

  @LayoutRes
  public static final int mtrl_picker_header_selection_text = 0x7f0d037d;

  @LayoutRes
  public static final int mtrl_picker_header_title_text = 0x7f0d037e;

  @LayoutRes
  public static final int mtrl_picker_header_toggle = 0x7f0d037f;

  @LayoutRes
  public static final int mtrl_picker_text_input_date = 0x7f0d0380;

  @LayoutRes
  public static final int mtrl_picker_text_input_date_range = 0x7f0d0381;

  /**
   * Index 898 (0x382). notify_is_live_voice (913) follows all "notification_" names because
   * "notifi" and "notify" differ at 'i' (0x69) versus 'y' (0x79).
   */
  @LayoutRes
  public static final int notification_action = 0x7f0d0382;

  @LayoutRes
  public static final int notification_action_tombstone = 0x7f0d0383;

  @LayoutRes
  public static final int notification_media_action = 0x7f0d0384;

  @LayoutRes
  public static final int notification_media_cancel_action = 0x7f0d0385;

  @LayoutRes
  public static final int notification_template_big_media = 0x7f0d0386;

  @LayoutRes
  public static final int notification_template_big_media_custom = 0x7f0d0387;

  @LayoutRes
  public static final int notification_template_big_media_narrow = 0x7f0d0388;

  @LayoutRes
  public static final int notification_template_big_media_narrow_custom = 0x7f0d0389;

  @LayoutRes
  public static final int notification_template_custom_big = 0x7f0d038a;

  @LayoutRes
  public static final int notification_template_icon_group = 0x7f0d038b;

  @LayoutRes
  public static final int notification_template_lines_media = 0x7f0d038c;

  @LayoutRes
  public static final int notification_template_media = 0x7f0d038d;

  @LayoutRes
  public static final int notification_template_media_custom = 0x7f0d038e;

  @LayoutRes
  public static final int notification_template_part_chronometer = 0x7f0d038f;

  @LayoutRes
  public static final int notification_template_part_time = 0x7f0d0390;

  @LayoutRes
  public static final int notify_is_live_voice = 0x7f0d0391;

  @LayoutRes
  public static final int notify_live_voice = 0x7f0d0392;

  @LayoutRes
  public static final int ocr_section_layout_action_bar = 0x7f0d0393;

  @LayoutRes
  public static final int ocr_section_layout_idcard_infos = 0x7f0d0394;

  @LayoutRes
  public static final int ocr_section_layout_identity_error = 0x7f0d0395;

  @LayoutRes
  public static final int ocr_section_layout_identity_net_error = 0x7f0d0396;

  @LayoutRes
  public static final int ocr_section_layout_loading = 0x7f0d0397;

  @LayoutRes
  public static final int ocr_section_layout_photo = 0x7f0d0398;

  @LayoutRes
  public static final int ocr_section_layout_stage = 0x7f0d0399;

  @LayoutRes
  public static final int ocr_section_take_photo_require = 0x7f0d039a;

  @LayoutRes
  public static final int password_show_hide_view = 0x7f0d039b;

  /**
   * Index 924 (0x39c). The picture_* names start at 926 because "picker" and "pictur" differ at
   * 'k' versus 't'.
   */
  @LayoutRes
  public static final int pickerview_options = 0x7f0d039c;

  @LayoutRes
  public static final int pickerview_time = 0x7f0d039d;

  @LayoutRes
  public static final int picture_activity_external_preview = 0x7f0d039e;

  @LayoutRes
  public static final int picture_activity_video_play = 0x7f0d039f;

  @LayoutRes
  public static final int picture_album_folder_item = 0x7f0d03a0;

  @LayoutRes
  public static final int picture_alert_dialog = 0x7f0d03a1;

  @LayoutRes
  public static final int picture_audio_dialog = 0x7f0d03a2;

  @LayoutRes
  public static final int picture_bottom_bar = 0x7f0d03a3;

  @LayoutRes
  public static final int picture_camera_view = 0x7f0d03a4;

  @LayoutRes
  public static final int picture_dialog_camera_selected = 0x7f0d03a5;

  @LayoutRes
  public static final int picture_empty = 0x7f0d03a6;

  @LayoutRes
  public static final int picture_image_grid_item = 0x7f0d03a7;

  @LayoutRes
  public static final int picture_image_preview = 0x7f0d03a8;

  @LayoutRes
  public static final int picture_item_camera = 0x7f0d03a9;

  @LayoutRes
  public static final int picture_new_bottom_bar = 0x7f0d03aa;

  @LayoutRes
  public static final int picture_new_title_bar = 0x7f0d03ab;

  @LayoutRes
  public static final int picture_play_audio = 0x7f0d03ac;

  @LayoutRes
  public static final int picture_preview = 0x7f0d03ad;

  @LayoutRes
  public static final int picture_prompt_dialog = 0x7f0d03ae;

  @LayoutRes
  public static final int picture_selector = 0x7f0d03af;

  @LayoutRes
  public static final int picture_title_bar = 0x7f0d03b0;

  @LayoutRes
  public static final int picture_wechat_preview_gallery = 0x7f0d03b1;

  @LayoutRes
  public static final int picture_wechat_style_preview = 0x7f0d03b2;

  @LayoutRes
  public static final int picture_wechat_style_selector = 0x7f0d03b3;

  @LayoutRes
  public static final int picture_wind_base_dialog = 0x7f0d03b4;

  @LayoutRes
  public static final int picture_window_folder = 0x7f0d03b5;

  @LayoutRes
  public static final int poap_detail_common_attr = 0x7f0d03b6;

  /**
   * Index 951 (0x3b7). The "pop_" names run to 956, before the "popup_" names from 957, since '_'
   * sorts below 'u'.
   */
  @LayoutRes
  public static final int pop_channel_invite_tips = 0x7f0d03b7;

  @LayoutRes
  public static final int pop_flow_tips_dark = 0x7f0d03b8;

  @LayoutRes
  public static final int pop_official_verify = 0x7f0d03b9;

  @LayoutRes
  public static final int pop_operate = 0x7f0d03ba;

  @LayoutRes
  public static final int pop_top_right_tips = 0x7f0d03bb;

  @LayoutRes
  public static final int pop_wait_wettlement_mileage_tips = 0x7f0d03bc;

  @LayoutRes
  public static final int popup_base_dialog = 0x7f0d03bd;

  @LayoutRes
  public static final int popup_bottom_menu = 0x7f0d03be;

  @LayoutRes
  public static final int popup_cmt_menu = 0x7f0d03bf;

  @LayoutRes
  public static final int popup_common_tips = 0x7f0d03c0;

  @LayoutRes
  public static final int popup_home_live_confirm = 0x7f0d03c1;

  @LayoutRes
  public static final int popup_input_comment = 0x7f0d03c2;

  @LayoutRes
  public static final int popup_live_input_psw = 0x7f0d03c3;

  @LayoutRes
  public static final int popup_square_live_create = 0x7f0d03c4;

  /**
   * Index 965 (0x3c5). It follows popup_square_live_create (964) because after "popup" the names
   * hold 'w' and '_', and '_' is lower.
   */
  @LayoutRes
  public static final int popupwindow_time = 0x7f0d03c5;

  @LayoutRes
  public static final int post_sort_button_layout = 0x7f0d03c6;

  @LayoutRes
  public static final int reaction_hotflowlayout_tv = 0x7f0d03c7;

  /**
   * Index 968 (0x3c8). The "_select" extension takes 969, and rv_item_group_selection_view follows
   * at 970, since "auth" precedes "group".
   */
  @LayoutRes
  public static final int rv_item_auth_view = 0x7f0d03c8;

  @LayoutRes
  public static final int rv_item_auth_view_select = 0x7f0d03c9;

  @LayoutRes
  public static final int rv_item_group_selection_view = 0x7f0d03ca;

  @LayoutRes
  public static final int rv_item_punishment_publicity = 0x7f0d03cb;

  @LayoutRes
  public static final int rv_item_selection_view = 0x7f0d03cc;

  @LayoutRes
  public static final int select_dialog_item_material = 0x7f0d03cd;

  @LayoutRes
  public static final int select_dialog_multichoice_material = 0x7f0d03ce;

  @LayoutRes
  public static final int select_dialog_singlechoice_material = 0x7f0d03cf;

  @LayoutRes
  public static final int service_download_progress = 0x7f0d03d0;

  @LayoutRes
  public static final int sh_default_progress_layout = 0x7f0d03d1;

  /**
   * Index 978 (0x3d2). The "_v2" extension takes 979, and sh_layout_preview follows at 980.
   */
  @LayoutRes
  public static final int sh_item_photoview = 0x7f0d03d2;

  @LayoutRes
  public static final int sh_item_photoview_v2 = 0x7f0d03d3;

  @LayoutRes
  public static final int sh_layout_preview = 0x7f0d03d4;

  @LayoutRes
  public static final int support_simple_spinner_dropdown_item = 0x7f0d03d5;

  @LayoutRes
  public static final int swipeback_layout = 0x7f0d03d6;

  @LayoutRes
  public static final int tag_flow_item_img = 0x7f0d03d7;

  @LayoutRes
  public static final int tag_flow_item_poap_detail_role = 0x7f0d03d8;

  /**
   * Index 985 (0x3d9) begins the "test_" names, which occupy 985 through 994.
   */
  @LayoutRes
  public static final int test_action_chip = 0x7f0d03d9;

  @LayoutRes
  public static final int test_chip_zero_corner_radius = 0x7f0d03da;

  @LayoutRes
  public static final int test_design_checkbox = 0x7f0d03db;

  @LayoutRes
  public static final int test_design_radiobutton = 0x7f0d03dc;

  @LayoutRes
  public static final int test_navigation_bar_item_layout = 0x7f0d03dd;

  @LayoutRes
  public static final int test_reflow_chipgroup = 0x7f0d03de;

  @LayoutRes
  public static final int test_toolbar = 0x7f0d03df;

  @LayoutRes
  public static final int test_toolbar_custom_background = 0x7f0d03e0;

  @LayoutRes
  public static final int test_toolbar_elevation = 0x7f0d03e1;

  @LayoutRes
  public static final int test_toolbar_surface = 0x7f0d03e2;

  /**
   * Index 995 (0x3e3). "text_" follows "test_" because at the third character 's' precedes 'x'.
   */
  @LayoutRes
  public static final int text_view_with_line_height_from_appearance = 0x7f0d03e3;

  @LayoutRes
  public static final int text_view_with_line_height_from_layout = 0x7f0d03e4;

  @LayoutRes
  public static final int text_view_with_line_height_from_style = 0x7f0d03e5;

  @LayoutRes
  public static final int text_view_with_theme_line_height = 0x7f0d03e6;

  @LayoutRes
  public static final int text_view_without_line_height = 0x7f0d03e7;

  /**
   * Index 1000 (0x3e8). The value 0x7f0d03e8 is 2131559400.
   */
  @LayoutRes
  public static final int toast_layout = 0x7f0d03e8;

  /**
   * Index 1001 (0x3e9). The bare name sorts first among the 16 toolbar names, which run to 1016.
   */
  @LayoutRes
  public static final int toolbar = 0x7f0d03e9;

  @LayoutRes
  public static final int toolbar_action = 0x7f0d03ea;

  @LayoutRes
  public static final int toolbar_action_image = 0x7f0d03eb;

  @LayoutRes
  public static final int toolbar_dodo = 0x7f0d03ec;

  @LayoutRes
  public static final int toolbar_dodo_custom = 0x7f0d03ed;

  @LayoutRes
  public static final int toolbar_dodo_web = 0x7f0d03ee;

  @LayoutRes
  public static final int toolbar_island = 0x7f0d03ef;

  @LayoutRes
  public static final int toolbar_island_channel = 0x7f0d03f0;

  @LayoutRes
  public static final int toolbar_island_channel_post = 0x7f0d03f1;

  @LayoutRes
  public static final int toolbar_island_home = 0x7f0d03f2;

  @LayoutRes
  public static final int toolbar_island_old = 0x7f0d03f3;

  @LayoutRes
  public static final int toolbar_island_transparent = 0x7f0d03f4;

  @LayoutRes
  public static final int toolbar_old = 0x7f0d03f5;

  @LayoutRes
  public static final int toolbar_post_search = 0x7f0d03f6;

  @LayoutRes
  public static final int toolbar_two_tier_title = 0x7f0d03f7;

  @LayoutRes
  public static final int toolbar_web_page_white = 0x7f0d03f8;

  @LayoutRes
  public static final int ucrop_activity_photobox = 0x7f0d03f9;

  @LayoutRes
  public static final int ucrop_aspect_ratio = 0x7f0d03fa;

  @LayoutRes
  public static final int ucrop_controls = 0x7f0d03fb;

  @LayoutRes
  public static final int ucrop_layout_rotate_wheel = 0x7f0d03fc;

  @LayoutRes
  public static final int ucrop_layout_scale_wheel = 0x7f0d03fd;

  @LayoutRes
  public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0d03fe;

  @LayoutRes
  public static final int ucrop_view = 0x7f0d03ff;

  /**
   * Index 1024 (0x400). The value 0x7f0d0400 is 2131559424, and from here the entry index needs
   * three hex digits.
   */
  @LayoutRes
  public static final int user_reaction_list_item = 0x7f0d0400;

  @LayoutRes
  public static final int utils_toast_view = 0x7f0d0401;

  /**
   * Index 1026 (0x402). The "video_" names continue to 1036 and precede "view_" because at the
   * third character 'd' is lower than 'e'.
   */
  @LayoutRes
  public static final int video_brightness = 0x7f0d0402;

  @LayoutRes
  public static final int video_item_switch = 0x7f0d0403;

  @LayoutRes
  public static final int video_layout_ad = 0x7f0d0404;

  @LayoutRes
  public static final int video_layout_custom = 0x7f0d0405;

  @LayoutRes
  public static final int video_layout_normal = 0x7f0d0406;

  @LayoutRes
  public static final int video_layout_sample_ad = 0x7f0d0407;

  @LayoutRes
  public static final int video_layout_standard = 0x7f0d0408;

  @LayoutRes
  public static final int video_progress_dialog = 0x7f0d0409;

  @LayoutRes
  public static final int video_simple_player = 0x7f0d040a;

  @LayoutRes
  public static final int video_switch_dialog = 0x7f0d040b;

  @LayoutRes
  public static final int video_volume_dialog = 0x7f0d040c;

  /**
   * Index 1037 (0x40d) opens the "view_" names. view_user_avatar at 1065 closes them.
   */
  @LayoutRes
  public static final int view_basic_key_value = 0x7f0d040d;

  @LayoutRes
  public static final int view_birthday_select = 0x7f0d040e;

  @LayoutRes
  public static final int view_chat_friend_card_msg = 0x7f0d040f;

  @LayoutRes
  public static final int view_conversation_empty = 0x7f0d0410;

  /**
   * Index 1041 (0x411) begins fifteen view_friend_card_* names, 1041 through 1055. The "desc" and
   * "desc_list" pair follows the usual rule that a prefix comes first.
   */
  @LayoutRes
  public static final int view_friend_card_basic = 0x7f0d0411;

  @LayoutRes
  public static final int view_friend_card_desc = 0x7f0d0412;

  @LayoutRes
  public static final int view_friend_card_desc_list = 0x7f0d0413;

  @LayoutRes
  public static final int view_friend_card_info_empty = 0x7f0d0414;

  @LayoutRes
  public static final int view_friend_card_info_title = 0x7f0d0415;

  @LayoutRes
  public static final int view_friend_card_lock = 0x7f0d0416;

  @LayoutRes
  public static final int view_friend_card_photo_wall = 0x7f0d0417;

  @LayoutRes
  public static final int view_friend_card_proprietary_info = 0x7f0d0418;

  @LayoutRes
  public static final int view_friend_card_remarks = 0x7f0d0419;

  @LayoutRes
  public static final int view_friend_card_simple = 0x7f0d041a;

  @LayoutRes
  public static final int view_friend_card_supplement_tag = 0x7f0d041b;

  @LayoutRes
  public static final int view_friend_card_tag = 0x7f0d041c;

  @LayoutRes
  public static final int view_friend_card_tag_list = 0x7f0d041d;

  @LayoutRes
  public static final int view_friend_card_verify_info = 0x7f0d041e;

  @LayoutRes
  public static final int view_friend_card_wechat = 0x7f0d041f;

  @LayoutRes
  public static final int view_handle_balance = 0x7f0d0420;

  @LayoutRes
  public static final int view_handle_island = 0x7f0d0421;

  @LayoutRes
  public static final int view_home_navigation_bottom = 0x7f0d0422;

  @LayoutRes
  public static final int view_include_text_create = 0x7f0d0423;

  @LayoutRes
  public static final int view_include_voice_create = 0x7f0d0424;

  @LayoutRes
  public static final int view_job_trade_select = 0x7f0d0425;

  @LayoutRes
  public static final int view_pair_text = 0x7f0d0426;

  @LayoutRes
  public static final int view_place_select = 0x7f0d0427;

  @LayoutRes
  public static final int view_uniform_text = 0x7f0d0428;

  @LayoutRes
  public static final int view_user_avatar = 0x7f0d0429;

  /**
   * Index 1066 (0x42a). "voice_" comes after "view_" because at the second character 'o' follows
   * 'i'.
   */
  @LayoutRes
  public static final int voice_channel_bottom_menu_view = 0x7f0d042a;

  @LayoutRes
  public static final int voice_channel_fragment = 0x7f0d042b;

  @LayoutRes
  public static final int voice_channel_right_entrance_view = 0x7f0d042c;

  @LayoutRes
  public static final int voice_channel_top_status = 0x7f0d042d;

  @LayoutRes
  public static final int voice_free_mode_not_join_user_list_view = 0x7f0d042e;

  @LayoutRes
  public static final int voice_not_joined_island_view = 0x7f0d042f;

  @LayoutRes
  public static final int voice_not_joined_voice_channel_view = 0x7f0d0430;

  @LayoutRes
  public static final int voice_text_channel_show_tips = 0x7f0d0431;

  /**
   * Index 1074 (0x432). The "_item" name at 1075 extends it, and widget_gradient_tab_layout_item
   * follows at 1076.
   */
  @LayoutRes
  public static final int widget_custom_tab_layout = 0x7f0d0432;

  @LayoutRes
  public static final int widget_custom_tab_layout_item = 0x7f0d0433;

  @LayoutRes
  public static final int widget_gradient_tab_layout_item = 0x7f0d0434;

  @LayoutRes
  public static final int widget_number_input = 0x7f0d0435;

  @LayoutRes
  public static final int widget_password_input_view = 0x7f0d0436;

  /**
   * Index 1079 (0x437). Its "_login" extension takes 1080, the last of the "widget_" names.
   */
  @LayoutRes
  public static final int widget_phone_number_input_view = 0x7f0d0437;

  @LayoutRes
  public static final int widget_phone_number_input_view_login = 0x7f0d0438;

  /**
   * Index 1081 (0x439). Names starting with 'x', 'y' and 'z' fill the last four ids, 1081 through
   * 1084.
   */
  @LayoutRes
  public static final int x_recycler_view_item = 0x7f0d0439;

  @LayoutRes
  public static final int x_recycler_view_load_more = 0x7f0d043a;

  @LayoutRes
  public static final int youth_mode_restrictions_page = 0x7f0d043b;

  /**
   * Index 1084 (0x43c) is the highest. Counting entry 0, that makes 1085 layout ids, and the full
   * value 0x7f0d043c is 2131559484.
   */
  @LayoutRes
  public static final int zxl_capture = 0x7f0d043c;

  /**
   * The private constructor keeps other classes from creating instances, and because the class is
   * final no subclass can add a constructor of its own. All use goes through the static fields.
   * Each field is a static final int set from a constant expression, so javac copies its value
   * into every class that reads it. A changed id here therefore reaches those classes only after
   * they are recompiled. The same property lets these fields serve as case labels in a switch.
   */
  private R$layout() {
  }
}
