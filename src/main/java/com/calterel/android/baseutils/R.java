package com.calterel.android.baseutils;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int common_bg = 0x7f0f004b;
        public static final int common_bg_box = 0x7f0f004c;
        public static final int common_dark_black = 0x7f0f004d;
        public static final int common_divider = 0x7f0f004e;
        public static final int common_light_black = 0x7f0f004f;
        public static final int common_light_blue = 0x7f0f0050;
        public static final int common_middle_black = 0x7f0f0051;
        public static final int common_orange = 0x7f0f0052;
        public static final int common_red = 0x7f0f0053;
        public static final int transparent = 0x7f0f00ef;

        private color() {
        }
    }

    public static final class drawable {
        public static final int layerlist_progress_utils = 0x7f020270;
        public static final int rotate_progress_utils = 0x7f0202c2;
        public static final int select_bg = 0x7f0202c7;
        public static final int select_text_sky_blue = 0x7f0202ca;
        public static final int shape_round_white = 0x7f020394;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_dialog_cancel = 0x7f1103cc;
        public static final int btn_dialog_confirm = 0x7f1103ce;
        public static final int ll_btn = 0x7f1103cb;
        public static final int ll_container = 0x7f110657;
        public static final int progress = 0x7f1101ed;
        public static final int rl_content_zone = 0x7f110627;
        public static final int rl_heart_zone = 0x7f11062f;
        public static final int tv_content = 0x7f1105e0;
        public static final int tv_loading = 0x7f110658;
        public static final int tv_title = 0x7f1101e9;
        public static final int v_line = 0x7f1103cd;
        public static final int v_line_h = 0x7f1103ca;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_info = 0x7f04011f;
        public static final int dialog_progress_utils = 0x7f04012a;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int loading_logo_utils = 0x7f030000;
        public static final int loading_loop_utils = 0x7f030001;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int cancel = 0x7f0a0166;
        public static final int confirm = 0x7f0a0212;
        public static final int loading = 0x7f0a0511;
        public static final int operating = 0x7f0a0649;
        public static final int sure_to_call = 0x7f0a084f;
        public static final int sure_to_copy_to_clipboard_open_wx = 0x7f0a0850;
        public static final int sure_to_send_to = 0x7f0a0851;

        private string() {
        }
    }

    public static final class style {
        public static final int custom_progress_dialog_utils = 0x7f0c0269;
        public static final int info_dialog = 0x7f0c027e;
        public static final int line_horizontal = 0x7f0c0283;
        public static final int line_vertical = 0x7f0c0285;

        private style() {
        }
    }
}
