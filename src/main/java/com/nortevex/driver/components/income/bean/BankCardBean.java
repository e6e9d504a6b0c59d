package com.nortevex.driver.components.income.bean;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.Arrays;

/**
 * 银行卡
 */
public class BankCardBean extends BaseBean {

    private static final long serialVersionUID = -460261515004425570L;

    /**
     * 银行卡名称
     */
    @JSONField(name = "bank_card_name")
    private String bankCardName;

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    /**
     * Whether the name is one of the banks the driver picks from (R.array.banks).
     */
    public static boolean isInSelectList(Context context, String bankName) {
        return !TextUtils.isEmpty(bankName)
                && Arrays.asList(context.getResources().getStringArray(R.array.banks)).contains(bankName);
    }

    /**
     * Whether withdrawals can go to this bank: the supported banks are the ones offered for
     * selection.
     */
    public static boolean isBankNameInList(Context context, String bankName) {
        return isInSelectList(context, bankName);
    }
}
