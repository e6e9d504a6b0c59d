/*
 * Shows the subsidy rule text passed in the "subsidy" intent extra, with a back button that closes
 * the screen.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.util.LogUtil;

/**
 * 补助规则界面
 *
 */
public class SubsidyRuleActivity extends ActivityBase {

    @ViewInject(R.id.subsidy_rule)
    private TextView subsidyRuleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_subsidy_rule);
        // Injection must follow setContentView so the annotated TextView can be found in the
        // inflated layout.
        ViewUtils.inject(this);
        String rule = getIntent().getStringExtra("subsidy");
        LogUtil.i("rule=" + rule);
        // A null or empty extra leaves the layout's own text in place.
        if (!TextUtils.isEmpty(rule)) {
            subsidyRuleView.setText(rule);
        }
    }

    @OnClick(R.id.sub_activity_back)
    public void closeActivity(final View v) {
        finish();
    }

}
