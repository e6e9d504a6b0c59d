/*
 * Edits the car plate number, prefilled from the session's "car_num" value. The static starter
 * first checks for a stored plate and, if one exists, asks for confirmation before opening the
 * screen. Submit upper-cases the trimmed input and passes it to the base class checks under the
 * "car_num" key. The boolean stored under "extra_data" decides whether the value is returned
 * directly or sent to the server.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class ModifyCarNumberActivity extends ModifyBaseActivity {

    @BindView(R.id.et_content)
    EditText content;
    private boolean returnData;

    public static void startActivityForResult(final Activity activity, final int requestCode, boolean returnData) {
        String carNumber = Session.getSessionString("car_num", "");
        final Intent intent = new Intent(activity, ModifyCarNumberActivity.class);
        // The boolean travels under "extra_data" and is read back in initView with a default of
        // false.
        intent.putExtra("extra_data", returnData);
        // An empty stored plate means none has been uploaded, so the screen opens without the
        // warning.
        if (!StringUtil.isEmpty(carNumber)) {
            // 已上传过车牌
            showWarningDialog(activity, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog withImageDialog) {
                    // Opening waits for the confirm button; cancelling closes the dialog without
                    // starting anything.
                    activity.startActivityForResult(intent, requestCode);
                }

                @Override
                public void cancelCallback(WithImageDialog withImageDialog) {}
            });
        } else {
            // 没上传过车牌
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_carnumber;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.text_carnumber);
        String carnumber = Session.getSessionString("car_num", "");
        content.setText(carnumber);
        // Puts the cursor after the prefilled plate so typing appends to it.
        content.setSelection(carnumber.length());
        returnData = this.getIntent().getBooleanExtra("extra_data", false);
    }

    @OnClick(R.id.iv_close)
    void closeActivity(View view) {
        this.finish();
    }

    @OnClick(R.id.btn_dialog_confirm)
    void submit(View view) {
        String value = this.content.getText().toString();
        // Trimming here and again in preSubmit has the same result; upper-casing makes, for
        // example, " ab12 " become "AB12".
        String carNumber = value.trim().toUpperCase();
        preSubmit("car_num", carNumber, R.string.tip_input_carnumber_invalid, returnData);
    }

    /**
     * 上传过车牌需提示的dialog
     */
    private static void showWarningDialog(Activity activity, WithImageDialog.DialogCallback callback) {
        // Only the confirm callback starts the activity; the cancel callback passed in by the
        // starter is empty.
        WithImageDialogUtil.showCommonDialog(activity, R.string.warn_subtitle, R.string.dialog_warning_car_change, R.string.cancel_change, R.string.cancel, callback);
    }
}
