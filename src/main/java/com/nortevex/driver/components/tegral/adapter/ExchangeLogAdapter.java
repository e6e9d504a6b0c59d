/*
 * Shows exchange records in a refreshable list and opens a detail page for a tapped row. Each row
 * shows the title with its count, then either a money price or a point cost, then the date and an
 * optional colored status. On the first tap, an A/B config is requested, and taps are dropped
 * while that request is running. When the request finishes, the tapped record is opened using the
 * result. A passed test launches a Weex page with the record as JSON, and any other result opens
 * the native detail activity.
 */
package com.nortevex.driver.components.tegral.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.api.AbTestConfigControl;
import com.nortevex.driver.components.common.bean.AbTestConfigBean;
import com.nortevex.driver.components.tegral.ExchangeDetailActivity;
import com.nortevex.driver.components.tegral.bean.ExchangeLogBean;
import com.nortevex.driver.constant.WeexConstant;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.weex.WXPageActivity;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class ExchangeLogAdapter extends BaseRecyclerViewAdapter<ExchangeLogBean> {

    private AbTestConfigControl mAbTestConfigControl = new AbTestConfigControl();

    /**
     * Null until the first config request finishes. onFinally then fills it, with an empty bean if
     * nothing came back, so later taps do not request it again.
     */
    AbTestConfigBean mAbTestConfigBean;

    /**
     * True while the config request is in progress; taps during that time are ignored.
     */
    private boolean mConfigRequesting;

    /**
     * 构造
     *
     * @param context   上下文Context
     * @param mRefreshL YnRefreshLinearLayout
     */
    public ExchangeLogAdapter(Context context, YnRefreshLinearLayout mRefreshL) {
        super(context, mRefreshL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Passing a null parent means the row root's layout params from XML are not applied.
        return new ExchangeLogItemHolder(inflater.inflate(R.layout.item_tegral_exchange_layout, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ExchangeLogItemHolder itemHolder = (ExchangeLogItemHolder) holder;
        final ExchangeLogBean bean = data.get(position);

        itemHolder.nameView.setText(context.getString(R.string.exchange_name_and_count_format
                , bean.getTitle(), bean.getCount()));

        // 200: paid with real money
        if (bean.getPayType() == 200) {
            itemHolder.costView.setText(bean.getSellingPriceDisplay());
        } else {
            itemHolder.costView.setText(context.getString(
                    R.string.products_shown_price_format, bean.getPointCost()));
        }

        itemHolder.dateView.setText(bean.getDateStr());

        // Each bind sets a new listener, because holders are reused; it captures the bean for this
        // position.
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startExchangeDetail(bean);
            }
        });

        // Both branches set visibility, so a reused holder never keeps a status from an earlier
        // row. A null or empty description hides the view.
        if (TextUtils.isEmpty(bean.getUseStatusDesc())) {
            itemHolder.statusView.setVisibility(View.GONE);
        } else {
            itemHolder.statusView.setVisibility(View.VISIBLE);
            itemHolder.statusView.setText(bean.getUseStatusDesc());

            itemHolder.statusView.setTextColor(
                    context.getResources().getColor(bean.getUseStatusColorRes()));
        }
    }

    /**
     * Calls itself once from onFinally. By then mAbTestConfigBean is non-null, so that second call
     * always takes one of the launch branches and does not recurse further.
     */
    final void startExchangeDetail(final ExchangeLogBean bean) {
        if (mAbTestConfigBean == null) {
            if (mConfigRequesting) {
                return;
            }
            mConfigRequesting = true;
            mAbTestConfigControl.requestConfig("bonus_point_exchange_detail",
                    new NetListener<AbTestConfigBean>((Activity) context) {

                @Override
                protected void onControlResponseOk(ResponseData<AbTestConfigBean> responseData) {
                    mAbTestConfigBean = responseData.getData();
                }

                @Override
                protected void onFinally(ResponseData<AbTestConfigBean> responseData) {
                    // A failed or empty response falls back to a fresh bean, which keeps the
                    // retried call out of the request branch.
                    if (mAbTestConfigBean == null) {
                        mAbTestConfigBean = new AbTestConfigBean();
                    }

                    // The flag is cleared before the retry so that a later null state could
                    // request again.
                    mConfigRequesting = false;
                    startExchangeDetail(bean);
                }
            });

        } else if (mAbTestConfigBean.isPassed()) {
            // ab测试通过, 到新页面
            startWeexDetail(bean);

        } else {
            // 默认进入老页面
            startDefaultDetail(bean);
        }
    }

    private void startWeexDetail(ExchangeLogBean bean) {
        // weex page
        WXPageActivity.launch(context, WeexConstant.getApiPath("/pages/BonusPointOrderDetail.js")
                , JSON.toJSONString(bean));

        // Only the Weex path reports the record id through BeeperAspectHelper.
        BeeperAspectHelper.gotoExchangeDetail(bean.getId());
    }

    private void startDefaultDetail(ExchangeLogBean bean) {
        Intent item = new Intent(context, ExchangeDetailActivity.class);
        // The whole bean travels as an intent extra, so it must be a type putExtra accepts.
        item.putExtra("exchange_item", bean);
        context.startActivity(item);
    }

    static class ExchangeLogItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameView;

        @BindView(R.id.tv_cost)
        TextView costView;

        @BindView(R.id.tv_ex_date)
        TextView dateView;

        @BindView(R.id.tv_status_use_des)
        TextView statusView;

        @BindView(R.id.root)
        View rootView;

        public ExchangeLogItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
