/*
 * Shows visit records as list rows and opens the visit detail screen when a row is tapped. Count
 * and positions come from the VisitBriefBean list. A SparseArray keyed by vid caches one
 * VisitBriefVo per record, built the first time getItem asks for it, which holds the styled
 * customer, price and consultant text. clear and remove keep the list and the cache in step and
 * refresh the view, while addAll only appends. setSelectedTab changes both how getView draws the
 * status area and how onClick starts the detail screen, and it affects rows bound after the call.
 */
package com.nortevex.driver.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean.VisitBriefBean;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.components.personalcenter.ui.VisitAndSignActivity;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil.NoUnderLineUrlSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 来访记录列表适配器类
 *
 */
public class VisitAdapter extends BaseAdapter implements View.OnClickListener {
    private ActivityBase context;
    private List<VisitBriefBean> mVisitList;
    private int selectedTab;
    /**
     * Prebuilt row text keyed by vid; entries are added in getItem and dropped in clear and
     * remove. Two beans with the same vid share one entry, so the second row shows the text built
     * from whichever bean was cached first.
     */
    private SparseArray<VisitBriefVo> mVos;
    Resources resources;
    /**
     * These span objects are created once and attached by every VisitBriefVo to its styled ranges.
     */
    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    AbsoluteSizeSpan sp13SpSpan;;
    AbsoluteSizeSpan sp18SpSpan;;
    ForegroundColorSpan grayColorSpan;

