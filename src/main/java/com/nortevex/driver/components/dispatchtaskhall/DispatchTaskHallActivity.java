/*
 * Screen that places a DispatchTaskHallFragment in the orderframe container and finishes when
 * ll_back is tapped. launch starts it from a given Context and records the tab_dispatch_task
 * statistics event.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.tools.statistics.StatisticsEvent;

public class DispatchTaskHallActivity extends BaseActivity {
    public static void launch(Context context) {

        Intent intent = new Intent(context, DispatchTaskHallActivity.class);
        context.startActivity(intent);

        // The event is recorded right after the start request, so each launch call logs one event.
        StatisticsEvent.onEvent(context, "tab_dispatch_task");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_task_hall;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // replace removes whatever fragment is in orderframe before adding the new one.
        Fragment dispatchTaskHallFragment = new DispatchTaskHallFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.orderframe, dispatchTaskHallFragment);
        ft.commit();
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }
}
