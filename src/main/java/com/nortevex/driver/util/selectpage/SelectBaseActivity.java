/*
 * Hosts one list screen for picking items. onCreate binds the views, onIntent reads the config and
 * any preset data, and initViews applies the config to the title, confirm button, bottom bar and
 * SelectListView. When no data came with the intent, getListData is the hook subclasses fill, and
 * the list is built whenever data is non-null. SelectListView reports taps to onItemSelected,
 * which either returns the selection at once or hands it to itemListener. returnData packs the
 * selected items into the result and finishes.
 */
package com.nortevex.driver.util.selectpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBaseActivity extends ActivityBase implements
        View.OnClickListener, SelectListView.OnSelectedItemListener {

    public static final String SELECT_ACTIVITY_INTENT_CONFIG = "select_intent_config";
    public static final String SELECT_ACTIVITY_INTENT_DATA = "select_intent_data";
    public static final String SELECT_ACTIVITY_INTENT_SELECTED_DATA = "select_intent_selected_data";

    protected TextView titleTv;
    protected TextView confirmTv;
    public SelectListView listView;

    protected ImageView backIv; // 返回

    public List<SelectItemValue> data;// 原始主数据
    protected SelectListView.OnSelectedItemListener itemListener;// 监听(与当前类的点击事件不是一个动作)

    // 页面配置数据
    public SelectActivityConfig config;

    // 底部操作布局
    protected LinearLayout operationLayout;
    protected Button btnBottomReset;
    protected Button btnBottomSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        titleTv = (TextView) findViewById(R.id.tv_title);
        confirmTv = (TextView) findViewById(R.id.tv_ope);
        listView = (SelectListView) findViewById(R.id.lv_select);
        backIv = (ImageView) findViewById(R.id.iv_back);
        operationLayout = (LinearLayout) findViewById(R.id.ll_operation);
        btnBottomReset = (Button) findViewById(R.id.btn_bottom_reset);
        btnBottomSave = (Button) findViewById(R.id.btn_bottom_save);

        // onIntent must run before initViews, because initViews reads config and data and uses
        // data to decide whether to call getListData.
        onIntent(getIntent());
        initViews();
    }

    /**
     * 通用接收数据
     *
     * @param intent
     */
    protected void onIntent(Intent intent) {
        config = (SelectActivityConfig) intent.getSerializableExtra(SELECT_ACTIVITY_INTENT_CONFIG);
        // A missing extra leaves data null, which makes initViews call getListData.
        data = (List<SelectItemValue>) intent.getSerializableExtra(SELECT_ACTIVITY_INTENT_DATA);
    }

    protected void initViews() {
        // A missing config falls back to defaults: title and button text unchanged, both operation
        // areas hidden, single select and a maximum of three.
        if (config == null) {
            config = new SelectActivityConfig();
        }
        if (!StringUtil.isEmpty(config.getTitle())) {
            titleTv.setText(config.getTitle());
        }
        if (!StringUtil.isEmpty(config.getOperateStr())) {
            confirmTv.setText(config.getOperateStr());
        }
        if (config.isOpeVisible()) {
            confirmTv.setVisibility(View.VISIBLE);
            confirmTv.setOnClickListener(this);
        } else {
            confirmTv.setVisibility(View.GONE);
        }

        if (config.isBottomOpeVisible()) {
            operationLayout.setVisibility(View.VISIBLE);
            btnBottomReset.setOnClickListener(this);
            btnBottomSave.setOnClickListener(this);
        } else {
            operationLayout.setVisibility(View.GONE);
        }

        // setSelectedMode throws on any value other than the two known modes.
        listView.setMaxSelectCount(config.getMaxSelectedCount());
        listView.setSelectedMode(config.getSelectMode());
        listView.setOnSelectedItemListener(this);

        backIv.setOnClickListener(this);

        // data is checked again rather than using else, because a subclass may fill it
        // synchronously in getListData. An asynchronous loader builds the list itself later.
        if (data == null) {
            getListData(); // 获取数据
        }
        if (data != null) {
            initListView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            onBackClicked();
            break;
        case R.id.tv_ope:
            returnData();
            break;
        case R.id.btn_bottom_reset:
            onResetClicked();
            break;
        case R.id.btn_bottom_save:
            returnData();
            break;
        default:
            break;
        }
    }

    protected void onBackClicked() {
        finish();
    }

    /**
     * 初始化ListView
     */
    public void initListView() {
        initListView(data);
    }

    /**
     * 使用指定数据初始化ListView
     *
     * @param newData
     */
    protected void initListView(List<SelectItemValue> newData) {
        // A new adapter is made on every call, and SelectListView.setAdapter recounts the items
        // already marked selected.
        SelectListViewAdapter adapter = new SelectListViewAdapter(SelectBaseActivity.this, newData);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(View itemView, int position, boolean isSelected) {
        // A selection completes the page only while the confirm button is hidden; otherwise the
        // user must press it. Deselections are always ignored here.
        if (!config.isOpeVisible() && isSelected) {
            if (itemListener == null) {
                returnData();
            } else {
                itemListener.onItemSelected(itemView, position, isSelected);
            }
        }
    }

    public void returnData() {
        if (listView != null) {
            Intent intent = new Intent();
            // Sends every currently selected item. This is null when the list has no adapter or no
            // items.
            intent.putExtra(SELECT_ACTIVITY_INTENT_SELECTED_DATA, (Serializable) listView.getSelectedItem());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 获取列表数据，由子类实现
     */
    protected void getListData() {

    }

    protected void onResetClicked() {
        // Reset returns a list holding just the first data item, with its selected flag unchanged.
        // With no data, nothing happens.
        if (data != null && data.size() > 0) {
            Intent intent = new Intent();
            List<SelectItemValue> reSelectData = new ArrayList<SelectItemValue>();
            reSelectData.add(data.get(0));
            intent.putExtra(SELECT_ACTIVITY_INTENT_SELECTED_DATA, (Serializable) reSelectData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
