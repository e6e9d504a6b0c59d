/*
 * Binds the visit list for one of two tabs, chosen at construction by visitType: 0 for pending
 * visits and any other value for completed ones. Pending rows show the enrollment count and a
 * sign-in button. Completed rows show a status text and open when the row is tapped. Both kinds of
 * click end in toVisitDetail, which starts VisitAndSignActivity either for a result or as a plain
 * start, depending on visitType.
 */
package com.nortevex.driver.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean.VisitBriefBean;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.components.personalcenter.ui.VisitAndSignActivity;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.util.AppUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

public class VisitRecyclerAdapter extends BaseRecyclerViewAdapter<VisitBriefBean> {

    /**
     * Fixed for the adapter's lifetime. It decides both how rows are bound and how the detail
     * screen is started.
     */
    private int visitType;
    
    public VisitRecyclerAdapter(ActivityBase activity, YnRefreshLinearLayout refreshView, int visitType) {
        super(activity, refreshView);
        this.visitType = visitType;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        VisitItemViewHolder holder1 = (VisitItemViewHolder) holder;
        VisitBriefBean bean = data.get(position);
        holder1.customerNameTv.setText(bean.getCustomerName());
        if (visitType == 0) { // 待办
            holder1.signedCountTv.setTextColor(context.getResources().getColor(R.color.text_gray)); 
            // Shows enrollment as applied over limit; for example, 3 applicants against a limit of
            // 5 gives "已报名 3/5".
            holder1.signedCountTv.setText("已报名 " + bean.getApplyCount() + "/" + bean.getLimit());
        } else { // 已办
            holder1.signedCountTv.setTextColor(context.getResources().getColor(2131427391));
            holder1.signedCountTv.setText(bean.getStatusDisplay());
        }

        holder1.goodsTypeTv.setText(bean.getCargoType());
        holder1.carTypeTv.setText(bean.getCarsDisplay());
        holder1.visitAddrTv.setText(bean.getCustomerAddress());
        holder1.visitTimeTv.setText(bean.getVisitDate());
        holder1.workDateTv.setText(bean.getArriveDate());
        // Name and phone number are joined with no separator. The config below turns off the
        // underline, sets normal and pressed text colours, and uses a transparent background that
        // changes colour when pressed.
        holder1.consultantTv.setClickableText(bean.getDdMgrNick() + bean.getDdMgrMobile());
        LinkTextConfig config = new LinkTextConfig();
        config.mIsLinkUnderLine = false;
        config.mTextNormalColor = res.getColor(R.color.link_text_normal);
        config.mTextPressedColor = res.getColor(2131427344);
        config.mBackgroundNormalColor = Color.TRANSPARENT;
        config.mBackgroundPressedColor = res.getColor(2131427427);
        AppUtil.addPhoneNumberTouchEffect(holder1.consultantTv, config);
        holder1.priceTv.setText(bean.getPrice());

        final int vid = bean.getVid();
        // Each mode attaches exactly one listener. Pending rows respond through the sign-in
        // button, and other rows through the whole row. Both lead to toVisitDetail.
        if (visitType == 0) {
            holder1.signInTv.setVisibility(View.VISIBLE);
            holder1.signInTv.setOnClickListener(new VisitSignInClickListener(this, vid));
        } else {
            holder1.signInTv.setVisibility(View.GONE);
            holder1.rootView.setOnClickListener(new VisitItemClickListener(this, vid));
        }
    }

    final void toVisitDetail(int vid) {
        Intent intent = new Intent(context, VisitAndSignActivity.class);
        intent.putExtra("vid", vid);
        // This tests visitType == 1, while binding tests == 0. So only type 1 gets "is_applied"
        // and a plain start. Any other value, including 0, starts the screen for a result and
        // casts context to ActivityBase.
        if (visitType == 1) {
            intent.putExtra("is_applied", true);
            AppUtil.startActivityWithIntent(context, intent);
        } else {
            AppUtil.startActivityForResultWithIntent((ActivityBase) context, intent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new VisitItemViewHolder(this, inflater.inflate(2130968821, null));
    }
}
