/*
 * Shows an insurance promotion page built from a SecurityExtraBean passed in the intent, filling
 * the title and price from its insurance config and counting each showing. The back key is
 * swallowed. The page closes only through the close button, or after the detail page returns
 * RESULT_OK, in which case that result is passed on to the launcher. Each button press, and the
 * launch itself, logs a statistics event.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.SecurityExtraBean;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.SecurityPromoteUtil;

public class SecurityPromoteActivity extends ActivityBase {

    /**
     * Request code for the detail page; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_CODE_REFRESH = 0x1001;

    @ViewInject(R.id.title)
    TextView mTitleTv;

    @ViewInject(R.id.price)
    TextView mPriceTv;

    // 出险理赔规则
    @ViewInject(R.id.claims_limit)
    TextView mClaimsLimitTv;

    private SecurityExtraBean mExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_promote);
        ViewUtils.inject(this);
        // The key must match the one used in launchForResult; initView reads mExtra directly, so
        // callers are expected to supply this extra.
        mExtra = getIntent().getParcelableExtra("extra_data");
        initView();
        SecurityPromoteUtil.increasePromoteCount();
    }

    @Override
    public void onBackPressed() {
        // 不做任何操作
    }

    @Override
    public void initView() {
        // Without an insurance config, the title and price keep whatever the layout gives them.
        if (mExtra.getInsuranceConfig() != null) {
            mTitleTv.setText(String.format(getString(R.string.insurance_promote_title),
                    mExtra.getInsuranceConfig().getInsuranceName()));
            mPriceTv.setText(mExtra.getInsuranceConfig().getInsuranceFee());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail page closes this page, and RESULT_OK is
        // forwarded so the original caller sees the same outcome.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.know_btn)
    protected void onClickKnowBtn(View view) {
        StatisticsEvent.onEvent(this, "insurance_ad_continue");
        SecurityDetailActivity.launchForResult(this, REQUEST_CODE_REFRESH, mExtra);
    }

    @OnClick(R.id.close_btn)
    protected void onClickCloseBtn(View view) {
        StatisticsEvent.onEvent(this, "insurance_ad_close");
        finish();
    }

    /**
     * The statistics event is logged after the start request has been made.
     */
    public static void launchForResult(Activity activity, int requestCode, SecurityExtraBean extra) {
        Intent intent = new Intent(activity, SecurityPromoteActivity.class);
        intent.putExtra("extra_data", extra);
        activity.startActivityForResult(intent, requestCode);
        StatisticsEvent.onEvent(activity, "event_checkin_insurance_ad");
    }

}
