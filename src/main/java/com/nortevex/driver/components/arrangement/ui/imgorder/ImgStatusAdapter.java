/*
 * Adapter for the photo grid with two view types taken from each ImgStatus's type: 0 builds the
 * add tile and 1 a photo tile. Binding sets each tile's height to the activity's itemWidth and
 * attaches listeners that reach the activity through the activity field. The add tile opens the
 * camera, tapping a photo opens the preview screen, and its delete button removes it. Photos load
 * through Fresco either from a server address or from a local file.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.adapter.MultiCommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgStatus;

class ImgStatusAdapter extends MultiCommonAdapter<ImgStatus> {

    final ImgOrderMgrActivity activity;

    ImgStatusAdapter(ImgOrderMgrActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected ViewHolder createViewHolderByType(Context context, ViewGroup parent, int parentViewId, int viewType) {
        // 不同的type创建不同的item
        if (viewType == 0) {
            return new AddViewHolder(context, parent, R.layout.item_img_add, parentViewId);
        } else if (viewType == 1) {
            return new ItemViewHolder(context, parent, R.layout.item_img, parentViewId);
        }
        // Any other type gets no holder.
        return null;
    }

    @Override
    public void convert(ViewHolder holder, final ImgStatus imgStatus) {
        if (holder instanceof AddViewHolder) {
            View labelItem = holder.getView(R.id.alpha_icon);
            labelItem.getLayoutParams().height = activity.itemWidth;
            labelItem.setOnClickListener(new AddImgClickListener(this));
        } else if (holder instanceof ItemViewHolder) {
            final SimpleDraweeView item = (SimpleDraweeView) holder.getView(R.id.img_icon);
            // The ImgStatus is stored as the view's tag, so the click listeners read the item
            // bound at click time rather than one captured earlier.
            item.setTag(imgStatus);
            View deleteBtn = holder.getView(R.id.del_btn);
            deleteBtn.setOnClickListener(new DeleteImgClickListener(this, item));
            item.getLayoutParams().height = activity.itemWidth;
            item.setOnClickListener(new PreviewImgClickListener(this, item));
            if (imgStatus.isServerPath()) {
                ImageLoaderByFresco.getInstance().display(item, imgStatus.getImg());
            } else {
                ImageLoaderByFresco.getInstance().displayLocalPic(item, imgStatus.getImg(), 0);
            }
        }
    }

    @Override
    protected int multiViewCount() {
        // Must match the number of types handled in createViewHolderByType.
        return 2;
    }

    @Override
    protected int getViewTypeByPosition(int position) {
        return getItem(position).getType();
    }

}
