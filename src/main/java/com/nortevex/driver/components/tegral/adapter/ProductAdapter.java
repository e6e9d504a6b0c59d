/*
 * Lists point-shop products in a refreshable list. Each bind loads the thumbnail and shows the
 * title and a cost line built by getCostViewDesc, with a tinted points icon on its left. Rows with
 * a store count of zero are grayed out, show the sold-out flag and take no taps. Other rows use
 * normal colors and pass a tap to the listener set with setListener.
 */
package com.nortevex.driver.components.tegral.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.tegral.bean.TegralProductListSession;
import com.nortevex.driver.util.AppUtil;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.nortevex.driver.common.widget.CircleImageView;

public class ProductAdapter extends BaseRecyclerViewAdapter<TegralProductListSession.ProductItem> {

    IItemClickListener listener;

    public void setListener(IItemClickListener listener) {
        this.listener = listener;
    }

    public ProductAdapter(Context context, YnRefreshLinearLayout mRefreshL) {
        super(context, mRefreshL, true, 1, 2);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final TegralProductListSession.ProductItem item = data.get(position);
        ProductViewHolder pHolder = (ProductViewHolder) holder;
        // The thumbnail is loaded through the shared Fresco loader instance.
        ImageLoaderByFresco.getInstance().display(pHolder.imageView, item.getSmallImg());
        pHolder.nameView.setText(item.getTitle());

        pHolder.priceView.setText(getCostViewDesc(item.getUnintPoint(),
                item.getUnintPrice()));

        // mutate gives this row its own drawable state, so the tint set below does not change
        // other users of the same icon resource.
        Drawable drawable = DrawableCompat.wrap(
                context.getResources().getDrawable(R.drawable.icon_point)).mutate();

        // setCompoundDrawables draws using these bounds, so without them the icon would not
        // appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth()
                , drawable.getIntrinsicHeight());

        // Only exactly zero counts as sold out; any other value, negative included, takes the
        // in-stock branch.
        if (item.getStorecount() == 0) { // 已抢完
            pHolder.shownOverFlag.setVisibility(View.VISIBLE);
            pHolder.nameView.setTextColor(
                    context.getResources().getColor(R.color.gray_color));
            pHolder.priceView.setTextColor(
                    context.getResources().getColor(R.color.gray_color));
            // A reused holder may still carry a listener from an in-stock item, so it is cleared
            // here.
            pHolder.rootView.setOnClickListener(null);

            DrawableCompat.setTintList(drawable, ColorStateList.
                    valueOf(context.getResources().getColor(R.color.gray_color)));
        } else {
            pHolder.shownOverFlag.setVisibility(View.GONE);
            pHolder.nameView.setTextColor(
                    context.getResources().getColor(R.color.font_black));
            pHolder.priceView.setTextColor(
                    context.getResources().getColor(R.color.origin_font_color));

            pHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

            DrawableCompat.setTintList(drawable, ColorStateList.
                    valueOf(context.getResources().getColor(R.color.origin_font_color)));
        }

        pHolder.priceView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Builds "<points>积分", adding "+<yuan>元" when price is positive, and enlarges each number 1.4
     * times. For point 100, "100" spans 0–3, the suffix spans 3–5 and "+" sits at 5, so the price
     * text starts at 6.
     */
    private CharSequence getCostViewDesc(int point, int price) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String pointStr = String.valueOf(point);
        sb.append(pointStr);
        sb.append("积分");

        int start = 0;

        int end = start + pointStr.length();

        sb.setSpan(new RelativeSizeSpan(1.4f),
                start,
                end,
                0);

        // A price of zero or below shows the points part only.
        if (price > 0) {
            sb.append("+");

            String priceStr = AppUtil.transformCentToYuan(price);

            sb.append(priceStr);
            sb.append("元");

            // skip the "积分" suffix and the "+" sign
            start = end + "积分".length() + "+".length();

            sb.setSpan(new RelativeSizeSpan(1.4f),
                    start,
                    start + priceStr.length(),
                    0);
        }

        return sb;

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The holder receives this adapter along with the inflated row, which has a null parent.
        return new ProductViewHolder(this, inflater.inflate(R.layout.item_product_tegral_layout, null));
    }

    public interface IItemClickListener {
        void onItemClick(TegralProductListSession.ProductItem data);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        CircleImageView imageView;

        @BindView(R.id.tv_shown_over)
        TextView shownOverFlag;

        @BindView(R.id.tv_name)
        TextView nameView;

        @BindView(R.id.tv_shown_price)
        TextView priceView;

        @BindView(R.id.root)
        LinearLayout rootView;

        final ProductAdapter adapter;

        public ProductViewHolder(ProductAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

    }
}
