/*
 * Handles the delete button on a photo tile: it reads the ImgStatus stored as the tag of the
 * tile's image view and asks the activity to remove that image path.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgStatus;

class DeleteImgClickListener implements View.OnClickListener {
    final ImgStatusAdapter adapter;
    final SimpleDraweeView imgView;

    DeleteImgClickListener(ImgStatusAdapter adapter, SimpleDraweeView view) {
        this.adapter = adapter;
        this.imgView = view;
    }

    @Override
    public void onClick(View v) {
        ImgStatus imgStatus = (ImgStatus) imgView.getTag();
        // A tile whose image view has no tag set does nothing.
        if (imgStatus != null) {
            adapter.activity.onDelete(imgStatus.getImg());
        }
    }
}
