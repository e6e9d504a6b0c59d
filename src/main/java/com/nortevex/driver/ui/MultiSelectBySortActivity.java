/*
 * Base screen for picking several codes from a list, with the chosen items grouped above the
 * unchosen ones, and for sending the choice to the server. A subclass starts two loads in
 * getListData; each success posts to the handler, and the second one triggers initListView.
 * initListView sorts the lists, attaches the adapter and header, and wires row clicks into
 * selectedItemCodeSet. The adapter reads the parallel itemCodeList and itemNameList by the same
 * index, plus selectItems, which marks where the chosen group ends and where the spacer row sits.
 * getNewTypesTag then turns the set into the tag string to upload.
 */
package com.nortevex.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 多选列表(按 选中、未选取排序)，以及提交到服务器页面
 *
 */
public abstract class MultiSelectBySortActivity<T> extends ActivityBase {

    public ArrayList<String> itemNameList = new ArrayList<String>();
    /**
     * Display name of the default item; itemDefault holds its code.
     */
    public String itemDefaultName = null;  //默认选中和不可设置编辑的项名
    public ArrayList<String> itemSelectedNameList = new ArrayList<String>();
    public ArrayList<String> itemUnselectedNameList = new ArrayList<String>();

    public ArrayList<T> itemCodeList = new ArrayList<T>();
    public ArrayList<T> itemSelectedList = new ArrayList<T>();
    public ArrayList<T> itemUnselectedList = new ArrayList<T>();

