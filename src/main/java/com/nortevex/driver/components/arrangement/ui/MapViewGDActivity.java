/*
 * Hosts a map fragment for one itinerary under a two-tab title that shows unfinished and finished
 * waybill counts. initView reads the itinerary, the arrangement, the tms id, the transport event
 * id and a button flag from the launching intent. If the itinerary is missing, it shows a toast
 * and closes; otherwise it places DispatchListMapFragment in content_view. Counts arrive through
 * updateTitle and are kept in fields, so onBackPressed can compare them with the arrangement's
 * totals and flag the arrangement list for refresh when they differ. onActivityResult passes
 * non-cancelled results for two request codes back to the caller and then leaves.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.map.DispatchListMapFragment;
import com.nortevex.driver.components.map.components.search.SearchPoiActivity;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.UIUtil;

@Deprecated
public class MapViewGDActivity extends BaseActivity {

    /**
     * The two tabs are tvUnfinished/vUnfinished and tvFinished/vFinished; each View is a flag that
     * only the selected tab shows.
     */
    @BindView(R.id.tv_itinerary_title_unfinished)
    TextView tvUnfinished;
    @BindView(R.id.view_itinerary_title_unfinished_flag)
    View vUnfinished;
    @BindView(R.id.tv_itinerary_title_finished)
    TextView tvFinished;
    @BindView(R.id.view_itinerary_title_finished_flag)
    View vFinished;

    private ItineraryBean itineraryBean;
    private DispatchListMapFragment fragment;
    private ArrangeInfoBean arrangement;
    /**
     * Last counts given to updateTitle; both start at 0, so a back press before any update
     * compares the arrangement's totals with zero.
     */
    private int unfinishedCount;
    private int finishedCount;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra yields null; only the itinerary is checked before the screen continues.
        itineraryBean = (ItineraryBean) intent.getSerializableExtra("extra_data");
        arrangement = (ArrangeInfoBean) intent.getSerializableExtra("arrangement");

        // With no itinerary there is nothing to map, so the screen finishes; the return keeps the
        // fragment from being built.
        if (itineraryBean == null) {
            UIUtil.showToast("\u6d3e\u8f66\u5355\u6570\u636e\u65e0\u6548");
            finish();
            return;
        }

        // Defaults of -1 for the ids and false for the button flag let the fragment build even
        // when the caller omits them.
        long tmsId = intent.getLongExtra("tms_id", -1);
        int transEventId = intent.getIntExtra("trans_event_id", -1);
        boolean isClickableBtn = intent.getBooleanExtra(MyDeliveryNoteActivity.CHECK_IN_BTN_STATUS, false);
        LogUtil.d("tmsId = " + tmsId + "--" + itineraryBean.getId());
        LogUtil.d("isClickableBtn = " + isClickableBtn);

        fragment = DispatchListMapFragment.builder()
                .iteineraryBean(itineraryBean)
                .tmsId(tmsId)
                .btnClickAble(isClickableBtn)
                .transTaskId(transEventId)
                .build();
        // replace puts the fragment into content_view in place of any fragment that container
        // already holds.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_view, fragment);
        transaction.commit();

    }

    /**
     * Given counts such as 3 and 5, it stores them and formats both tab labels through the counter
     * string resources; it does not change which tab is selected.
     */
    public void updateTitle(int unfinished, int finished) {
        unfinishedCount = unfinished;
        finishedCount = finished;

        tvUnfinished.setText(getString(R.string.itinerary_unfinished_counter, unfinished));
        tvFinished.setText(getString(R.string.itinerary_finished_counter, finished));
    }

    @OnClick(R.id.iv_title_left_action)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_waybill_search)
    public void searchPoi() {
        // Request code 1 is not one of the codes matched in onActivityResult, so its result takes
        // the else branch to the superclass.
        SearchPoiActivity.startActivityForResult(this, 1, String.valueOf(itineraryBean.getCuid()));
        StatisticsEvent.onEvent(this, "map_poi_search");
    }

    @OnClick(R.id.tv_itinerary_title_unfinished_click)
    public void unfinished() {
        // Selects the unfinished tab: its flag is shown and its text uses the important colour,
        // while the other flag goes INVISIBLE (keeping its space) and its text uses the secondary
        // colour.
        vUnfinished.setVisibility(View.VISIBLE);
        vFinished.setVisibility(View.INVISIBLE);
        tvUnfinished.setTextColor(UIUtil.getColor(R.color.important_text));
        tvFinished.setTextColor(UIUtil.getColor(R.color.second_text));

        //字体变大
        tvUnfinished.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_xlarge));
        // Sizes are set in raw pixels because getDimensionPixelSize already converts the dimension
        // resource to px.
        tvFinished.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_large));
    }

    @OnClick(R.id.tv_itinerary_title_finished_click)
    public void finished() {
        // Mirror of unfinished(), with the finished tab selected and enlarged.
        vUnfinished.setVisibility(View.INVISIBLE);
        vFinished.setVisibility(View.VISIBLE);
        tvUnfinished.setTextColor(UIUtil.getColor(R.color.second_text));
        tvFinished.setTextColor(UIUtil.getColor(R.color.important_text));

        //字体变大
        tvUnfinished.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_large));
        tvFinished.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_xlarge));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result but RESULT_CANCELED for these two codes is copied onto this activity and the
        // screen closes through onBackPressed, so the refresh check also runs; a cancel leaves the
        // map open.
        if (3842 == requestCode || 3845 == requestCode) {
            if (resultCode != Activity.RESULT_CANCELED) {
                setResult(resultCode, data);
                onBackPressed();
            }
        } else {
            // All other request codes, including the search's code 1, go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // 判断运单数量是否有变化，如果有，则通知运单列表刷新
        if (arrangement.getWaybillTotalCount() != unfinishedCount + finishedCount || arrangement.getWaybillFinishCount() != finishedCount) {
            DriverApplication.setRefreshArrangements(true);
        }
        // finish is called directly instead of super.onBackPressed, so every back press and result
        // path goes through the check above.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amap;
    }
}
