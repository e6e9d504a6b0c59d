/*
 * Shows the driver level page. It displays the icon for the level passed in the intent, and a rule
 * line whose bracketed part opens a web page. It also shows level details fetched from
 * DriverInfoControl. The content root stays hidden until the level request succeeds. updateData
 * then gives the level view its level list and points, and shows the next update date.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelSession;
import com.nortevex.driver.components.personalcenter.view.DriverLevelInfoView;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;

public class DriverLevelDetailActivity extends BaseActivity {

    private static final String EXTRA_LEVEL = "extra_level";

    /**
     * initView reads the level with a default of 0. getImg returns 0 for that default and for any
     * value outside 1 to 3.
     */
    public static void launch(Context context, int level) {
        Intent intent = new Intent(context, DriverLevelDetailActivity.class);
        intent.putExtra(EXTRA_LEVEL, level);
        context.startActivity(intent);
    }

    private DriverInfoControl driverInfoControl;
    @BindView(R.id.animView)
    DriverLevelInfoView animView;
    @BindView(R.id.next_grade_time)
    TextView nextGradeTime;
    @BindView(R.id.level_icon)
    ImageView levelIcon;
    @BindView(R.id.rule_link)
    TextView ruleLink;
    @BindView(R.id.rootView)
    View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_level_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        driverInfoControl = new DriverInfoControl();
        // Kept hidden until a successful level response, so an unfilled level view is not shown.
        rootView.setVisibility(View.GONE);
        int currentLevel = getIntent().getIntExtra(EXTRA_LEVEL, 0);
        LogUtil.d("currentLevel = " + currentLevel);
        levelIcon.setImageResource(getImg(currentLevel));
        ruleLink.setText(getLinkText());
        ruleLink.setClickable(true);
        // LinkMovementMethod sends taps on the text to the ClickableSpan; without it the link
        // would not react.
        ruleLink.setMovementMethod(LinkMovementMethod.getInstance());
        loadData();
    }

    private void loadData() {
        driverInfoControl.getDriverLevel(new NetListener<DriverLevelSession>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<DriverLevelSession> response) {
                rootView.setVisibility(View.VISIBLE);
                updateData(response.getData());
            }
        });
    }

    final void updateData(DriverLevelSession data) {
        // A null payload leaves the level view and the date text unchanged.
        if (data == null) {
            return;
        }
//        set level list
        animView.setLevels(data.getDriverLevels());
//        set current level points
        animView.setProgress(data.getDriverLevelPoint());
        nextGradeTime.setText(getString(R.string.update_grade_time, data.getNextUpdateDate()));
    }

    private CharSequence getLinkText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = getString(R.string.driver_level_rule_link);
        builder.append(text);
        // The span runs from the opening 《 through the closing 》. For a text like ab《cd》, start is
        // 2 and end is 5 + 1 = 6, so both brackets are coloured and clickable.
        int start = text.indexOf("《");
        int end = text.indexOf("》") + 1;
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start, end, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the level rule page in WebViewActivity at the web URL built for
                // /driver/point, then calls BeeperAspectHelper.gotoHelpPage.
                WebViewActivity.launch(DriverLevelDetailActivity.this, getString(R.string.title_level_rule),
                        UrlConstant.getWebUrl("/driver/point"));
                BeeperAspectHelper.gotoHelpPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the default link colour and underline are not applied;
                // the blue comes from the ForegroundColorSpan above.
                ds.setUnderlineText(false);
            }
        }, start, end, 0);
        return builder;
    }

    @OnClick(R.id.ivback)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * Only levels 1, 2 and 3 have images.
     */
    private int getImg(int level) {
        switch (level) {
            case 1:
                return R.drawable.img_level_1;
            case 2:
                return R.drawable.img_level_2;
            case 3:
                return R.drawable.img_level_3;
            default:
                return 0;
        }
    }
}
