/*
 * Shows a first-run guide: three full-screen images in a GuideView, with a skip label overlaid at
 * the top right that hides on the last page. Tapping the last page or the skip label stores
 * is_first_in as false and hands over to a GuideListener; the default one opens the main page when
 * the session id is valid, otherwise the login screen, and finishes this activity. initView builds
 * everything, so guideView must already be bound when it runs.
 */
package com.nortevex.driver.components.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.view.GuideView;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    // 最后一页是滑动进入的，还是在待整幅图片完全展示完成之后，再显示进入btn
    private static final boolean   WHOLE_PAGE_ENTER = true;

    @BindView (R.id.guide)
    GuideView               guideView;

    /**
     * Set to a SimpleGuideListener in initView; each callback still checks it for null before use.
     */
    private GuideListener          guideListener;

    int[]                          imgRid;

    /**
     * Parallel to imgRid by index; every entry is fully transparent white, so whatever is behind
     * the image shows through.
     */
    private int[]                  bgColor;

    private LayoutInflater         inflater;

    private View.OnClickListener   enterListener    = new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            clickEnter(v);
                                                        }
                                                    };

    private View.OnClickListener   skipListener     = new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            clickSkip(v);
                                                        }
                                                    };

    public static void launch(Context context) {
        Intent i = new Intent(context, GuideActivity.class);
        AppUtil.startActivityWithIntent(context, i);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 引导用户点击立即进入etc之后的监听器的默认实现
        guideListener = new SimpleGuideListener();

        inflater = LayoutInflater.from(this);

        // 引导页的图片索引和背景色索引，目前是统一的，因为背景色都是白色，否则得分别确定，做成公共的
        imgRid = new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };

        // 引导页图片的背景色，透明的白色
        bgColor = new int[] { 0x00FFFFFF, 0x00FFFFFF, 0x00FFFFFF };

        // 初始化每一页的引导图
        initGuideView();
    }

    /**
     * 初始化引导图，最后一页单独设置点击立即进入
     */
    private void initGuideView() {
        List<View> views = new ArrayList<View>(imgRid.length);

        // 添加引导图
        final int newSize = imgRid.length - 1;
        // For three images newSize is 2, so the loop adds pages 0 and 1 and the next line appends
        // page 2; together every image gets exactly one page.
        for (int i = 0; i < newSize; i++) {
            views.add(createGuideImageView(i));
        }

        // 最后一个
        views.add(createGuideImageView(imgRid.length - 1));

        // 最后一页设置监听
        if (WHOLE_PAGE_ENTER) {
            // Only the last page reacts to a tap, which leads to clickEnter.
            views.get(imgRid.length - 1).setOnClickListener(enterListener);
        }

        // 添加到引导页面
        guideView.setData(views);

        // 翻页监听，skip的TextView随页面切换
        guideView.setPageSelectListener(new GuideView.IPageSelectListener() {
            @Override
            public void onSelect(int curIndex) {
                // The listener is registered before skipBtn is created further down, so a callback
                // arriving earlier would find it null.
                if (skipBtn != null) {
                    // With three pages, index 2 or higher hides the label; INVISIBLE keeps its
                    // layout space, so nothing shifts when it reappears.
                    if (curIndex >= imgRid.length - 1) {
                        // 最后一页
                        skipBtn.setVisibility(View.INVISIBLE);
                    } else {
                        skipBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 右上角的btn
        skipBtn = new TextView(this);
        skipBtn.setBackgroundResource(R.drawable.guide_skip_bg);
        skipBtn.setOnClickListener(skipListener);
        // 设置在右上角
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;

        final int skipBtnMargin = getResources().getDimensionPixelSize(
                R.dimen.margin);
        // The top and right margins both come from the same dimension resource.
        lp.rightMargin = lp.topMargin = skipBtnMargin;

        guideView.addView(skipBtn, lp);
    }

    /**
     * Declared as View although a TextView is assigned; it stays null until initGuideView runs.
     */
    View skipBtn;

    /**
     * create a ImageView,then set it's Drawable and return it.
     *
     * @return ImageView
     */
    private ImageView createGuideImageView(int currentIndex) {
        // Inflating with a null root means the root layout attributes in guide_imageview are not
        // turned into layout params here.
        ImageView imageView = (ImageView) inflater.inflate(
                R.layout.guide_imageview, null);
        setGuideImage(imageView, currentIndex);
        return imageView;
    }

    /**
     * index must be valid for both imgRid and bgColor, which have the same length.
     */
    private void setGuideImage(ImageView v, int index) {
        v.setImageResource(imgRid[index]);
        v.setBackgroundColor(bgColor[index]);
    }

    final void clickEnter(View v) {
        // The flag is written before the listener runs, so it is stored even though the default
        // listener finishes the activity right after.
        SPStoreUtil.getInstance().putBoolean("is_first_in", false);
        if (guideListener != null) {
            guideListener.enterNow(this);
        }
    }

    final void clickSkip(View v) {
        SPStoreUtil.getInstance().putBoolean("is_first_in", false);
        if (guideListener != null) {
            guideListener.skipGuide(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the listener; the back path does not write
        // is_first_in, and the default onBack does nothing.
        super.onBackPressed();

        if (guideListener != null) {
            guideListener.onBack(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * 引导图监听器
     */
    public interface GuideListener extends Serializable {

        void enterNow(GuideActivity guideActivity);

        void skipGuide(GuideActivity guideActivity);

        void onBack(GuideActivity guideActivity);

    }

    /**
     * etc后，默认响应监听器
     */
    public static class SimpleGuideListener implements GuideListener {

        private static final long serialVersionUID = 5241851998289949965L;

        @Override
        public void enterNow(GuideActivity guideActivity) {
            // Entering and skipping share the same jump, so both lead to the same screen.
            jump(guideActivity);
        }

        @Override
        public void skipGuide(GuideActivity guideActivity) {
            jump(guideActivity);
        }

        private void jump(GuideActivity guideActivity) {
            if (Session.isCurSessionIdValid()) {
                AppUtil.toMainPage(guideActivity);
            } else {
                AppUtil.startActivity(guideActivity, LoginActivity.class);
            }

            // finish runs after starting the next screen so the guide is removed from the back
            // stack.
            guideActivity.finish();
        }

        @Override
        public void onBack(GuideActivity guideActivity) {
            // do nothing...
        }
    }

}
