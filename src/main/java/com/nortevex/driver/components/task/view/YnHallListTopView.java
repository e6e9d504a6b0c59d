/*
 * Acts as a list header that inflates its own layout into itself and binds its child views. It
 * holds a grab-task entry point, two count labels and a notice area. setTextNotice reads the
 * bulletin info and stores its type, its text or link, and its title in fields. The notice click
 * listener later reads those fields in toNoticeActivity to choose between a full-screen dialog and
 * a web page, so setTextNotice must run before the notice can respond to clicks.
 * displayUploadImageUrl loads the notice image and also sizes the background image from a bundled
 * drawable's bounds.
 */
package com.nortevex.driver.components.task.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.AuxiliaryBean.BulletinInfo;
import com.nortevex.driver.components.dispatchtaskhall.GrabTaskActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;

public class YnHallListTopView extends LinearLayout {

    /**
     * The Activity is kept, rather than a plain Context, because it is used both to start screens
     * and dialogs and to read strings and resources.
     */
    private Activity mContext;

    /**
     * Holds the bulletin content for a text notice and the link address for an image notice.
     * toNoticeActivity reads it either way.
     */
    private String bulletInValue;

    private String title;

    /**
     * Stays 0 until setTextNotice runs. A value of 1 selects the text-notice path.
     */
    private int type;

    public static final int TEXT_NOTICE = 1;

    @Bind(R.id.notice_title)
    TextView tvNotice;

    @Bind(R.id.img_notice)
    SimpleDraweeView imgNotice;

    @Bind(R.id.notice)
    RelativeLayout rlayoutNotice;

    @Bind(R.id.ll_gragtask)
    LinearLayout llayoutTaskGrab;

    @Bind(R.id.grab_task_title)
    TextView tvButton;

    @Bind(R.id.tv_grab_task_count)
    TextView tvGrabTaskCount;

    @Bind(R.id.tv_task_count)
    TextView tvTaskCount;

    @Bind(R.id.btn_mask)
    RelativeLayout rlayoutButton;

    @Bind(R.id.img_bg)
    ImageView imgBg;

    public YnHallListTopView(Activity context) {
        this(context, null);
    }

    public YnHallListTopView(Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with this view as the root attaches the layout's children directly to it.
        // Binding must come after inflation so the ids can be found.
        View view = LayoutInflater.from(mContext).inflate(2130968936, this);
        ButterKnife.bind(this, view);
    }

    @OnClick({ R.id.ll_gragtask })
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_gragtask:
                toGrabTaskActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到抢单页面
     */
    private void toGrabTaskActivity() {
        // Starts the GrabTaskActivity imported from the dispatchtaskhall package, then reports the
        // navigation to BeeperAspectHelper.
        GrabTaskActivity.launch(mContext);
        BeeperAspectHelper.gotoGrabTaskActivity();
    }

    public void setGrabTaskCount(String count) {
        tvGrabTaskCount.setText(count);
    }

    public void setGrabTaskCount(SpannableString spannableString) {
        tvGrabTaskCount.setText(spannableString);
    }

    /**
     * A resId of zero or less is ignored. Otherwise the count is formatted into the string, and
     * the range StringUtil.getNumberIndex returns is colored from x up to y. For example, x=7 and
     * y=9 color characters 7 and 8. If that range is null, the label keeps its old text.
     */
    public void setTaskCount(int resId, int count) {
        if (resId > 0) {
            String value = mContext.getString(resId, count);
            Point index = StringUtil.getNumberIndex(value);
            if (index != null) {
                SpannableString spanString = new SpannableString(value);
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(
                        2131623962));
                spanString.setSpan(span, index.x, index.y,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTaskCount.setText(spanString);
            }
        }
    }

    public void setTextNotice(AuxiliaryBean auxiliaryBean) {
        BulletinInfo info = auxiliaryBean.getBulletinInfo();
        type = info.getType();
        // These are captured as finals so the click listener below can pass them on later.
        final int adcid = info.getAdcid();
        final String id = info.getId();
        rlayoutNotice.setVisibility(VISIBLE);
        // A text notice uses a bundled image and the bulletin content as its text, and shows both
        // the title and the button mask.
        if (type == TEXT_NOTICE) {
            displayUploadImageUrl("res:///" + 2130837995);
            bulletInValue = auxiliaryBean.getBulletinContent();
            tvNotice.setText(bulletInValue);
            tvNotice.setVisibility(VISIBLE);
            rlayoutButton.setVisibility(VISIBLE);
        } else {
            // Any other type needs an image. Without one, the whole notice area is hidden, though
            // the click listener is still attached below.
            if (!StringUtil.isEmpty(info.getImage())) {
                displayUploadImageUrl(info.getImage());
                bulletInValue = info.getLinkAddr();
                title = info.getContent();
                tvNotice.setVisibility(View.GONE);
                rlayoutButton.setVisibility(View.GONE);
            } else {
                setNoticeGone();
            }
        }
        // Each call replaces the previous listener, so a click always uses the ids from the latest
        // bulletin.
        rlayoutNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                toNoticeActivity(adcid, id);
            }
        });

    }

    public void setNoticeGone() {
        rlayoutNotice.setVisibility(View.GONE);
    }

    final void toNoticeActivity(int adcid, String id) {
        // The title is overwritten here, so the dialog always shows the fixed resource title, not
        // the bulletin's content.
        if (type == 1) {
            title = mContext.getString(2131297402);
            FullScreenDialogUtils.showNoticeDialog(mContext, title, bulletInValue);
        } else {
            // An image notice with an empty link does nothing on click. Otherwise it opens the web
            // page and records an event named after adcid, with the id as its value.
            if (!StringUtil.isEmpty(bulletInValue)) {
                WebViewActivity.launch(mContext, title, bulletInValue);
                StatisticsEvent.onEvent(mContext, "public_click_" + adcid, id);
            }
        }

    }

    private void displayUploadImageUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            ImageLoaderByFresco.getInstance().display(mContext, imgNotice, url, 0, true, null,
                    30);
        }
        // Runs even when the url is empty, so the background image is sized on every call.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
        // allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), 2130837995, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int width = UIUtil.getWith();
        // The height scales the drawable's height by the ratio of UIUtil.getWith() minus 15dp to
        // the drawable's width, truncates, then adds 20dp. For example, a 700x200 drawable with
        // getWith()=1080, 15dp=45 and 20dp=60 gives 200*(1035/700)=295.7, which truncates to 295,
        // plus 60 makes 355.
        int height = (int) (imageHeight * ((double) (UIUtil.getWith() - UIUtil.dip2px(15)) / imageWidth))
                + UIUtil.dip2px(20);
        ViewGroup.LayoutParams imgParams = imgBg.getLayoutParams();
        imgParams.width = width;
        imgParams.height = height;
        imgBg.setLayoutParams(imgParams);
        Drawable drawable = mContext.getResources().getDrawable(2130837729);
        imgBg.setImageDrawable(drawable);
    }
}
