package com.nortevex.driver;

/**
 * Resource identifiers for dimension values. Each field holds an id, not a size: the size is
 * looked up at run time through Resources, e.g. getDimensionPixelSize(R$dimen.dip_10). Every field
 * is a static final int with a constant initializer, so javac copies the number into each class
 * that reads it. Changing a value here without rebuilding those callers leaves them holding the
 * old id.
 */
public final class R$dimen {
    /**
     * The values are not in name order. This first field is 2131427339, while
     * abc_alert_dialog_button_bar_height further down is 2131427328. Never derive one id from its
     * neighbour by adding or subtracting.
     */
    public static final int abc_action_bar_content_inset_material = 2131427339;
    public static final int abc_action_bar_content_inset_with_nav = 2131427340;
    public static final int abc_action_bar_default_height_material = 2131427329;
    public static final int abc_action_bar_default_padding_end_material = 2131427341;
    public static final int abc_action_bar_default_padding_start_material = 2131427342;
    public static final int abc_action_bar_elevation_material = 2131427356;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131427357;
    public static final int abc_action_bar_overflow_padding_end_material = 2131427358;
    public static final int abc_action_bar_overflow_padding_start_material = 2131427359;
    public static final int abc_action_bar_stacked_max_height = 2131427360;
    public static final int abc_action_bar_stacked_tab_max_width = 2131427361;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427362;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131427363;
    public static final int abc_action_button_min_height_material = 2131427364;
    public static final int abc_action_button_min_width_material = 2131427365;
    public static final int abc_action_button_min_width_overflow_material = 2131427366;
    /**
     * Lowest value in this class. The 363 fields span 2131427328 to 2131427690, which is 363
     * consecutive numbers.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131427328;
    public static final int abc_alert_dialog_button_dimen = 2131427367;
    public static final int abc_button_inset_horizontal_material = 2131427368;
    public static final int abc_button_inset_vertical_material = 2131427369;
    public static final int abc_button_padding_horizontal_material = 2131427370;
    public static final int abc_button_padding_vertical_material = 2131427371;
    public static final int abc_cascading_menus_min_smallest_width = 2131427372;
    /**
     * This field and the three dialog fixed sizes below are 2131427332 to 2131427336, inside the
     * low block that runs to 2131427360. They are interleaved with ids from 2131427361 upward, so
     * sorting by name breaks numeric order.
     */
    public static final int abc_config_prefDialogWidth = 2131427332;
    public static final int abc_control_corner_material = 2131427373;
    public static final int abc_control_inset_material = 2131427374;
    public static final int abc_control_padding_material = 2131427375;
    public static final int abc_dialog_corner_radius_material = 2131427376;
    public static final int abc_dialog_fixed_height_major = 2131427333;
    public static final int abc_dialog_fixed_height_minor = 2131427334;
    public static final int abc_dialog_fixed_width_major = 2131427335;
    public static final int abc_dialog_fixed_width_minor = 2131427336;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131427377;
    public static final int abc_dialog_list_padding_top_no_title = 2131427378;
    public static final int abc_dialog_min_width_major = 2131427337;
    public static final int abc_dialog_min_width_minor = 2131427338;
    public static final int abc_dialog_padding_material = 2131427379;
    public static final int abc_dialog_padding_top_material = 2131427380;
    public static final int abc_dialog_title_divider_material = 2131427381;
    /**
     * Despite being alpha amounts, these entries are registered as dimen resources and carry dimen
     * ids. Read them through the dimen lookup that matches how the value was declared.
     */
    public static final int abc_disabled_alpha_material_dark = 2131427382;
    public static final int abc_disabled_alpha_material_light = 2131427383;
    public static final int abc_dropdownitem_icon_width = 2131427384;
    public static final int abc_dropdownitem_text_padding_left = 2131427385;
    public static final int abc_dropdownitem_text_padding_right = 2131427386;
    public static final int abc_edit_text_inset_bottom_material = 2131427387;
    public static final int abc_edit_text_inset_horizontal_material = 2131427388;
    public static final int abc_edit_text_inset_top_material = 2131427389;
    public static final int abc_floating_window_z = 2131427390;
    public static final int abc_list_item_padding_horizontal_material = 2131427391;
    public static final int abc_panel_menu_list_width = 2131427392;
    public static final int abc_progress_bar_height_material = 2131427393;
    public static final int abc_search_view_preferred_height = 2131427394;
    public static final int abc_search_view_preferred_width = 2131427395;
    public static final int abc_seekbar_track_background_height_material = 2131427396;
    public static final int abc_seekbar_track_progress_height_material = 2131427397;
    public static final int abc_select_dialog_padding_start_material = 2131427398;
    /**
     * abc_switch_padding is 2131427352, inside the low block, although it sorts among names that
     * use ids above 2131427390.
     */
    public static final int abc_switch_padding = 2131427352;
    public static final int abc_text_size_body_1_material = 2131427399;
    public static final int abc_text_size_body_2_material = 2131427400;
    public static final int abc_text_size_button_material = 2131427401;
    public static final int abc_text_size_caption_material = 2131427402;
    public static final int abc_text_size_display_1_material = 2131427403;
    public static final int abc_text_size_display_2_material = 2131427404;
    public static final int abc_text_size_display_3_material = 2131427405;
    public static final int abc_text_size_display_4_material = 2131427406;
    public static final int abc_text_size_headline_material = 2131427407;
    public static final int abc_text_size_large_material = 2131427408;
    public static final int abc_text_size_medium_material = 2131427409;
    public static final int abc_text_size_menu_header_material = 2131427410;
    public static final int abc_text_size_menu_material = 2131427411;
    public static final int abc_text_size_small_material = 2131427412;
    public static final int abc_text_size_subhead_material = 2131427413;
    public static final int abc_text_size_subtitle_material_toolbar = 2131427330;
    public static final int abc_text_size_title_material = 2131427414;
    public static final int abc_text_size_title_material_toolbar = 2131427331;
    public static final int cardview_compat_inset_shadow = 2131427415;
    public static final int cardview_default_elevation = 2131427416;
    public static final int cardview_default_radius = 2131427417;
    public static final int check_in_btn_height = 2131427418;
    public static final int compat_button_inset_horizontal_material = 2131427419;
    public static final int compat_button_inset_vertical_material = 2131427420;
    public static final int compat_button_padding_horizontal_material = 2131427421;
    public static final int compat_button_padding_vertical_material = 2131427422;
    public static final int compat_control_corner_material = 2131427423;
    public static final int compat_notification_large_icon_max_height = 2131427424;
    public static final int compat_notification_large_icon_max_width = 2131427425;
    public static final int design_appbar_elevation = 2131427426;
    public static final int design_bottom_navigation_active_item_max_width = 2131427427;
    public static final int design_bottom_navigation_active_item_min_width = 2131427428;
    public static final int design_bottom_navigation_active_text_size = 2131427429;
    public static final int design_bottom_navigation_elevation = 2131427430;
    public static final int design_bottom_navigation_height = 2131427431;
    public static final int design_bottom_navigation_icon_size = 2131427432;
    public static final int design_bottom_navigation_item_max_width = 2131427433;
    public static final int design_bottom_navigation_item_min_width = 2131427434;
    public static final int design_bottom_navigation_margin = 2131427435;
    public static final int design_bottom_navigation_shadow_height = 2131427436;
    public static final int design_bottom_navigation_text_size = 2131427437;
    public static final int design_bottom_sheet_modal_elevation = 2131427438;
    public static final int design_bottom_sheet_peek_height_min = 2131427439;
    public static final int design_fab_border_width = 2131427440;
    public static final int design_fab_elevation = 2131427441;
    public static final int design_fab_image_size = 2131427442;
    public static final int design_fab_size_mini = 2131427443;
    public static final int design_fab_size_normal = 2131427444;
    public static final int design_fab_translation_z_hovered_focused = 2131427445;
    public static final int design_fab_translation_z_pressed = 2131427446;
    public static final int design_navigation_elevation = 2131427447;
    public static final int design_navigation_icon_padding = 2131427448;
    public static final int design_navigation_icon_size = 2131427449;
    public static final int design_navigation_item_horizontal_padding = 2131427450;
    public static final int design_navigation_item_icon_padding = 2131427451;
    public static final int design_navigation_max_width = 2131427343;
    public static final int design_navigation_padding_bottom = 2131427452;
    public static final int design_navigation_separator_vertical_padding = 2131427453;
    public static final int design_snackbar_action_inline_max_width = 2131427344;
    public static final int design_snackbar_background_corner_radius = 2131427345;
    public static final int design_snackbar_elevation = 2131427454;
    public static final int design_snackbar_extra_spacing_horizontal = 2131427346;
    public static final int design_snackbar_max_width = 2131427347;
    public static final int design_snackbar_min_width = 2131427348;
    public static final int design_snackbar_padding_horizontal = 2131427455;
    public static final int design_snackbar_padding_vertical = 2131427456;
    public static final int design_snackbar_padding_vertical_2lines = 2131427349;
    public static final int design_snackbar_text_size = 2131427457;
    public static final int design_tab_max_width = 2131427458;
    public static final int design_tab_scrollable_min_width = 2131427350;
    public static final int design_tab_text_size = 2131427459;
    public static final int design_tab_text_size_2line = 2131427460;
    public static final int design_textinput_caption_translate_y = 2131427461;
    /**
     * dip_0_5 uses an underscore where the name stands for a fraction, because a dot cannot appear
     * in a Java identifier.
     */
    public static final int dip_0_5 = 2131427462;
    public static final int dip_1 = 2131427463;
    /**
     * Fields sort as strings, so dip_10, dip_100 and dip_106 come before dip_11. Look a size up by
     * its exact name, not by position.
     */
    public static final int dip_10 = 2131427464;
    /**
     * The number in a dip_ name is not the field's value. dip_100 is 2131427465, an id; the size
     * it names has to be fetched through Resources.
     */
    public static final int dip_100 = 2131427465;
    public static final int dip_106 = 2131427466;
    public static final int dip_11 = 2131427467;
    public static final int dip_110 = 2131427468;
    public static final int dip_12 = 2131427469;
    public static final int dip_120 = 2131427470;
    public static final int dip_121 = 2131427471;
    public static final int dip_122 = 2131427472;
    public static final int dip_125 = 2131427473;
    public static final int dip_13 = 2131427474;
    public static final int dip_14 = 2131427475;
    public static final int dip_140 = 2131427476;
    public static final int dip_146 = 2131427477;
    public static final int dip_15 = 2131427478;
    public static final int dip_150 = 2131427479;
    public static final int dip_155 = 2131427480;
    public static final int dip_156 = 2131427481;
    public static final int dip_16 = 2131427482;
    public static final int dip_162 = 2131427483;
    public static final int dip_165 = 2131427484;
    public static final int dip_17 = 2131427485;
    public static final int dip_170 = 2131427486;
    public static final int dip_175 = 2131427487;
    public static final int dip_176 = 2131427488;
    public static final int dip_178 = 2131427489;
    public static final int dip_18 = 2131427490;
    public static final int dip_19 = 2131427491;
    public static final int dip_190 = 2131427492;
    public static final int dip_2 = 2131427493;
    public static final int dip_20 = 2131427494;
    public static final int dip_21 = 2131427495;
    public static final int dip_22 = 2131427496;
    public static final int dip_220 = 2131427497;
    public static final int dip_227 = 2131427498;
    public static final int dip_23 = 2131427499;
    public static final int dip_24 = 2131427500;
    public static final int dip_240 = 2131427501;
    public static final int dip_25 = 2131427502;
    public static final int dip_26 = 2131427503;
    public static final int dip_260 = 2131427504;
    public static final int dip_27 = 2131427505;
    public static final int dip_28 = 2131427506;
    public static final int dip_29 = 2131427507;
    public static final int dip_3 = 2131427508;
    public static final int dip_30 = 2131427509;
    public static final int dip_31 = 2131427510;
    public static final int dip_32 = 2131427511;
    public static final int dip_320 = 2131427512;
    public static final int dip_33 = 2131427513;
    public static final int dip_34 = 2131427514;
    public static final int dip_340 = 2131427515;
    public static final int dip_35 = 2131427516;
    public static final int dip_36 = 2131427517;
    public static final int dip_360 = 2131427518;
    public static final int dip_37 = 2131427519;
    public static final int dip_38 = 2131427520;
    public static final int dip_380 = 2131427521;
    public static final int dip_4 = 2131427522;
    public static final int dip_40 = 2131427523;
    public static final int dip_400 = 2131427524;
    public static final int dip_42 = 2131427525;
    public static final int dip_43 = 2131427526;
    public static final int dip_44 = 2131427527;
    public static final int dip_45 = 2131427528;
    public static final int dip_46 = 2131427529;
    public static final int dip_47 = 2131427530;
    public static final int dip_48 = 2131427531;
    public static final int dip_49 = 2131427532;
    public static final int dip_5 = 2131427533;
    public static final int dip_50 = 2131427534;
    public static final int dip_53 = 2131427535;
    public static final int dip_55 = 2131427536;
    public static final int dip_56 = 2131427537;
    public static final int dip_58 = 2131427538;
    public static final int dip_6 = 2131427539;
    public static final int dip_60 = 2131427540;
    public static final int dip_61 = 2131427541;
    public static final int dip_62 = 2131427542;
    public static final int dip_63 = 2131427543;
    public static final int dip_64 = 2131427544;
    public static final int dip_66 = 2131427545;
    public static final int dip_68 = 2131427546;
    public static final int dip_7 = 2131427547;
    public static final int dip_70 = 2131427548;
    public static final int dip_72 = 2131427549;
    public static final int dip_75 = 2131427550;
    public static final int dip_76 = 2131427551;
    public static final int dip_8 = 2131427552;
    public static final int dip_80 = 2131427553;
    public static final int dip_82 = 2131427554;
    public static final int dip_84 = 2131427555;
    public static final int dip_85 = 2131427556;
    public static final int dip_87 = 2131427557;
    public static final int dip_89 = 2131427558;
    public static final int dip_9 = 2131427559;
    public static final int dip_90 = 2131427560;
    public static final int dip_92 = 2131427561;
    public static final int dip_96 = 2131427562;
    public static final int dip_97 = 2131427563;
    public static final int dip_98 = 2131427564;
    public static final int disabled_alpha_material_dark = 2131427565;
    public static final int disabled_alpha_material_light = 2131427566;
    public static final int fastscroll_default_thickness = 2131427567;
    public static final int fastscroll_margin = 2131427568;
    public static final int fastscroll_minimum_range = 2131427569;
    /**
     * gap, margin, middle_padding and min_padding are plain ids like the rest. Nothing in this
     * class ties them to a particular dip_ entry.
     */
    public static final int gap = 2131427570;
    public static final int highlight_alpha_material_colored = 2131427571;
    public static final int highlight_alpha_material_dark = 2131427572;
    public static final int highlight_alpha_material_light = 2131427573;
    public static final int hint_alpha_material_dark = 2131427574;
    public static final int hint_alpha_material_light = 2131427575;
    public static final int hint_pressed_alpha_material_dark = 2131427576;
    public static final int hint_pressed_alpha_material_light = 2131427577;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427578;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131427579;
    public static final int item_touch_helper_swipe_escape_velocity = 2131427580;
    public static final int list_item_h_padding = 2131427581;
    public static final int margin = 2131427582;
    public static final int margin_left_in_task_detail_block_content = 2131427583;
    public static final int margin_right_in_task_detail_block_content = 2131427584;
    public static final int middle_padding = 2131427585;
    public static final int min_padding = 2131427586;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131427587;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131427588;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131427589;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131427590;
    public static final int mtrl_bottomappbar_height = 2131427591;
    public static final int mtrl_btn_corner_radius = 2131427592;
    public static final int mtrl_btn_dialog_btn_min_width = 2131427593;
    public static final int mtrl_btn_disabled_elevation = 2131427594;
    public static final int mtrl_btn_disabled_z = 2131427595;
    public static final int mtrl_btn_elevation = 2131427596;
    public static final int mtrl_btn_focused_z = 2131427597;
    public static final int mtrl_btn_hovered_z = 2131427598;
    public static final int mtrl_btn_icon_btn_padding_left = 2131427599;
    public static final int mtrl_btn_icon_padding = 2131427600;
    public static final int mtrl_btn_inset = 2131427601;
    public static final int mtrl_btn_letter_spacing = 2131427602;
    public static final int mtrl_btn_padding_bottom = 2131427603;
    public static final int mtrl_btn_padding_left = 2131427604;
    public static final int mtrl_btn_padding_right = 2131427605;
    public static final int mtrl_btn_padding_top = 2131427606;
    public static final int mtrl_btn_pressed_z = 2131427607;
    public static final int mtrl_btn_stroke_size = 2131427608;
    public static final int mtrl_btn_text_btn_icon_padding = 2131427609;
    public static final int mtrl_btn_text_btn_padding_left = 2131427610;
    public static final int mtrl_btn_text_btn_padding_right = 2131427611;
    public static final int mtrl_btn_text_size = 2131427612;
    public static final int mtrl_btn_z = 2131427613;
    public static final int mtrl_card_elevation = 2131427614;
    public static final int mtrl_card_spacing = 2131427615;
    public static final int mtrl_chip_pressed_translation_z = 2131427616;
    public static final int mtrl_chip_text_size = 2131427617;
    public static final int mtrl_fab_elevation = 2131427618;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131427619;
    public static final int mtrl_fab_translation_z_pressed = 2131427620;
    public static final int mtrl_navigation_elevation = 2131427621;
    public static final int mtrl_navigation_item_horizontal_padding = 2131427622;
    public static final int mtrl_navigation_item_icon_padding = 2131427623;
    public static final int mtrl_snackbar_background_corner_radius = 2131427624;
    public static final int mtrl_snackbar_margin = 2131427625;
    public static final int mtrl_textinput_box_bottom_offset = 2131427626;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131427627;
    public static final int mtrl_textinput_box_corner_radius_small = 2131427628;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131427629;
    public static final int mtrl_textinput_box_padding_end = 2131427630;
    public static final int mtrl_textinput_box_stroke_width_default = 2131427631;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131427632;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131427633;
    public static final int mtrl_toolbar_default_height = 2131427634;
    /**
     * no_dip is an ordinary id, 2131427635, and is never zero. Code that treats 0 as "no
     * dimension" must not compare against this field.
     */
    public static final int no_dip = 2131427635;
    public static final int notification_action_icon_size = 2131427636;
    public static final int notification_action_text_size = 2131427637;
    public static final int notification_big_circle_margin = 2131427638;
    public static final int notification_content_margin_start = 2131427353;
    public static final int notification_large_icon_height = 2131427639;
    public static final int notification_large_icon_width = 2131427640;
    public static final int notification_main_column_padding_top = 2131427354;
    public static final int notification_media_narrow_margin = 2131427355;
    public static final int notification_right_icon_size = 2131427641;
    public static final int notification_right_side_padding_top = 2131427351;
    public static final int notification_small_icon_background_padding = 2131427642;
    public static final int notification_small_icon_size_as_large = 2131427643;
    public static final int notification_subtext_size = 2131427644;
    public static final int notification_top_pad = 2131427645;
    public static final int notification_top_pad_large_text = 2131427646;
    public static final int product_item_h_w = 2131427647;
    public static final int search_item_height = 2131427648;
    /**
     * sp_ entries are ids as well. Whether text scales with the user's font setting depends on how
     * each value is declared, and this class does not show that.
     */
    public static final int sp_10 = 2131427649;
    public static final int sp_11 = 2131427650;
    public static final int sp_12 = 2131427651;
    public static final int sp_13 = 2131427652;
    public static final int sp_14 = 2131427653;
    public static final int sp_15 = 2131427654;
    public static final int sp_16 = 2131427655;
    public static final int sp_17 = 2131427656;
    public static final int sp_18 = 2131427657;
    public static final int sp_19 = 2131427658;
    public static final int sp_20 = 2131427659;
    public static final int sp_22 = 2131427660;
    public static final int sp_24 = 2131427661;
    public static final int sp_25 = 2131427662;
    public static final int sp_26 = 2131427663;
    public static final int sp_30 = 2131427664;
    public static final int sp_34 = 2131427665;
    public static final int sp_36 = 2131427666;
    public static final int sp_40 = 2131427667;
    public static final int sp_50 = 2131427668;
    /**
     * The named sizes sp_larger through sp_smallest have ids from 2131427669 to 2131427675. Their
     * id order follows the names alphabetically, not smallest to largest, so ids cannot be
     * compared to rank sizes.
     */
    public static final int sp_larger = 2131427669;
    public static final int sp_largest = 2131427670;
    public static final int sp_largest_ext = 2131427671;
    public static final int sp_normal = 2131427672;
    public static final int sp_small = 2131427673;
    public static final int sp_smaller = 2131427674;
    public static final int sp_smallest = 2131427675;
    public static final int split_piece_height = 2131427676;
    public static final int subtitle_corner_radius = 2131427677;
    public static final int subtitle_outline_width = 2131427678;
    public static final int subtitle_shadow_offset = 2131427679;
    public static final int subtitle_shadow_radius = 2131427680;
    public static final int title_height = 2131427681;
    public static final int title_search_layout_height = 2131427682;
    public static final int tooltip_corner_radius = 2131427683;
    public static final int tooltip_horizontal_padding = 2131427684;
    public static final int tooltip_margin = 2131427685;
    public static final int tooltip_precise_anchor_extra_offset = 2131427686;
    public static final int tooltip_precise_anchor_threshold = 2131427687;
    public static final int tooltip_vertical_padding = 2131427688;
    public static final int tooltip_y_offset_non_touch = 2131427689;
    public static final int tooltip_y_offset_touch = 2131427690;

    /**
     * The class holds only static constants. An instance carries no state, so nothing needs to
     * construct one.
     */
    public R$dimen() {
    }
}
