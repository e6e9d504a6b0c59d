/*
 * Lists the driver's published free times, one row per time range of each day, and in edit mode
 * lets ticked rows be cancelled in one call. Each onResume reloads the days, stores them in
 * Session under unload_car_info, and sets the publish button from the red-tag flag. toRows
 * flattens the days into rows. editMode is shared by the activity and the adapter, so setEditMode
 * clears every tick and redraws. After a delete succeeds, edit mode ends and the list reloads.
 */
package com.nortevex.driver.components.freetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.freetime.api.FreeTimeCarControl;
import com.nortevex.driver.components.freetime.bean.FreeTimeButtonRedTag;
import com.nortevex.driver.components.freetime.bean.FreeTimeCarDateBean;
import com.nortevex.driver.components.freetime.bean.FreeTimeCarDateListBean;
import com.nortevex.driver.components.freetime.bean.FreeTimeItemBean;
import com.nortevex.driver.components.freetime.bean.WaitTimeBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 空闲时间: the free times the driver has published for the coming days, one row per time range.
 * In edit mode rows can be ticked and deleted; publishing opens the publish screen, which works on
 * the days loaded here (kept in the session as "unload_car_info").
 */
public class FreeTimeListActivity extends BaseActivity {

    YnRefreshLinearLayout recyclerLayout;
    TextView publishBtnView;
    TouchEffectTextView editMenuView;
    View editOprBottom;
    CheckedTextView multiOprBtn;

    private final FreeTimeCarControl control = new FreeTimeCarControl();
    /**
     * Created in initView; setEditMode and deleteChecked walk its rows, so both need initView to
     * have run.
     */
    FreeTimeAdapter adapter;
    /**
     * Read by the adapter at bind time, so a change only shows after notifyDataSetChanged.
     */
    boolean editMode;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FreeTimeListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_time_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new FreeTimeAdapter(this, recyclerLayout);
        // All days come in one reply, so loading more is turned off.
        adapter.setCanAutoLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows free times published on the publish screen once the
        // driver comes back.
        loadData();
        control.getPublishFreeTimeBtnRedFlag(new NetListener<FreeTimeButtonRedTag>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<FreeTimeButtonRedTag> response) {
                // Activated only when the flag is exactly 1; any other value clears it.
                publishBtnView.setActivated(response.getData().getVisable() == 1);
            }
        });
    }

    final void loadData() {
        control.requestUnloadCarInfo(FreeTimeConstants.TYPE_LOCAL, new NetListener<FreeTimeCarDateListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<FreeTimeCarDateListBean> response) {
                List<FreeTimeCarDateBean> days = response.getData().getList();
                // The fetched day list is stored before rows are built, so the publish screen
                // works on the same days; a null list is stored as null.
                Session.putTempObject("unload_car_info", days);
                adapter.setData(toRows(days));
            }
        });
    }

    /**
     * One row per time range of each day, in the server's order.
     */
    static List<FreeTimeItemBean> toRows(List<FreeTimeCarDateBean> days) {
        List<FreeTimeItemBean> rows = new ArrayList<>();
        // A null day list gives an empty row list instead of failing.
        if (days == null) {
            return rows;
        }
        // Today is formatted once, and each day's date string is compared against it. The day
        // string must use the same pattern for the today tag to show.
        String today = TimeUtil.yearMonthDayFormat.format(new Date());
        for (FreeTimeCarDateBean day : days) {
            // A day with no wait list adds no row.
            if (day.getWait() == null) {
                continue;
            }
            for (WaitTimeBean wait : day.getWait()) {
                FreeTimeItemBean row = new FreeTimeItemBean();
                row.setFreeTimeId(wait.getId());
                // TextUtils.equals is null-safe, so a day with a null date is simply not today.
                row.setToday(TextUtils.equals(today, day.getDate()));
                // The label is the month and day in Chinese form, then the range text. A day with
                // two ranges gives two rows with the same date prefix.
                row.setDateDisplay(TimeUtil.monthDayChineseFormat.format(FreeTimeCarDateBean.parseDate(day.getDate()))
                        + " " + wait.getSelectContent());
                row.setAddress(wait.getAddress());
                rows.add(row);
            }
        }
        return rows;
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.publish_btn:
            // Both views open the same publish screen.
            case R.id.stable_locate_activity:
                PublishFreeTimeCarActivity.launch(this);
                break;
            case R.id.edit_free_car:
                setEditMode(!editMode);
                break;
            case R.id.delete_btn_tv:
                deleteChecked();
                break;
            default:
                break;
        }
    }

    /**
     * Entering or leaving edit mode always starts with every row unticked and multiOprBtn
     * unchecked, so ticks from an earlier edit session are not carried into a delete.
     */
    final void setEditMode(boolean edit) {
        editMode = edit;
        editMenuView.setText(edit ? R.string.cancel : R.string.edit);
        editOprBottom.setVisibility(edit ? View.VISIBLE : View.GONE);
        publishBtnView.setVisibility(edit ? View.GONE : View.VISIBLE);
        multiOprBtn.setChecked(false);
        for (FreeTimeItemBean row : adapter.getDatas()) {
            row.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    final void deleteChecked() {
        StringBuilder ids = new StringBuilder();
        for (FreeTimeItemBean row : adapter.getDatas()) {
            if (row.isCheck()) {
                // Joins ids with commas and no leading comma: ticks on ids 5 and 9 give 5,9.
                ids.append(ids.length() == 0 ? "" : ",").append(row.getFreeTimeId());
            }
        }
        // With nothing ticked, a toast is shown and no request is sent.
        if (ids.length() == 0) {
            UIUtil.showToast(R.string.free_time_none_checked);
            return;
        }
        control.cancelFreeTimeByIds(ids.toString(), new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                // Edit mode is left before the reload, so the fresh rows show without check boxes.
                setEditMode(false);
                loadData();
            }
        });
    }

    /**
     * An inner class, so binding can read the activity's editMode.
     */
    class FreeTimeAdapter extends BaseRecyclerViewAdapter<FreeTimeItemBean> {

        FreeTimeAdapter(Context context, YnRefreshLinearLayout layout) {
            super(context, layout);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because ViewHolder is abstract; child views are looked
            // up at bind time.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_free_time, parent, false)) {
            };
        }

        @Override
        public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
            final FreeTimeItemBean row = data.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_free_time_date)).setText(row.getDateDisplay());
            ((TextView) item.findViewById(R.id.tv_free_time_address)).setText(row.getAddress());
            item.findViewById(R.id.tv_free_time_today).setVisibility(row.isToday() ? View.VISIBLE : View.GONE);
            final CheckedTextView check = (CheckedTextView) item.findViewById(R.id.ctv_free_time_check);
            // The check box shows only in edit mode. Its state is set from the row on each bind,
            // because a recycled view keeps the last row's state.
            check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            check.setChecked(row.isCheck());
            // A new listener on each bind captures this row, and outside edit mode a tap does
            // nothing. The row is updated before the view, so a rebind shows the same state.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        row.setCheck(!row.isCheck());
                        check.setChecked(row.isCheck());
                    }
                }
            });
        }
    }
}
