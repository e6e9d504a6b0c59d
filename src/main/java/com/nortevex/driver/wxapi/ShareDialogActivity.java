/*
 * Abstract share dialog offering WeChat friend, WeChat timeline, QQ and QZone targets; subclasses
 * supply the title, summary, link and icon URL. initView reads the "from" extra, creates the
 * Tencent instance and shows each pair of buttons only when the matching app is available. Clicks
 * route to shareByWX, shareByQQ or shareByQZone, and each of these also sends a tracking event
 * tagged with from. QQ and QZone results return through onActivityResult to the shared
 * QqShareListener, whose success path calls shareComplete to report points before the dialog
 * closes; WeChat results are not handled in this class.
 */
package com.nortevex.driver.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.android.netframework.ResponseData;

import java.util.ArrayList;

public abstract class ShareDialogActivity extends BaseActivity {
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_share_time_line)
    TextView tvShareTimeLine;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQQ;
    @BindView(R.id.tv_share_qzone)
    TextView tvShareQZone;

    /**
     * Read once in initView from the launching intent; it is null when the extra is absent and is
     * passed unchanged to the tracking calls.
     */
    protected String from;
    /**
     * One listener instance is passed to shareToQQ, shareToQzone and onActivityResult, so results
     * of both QQ targets reach the same callbacks.
     */
    IUiListener qqShareListener = new QqShareListener(this);
    Tencent mTencent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_dialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        // Must be set before any click handler runs, because shareByQQ and shareByQZone
        // dereference mTencent without a null check.
        mTencent = Tencent.createInstance(TencentUtil.QQ_APP_ID, this);

        if (SystemUtil.isWeChatInstalled(this)) {
            tvShareFriend.setVisibility(View.VISIBLE);
            tvShareTimeLine.setVisibility(View.VISIBLE);
        }

        if (TencentUtil.isQQClientAvailable(this)) {
            tvShareQQ.setVisibility(View.VISIBLE);
            tvShareQZone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; from keeps the value read in initView and is not
        // re-read here.
        setIntent(intent);
    }

    @OnClick(R.id.tv_share_qq)
    public void shareQQ(View view) {
        shareByQQ(from);
    }

    @OnClick(R.id.tv_share_qzone)
    public void shareQZone(View view) {
        shareByQZone(from);
    }

    @OnClick(R.id.tv_share_friend)
    public void shareFriend(View view) {
        // Older WeChat versions get a toast and return early, so no share is attempted and no
        // tracking event is sent.
        if (WXUtil.isLowVersion()) {
            UIUtil.showToast(R.string.low_wechat_cant_share);

            return;
        }
        shareByWX(false, from);
    }

    @OnClick(R.id.tv_share_time_line)
    public void shareTimeline(View view) {
        if (WXUtil.isLowVersion()) {
            UIUtil.showToast(R.string.low_wechat_cant_share);

            return;
        }
        shareByWX(true, from);
    }

    private void shareByWX(boolean timeline, String from) {
        String shareContent = getShareContent();
        String shareUrl = getShareUrl();

        try {
            // finish runs only if shareUrl returns normally; on an exception the dialog stays
            // open, and the tracking call below runs in both cases.
            WXUtil.shareUrl(getShareTitle(), shareContent, getShareIconUrl(),
                    shareUrl, timeline);
            finish();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        BeeperAspectHelper.shareByWX(timeline, from);
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share, 10104: QZone share
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    final void shareComplete() {
        // Finishing is placed in finalResponse, not in the empty onControlResponseOk, so closing
        // the dialog does not depend on the response body.
        new TegralControl().updatePointShare(new NetListener<BaseBean>(null) {
            @Override
            public void finalResponse() {
                super.finalResponse();
                ShareDialogActivity.this.finish();
            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
            }
        });
    }


    /**
     * 通过QQ分享
     */
    private void shareByQQ(String from) {
        Bundle params = new Bundle();
        params.putString("title", getShareTitle());
        params.putString("targetUrl", getShareUrl());
        params.putString("summary", getShareContent());
        params.putString("imageUrl", getShareIconUrl());
        // These values are passed to the QQ SDK as they stand; here imageUrl is a single string,
        // unlike the list used for QZone.
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        mTencent.shareToQQ(this, params, qqShareListener);
        BeeperAspectHelper.shareByQQ(from);
    }

    /**
     * 通过QQ空间分享
     */
    private void shareByQZone(String from) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", getShareTitle());
        params.putString("summary", getShareContent());
        params.putString("targetUrl", getShareUrl());
        // QZone takes the image as a list, so the single icon URL is wrapped in a one-element
        // ArrayList.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(getShareIconUrl());
        params.putStringArrayList("imageUrl", imageUrls);

        // The QZone call is handed to runOnUIThread, and the tracking call on the next statement
        // does not wait for it.
        UIUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(ShareDialogActivity.this, params, qqShareListener);
            }
        });
        BeeperAspectHelper.shareByQZone(from);
    }

    /**
     * Subclasses supply these four values, and each share method calls them again on every click.
     */
    protected abstract String getShareIconUrl();

    public abstract String getShareContent();

    public abstract String getShareUrl();

    public abstract String getShareTitle();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
