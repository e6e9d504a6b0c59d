/*
 * Shows a searched place on the map as a marker with a bottom card, and lets the driver either
 * navigate there or add an order. inflaterCardView builds the card, turns off default marker
 * clicks, creates the ItineraryControl and the ReceiptHelper that runs the add-order flow, and
 * then adds a floating add button. The helper calls back through the IReceiptView methods to show
 * dialogs, report success and launch camera or preview screens. onActivityResult sends their
 * results back to the helper by request code. onDestroy cancels the control's tasks and releases
 * the helper.
 */
package com.nortevex.driver.components.map.components.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.fenlavel.common.utils.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.map.base.BottomCardMapFragment;
import com.nortevex.driver.components.map.components.navi.DestinationActivity;
import com.nortevex.driver.components.map.components.navi.DestinationBean;
import com.nortevex.driver.components.map.helper.ReceiptHelper;
import com.nortevex.driver.components.map.impl.SearchCardViewOpr;
import com.nortevex.driver.components.map.inter.api.IReceiptView;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class SearchMapViewFragment extends BottomCardMapFragment implements IReceiptView {

    /**
     * Request code whose result, along with its extras bundle, goes to takeSignReceiptImgResult.
     */
    public static final int RC_TAKE_PHOTO = 0xFFFF;

    /**
     * Request code used by startCameraActivity. The photo path that comes back goes to
     * takeMoreSignReceiptImgResult.
     */
    public static final int RC_TAKE_PHOTO_MORE = 0xFFF1;

    private SearchCardViewOpr cardViewOper;

    private Marker lastMarker;

    private ReceiptHelper addOrderReceiptHelper;

    private ItineraryControl itineraryControl;

    @Override
    protected void inflaterCardView() {

        // cardInfoLayout comes from the base fragment, and this fragment is passed in as the
        // card's listener.
        cardViewOper = new SearchCardViewOpr(getContext(), cardInfoLayout);
        cardViewOper.setListener(this);
        cardViewOper.simpleCardView();

        // 点击标记时消费掉事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes every marker click, so AMap runs none of its default
                // marker handling.
                return true;
            }
        });

        // The control is created first because the helper is built with it. onDestroy later
        // cancels the control's tasks.
        itineraryControl = new ItineraryControl();
        addOrderReceiptHelper = new ReceiptHelper(getActivity(), itineraryControl, this);

        // Added last, since its button calls addOrder, which needs the helper created just above.
        addDesignOperView();
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    private void go2Address(View view) {
        // The view's tag must hold a LocalPoiItem. Its lat and lng become strings for
        // DestinationBean, and the last two fields are left empty.
        LocalPoiItem poiItem = (LocalPoiItem) view.getTag();
        DestinationBean destinationBean = new DestinationBean(poiItem.getName(), poiItem.getAddress(),
                String.valueOf(poiItem.getLat()), String.valueOf(poiItem.getLng()), "", "");
        DestinationActivity.startNave(getActivity(), destinationBean);

        // 统计
        StatisticsEvent.onEvent(getContext(), "map_poi_goto");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent, then lets the base fragment handle its own ids before
        // tv_goto is checked.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_goto:
            go2Address(v);
            break;
        default:
            break;
        }
    }

    private void addDesignOperView() {

        // Clearing first stops a repeat call from stacking a second button.
        customLayout.removeAllViews();
        ImageView imageButton = new ImageView(getContext());
        int size = UIUtil.dip2px(60);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // A 60dp square button, 5dp from the left edge, with a bottom margin equal to its own
        // size.
        params.setMargins(UIUtil.dip2px(5), 0, 0, size);
        imageButton.setImageResource(2130838155);
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                addOrder();
            }
        });

        customLayout.addView(imageButton, params);
    }

    /**
     * Hands the whole add-order flow to the helper, then logs the event.
     */
    final void addOrder() {
        addOrderReceiptHelper.addOrder();
        StatisticsEvent.onEvent(getContext(), "map_poi_add");
    }


    public void setMarker(LocalPoiItem poiItem) {
        // Clears any drawn route before pointing at the new place. The first call creates the
        // marker and later calls only move it, so one marker is shown at a time.
        iBaseMapView.clearLastRoute();
        if (lastMarker != null) {
            lastMarker.setPosition(new LatLng(poiItem.getLat(), poiItem.getLng()));
        } else {
            lastMarker = iBaseMapView.showMarker(new LatLng(poiItem.getLat(),
                            poiItem.getLng()),
                    2130838064, true);
        }

        cardViewOper.bindData(poiItem);
        cardViewOper.showCardView();
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void showConfirmDialog(String tip) {
        AppUtil.showConfirmDialog(getActivity(), tip);
    }

    @Override
    public void addLocalOrderSuccess() {
        UIUtil.showToast(2131297976);
        // Posts the itinerary refresh message on the main thread for its subscribers.
        PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_MAP_REFRESH_ITINERARY));
    }

    @Override
    public void startCameraActivity(Intent intent) {

        startActivityForResult(intent, RC_TAKE_PHOTO_MORE);
    }

    @Override
    public void startPreviewActivity(Intent newIntent) {
        // Preview results come back under 3847 and are handled as deleting the previewed receipt
        // image.
        startActivityForResult(newIntent, 3847);
    }

    @Override
    public void orderFinished(ItineraryBean.ItineraryOrderBean orderBean) {

    }

    public static class FragmentBuilder extends
            BottomCardMapFragment.FragmentBuilder<SearchMapViewFragment> {

        @Override
        public SearchMapViewFragment build() {
            // Copies the arguments collected by the builder into the new fragment.
            SearchMapViewFragment frament = new SearchMapViewFragment();
            frament.setArguments(this.args);
            return frament;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending tasks and nulls the reference, so a repeated call skips both steps.
        if (null != itineraryControl) {
            itineraryControl.cancelAllTasks();
            itineraryControl = null;
        }

        if (addOrderReceiptHelper != null) {
            addOrderReceiptHelper.release();
            addOrderReceiptHelper = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is routed, so a cancelled camera or preview screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3847:
                    // The preview returns a YnImageBean whose local address names the image to
                    // delete.
                    YnImageBean imageBean = (YnImageBean) data.getSerializableExtra("extra_data");
                    addOrderReceiptHelper.deleteSignReceiptImgResult(imageBean.getLocalAddr());
                    break;

                case RC_TAKE_PHOTO_MORE:
                    String imgLocalPath = data.getStringExtra("img_local_path");
                    addOrderReceiptHelper.takeMoreSignReceiptImgResult(imgLocalPath);
                    break;
                case RC_TAKE_PHOTO:
                    LogUtil.d("onActivityResult.take_photo.result_ok");
                    String imgLocalPathPhoto = data.getStringExtra("img_local_path");
                    Bundle extras = data.getBundleExtra("extra_rq_params");
                    addOrderReceiptHelper.takeSignReceiptImgResult(imgLocalPathPhoto, extras);
                    break;
                default:
                    break;
            }
        }
    }

}
