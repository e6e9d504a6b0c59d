package com.nortevex.driver;

/**
 * Integer resource ids. The durations and counts these names suggest are looked up through
 * Resources, e.g. getInteger, not read from these fields. They are inlined compile-time constants
 * like the other resource classes.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131623937;
    public static final int abc_config_activityShortDur = 2131623938;
    public static final int app_bar_elevation_anim_duration = 2131623939;
    public static final int bottom_sheet_slide_duration = 2131623940;
    public static final int cancel_button_image_alpha = 2131623941;
    public static final int config_tooltipAnimTime = 2131623942;
    /**
     * This field has the lowest value, 2131623936. The 15 fields cover 2131623936 to 2131623950.
     */
    public static final int design_snackbar_text_max_lines = 2131623936;
    public static final int design_tab_indicator_anim_duration_ms = 2131623943;
    public static final int hide_password_duration = 2131623944;
    public static final int mtrl_btn_anim_delay_ms = 2131623945;
    public static final int mtrl_btn_anim_duration_ms = 2131623946;
    public static final int mtrl_chip_anim_duration = 2131623947;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131623948;
    public static final int show_password_duration = 2131623949;
    public static final int status_bar_notification_info_maxnum = 2131623950;

    public R$integer() {
    }
}
