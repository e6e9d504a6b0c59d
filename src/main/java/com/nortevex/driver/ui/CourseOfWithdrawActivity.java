/*
 * Shows a withdrawal course screen whose play button opens a remote tutorial video in
 * VideoPlayActivity after a connectivity check. With no network it only shows a notice. On any
 * network type AppUtil does not report as 1, it asks for confirmation first; otherwise it plays at
 * once.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.components.arrangement.ui.VideoPlayActivity;
import com.nortevex.driver.util.AppUtil;

public class CourseOfWithdrawActivity extends ActivityBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_of_withdraw);
        ViewUtils.inject(this);
    }

    @OnClick(R.id.imgBtn_left)
    protected void close(View v) {
        finish();
    }

    @OnClick(R.id.btn_play_video)
    protected void toPlayCourseVideo(View v) {
        // With no connection only an informational dialog appears and the video page is never
        // opened.
        if (!AppUtil.isNetWorkConnected(this)) {
            WithImageDialogUtil.showConfirmInfoDialog(this, R.string.no_network_connection);
        } else {
            // Any network type other than 1 goes through the dialog, and the video opens only from
            // its confirm callback.
            if (AppUtil.getUsingNetWork(this) != 1) {
                // 非WiFi网络下，确认后再播放视频
                WithImageDialogUtil.showConfirmInfoDialog(
                        this, getString(R.string.net_video_stream_without_wifi), new WithImageDialog.WithImageDialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        toVideoPlayPage();
                    }
                });
            } else {
                toVideoPlayPage();
            }
        }
    }

    private void toVideoPlayPage() {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // The video is a fixed remote file passed as the Intent's data URI rather than as an
        // extra.
        intent.setData(Uri.parse("http://7xr6o1.com2.z0.glb.qiniucdn.com/guild.MOV"));
        startActivity(intent);
    }
}
