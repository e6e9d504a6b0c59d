/*
 * Shows the exception types a driver may report and returns the chosen ones to the screen that
 * opened it. initView creates the control and attaches the adapter, then loads the list. When the
 * reply arrives, it is stored in session and its substatus items fill the adapter. Tapping a row
 * flips that item's selected flag and redraws. Confirm joins the selected keys and labels with
 * commas and returns them with the session's status code through setResult before finishing.
 */
package com.nortevex.driver.components.receipt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.receipt.api.ReceiptControl;
import com.nortevex.driver.components.receipt.bean.ReceiptExceptionSession;
import com.nortevex.driver.components.receipt.bean.ReceiptExceptionSession.SelectItem;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class ReceiptExcepListActivity extends BaseActivity {

    private ReceiptControl receiptControl;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * This stays null until the request succeeds, and onConfirm returns early while it is unset.
     */
    ReceiptExceptionSession session;

    /**
     * The adapter is created during field initialization and bound to the ListView later, in
     * initView.
     */
    CommonAdapter<SelectItem> adapter = new CommonAdapter<SelectItem>(this,
            R.layout.l_receipt_except_type) {
        @Override
        public void convert(ViewHolder holder, final SelectItem item) {
            TextView tv = (TextView) holder.getView(R.id.tv);
            tv.setText(item.getVal());
            // The item key is attached to the label view as its tag.
            tv.setTag(item.getKey());

            CheckedTextView ctv = (CheckedTextView) holder.getView(R.id.checkbox);
            ctv.setChecked(item.isSelected());

            // A fresh listener is set on each bind, so a recycled row always toggles the item it
            // currently shows.
            holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the SelectItem itself, so a choice survives scrolling and
                    // is read directly by onConfirm.
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    protected boolean isFastClickCheck() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        receiptControl = new ReceiptControl();
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        receiptControl.getExceptionList(new NetListener<ReceiptExceptionSession>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ReceiptExceptionSession> data) {
                // The session is kept so onConfirm can read its status code.
                session = data.getData();
                adapter.refreshData(session.getSubstatus());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_receipt_excep_list;
    }

    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        // A tap before the list has loaded does nothing.
        if (session == null) {
            return;
        }

        List<SelectItem> datas = adapter.getDatas();

        StringBuilder builder = new StringBuilder();
        StringBuilder descBuilder = new StringBuilder();
        boolean anyOne = false;
        // For example, if items with keys A and C and labels X and Z are selected, the loop builds
        // "A,C," and "X,Z,".
        for (SelectItem item : datas) {
            if (item.isSelected()) {
                builder.append(item.getKey());
                builder.append(",");

                descBuilder.append(item.getVal());
                descBuilder.append(",");
                anyOne = true;
            }
        }

        // With nothing selected, a toast is shown and the screen stays open.
        if (!anyOne) {
            UIUtil.showToast(R.string.excep_select_tip);
            return;
        }

        // The trailing comma is removed, giving "A,C". This only works because the check above
        // guarantees at least one append.
        builder.deleteCharAt(builder.length() - 1);
        descBuilder.deleteCharAt(descBuilder.length() - 1);

        Intent intent = new Intent();
        // The status comes from the session, not from the items, so every selection shares one
        // status code.
        intent.putExtra("status", session.getStatusCode());
        intent.putExtra("substatus", builder.toString());
        intent.putExtra("substatus_desc", descBuilder.toString());

        // The caller receives the status, the comma-joined keys and the comma-joined labels in
        // this result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }
}
