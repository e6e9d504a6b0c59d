package com.nortevex.driver.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * A screen under a title bar: back, the title ({@link #setTitle}) and an operation text on the
 * right, hidden until a screen shows it.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    public TextView mTitleTv;

    public TextView mOperateTv;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base_title);
        ViewGroup content = (ViewGroup) findViewById(R.id.fl_base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    protected void onClickBack(View view) {
        onBackPressed();
    }

    protected void onClickOperate(View view) {
    }
}
