/*
 * Shows the amount received and lets the user choose a payment method for an agent-fund payment,
 * then passes that choice on to the QR code screen. initView reads an AfaItineraryBean from
 * "extra_data", starts an asynchronous pay-type query and shows the amount. When a non-empty list
 * arrives, its first entry becomes the selection. The list rows are then built from that list, and
 * tapping a row moves the selection and rebuilds them. Confirm sends the same bean to
 * AgentFundQRCodeActivity. A non-zero result coming back from that screen is passed up, and this
 * screen then finishes.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.PayTypeBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import com.calterel.android.netframework.ResponseData;

import java.util.List;

/**
 * 支付方式
 */
public class AgentFundPayTypeActivity extends BaseActivity {

    @BindView(R.id.id_actual_rec_money_tv)
    TextView acturalRecMoneyTv;

    @BindView(R.id.id_paytype_list_ll)
    LinearLayout payTypeLl;

    @BindView(R.id.id_confirm_pay_tv)
    TextView aftComfirmPay;

    private ItineraryControl control;

    /**
     * Shared state for the whole flow: it comes from the intent, holds the pay-type list and the
     * selection, and is forwarded unchanged to the next screen.
     */
    AfaItineraryBean data;

    @Override
    public void initView(Bundle savedInstanceState) {
        // onIntent must run first, because both the query callback and initUi read data.
        onIntent(getIntent());
        control = new ItineraryControl();
        getPayType();
        initUi();
    }

    private void onIntent(Intent intent) {
        data = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
    }

    private void initUi() {
        acturalRecMoneyTv.setText(StringUtil.getPriceStr(data.getActualRecMoney()) + "元");
    }

    private void getPayType() {
        // Only a successful response reaches this callback. A null or empty list leaves data
        // untouched and draws no rows.
        control.queryAgentFundPayType(new NetListener<AfaItineraryBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<AfaItineraryBean> response) {
                // This local shadows the field, so the qualified
                // AgentFundPayTypeActivity.this.data below is the activity's bean.
                AfaItineraryBean data = response.getData();
                List<PayTypeBean> payTypeBeanList = data.getPayTypeList();
                if (payTypeBeanList != null && payTypeBeanList.size() > 0) {
                    // Preselecting the first entry makes getSelectedPayType non-null, which
                    // onPayTypeItemClicked depends on when it clears the old selection.
                    PayTypeBean payTypeBean = payTypeBeanList.get(0);
                    payTypeBean.setSelected(true);
                    AgentFundPayTypeActivity.this.data.setSelectedPayType(payTypeBean);
                    AgentFundPayTypeActivity.this.data.setPayTypeList(payTypeBeanList);
                    displayPayTypeList();
                }
            }
        });
    }

    // 展示支付列表
    final void displayPayTypeList() {
        // The confirm button is enabled only here, so it keeps its layout state until a list has
        // been drawn.
        aftComfirmPay.setEnabled(true);
        if (payTypeLl != null) {
            // Every call rebuilds all rows from data; removing the old ones first stops rows from
            // doubling after each selection change.
            payTypeLl.removeAllViews();
        }
        List<PayTypeBean> payTypes = data.getPayTypeList();
        if (payTypes != null) {
            int size = payTypes.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // The final copy of i lets each row's listener report its own position.
                    final int index = i;
                    PayTypeBean bean = payTypes.get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.layoutitem_fund_pay_type, null);
                    ((TextView) view.findViewById(R.id.id_pay_name_tv)).setText(bean.getName());
                    ((TextView) view.findViewById(R.id.id_pay_note_tv)).setText(bean.getNote());
                    if (bean.isSelected()) {
                        ((ImageView) view.findViewById(R.id.id_pay_check_img)).setImageResource(R.drawable.pay_select);
                    } else {
                        ((ImageView) view.findViewById(R.id.id_pay_check_img)).setImageResource(R.drawable.pay_unselect);
                    }

                    // The last row has no divider, so with three types only the row at i == 2
                    // hides it.
                    if (i == size - 1) {
                        view.findViewById(R.id.id_divider_v).setVisibility(View.GONE);
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onPayTypeItemClicked(index);
                        }
                    });

                    ImageLoaderByFresco.getInstance().displayImageWidth((SimpleDraweeView) view.findViewById(R.id.id_pay_icon_iv), bean.getListImg());

                    // Each row is given a fixed 60dp height, converted to pixels for the current
                    // screen density.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            UIUtil.dip2px(60.0F));
                    view.setLayoutParams(llp);
                    payTypeLl.addView(view);
                }

            }
        }
    }

    final void onPayTypeItemClicked(int index) {
        int size = 0;
        if (data.getPayTypeList() != null) {
            size = data.getPayTypeList().size();
        }
        // Ignores out-of-range positions. For example, an empty list gives size 0, so every index
        // fails the check index > -1.
        if (index < 0 || index > size - 1) {
            return;
        }

        PayTypeBean item = data.getPayTypeList().get(index);
        // Tapping the row that is already selected changes nothing and skips the rebuild.
        if (item.isSelected()) {
            return;
        }
        // Marks the new row and unmarks the previous one, so exactly one bean keeps its selected
        // flag before the rows are redrawn.
        item.setSelected(true);
        data.getSelectedPayType().setSelected(false);
        data.setSelectedPayType(item);
        displayPayTypeList();
    }


    @OnClick(R.id.id_back_fl)
    void closeActivity() {
        finish();
    }

    @OnClick(R.id.id_confirm_pay_tv)
    void onNextClicked() {
        Intent intent = new Intent(this, AgentFundQRCodeActivity.class);
        intent.putExtra("extra_data", data);
        // Request code 3844 ties the QR screen's result to the check in onActivityResult.
        startActivityForResult(intent, 3844);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3844) {
            // A result code of 0, Activity.RESULT_CANCELED, keeps this screen open. Any other code
            // is handed to this screen's caller, and this screen finishes.
            if (resultCode != 0) {
                resultData(resultCode, data);
            }
        }
    }

    private void resultData(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_pay_type;
    }
}
