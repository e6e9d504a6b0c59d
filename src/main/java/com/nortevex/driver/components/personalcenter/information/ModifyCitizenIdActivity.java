/*
 * Edits the driver's citizen id number and either returns it to the caller or passes it on through
 * the base class's requestModifyDriverInfo. startActivityForResult passes a prefill value and the
 * returnData flag as extras; initView reads the flag and onResume fills the input once. submit
 * checks for an empty value, an 18-character length and AppUtil.isValidIdNumber, then hands the
 * value to preSubmit. modifyDriverInfo buffers fields into mParams, and submit sends everything
 * buffered in one requestModifyDriverInfo call.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.Map;

/**
 * 输入身份证号
 */
public class ModifyCitizenIdActivity extends ModifyBaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ev_content)
    EditText content;

    /**
     * Fields waiting to be sent, keyed by server field name; modifyDriverInfo fills it and submit
     * empties it before each request.
     */
    private final Map<String, Object> mParams = new ArrayMap<>();

    /**
     * true: the checked number goes back to the caller under "extra_data" instead of to the server.
     */
    private boolean returnData;

    /**
     * true once the initial id has been placed in the input.
     */
    private boolean contentLoaded;

    /**
     * A null idNumber makes onResume fall back to the session's stored citizenid.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String idNumber, boolean returnData) {
        Intent intent = new Intent(activity, ModifyCitizenIdActivity.class);
        intent.putExtra("id_number", idNumber);
        intent.putExtra("extra_data", returnData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.driver_id);
        returnData = getIntent().getBooleanExtra("extra_data", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the stored id on the first resume only, so an unsaved edit survives when the
        // screen returns.
        if (contentLoaded) {
            return;
        }
        contentLoaded = true;
        // An extra that is present but empty still wins over the session value; only a missing
        // extra falls back.
        String content = getIntent().getStringExtra("id_number");
        if (content == null) {
            content = Session.getSessionString("citizenid", "");
        }
        this.content.setText(content);
        this.content.setSelection(this.content.getText().toString().length());
    }

    @OnClick(R.id.title_back)
    void closeActivity(View v) {
        finish();
    }


    @OnClick(R.id.btn_submit)
    void submit(View v) {
        // Trimming and upper-casing accept a lowercase letter and surrounding spaces; the length
        // check below counts the trimmed text, so a 17-character entry shows driver_id_not_length.
        String idValue = content.getText().toString().trim().toUpperCase();

        if (TextUtils.isEmpty(idValue)) {
            UIUtil.showToast(R.string.driver_id_empty);
        } else if (idValue.length() != 18) {
            UIUtil.showToast(R.string.driver_id_not_length);
        } else {
            if (AppUtil.isValidIdNumber(idValue)) {

                preSubmit("citizenid", idValue, R.string.driver_id_empty, returnData);

                // Runs only when a citizenid entry is buffered; mParams gains entries only through
                // modifyDriverInfo with returnData false.
                if (mParams.containsKey("citizenid")) {

                    // 驾驶证号为空时，用身份证号一并提交
                    String dlNumber = Session.getSessionString("dlnum", "");
                    if (StringUtil.isEmpty(dlNumber)) {
                        modifyDriverInfo("dlnum", idValue, false);
                    }

                    // 收集到的字段一次性提交
                    ArrayMap<String, Object> tmp = new ArrayMap<>();
                    // Copying into tmp before clearing gives the request its own map, so clearing
                    // mParams leaves the sent fields intact and the next submit starts empty.
                    tmp.putAll(mParams);
                    mParams.clear();
                    requestModifyDriverInfo(tmp);
                }
            } else {
                UIUtil.showToast(R.string.driver_id_not_valid);
            }
        }
    }

    /**
     * Buffers instead of sending; submit decides when the collected fields go out. In returnData
     * mode the base hands the number back.
     */
    @Override
    public void modifyDriverInfo(String name, String value, boolean returnData) {
        if (returnData) {
            super.modifyDriverInfo(name, value, true);
        } else {
            mParams.put(name, value);
        }
    }

    @Override
    protected void requestModifyDriverInfo(Map<String, Object> param) {
        // Clears the base class's canRequest flag before the base handles the request.
        canRequest = false;
        super.requestModifyDriverInfo(param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mParams != null) {
            mParams.clear();
        }
    }

}
