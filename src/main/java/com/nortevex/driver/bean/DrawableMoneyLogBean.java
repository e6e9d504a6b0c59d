/*
 * Holds one withdrawal log entry that fastjson fills from JSON. The amount, fee and both dates
 * arrive as strings through setters bound to JSON keys. Each such setter keeps the raw text for
 * display and at once fills a typed companion field through parseDouble or parseDate. Bad input
 * never throws here: numbers fall back to 0.0 and dates to the current time, so the typed field is
 * set whenever its string setter runs.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.util.AppUtil;

import java.text.ParseException;
import java.util.Date;
import com.nortevex.driver.util.TimeUtil;

public class DrawableMoneyLogBean extends BaseBean {
    private static final long serialVersionUID = 442878223415460021L;

    /**
     * Returns defaultValue for null or empty text and for text that Double.parseDouble rejects,
     * after printing the stack trace. For example, "12.50" gives 12.5 and "abc" gives the default.
     */
    public static double parseDouble(String str, double defaultValue) {
        double result = defaultValue;
        if (!TextUtils.isEmpty(str)) {
            try {
                result = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the current time, never null, when the string is empty or does not match
     * TimeUtil.dateFormat. A missing date therefore reads as "now".
     */
    public static Date parseDate(String str) {

        if (!TextUtils.isEmpty(str)) {
            try {
                return TimeUtil.dateFormat.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * 记录id
     */
    @JSONField(name = "log_id")
    private long logId;

    @JSONField(name = "type")
    private int type;
    
    /**
     * 类型
     */
    @JSONField(name = "type_display")
    private String typeDisplay;

    /**
     * 提取金额
     */
    private String moneyYuanDisplay;
    /**
     * Numeric form of moneyYuanDisplay, kept in step only when the amount comes in through
     * setMoneyYuanDisplay; calling setMoneyYuan directly leaves the display text unchanged.
     */
    private double moneyYuan;

    public String getMoneyYuanDisplay() {
        return moneyYuanDisplay;
    }

    /**
     * fastjson binds the "money" key on this setter, so each amount updates both the text and the
     * number; an empty or non-numeric value yields 0.0.
     */
    @JSONField(name = "money")
    public void setMoneyYuanDisplay(String moneyYuanDisplay) {
        this.moneyYuanDisplay = moneyYuanDisplay;
        setMoneyYuan(parseDouble(moneyYuanDisplay, 0d));
    }

    public double getMoneyYuan() {
        return moneyYuan;
    }

    public void setMoneyYuan(double moneyYuan) {
        this.moneyYuan = moneyYuan;
    }

    /**
     * 手续费
     */
    private String feeYuanDisplay;
    private double feeYuan;

    public String getFeeYuanDisplay() {
        return feeYuanDisplay;
    }

    /**
     * Same pattern as the amount: the "fee" key sets the text and its parsed value, falling back
     * to 0.0.
     */
    @JSONField(name = "fee")
    public void setFeeYuanDisplay(String feeYuanDisplay) {
        this.feeYuanDisplay = feeYuanDisplay;
        setFeeYuan(parseDouble(feeYuanDisplay, 0d));
    }

    public double getFeeYuan() {
        return feeYuan;
    }

    public void setFeeYuan(double feeYuan) {
        this.feeYuan = feeYuan;
    }
    
    /**
     * 提取时间
     */
    private String debitDateDisplay;
    private Date debitDate;

    public String getDebitDateDisplay() {
        return debitDateDisplay;
    }

    /**
     * Binds the "date" key; an empty or unparsable date sets debitDate to the moment of parsing
     * rather than null.
     */
    @JSONField(name = "date")
    public void setDebitDateDisplay(String debitDateDisplay) {
        this.debitDateDisplay = debitDateDisplay;
        setDebitDate(parseDate(debitDateDisplay));
    }

    public Date getDebitDate() {
        return debitDate;
    }

    public void setDebitDate(Date debitDate) {
        this.debitDate = debitDate;
    }

    /**
     * Kept only as text; unlike money and fee, it gets no numeric companion.
     */
    @JSONField(name = "withdraw_money")
    private String withdrawMoney;

    private String noFeeDateDisplay;
    
    private Date noFeeDate;

    public String getNoFeeDateDisplay() {
        return noFeeDateDisplay;
    }

    /**
     * Binds "no_fee_date" on the setter rather than the field, so noFeeDate is derived the same
     * way as debitDate.
     */
    @JSONField(name = "no_fee_date")
    public void setNoFeeDateDisplay(String noFeeDateDisplay) {
        this.noFeeDateDisplay = noFeeDateDisplay;
        setNoFeeDate(parseDate(noFeeDateDisplay));
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }
    
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    public String getTypeDisplay() {
        return typeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        this.typeDisplay = typeDisplay;
    }
    
    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public Date getNoFeeDate() {
        return noFeeDate;
    }

    public void setNoFeeDate(Date noFeeDate) {
        this.noFeeDate = noFeeDate;
    }

}
