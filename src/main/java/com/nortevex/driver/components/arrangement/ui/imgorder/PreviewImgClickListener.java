/*
 * Opens the preview screen for a tapped photo tile. The tile's tag supplies the ImgStatus: local
 * entries pass their path as the local address and uploaded ones as the network address. The
 * preview is allowed to delete and is started with request code 3847, which
 * ImgOrderMgrActivity.onActivityResult handles by deleting the image.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgStatus;
import com.nortevex.driver.components.arrangement.ui.PreviewPhotoActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;

class PreviewImgClickListener implements View.OnClickListener {
    final ImgStatusAdapter adapter;
    final SimpleDraweeView imgView;

    PreviewImgClickListener(ImgStatusAdapter adapter, SimpleDraweeView view) {
        this.adapter = adapter;
        this.imgView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PreviewPhotoActivity.class);
        YnImageBean imageBean = new YnImageBean();
        ImgStatus imgStatus = (ImgStatus) imgView.getTag();
        // A tile without a tag opens nothing.
        if (imgStatus == null) {
            return;
        }
        if (imgStatus.isLocal()) {
            // 进行预览
            imageBean.setLocalAddr(imgStatus.getImg());
        } else {
            imageBean.setNetAddr(imgStatus.getImg());
        }
        // 可以删除图片
        intent.putExtra("can_deleted", true);
        intent.putExtra("delete_finish", true);
        intent.putExtra("extra_data", imageBean);
        adapter.activity.startActivityForResult(intent, 3847);
    }
}
