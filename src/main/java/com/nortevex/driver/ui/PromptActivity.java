/*
 * Shows the text passed in the "content" extra in a single view and closes when the right-hand
 * button is tapped.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;

/**
 * 提示内容展示页
 */
public class PromptActivity extends ActivityBase {

    @ViewInject(R.id.content)
    private TextView promptContentView;
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt);
        // Injection must run before promptContentView is used two lines below.
        ViewUtils.inject(this);
        content = getIntent().getStringExtra("content");
        promptContentView.setText(content);
    }

    @OnClick(R.id.right)
    private void closeActivity(View view) {
        finish();
    }
}
