/*
 * A progress dialog whose layout shows one text line, used for either a loading message or a
 * percentage. Text set before onCreate is kept in loadingText and applied once the view is found.
 */
package com.nortevex.driver.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;

public class YnLoadingProgressDialog extends CustomProgressDialog {

    private String loadingText;

    public YnLoadingProgressDialog(Context context) {
        super(context);
    }

    private TextView loadingTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_loading_progress);
        loadingTv = (TextView)findViewById(R.id.progress_tv);

        if (!StringUtil.isEmpty(loadingText)) {
            loadingTv.setText(loadingText);
        }
    }

    /**
     * Before onCreate, loadingTv is null, so the text is only stored until then.
     */
    @Override
    public void setLoadingText(String text) {
        loadingText = text;

        if (loadingTv != null) {
            loadingTv.setText(loadingText);
        }
    }

    /**
     * Needs onCreate to have run; a progress of 45 shows as "45%".
     */
    @Override
    public void setProgress(int progress) {
        loadingTv.setText(progress+"%");
    }
}
