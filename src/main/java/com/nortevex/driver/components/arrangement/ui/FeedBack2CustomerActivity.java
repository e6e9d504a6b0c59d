/*
 * Sends praise or a suggestion to one customer. The customer comes from the intent or from a
 * dialog listing the driver's customers, fetched through EvaluationControl. The type comes from a
 * two-item dialog and is stored as 1 or 2. save checks the type, the customer and the text in that
 * order. On success it hides the form and the save button and shows the tip layout, without
 * closing the screen.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

/**
 * 反馈给客户: the driver praises or makes a suggestion to a customer he works for. Opened from an
 * ongoing task with its customer ("EXTRA_CUSTOMER_OBJ"); another customer can be picked from the
 * driver's customers.
 */
public class FeedBack2CustomerActivity extends BaseActivity {

    EditText typeEdit;
    EditText nameEdit;
    EditText contentEdit;
    View saveBtn;
    RelativeLayout tipLayout;
    View contentLayout;

    private final EvaluationControl control = new EvaluationControl();
    /**
     * Null when the intent carries none and no customer has been picked; save refuses while it is
     * null.
     */
    CustomerBean customer;
    // 1: 表扬 2: 建议; 0 while none is chosen
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_to_customer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra, the name field stays empty until selectCustomer picks a customer.
        customer = (CustomerBean) getIntent().getSerializableExtra("EXTRA_CUSTOMER_OBJ");
        if (customer != null) {
            nameEdit.setText(customer.getCustomerName());
        }
    }

    void closeActivity(View view) {
        finish();
    }

    void selectType(View view) {
        // The item order fixes the stored code: index 0 becomes 1 and index 1 becomes 2.
        final String[] types = {getString(R.string.feedback_praise), getString(R.string.feedback_suggest)};
        new AlertDialog.Builder(this).setTitle(R.string.feedback_type)
                .setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        type = which + 1;
                        typeEdit.setText(types[which]);
                    }
                }).show();
    }

    void selectCustomer(View view) {
        // The list is fetched again on every tap, so the dialog shows what the server returns at
        // that moment.
        control.getCustomerList(new NetListener<FeedCustomersBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<FeedCustomersBean> response) {
                final List<CustomerBean> customers = response.getData().getList();
                // A missing or empty list shows a toast and keeps whichever customer was already
                // chosen.
                if (customers == null || customers.isEmpty()) {
                    UIUtil.showToast(R.string.feedback_no_customer);
                    return;
                }
                // Names follow the order of the list, so the clicked index picks
                // customers.get(which).
                String[] names = new String[customers.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = customers.get(i).getCustomerName();
                }
                new AlertDialog.Builder(FeedBack2CustomerActivity.this).setTitle(R.string.feedback_to_customer)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Replaces any customer that came from the intent.
                                customer = customers.get(which);
                                nameEdit.setText(customer.getCustomerName());
                            }
                        }).show();
            }
        });
    }

    void save(View view) {
        // The text is trimmed, so text made only of spaces counts as empty.
        String content = contentEdit.getText().toString().trim();
        if (type == 0) {
            UIUtil.showToast(R.string.feedback_no_type);
            return;
        }
        if (customer == null) {
            UIUtil.showToast(R.string.feedback_no_customer);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            UIUtil.showToast(R.string.feedback_content_empty);
            return;
        }
        // Sends the customer id, the type code 1 or 2, and the trimmed text.
        control.feedbackToCustomer(customer.getCustomerId(), type, content, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                // After success the form stays hidden; this screen is not finished here.
                contentLayout.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);
                tipLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The customers the driver may give feedback to.
     */
    public static class FeedCustomersBean extends BaseBean {

        /**
         * The customers from the response; null when the JSON omits the list, which selectCustomer
         * treats like an empty list.
         */
        private List<CustomerBean> list;

        public List<CustomerBean> getList() {
            return list;
        }

        public void setList(List<CustomerBean> list) {
            this.list = list;
        }
    }
}