    public VisitAdapter(ActivityBase context) {
        super();
        this.context = context;
        resources = context.getResources();
        mVisitList = new ArrayList<VisitBriefBean>();
        mVos = new SparseArray<VisitAdapter.VisitBriefVo>(mVisitList.size());
        // Dimensions are read as pixel sizes, so these spans hold absolute pixels rather than sp
        // values.
        sp13SpSpan = new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_13sp));
        sp18SpSpan = new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_18sp));
        grayColorSpan = new ForegroundColorSpan(resources.getColor(R.color.gray));
    }

    public void clear(){
        mVisitList.clear();
        mVos.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. Unlike clear and remove, this does not call
     * notifyDataSetChanged, and no cache entries exist for the new rows until getItem reaches
     * them.
     */
    public void addAll(List<VisitListBean.VisitBriefBean> mResultList) {
        if (mResultList != null && mResultList.size() > 0) {
            mVisitList.addAll(mResultList);
        }
    }

    /**
     * 根据vid删除来访记录
     * @param vid
     */
    public void remove(int vid){
        // The cache entry goes first, then the bean. A cached record's bean is removed with
        // List.remove(Object), which drops the first element equal to it. Otherwise the list is
        // scanned for the first bean with this vid: with vids [7, 9, 7] and nothing cached,
        // remove(7) deletes index 0 and leaves [9, 7]. An unknown vid changes nothing but still
        // refreshes.
        VisitBriefVo vo = mVos.get(vid);
        mVos.remove(vid);
        if(vo == null) {
            int size = mVisitList.size();
            for(int i=0; i<size; i++) {
                if(mVisitList.get(i).getVid() == vid){
                    mVisitList.remove(i);
                    break;
                }
            }
        } else {
            mVisitList.remove(vo.getVisitBriefBean());
        }
        this.notifyDataSetChanged();
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    @Override
    public int getCount() {
        return mVisitList.size();
    }

    @Override
    public VisitBriefVo getItem(int position) {
        // Returns the cached view object, not the bean. A missing entry is built from the bean at
        // this position and stored under its vid. A position outside 0 to getCount()-1 throws from
        // List.get.
        VisitBriefBean visitBriefBean = mVisitList.get(position);
        VisitBriefVo vo = mVos.get(visitBriefBean.getVid());
        if (vo == null) {
            vo = new VisitBriefVo(this, visitBriefBean);
            mVos.put(visitBriefBean.getVid(), vo);
        }
        return vo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row's tag is its ViewHolder, whose position getView rewrites on every bind, so the tap
     * resolves to the record the row shows now. On tab 2 the screen opens with is_applied set and
     * no result expected; on any other tab it opens for a result.
     */
    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        Intent intent = new Intent(context, VisitAndSignActivity.class);
        intent.putExtra("vid", getItem(holder.position).getVisitBriefBean().getVid());
        if(selectedTab == 2) {
            intent.putExtra("is_applied", true);
            AppUtil.startActivityWithIntent(context, intent);
        } else {
            AppUtil.startActivityForResultWithIntent(context, intent);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vholder;
        // A new row gets a holder filled by ViewUtils from the @ViewInject ids, and the adapter
        // itself as its single click listener. Recycled rows keep both, so only the data is
        // rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visit_list, parent, false);
            vholder = new ViewHolder();
            convertView.setTag(vholder);
            ViewUtils.inject(vholder,convertView);
            convertView.setOnClickListener(this);
        } else {
            vholder = (ViewHolder) convertView.getTag();
        }

        // The last row hides its divider. Every other row shows it again, since a recycled former
        // last row would otherwise keep it hidden.
        if (position == (getCount() - 1)) {
            vholder.divider.setVisibility(View.GONE);
        } else {
            vholder.divider.setVisibility(View.VISIBLE);
        }
        vholder.position = position;
        VisitBriefVo vo = getItem(position);
        VisitBriefBean visitBriefBean = vo.getVisitBriefBean();

        vholder.tvCustomerNameAndCargoType.setText(vo.getCustomerNameAndCargoType());
        vholder.tvPriceIndication.setText(vo.getPriceIndication());
        vholder.tvCarsRequired.setText(visitBriefBean.getCarsDisplay());
        vholder.tvCustomerAddr.setText(visitBriefBean.getCustomerAddress());
        vholder.tvVisitDate.setText(visitBriefBean.getVisitDate());
        vholder.tvWorkingDate.setText(visitBriefBean.getArriveDate());
        vholder.tvConsultant.setClickableText(vo.getConsultant().toString());
        AppUtil.addPhoneNumberTouchEffect(vholder.tvConsultant);
        // Applied count over limit; for example, 3 applied with a limit of 10 shows 3/10.
        vholder.tvSignNum.setText(visitBriefBean.getApplyCount() + "/" + visitBriefBean.getLimit());

        // Tab 1 shows the sign-up part with a text status, and any other tab hides that part and
        // shows a review icon instead. Both branches set both views because rows are recycled
        // across tab changes.
        if (selectedTab == 1) {
            vholder.rlUnsignPartLayout.setVisibility(View.VISIBLE);
            vholder.ivVisitStatus.setVisibility(View.GONE);
            // 如果状态码为2，则显示为可编辑的“我要报名”
            if (visitBriefBean.getStatusCode() == 2) {
                vholder.tvVisitStatus.setEnabled(true);
                vholder.tvVisitStatus.setText(R.string.i_will_apply);
            } else {
                vholder.tvVisitStatus.setEnabled(false);
                vholder.tvVisitStatus.setText(visitBriefBean.getStatusDisplay());
            }
        } else {
            vholder.rlUnsignPartLayout.setVisibility(View.GONE);
            vholder.ivVisitStatus.setVisibility(View.VISIBLE);
            // 4是通过, 5是未通过
            if (visitBriefBean.getStatusCode() == 4) {
                vholder.ivVisitStatus.setImageResource(R.drawable.icon_review_passed);
            } else if (visitBriefBean.getStatusCode() == 5) {
                vholder.ivVisitStatus.setImageResource(R.drawable.icon_review_failed);
            } else { // 其余都是待审核
                vholder.ivVisitStatus.setImageResource(R.drawable.icon_reviewing);
            }
        }
        return convertView;
    }

    /**
     * position is not injected. getView writes it on each bind so that onClick can find the
     * record.
     */
    static class ViewHolder {
        int position;
        @ViewInject(R.id.tv_customer_nameandcargo_type)
        TextView tvCustomerNameAndCargoType;
        @ViewInject(R.id.tv_price_indication)
        TextView tvPriceIndication;
        @ViewInject(R.id.tv_cars_required)
        TextView tvCarsRequired;
        @ViewInject(R.id.tv_customer_addr)
        TextView tvCustomerAddr;
        @ViewInject(R.id.tv_visit_date)
        TextView tvVisitDate;
        @ViewInject(R.id.tv_working_date)
        TextView tvWorkingDate;
        @ViewInject(R.id.tv_consultant)
        LinkTextView tvConsultant;
        @ViewInject(R.id.tv_sign_num)
        TextView tvSignNum;
        @ViewInject(R.id.rl_unsignpartlayout)
        View rlUnsignPartLayout;
        @ViewInject(R.id.ll_divider)
        View divider;
        @ViewInject(R.id.tv_visit_status)
        TextView tvVisitStatus;
        @ViewInject(R.id.iv_visit_status)
        ImageView ivVisitStatus;
    }

    /**
     * Holds one bean plus three styled strings built once in the constructor, so scrolling reuses
     * them instead of rebuilding spans on every bind.
     */
    static class VisitBriefVo {
        final VisitAdapter adapter;
        private CharSequence customerNameAndCargoType;
        private CharSequence priceIndication;
        private CharSequence consultant;
        private VisitBriefBean visitBriefBean;

        /**
         * A null bean is rejected with NullPointerException before any text is built.
         */
        VisitBriefVo(VisitAdapter adapter, VisitBriefBean visitBriefBean) {
            this.adapter = adapter;
            if(visitBriefBean == null) {
                throw new NullPointerException("params VisitBriefBean is null");
            }
            this.visitBriefBean = visitBriefBean;
            // Customer name, a space, then the cargo type in 13sp gray. start marks the first
            // cargo character: with a four-letter name and cargo Coal, start is 5 and the spans
            // cover 5 to 9.
            SpannableStringBuilder sb = new SpannableStringBuilder(visitBriefBean.getCustomerName());
            sb.append(' ');
            int start = sb.length();
            sb.append(visitBriefBean.getCargoType());
            sb.setSpan(adapter.sp13SpSpan, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(adapter.grayColorSpan, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.customerNameAndCargoType = sb;

            // Price label, a space, then the price in bold 18sp. The yuan text is appended after
            // the spans are set, and because their end is exclusive it stays unstyled.
            sb = new SpannableStringBuilder(adapter.resources.getText(R.string.expect_price_X ));
            sb.append(' ');
            start = sb.length();
            sb.append(visitBriefBean.getPrice());
            sb.setSpan(adapter.sp18SpSpan, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(adapter.boldSpan, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(adapter.resources.getText(R.string.yuan));
            this.priceIndication = sb;

            // Manager nickname, then mobile number; only the number carries a tel: URL span drawn
            // without underline.
            sb = new SpannableStringBuilder(visitBriefBean.getDdMgrNick());
            sb.append(' ');
            start = sb.length();
            sb.append(visitBriefBean.getDdMgrMobile());
            sb.setSpan(new NoUnderLineUrlSpan("tel:" + visitBriefBean.getDdMgrMobile()), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.consultant = sb;
        }

        public CharSequence getCustomerNameAndCargoType() {
            return customerNameAndCargoType;
        }

        public CharSequence getPriceIndication() {
            return priceIndication;
        }

        public CharSequence getConsultant() {
            return consultant;
        }

        public VisitBriefBean getVisitBriefBean() {
            return visitBriefBean;
        }
    }

}
