/*
 * initView reads the receipt id from the intent, and showTypes opens ReceiptExcepListActivity for
 * a result. onActivityResult stores the returned status, substatus and description. onConfirm then
 * sends them with the trimmed remark through ReceiptControl. Nothing is sent until a substatus has
 * been chosen.
 */
package com.nortevex.driver.components.receipt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.receipt.api.ReceiptControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

/**
 * 回单异常上报: the driver picks the exception types of a receipt (on the list screen), adds a
 * remark and reports them; the caller gets RESULT_OK once the server has the report.
 */
public class ReceiptExcepActivity extends BaseActivity {

    /**
     * Marks replies from the type list in onActivityResult.
     */
    private static final int REQUEST_CODE_TYPES = 0x1;

    TextView exceptTypeDisplay;
    EditText exceptCommentEt;

    private final ReceiptControl receiptControl = new ReceiptControl();
    String receiptId;
    int status;
    String substatus;

    /**
     * The calling activity gets reqCode back in its own onActivityResult, with RESULT_OK after a
     * successful report.
     */
    public static void startActivity(Activity activity, String receiptId, int reqCode) {
        Intent intent = new Intent(activity, ReceiptExcepActivity.class);
        intent.putExtra("receipt_id", receiptId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_excep;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Null when the caller passed no receipt_id extra.
        receiptId = getIntent().getStringExtra("receipt_id");
    }

    void showTypes() {
        startActivityForResult(new Intent(this, ReceiptExcepListActivity.class), REQUEST_CODE_TYPES);
    }

    void onConfirm() {
        // substatus stays null until a type is picked, so this stops a report without a type;
        // status still holds its default 0 at that point.
        if (TextUtils.isEmpty(substatus)) {
            UIUtil.showToast(R.string.excep_select_tip);
            return;
        }
        // The remark is trimmed, so a remark of only spaces is sent as an empty string.
        receiptControl.report(receiptId, status, substatus, exceptCommentEt.getText().toString().trim(),
                new NetListener<BaseBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> response) {
                        // Only the success callback sets a result; after a failed report the
                        // screen stays open and keeps the chosen type.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    void back() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the earlier choice untouched; status
        // falls back to 0 if the extra is absent.
        if (requestCode == REQUEST_CODE_TYPES && resultCode == RESULT_OK) {
            status = data.getIntExtra("status", 0);
            substatus = data.getStringExtra("substatus");
            exceptTypeDisplay.setText(data.getStringExtra("substatus_desc"));
        }
    }
}
