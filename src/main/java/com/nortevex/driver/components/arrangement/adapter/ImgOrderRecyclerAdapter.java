/*
 * Shows image order items as rows with a thumbnail, a status label, an optional retake button and
 * one of two divider views. onCreateItemHolder inflates a row and binds its views through
 * ItemViewHolder. onBindItemHolder then fills the row from getDatas() at that position, and stores
 * the position as the tag of each clickable view. The adapter itself is the click listener for
 * every row. onClick reads the tag back and passes the position to the IItemButtonClick callback,
 * if one was given.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgOrderItem;
import com.nortevex.driver.util.UIUtil;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImgOrderRecyclerAdapter extends BaseRecyclerViewAdapter<ImgOrderItem>  implements View.OnClickListener {

    /**
     * Null when built with the two-argument constructor; onClick then ignores every click.
     */
    private IItemButtonClick iItemButtonClick;

    public ImgOrderRecyclerAdapter(Context context, YnRefreshLinearLayout layout, IItemButtonClick clickButton) {

        // Chains to the two-argument constructor so the superclass is set up before the callback
        // is stored.
        this(context, layout);
        iItemButtonClick = clickButton;
    }

    public ImgOrderRecyclerAdapter(Context context, YnRefreshLinearLayout layout) {
        super(context, layout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder imageHolder = (ItemViewHolder) holder;
        ImgOrderItem item = (ImgOrderItem) getDatas().get(position);

        int width70dp = UIUtil.dip2px(70);//列表图片宽度为70dp
        // The image is requested at the row's pixel size; for example, if dip2px(70) returns 210,
        // the query becomes "?x-oss-process=image/resize,w_210,h_210".
        String SUFFIX_RESIZEIMAGE = "?x-oss-process=image/resize,w_"
                + width70dp + ",h_" + width70dp;
        ImageLoaderByFresco.getInstance().display(imageHolder.ivImgorderListitemPic,
                item.getUrl() + SUFFIX_RESIZEIMAGE);
        // Rows are recycled, so the tag is reset on every bind and onClick gets the current
        // position, not the one from an earlier binding.
        imageHolder.ivImgorderListitemPic.setTag(position);
        imageHolder.ivImgorderListitemPic.setOnClickListener(this);

        // The retake button gets a tag and listener only when it is shown; in other cases it is
        // hidden with GONE, so it neither takes space nor receives clicks.
        if (item.getNeedResubmit() == 1) {
            imageHolder.tvImgorderListitemRetakepic.setTag(position);
            imageHolder.tvImgorderListitemRetakepic.setOnClickListener(this);
            imageHolder.tvImgorderListitemRetakepic.setVisibility(View.VISIBLE);
        } else {
            imageHolder.tvImgorderListitemRetakepic.setVisibility(View.GONE);
        }

        imageHolder.tvImgorderListitemStatus.setText(item.getRecordStatusDisplay());
        Resources res = holder.itemView.getContext().getResources();

        // Status codes 100 and 200 are drawn in orange; any other code uses the grey colour.
        if (item.getRecordStatus() == 100 || item.getRecordStatus() == 200) {
            imageHolder.tvImgorderListitemStatus.setTextColor(res.getColor(R.color.orange));
        } else {
            imageHolder.tvImgorderListitemStatus.setTextColor(res.getColor(R.color.color_BFBFBF));
        }

        // The first row never shows the thin line; it shows viewDivider only when the item asks
        // for a divider.
        if (position == 0) {
            imageHolder.viewDividerLine.setVisibility(View.GONE);
            if (item.isShowDivider()) {
                imageHolder.viewDivider.setVisibility(View.VISIBLE);
            } else {
                imageHolder.viewDivider.setVisibility(View.GONE);
            }
        } else {
            // 根据item.showDivider值来显示实际分隔线
            if (item.isShowDivider()) {
                imageHolder.viewDividerLine.setVisibility(View.GONE);
                imageHolder.viewDivider.setVisibility(View.VISIBLE);
            } else {
                imageHolder.viewDividerLine.setVisibility(View.VISIBLE);
                imageHolder.viewDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Passes false so the inflater uses the parent's layout params without attaching the row;
        // RecyclerView adds the row itself.
        return new ItemViewHolder(this, inflater.inflate(R.layout.imgorder_list_item, parent, false));
    }

    @Override
    public void onClick(View view) {
        int position;
        // One listener serves every row, so the view id tells a thumbnail tap from a retake tap.
        switch (view.getId()) {
            case R.id.iv_imgorder_listitem_pic://点击图片
                if (iItemButtonClick != null) {
                    // The tag was set to an Integer in onBindItemHolder; the cast unboxes it.
                    position = (int) view.getTag();
                    iItemButtonClick.clickPicture(position);
                }
                break;
            case R.id.tv_imgorder_listitem_retakepic://点击重拍
                if (iItemButtonClick != null) {
                    position = (int) view.getTag();
                    iItemButtonClick.clickReTakePic(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gets the position of the row that was tapped, for a retake or an image tap.
     */
    public interface IItemButtonClick {
            //重拍订单
             void clickReTakePic(int position);

            //点击图片
             void clickPicture(int position);
        }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * Reference back to the adapter that created this holder.
             */
            final ImgOrderRecyclerAdapter adapter;

            @BindView(R.id.v_divider_line)
            View viewDividerLine;

            @BindView(R.id.log_content_v_divider)
            View viewDivider;

            @BindView(R.id.iv_imgorder_listitem_pic)
            SimpleDraweeView ivImgorderListitemPic;

            @BindView(R.id.tv_imgorder_listitem_retakepic)
            TextView tvImgorderListitemRetakepic;

            @BindView(R.id.tv_imgorder_listitem_status)
            TextView tvImgorderListitemStatus;

            public ItemViewHolder(ImgOrderRecyclerAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                // Fills the @BindView fields through the generated binding. It must run after
                // super(itemView) so that itemView is set.
                ButterKnife.bind(this, itemView);
            }
        }
}
