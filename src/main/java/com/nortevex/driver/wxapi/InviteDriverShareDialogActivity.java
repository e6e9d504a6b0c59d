/*
 * Share dialog for inviting drivers, giving the base share activity a title chosen by entry point,
 * the invite registration URL from the cache, a fixed summary string and a fixed icon URL. Callers
 * use launchFromPersonCenter or launchFromAdDialog, which put a "from" extra on the intent and
 * report the launch through BeeperAspectHelper. The title later reads the inherited from value to
 * pick its wording.
 */
package com.nortevex.driver.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.nortevex.driver.R;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;

/**
 * 分享到微信界面，用于邀请司机
 */
public class InviteDriverShareDialogActivity extends ShareDialogActivity {
    
    /**
     * These values travel as the "from" extra and are compared in joinShareTitle.
     */
    public static final String FROM_PERSONAL_CENTER = "invite";
    public static final String FROM_AD_DIALOG = "complete";
    
    private static final String shareImgUrl = "http://oss-cn-beijing.aliyuncs.com/yn-tms/tms_resource/icon_share.png";

    /**
     * The activity is started first, then the launch is reported with the same from value.
     */
    public static void launch(Context cxt, String from) {
        Intent intent = new Intent(cxt, InviteDriverShareDialogActivity.class);
        intent.putExtra("from", from);
        cxt.startActivity(intent);
        BeeperAspectHelper.launch(cxt, from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked on every SDK level except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * The personal-center entry puts the days value into the title; any other value uses the
     * delivery count plus one, so a count of 4 shows 5 in the work title.
     */
    private String joinShareTitle(String where){
        String companyname = AppUtil.getDriverName();
        int c = AppUtil.getDeliveryCount();

        c++;
        int calterelDays = AppUtil.getSdayCalterelDays();
        if (where.equals(FROM_PERSONAL_CENTER)) {
            return getString(R.string.driver_invite_title, companyname, calterelDays);
        }
        return getString(R.string.driver_invite_title_work, companyname, c);
    }

    @Override
    public String getShareTitle() {
        // Any from value other than FROM_PERSONAL_CENTER selects the work title.
        return joinShareTitle(from);
    }

    @Override
    public String getShareUrl() {
        return CommonCache.getInviteRegisterUrl();
    }

    @Override
    public String getShareContent() {
        return getString(R.string.driver_invite_summary);
    }

    /**
     * 来自个人中心
     */
    public static void launchFromPersonCenter(Context cxt) {
        launch(cxt, FROM_PERSONAL_CENTER);
    }

    /**
     * 来自司机完成配送单后弹框
     */
    public static void launchFromAdDialog(Context cxt) {
        launch(cxt, FROM_AD_DIALOG);
    }

    @Override
    protected String getShareIconUrl() {
        return shareImgUrl;
    }

}
