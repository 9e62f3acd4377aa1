/*
 * Maps drawable names to the integer resource IDs that Android resource APIs such as
 * Resources.getDrawable and ImageView.setImageResource accept, so other code can name a drawable
 * instead of writing a raw number. Every value shares the high half 0x7f08 and differs only in its
 * low 16 bits. Those bits climb by one per field, from 0x0007 to 0x025e, across 600 fields with no
 * gap. The class has no state and no methods, and callers only read its constants. Each value must
 * equal the ID that the packaged resource table gives the same drawable, or a lookup shows the
 * wrong image or throws Resources.NotFoundException.
 */
package com.solrorix.twitterdownloader;

/**
 * Every field is public static final int with a literal initializer, so Java treats each one as a
 * compile-time constant. The value is copied into the bytecode of each class that reads it, and it
 * can serve as a switch case label. Editing a value here therefore leaves classes already compiled
 * against the old value unchanged until they are rebuilt. Two fields used as cases in the same
 * switch must hold different values, because duplicate labels do not compile.
 */
public final class R$drawable {
    /**
     * Lowest ID in the class: 0x7f080007 is 2130706432 + 524288 + 7 = 2131230727 in decimal, and
     * logs and debuggers print it in that form. Since every value shares the 0x7f08 high half, the
     * low half alone tells these fields apart. Here it is 7, and the next field takes 8.
     */
    public static final int _loading_layout_button = 0x7f080007;
    /**
     * Run of 86 fields with the abc_ prefix, at IDs 0x7f080008 through 0x7f08005d. Because the IDs
     * are dense, the difference between two IDs counts the fields between them. abc_vector_test
     * minus abc_ab_share_pack_mtrl_alpha is 0x5d − 0x08 = 85, one less than the 86 entries in the
     * run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
    public static final int abc_action_bar_item_background_material = 0x7f080009;
    public static final int abc_btn_borderless_material = 0x7f08000a;
    /**
     * The four abc_btn_check entries sit at 0x0b, 0x0c, 0x0d and 0x0e. The two ending in _000 and
     * _015 differ by one ID even though their suffixes differ by fifteen, so the digits in a name
     * cannot be used to compute an ID.
     */
    public static final int abc_btn_check_material = 0x7f08000b;
    public static final int abc_btn_check_material_anim = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
    public static final int abc_btn_colored_material = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080010;
    /**
     * The radio group repeats the check group's four-name pattern at 0x11–0x14, six IDs after it.
     * For example, abc_btn_check_material is 0x0b and abc_btn_radio_material is 0x0b + 6 = 0x11.
     */
    public static final int abc_btn_radio_material = 0x7f080011;
    public static final int abc_btn_radio_material_anim = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
    /**
     * The two switch entries hold 0x15 and 0x16, one apart, while their name suffixes 00001 and
     * 00012 differ by eleven. This is the same mismatch between name digits and IDs as in the
     * check group.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
    public static final int abc_cab_background_internal_bg = 0x7f080017;
    public static final int abc_cab_background_top_material = 0x7f080018;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
    public static final int abc_control_background_material = 0x7f08001a;
    public static final int abc_dialog_material_background = 0x7f08001b;
    public static final int abc_edit_text_material = 0x7f08001c;
    public static final int abc_ic_ab_back_material = 0x7f08001d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
    public static final int abc_ic_clear_material = 0x7f08001f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_go_search_api_material = 0x7f080021;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_overflow_material = 0x7f080024;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_search_api_material = 0x7f080028;
    /**
     * Six star entries span 0x29–0x2e. The three plain star names come first and the three
     * star_half names follow in the same 16, 36, 48 order. A plain field plus 3 therefore gives
     * the half field of the same size, for example 0x29 + 3 = 0x2c for the 16dp pair. Inserting a
     * field between them would break any use of that offset.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080029;
    public static final int abc_ic_star_black_36dp = 0x7f08002a;
    public static final int abc_ic_star_black_48dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002d;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002e;
    public static final int abc_ic_voice_search_api_material = 0x7f08002f;
    /**
     * Dark and light names pair up on consecutive IDs with dark first, so dark takes the even low
     * byte: 0x30 and 0x31 here.
     */
    public static final int abc_item_background_holo_dark = 0x7f080030;
    public static final int abc_item_background_holo_light = 0x7f080031;
    public static final int abc_list_divider_material = 0x7f080032;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080033;
    public static final int abc_list_focused_holo = 0x7f080034;
    public static final int abc_list_longpressed_holo = 0x7f080035;
    /**
     * Both pressed entries, and the three selector pairs below, follow the same pattern: dark on
     * the even byte and light on the odd one. That gives 0x36/0x37, 0x38/0x39, 0x3a/0x3b and
     * 0x3c/0x3d.
     */
    public static final int abc_list_pressed_holo_dark = 0x7f080036;
    public static final int abc_list_pressed_holo_light = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;
    public static final int abc_list_selector_holo_dark = 0x7f08003c;
    public static final int abc_list_selector_holo_light = 0x7f08003d;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003f;
    public static final int abc_ratingbar_indicator_material = 0x7f080040;
    public static final int abc_ratingbar_material = 0x7f080041;
    public static final int abc_ratingbar_small_material = 0x7f080042;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;
    public static final int abc_seekbar_thumb_material = 0x7f080048;
    public static final int abc_seekbar_tick_mark_material = 0x7f080049;
    public static final int abc_seekbar_track_material = 0x7f08004a;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;
    public static final int abc_spinner_textfield_background_material = 0x7f08004c;
    public static final int abc_switch_thumb_material = 0x7f08004d;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004e;
    public static final int abc_tab_indicator_material = 0x7f08004f;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080050;
    public static final int abc_text_cursor_material = 0x7f080051;
    /**
     * Six handle entries span 0x52–0x57, ordered left, middle, right, with dark before light in
     * each pair. With side s (0 left, 1 middle, 2 right) and t (0 dark, 1 light), the ID is
     * 0x7f080052 + 2s + t. For example, right and light gives 0x52 + 4 + 1 = 0x57, which is
     * abc_text_select_handle_right_mtrl_light.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080054;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080056;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080057;
    /**
     * The five textfield entries at 0x58–0x5c close the abc_ run except for abc_vector_test at
     * 0x5d.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
    public static final int abc_textfield_search_material = 0x7f08005c;
    public static final int abc_vector_test = 0x7f08005d;
    /**
     * Eight ad_ fields span 0x5e–0x65.
     */
    public static final int ad_animation_list = 0x7f08005e;
    public static final int ad_close = 0x7f08005f;
    public static final int ad_icon = 0x7f080060;
    /**
     * The four ad_present fields hold consecutive IDs 0x61–0x64 in the order their names number
     * them. Index n from 1 to 4 therefore maps to ad_present01_01 + (n − 1), and n = 4 gives 0x61
     * + 3 = 0x64. An n of 0 or 5 would land on ad_icon or ad_recom_choices instead of failing.
     */
    public static final int ad_present01_01 = 0x7f080061;
    public static final int ad_present02_01 = 0x7f080062;
    public static final int ad_present03_01 = 0x7f080063;
    public static final int ad_present04_01 = 0x7f080064;
    public static final int ad_recom_choices = 0x7f080065;
    /**
     * Fifteen ani_lighthouse fields, numbered 01 to 15 in their names, hold 0x66 through 0x74 in
     * that order. So ani_lighthouse01 + (k − 1) gives field k, and k = 15 gives 0x66 + 14 = 0x74.
     * With k = 16 the sum reaches app_default at 0x75 and raises no error.
     */
    public static final int ani_lighthouse01 = 0x7f080066;
    public static final int ani_lighthouse02 = 0x7f080067;
    public static final int ani_lighthouse03 = 0x7f080068;
    public static final int ani_lighthouse04 = 0x7f080069;
    public static final int ani_lighthouse05 = 0x7f08006a;
    public static final int ani_lighthouse06 = 0x7f08006b;
    public static final int ani_lighthouse07 = 0x7f08006c;
    public static final int ani_lighthouse08 = 0x7f08006d;
    public static final int ani_lighthouse09 = 0x7f08006e;
    public static final int ani_lighthouse10 = 0x7f08006f;
    public static final int ani_lighthouse11 = 0x7f080070;
    public static final int ani_lighthouse12 = 0x7f080071;
    public static final int ani_lighthouse13 = 0x7f080072;
    public static final int ani_lighthouse14 = 0x7f080073;
    public static final int ani_lighthouse15 = 0x7f080074;
    /**
     * A single entry at 0x75, between the lighthouse run and the avd pair.
     */
    public static final int app_default = 0x7f080075;
    /**
     * The hide entry comes before the show entry, at 0x76 and 0x77.
     */
    public static final int avd_hide_password = 0x7f080076;
    public static final int avd_show_password = 0x7f080077;
    /**
     * Ten bar_ and bg_ entries fill 0x78–0x81. Each plain name sits directly before its copy
     * ending in 2, for example 0x79 and 0x7a, and 0x7f and 0x80.
     */
    public static final int bar_gradient_shape_bg = 0x7f080078;
    public static final int bg_download_btn = 0x7f080079;
    public static final int bg_download_btn2 = 0x7f08007a;
    public static final int bg_edittext_focused = 0x7f08007b;
    public static final int bg_edittext_normal = 0x7f08007c;
    public static final int bg_paste_btn = 0x7f08007d;
    public static final int bg_shape_line = 0x7f08007e;
    public static final int bg_top_bar = 0x7f08007f;
    public static final int bg_top_bar2 = 0x7f080080;
    public static final int bg_url = 0x7f080081;
    /**
     * Eight checkbox and radio entries span 0x82–0x89. Each resting-state entry is followed by the
     * animation entry named as leaving that state. Checked (0x82) is followed by
     * checked_to_unchecked (0x83), and radio off (0x86) by off_to_on (0x87). The resting states
     * therefore sit on even low bytes.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080082;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080083;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080084;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080085;
    public static final int btn_radio_off_mtrl = 0x7f080086;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080087;
    public static final int btn_radio_on_mtrl = 0x7f080088;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080089;
    public static final int cancel_download_btn = 0x7f08008a;
    public static final int common_full_open_on_phone = 0x7f08008b;
    /**
     * Eighteen sign-in entries span 0x8c–0x9d, as an icon group of nine followed by a text group
     * of nine. Both groups list the same name suffixes in the same order. An icon field plus 9
     * gives the text field with the same suffix, for example 0x8c + 9 = 0x95 for the two _dark
     * entries.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f08008c;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f08008d;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f08008e;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08008f;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080090;
    public static final int common_google_signin_btn_icon_light = 0x7f080091;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080092;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080093;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080094;
    public static final int common_google_signin_btn_text_dark = 0x7f080095;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080096;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080097;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080098;
    public static final int common_google_signin_btn_text_disabled = 0x7f080099;
    public static final int common_google_signin_btn_text_light = 0x7f08009a;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08009b;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08009c;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f08009d;
    /**
     * The cursor and edit-text background entries hold 0x9e and 0x9f.
     */
    public static final int custom_cursor = 0x7f08009e;
    public static final int custom_edittext_background = 0x7f08009f;
    /**
     * Six default_ entries span 0xa0–0xa5. default_video at 0xa4 sits directly before
     * default_video2 at 0xa5.
     */
    public static final int default_avatar = 0x7f0800a0;
    public static final int default_circle = 0x7f0800a1;
    public static final int default_igtv = 0x7f0800a2;
    public static final int default_post = 0x7f0800a3;
    public static final int default_video = 0x7f0800a4;
    public static final int default_video2 = 0x7f0800a5;
    /**
     * Six design_ entries span 0xa6–0xab.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0800a6;
    public static final int design_fab_background = 0x7f0800a7;
    public static final int design_ic_visibility = 0x7f0800a8;
    public static final int design_ic_visibility_off = 0x7f0800a9;
    public static final int design_password_eye = 0x7f0800aa;
    public static final int design_snackbar_background = 0x7f0800ab;
    public static final int dialog_shape_bg = 0x7f0800ac;
    public static final int empty_drawable = 0x7f0800ad;
    /**
     * Fourteen exo_controls entries span 0xae–0xbb.
     */
    public static final int exo_controls_fastforward = 0x7f0800ae;
    public static final int exo_controls_fullscreen_enter = 0x7f0800af;
    public static final int exo_controls_fullscreen_exit = 0x7f0800b0;
    public static final int exo_controls_next = 0x7f0800b1;
    public static final int exo_controls_pause = 0x7f0800b2;
    public static final int exo_controls_play = 0x7f0800b3;
    public static final int exo_controls_previous = 0x7f0800b4;
    public static final int exo_controls_repeat_all = 0x7f0800b5;
    public static final int exo_controls_repeat_off = 0x7f0800b6;
    public static final int exo_controls_repeat_one = 0x7f0800b7;
    public static final int exo_controls_rewind = 0x7f0800b8;
    public static final int exo_controls_shuffle_off = 0x7f0800b9;
    public static final int exo_controls_shuffle_on = 0x7f0800ba;
    public static final int exo_controls_vr = 0x7f0800bb;
    /**
     * exo_edit_mode_logo at 0xbc separates the controls run from the sixteen exo_icon entries at
     * 0xbd–0xcc. Most matching names differ by 16; for example exo_controls_play is 0xb3 and
     * exo_icon_play is 0xc3. The vr pair differs by 17, 0xbb against 0xcc, because exo_icon_stop
     * at 0xcb has no controls counterpart and comes just before it.
     */
    public static final int exo_edit_mode_logo = 0x7f0800bc;
    public static final int exo_icon_circular_play = 0x7f0800bd;
    public static final int exo_icon_fastforward = 0x7f0800be;
    public static final int exo_icon_fullscreen_enter = 0x7f0800bf;
    public static final int exo_icon_fullscreen_exit = 0x7f0800c0;
    public static final int exo_icon_next = 0x7f0800c1;
    public static final int exo_icon_pause = 0x7f0800c2;
    public static final int exo_icon_play = 0x7f0800c3;
    public static final int exo_icon_previous = 0x7f0800c4;
    public static final int exo_icon_repeat_all = 0x7f0800c5;
    public static final int exo_icon_repeat_off = 0x7f0800c6;
    public static final int exo_icon_repeat_one = 0x7f0800c7;
    public static final int exo_icon_rewind = 0x7f0800c8;
    public static final int exo_icon_shuffle_off = 0x7f0800c9;
    public static final int exo_icon_shuffle_on = 0x7f0800ca;
    public static final int exo_icon_stop = 0x7f0800cb;
    public static final int exo_icon_vr = 0x7f0800cc;
    /**
     * Eight exo_notification entries span 0xcd–0xd4. exo_notification_small_icon at 0xd3 sits
     * between rewind and stop.
     */
    public static final int exo_notification_fastforward = 0x7f0800cd;
    public static final int exo_notification_next = 0x7f0800ce;
    public static final int exo_notification_pause = 0x7f0800cf;
    public static final int exo_notification_play = 0x7f0800d0;
    public static final int exo_notification_previous = 0x7f0800d1;
    public static final int exo_notification_rewind = 0x7f0800d2;
    public static final int exo_notification_small_icon = 0x7f0800d3;
    public static final int exo_notification_stop = 0x7f0800d4;
    /**
     * Four entries at 0xd5–0xd8 sit before the first drawableRes run.
     */
    public static final int fav_roud_shape = 0x7f0800d5;
    public static final int fb_launcher_round = 0x7f0800d6;
    public static final int float_badge_shape = 0x7f0800d7;
    public static final int float_download_shape = 0x7f0800d8;
    /**
     * Fourteen drawableRes fields hold 0x7f0800d9 through 0x7f0800e6. The digits in a name are not
     * that field's value: drawableRes2131165401 holds 0x7f0800d9, which is 2131230937 in decimal.
     * Code must read the field rather than copy the number out of its name.
     */
    public static final int drawableRes2131165401 = 0x7f0800d9;
    public static final int drawableRes2131165402 = 0x7f0800da;
    public static final int drawableRes2131165403 = 0x7f0800db;
    public static final int drawableRes2131165404 = 0x7f0800dc;
    public static final int drawableRes2131165405 = 0x7f0800dd;
    public static final int drawableRes2131165406 = 0x7f0800de;
    public static final int drawableRes2131165407 = 0x7f0800df;
    public static final int drawableRes2131165408 = 0x7f0800e0;
    public static final int drawableRes2131165409 = 0x7f0800e1;
    public static final int drawableRes2131165410 = 0x7f0800e2;
    public static final int drawableRes2131165411 = 0x7f0800e3;
    public static final int drawableRes2131165412 = 0x7f0800e4;
    public static final int drawableRes2131165413 = 0x7f0800e5;
    public static final int drawableRes2131165414 = 0x7f0800e6;
    /**
     * The googleg pair holds 0xe7 for the disabled entry and 0xe8 for the standard one.
     */
    public static final int googleg_disabled_color_18 = 0x7f0800e7;
    public static final int googleg_standard_color_18 = 0x7f0800e8;
    /**
     * gradient_shape through gradient_shape4 hold 0xe9–0xec, one apart in the order their names
     * number them.
     */
    public static final int gradient_shape = 0x7f0800e9;
    public static final int gradient_shape2 = 0x7f0800ea;
    public static final int gradient_shape3 = 0x7f0800eb;
    public static final int gradient_shape4 = 0x7f0800ec;
    /**
     * Five gray_ and guide_ entries span 0xed–0xf1.
     */
    public static final int gray_circle = 0x7f0800ed;
    public static final int guide_roud_bg = 0x7f0800ee;
    public static final int guide_shape_line = 0x7f0800ef;
    public static final int guide_share_shape = 0x7f0800f0;
    public static final int guide_title_bg = 0x7f0800f1;
    /**
     * The ic_ run is the largest block in the class: 122 fields from 0x7f0800f2 to 0x7f08016b,
     * again with no gap.
     */
    public static final int ic_ad_fb_close = 0x7f0800f2;
    public static final int ic_ad_fb_icon = 0x7f0800f3;
    public static final int ic_ad_fb_img = 0x7f0800f4;
    public static final int ic_add_252525_24dp = 0x7f0800f5;
    public static final int ic_arrow_back_262626_24dp = 0x7f0800f6;
    public static final int ic_arrow_back_white_24dp = 0x7f0800f7;
    public static final int ic_arrow_downward_black_24dp = 0x7f0800f8;
    public static final int ic_batch_download = 0x7f0800f9;
    public static final int ic_bookmark_black_24dp = 0x7f0800fa;
    public static final int ic_check_box = 0x7f0800fb;
    public static final int ic_check_white2_24dp = 0x7f0800fc;
    public static final int ic_check_white_24dp = 0x7f0800fd;
    public static final int ic_close_black_24dp = 0x7f0800fe;
    public static final int ic_collapse_small_holo_light = 0x7f0800ff;
    public static final int ic_content_copy_white_24dp = 0x7f080100;
    public static final int ic_copy_listener = 0x7f080101;
    public static final int ic_delete_black_24dp = 0x7f080102;
    public static final int ic_delete_sweep_262626_24dp = 0x7f080103;
    public static final int ic_delete_sweep_white_24dp = 0x7f080104;
    public static final int ic_delete_white_24dp = 0x7f080105;
    public static final int ic_download_center = 0x7f080106;
    public static final int ic_download_center_white = 0x7f080107;
    public static final int ic_empyt_icon = 0x7f080108;
    public static final int ic_event_note_262626_24dp = 0x7f080109;
    public static final int ic_event_note_white_24dp = 0x7f08010a;
    public static final int ic_exit_to_app_252525_24dp = 0x7f08010b;
    public static final int ic_exit_to_app_black_24dp = 0x7f08010c;
    public static final int ic_exit_to_app_white_24dp = 0x7f08010d;
    public static final int ic_expand_less_262626_24dp = 0x7f08010e;
    public static final int ic_expand_more_262626_24dp = 0x7f08010f;
    public static final int ic_expand_more_white_24dp = 0x7f080110;
    public static final int ic_expand_small_holo_light = 0x7f080111;
    public static final int ic_facebook = 0x7f080112;
    public static final int ic_facebook_f = 0x7f080113;
    public static final int ic_favorite_2626_24dp = 0x7f080114;
    public static final int ic_favorite_border_2626_24dp = 0x7f080115;
    public static final int ic_favorite_border_black_24dp = 0x7f080116;
    public static final int ic_favorite_border_white_24dp = 0x7f080117;
    public static final int ic_favorite_fd1d1d_24dp = 0x7f080118;
    public static final int ic_favorite_white_24dp = 0x7f080119;
    public static final int ic_fb_convert = 0x7f08011a;
    public static final int ic_fb_download = 0x7f08011b;
    public static final int ic_feedback_black_24dp = 0x7f08011c;
    public static final int ic_file_download_262626_24dp = 0x7f08011d;
    public static final int ic_file_download_white_24dp = 0x7f08011e;
    public static final int ic_folder_black_24dp = 0x7f08011f;
    public static final int ic_gif_icon = 0x7f080120;
    public static final int ic_gif_white_24dp = 0x7f080121;
    public static final int ic_group = 0x7f080122;
    public static final int ic_hand_icon = 0x7f080123;
    public static final int ic_hd_icon = 0x7f080124;
    public static final int ic_headset_white_24dp = 0x7f080125;
    public static final int ic_history_white_24dp = 0x7f080126;
    public static final int ic_home_black_24dp = 0x7f080127;
    /**
     * The four image-state entries span 0x128–0x12b, with both error entries before both loading
     * entries. The error and loading fields that share a size suffix (_l or _s) differ by 2, for
     * example 0x128 and 0x12a.
     */
    public static final int ic_img_error_l = 0x7f080128;
    public static final int ic_img_error_s = 0x7f080129;
    public static final int ic_img_loading_l = 0x7f08012a;
    public static final int ic_img_loading_s = 0x7f08012b;
    public static final int ic_ins_night = 0x7f08012c;
    public static final int ic_ins_play = 0x7f08012d;
    public static final int ic_ins_return = 0x7f08012e;
    public static final int ic_ins_return_262626 = 0x7f08012f;
    public static final int ic_ins_tags = 0x7f080130;
    public static final int ic_ins_tags_white = 0x7f080131;
    /**
     * Three arrow entries hold 0x132–0x134, in the order down, left, right.
     */
    public static final int ic_keyboard_arrow_down_24dp = 0x7f080132;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080133;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080134;
    /**
     * The launcher background, foreground and splash entries hold 0x135–0x137.
     */
    public static final int ic_launcher_background = 0x7f080135;
    public static final int ic_launcher_foreground = 0x7f080136;
    public static final int ic_launcher_splash = 0x7f080137;
    public static final int ic_lock_white_24dp = 0x7f080138;
    public static final int ic_main_sort = 0x7f080139;
    public static final int ic_menu_1da1f3_24dp = 0x7f08013a;
    public static final int ic_menu_24dp = 0x7f08013b;
    public static final int ic_more_vert_77777_24dp = 0x7f08013c;
    /**
     * Four ic_mtrl entries span 0x13d–0x140.
     */
    public static final int ic_mtrl_checked_circle = 0x7f08013d;
    public static final int ic_mtrl_chip_checked_black = 0x7f08013e;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08013f;
    public static final int ic_mtrl_chip_close_circle = 0x7f080140;
    public static final int ic_night_model = 0x7f080141;
    public static final int ic_open_tw_icon = 0x7f080142;
    public static final int ic_pause_black_24dp = 0x7f080143;
    public static final int ic_person_black_24dp = 0x7f080144;
    public static final int ic_photo_white_24dp = 0x7f080145;
    public static final int ic_play_arrow_3aa400_24dp = 0x7f080146;
    public static final int ic_play_arrow_white_24dp = 0x7f080147;
    public static final int ic_playlist_play_white_24dp = 0x7f080148;
    public static final int ic_question = 0x7f080149;
    public static final int ic_quick_download = 0x7f08014a;
    /**
     * Five ic_rating entries span 0x14b–0x14f. ic_rating_star at 0x14e sits directly before
     * ic_rating_star_null at 0x14f.
     */
    public static final int ic_rating_angry = 0x7f08014b;
    public static final int ic_rating_close = 0x7f08014c;
    public static final int ic_rating_laugh = 0x7f08014d;
    public static final int ic_rating_star = 0x7f08014e;
    public static final int ic_rating_star_null = 0x7f08014f;
    public static final int ic_recommend_close = 0x7f080150;
    public static final int ic_refresh_black_24dp = 0x7f080151;
    public static final int ic_remove_red_eye_black_24dp = 0x7f080152;
    public static final int ic_repeat_white_24dp = 0x7f080153;
    public static final int ic_ringtone = 0x7f080154;
    /**
     * Six ic_search entries span 0x155–0x15a.
     */
    public static final int ic_search_1da1f3_24dp = 0x7f080155;
    public static final int ic_search_262626_24dp = 0x7f080156;
    public static final int ic_search_add = 0x7f080157;
    public static final int ic_search_add_black_24dp = 0x7f080158;
    public static final int ic_search_lock = 0x7f080159;
    public static final int ic_search_white_24dp = 0x7f08015a;
    public static final int ic_settings_black_24dp = 0x7f08015b;
    public static final int ic_settings_white_24dp = 0x7f08015c;
    public static final int ic_share_2626_24dp = 0x7f08015d;
    public static final int ic_share_white_24dp = 0x7f08015e;
    public static final int ic_sort_262626_24dp = 0x7f08015f;
    public static final int ic_star_fcb045_24dp = 0x7f080160;
    public static final int ic_stars_white_24dp = 0x7f080161;
    /**
     * The daily and night switch entries hold 0x162 and 0x163. Code that picks one by mode has to
     * name both fields.
     */
    public static final int ic_switch_daily = 0x7f080162;
    public static final int ic_switch_night = 0x7f080163;
    public static final int ic_trash_action = 0x7f080164;
    public static final int ic_trash_fixed = 0x7f080165;
    public static final int ic_twitter_icon = 0x7f080166;
    public static final int ic_uncheck_box = 0x7f080167;
    public static final int ic_uncheck_box2 = 0x7f080168;
    public static final int ic_videocam_white_24dp = 0x7f080169;
    public static final int ic_vung_ad_closed = 0x7f08016a;
    public static final int ic_wallpaper_white_24dp = 0x7f08016b;
    /**
     * Three icon_ entries, without the ic_ prefix, hold 0x16c–0x16e right after the ic_ run.
     */
    public static final int icon_download = 0x7f08016c;
    public static final int icon_gif = 0x7f08016d;
    public static final int icon_url = 0x7f08016e;
    public static final int ins_feed_index_bg = 0x7f08016f;
    public static final int ins_launcher_round = 0x7f080170;
    public static final int lock = 0x7f080171;
    public static final int login_shape = 0x7f080172;
    /**
     * Seven material_ic entries span 0x173–0x179.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f080173;
    public static final int material_ic_clear_black_24dp = 0x7f080174;
    public static final int material_ic_edit_black_24dp = 0x7f080175;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080176;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080177;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080178;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080179;
    /**
     * Thirteen md_ entries span 0x17a–0x186. Each selected or selector name is followed by its
     * _dark copy, for example 0x17a and 0x17b. The ripple pair follows the same pattern at 0x17e
     * and 0x17f.
     */
    public static final int md_btn_selected = 0x7f08017a;
    public static final int md_btn_selected_dark = 0x7f08017b;
    public static final int md_btn_selector = 0x7f08017c;
    public static final int md_btn_selector_dark = 0x7f08017d;
    public static final int md_btn_selector_ripple = 0x7f08017e;
    public static final int md_btn_selector_ripple_dark = 0x7f08017f;
    public static final int md_btn_shape = 0x7f080180;
    public static final int md_item_selected = 0x7f080181;
    public static final int md_item_selected_dark = 0x7f080182;
    public static final int md_nav_back = 0x7f080183;
    public static final int md_selector = 0x7f080184;
    public static final int md_selector_dark = 0x7f080185;
    public static final int md_transparent = 0x7f080186;
    public static final int mopub_cat_btn_bg = 0x7f080187;
    /**
     * Nine mtrl_ entries span 0x188–0x190. The popup menu background sits at 0x18e and its dark
     * copy at 0x18f.
     */
    public static final int mtrl_dialog_background = 0x7f080188;
    public static final int mtrl_dropdown_arrow = 0x7f080189;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08018a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08018b;
    public static final int mtrl_ic_cancel = 0x7f08018c;
    public static final int mtrl_ic_error = 0x7f08018d;
    public static final int mtrl_popupmenu_background = 0x7f08018e;
    public static final int mtrl_popupmenu_background_dark = 0x7f08018f;
    public static final int mtrl_tabs_default_indicator = 0x7f080190;
    public static final int navigation_empty_icon = 0x7f080191;
    public static final int night_mode_shape_bg = 0x7f080192;
    /**
     * Twelve notification_ and notify_ entries span 0x193–0x19e.
     */
    public static final int notification_action_background = 0x7f080193;
    public static final int notification_bg = 0x7f080194;
    public static final int notification_bg_low = 0x7f080195;
    public static final int notification_bg_low_normal = 0x7f080196;
    public static final int notification_bg_low_pressed = 0x7f080197;
    public static final int notification_bg_normal = 0x7f080198;
    public static final int notification_bg_normal_pressed = 0x7f080199;
    public static final int notification_icon_background = 0x7f08019a;
    public static final int notification_template_icon_bg = 0x7f08019b;
    public static final int notification_template_icon_low_bg = 0x7f08019c;
    public static final int notification_tile_bg = 0x7f08019d;
    public static final int notify_panel_notification_icon_bg = 0x7f08019e;
    /**
     * The three progressbar entries hold 0x19f–0x1a1, with the plain bg before bg2.
     */
    public static final int progressbar = 0x7f08019f;
    public static final int progressbar_bg = 0x7f0801a0;
    public static final int progressbar_bg2 = 0x7f0801a1;
    /**
     * The second drawableRes run has twenty-two fields, 0x7f0801a2 through 0x7f0801b7. As in the
     * first run, the name digits do not give the value: drawableRes2131165602 holds 0x7f0801a2,
     * which is 2131231138.
     */
    public static final int drawableRes2131165602 = 0x7f0801a2;
    public static final int drawableRes2131165603 = 0x7f0801a3;
    public static final int drawableRes2131165604 = 0x7f0801a4;
    public static final int drawableRes2131165605 = 0x7f0801a5;
    public static final int drawableRes2131165606 = 0x7f0801a6;
    public static final int drawableRes2131165607 = 0x7f0801a7;
    public static final int drawableRes2131165608 = 0x7f0801a8;
    public static final int drawableRes2131165609 = 0x7f0801a9;
    public static final int drawableRes2131165610 = 0x7f0801aa;
    public static final int drawableRes2131165611 = 0x7f0801ab;
    public static final int drawableRes2131165612 = 0x7f0801ac;
    public static final int drawableRes2131165613 = 0x7f0801ad;
    public static final int drawableRes2131165614 = 0x7f0801ae;
    public static final int drawableRes2131165615 = 0x7f0801af;
    public static final int drawableRes2131165616 = 0x7f0801b0;
    public static final int drawableRes2131165617 = 0x7f0801b1;
    public static final int drawableRes2131165618 = 0x7f0801b2;
    public static final int drawableRes2131165619 = 0x7f0801b3;
    public static final int drawableRes2131165620 = 0x7f0801b4;
    public static final int drawableRes2131165621 = 0x7f0801b5;
    public static final int drawableRes2131165622 = 0x7f0801b6;
    public static final int drawableRes2131165623 = 0x7f0801b7;
    /**
     * Two rating_ entries at 0x1b8 and 0x1b9 are followed by eight recom_ entries at 0x1ba–0x1c1.
     * The two star states recom_star_nor and recom_star_sel hold 0x1c0 and 0x1c1.
     */
    public static final int rating_bg_btn_white_round_corner = 0x7f0801b8;
    public static final int rating_round_corner_negative_btn_bg = 0x7f0801b9;
    public static final int recom_app_white_bg = 0x7f0801ba;
    public static final int recom_dialog_bg = 0x7f0801bb;
    public static final int recom_round_white_bg = 0x7f0801bc;
    public static final int recom_selector_download_btn = 0x7f0801bd;
    public static final int recom_shape_close_bg = 0x7f0801be;
    public static final int recom_shape_white_bg = 0x7f0801bf;
    public static final int recom_star_nor = 0x7f0801c0;
    public static final int recom_star_sel = 0x7f0801c1;
    /**
     * Nine entries at 0x1c2–0x1ca lead up to the time and launcher entries. round_selected,
     * round_selector and round_selector_mask run 0x1c3–0x1c5.
     */
    public static final int red_roud_shape = 0x7f0801c2;
    public static final int round_selected = 0x7f0801c3;
    public static final int round_selector = 0x7f0801c4;
    public static final int round_selector_mask = 0x7f0801c5;
    public static final int selectablebg = 0x7f0801c6;
    public static final int selector_download_btn = 0x7f0801c7;
    public static final int shape_link_bg = 0x7f0801c8;
    public static final int splash_shape = 0x7f0801c9;
    public static final int test_custom_background = 0x7f0801ca;
    public static final int time_shape = 0x7f0801cb;
    public static final int tk_launcher_round = 0x7f0801cc;
    /**
     * The tooltip dark and light entries hold 0x1cd and 0x1ce, dark first.
     */
    public static final int tooltip_frame_dark = 0x7f0801cd;
    public static final int tooltip_frame_light = 0x7f0801ce;
    /**
     * The tw__ run, with a double underscore, has 105 fields from 0x1cf to 0x237. The heart on and
     * off pair sits at its start, off before on.
     */
    public static final int tw__action_heart_off_default = 0x7f0801cf;
    public static final int tw__action_heart_on_default = 0x7f0801d0;
    public static final int tw__bg_media_badge = 0x7f0801d1;
    public static final int tw__btn_composer_tweet = 0x7f0801d2;
    public static final int tw__call_to_action = 0x7f0801d3;
    public static final int tw__composer_close = 0x7f0801d4;
    public static final int tw__composer_logo_blue = 0x7f0801d5;
    public static final int tw__composer_logo_white = 0x7f0801d6;
    public static final int tw__gif_badge = 0x7f0801d7;
    /**
     * Sixty fields hold 0x1d8 through 0x213, in the order their five-digit suffixes 00000–00059
     * number them. The field with suffix k holds 0x7f0801d8 + k, so k = 59 gives 0x1d8 + 0x3b =
     * 0x213. k = 60 would reach tw__ic_gif_badge at 0x214 instead of failing.
     */
    public static final int tw__heart_animation_detail_60fps_00000 = 0x7f0801d8;
    public static final int tw__heart_animation_detail_60fps_00001 = 0x7f0801d9;
    public static final int tw__heart_animation_detail_60fps_00002 = 0x7f0801da;
    public static final int tw__heart_animation_detail_60fps_00003 = 0x7f0801db;
    public static final int tw__heart_animation_detail_60fps_00004 = 0x7f0801dc;
    public static final int tw__heart_animation_detail_60fps_00005 = 0x7f0801dd;
    public static final int tw__heart_animation_detail_60fps_00006 = 0x7f0801de;
    public static final int tw__heart_animation_detail_60fps_00007 = 0x7f0801df;
    public static final int tw__heart_animation_detail_60fps_00008 = 0x7f0801e0;
    public static final int tw__heart_animation_detail_60fps_00009 = 0x7f0801e1;
    public static final int tw__heart_animation_detail_60fps_00010 = 0x7f0801e2;
    public static final int tw__heart_animation_detail_60fps_00011 = 0x7f0801e3;
    public static final int tw__heart_animation_detail_60fps_00012 = 0x7f0801e4;
    public static final int tw__heart_animation_detail_60fps_00013 = 0x7f0801e5;
    public static final int tw__heart_animation_detail_60fps_00014 = 0x7f0801e6;
    public static final int tw__heart_animation_detail_60fps_00015 = 0x7f0801e7;
    public static final int tw__heart_animation_detail_60fps_00016 = 0x7f0801e8;
    public static final int tw__heart_animation_detail_60fps_00017 = 0x7f0801e9;
    public static final int tw__heart_animation_detail_60fps_00018 = 0x7f0801ea;
    public static final int tw__heart_animation_detail_60fps_00019 = 0x7f0801eb;
    public static final int tw__heart_animation_detail_60fps_00020 = 0x7f0801ec;
    public static final int tw__heart_animation_detail_60fps_00021 = 0x7f0801ed;
    public static final int tw__heart_animation_detail_60fps_00022 = 0x7f0801ee;
    public static final int tw__heart_animation_detail_60fps_00023 = 0x7f0801ef;
    public static final int tw__heart_animation_detail_60fps_00024 = 0x7f0801f0;
    public static final int tw__heart_animation_detail_60fps_00025 = 0x7f0801f1;
    public static final int tw__heart_animation_detail_60fps_00026 = 0x7f0801f2;
    public static final int tw__heart_animation_detail_60fps_00027 = 0x7f0801f3;
    public static final int tw__heart_animation_detail_60fps_00028 = 0x7f0801f4;
    public static final int tw__heart_animation_detail_60fps_00029 = 0x7f0801f5;
    public static final int tw__heart_animation_detail_60fps_00030 = 0x7f0801f6;
    public static final int tw__heart_animation_detail_60fps_00031 = 0x7f0801f7;
    public static final int tw__heart_animation_detail_60fps_00032 = 0x7f0801f8;
    public static final int tw__heart_animation_detail_60fps_00033 = 0x7f0801f9;
    public static final int tw__heart_animation_detail_60fps_00034 = 0x7f0801fa;
    public static final int tw__heart_animation_detail_60fps_00035 = 0x7f0801fb;
    public static final int tw__heart_animation_detail_60fps_00036 = 0x7f0801fc;
    public static final int tw__heart_animation_detail_60fps_00037 = 0x7f0801fd;
    public static final int tw__heart_animation_detail_60fps_00038 = 0x7f0801fe;
    public static final int tw__heart_animation_detail_60fps_00039 = 0x7f0801ff;
    public static final int tw__heart_animation_detail_60fps_00040 = 0x7f080200;
    public static final int tw__heart_animation_detail_60fps_00041 = 0x7f080201;
    public static final int tw__heart_animation_detail_60fps_00042 = 0x7f080202;
    public static final int tw__heart_animation_detail_60fps_00043 = 0x7f080203;
    public static final int tw__heart_animation_detail_60fps_00044 = 0x7f080204;
    public static final int tw__heart_animation_detail_60fps_00045 = 0x7f080205;
    public static final int tw__heart_animation_detail_60fps_00046 = 0x7f080206;
    public static final int tw__heart_animation_detail_60fps_00047 = 0x7f080207;
    public static final int tw__heart_animation_detail_60fps_00048 = 0x7f080208;
    public static final int tw__heart_animation_detail_60fps_00049 = 0x7f080209;
    public static final int tw__heart_animation_detail_60fps_00050 = 0x7f08020a;
    public static final int tw__heart_animation_detail_60fps_00051 = 0x7f08020b;
    public static final int tw__heart_animation_detail_60fps_00052 = 0x7f08020c;
    public static final int tw__heart_animation_detail_60fps_00053 = 0x7f08020d;
    public static final int tw__heart_animation_detail_60fps_00054 = 0x7f08020e;
    public static final int tw__heart_animation_detail_60fps_00055 = 0x7f08020f;
    public static final int tw__heart_animation_detail_60fps_00056 = 0x7f080210;
    public static final int tw__heart_animation_detail_60fps_00057 = 0x7f080211;
    public static final int tw__heart_animation_detail_60fps_00058 = 0x7f080212;
    public static final int tw__heart_animation_detail_60fps_00059 = 0x7f080213;
    /**
     * Twenty-two tw__ic entries span 0x214–0x229.
     */
    public static final int tw__ic_gif_badge = 0x7f080214;
    public static final int tw__ic_inline_share = 0x7f080215;
    public static final int tw__ic_logo_blue = 0x7f080216;
    public static final int tw__ic_logo_default = 0x7f080217;
    public static final int tw__ic_logo_white = 0x7f080218;
    public static final int tw__ic_play_default = 0x7f080219;
    public static final int tw__ic_play_pressed = 0x7f08021a;
    public static final int tw__ic_retweet_dark = 0x7f08021b;
    public static final int tw__ic_retweet_light = 0x7f08021c;
    public static final int tw__ic_seekbar_bg = 0x7f08021d;
    public static final int tw__ic_seekbar_progress_bg = 0x7f08021e;
    public static final int tw__ic_seekbar_secondary_bg = 0x7f08021f;
    public static final int tw__ic_tweet_photo_error_dark = 0x7f080220;
    public static final int tw__ic_tweet_photo_error_light = 0x7f080221;
    public static final int tw__ic_tweet_verified = 0x7f080222;
    /**
     * Each video state name is followed by its _pressed copy at the next ID. That gives pause
     * 0x223/0x224, play 0x225/0x226 and replay 0x227/0x228, so pressed = plain + 1.
     */
    public static final int tw__ic_video_pause = 0x7f080223;
    public static final int tw__ic_video_pause_pressed = 0x7f080224;
    public static final int tw__ic_video_play = 0x7f080225;
    public static final int tw__ic_video_play_pressed = 0x7f080226;
    public static final int tw__ic_video_replay = 0x7f080227;
    public static final int tw__ic_video_replay_pressed = 0x7f080228;
    public static final int tw__ic_vine_badge = 0x7f080229;
    /**
     * The four login button entries hold 0x22b–0x22e: the plain name, then default, disabled and
     * pressed.
     */
    public static final int tw__like_action = 0x7f08022a;
    public static final int tw__login_btn = 0x7f08022b;
    public static final int tw__login_btn_default = 0x7f08022c;
    public static final int tw__login_btn_disabled = 0x7f08022d;
    public static final int tw__login_btn_pressed = 0x7f08022e;
    public static final int tw__player_overlay = 0x7f08022f;
    public static final int tw__quote_tweet_border = 0x7f080230;
    public static final int tw__seekbar_thumb = 0x7f080231;
    public static final int tw__share_action = 0x7f080232;
    /**
     * The three video button entries and the seekbar entry hold 0x233–0x236.
     */
    public static final int tw__video_pause_btn = 0x7f080233;
    public static final int tw__video_play_btn = 0x7f080234;
    public static final int tw__video_replay_btn = 0x7f080235;
    public static final int tw__video_seekbar = 0x7f080236;
    public static final int tw__vine_badge = 0x7f080237;
    /**
     * tw_default holds 0x238 and the four tw_guide entries hold 0x239–0x23c. Their name digits
     * step by eleven (11, 22, 33, 44) while their IDs step by one.
     */
    public static final int tw_default = 0x7f080238;
    public static final int tw_guide_11 = 0x7f080239;
    public static final int tw_guide_22 = 0x7f08023a;
    public static final int tw_guide_33 = 0x7f08023b;
    public static final int tw_guide_44 = 0x7f08023c;
    public static final int tw_play_shape = 0x7f08023d;
    public static final int unlock = 0x7f08023e;
    /**
     * The closing video_ run has thirty-two fields, from 0x7f08023f to the class's highest value
     * at 0x7f08025e.
     */
    public static final int video_back = 0x7f08023f;
    public static final int video_backward_icon = 0x7f080240;
    public static final int video_brightness_6_white_36dp = 0x7f080241;
    public static final int video_click_error_selector = 0x7f080242;
    public static final int video_click_pause_selector = 0x7f080243;
    public static final int video_click_play_selector = 0x7f080244;
    public static final int video_dialog_item = 0x7f080245;
    public static final int video_dialog_item2 = 0x7f080246;
    public static final int video_dialog_item3 = 0x7f080247;
    public static final int video_dialog_progress = 0x7f080248;
    public static final int video_dialog_progress_bg = 0x7f080249;
    public static final int video_enlarge = 0x7f08024a;
    /**
     * Plain and pressed variants again take consecutive IDs with normal first: error 0x24b/0x24c,
     * pause 0x251/0x252 and play 0x253/0x254.
     */
    public static final int video_error_normal = 0x7f08024b;
    public static final int video_error_pressed = 0x7f08024c;
    public static final int video_forward_icon = 0x7f08024d;
    public static final int video_jump_btn_bg = 0x7f08024e;
    public static final int video_loading = 0x7f08024f;
    public static final int video_loading_bg = 0x7f080250;
    public static final int video_pause_normal = 0x7f080251;
    public static final int video_pause_pressed = 0x7f080252;
    public static final int video_play_normal = 0x7f080253;
    public static final int video_play_pressed = 0x7f080254;
    public static final int video_progress = 0x7f080255;
    public static final int video_seek_progress = 0x7f080256;
    /**
     * Three seek thumb entries hold 0x257–0x259: the plain name, then normal, then pressed.
     */
    public static final int video_seek_thumb = 0x7f080257;
    public static final int video_seek_thumb_normal = 0x7f080258;
    public static final int video_seek_thumb_pressed = 0x7f080259;
    public static final int video_shrink = 0x7f08025a;
    public static final int video_small_close = 0x7f08025b;
    public static final int video_title_bg = 0x7f08025c;
    public static final int video_volume_icon = 0x7f08025d;
    /**
     * Highest value in the class: 0x7f08025e is 2131230720 + 606 = 2131231326. Since the low
     * halves run unbroken from 0x0007, 606 − 7 + 1 = 600 fields are declared in all. No field here
     * holds a larger value.
     */
    public static final int video_volume_progress_bg = 0x7f08025e;
  }
