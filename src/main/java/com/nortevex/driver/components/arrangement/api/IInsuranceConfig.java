/*
 * Supplies insurance display content: two flags for the subtitle and the bottom tips, key-value
 * label rows, and strings such as name, fee, tips, comments, url, hotline and terms.
 */
package com.nortevex.driver.components.arrangement.api;

import com.nortevex.driver.components.income.bean.KeyValueBean;

import java.util.List;

public interface IInsuranceConfig {
    boolean showSubTitle();

    boolean showBottomTips();

    String getInsuranceName();

    String getInsuranceFee();

    List<KeyValueBean> getLableContentPairs();

    String gettipLoss();

    String gettipCancel();

    String getComments();

    String getInsuranceArrangementUrl();

    String getHotline();

    String getHighestCompensationAmountDisplay();

    String getSecurityTerm();
}
