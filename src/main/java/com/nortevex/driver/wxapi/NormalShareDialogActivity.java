/*
 * Generic share dialog whose title, summary, link and icon come from intent extras written by
 * launch. launch tags the intent with FROM_WEB_SHARE and reports the launch. initView runs the
 * base setup, then copies the extras into fields, and the four getters return those fields.
 */
package com.nortevex.driver.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;

/**
 * 普通的分享弹窗，跟wxapi绑定起来
 */
public class NormalShareDialogActivity extends ShareDialogActivity {
    
    public static final String FROM_WEB_SHARE = "web_share";
    
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImgUrl;

    public static void launch(Context context, String imgUrl, String title, String content, String url) {
        Intent sdintent = new Intent(context, NormalShareDialogActivity.class);
        // The extra keys set here must match the ones read in initView.
        sdintent.putExtra("from", FROM_WEB_SHARE);
        sdintent.putExtra("extra_share_icon", imgUrl);
        sdintent.putExtra("extra_share_title", title);
        sdintent.putExtra("extra_share_content", content);
        sdintent.putExtra("extra_share_url", url);
        context.startActivity(sdintent);
        BeeperAspectHelper.launch(context, FROM_WEB_SHARE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        Intent intent = this.getIntent();
        this.shareTitle = intent.getStringExtra("extra_share_title");
        this.shareContent = intent.getStringExtra("extra_share_content");
        this.shareUrl = intent.getStringExtra("extra_share_url");
        if (!this.shareUrl.contains("://")) {
            this.shareUrl = "http://" + this.shareUrl;
        }
        this.shareImgUrl = intent.getStringExtra("extra_share_icon");
    }

    @Override
    public String getShareTitle() {
        return this.shareTitle;
    }

    @Override
    public String getShareUrl() {
        return this.shareUrl;
    }

    @Override
    protected String getShareIconUrl() {
        return this.shareImgUrl;
    }

    @Override
    public String getShareContent() {
        return this.shareContent;
    }
}