    public T itemDefault; //默认的item的code
    public ListView listView;
    public TextView title;
    protected int counter = 0;
    /**
     * Codes the user has ticked; initListView clears it when isAllSelected is set, and clicks add
     * or remove codes by the row's adapter index.
     */
    protected HashSet<T> selectedItemCodeSet = new HashSet<T>();
    protected T defaultTypeCode = null;
    /**
     * Stored in onCreate so that anonymous listeners in subclasses can pass the activity.
     */
    protected MultiSelectBySortActivity context = null;
    protected int maxSelectItems = MAX_SELECTION;
    public int did;
    /**
     * Number of rows in the chosen group, which is also the adapter index of the spacer row that
     * follows it.
     */
    protected int selectItems = 0; // 已选择项数
    protected boolean isAllSelected = false; // 是否全选
    protected String newTypes = null;
    protected TextView tv_ok;
    public final static int MAX_SELECTION = 4;  // 最多可选择的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_msg_push_select);
        title = (TextView) this.findViewById(R.id.tv_center_title);
        tv_ok = (TextView) this.findViewById(R.id.tv_right_edit);
        tv_ok.setVisibility(View.VISIBLE);
        listView = (ListView) this.findViewById(R.id.lv_push_select);
        did = AppUtil.getDriverId();
        // Called last, because subclass loads may post results that use the views found above.
        getListData();
    }

    /**
     * 获得数据
     */
    public abstract void getListData();

    /**
     * 添加HeadView
     */
    public abstract void addHeader();

    protected void sortData() {

    }

    // 是否为默认项（不可编辑），由子类实现
    protected abstract boolean isDefaultItem(int position);

    class StateHolder {
        public ImageView selectedImg;
        public TextView name;
        public View divider;
        public int pos;
        public LinearLayout noDataLayout;
        public RelativeLayout itemLayout;
    }

    /**
     * Runs from the handler once both loads have reported success, so the lists and the selection
     * set are already filled when sortData runs.
     */
    public void initListView() {

        sortData();
        adapter = new MultiSelectItemAdapter();
        if (isAllSelected) {
            selectedItemCodeSet.clear();
        }

        // The header is added before setAdapter, since ListView positions then count it as
        // position 0.
        addHeader();

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long pid) {
                StateHolder holder = (StateHolder) view.getTag();
                // Position 0 is the header, which a subclass may add only when selectItems > 0.
                if (position == 0 && selectItems > 0) {
                    return;
                }
                // List positions are one ahead of adapter indexes because of the header, so the
                // spacer at adapter index selectItems is clicked at selectItems + 1. For example,
                // a default plus two chosen items gives selectItems 3, and the spacer is at
                // position 4.
                if (position == selectItems + 1) {
                    return;
                    // 同时处理选中和未选中
                } else if (!isDefaultItem(holder.pos)) {
                    // toggleVisible returns true only when the tick has just been shown, which
                    // means a select rather than a deselect.
                    if (toggleVisible(holder.selectedImg)) {
                        // 超过最大可选择的数量
                        if (selectedItemCodeSet.size() >= maxSelectItems) {
                            toggleVisible(holder.selectedImg);
                            UIUtil.showToast(R.string.max_selection_six);
                        } else {
                            selectedItemCodeSet.add(itemCodeList.get(holder.pos));

                        }
                        // Any manual tick ends the "all" state, and the adapter is refreshed so
                        // the first row's all-selected mark is redrawn.
                        if (isAllSelected) {
                            isAllSelected = false;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        selectedItemCodeSet.remove(itemCodeList.get(holder.pos));
                    }
                }
            }
        });
    }

    /**
     * Builds newTypes from the selection and always returns true. When nothing is ticked, the
     * result is just the default code, so defaultTypeCode must already be loaded. Otherwise the
     * default is added to the set before it is joined.
     */
    protected boolean getNewTypesTag() {
        if (!isAllSelected) {
            if (selectedItemCodeSet == null || selectedItemCodeSet.size() <= 0) {
                newTypes = defaultTypeCode.toString();
            } else {
                if (!selectedItemCodeSet.contains(defaultTypeCode)) {
                    selectedItemCodeSet.add(defaultTypeCode);
                }
                newTypes = AppUtil.array2String(selectedItemCodeSet);
            }
        } else {
            // An "all" selection is sent as the literal ALL instead of a list of codes.
            newTypes = "ALL";
        }

        return true;
    }

    protected void sendError() {
        handler.sendEmptyMessage(-1);
    }

    protected void sendSuccess() {
        handler.sendEmptyMessage(0);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what value is not read. The outcome comes from the resultCode field as
            // it stands when the message is handled, and any non-zero value shows resultMsg.
            if (resultCode == 0) {
                counter++;
                // Two successes are needed, one for each request started in getListData. Resetting
                // the counter lets a later pair of loads rebuild the list again.
                if (counter == 2) {
                    initListView();
                    counter = 0;
                }
            } else {
                UIUtil.showToast(resultMsg);
            }
        }
    };

    MultiSelectItemAdapter adapter;

    /**
     * Flips between VISIBLE and GONE, treating INVISIBLE like GONE, and reports whether the view
     * is now visible.
     */
    final boolean toggleVisible(View v) {
        boolean isVisible = false;
        if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE) {
            v.setVisibility(View.VISIBLE);
            isVisible = true;
        } else {
            v.setVisibility(View.GONE);
        }

        return isVisible;
    }

    public class MultiSelectItemAdapter extends BaseAdapter {

        public MultiSelectItemAdapter() {
        }

        @Override
        public int getCount() {
            return itemCodeList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemCodeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View v;
            StateHolder holder;


            // General ListView optimization code.
            if (convertView == null) {
                holder = new StateHolder();

                v = View.inflate(MultiSelectBySortActivity.this, R.layout.list_item_msg_push_single_choice, null);
                holder.selectedImg = (ImageView) v.findViewById(R.id.iv_msg_push_type);
                holder.name = (TextView) v.findViewById(R.id.tv_msg_push_type);
                holder.divider = v.findViewById(R.id.v_divider_big);
                holder.noDataLayout = (LinearLayout) v.findViewById(R.id.ll_no_data_tips);
                holder.itemLayout = (RelativeLayout) v.findViewById(R.id.rl_push_type_list_item);

                v.setTag(holder);
            } else {
                v = convertView;
                holder = (StateHolder) v.getTag();
            }

            // The adapter index is saved on the holder because click handling reads it from the
            // row's tag.
            holder.pos = pos;
            T code = itemCodeList.get(pos);
            //处理全选状态
            if ((pos == 0 && isFirstItemAllSelected())) {
                if (isAllSelected) {
                    holder.selectedImg.setVisibility(View.VISIBLE);

                    holder.selectedImg.setEnabled(true);
                } else {
                    holder.selectedImg.setVisibility(View.GONE);

                    holder.selectedImg.setEnabled(true);
                }
                // 正常逻辑
            } else {
                if (selectedItemCodeSet.contains(code)) {
                    holder.selectedImg.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImg.setVisibility(View.GONE);
                    holder.selectedImg.setEnabled(true);
                }
                // 处理默认项
                if (isDefaultItem(pos)) {
                    holder.selectedImg.setEnabled(false);
                    holder.selectedImg.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedImg.setEnabled(true);
                }
            }
            holder.name.setText(itemNameList.get(pos));
            // Hides the divider under the last row of the chosen group, just above the spacer.
            if (pos == selectItems - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // The row at index selectItems is the spacer, so it shows the no-data layout in place
            // of the item row.
            if (pos == selectItems) {
                holder.noDataLayout.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
            } else {
                holder.noDataLayout.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
            }
            return v;
        }
    }

    protected boolean isFirstItemAllSelected() {
        return true;
    }

    /**
     * 根据返回结果更新tag
     */
    protected void setTagsFromInfo(ResponseData response) {
        resultCode = response.getDataCode();
        resultMsg = response.getDataMsg();
        if (resultCode == 0) {
            DriverInfoControl driver = new DriverInfoControl();
            driver.getTagAliasTypesAndSet(null);
        } else {
            sendError();
        }
    }

}
