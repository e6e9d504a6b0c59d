/*
 * Hosts the order route map screen. startActivity packs a clickable flag and the order beans into
 * the Intent, and initView reads them back to build an OrderRtCltMapFragment that replaces the
 * fl_map container. onActivityResult forwards either an updated order or a picked address to that
 * fragment.
 */
package com.nortevex.driver.components.map.components.rtclt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;

/**
 * Re: 订单纪录.
 *
 */
public class OrderRtCltActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private static final String ITINERARY_ORDER_BEAN = "itineraryorderbean";
    private static final String ITINERARY_BEAN = "itinerarybean";
    private static final String ARRANGEMENT_BEAN = ITINERARY_BEAN;
    private static final String IS_CLICK_ABLE = "isclickable";

    /**
     * initView reads the beans back with getSerializableExtra, so the bean types must be
     * Serializable.
     */
    public static void startActivity(Context context, boolean btnClickAble,
                                     ItineraryOrderBean iteineraryOrderBean, ItineraryBean itineraryBean,
                                     ArrangeInfoBean arrangement) {
        Intent intent = new Intent(context, OrderRtCltActivity.class);
        intent.putExtra(IS_CLICK_ABLE, btnClickAble);
        intent.putExtra(ITINERARY_ORDER_BEAN, iteineraryOrderBean);
        intent.putExtra(ITINERARY_BEAN, itineraryBean);
        intent.putExtra(ARRANGEMENT_BEAN, arrangement);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_map;
    }

    /**
     * Set in initView; onActivityResult calls into it, so it must exist before any result arrives.
     */
    private OrderRtCltMapFragment fragment;

    @Override
    public void initView(Bundle savedInstanceState) {

        title.setText(R.string.order_action_route);
        // If the flag is missing it defaults to false, which is passed to the fragment as
        // btnClickAble.
        boolean btnClickAble = getIntent().getBooleanExtra(IS_CLICK_ABLE, false);
        ItineraryOrderBean itineraryOrderBean = (ItineraryOrderBean) getIntent().getSerializableExtra(
                ITINERARY_ORDER_BEAN);
        ArrangeInfoBean arrangement = (ArrangeInfoBean) getIntent().getSerializableExtra(
                ARRANGEMENT_BEAN);
        initFragment(btnClickAble, itineraryOrderBean, arrangement);
    }

    private void initFragment(boolean btnClickAble, ItineraryOrderBean itineraryOrderBean,
                              ArrangeInfoBean arrangement) {
        fragment = OrderRtCltMapFragment.builder()
                .btnClickAble(btnClickAble)
                .iteineraryOrderBean(itineraryOrderBean)
                .arrangement(arrangement)
                .build();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any fragment already in fl_map, so running initView again does not
        // stack fragments.
        ft.replace(R.id.fl_map, fragment);
        ft.commit();
    }

    /**
     * The on-screen back button behaves the same as the system back key.
     */
    @OnClick(R.id.go_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 4 carries an updated order under
        // extra_data; request code 10 carries an address string under addr and a double array
        // under addr_jw.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                ItineraryOrderBean order = (ItineraryOrderBean) data
                        .getSerializableExtra("extra_data");
                fragment.changeData(order);
            } else if (requestCode == 10) {
                String address = data.getStringExtra("addr");
                double[] addr = data.getDoubleArrayExtra("addr_jw");
                fragment.modifyOrder(address, addr, true);
            }
        }
    }
}
