/*
 * Shows an empty-reward placeholder, with a button that opens the driver invitation screen and a
 * back button. initView clears the reward container before adding the placeholder, so the
 * placeholder is its only child.
 */
package com.nortevex.driver.components.income.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.refresh.DefaultDataStateView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.ui.InviteDriverActivity;

public class RewardEmptyActivity extends BaseActivity {

    @BindView(R.id.reward_layout)
    LinearLayout layout;

    private DefaultDataStateView noRewardView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_emtpy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        noRewardView = new DefaultDataStateView(this, R.drawable.aacf_nodata,
                getResources().getString(R.string.empty_reward));
        // Any children the layout puts in the container are removed, so only the placeholder
        // shows.
        layout.removeAllViews();
        layout.addView(noRewardView);
    }

    @OnClick(R.id.invite_driver)
    void inviteDriver(View view) {
        // Opens the invitation screen without finishing this one, so back returns here.
        InviteDriverActivity.launch(this);
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }
}
