package com.calterel.refresh;

/**
 * The refresh list's resources, which stand in the app's resource table.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int view_state_image = com.nortevex.driver.R.id.view_state_image;
        public static final int view_state_text = com.nortevex.driver.R.id.view_state_text;
        public static final int gif_img = com.nortevex.driver.R.id.gif_img;
        public static final int gif_wrap_ll = com.nortevex.driver.R.id.gif_wrap_ll;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_def_data_state = com.nortevex.driver.R.layout.view_def_data_state;
        public static final int widget_refresh_view_header = com.nortevex.driver.R.layout.widget_refresh_view_header;

        private layout() {
        }
    }
}
