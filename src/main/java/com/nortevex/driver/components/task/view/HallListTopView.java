/*
 * Header view for a task list: it inflates its layout into itself, binds its child views and wires
 * a search row and a grab-task row to open other screens. setTextNotice reads bulletin data and
 * shows either a text notice with a background or a loaded image, hiding the notice area when
 * there is nothing to show. It stores the type, text or link and title in fields that
 * toNoticeActivity reads when the notice is tapped. A tapped text notice opens a full-screen
 * dialog; a tapped image notice fires an intent for an app URI or opens a web view with share
 * extras. setCount colours the number inside a formatted count string.
 */
package com.nortevex.driver.components.task.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.dispatchtaskhall.DispatchTaskHallActivity;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.AuxiliaryBean.BulletinInfo;
import com.nortevex.driver.components.task.ui.SearchTaskActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;

/**
 * 听单首页listview头部View
 */

public class HallListTopView extends LinearLayout {

    /**
     * Bulletin type value for a text notice; every other type value is handled as an image notice.
     */
    public final static int TEXT_NOTICE = 1;

    @BindView(R.id.rlayout_notice)
    RelativeLayout rlayoutNotice;

    @BindView(R.id.img_notice)
    SimpleDraweeView imgNotice;      // 公告图片

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.txt_bg)
    ImageView txtBg;       // 公告背景

    @BindView(R.id.llayout_task_search)
    LinearLayout llayoutTaskSearch;

    @BindView(R.id.rlayout_grab_task)
    RelativeLayout llayoutGrabTask;

    @BindView(R.id.txt_task_count)
    TextView tvTaskCount;

    private Activity mContext;

    /**
     * Set by setTextNotice and read by toNoticeActivity, so a tap follows the last notice that was
     * set.
     */
    private int type;

    // 文字公告内容或图片公告的链接
    private String bulletInValue;

    /**
     * For image notices this is the bulletin content used as the web view title; a tap on a text
     * notice overwrites it with the text notice string.
     */
    private String title;

    private void initLayout() {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate returns this view, so binding searches this view's own
        // children.
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.view_hall_list_top, this, true));

        llayoutTaskSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTask();
            }
        });

        llayoutGrabTask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toGrabTask();
            }
        });
    }

    final void searchTask() {
        AppUtil.startActivity(mContext, SearchTaskActivity.class);
        // The "search" event is logged after the search screen is started.
        StatisticsEvent.onEvent(mContext, "search");
    }

    final void toGrabTask() {
        DispatchTaskHallActivity.launch(mContext);
    }

    public HallListTopView(Activity context) {
        this(context, null);
    }

    public HallListTopView(Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initLayout, which inflates with this context.
        mContext = context;
        initLayout();
    }

    public void setSearchVisible(boolean isShow) {
        llayoutTaskSearch.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 赋值公告
     *
     * @param auxiliaryBean
     */
    public void setTextNotice(final AuxiliaryBean auxiliaryBean) {
        // The bean and its bulletin info are dereferenced without null checks.
        BulletinInfo bulletinInfo = auxiliaryBean.getBulletinInfo();
        type = bulletinInfo.getType();
        // Shown first; the branches below may hide it again.
        rlayoutNotice.setVisibility(View.VISIBLE);
        if (type == TEXT_NOTICE) {
            bulletInValue = auxiliaryBean.getBulletinContent();
            if (StringUtil.isEmpty(bulletInValue)) {
                // Hides the container; the child updates that follow still run but stay invisible
                // while it is gone.
                setNoticeGone();
            }
            tvNotice.setText(bulletInValue);
            tvNotice.setVisibility(View.VISIBLE);
            txtBg.setVisibility(View.VISIBLE);
            imgNotice.setVisibility(View.GONE);
        } else {
            // Image notices keep the link address in bulletInValue and the content as title, for
            // use when tapped.
            if (!StringUtil.isEmpty(bulletinInfo.getImage())) {   // 显示上传图片
                this.displayUploadImageUrl(bulletinInfo.getImage());
                bulletInValue = bulletinInfo.getLinkAddr();
                title = bulletinInfo.getContent();
                tvNotice.setVisibility(View.GONE);
                txtBg.setVisibility(View.GONE);
            } else {
                setNoticeGone();
            }
        }

        // The listener is replaced on each call and captures the latest bean.
        rlayoutNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toNoticeActivity(auxiliaryBean);
                BeeperAspectHelper.onClick("Task_Bulletin");
            }
        });
    }

    /**
     * Reads type, bulletInValue and title from the fields set by setTextNotice; only the
     * statistics ids and share fields come from the bean passed in.
     */
    final void toNoticeActivity(AuxiliaryBean auxiliaryBean) {
        BulletinInfo bulletinInfo = auxiliaryBean.getBulletinInfo();
        int adcid = bulletinInfo.getAdcid();
        int buaid = bulletinInfo.getBuaid();

        if (type == TEXT_NOTICE) {
            title = mContext.getString(R.string.text_notice);
            FullScreenDialogUtils.showNoticeDialog(mContext, title, bulletInValue);
        } else {
            // With an empty link a tap does nothing and logs no event.
            if (!StringUtil.isEmpty(bulletInValue)) {
                // schema
                if (bulletInValue.startsWith("yndriver://app.example")) {
                    if (!AppUtil.isNormalDriver()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bulletInValue));
                    // getContext() is the Activity handed to the constructor, since it was passed
                    // to super.
                    getContext().startActivity(intent);
                } else {
                    //非schema跳转
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("extra_title", title);
                    intent.putExtra("extra_data", bulletInValue);
                    intent.putExtra("extra_share_enable",
                            bulletinInfo.getIsEnableShare() == 1);
                    intent.putExtra("extra_share_icon", bulletinInfo.getShareIcon());
                    intent.putExtra("extra_share_content",
                            bulletinInfo.getShareContent());
                    intent.putExtra("extra_share_title",
                            bulletinInfo.getShareTitle());
                    mContext.startActivity(intent);
                }
                // The event name embeds adcid, so adcid 7 logs "public_click_7" with buaid as its
                // value.
                StatisticsEvent.onEvent(mContext, "public_click_" + adcid, String.valueOf(buaid));
            }
        }
    }

    /**
     * 隐藏公告相关控件
     */
    public void setNoticeGone() {
        rlayoutNotice.setVisibility(View.GONE);
    }

    /**
     * 显示上传图片
     *
     * @param path
     */
    private void displayUploadImageUrl(String path) {
        // An empty path leaves the image view's visibility unchanged.
        if (StringUtil.isEmpty(path)) {
            return;
        }

        imgNotice.setVisibility(View.VISIBLE);
        ImageLoaderByFresco.getInstance().display(mContext,
                imgNotice, // 预览图
                path, // 图片地址
                0,
                true,
                null,
                30); // 圆角度数
    }

    public void setWaitTaskCount(String count) {
        // Fills the waiting_task_count format string with the given count.
        setCount(R.string.waiting_task_count, count);
    }

    public void setCount(int strId, String count) {
        // An empty count is shown as 0.
        count = StringUtil.isEmpty(count) ? "0" : count;

        // strId must name a format string that takes count as its argument.
        String countStr = mContext.getString(strId, count);
        // The returned point gives the span range: x is the start and y the exclusive end, so (3,
        // 5) colours the characters at indexes 3 and 4.
        Point point = StringUtil.getNumberIndex(countStr);

        // When no range is found, tvTaskCount keeps its previous text.
        if (point != null) {
            SpannableString span = new SpannableString(countStr);
            // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the range is not coloured.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.light_red)),
                    point.x, point.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTaskCount.setText(span);
        }
    }
}
