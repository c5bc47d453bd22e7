/*
 * Maps style names to fixed int identifiers, one public static final int field per style, theme,
 * text appearance or animation style, on a final class whose only constructor is private. There is
 * no method, no mutable state and no call order: other code reads a field such as R$style.AppTheme
 * and passes the number to whatever call expects a style identifier. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it at compile time, and a changed
 * literal reaches a caller only once that caller is compiled again. The 1254 fields take values
 * from 0x7f130000 to 0x7f1304e5, and the order they are declared in does not match their numeric
 * order.
 */
package com.seldetia.app;

/** @noinspection ALL*/
public final class R$style {
    /**
     * Lowest value in the class, 0x7f130000, which is 2131951616 in decimal. Every other field is
     * this number plus an offset between 1 and 0x4e5 (1253, reached by
     * video_vertical_progressBar). Every value shown starts with the same upper half, 0x7f13, so
     * all of them fall between 2131951616 and 2131952869 and are positive ints. Comparing them
     * with == or with ordinary int ordering needs no sign handling.
     */
    public static final int AVLoadingIndicatorView = 0x7f130000;
    /**
     * The _Large and _Small variants sit at offsets 1 and 2 from the base AVLoadingIndicatorView
     * value (2131951617 and 2131951618). Callers should still name each field rather than add 1 or
     * 2 to the base, because nothing in the class ties the variants to fixed spacing.
     */
    public static final int AVLoadingIndicatorView_Large = 0x7f130001;
    public static final int AVLoadingIndicatorView_Small = 0x7f130002;
    /**
     * The seven Ac-prefixed styles run without gaps from 0x7f130003 to 0x7f130009, which is
     * 2131951619 to 2131951625 in decimal (9 - 3 + 1 = 7 values).
     */
    public static final int AcCommentReply = 0x7f130003;
    public static final int AcHbDetailBtn = 0x7f130004;
    public static final int AcMarketInput = 0x7f130005;
    public static final int AcMarketLabelText = 0x7f130006;
    public static final int AcMarketLabelTipsText = 0x7f130007;
    public static final int AcNormalText = 0x7f130008;
    public static final int AcTipsText = 0x7f130009;
    /**
     * AccountManagerItemStyle takes offset 0x0a, the value just after AcTipsText (0x09). In this
     * part of the class the values still rise one step per declared field.
     */
    public static final int AccountManagerItemStyle = 0x7f13000a;
    /**
     * ActTheme_Base, ActTheme_SwipeBack and ActTheme_SwipeBack_NoAnimation are 0x7f13000b,
     * 0x7f13000c and 0x7f13000d. These fields are constant expressions, so Java accepts them as
     * switch case labels. Two labels holding the same number would not compile.
     */
    public static final int ActTheme_Base = 0x7f13000b;
    public static final int ActTheme_SwipeBack = 0x7f13000c;
    public static final int ActTheme_SwipeBack_NoAnimation = 0x7f13000d;
    /**
     * ActivityDialogStyle (0x0e) and ActivityDialogStyle_Animation (0x0f) are separate numbers.
     * Passing the base one where the _Animation one is expected does not fail at compile time,
     * since both are plain ints.
     */
    public static final int ActivityDialogStyle = 0x7f13000e;
    public static final int ActivityDialogStyle_Animation = 0x7f13000f;
    /**
     * ActivityTranslucent (0x7f130010) and Translucent_Activity, declared much further down
     * (0x7f130357), differ by 0x347, which is 839. The names hold the same words in a different
     * order, so check the exact field name before using either.
     */
    public static final int ActivityTranslucent = 0x7f130010;
    /**
     * AlertDialog_AppCompat and its _Light variant are 0x11 and 0x12. The
     * Base_AlertDialog_AppCompat pair a few fields down uses 0x1c and 0x1d, so each of the four
     * names has its own value.
     */
    public static final int AlertDialog_AppCompat = 0x7f130011;
    public static final int AlertDialog_AppCompat_Light = 0x7f130012;
    public static final int AndroidThemeColorAccentYellow = 0x7f130013;
    public static final int AnimLeft = 0x7f130014;
    /**
     * The five Animation_ fields take 0x15 through 0x19 in order.
     * Animation_MaterialComponents_BottomSheetDialog is 0x7f130019, which is 2131951641.
     */
    public static final int Animation_AppCompat_Dialog = 0x7f130015;
    public static final int Animation_AppCompat_DropDownUp = 0x7f130016;
    public static final int Animation_AppCompat_Tooltip = 0x7f130017;
    public static final int Animation_Design_BottomSheetDialog = 0x7f130018;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f130019;
    /**
     * AppBaseTheme (0x1a) and AppTheme (0x1b) come just before the Base_ block. That block starts
     * at 0x1c with Base_AlertDialog_AppCompat.
     */
    public static final int AppBaseTheme = 0x7f13001a;
    public static final int AppTheme = 0x7f13001b;
    /**
     * The Base_-prefixed fields that follow cover 0x1c through 0x125 with no number skipped: 0x125
     * - 0x1c + 1 = 266 values. Base_Translucent is declared among them but holds 0x128, outside
     * that run.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f13001c;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f13001d;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f13001e;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f13001f;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f130020;
    public static final int Base_CardView = 0x7f130021;
    /**
     * Declared before Base_DialogWindowTitle_AppCompat but numbered one above it: 0x23 against
     * 0x22. This is the first place where the source order and the numeric order disagree.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f130023;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f130022;
    /**
     * The three Base_MaterialAlertDialog_MaterialComponents_Title_ fields run 0x24 (Icon), 0x25
     * (Panel) and 0x26 (Text), in the same order as declared.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f130024;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f130025;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f130026;
    /**
     * The Base_TextAppearance_ fields span 0x27 to 0x5f, which is 0x5f - 0x27 + 1 = 57 consecutive
     * values. Their declared order matches the numeric order throughout.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f130027;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f130028;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f130029;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f13002a;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f13002b;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f13002c;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f13002d;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f13002e;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f13002f;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f130030;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f130031;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f130032;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f130033;
    /**
     * The Light_Widget_PopupMenu pair (0x34, 0x35) sits inside the Base_TextAppearance_AppCompat
     * run. The Widget_PopupMenu_Large and _Small fields without Light are 0x50 and 0x51, and the
     * four numbers do not stand in for one another.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f130034;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f130035;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f130036;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f130037;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f130038;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f130039;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f13003a;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f13003b;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f13003c;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f13003d;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f13003e;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f13003f;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f130040;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f130041;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f130042;
    /**
     * The Widget_ActionBar and Widget_ActionMode text appearances take 0x43 through 0x49. Each
     * Inverse variant is the value right after its plain form, for example Subtitle 0x44 and
     * Subtitle_Inverse 0x45.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f130043;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f130044;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f130045;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f130046;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f130047;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f130048;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f130049;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f13004a;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f13004b;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f13004c;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f13004d;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f13004e;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f13004f;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f130050;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f130051;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f130052;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f130053;
    /**
     * The five Base_TextAppearance_Material3_ fields are 0x54 to 0x58. The similarly named
     * TextAppearance_Material3_LabelLarge further down is 0x7f13026b, a separate field with a
     * different value.
     */
    public static final int Base_TextAppearance_Material3_LabelLarge = 0x7f130054;
    public static final int Base_TextAppearance_Material3_LabelMedium = 0x7f130055;
    public static final int Base_TextAppearance_Material3_LabelSmall = 0x7f130056;
    public static final int Base_TextAppearance_Material3_TitleMedium = 0x7f130057;
    public static final int Base_TextAppearance_Material3_TitleSmall = 0x7f130058;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f130059;
    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f13005a;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f13005b;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f13005c;
    /**
     * The last three Base_TextAppearance_ fields end at 0x5f. The next number, 0x60, belongs to
     * Base_Theme_AppCompat, which is declared below the Base_ThemeOverlay_ group.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f13005d;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f13005e;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f13005f;
    /**
     * The Base_ThemeOverlay_ group is declared ahead of Base_Theme_ but numbered after it.
     * Base_ThemeOverlay_AppCompat is 0x7f130088, one above Base_Theme_NoActionBar (0x7f130087).
     * Code that assumes the first declared field has the smallest value gets this wrong.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f130088;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f130089;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f13008a;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f13008b;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f13008c;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f13008d;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f13008e;
    /**
     * The Material3 overlays 0x8f to 0x92 and the MaterialComponents overlays 0x93 to 0x97
     * together close the 16-value Base_ThemeOverlay_ run: 0x97 - 0x88 + 1 = 16.
     */
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7f13008f;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7f130090;
    public static final int Base_ThemeOverlay_Material3_Dialog = 0x7f130091;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x7f130092;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f130093;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130094;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f130095;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f130096;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f130097;
    /**
     * Base_Theme_ covers 0x60 to 0x87, which is 0x87 - 0x60 + 1 = 40 values. It is the block that,
     * numerically, comes before the Base_ThemeOverlay_ fields above it.
     */
    public static final int Base_Theme_AppCompat = 0x7f130060;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f130061;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f130062;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge is 0x66, but it is declared ahead of Dialog_Alert
     * (0x63), Dialog_FixedSize (0x64) and Dialog_MinWidth (0x65). Within this family the numbers
     * take the Dialog_ variants first, then DialogWhenLarge.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f130066;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f130063;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f130064;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f130065;
    public static final int Base_Theme_AppCompat_Light = 0x7f130067;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f130068;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f130069;
    /**
     * The Light family keeps the same numeric pattern. Dialog is 0x69, the three Dialog_ variants
     * are 0x6a to 0x6c, and DialogWhenLarge comes last at 0x6d even though it is declared second.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f13006d;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f13006a;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f13006b;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f13006c;
    /**
     * The Material3 Dark and Light base themes take six consecutive values, 0x6e to 0x73, with
     * Dark first in both the numbers and the declarations.
     */
    public static final int Base_Theme_Material3_Dark = 0x7f13006e;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7f13006f;
    public static final int Base_Theme_Material3_Dark_Dialog = 0x7f130070;
    public static final int Base_Theme_Material3_Light = 0x7f130071;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x7f130072;
    public static final int Base_Theme_Material3_Light_Dialog = 0x7f130073;
    public static final int Base_Theme_MaterialComponents = 0x7f130074;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f130075;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f130076;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f130077;
    /**
     * Base_Theme_MaterialComponents_DialogWhenLarge is 0x7c, four above Dialog_Alert (0x78). It is
     * the same pattern as the AppCompat family, shifted by 0x16: 0x66 + 0x16 = 0x7c.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f13007c;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f130078;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f130079;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f13007a;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f13007b;
    public static final int Base_Theme_MaterialComponents_Light = 0x7f13007d;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f13007e;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f13007f;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130080;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f130081;
    /**
     * The Light MaterialComponents DialogWhenLarge is 0x86, after Dialog_MinWidth at 0x85.
     * Base_Theme_NoActionBar then closes the Base_Theme_ range at 0x87.
     */
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f130086;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f130082;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f130083;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f130084;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f130085;
    public static final int Base_Theme_NoActionBar = 0x7f130087;
    /**
     * Base_Translucent is 0x7f130128, far from the neighbouring Base_Theme_ and Base_V14_ numbers.
     * It fills the gap between BaseDialogFragment (0x127) and BottomSheetDialogStyle (0x129),
     * which are declared much further down.
     */
    public static final int Base_Translucent = 0x7f130128;
    /**
     * The five Base_V14_ThemeOverlay_ fields are 0xa7 to 0xab and come after all fifteen
     * Base_V14_Theme_ fields (0x98 to 0xa6), although they are declared first.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1300a7;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1300a8;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f1300a9;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1300aa;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1300ab;
    /**
     * The Base_V14_Theme_ fields run from 0x98 to 0xa6: 0xa6 - 0x98 + 1 = 15 values, in declared
     * order.
     */
    public static final int Base_V14_Theme_Material3_Dark = 0x7f130098;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7f130099;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x7f13009a;
    public static final int Base_V14_Theme_Material3_Light = 0x7f13009b;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7f13009c;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 0x7f13009d;
    public static final int Base_V14_Theme_MaterialComponents = 0x7f13009e;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f13009f;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f1300a0;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f1300a1;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f1300a2;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f1300a3;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1300a4;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f1300a5;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1300a6;
    /**
     * The Base_V21_ThemeOverlay_ trio is 0xb4 to 0xb6, above the eight Base_V21_Theme_ fields
     * (0xac to 0xb3) that are declared after it.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1300b4;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1300b5;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1300b6;
    /**
     * The eight Base_V21_Theme_ values run from 0xac to 0xb3. Each Dialog form is the value right
     * after its non-Dialog form, for example 0xac and 0xad.
     */
    public static final int Base_V21_Theme_AppCompat = 0x7f1300ac;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f1300ad;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f1300ae;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f1300af;
    public static final int Base_V21_Theme_MaterialComponents = 0x7f1300b0;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f1300b1;
    public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f1300b2;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f1300b3;
    /**
     * Base_V22 (0xb7, 0xb8) and Base_V23 (0xb9, 0xba) each hold a plain and a Light theme. Light
     * is always the higher value of each pair.
     */
    public static final int Base_V22_Theme_AppCompat = 0x7f1300b7;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f1300b8;
    public static final int Base_V23_Theme_AppCompat = 0x7f1300b9;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f1300ba;
    /**
     * The four Base_V24_Theme_Material3_ fields are 0xbb to 0xbe, with each Dialog variant
     * directly after its theme.
     */
    public static final int Base_V24_Theme_Material3_Dark = 0x7f1300bb;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x7f1300bc;
    public static final int Base_V24_Theme_Material3_Light = 0x7f1300bd;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 0x7f1300be;
    /**
     * Base_V26 takes 0xbf to 0xc1 and Base_V28 takes 0xc2 and 0xc3.
     * Base_V26_Widget_AppCompat_Toolbar (0xc1) sits between the two theme pairs numerically as
     * well as in the source.
     */
    public static final int Base_V26_Theme_AppCompat = 0x7f1300bf;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f1300c0;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1300c1;
    public static final int Base_V28_Theme_AppCompat = 0x7f1300c2;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f1300c3;
    /**
     * Base_V7_ThemeOverlay_AppCompat_Dialog is 0xc8, above the four Base_V7_Theme_ fields (0xc4 to
     * 0xc7) declared after it. This repeats the overlay-after-theme numbering seen for Base, V14
     * and V21.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1300c8;
    public static final int Base_V7_Theme_AppCompat = 0x7f1300c4;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1300c5;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f1300c6;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1300c7;
    /**
     * The three Base_V7_Widget_ fields, 0xc9 to 0xcb, lead straight into
     * Base_Widget_AppCompat_ActionBar at 0xcc.
     */
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1300c9;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1300ca;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1300cb;
    /**
     * The Base_Widget_ fields cover 0xcc to 0x125, which is 0x125 - 0xcc + 1 = 90 values. The
     * ButtonBar pair is the one place inside them where source and numeric order differ.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f1300cc;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1300cd;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1300ce;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1300cf;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1300d0;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f1300d1;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1300d2;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1300d3;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f1300d4;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1300d5;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1300d6;
    public static final int Base_Widget_AppCompat_Button = 0x7f1300d7;
    /**
     * Base_Widget_AppCompat_ButtonBar (0xdd) and ButtonBar_AlertDialog (0xde) are declared before
     * the Button_ variants, yet those variants hold the lower values 0xd8 to 0xdc.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1300dd;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1300de;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1300d8;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1300d9;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1300da;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1300db;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1300dc;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1300df;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1300e0;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1300e1;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1300e2;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1300e3;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1300e4;
    public static final int Base_Widget_AppCompat_EditText = 0x7f1300e5;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1300e6;
    /**
     * The Light_ActionBar and Light_PopupMenu widgets run 0xe7 to 0xee.
     * Light_ActionBar_TabText_Inverse (0xeb) has no non-Light counterpart among the Base_Widget_
     * fields.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1300e7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1300e8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1300e9;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1300ea;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1300eb;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1300ec;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1300ed;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1300ee;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1300ef;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1300f0;
    public static final int Base_Widget_AppCompat_ListView = 0x7f1300f1;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1300f2;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1300f3;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1300f4;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1300f5;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1300f6;
    /**
     * The progress, rating, search, seek and spinner widgets run from 0xf7 to 0x101 in declared
     * order, each variant directly after its plain form.
     */
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1300f7;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1300f8;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1300f9;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1300fa;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1300fb;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f1300fc;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1300fd;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1300fe;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1300ff;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f130100;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f130101;
    public static final int Base_Widget_AppCompat_TextView = 0x7f130102;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f130103;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f130104;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f130105;
    public static final int Base_Widget_Design_TabLayout = 0x7f130106;
    /**
     * The Base_Widget_Material3_ fields span 0x107 to 0x118, which is 18 values.
     * Base_Widget_Design_TabLayout (0x106) sits just before them.
     */
    public static final int Base_Widget_Material3_ActionBar_Solid = 0x7f130107;
    public static final int Base_Widget_Material3_ActionMode = 0x7f130108;
    public static final int Base_Widget_Material3_CardView = 0x7f130109;
    public static final int Base_Widget_Material3_Chip = 0x7f13010a;
    public static final int Base_Widget_Material3_CollapsingToolbar = 0x7f13010b;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x7f13010c;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x7f13010d;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 0x7f13010e;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7f13010f;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7f130110;
    public static final int Base_Widget_Material3_FloatingActionButton = 0x7f130111;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x7f130112;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x7f130113;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7f130114;
    public static final int Base_Widget_Material3_Snackbar = 0x7f130115;
    public static final int Base_Widget_Material3_TabLayout = 0x7f130116;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x7f130117;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 0x7f130118;
    /**
     * The Base_Widget_MaterialComponents_ fields run from 0x119 to 0x125, 13 values. 0x125 is the
     * highest number in the Base_Widget_ run.
     */
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f130119;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f13011a;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7f13011b;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f13011c;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f13011d;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f13011e;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f13011f;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f130120;
    public static final int Base_Widget_MaterialComponents_Slider = 0x7f130121;
    public static final int Base_Widget_MaterialComponents_Snackbar = 0x7f130122;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f130123;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f130124;
    public static final int Base_Widget_MaterialComponents_TextView = 0x7f130125;
    /**
     * BaseDatePickerDialog (0x126) and BaseDialogFragment (0x127) follow straight after the
     * Base_Widget_ run. The next number, 0x128, belongs to Base_Translucent, declared much
     * earlier.
     */
    public static final int BaseDatePickerDialog = 0x7f130126;
    public static final int BaseDialogFragment = 0x7f130127;
    /**
     * BottomSheetDialogStyle is 0x129, and CaptureTheme is 0x12a. From here on most short
     * single-name styles take consecutive values in declared order.
     */
    public static final int BottomSheetDialogStyle = 0x7f130129;
    public static final int CaptureTheme = 0x7f13012a;
    /**
     * CardView (0x12b), CardView_Dark (0x12c) and CardView_Light (0x12d) are separate from
     * Base_CardView (0x7f130021). The gap between CardView and Base_CardView is 0x12b - 0x21 =
     * 0x10a, which is 266.
     */
    public static final int CardView = 0x7f13012b;
    public static final int CardView_Dark = 0x7f13012c;
    public static final int CardView_Light = 0x7f13012d;
    public static final int CircleStyle = 0x7f13012e;
    /**
     * The Common-prefixed styles, from CommonBaseDialogFragment to CommonToolbar, run from 0x12f
     * to 0x137: nine values without gaps.
     */
    public static final int CommonBaseDialogFragment = 0x7f13012f;
    public static final int CommonButtonEnableDarkRound8 = 0x7f130130;
    public static final int CommonButtonEnableRound8 = 0x7f130131;
    public static final int CommonButtonNormalRound8 = 0x7f130132;
    public static final int CommonCardMenuGroupStyle = 0x7f130133;
    public static final int CommonEditTextStyle = 0x7f130134;
    public static final int CommonMenuItemImageStyle = 0x7f130135;
    public static final int CommonMenuItemTextValue = 0x7f130136;
    public static final int CommonToolbar = 0x7f130137;
    public static final int CornerImageStyleRound6 = 0x7f130138;
    public static final int CustomBottomSheetStyle = 0x7f130139;
    public static final int CustomSeekbarStyle = 0x7f13013a;
    /**
     * DatePickerDialog is 0x13b, 0x15 (21) above BaseDatePickerDialog. The two are distinct
     * fields, so one cannot stand in for the other.
     */
    public static final int DatePickerDialog = 0x7f13013b;
    public static final int DefaultActivityAnim = 0x7f13013c;
    public static final int DfLoginEditText = 0x7f13013d;
    public static final int DhLabelGrayStyleLeft = 0x7f13013e;
    public static final int DhLabelStyleLeft = 0x7f13013f;
    public static final int DhSettingItemStyle = 0x7f130140;
    /**
     * DialogBottomInOut through DialogRightInOut use 0x141 to 0x145. DialogFragment (0x144) is
     * declared among them and takes its slot in the same run.
     */
    public static final int DialogBottomInOut = 0x7f130141;
    public static final int DialogCenterScaleInOut = 0x7f130142;
    public static final int DialogFadeInOut = 0x7f130143;
    public static final int DialogFragment = 0x7f130144;
    public static final int DialogRightInOut = 0x7f130145;
    /**
     * The three DoDoToolbar styles are 0x146, 0x147 and 0x148, followed by EXTipsText at 0x149 and
     * EmptyTheme at 0x14a.
     */
    public static final int DoDoToolbarSubtitleNormal = 0x7f130146;
    public static final int DoDoToolbarTitleBig = 0x7f130147;
    public static final int DoDoToolbarTitleNormal = 0x7f130148;
    public static final int EXTipsText = 0x7f130149;
    public static final int EmptyTheme = 0x7f13014a;
    /**
     * The eight ExoMediaButton fields run from 0x14b to 0x152. ExoMediaButton_VR is base + 7,
     * which is 2131951954 in decimal.
     */
    public static final int ExoMediaButton = 0x7f13014b;
    public static final int ExoMediaButton_FastForward = 0x7f13014c;
    public static final int ExoMediaButton_Next = 0x7f13014d;
    public static final int ExoMediaButton_Pause = 0x7f13014e;
    public static final int ExoMediaButton_Play = 0x7f13014f;
    public static final int ExoMediaButton_Previous = 0x7f130150;
    public static final int ExoMediaButton_Rewind = 0x7f130151;
    public static final int ExoMediaButton_VR = 0x7f130152;
    /**
     * ExoStyledControls and its children span 0x153 to 0x16a, which is 0x16a - 0x153 + 1 = 24
     * values, all in declared order.
     */
    public static final int ExoStyledControls = 0x7f130153;
    public static final int ExoStyledControls_Button = 0x7f130154;
    /**
     * The Button_Bottom_ family takes 0x155 to 0x15f: the plain Bottom style plus ten named
     * variants, AudioTrack to VR.
     */
    public static final int ExoStyledControls_Button_Bottom = 0x7f130155;
    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 0x7f130156;
    public static final int ExoStyledControls_Button_Bottom_CC = 0x7f130157;
    public static final int ExoStyledControls_Button_Bottom_FullScreen = 0x7f130158;
    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 0x7f130159;
    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 0x7f13015a;
    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f13015b;
    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f13015c;
    public static final int ExoStyledControls_Button_Bottom_Settings = 0x7f13015d;
    public static final int ExoStyledControls_Button_Bottom_Shuffle = 0x7f13015e;
    public static final int ExoStyledControls_Button_Bottom_VR = 0x7f13015f;
    /**
     * The Button_Center_ family uses 0x160 to 0x165: the plain Center style and five variants.
     */
    public static final int ExoStyledControls_Button_Center = 0x7f130160;
    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f130161;
    public static final int ExoStyledControls_Button_Center_Next = 0x7f130162;
    public static final int ExoStyledControls_Button_Center_PlayPause = 0x7f130163;
    public static final int ExoStyledControls_Button_Center_Previous = 0x7f130164;
    public static final int ExoStyledControls_Button_Center_RewWithAmount = 0x7f130165;
    /**
     * TimeBar (0x166) and the four TimeText fields (0x167 to 0x16a) end the ExoStyledControls run.
     * The next value, 0x16b, starts the Is-prefixed group.
     */
    public static final int ExoStyledControls_TimeBar = 0x7f130166;
    public static final int ExoStyledControls_TimeText = 0x7f130167;
    public static final int ExoStyledControls_TimeText_Duration = 0x7f130168;
    public static final int ExoStyledControls_TimeText_Position = 0x7f130169;
    public static final int ExoStyledControls_TimeText_Separator = 0x7f13016a;
    /**
     * The Is-prefixed styles span 0x16b to 0x18a, which is 0x18a - 0x16b + 1 = 32 values. Java
     * names are case-sensitive, so IsChannelItem here and the lower-case isChannel fields near the
     * end are unrelated fields.
     */
    public static final int IsBlackText = 0x7f13016b;
    public static final int IsChannelAction = 0x7f13016c;
    public static final int IsChannelItem = 0x7f13016d;
    public static final int IsDescriptionText = 0x7f13016e;
    /**
     * IsFuncButton2 to 4 are 0x16f to 0x171 and the White variants are 0x172 and 0x173. The digit
     * in a name is part of the identifier only; the values are consecutive offsets, not derived
     * from the digit.
     */
    public static final int IsFuncButton2 = 0x7f13016f;
    public static final int IsFuncButton3 = 0x7f130170;
    public static final int IsFuncButton4 = 0x7f130171;
    public static final int IsFuncButtonWhite2 = 0x7f130172;
    public static final int IsFuncButtonWhite3 = 0x7f130173;
    /**
     * IsIcon32, IsIcon40 and IsIcon48 are 0x174, 0x175 and 0x176. The values step by one while the
     * digits in the names step by eight.
     */
    public static final int IsIcon32 = 0x7f130174;
    public static final int IsIcon40 = 0x7f130175;
    public static final int IsIcon48 = 0x7f130176;
    public static final int IsInviteMenuArrow = 0x7f130177;
    public static final int IsInviteMenuIcon = 0x7f130178;
    public static final int IsInviteMenuItem = 0x7f130179;
    public static final int IsInviteMenuText = 0x7f13017a;
    public static final int IsJoinIslandVerifyRadioStyle = 0x7f13017b;
    public static final int IsJoinIslandVerifyRadioTheme = 0x7f13017c;
    public static final int IsLinearHorizontal = 0x7f13017d;
    public static final int IsLinearVertical = 0x7f13017e;
    public static final int IsLinearVerticalItem = 0x7f13017f;
    public static final int IsListItem = 0x7f130180;
    public static final int IsNormalText = 0x7f130181;
    public static final int IsReactionBottomSheetText = 0x7f130182;
    public static final int IsSettingChoice = 0x7f130183;
    public static final int IsSettingItem = 0x7f130184;
    public static final int IsSettingItemLarge = 0x7f130185;
    public static final int IsTextButton = 0x7f130186;
    public static final int IsTextChannelItemAvatar = 0x7f130187;
    public static final int IsTextChannelItemPadding = 0x7f130188;
    public static final int IsTipsText = 0x7f130189;
    public static final int IsUserProfileBtn = 0x7f13018a;
    /**
     * IssLandGrayDivider (0x18b) and IssLandOperationTopMsgTv (0x18c) are separate from
     * isLandCreateTv (0x7f1304ca) near the end, despite the similar spelling.
     */
    public static final int IssLandGrayDivider = 0x7f13018b;
    public static final int IssLandOperationTopMsgTv = 0x7f13018c;
    public static final int ItemButtonVoiceChannelBottomMenuViewStyle = 0x7f13018d;
    /**
     * Launcher and its three underscore variants take 0x18e to 0x191. The plain name is the lowest
     * value.
     */
    public static final int Launcher = 0x7f13018e;
    public static final int Launcher_AppBarOverlay = 0x7f13018f;
    public static final int Launcher_NoActionBar = 0x7f130190;
    public static final int Launcher_PopupOverlay = 0x7f130191;
    public static final int LayoutHorizontalWeightWrap = 0x7f130192;
    public static final int LayoutVerticalWeightWrap = 0x7f130193;
    /**
     * LiveVoice (0x194) and LoadingDialog (0x195) sit just before the MD_ group, which starts at
     * 0x196.
     */
    public static final int LiveVoice = 0x7f130194;
    public static final int LoadingDialog = 0x7f130195;
    /**
     * The MD_ fields run from 0x196 to 0x1a3, which is 14 values.
     */
    public static final int MD_ActionButton = 0x7f130196;
    public static final int MD_Dark = 0x7f130197;
    public static final int MD_Dialog_CheckPrompt = 0x7f130198;
    public static final int MD_Dialog_Icon = 0x7f130199;
    public static final int MD_Dialog_Message = 0x7f13019a;
    public static final int MD_Dialog_ScrollView_FrameContent = 0x7f13019b;
    public static final int MD_Dialog_Title_Text = 0x7f13019c;
    public static final int MD_Light = 0x7f13019d;
    public static final int MD_ListItem = 0x7f13019e;
    /**
     * MD_ListItemText (0x1a0) and MD_ListItemText_Choice (0x1a1) are declared before
     * MD_ListItem_Choice, which holds the lower value 0x19f.
     */
    public static final int MD_ListItemText = 0x7f1301a0;
    public static final int MD_ListItemText_Choice = 0x7f1301a1;
    public static final int MD_ListItem_Choice = 0x7f13019f;
    public static final int MD_ListItem_Control = 0x7f1301a2;
    public static final int MD_WindowAnimation = 0x7f1301a3;
    /**
     * The MaterialAlertDialog_ fields span 0x1a4 to 0x1b6, which is 19 values. The Material3 ones
     * come first at 0x1a4 to 0x1ac, then the MaterialComponents ones at 0x1ad to 0x1b6.
     */
    public static final int MaterialAlertDialog_Material3 = 0x7f1301a4;
    public static final int MaterialAlertDialog_Material3_Body_Text = 0x7f1301a5;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7f1301a6;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 0x7f1301a7;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7f1301a8;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 0x7f1301a9;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7f1301aa;
    /**
     * Every CenterStacked variant in this group is exactly one above its plain form. For example
     * Title_Text is 0x1ab and Title_Text_CenterStacked is 0x1ac.
     */
    public static final int MaterialAlertDialog_Material3_Title_Text = 0x7f1301ab;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7f1301ac;
    public static final int MaterialAlertDialog_MaterialComponents = 0x7f1301ad;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f1301ae;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f1301af;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f1301b0;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f1301b1;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f1301b2;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f1301b3;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f1301b4;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f1301b5;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f1301b6;
    /**
     * The five Message-prefixed styles take 0x1b7 to 0x1bb. MyDialog (0x1bc) and MyDialogActivity
     * (0x1bd) follow them.
     */
    public static final int MessageListRemindCount = 0x7f1301b7;
    public static final int MessageRemindCount = 0x7f1301b8;
    public static final int MessageTopThreeContentStyle = 0x7f1301b9;
    public static final int MessageTopThreeImageStyle = 0x7f1301ba;
    public static final int MessageTopThreeTitleStyle = 0x7f1301bb;
    public static final int MyDialog = 0x7f1301bc;
    public static final int MyDialogActivity = 0x7f1301bd;
    /**
     * NoActivityAnimation (0x1be), OcrAppTheme (0x1bf) and OrderDispatchLabelStyle (0x1c0) sit
     * between the My and Picture groups without gaps.
     */
    public static final int NoActivityAnimation = 0x7f1301be;
    public static final int OcrAppTheme = 0x7f1301bf;
    public static final int OrderDispatchLabelStyle = 0x7f1301c0;
    /**
     * PictureThemeDialogFragmentAnim, PictureThemeDialogWindowStyle and PictureThemeWindowStyle
     * are 0x1c5 to 0x1c7. The four Picture_Theme_ fields declared after them hold the lower values
     * 0x1c1 to 0x1c4.
     */
    public static final int PictureThemeDialogFragmentAnim = 0x7f1301c5;
    public static final int PictureThemeDialogWindowStyle = 0x7f1301c6;
    public static final int PictureThemeWindowStyle = 0x7f1301c7;
    public static final int Picture_Theme_AlertDialog = 0x7f1301c1;
    public static final int Picture_Theme_Dialog = 0x7f1301c2;
    public static final int Picture_Theme_Dialog_AudioStyle = 0x7f1301c3;
    public static final int Picture_Theme_Translucent = 0x7f1301c4;
    /**
     * The Platform_ fields cover 0x1c8 to 0x1d5, which is 14 values. Each Light variant is one
     * above its plain form, for example V21 0x1d1 and V21 Light 0x1d2.
     */
    public static final int Platform_AppCompat = 0x7f1301c8;
    public static final int Platform_AppCompat_Light = 0x7f1301c9;
    public static final int Platform_MaterialComponents = 0x7f1301ca;
    public static final int Platform_MaterialComponents_Dialog = 0x7f1301cb;
    public static final int Platform_MaterialComponents_Light = 0x7f1301cc;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f1301cd;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f1301ce;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f1301cf;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f1301d0;
    public static final int Platform_V21_AppCompat = 0x7f1301d1;
    public static final int Platform_V21_AppCompat_Light = 0x7f1301d2;
    public static final int Platform_V25_AppCompat = 0x7f1301d3;
    public static final int Platform_V25_AppCompat_Light = 0x7f1301d4;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f1301d5;
    /**
     * PostEditCopyRightMenuStyle (0x1d6) and PostEditMenuStyle (0x1d7) come just before the
     * RtlOverlay_ group at 0x1d8.
     */
    public static final int PostEditCopyRightMenuStyle = 0x7f1301d6;
    public static final int PostEditMenuStyle = 0x7f1301d7;
    /**
     * The RtlOverlay_ fields span 0x1d8 to 0x1e6, which is 15 values, and the two RtlUnderlay_
     * fields that follow take 0x1e7 and 0x1e8.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f1301d8;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f1301d9;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f1301da;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f1301db;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f1301dc;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f1301dd;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f1301de;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f1301df;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f1301e0;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is 0x1e6 but is declared ahead of the five
     * Search_DropDown fields, which hold 0x1e1 to 0x1e5.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1301e6;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f1301e1;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1301e2;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1301e3;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1301e4;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1301e5;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1301e7;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1301e8;
    /**
     * The 21 ShapeAppearanceOverlay fields (0x1f4 to 0x208) are declared before the 11
     * ShapeAppearance_ fields (0x1e9 to 0x1f3) but numbered after them. ShapeAppearanceOverlay
     * alone is 0x1f4, one above ShapeAppearance_MaterialComponents_Tooltip.
     */
    public static final int ShapeAppearanceOverlay = 0x7f1301f4;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f1301f5;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f1301f6;
    public static final int ShapeAppearanceOverlay_Cut = 0x7f1301f7;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f1301f8;
    public static final int ShapeAppearanceOverlay_Material3_Button = 0x7f1301f9;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 0x7f1301fa;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7f1301fb;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7f1301fc;
    public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 0x7f1301fd;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7f1301fe;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f1301ff;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f130200;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f130201;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f130202;
    /**
     * The three MaterialCalendar overlays are 0x203 (Day), 0x204 (Window_Fullscreen) and 0x205
     * (Year). Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day, further down at
     * 0x210, is a different field.
     */
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f130203;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f130204;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f130205;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f130206;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f130207;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f130208;
    /**
     * The ShapeAppearance_ fields run from 0x1e9 to 0x1f3: five Material3 values followed by six
     * MaterialComponents values.
     */
    public static final int ShapeAppearance_Material3_LargeComponent = 0x7f1301e9;
    public static final int ShapeAppearance_Material3_MediumComponent = 0x7f1301ea;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7f1301eb;
    public static final int ShapeAppearance_Material3_SmallComponent = 0x7f1301ec;
    public static final int ShapeAppearance_Material3_Tooltip = 0x7f1301ed;
    public static final int ShapeAppearance_MaterialComponents = 0x7f1301ee;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f1301ef;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f1301f0;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f1301f1;
    public static final int ShapeAppearance_MaterialComponents_Test = 0x7f1301f2;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f1301f3;
    /**
     * ShapeImageViewRound_6 (0x209) and ShapeImageViewTopRound_4 (0x20a) pick up right after the
     * last overlay at 0x208. The digits in their names have no link to their values.
     */
    public static final int ShapeImageViewRound_6 = 0x7f130209;
    public static final int ShapeImageViewTopRound_4 = 0x7f13020a;
    /**
     * ShareItemImg through TabTextStyle take 0x20b to 0x20f, one value per declared field.
     */
    public static final int ShareItemImg = 0x7f13020b;
    public static final int SwipeBackLayout = 0x7f13020c;
    public static final int SwitchButtonMD = 0x7f13020d;
    public static final int SwitchButtonStyle = 0x7f13020e;
    public static final int TabTextStyle = 0x7f13020f;
    /**
     * The six TestStyle and TestTheme fields (0x215 to 0x21a) are declared ahead of the five Test_
     * fields but numbered after them. Test_ holds 0x210 to 0x214.
     */
    public static final int TestStyleWithLineHeight = 0x7f130215;
    public static final int TestStyleWithLineHeightAppearance = 0x7f130216;
    public static final int TestStyleWithThemeLineHeightAttribute = 0x7f130217;
    public static final int TestStyleWithoutLineHeight = 0x7f130218;
    public static final int TestThemeWithLineHeight = 0x7f130219;
    public static final int TestThemeWithLineHeightDisabled = 0x7f13021a;
    /**
     * The Test_ fields take 0x210 to 0x214 in their own declared order, from the Day overlay to
     * Day_Selected.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f130210;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f130211;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f130212;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f130213;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f130214;
    /**
     * The TextAppearance_ fields span 0x21b to 0x285, which is 0x285 - 0x21b + 1 = 107 values. All
     * of them are declared in numeric order.
     */
    public static final int TextAppearance_AppCompat = 0x7f13021b;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f13021c;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f13021d;
    public static final int TextAppearance_AppCompat_Button = 0x7f13021e;
    public static final int TextAppearance_AppCompat_Caption = 0x7f13021f;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f130220;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f130221;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f130222;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f130223;
    public static final int TextAppearance_AppCompat_Headline = 0x7f130224;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f130225;
    public static final int TextAppearance_AppCompat_Large = 0x7f130226;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f130227;
    /**
     * TextAppearance_AppCompat_Light_SearchResult_Subtitle (0x228) and _Title (0x229) are separate
     * from the non-Light SearchResult pair at 0x22f and 0x230.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f130228;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f130229;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f13022a;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f13022b;
    public static final int TextAppearance_AppCompat_Medium = 0x7f13022c;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f13022d;
    public static final int TextAppearance_AppCompat_Menu = 0x7f13022e;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f13022f;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f130230;
    public static final int TextAppearance_AppCompat_Small = 0x7f130231;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f130232;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f130233;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f130234;
    public static final int TextAppearance_AppCompat_Title = 0x7f130235;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f130236;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f130237;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f130238;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f130239;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f13023a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f13023b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f13023c;
    /**
     * The ActionMode text appearances take 0x23d to 0x240. Each Inverse form is one above its
     * plain form, so Subtitle_Inverse is 0x23e and Title_Inverse is 0x240.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f13023d;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f13023e;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f13023f;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f130240;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f130241;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f130242;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f130243;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f130244;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130245;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f130246;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f130247;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f130248;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f130249;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f13024a;
    /**
     * The ten Compat_Notification text appearances run 0x24b to 0x254. Every _Media variant is the
     * value right after the style it extends, for example Time 0x251 and Time_Media 0x252.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f13024b;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f13024c;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f13024d;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f13024e;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f13024f;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f130250;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f130251;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f130252;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f130253;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f130254;
    /**
     * The Design text appearances take 0x255 to 0x25f, which is 11 values. Counter_Overflow
     * (0x257) is directly after Counter (0x256).
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f130255;
    public static final int TextAppearance_Design_Counter = 0x7f130256;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f130257;
    public static final int TextAppearance_Design_Error = 0x7f130258;
    public static final int TextAppearance_Design_HelperText = 0x7f130259;
    public static final int TextAppearance_Design_Hint = 0x7f13025a;
    public static final int TextAppearance_Design_Placeholder = 0x7f13025b;
    public static final int TextAppearance_Design_Prefix = 0x7f13025c;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f13025d;
    public static final int TextAppearance_Design_Suffix = 0x7f13025e;
    public static final int TextAppearance_Design_Tab = 0x7f13025f;
    /**
     * The TextAppearance_Material3_ fields cover 0x260 to 0x271, which is 18 values, from
     * ActionBar_Subtitle to TitleSmall.
     */
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 0x7f130260;
    public static final int TextAppearance_Material3_ActionBar_Title = 0x7f130261;
    public static final int TextAppearance_Material3_BodyLarge = 0x7f130262;
    public static final int TextAppearance_Material3_BodyMedium = 0x7f130263;
    public static final int TextAppearance_Material3_BodySmall = 0x7f130264;
    public static final int TextAppearance_Material3_DisplayLarge = 0x7f130265;
    public static final int TextAppearance_Material3_DisplayMedium = 0x7f130266;
    public static final int TextAppearance_Material3_DisplaySmall = 0x7f130267;
    public static final int TextAppearance_Material3_HeadlineLarge = 0x7f130268;
    public static final int TextAppearance_Material3_HeadlineMedium = 0x7f130269;
    public static final int TextAppearance_Material3_HeadlineSmall = 0x7f13026a;
    public static final int TextAppearance_Material3_LabelLarge = 0x7f13026b;
    public static final int TextAppearance_Material3_LabelMedium = 0x7f13026c;
    public static final int TextAppearance_Material3_LabelSmall = 0x7f13026d;
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f13026e;
    public static final int TextAppearance_Material3_TitleLarge = 0x7f13026f;
    public static final int TextAppearance_Material3_TitleMedium = 0x7f130270;
    public static final int TextAppearance_Material3_TitleSmall = 0x7f130271;
    /**
     * The TextAppearance_MaterialComponents_ fields cover 0x272 to 0x282, which is 17 values.
     * Headline1 to Headline6 are 0x278 to 0x27d, one step per digit in the name.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 0x7f130272;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f130273;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f130274;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f130275;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f130276;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f130277;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f130278;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f130279;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f13027a;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f13027b;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f13027c;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f13027d;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f13027e;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f13027f;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f130280;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f130281;
    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f130282;
    /**
     * The last three TextAppearance_ fields end at 0x285. The next value, 0x286, belongs to
     * Theme_Animal, declared well below the ThemeOverlay_ group.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f130283;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f130284;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f130285;
    /**
     * ThemeOverlayColorAccentRed is 0x7f130350, declared before the ThemeOverlay_ fields but
     * numbered after all 97 of them. It is one below ThemeSwipeBack at 0x351.
     */
    public static final int ThemeOverlayColorAccentRed = 0x7f130350;
    /**
     * The ThemeOverlay_ fields span 0x2ef to 0x34f, which is 0x34f - 0x2ef + 1 = 97 values. They
     * come after Theme_ numerically but are declared before it.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f1302ef;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1302f0;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f1302f1;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1302f2;
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1302f3;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1302f4;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1302f5;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1302f6;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f1302f7;
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1302f8;
    /**
     * The ThemeOverlay_Material3_ fields take 0x2f9 to 0x327, which is 47 values.
     * ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon (0x327) closes that run.
     */
    public static final int ThemeOverlay_Material3 = 0x7f1302f9;
    public static final int ThemeOverlay_Material3_ActionBar = 0x7f1302fa;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f1302fb;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f1302fc;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f1302fd;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f1302fe;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1302ff;
    public static final int ThemeOverlay_Material3_BottomAppBar = 0x7f130300;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 0x7f130301;
    public static final int ThemeOverlay_Material3_Button = 0x7f130302;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f130303;
    public static final int ThemeOverlay_Material3_Button_TextButton = 0x7f130304;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f130305;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 0x7f130306;
    public static final int ThemeOverlay_Material3_Chip = 0x7f130307;
    public static final int ThemeOverlay_Material3_Chip_Assist = 0x7f130308;
    public static final int ThemeOverlay_Material3_Dark = 0x7f130309;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 0x7f13030a;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f13030b;
    public static final int ThemeOverlay_Material3_Dialog = 0x7f13030c;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 0x7f13030d;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f13030e;
    /**
     * The three DynamicColors overlays are 0x30f (Dark), 0x310 (DayNight) and 0x311 (Light). The
     * Theme_Material3_DynamicColors_ fields further down are 0x2b2 to 0x2b4, a separate set of
     * numbers.
     */
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f13030f;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f130310;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 0x7f130311;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f130312;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f130313;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f130314;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f130315;
    public static final int ThemeOverlay_Material3_Light = 0x7f130316;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f130317;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f130318;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f130319;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 0x7f13031a;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f13031b;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f13031c;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 0x7f13031d;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f13031e;
    public static final int ThemeOverlay_Material3_NavigationView = 0x7f13031f;
    public static final int ThemeOverlay_Material3_Snackbar = 0x7f130320;
    public static final int ThemeOverlay_Material3_TextInputEditText = 0x7f130321;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f130322;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f130323;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f130324;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f130325;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 0x7f130326;
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f130327;
    /**
     * The ThemeOverlay_MaterialComponents_ fields run from 0x328 to 0x34f, which is 40 values,
     * ending with Toolbar_Surface.
     */
    public static final int ThemeOverlay_MaterialComponents = 0x7f130328;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f130329;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f13032a;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f13032b;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f13032c;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f13032d;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f13032e;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f13032f;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f130330;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f130331;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f130332;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f130333;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f130334;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f130335;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f130336;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f130337;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130338;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f130339;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f13033a;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f13033b;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f13033c;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f13033d;
    /**
     * The MaterialAlertDialog_Picker_Date overlays use 0x33e to 0x342. The Header_Text_Day variant
     * (0x341) directly follows Header_Text (0x340).
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f13033e;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f13033f;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f130340;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f130341;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f130342;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f130343;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f130344;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f130345;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f130346;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f130347;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f130348;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f130349;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f13034a;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f13034b;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f13034c;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f13034d;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f13034e;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f13034f;
    /**
     * ThemeSwipeBack, its two NoAnimation forms, ThemeSwipeBack2, ThreeChoseTextStyle and
     * ToygerAppTheme take 0x351 to 0x356. All six sit ahead of the Theme_ fields in the source,
     * yet every one of them is higher than the 0x286 to 0x2ee Theme_ range.
     */
    public static final int ThemeSwipeBack = 0x7f130351;
    public static final int ThemeSwipeBack_NoAnimation = 0x7f130352;
    public static final int ThemeSwipeBack_NoAnimation_Transparent = 0x7f130353;
    public static final int ThemeSwipeBack2 = 0x7f130354;
    public static final int ThreeChoseTextStyle = 0x7f130355;
    public static final int ToygerAppTheme = 0x7f130356;
    /**
     * The Theme_ fields span 0x286 to 0x2ee, which is 0x2ee - 0x286 + 1 = 105 values, starting
     * with Theme_Animal.
     */
    public static final int Theme_Animal = 0x7f130286;
    public static final int Theme_AppCompat = 0x7f130287;
    public static final int Theme_AppCompat_CompactMenu = 0x7f130288;
    public static final int Theme_AppCompat_DayNight = 0x7f130289;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f13028a;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f13028b;
    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge is 0x28e, two above Dialog_Alert (0x28c), although
     * it is declared ahead of it. Each DialogWhenLarge in Theme_ is numbered after its Dialog_
     * variants, as in the Base_Theme_ families.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f13028e;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f13028c;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f13028d;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f13028f;
    public static final int Theme_AppCompat_Dialog = 0x7f130290;
    /**
     * Theme_AppCompat_DialogWhenLarge (0x293) and Theme_AppCompat_Light_DialogWhenLarge (0x29a)
     * repeat that pattern. Each is declared before Dialog_Alert (0x291 and 0x298) but numbered two
     * above it.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f130293;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f130291;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f130292;
    public static final int Theme_AppCompat_Empty = 0x7f130294;
    public static final int Theme_AppCompat_Light = 0x7f130295;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f130296;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f130297;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f13029a;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f130298;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f130299;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f13029b;
    public static final int Theme_AppCompat_NoActionBar = 0x7f13029c;
    /**
     * The six Theme_Design_ fields take 0x29d to 0x2a2. Theme_ImagePreview (0x2a3) sits between
     * them and the Material3 themes.
     */
    public static final int Theme_Design = 0x7f13029d;
    public static final int Theme_Design_BottomSheetDialog = 0x7f13029e;
    public static final int Theme_Design_Light = 0x7f13029f;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f1302a0;
    public static final int Theme_Design_Light_NoActionBar = 0x7f1302a1;
    public static final int Theme_Design_NoActionBar = 0x7f1302a2;
    public static final int Theme_ImagePreview = 0x7f1302a3;
    /**
     * The Theme_Material3_ fields span 0x2a4 to 0x2bb, which is 24 values. Dark_DialogWhenLarge is
     * 0x2a9, declared before Dialog_Alert (0x2a7) and Dialog_MinWidth (0x2a8).
     */
    public static final int Theme_Material3_Dark = 0x7f1302a4;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 0x7f1302a5;
    public static final int Theme_Material3_Dark_Dialog = 0x7f1302a6;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 0x7f1302a9;
    public static final int Theme_Material3_Dark_Dialog_Alert = 0x7f1302a7;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 0x7f1302a8;
    public static final int Theme_Material3_Dark_NoActionBar = 0x7f1302aa;
    public static final int Theme_Material3_DayNight = 0x7f1302ab;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 0x7f1302ac;
    public static final int Theme_Material3_DayNight_Dialog = 0x7f1302ad;
    /**
     * Theme_Material3_DayNight_DialogWhenLarge is 0x2b0 and Theme_Material3_Light_DialogWhenLarge
     * is 0x2ba. Each is numbered after its Dialog_ variants while being declared before them.
     */
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 0x7f1302b0;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 0x7f1302ae;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 0x7f1302af;
    public static final int Theme_Material3_DayNight_NoActionBar = 0x7f1302b1;
    public static final int Theme_Material3_DynamicColors_Dark = 0x7f1302b2;
    public static final int Theme_Material3_DynamicColors_DayNight = 0x7f1302b3;
    public static final int Theme_Material3_DynamicColors_Light = 0x7f1302b4;
    public static final int Theme_Material3_Light = 0x7f1302b5;
    public static final int Theme_Material3_Light_BottomSheetDialog = 0x7f1302b6;
    public static final int Theme_Material3_Light_Dialog = 0x7f1302b7;
    public static final int Theme_Material3_Light_DialogWhenLarge = 0x7f1302ba;
    public static final int Theme_Material3_Light_Dialog_Alert = 0x7f1302b8;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 0x7f1302b9;
    public static final int Theme_Material3_Light_NoActionBar = 0x7f1302bb;
    /**
     * The Theme_MaterialComponents_ fields run from 0x2bc to 0x2ec, which is 49 values. Every
     * _Bridge form is the value right after the style it extends, for example Light 0x2d9 and
     * Light_Bridge 0x2dc only after BarSize and BottomSheetDialog take 0x2da and 0x2db.
     */
    public static final int Theme_MaterialComponents = 0x7f1302bc;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1302bd;
    public static final int Theme_MaterialComponents_Bridge = 0x7f1302be;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7f1302bf;
    public static final int Theme_MaterialComponents_DayNight = 0x7f1302c0;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1302c1;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f1302c2;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f1302c3;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f1302c4;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f1302c5;
    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge is 0x2cd, after all seven DayNight_Dialog_
     * variants (0x2c6 to 0x2cc), though it is declared ahead of them.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f1302cd;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f1302c6;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f1302c7;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f1302c8;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f1302c9;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f1302ca;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f1302cb;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f1302cc;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f1302ce;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f1302cf;
    public static final int Theme_MaterialComponents_Dialog = 0x7f1302d0;
    /**
     * Theme_MaterialComponents_DialogWhenLarge (0x2d8) and Light_DialogWhenLarge (0x2e7) follow
     * the same rule. Each sits right after its Dialog_MinWidth_Bridge value, 0x2d7 and 0x2e6.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1302d8;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1302d1;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f1302d2;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f1302d3;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f1302d4;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f1302d5;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1302d6;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f1302d7;
    public static final int Theme_MaterialComponents_Light = 0x7f1302d9;
    public static final int Theme_MaterialComponents_Light_BarSize = 0x7f1302da;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1302db;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1302dc;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1302dd;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1302de;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1302df;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1302e7;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1302e0;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f1302e1;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1302e2;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1302e3;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f1302e4;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1302e5;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f1302e6;
    public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f1302e8;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1302e9;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1302ea;
    public static final int Theme_MaterialComponents_NoActionBar = 0x7f1302eb;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1302ec;
    /**
     * Theme_Swipe_Back (0x2ed) and Theme_Swipe_Back2 (0x2ee) are different fields from
     * ThemeSwipeBack (0x351) and ThemeSwipeBack2 (0x354). The names differ only by underscores and
     * the values differ by 100 and 102.
     */
    public static final int Theme_Swipe_Back = 0x7f1302ed;
    public static final int Theme_Swipe_Back2 = 0x7f1302ee;
    /**
     * Translucent_Activity (0x357) and Translucent_Dialog (0x358) follow ToygerAppTheme (0x356)
     * numerically, even though the Theme_ block is declared between them.
     */
    public static final int Translucent_Activity = 0x7f130357;
    public static final int Translucent_Dialog = 0x7f130358;
    /**
     * The UI-prefixed styles run from 0x359 to 0x362, which is ten values. The three UIHomeButton
     * fields (0x35b to 0x35d) and the three UILiveShareItem fields (0x360 to 0x362) are each
     * consecutive.
     */
    public static final int UIAcHandbookProgress = 0x7f130359;
    public static final int UIAcTabTextAppearance = 0x7f13035a;
    public static final int UIHomeButton = 0x7f13035b;
    public static final int UIHomeButtonIcon = 0x7f13035c;
    public static final int UIHomeButtonText = 0x7f13035d;
    public static final int UILinearHorizontal = 0x7f13035e;
    public static final int UILinearVertical = 0x7f13035f;
    public static final int UILiveShareItem = 0x7f130360;
    public static final int UILiveShareItemIcon = 0x7f130361;
    public static final int UILiveShareItemName = 0x7f130362;
    /**
     * VideoDialog is 0x363. The Widget_ block starts at the next value, 0x364.
     */
    public static final int VideoDialog = 0x7f130363;
    /**
     * The Widget_ fields span 0x364 to 0x4be, which is 0x4be - 0x364 + 1 = 347 values, the largest
     * prefix group in the class.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f130364;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f130365;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f130366;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f130367;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f130368;
    public static final int Widget_AppCompat_ActionButton = 0x7f130369;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f13036a;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f13036b;
    public static final int Widget_AppCompat_ActionMode = 0x7f13036c;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f13036d;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f13036e;
    public static final int Widget_AppCompat_Button = 0x7f13036f;
    /**
     * Widget_AppCompat_ButtonBar (0x375) and ButtonBar_AlertDialog (0x376) are declared before the
     * five Button_ variants, which hold the lower values 0x370 to 0x374.
     */
    public static final int Widget_AppCompat_ButtonBar = 0x7f130375;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f130376;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f130370;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f130371;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f130372;
    public static final int Widget_AppCompat_Button_Colored = 0x7f130373;
    public static final int Widget_AppCompat_Button_Small = 0x7f130374;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f130377;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f130378;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f130379;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f13037a;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f13037b;
    public static final int Widget_AppCompat_EditText = 0x7f13037c;
    public static final int Widget_AppCompat_ImageButton = 0x7f13037d;
    /**
     * The Widget_AppCompat_Light_ fields run from 0x37e to 0x393. Several of them, such as
     * ActionBar_Solid_Inverse (0x380), have no matching non-Light field among the
     * Widget_AppCompat_ fields.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f13037e;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f13037f;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f130380;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f130381;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f130382;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f130383;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f130384;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f130385;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f130386;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f130387;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f130388;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f130389;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f13038a;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f13038b;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f13038c;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f13038d;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f13038e;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f13038f;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f130390;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f130391;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f130392;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f130393;
    public static final int Widget_AppCompat_ListMenuView = 0x7f130394;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f130395;
    public static final int Widget_AppCompat_ListView = 0x7f130396;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f130397;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f130398;
    public static final int Widget_AppCompat_PopupMenu = 0x7f130399;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f13039a;
    public static final int Widget_AppCompat_PopupWindow = 0x7f13039b;
    public static final int Widget_AppCompat_ProgressBar = 0x7f13039c;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f13039d;
    public static final int Widget_AppCompat_RatingBar = 0x7f13039e;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f13039f;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f1303a0;
    public static final int Widget_AppCompat_SearchView = 0x7f1303a1;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f1303a2;
    public static final int Widget_AppCompat_SeekBar = 0x7f1303a3;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f1303a4;
    public static final int Widget_AppCompat_Spinner = 0x7f1303a5;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f1303a6;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f1303a7;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f1303a8;
    public static final int Widget_AppCompat_TextView = 0x7f1303a9;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f1303aa;
    public static final int Widget_AppCompat_Toolbar = 0x7f1303ab;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1303ac;
    /**
     * Widget_Compat_NotificationActionContainer (0x3ad) and NotificationActionText (0x3ae)
     * separate the AppCompat widgets from the Design widgets.
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1303ad;
    public static final int Widget_Compat_NotificationActionText = 0x7f1303ae;
    /**
     * The Widget_Design_ fields take 0x3af to 0x3b9, which is 11 values, from AppBarLayout to
     * TextInputLayout.
     */
    public static final int Widget_Design_AppBarLayout = 0x7f1303af;
    public static final int Widget_Design_BottomNavigationView = 0x7f1303b0;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f1303b1;
    public static final int Widget_Design_CollapsingToolbar = 0x7f1303b2;
    public static final int Widget_Design_FloatingActionButton = 0x7f1303b3;
    public static final int Widget_Design_NavigationView = 0x7f1303b4;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f1303b5;
    public static final int Widget_Design_Snackbar = 0x7f1303b6;
    public static final int Widget_Design_TabLayout = 0x7f1303b7;
    public static final int Widget_Design_TextInputEditText = 0x7f1303b8;
    public static final int Widget_Design_TextInputLayout = 0x7f1303b9;
    /**
     * The Widget_Material3_ fields span 0x3ba to 0x441, which is 0x441 - 0x3ba + 1 = 136 values.
     */
    public static final int Widget_Material3_ActionBar_Solid = 0x7f1303ba;
    public static final int Widget_Material3_ActionMode = 0x7f1303bb;
    public static final int Widget_Material3_AppBarLayout = 0x7f1303bc;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7f1303bd;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f1303be;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7f1303bf;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1303c0;
    public static final int Widget_Material3_Badge = 0x7f1303c1;
    public static final int Widget_Material3_BottomAppBar = 0x7f1303c2;
    public static final int Widget_Material3_BottomNavigationView = 0x7f1303c3;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7f1303c4;
    public static final int Widget_Material3_BottomSheet = 0x7f1303c5;
    public static final int Widget_Material3_BottomSheet_Modal = 0x7f1303c6;
    public static final int Widget_Material3_Button = 0x7f1303c7;
    public static final int Widget_Material3_Button_ElevatedButton = 0x7f1303c8;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 0x7f1303c9;
    public static final int Widget_Material3_Button_Icon = 0x7f1303ca;
    public static final int Widget_Material3_Button_IconButton = 0x7f1303cb;
    public static final int Widget_Material3_Button_OutlinedButton = 0x7f1303cc;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 0x7f1303cd;
    public static final int Widget_Material3_Button_TextButton = 0x7f1303ce;
    public static final int Widget_Material3_Button_TextButton_Dialog = 0x7f1303cf;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7f1303d0;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7f1303d1;
    public static final int Widget_Material3_Button_TextButton_Icon = 0x7f1303d2;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 0x7f1303d3;
    public static final int Widget_Material3_Button_TonalButton = 0x7f1303d4;
    public static final int Widget_Material3_Button_TonalButton_Icon = 0x7f1303d5;
    public static final int Widget_Material3_Button_UnelevatedButton = 0x7f1303d6;
    public static final int Widget_Material3_CardView_Elevated = 0x7f1303d7;
    public static final int Widget_Material3_CardView_Filled = 0x7f1303d8;
    public static final int Widget_Material3_CardView_Outlined = 0x7f1303d9;
    public static final int Widget_Material3_CheckedTextView = 0x7f1303da;
    /**
     * Widget_Material3_ChipGroup is 0x3e5, declared before the ten Chip_ variants but numbered
     * after them. Those hold 0x3db to 0x3e4, and every _Elevated form is one above its plain chip.
     */
    public static final int Widget_Material3_ChipGroup = 0x7f1303e5;
    public static final int Widget_Material3_Chip_Assist = 0x7f1303db;
    public static final int Widget_Material3_Chip_Assist_Elevated = 0x7f1303dc;
    public static final int Widget_Material3_Chip_Filter = 0x7f1303dd;
    public static final int Widget_Material3_Chip_Filter_Elevated = 0x7f1303de;
    public static final int Widget_Material3_Chip_Input = 0x7f1303df;
    public static final int Widget_Material3_Chip_Input_Elevated = 0x7f1303e0;
    public static final int Widget_Material3_Chip_Input_Icon = 0x7f1303e1;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 0x7f1303e2;
    public static final int Widget_Material3_Chip_Suggestion = 0x7f1303e3;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 0x7f1303e4;
    /**
     * The four CircularProgressIndicator styles take 0x3e6 to 0x3e9, with the plain style first
     * and ExtraSmall, Medium and Small after it.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 0x7f1303e6;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7f1303e7;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 0x7f1303e8;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 0x7f1303e9;
    public static final int Widget_Material3_CollapsingToolbar = 0x7f1303ea;
    public static final int Widget_Material3_CollapsingToolbar_Large = 0x7f1303eb;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 0x7f1303ec;
    public static final int Widget_Material3_CompoundButton_CheckBox = 0x7f1303ed;
    public static final int Widget_Material3_CompoundButton_RadioButton = 0x7f1303ee;
    public static final int Widget_Material3_CompoundButton_Switch = 0x7f1303ef;
    public static final int Widget_Material3_DrawerLayout = 0x7f1303f0;
    /**
     * The ExtendedFloatingActionButton styles run from 0x3f1 to 0x3f8: the four Icon_ colour
     * variants first, then the four plain ones in the same colour order.
     */
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7f1303f1;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7f1303f2;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7f1303f3;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7f1303f4;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7f1303f5;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7f1303f6;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7f1303f7;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f1303f8;
    /**
     * The FloatingActionButton styles take 0x3f9 to 0x400. The Large_ variants are numbered before
     * the regular ones, matching their declared order.
     */
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 0x7f1303f9;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7f1303fa;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 0x7f1303fb;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7f1303fc;
    public static final int Widget_Material3_FloatingActionButton_Primary = 0x7f1303fd;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 0x7f1303fe;
    public static final int Widget_Material3_FloatingActionButton_Surface = 0x7f1303ff;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 0x7f130400;
    public static final int Widget_Material3_Light_ActionBar_Solid = 0x7f130401;
    public static final int Widget_Material3_LinearProgressIndicator = 0x7f130402;
    /**
     * The Widget_Material3_MaterialCalendar_ fields span 0x403 to 0x418, which is 22 values, with
     * two places where declared order and numeric order disagree.
     */
    public static final int Widget_Material3_MaterialCalendar = 0x7f130403;
    public static final int Widget_Material3_MaterialCalendar_Day = 0x7f130404;
    /**
     * DayOfWeekLabel (0x408) and DayTextView (0x409) are declared before Day_Invalid, Day_Selected
     * and Day_Today, which hold the lower values 0x405 to 0x407.
     */
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7f130408;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 0x7f130409;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7f130405;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 0x7f130406;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 0x7f130407;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 0x7f13040a;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7f13040b;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7f13040c;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7f13040d;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7f13040e;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f13040f;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7f130410;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7f130411;
    public static final int Widget_Material3_MaterialCalendar_Item = 0x7f130412;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7f130413;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x7f130414;
    public static final int Widget_Material3_MaterialCalendar_Year = 0x7f130415;
    /**
     * YearNavigationButton is 0x418, declared before Year_Selected (0x416) and Year_Today (0x417)
     * but numbered after both.
     */
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7f130418;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 0x7f130416;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 0x7f130417;
    public static final int Widget_Material3_MaterialDivider = 0x7f130419;
    public static final int Widget_Material3_MaterialDivider_Heavy = 0x7f13041a;
    /**
     * The Widget_Material3_MaterialTimePicker_ fields take 0x41b to 0x423: nine values, with the
     * three Display_ variants directly after Display at 0x41e.
     */
    public static final int Widget_Material3_MaterialTimePicker = 0x7f13041b;
    public static final int Widget_Material3_MaterialTimePicker_Button = 0x7f13041c;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 0x7f13041d;
    public static final int Widget_Material3_MaterialTimePicker_Display = 0x7f13041e;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7f13041f;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7f130420;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f130421;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7f130422;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 0x7f130423;
    public static final int Widget_Material3_NavigationRailView = 0x7f130424;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7f130425;
    public static final int Widget_Material3_NavigationView = 0x7f130426;
    public static final int Widget_Material3_PopupMenu = 0x7f130427;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 0x7f130428;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 0x7f130429;
    public static final int Widget_Material3_PopupMenu_Overflow = 0x7f13042a;
    public static final int Widget_Material3_Slider = 0x7f13042b;
    public static final int Widget_Material3_Snackbar = 0x7f13042c;
    public static final int Widget_Material3_Snackbar_FullWidth = 0x7f13042d;
    public static final int Widget_Material3_Snackbar_TextView = 0x7f13042e;
    public static final int Widget_Material3_TabLayout = 0x7f13042f;
    public static final int Widget_Material3_TabLayout_OnSurface = 0x7f130430;
    public static final int Widget_Material3_TabLayout_Secondary = 0x7f130431;
    /**
     * The Material3 text-input widgets run from 0x432 to 0x43d. The four TextInputEditText fields
     * come first, then the eight TextInputLayout fields, and each _Dense form follows its plain
     * box.
     */
    public static final int Widget_Material3_TextInputEditText_FilledBox = 0x7f130432;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7f130433;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 0x7f130434;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f130435;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 0x7f130436;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7f130437;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f130438;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f130439;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 0x7f13043a;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7f13043b;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f13043c;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f13043d;
    public static final int Widget_Material3_Toolbar = 0x7f13043e;
    public static final int Widget_Material3_Toolbar_OnSurface = 0x7f13043f;
    public static final int Widget_Material3_Toolbar_Surface = 0x7f130440;
    public static final int Widget_Material3_Tooltip = 0x7f130441;
    /**
     * The Widget_MaterialComponents_ fields span 0x442 to 0x4bd, which is 0x4bd - 0x442 + 1 = 124
     * values.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f130442;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f130443;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f130444;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f130445;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f130446;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f130447;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f130448;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f130449;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f13044a;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f13044b;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f13044c;
    public static final int Widget_MaterialComponents_Badge = 0x7f13044d;
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f13044e;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f13044f;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f130450;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f130451;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f130452;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f130453;
    public static final int Widget_MaterialComponents_BottomSheet = 0x7f130454;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f130455;
    public static final int Widget_MaterialComponents_Button = 0x7f130456;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7f130457;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f130458;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f130459;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f13045a;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f13045b;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f13045c;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f13045d;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f13045e;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f13045f;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f130460;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f130461;
    public static final int Widget_MaterialComponents_CardView = 0x7f130462;
    public static final int Widget_MaterialComponents_CheckedTextView = 0x7f130463;
    /**
     * Widget_MaterialComponents_ChipGroup is 0x468, declared ahead of Chip_Action to Chip_Filter
     * (0x464 to 0x467) but numbered after them, as with the Material3 chips.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f130468;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7f130464;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f130465;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f130466;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f130467;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7f130469;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f13046a;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f13046b;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f13046c;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7f13046d;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f13046e;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f13046f;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f130470;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f130471;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f130472;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f130473;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f130474;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7f130475;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f130476;
    /**
     * The Widget_MaterialComponents_MaterialCalendar_ fields take 0x477 to 0x48d, which is 23
     * values. That is one more than the Material3 set, because HeaderConfirmButton (0x480) is
     * present here.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f130477;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f130478;
    /**
     * DayOfWeekLabel (0x47c) and DayTextView (0x47d) are declared before the three Day_ variants,
     * which hold the lower values 0x479 to 0x47b.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7f13047c;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f13047d;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f130479;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f13047a;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f13047b;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f13047e;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f13047f;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f130480;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f130481;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f130482;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f130483;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f130484;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f130485;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f130486;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f130487;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f130488;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f130489;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f13048a;
    /**
     * YearNavigationButton is 0x48d, after Year_Selected (0x48b) and Year_Today (0x48c), though it
     * is declared before them.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f13048d;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f13048b;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f13048c;
    public static final int Widget_MaterialComponents_MaterialDivider = 0x7f13048e;
    /**
     * The five NavigationRailView styles take 0x48f to 0x493. Colored_Compact (0x491) directly
     * follows Colored (0x490).
     */
    public static final int Widget_MaterialComponents_NavigationRailView = 0x7f13048f;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f130490;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f130491;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f130492;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f130493;
    public static final int Widget_MaterialComponents_NavigationView = 0x7f130494;
    public static final int Widget_MaterialComponents_PopupMenu = 0x7f130495;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f130496;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f130497;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f130498;
    public static final int Widget_MaterialComponents_ProgressIndicator = 0x7f130499;
    public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f13049a;
    public static final int Widget_MaterialComponents_Slider = 0x7f13049b;
    public static final int Widget_MaterialComponents_Snackbar = 0x7f13049c;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f13049d;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f13049e;
    public static final int Widget_MaterialComponents_TabLayout = 0x7f13049f;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f1304a0;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f1304a1;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f1304a2;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1304a3;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1304a4;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1304a5;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f1304a6;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f1304a7;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f1304a8;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f1304a9;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f1304aa;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f1304ab;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1304ac;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1304ad;
    public static final int Widget_MaterialComponents_TextView = 0x7f1304ae;
    /**
     * The Widget_MaterialComponents_TimePicker_ fields run from 0x4af to 0x4b8, ten values.
     * ImageButton_ShapeAppearance (0x4b8) directly follows ImageButton (0x4b7).
     */
    public static final int Widget_MaterialComponents_TimePicker = 0x7f1304af;
    public static final int Widget_MaterialComponents_TimePicker_Button = 0x7f1304b0;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7f1304b1;
    public static final int Widget_MaterialComponents_TimePicker_Display = 0x7f1304b2;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7f1304b3;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7f1304b4;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f1304b5;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7f1304b6;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f1304b7;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f1304b8;
    public static final int Widget_MaterialComponents_Toolbar = 0x7f1304b9;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f1304ba;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f1304bb;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f1304bc;
    public static final int Widget_MaterialComponents_Tooltip = 0x7f1304bd;
    /**
     * Widget_Support_CoordinatorLayout is 0x4be, the highest Widget_ value. The next number goes
     * to the field whose name starts with an underscore.
     */
    public static final int Widget_Support_CoordinatorLayout = 0x7f1304be;
    /**
     * A leading underscore is legal at the start of a Java field name, so
     * _XPopup_TransparentDialog is read as R$style._XPopup_TransparentDialog. Its value is 0x4bf,
     * between the last Widget_ field and the lower-case names.
     */
    public static final int _XPopup_TransparentDialog = 0x7f1304bf;
    /**
     * The fields whose names start with a lower-case letter run from 0x4c0 to 0x4e5, which is
     * 0x4e5 - 0x4c0 + 1 = 38 values, all in declared order.
     */
    public static final int bottomRoundImageViewRound10 = 0x7f1304c0;
    public static final int custom_dialog2 = 0x7f1304c1;
    public static final int cutImageStyle = 0x7f1304c2;
    /**
     * divider_style, divider_style2 and divider_style3 are 0x4c3, 0x4c4 and 0x4c5. The plain name
     * takes the lowest value.
     */
    public static final int divider_style = 0x7f1304c3;
    public static final int divider_style2 = 0x7f1304c4;
    public static final int divider_style3 = 0x7f1304c5;
    public static final int isChannelContentLink = 0x7f1304c6;
    public static final int isChannelGifts = 0x7f1304c7;
    public static final int isChannelPrivateMessage = 0x7f1304c8;
    public static final int isChannelReaction = 0x7f1304c9;
    public static final int isLandCreateTv = 0x7f1304ca;
    public static final int islandInviteRoundedCornerImageStyle = 0x7f1304cb;
    public static final int notAnimation = 0x7f1304cc;
    public static final int picker_view_scale_anim = 0x7f1304cd;
    public static final int picker_view_slide_anim = 0x7f1304ce;
    public static final int picture_WeChat_style = 0x7f1304cf;
    public static final int picture_default_style = 0x7f1304d0;
    public static final int popup_dialog_anim_bottom = 0x7f1304d1;
    public static final int popup_dialog_anim_up = 0x7f1304d2;
    /**
     * roundStyleCornerTop4 (0x4d3) and roundStyleCornerTopRight10 (0x4d4) are consecutive. The
     * numbers in their names do not predict their values.
     */
    public static final int roundStyleCornerTop4 = 0x7f1304d3;
    public static final int roundStyleCornerTopRight10 = 0x7f1304d4;
    /**
     * The seven roundedCornerImageStyle fields take 0x4d5 to 0x4db, but their values do not follow
     * the digits in their names. Round5 is 0x7f1304d9, above Round36 at 0x7f1304d8, so ordering by
     * value gives Round10, Round20, Round36, Round5, Round8, Round9.
     */
    public static final int roundedCornerImageStyle = 0x7f1304d5;
    public static final int roundedCornerImageStyleRound10 = 0x7f1304d6;
    public static final int roundedCornerImageStyleRound20 = 0x7f1304d7;
    public static final int roundedCornerImageStyleRound36 = 0x7f1304d8;
    public static final int roundedCornerImageStyleRound5 = 0x7f1304d9;
    public static final int roundedCornerImageStyleRound8 = 0x7f1304da;
    public static final int roundedCornerImageStyleRound9 = 0x7f1304db;
    public static final int topRoundImageViewRound10 = 0x7f1304dc;
    /**
     * The six ucrop_ fields run from 0x4dd to 0x4e2 in declared order, after
     * topRoundImageViewRound10 at 0x4dc.
     */
    public static final int ucrop_ImageViewWidgetIcon = 0x7f1304dd;
    public static final int ucrop_TextViewCropAspectRatio = 0x7f1304de;
    public static final int ucrop_TextViewWidget = 0x7f1304df;
    public static final int ucrop_TextViewWidgetText = 0x7f1304e0;
    public static final int ucrop_WrapperIconState = 0x7f1304e1;
    public static final int ucrop_WrapperRotateButton = 0x7f1304e2;
    /**
     * The three video_ fields close the class at 0x4e3 to 0x4e5. video_vertical_progressBar,
     * 0x7f1304e5 or 2131952869, is the highest value here. The span from 0x7f130000 holds exactly
     * 1254 numbers, the same count as the fields.
     */
    public static final int video_popup_toast_anim = 0x7f1304e3;
    public static final int video_style_dialog_progress = 0x7f1304e4;
    public static final int video_vertical_progressBar = 0x7f1304e5;

    /**
     * Together with the final modifier, this private constructor keeps code outside the class from
     * creating or subclassing R$style. Every use goes through the static fields, for example
     * R$style.AppTheme, with no instance involved.
     */
    private R$style() {}
}
