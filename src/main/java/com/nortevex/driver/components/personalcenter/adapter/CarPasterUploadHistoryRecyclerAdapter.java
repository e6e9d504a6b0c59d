/*
 * Binds paster upload history to RecyclerView rows: upload time, status text colored by status
 * code, an optional reason line and up to three paster thumbnails loaded through Fresco. Tapping a
 * thumbnail opens PhotoGalleryActivity over a three-image list built during that bind, starting at
 * the tapped image. Rows come from BaseRecyclerViewAdapter, which supplies inflater, data and
 * context.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.photogallery.PhotoGalleryActivity;
import com.nortevex.driver.components.personalcenter.bean.CarPasterUploadHistoryBean.CarPasterUploadHistoryItemBean;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CarPasterUploadHistoryRecyclerAdapter extends BaseRecyclerViewAdapter<CarPasterUploadHistoryItemBean> {

    public CarPasterUploadHistoryRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The null parent means the root layout parameters of item_old_paster_bean are ignored
        // when inflating.
        return new ItemViewHolder(inflater.inflate(R.layout.item_old_paster_bean, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final CarPasterUploadHistoryItemBean itemBean = data.get(position);

        itemViewHolder.timeTv.setText(itemBean.getUploadTime());
        // Only colors depend on the code: 0 green, 1 status_normal, 2 status_warn. Other codes hit
        // default and leave whatever color the recycled TextView last had; the text itself comes
        // from getStatus below regardless of code.
        switch (itemBean.getStatusCode()) {
            case 0:
                itemViewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case 1:
                itemViewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.status_normal));
                break;
            case 2:
                itemViewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.status_warn));
                break;

            default:
                break;
        }

        itemViewHolder.stateTv.setText(itemBean.getStatus());
        // An empty reason hides the whole reasonLl row, not just the reason text.
        if (StringUtil.isEmpty(itemBean.getReason())) {
            itemViewHolder.reasonLl.setVisibility(View.GONE);
        } else {
            itemViewHolder.reasonLl.setVisibility(View.VISIBLE);
            itemViewHolder.reasonTv.setText(itemBean.getReason());
        }
        // Only the left URL is tested: if it is empty all three thumbnails are hidden, otherwise
        // all three are shown and the right and back URLs are displayed as given, empty or not.
        if (StringUtil.isEmpty(itemBean.getLeftPasterUrl())) {
            itemViewHolder.leftPasterIv.setVisibility(View.GONE);
            itemViewHolder.rightPasterIv.setVisibility(View.GONE);
            itemViewHolder.backPasterIv.setVisibility(View.GONE);
        } else {
            itemViewHolder.leftPasterIv.setVisibility(View.VISIBLE);
            itemViewHolder.rightPasterIv.setVisibility(View.VISIBLE);
            itemViewHolder.backPasterIv.setVisibility(View.VISIBLE);
            ImageLoaderByFresco.getInstance().display(itemViewHolder.leftPasterIv, itemBean.getLeftPasterUrl());
            ImageLoaderByFresco.getInstance().display(itemViewHolder.rightPasterIv, itemBean.getRightPasterUrl());
            ImageLoaderByFresco.getInstance().display(itemViewHolder.backPasterIv, itemBean.getBackPasterUrl());
            // A fresh list per bind, final so the three listeners capture it; its order of left,
            // right, back fixes the gallery indices 0, 1, 2 used below. Each entry is a network
            // address with addrType 1.
            final List<YnImageBean> list = new ArrayList<>();
            YnImageBean leftImage = new YnImageBean();
            leftImage.setNetAddr(itemBean.getLeftPasterUrl());
            leftImage.setAddrType(1);
            list.add(leftImage);
            YnImageBean rightImage = new YnImageBean();
            rightImage.setNetAddr(itemBean.getRightPasterUrl());
            rightImage.setAddrType(1);
            list.add(rightImage);
            YnImageBean backImage = new YnImageBean();
            backImage.setNetAddr(itemBean.getBackPasterUrl());
            backImage.setAddrType(1);
            list.add(backImage);

            // Each thumbnail passes its own index into the shared list, so reordering the list
            // requires changing these indices too.
            itemViewHolder.leftPasterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotoGallery(0, list);
                }
            });

            itemViewHolder.rightPasterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotoGallery(1, list);
                }
            });
            itemViewHolder.backPasterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotoGallery(2, list);
                }
            });
        }
    }

    /**
     * Hands the adapter's context, the image list and the starting index to
     * PhotoGalleryActivity.lauch.
     */
    final void toPhotoGallery(int position, List<YnImageBean> list) {
        PhotoGalleryActivity.lauch(context, list, position);
    }

    /**
     * Unlike the ButterKnife holder in CallRecordAdapter, views are looked up with findViewById
     * once per holder; each cast must match the widget type in item_old_paster_bean.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv;
        TextView stateTv;
        TextView reasonTv;
        LinearLayout reasonLl;
        SimpleDraweeView leftPasterIv;
        SimpleDraweeView rightPasterIv;
        SimpleDraweeView backPasterIv;

        ItemViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.ach_activity_upload_paster_item_time_tv);
            stateTv = (TextView) view.findViewById(R.id.ach_activity_upload_paster_item_status_tv);
            reasonTv = (TextView) view.findViewById(R.id.ach_activity_upload_paster_item_reason_tv);
            reasonLl = (LinearLayout) view.findViewById(R.id.ach_activity_upload_paster_item_reason_ll);
            leftPasterIv = (SimpleDraweeView) view.findViewById(R.id.ach_activity_upload_paster_item_left_iv);
            rightPasterIv = (SimpleDraweeView) view.findViewById(R.id.ach_activity_upload_paster_item_right_iv);
            backPasterIv = (SimpleDraweeView) view.findViewById(R.id.ach_activity_upload_paster_item_back_iv);
        }
    }
}
