/*
 * Shows one arrangement's delivery-note screen, which links to the itinerary list, the abnormity
 * list and a map. The arrangement comes from the launch intent, or from saved state when the
 * activity is re-created. Each onResume reloads the itinerary detail by tms id and driver id. A
 * successful load is stored in itineraryBean and in a Session temp object, which onDestroy removes
 * after cancelling the control's tasks. toMap opens the map only once an itinerary has loaded,
 * passing it with the arrangement's ids and a check-in flag.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.abnormity.AbnormityListActivity;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.api.OrderControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgOrderListRespData;
import com.nortevex.driver.components.map.session.ItineraryBeanStatuSession;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

@Deprecated
public class MyDeliveryNoteActivity extends BaseActivity {

    /**
     * Extra key for the check-in button flag; MapViewGDActivity reads the same key.
     */
    public static final String CHECK_IN_BTN_STATUS = "check_in_btn_status";
    @BindView(R.id.rlayout_my_delivery_note)
    RelativeLayout rlayoutDeliveryNote;
    @BindView(R.id.llayout_my_dn_photo_re_upload)
    LinearLayout llayoutPhotoReUpload;
    @BindView(R.id.tv_itinerary_photo_re_uppload)
    TextView tvPhotoReUpload;

    public static final int RC_OPEN_MAP_ACTIVITY = 1;

    private ArrangeInfoBean arrangement;

    /**
     * Stays null until the first successful load, and toMap checks for that.
     */
    ItineraryBean itineraryBean;
    private OrderControl orderControl;
    private ImgOrderListRespData data;
    private ItineraryControl itineraryControl;

    /**
     * Puts the arrangement under the "arrangement" key that initView reads.
     */
    public static void launch(Context context, ArrangeInfoBean arrangement) {
        Intent intent = new Intent(context, MyDeliveryNoteActivity.class);
        intent.putExtra("arrangement", arrangement);
        AppUtil.startActivityWithIntent(context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only the arrangement comes from the intent; the itinerary is fetched in onResume and is
        // not ready until that request answers.
        arrangement = (ArrangeInfoBean) getIntent().getSerializableExtra("arrangement");
        orderControl = new OrderControl();
        itineraryControl = new ItineraryControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the itinerary and the session object after returning
        // from another screen, such as the map.
        getItineraryData();
    }

    private void getItineraryData() {
        // On error the previous itineraryBean is kept and only the server's message is shown.
        itineraryControl.getItineraryDetail(arrangement.getTmsId(), AppUtil.getDriverId(), new NetListener<ItineraryBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ItineraryBean> response) {
                itineraryBean = response.getData();
                resetTemp(itineraryBean);
            }

            @Override
            protected void onControlResponseError(ResponseData<ItineraryBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    /**
     * Replaces the "current_itinerary_session" temp object with one that pairs the itinerary with
     * the arrangement's tms id, event status and transport event id.
     */
    final void resetTemp(ItineraryBean bean) {
        Session.putTempObject("current_itinerary_session",
                new ItineraryBeanStatuSession(bean, arrangement.getTmsId(), arrangement.getEventStatus(), arrangement.getTransEventId()));
    }

    @OnClick({R.id.iv_title_left_action, R.id.view_my_delivery_note, R.id.rlayout_my_delivery_note, R.id.view_my_delivery_abnormity_list})
    public void onClick(View view) {
        // One handler covers four ids, which the binding class routes here; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_title_left_action:
                finish();
                break;
            case R.id.view_my_delivery_note:
                toMap();
                break;
            case R.id.rlayout_my_delivery_note:
                ItineraryActivity.toItineraryActivity(this, arrangement);
                BeeperAspectHelper.toItineraryClick(arrangement);
                break;
            case R.id.view_my_delivery_abnormity_list:
                AbnormityListActivity.launch(this, arrangement.getTransEventId());
                break;
            default:
                break;
        }
    }

    private void toMap() {
        // Before the first load completes, or after failed loads, the map cannot open and a toast
        // says so.
        if (itineraryBean == null) {
            UIUtil.showToast(R.string.no_itinerary_detail);
            return;
        }
        Intent intent = new Intent(this, MapViewGD2Activity.class);
        intent.putExtra("extra_data", itineraryBean);
        intent.putExtra("arrangement", arrangement);
        intent.putExtra("tms_id", arrangement.getTmsId());
        // The button flag is true only when the event status equals 800.
        intent.putExtra(CHECK_IN_BTN_STATUS, arrangement.getEventStatus() == 800);
        intent.putExtra("trans_event_id", arrangement.getTransEventId());
        // This class does not override onActivityResult, so the map's result goes to the base
        // class.
        startActivityForResult(intent, RC_OPEN_MAP_ACTIVITY);
        BeeperAspectHelper.collectOpenMapLog(arrangement.getTransEventId(), arrangement.getTmsId());
        StatisticsEvent.onEvent(this, "itinerary_map");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the arrangement lets onRestoreInstanceState recover it when the activity is
        // re-created.
        outState.putSerializable("arrangement", arrangement);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only a null arrangement is replaced, so one already read from the intent is kept.
        if (arrangement == null) {
            arrangement = (ArrangeInfoBean) savedInstanceState.getSerializable("arrangement");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the control.
        if (itineraryControl != null) {
            itineraryControl.cancelAllTasks();
        }

        // 删除Temp数据
        Session.removeTempObject("current_itinerary_session");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_delivery_note;
    }
}
