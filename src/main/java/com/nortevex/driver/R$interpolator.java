package com.nortevex.driver;

/**
 * Interpolator ids are loaded through the animation utilities. The four fields run consecutively
 * from 2131165184 to 2131165187.
 */
public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131165184;
    public static final int mtrl_fast_out_slow_in = 2131165185;
    public static final int mtrl_linear = 2131165186;
    public static final int mtrl_linear_out_slow_in = 2131165187;

    public R$interpolator() {
    }
}
