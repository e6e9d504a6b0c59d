/*
 * Final step of profile setup. On create it posts a completion push message to all main-thread
 * subscribers. Its enter button finishes the two earlier step screens through their static
 * instance fields, then finishes itself. It then switches the main screen to the task hall unless
 * the driver belongs to a team.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.constant.Constant;

/**
 * 信息填写完毕
 */
public class PerfectInfoFulfilActivity extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_perfect_infofulfil);
        ViewUtils.inject(this);
        // The message is posted every time this screen is created, not only once per profile.
        PushMsg pm = new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED,true);
        PushUtil.getInstance().postAllMainThread(pm);
    }
    @OnClick(R.id.ivClose)
    public void closeActivity(View view){
        finish();
    }
    @OnClick(R.id.btnEnterDriverHall)
    public void back2Taskhall(View view){
        // Each null check is needed because those activities clear their static instance when they
        // are destroyed.
        if (PerfectIdentityInfoActivity.instance != null) {
            PerfectIdentityInfoActivity.instance.finish();
        }
        if (PerfectCarInfoActivity.instance != null) {
            PerfectCarInfoActivity.instance.finish();
        }
        finish();

        // 不在车队时才切换到司机大厅
        if (!AppUtil.isCTeamDriver() && MainActivity.instance != null) {
            MainActivity.instance.checkedTaskHall(false);
        }
    }
}
