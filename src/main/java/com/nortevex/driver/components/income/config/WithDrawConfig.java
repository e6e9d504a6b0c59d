/*
 * Carries the titles, tips and amounts that a withdrawal screen shows, and passes between
 * activities as a Parcelable. getBaseConfig copies the shared amount fields from a
 * DriverAccountInfoBean. FreightConfig and BonusConfig start from that base, then overwrite the
 * withdrawable amounts with their own values, add screen strings from resources and set type.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The static
 * helpers format yuan text with a currency sign.
 */
package com.nortevex.driver.components.income.config;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.util.StringUtil;

/**
 * 提现显示的参数配置文件
 */
public class WithDrawConfig implements Parcelable {
    /**
     * FreightConfig stores this in type and BonusConfig stores TYPE_BOUNS; a config built by
     * getBaseConfig alone keeps type 0, which matches neither constant.
     */
    public static final int TYPE_FREIGHT = 100;

    public static final int TYPE_BOUNS = 200;
    /**
     * Rebuilds instances through the protected Parcel constructor, so that constructor's read
     * order must match what writeToParcel wrote.
     */
    public static final Creator<WithDrawConfig> CREATOR = new Creator<WithDrawConfig>() {
        @Override
        public WithDrawConfig createFromParcel(Parcel in) {
            return new WithDrawConfig(in);
        }

        @Override
        public WithDrawConfig[] newArray(int size) {
            return new WithDrawConfig[size];
        }
    };
    private String accountTips;//我的账户里的提示语
    private String actTitle;//账户提现页面的标题
    private String detailTitle;//提现明细的标题
    /**
     * Holds the same withdrawable amount as withdrawableDisplay, but in fen; each factory sets
     * both from the account together.
     */
    private long withdrawableDisplayFen; // 可提现金额分
    private String withdrawableDisplay;//可提现金额,元
    private String deposit;//保证金，元
    private String actual;//实付额外糖果币，元

    private int type;//区分运费和奖励的兼容性判断，运费100，奖励200

    /**
     * Null becomes "0.00", giving "¥0.00". Any text containing "-" is treated as having a leading
     * minus: the first character is dropped and "-¥" is prefixed, so "-12.50" becomes "-¥12.50",
     * while "8.00" becomes "¥8.00".
     */
    public static String getMoneyUnitShow(String yuan) {
        if (yuan == null) {
            yuan = "0.00";
        }

        String show = "¥";
        if (yuan.contains("-")) {
            show = "-" + "¥" + yuan.substring(1, yuan.length());
        } else {
            show = "¥" + yuan;
        }

        return show;
    }
    /**
     * The sign comes from fen: a negative value gets "-¥" and any other value gets "¥", followed
     * by the text that parseToYuan returns.
     */
    public static String getMoneyUnitShow(long fen) {
        String show = "¥";
        if (fen < 0L) {
            show = "-" + "¥" + parseToYuan(fen);
        } else {
            show = "¥" + parseToYuan(fen);
        }

        return show;
    }
    /**
     * 检查提现金额是否有效
     */
    public boolean isValidMoney() {
        // Valid means withdrawableDisplay is not empty, is not exactly "0.00" and contains no "-".
        // So "12.30" passes, while "0.00" and "-5.00" fail; other zero spellings such as "0" pass
        // this check.
        String money = getWithdrawableDisplay();
        boolean isEmpty = StringUtil.isEmpty(money) || "0.00".equals(money) || money.contains("-");

        return !isEmpty;
    }

    public String getAccountTips() {
        return accountTips;
    }

    public void setAccountTips(String actTitle) {
        this.accountTips = actTitle;
    }

    public String getActTitle() {
        return actTitle;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public WithDrawConfig() {

    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    /**
     * Null maps to "0.00"; any other value is returned unchanged.
     */
    public static String getMoney(String str) {
        String money;
        if (str == null) {
            money = "0.00";
        } else {
            money = str;
        }

        return money;
    }

    public long getWithdrawableDisplayFen() {
        return withdrawableDisplayFen;
    }

    public void setWithdrawableDisplayFen(long withdrawableDisplayFen) {
        this.withdrawableDisplayFen = withdrawableDisplayFen;
    }

    public String getWithdrawableDisplay() {
        return withdrawableDisplay;
    }

    public void setWithdrawableDisplay(String withdrawableDisplay) {
        this.withdrawableDisplay = withdrawableDisplay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class FreightConfig {
        /**
         * The base values are copied first, so the freight amounts set afterwards replace the
         * general withdrawable ones. accountTips stays null and the account's deposit is kept.
         */
        public static WithDrawConfig getConfig(Context ctx, DriverAccountInfoBean account) {
            WithDrawConfig config = getBaseConfig(account);
            config.setActTitle(ctx.getResources().getString(R.string.freight_title));
            config.setDetailTitle(ctx.getResources().getString(R.string.detail_freight_title));
            config.setType(TYPE_FREIGHT);
            config.setWithdrawableDisplay(account.getWithdrawFreightDisplay());
            config.setWithdrawableDisplayFen(account.getWithdrawFreightDisplayFen());

            return config;
        }
    }

    public static class BonusConfig {
        /**
         * Follows the same order as FreightConfig, also sets the bonus tips, and replaces the
         * deposit copied from the account.
         */
        public static WithDrawConfig getConfig(Context ctx, DriverAccountInfoBean account) {
            WithDrawConfig config = getBaseConfig(account);
            config.setActTitle(ctx.getResources().getString(R.string.bonus_title));
            config.setDetailTitle(ctx.getResources().getString(R.string.detail_bonus_title));
            config.setAccountTips(ctx.getResources().getString(R.string.tips_bonus));
            config.setType(TYPE_BOUNS);
            config.setWithdrawableDisplay(account.getWithdrawBonusDisplay());
            config.setWithdrawableDisplayFen(account.getWithdrawBonusDisplayFen());
            // Replaces the account deposit copied by getBaseConfig with "0" for bonus withdrawals.
            config.setDeposit("0");

            return config;
        }
    }

    /**
     * 统一初始化以前解决方案复制账户信息一些重复的参数
     */
    public static WithDrawConfig getBaseConfig(DriverAccountInfoBean account) {
        // Titles, tips and type stay at their defaults (null, null, 0); callers that need them set
        // them after this returns.
        WithDrawConfig config = new WithDrawConfig();
        config.setActual(account.getActual());
        config.setDeposit(account.getDeposit());
        config.setWithdrawableDisplay(account.getWithdrawableDisplay());// 可提现
        config.setWithdrawableDisplayFen(account.getWithdrawableDisplayFen()); //可提现（分）

        return config;
    }

    private static String parseToYuan(long fen) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor reads back, so a new field
     * must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountTips);
        dest.writeString(this.actTitle);
        dest.writeString(this.detailTitle);
        dest.writeLong(this.withdrawableDisplayFen);
        dest.writeString(this.withdrawableDisplay);
        dest.writeString(this.deposit);
        dest.writeString(this.actual);
        dest.writeInt(this.type);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a mismatch would shift values into the wrong
     * fields.
     */
    protected WithDrawConfig(Parcel in) {
        this.accountTips = in.readString();
        this.actTitle = in.readString();
        this.detailTitle = in.readString();
        this.withdrawableDisplayFen = in.readLong();
        this.withdrawableDisplay = in.readString();
        this.deposit = in.readString();
        this.actual = in.readString();
        this.type = in.readInt();
    }
}
