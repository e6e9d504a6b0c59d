/*
 * Shared string keys; WITH_DRAW_CONFIG names the intent extra that carries a WithDrawConfig.
 */
package com.nortevex.driver.components.income.config;

public class IncomeConstant {
    public static final String WITH_DRAW_CONFIG = "with_draw_config";
    public static final String DRAWABLE_MONEY_LOG_BEAN = "drawable_money_log_bean";
}
