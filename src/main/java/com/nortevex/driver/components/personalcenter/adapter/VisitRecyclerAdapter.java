/*
 * Binds visit entries into item_visit rows for a refreshable list and sends taps on to
 * VisitAndSignActivity. The int visitType is fixed at construction and picks one of two row
 * styles. With 0, a row shows the applied count over the limit in gray and a visible sign-in
 * button, which is the only tap target. With any other value, the button is hidden, a status text
 * appears in the normal status color, and the whole row is the tap target. toVisitDetail passes
 * the visit id on; for visitType 1 it marks the visit as applied and starts the screen plainly,
 * otherwise it starts it for a result.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.components.personalcenter.ui.VisitAndSignActivity;
import com.nortevex.driver.util.AppUtil;

public class VisitRecyclerAdapter extends BaseRecyclerViewAdapter<VisitListBean.VisitBriefBean> {

    /**
     * Kept as an Activity rather than a plain Context because toVisitDetail starts screens from
     * it, including for a result; onBindItemHolder also reads colors and strings through it.
     */
    private Activity context;
    /*0: 面访 ，1: 已签到*/
    private int visitType;

    /**
     * visitType is stored only here and never changed, so one adapter always renders one mode;
     * showing the other mode needs a new adapter.
     */
    public VisitRecyclerAdapter(Activity context, YnRefreshLinearLayout swipeRefreshLayout, int visitType) {
        super(context, swipeRefreshLayout);
        this.visitType = visitType;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so Android ignores the layout_* attributes on the root of
        // item_visit for this row.
        View view = inflater.inflate(R.layout.item_visit, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemHolder always returns an ItemViewHolder.
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // data is the list held by the base adapter, indexed here by the position passed in.
        final VisitListBean.VisitBriefBean bean = data.get(position);

        // 客户名称
        viewHolder.customerNameTv.setText(bean.getCustomerName());

        // 状态
        if (visitType == 0) {
            // 待签到
            viewHolder.signedCountTv.setTextColor(context.getResources().getColor(R.color.text_gray));
            // applyCount 3 and limit 10 give the text "已报名 3/10".
            viewHolder.signedCountTv.setText("已报名 " + bean.getApplyCount() + "/" + bean.getLimit());
        } else {
            // 状态码 2 显示已结束
            if (bean.getStatusCode() == 2) {
                // Only status code 2 swaps the server's display text for the fixed R.string.signed
                // string; every other code shows getStatusDisplay unchanged.
                viewHolder.signedCountTv.setText(context.getResources().getString(R.string.signed));
            } else {
                viewHolder.signedCountTv.setText(bean.getStatusDisplay());
            }
            // The text color is set in both branches, so a recycled holder never keeps a color
            // from an earlier bind.
            viewHolder.signedCountTv.setTextColor(context.getResources().getColor(R.color.status_normal));
        }

        // 货物类型
        viewHolder.goodsTypeTv.setText(bean.getCargoType());
        //车型车长
        viewHolder.carTypeTv.setText(bean.getCarsDisplay());

        // 回访地址
        viewHolder.visitAddrTv.setText(bean.getCustomerAddress());
        // 回访时间
        viewHolder.visitTimeTv.setText(bean.getVisitDate());
        // 上班时间
        viewHolder.workDateTv.setText(bean.getArriveDate());

        // 联系货运经理电话
        String mPhoneNum = bean.getDdMgrNick() + bean.getDdMgrMobile();
        // The clickable text is the manager nick immediately followed by the mobile number, with
        // no separator between them.
        viewHolder.consultantTv.setClickableText(mPhoneNum);
        // A new LinkTextConfig is built on every bind: no underline, transparent background at
        // rest, pressed colors from resources. res comes from the base adapter, and the config is
        // handed to AppUtil.addPhoneNumberTouchEffect with the view.
        LinkTextView.LinkTextConfig linkTextConfig = new LinkTextView.LinkTextConfig();
        linkTextConfig.mIsLinkUnderLine = false;
        linkTextConfig.mTextNormalColor = res.getColor(R.color.link_text_normal);
        linkTextConfig.mTextPressedColor = res.getColor(R.color.link_text_pressed);
        linkTextConfig.mBackgroundNormalColor = Color.TRANSPARENT;
        linkTextConfig.mBackgroundPressedColor = res.getColor(R.color.link_bg_pressed);
        AppUtil.addPhoneNumberTouchEffect(viewHolder.consultantTv, linkTextConfig);

        // 价格
        viewHolder.priceTv.setText(bean.getPrice());

        // Copied into a final local so the anonymous listeners can capture it; each bind installs
        // a new listener, so a recycled row opens the visit it currently shows.
        final int vid = bean.getVid();
        // 操作
        if (visitType == 0) {
            // In mode 0 the row itself gets no click listener here; only the sign-in button opens
            // the detail.
            viewHolder.signInTv.setVisibility(View.VISIBLE);
            viewHolder.signInTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toVisitDetail(vid);
                }
            });
        } else {
            // The button is GONE rather than INVISIBLE, so it takes no space in the row.
            viewHolder.signInTv.setVisibility(View.GONE);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toVisitDetail(vid);
                }
            });
        }
    }

    /**
     * Always sends the visit id as extra "vid". visitType 1 adds is_applied=true and starts the
     * screen without a result; any other value, 0 included, goes through
     * startActivityForResultWithIntent on the same Activity.
     */
    final void toVisitDetail(int vid) {
        Intent deeperIntent = new Intent(context, VisitAndSignActivity.class);
        deeperIntent.putExtra("vid", vid);
        if (visitType == 1) {
            deeperIntent.putExtra("is_applied", true);
            AppUtil.startActivityWithIntent(context, deeperIntent);
        } else {
            AppUtil.startActivityForResultWithIntent(context, deeperIntent);
        }
    }

    /**
     * Non-static inner class that looks up every row view once per inflated layout, so binding
     * only sets text, colors and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView customerNameTv;
        TextView signedCountTv;
        TextView goodsTypeTv;
        TextView carTypeTv;
        TextView visitAddrTv;
        TextView visitTimeTv;
        TextView workDateTv;
        LinkTextView consultantTv;
        TextView priceTv;
        TextView signInTv;
        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            customerNameTv = (TextView) itemView.findViewById(R.id.customer_name_tv);
            signedCountTv = (TextView) itemView.findViewById(R.id.signed_count_tv);

            goodsTypeTv = (TextView) itemView.findViewById(R.id.goods_type_tv);
            carTypeTv = (TextView) itemView.findViewById(R.id.car_type_tv);
            visitAddrTv = (TextView) itemView.findViewById(R.id.visit_addr_tv);
            visitTimeTv = (TextView) itemView.findViewById(R.id.visit_time_tv);
            workDateTv = (TextView) itemView.findViewById(R.id.work_date_tv);
            consultantTv = (LinkTextView) itemView.findViewById(R.id.consultant_tel_tv);

            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            signInTv = (TextView) itemView.findViewById(R.id.btn_sign_in);

            // The row tap target is the view with id mianfang_item_root, not itemView itself, so
            // the clickable area in the non-zero mode is whatever that view covers.
            rootView = itemView.findViewById(R.id.mianfang_item_root);
        }
    }
}
