/*
 * Lists hand-entered orders for one arrangement and lets the driver edit, delete or add to them.
 * The arrangement arrives as an intent extra. Every resume and every pull-to-load refetches the
 * whole list through OrderControl. The response is held in bean, and the edit, delete and next
 * actions read it by position. An empty list sends the driver straight to the input screen, and
 * this screen closes.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.arrangement.adapter.TextOrdersAdapter;
import com.nortevex.driver.components.arrangement.adapter.TextOrdersAdapter.IItemClick;
import com.nortevex.driver.components.arrangement.api.OrderControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.imgorder.HandOrder;
import com.nortevex.driver.components.arrangement.bean.imgorder.HandOrdersBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the list screen and the adapter's edit and delete callback, so the row actions land
 * on the methods below.
 */
@Deprecated
public class TextOrderListActivity extends BaseActivity implements IItemClick {

    @BindView(R.id.wave)
    View wave;

    @BindView(R.id.rv)
    YnRefreshLinearLayout recycler;

    /**
     * The arrangement from the intent, whose tmsId and customer id go into the list and delete
     * requests.
     */
    ArrangeInfoBean data;

    OrderControl control;

    TextOrdersAdapter adapter;

    /**
     * The latest list response. It is null until the first successful load, and the click handlers
     * return early while it is null.
     */
    HandOrdersBean bean;

    public static void launchActivity(Context c, ArrangeInfoBean data) {
        Intent i = new Intent(c, TextOrderListActivity.class);
        // The key must match the one read back in initView.
        i.putExtra("extra_data", data);
        AppUtil.startActivityWithIntent(c, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_text_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        UIUtil.setViewBgSawtoothWave(wave);

        data = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");

        control = new OrderControl();

        // This activity is passed as the item-click callback, which feeds onEditClick and
        // onDeleteClick.
        adapter = new TextOrdersAdapter(this, recycler, this);

        recycler.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int currentPage) {
                // The page number is ignored, so every load request refetches the full list rather
                // than a single page.
                getOrderList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, including the first one after initView, so the list reflects
        // edits made on other screens.
        getOrderList();
    }

    final void getOrderList() {
        // The response is delivered to onControlResponseOk, which replaces bean wholesale with
        // each result.
        control.getHandOrders(data.getTmsId(), new NetListener<HandOrdersBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<HandOrdersBean> data) {
                bean = data.getData();

                // 没有订单数据，则重新下单
                if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                    // Passes false as the last argument when there are no orders, then closes this
                    // screen so back does not return to an empty list.
                    TextOrderInputActivity.launchActivity(TextOrderListActivity.this, TextOrderListActivity.this.data, false);
                    finish();
                } else {
                    adapter.setData(bean.getList());
                }
            }
        });
    }

    @OnClick({ R.id.tv_back, R.id.tv_next })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                // Does nothing until a list has loaded. It passes true only when at least one
                // order exists.
                if (bean != null && bean.getList() != null) {
                    TextOrderInputActivity.launchActivity(this, data, bean.getList().size() > 0);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (control != null) {
            // Cancels pending requests so no response callback runs against a destroyed activity.
            control.cancelAllTasks();
        }
    }

    @Override
    public void onEditClick(int pos) {
        if (bean == null) {
            return;
        }

        // The position from the adapter may be stale after a deletion, so out-of-range values are
        // ignored.
        if (pos < 0 || pos >= bean.getList().size()) {
            return;
        }

        HandOrder handOrder = bean.getList().get(pos);

        // 是否可以编辑，1：可以，0：不可以
        if (handOrder.getIsOrderEditable() == 1) {
            // The chosen order is passed to the input screen for editing, and this list closes.
            TextOrderInputActivity.launchActivity(this, data, handOrder);
            finish();
        } else {
            UIUtil.showToast(R.string.no_edit_order);
        }

    }

    @Override
    public void onDeleteClick(final int pos) {
        if (bean == null) {
            return;
        }

        if (pos < 0 || pos >= bean.getList().size()) {
            return;
        }

        HandOrder handOrder = bean.getList().get(pos);
        // The id is captured as final so the dialog and network callbacks can use it later.
        final long orderId = handOrder.getId();

        // 是否可以删除，1：可以，0：不可以，
        if (handOrder.getIsOrderCouldBeDelete() == 1) {
            WithImageDialogUtil.showConfirmDialog(this, res.getString(R.string.delete_order),
                    "", R.string.dialog_delete_order_tip, R.string.confirm, new DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            // Here data is the activity's arrangement field, but inside the
                            // listener below the name refers to the response instead.
                            control.getDeleteHandOrders(data.getTmsId(),
                                    orderId, data.getCustomer().getCustomerId(),
                                    new NetListener<BaseBean>(TextOrderListActivity.this) {
                                        @Override
                                        protected void onControlResponseOk(ResponseData<BaseBean> data) {
                                            if (data.isOk()) {
                                                // Removes pos from a copy of the adapter's rows and
                                                // from bean's list, so later position lookups match
                                                // what is shown. For example, with three orders,
                                                // deleting position 1 leaves two rows, and deleting
                                                // the only remaining row closes the screen.
                                                List<HandOrder> list = new ArrayList<>();
                                                list.addAll(adapter.getDatas());
                                                list.remove(pos);
                                                bean.getList().remove(pos);
                                                if (list.size() == 0) {
                                                    finish();
                                                } else {
                                                    adapter.setData(list);
                                                }
                                            }

                                        }
                                    });
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {

                        }
                    });
        } else {
            // The order is not deletable (its flag is not 1), so only a message is shown.
            UIUtil.showToast(R.string.no_delete_order);
        }

    }
}
