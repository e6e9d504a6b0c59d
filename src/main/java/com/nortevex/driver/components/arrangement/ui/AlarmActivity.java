/*
 * Shows the message passed in the intent extra "content" in a window five sixths as wide as the
 * display. Touches outside the window do not close it, and the conform_order_bt button finishes
 * it.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

public class AlarmActivity extends BaseActivity {

  @BindView(R.id.alarm_txt_content)
  TextView alarmContentView;

  String content = "";

  @Override
  public void initView(Bundle savedInstanceState) {

    Display display = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // For example, a 1080-pixel-wide display gives a 900-pixel window; the integer division drops
    // any remainder.
    layoutParams.width = (display.getWidth() * 5) / 6;

    getWindow().setAttributes(layoutParams);

    // A missing extra gives null, which setText shows as empty text.
    content = getIntent().getStringExtra("content");
    alarmContentView.setText(content);
    setFinishOnTouchOutside(false);
  }

  @OnClick(R.id.conform_order_bt)
  public void checkIn(View view) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_alarm;
  }
}
