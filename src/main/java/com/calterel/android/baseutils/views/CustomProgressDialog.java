/*
 * A ProgressDialog that shows a custom layout centred on screen and writes either free text or a
 * percentage into one loading label, which exists only once onCreate has inflated the layout.
 */
package com.calterel.android.baseutils.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.calterel.android.baseutils.R;

public class CustomProgressDialog extends ProgressDialog {
    private TextView tvLoading;

    public TextView getTvLoading() {
        return tvLoading;
    }

    public CustomProgressDialog(Context context) {
        this(context, R.style.custom_progress_dialog_utils);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_utils);
        tvLoading = findViewById(R.id.tv_loading);
    }

    /**
     * Unlike setProgress this has no null guard, so it must only be called after the dialog has
     * been created.
     */
    public void setLoadingText(String string) {
        tvLoading.setText(string);
    }

    @Override
    public void setProgress(int progress) {
        // Progress reported before onCreate is dropped; afterwards 42 is shown as "42%".
        if (tvLoading != null) {
            tvLoading.setText(progress + "%");
        }
    }

}
