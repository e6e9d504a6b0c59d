/*
 * Edits the citizen id and, when the caller asks for it, copies the same value into dlnum in the
 * same request. Submit checks the length and format, then runs preSubmit, whose modifyDriverInfo
 * call is overridden here to stage the pair in mHashMap instead of sending it. The staged map is
 * then copied, cleared and sent through requestModifyDriverInfo. That method clears canRequest
 * itself, because the base modifyDriverInfo that would normally do it is bypassed.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;

public class ModifyCitizenIdActivity extends ModifyBaseActivity {

    @ViewInject(R.id.input_comn)
    private EditText content;

    // 待提交的修改项，提交前收集
    private final HashMap<String, Object> mHashMap = new HashMap<String, Object>(2);

    // true once the stored id has been placed in the input
    private boolean contentLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_info_base);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.page_name_modify_idno);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled on the first resume only, so text typed before leaving survives the return.
        if (contentLoaded) {
            return;
        }
        contentLoaded = true;
        content.setText(Session.getSessionString("citizenid", ""));
        content.setSelection(content.getText().toString().length());
    }

    @OnClick ( 2131493307 )
    private void closeActivity ( View v ) {
        finish();
    }

    @OnClick ( 2131493309 )
    private void submit ( View v ) {
        String citizenId = content.getText().toString().trim().toUpperCase();
        // Checks run in order: empty, not exactly 18 characters, then AppUtil.isValidIdNumber. The
        // first failure shows its toast and stops.
        if (TextUtils.isEmpty(citizenId)) {
            UIUtil.showToast(R.string.tip_empty_citizenid);
        } else if (citizenId.length() != 18) {
            UIUtil.showToast(R.string.tip_invalid_citizenid_len);
        } else if (!AppUtil.isValidIdNumber(citizenId)) {
            UIUtil.showToast(R.string.tip_invalid_citizenid);
        } else {
            preSubmit("citizenid", citizenId, R.string.tip_empty_citizenid);
            // The key is present only if preSubmit got past its canRequest and length checks, so a
            // tap during a pending request stages nothing and sends nothing.
            if (mHashMap.containsKey("citizenid")) {
                // dlnum is added only when the launching intent has a dlnum extra that is blank; a
                // missing extra, or one that holds text, leaves it out.
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("dlnum")
                        && StringUtil.isEmptyOrWhite(getIntent().getExtras().getString("dlnum"))) {
                    modifyDriverInfo("dlnum", citizenId);
                }
                // Sent from a copy, and the staging map is cleared first, so the next submit
                // starts empty.
                HashMap<String, Object> params = new HashMap<String, Object>(mHashMap);
                mHashMap.clear();
                requestModifyDriverInfo(params);
            }
        }
    }

    @Override
    public void modifyDriverInfo(String key, String val) {
        mHashMap.put(key, val);
    }

    @Override
    protected void requestModifyDriverInfo(HashMap<String, Object> params) {
        // Set here because the overridden modifyDriverInfo no longer does it.
        canRequest = false;
        super.requestModifyDriverInfo(params);
    }
}
