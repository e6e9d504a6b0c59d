/*
 * Shows a contact's name and mobile number taken from the launching intent, and loads the driver's
 * experience from the network to fill two groups of skill tags and a list of certification rules.
 * initView creates the control object, reads the list prefix string and the extras, starts the
 * request, and then sets the contact text. When the response arrives, updateUI builds the tags and
 * the rules text from the stored bean. The back button and the call button are handled through
 * click bindings.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.AutoNextLineLinearLayout;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.SkillDetailBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class CertifySkillsActivity extends BaseActivity {

    @BindView(R.id.yungor_contact_name)
    TextView contactName;

    @BindView(R.id.yungor_contact_mobile)
    TextView contactMobile;

    @BindView(R.id.yungor_trade_name_tv)
    TextView tradeNameTv;

    @BindView(R.id.yungor_trade_content_layout)
    AutoNextLineLinearLayout tradeContentLayout;

    @BindView(R.id.yungor_receive_name_tv)
    TextView receiveNameTv;

    @BindView(R.id.yungor_receive_content_layout)
    AutoNextLineLinearLayout receiveContentLayout;

    @BindView(R.id.yungor_certify_rules_title)
    TextView rulesName;

    @BindView(R.id.yungor_certify_rules_content)
    TextView rulesContent;

    /**
     * Stays null until a response carries non-null data; updateUI reads it and has no guard of its
     * own.
     */
    SkillDetailBean certifySkillsBean;

    private DriverInfoControl driverInfoControl;
    /**
     * A prefix taken from a string resource and placed before every rule line by getListContent.
     */
    String listTag;
    private String ddName;
    private String ddMobile;

    @OnClick(R.id.ibtn_back)
    public void close(View view) {
        finish();
    }

    @OnClick(R.id.tv_call_dd)
    public void onClick() {
        // Dials the number read from the "mobile" extra, which is null if the intent did not carry
        // that extra.
        AppUtil.callPhone(this, ddMobile);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        driverInfoControl = new DriverInfoControl();
        listTag = getResources().getString(R.string.common_certify_skill_list_tip);
        Intent intent = getIntent();
        ddName = intent.getStringExtra("name");
        ddMobile = intent.getStringExtra("mobile");
        // initializeView uses only the extras, so the contact text does not wait for the request.
        loadData();
        initializeView();
    }

    private void loadData() {
        driverInfoControl.requestDriverExperience(new NetListener<SkillDetailBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<SkillDetailBean> responseData) {
                certifySkillsBean = responseData.getData();
                // A null payload counts as a failure: the screen shows a toast and closes, and the
                // return keeps updateUI from dereferencing the missing bean.
                if (certifySkillsBean == null) {
                    UIUtil.showToast(R.string.common_refresh_fail);
                    finish();
                    return;
                }
                updateUI();
            }
        });
    }

    private void initializeView() {
        contactName.setText(ddName);
        contactMobile.setText(ddMobile);
    }

    /**
     * Expects the trade display, the receive display, their item lists and the certification rules
     * to be non-null; a null among them throws here.
     */
    final void updateUI() {
        SkillDetailBean.CertifiedExpData tradeDisplay = certifySkillsBean.getTradeDisplay();
        SkillDetailBean.CertifiedExpData receiveDisplay = certifySkillsBean.getReceiveDisplay();

        tradeNameTv.setText(tradeDisplay.getTitle());
        receiveNameTv.setText(receiveDisplay.getTitle());

        final List<SkillDetailBean.SkillItem> tradeItems = tradeDisplay.getValue();
        final List<SkillDetailBean.SkillItem> receiveItems = receiveDisplay.getValue();

        // The container is cleared first, so calling updateUI again replaces the tags instead of
        // adding duplicates.
        tradeContentLayout.removeAllViews();
        for (SkillDetailBean.SkillItem item : tradeItems) {
            TextView tagItem;
            // Only an isExperienced value of exactly 1 gives a green tag; 0 or any other value
            // gives a gray one.
            if (item.getIsExperienced() == 1) {
                // The layout is inflated with no parent, so its root must be a TextView or the
                // cast throws.
                tagItem = (TextView) View.inflate(this, R.layout.common_tag_item_green, null);
            } else {
                tagItem = (TextView) View.inflate(this, R.layout.common_tag_item_gray, null);
            }
            tagItem.setText(item.getName());
            tradeContentLayout.addView(tagItem);
        }

        receiveContentLayout.removeAllViews();
        for (SkillDetailBean.SkillItem item : receiveItems) {
            TextView tagItem;
            if (item.getIsExperienced() == 1) {
                tagItem = (TextView) View.inflate(this, R.layout.common_tag_item_green, null);
            } else {
                tagItem = (TextView) View.inflate(this, R.layout.common_tag_item_gray, null);
            }
            tagItem.setText(item.getName());
            receiveContentLayout.addView(tagItem);
        }

        rulesName.setText(certifySkillsBean.getCertRules().getTitle());

        rulesContent.setText(getListContent(certifySkillsBean.getCertRules().getValue(), listTag));

    }

    /**
     * Joins each entry as prefix plus text, one per line; with prefix "- " and ["A", "B"] the
     * result is "- A\n- B", and an empty list gives "".
     */
    private String getListContent(List<String> list, String listTag) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(listTag);
            sb.append(s);
            sb.append("\n");
        }
        // drop the trailing line break
        if (sb.length() > 0) {
            // Removes only the final newline, and only when at least one entry was added.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Bound to the same ibtn_back as close; the binding calls close first and then this method on
     * each click.
     */
    @OnClick(R.id.ibtn_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.driver_info_certify_skills_activity;
    }
}
