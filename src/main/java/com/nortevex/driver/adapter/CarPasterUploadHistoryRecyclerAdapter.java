/*
 * Lists the history of car sticker uploads, one row per item and one layout for all of them. Each
 * row shows the upload time, a status text coloured by status code, an optional reason and three
 * sticker images loaded with Fresco. Tapping an image builds a three-image list and opens
 * PhotoGalleryActivity at that image's index.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.CarPasterUploadHistoryBean.CarPasterUploadHistoryItemBean;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.photogallery.PhotoGalleryActivity;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CarPasterUploadHistoryRecyclerAdapter extends
    BaseRecyclerViewAdapter<CarPasterUploadHistoryItemBean> {

    public CarPasterUploadHistoryRecyclerAdapter(Context context, YnRefreshLinearLayout wrapperView) {
        super(context, wrapperView);

    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final CarPasterUploadHistoryItemBean itemBean = data.get(position);
        itemViewHolder.timeTv.setText(itemBean.getUploadTime());
        // Code 0 is green, 1 is grey and 2 is orange. Any other code keeps whatever text colour
        // the recycled view already had.
        switch (itemBean.getStatusCode()) {
            case 0:
                itemViewHolder.stateTv
                    .setTextColor(context.getResources().getColor(R.color.green));
                break;
            case 1:
                itemViewHolder.stateTv
                    .setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            case 2:
                itemViewHolder.stateTv.setTextColor(
                    context.getResources().getColor(R.color.light_orage));
                break;
            default:
                break;
        }
        itemViewHolder.stateTv.setText(itemBean.getStatus());
        // An empty reason hides the whole reason row, not just its text.
        if (StringUtil.isEmpty(itemBean.getReason())) {
            itemViewHolder.reasonLl.setVisibility(View.GONE);
        } else {
            itemViewHolder.reasonLl.setVisibility(View.VISIBLE);
            itemViewHolder.reasonTv.setText(itemBean.getReason());
        }
        // Only the left image URL is checked. When it is present all three images are shown and
        // loaded, and when it is empty all three are hidden together.
        if (StringUtil.isEmpty(itemBean.getLeftPasterUrl())) {
            // 不显示
            itemViewHolder.leftPasterIv.setVisibility(View.GONE);
            itemViewHolder.rightPasterIv.setVisibility(View.GONE);
            itemViewHolder.backPasterIv.setVisibility(View.GONE);
        } else {
            itemViewHolder.leftPasterIv.setVisibility(View.VISIBLE);
            itemViewHolder.rightPasterIv.setVisibility(View.VISIBLE);
            itemViewHolder.backPasterIv.setVisibility(View.VISIBLE);
            ImageLoaderByFresco.getInstance().display(itemViewHolder.leftPasterIv,
                itemBean.getLeftPasterUrl());
            ImageLoaderByFresco.getInstance().display(itemViewHolder.rightPasterIv,
                itemBean.getRightPasterUrl());
            ImageLoaderByFresco.getInstance().display(itemViewHolder.backPasterIv,
                itemBean.getBackPasterUrl());
            // The list is rebuilt on each bind in the order left, right, back, so indices 0, 1 and
            // 2 in the listeners below match the tapped image. Each entry gets address type 1.
            final List<YnImageBean> loglastImgs = new ArrayList<YnImageBean>();
            YnImageBean bean1 = new YnImageBean();
            bean1.setNetAddr(itemBean.getLeftPasterUrl());
            bean1.setAddrType(1);
            loglastImgs.add(bean1);
            YnImageBean bean2 = new YnImageBean();
            bean2.setNetAddr(itemBean.getRightPasterUrl());
            bean2.setAddrType(1);
            loglastImgs.add(bean2);
            YnImageBean bean3 = new YnImageBean();
            bean3.setNetAddr(itemBean.getBackPasterUrl());
            bean3.setAddrType(1);
            loglastImgs.add(bean3);
            // Listeners are set only when the images are visible. Views hidden with GONE cannot be
            // tapped, so stale listeners on recycled views are not reached.
            itemViewHolder.leftPasterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotoGallery(0, loglastImgs);
                }
            });
            itemViewHolder.rightPasterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotoGallery(1, loglastImgs);
                }
            });
            itemViewHolder.backPasterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotoGallery(2, loglastImgs);
                }
            });
        }
    }

    /**
     * Hands the whole image list and the starting index to the gallery, so the user can swipe to
     * the other images.
     */
    final void toPhotoGallery(int index, List<YnImageBean> paths) {
        PhotoGalleryActivity.lauch(context, paths, index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every history item uses the same layout.
        ItemViewHolder holder =
                        new ItemViewHolder(inflater.inflate(R.layout.item_old_paster_bean, null));
        return holder;
    }

    /**
     * Caches the row's views so binding avoids repeated lookups on recycled rows.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        // 时间
        TextView timeTv;
        // 状态
        TextView stateTv;
        // 原因
        TextView reasonTv;
        LinearLayout reasonLl;
        // 左、右、后侧车贴
        SimpleDraweeView leftPasterIv;
        SimpleDraweeView rightPasterIv;
        SimpleDraweeView backPasterIv;

        ItemViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.bean_time_tv);
            stateTv = (TextView) view.findViewById(R.id.bean_state_tv);
            reasonTv = (TextView) view.findViewById(R.id.bean_reason_tv);
            reasonLl = (LinearLayout) view.findViewById(R.id.bean_reason_ll);
            leftPasterIv = (SimpleDraweeView) view.findViewById(R.id.bean_left_iv);
            rightPasterIv = (SimpleDraweeView) view.findViewById(R.id.bean_right_iv);
            backPasterIv = (SimpleDraweeView) view.findViewById(R.id.bean_back_iv);
        }
    }
}
