package com.nortevex.driver;

/**
 * Raw resource ids, opened as streams with Resources.openRawResource. empty and empty_bak are
 * separate resources with different ids, so choosing one never falls back to the other.
 */
public final class R$raw {
    public static final int alarm = 2131296256;
    public static final int background_remind = 2131296257;
    public static final int empty = 2131296258;
    public static final int empty_bak = 2131296259;
    public static final int grab_task = 2131296260;
    public static final int msg = 2131296261;
    public static final int new_task = 2131296262;
    public static final int qrcode_completed = 2131296263;
    public static final int zxing_beep = 2131296264;

    public R$raw() {
    }
}
