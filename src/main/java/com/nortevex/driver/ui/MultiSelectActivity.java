/*
 * Abstract base for a list screen where the driver ticks several items, each row pairing a name in
 * itemNameList with the code at the same index of itemCodeList. onCreate reads the driver id and
 * calls the subclass's getListData, which reports through sendSuccess or sendError; the handler
 * builds the list after two successful reports. Row 0 can act as an "all" switch. Other rows add
 * or remove their code in selectedItemCodeSet up to maxSelectItems, and getNewTypesTag turns the
 * result into newTypes.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class MultiSelectActivity<T> extends ActivityBase {

    public static final int MAX_SELECTION = 4;

    public TextView title;

    public ListView listView;

    // 司机ID
    public int did;

    public ArrayList<String> itemNameList = new ArrayList<String>();

    public ArrayList<T> itemCodeList = new ArrayList<T>();

    // MultiSelectItemAdapter
    MultiSelectItemAdapter adapter;

    // for network request coordination
    protected int counter = 0;

    // add already selected item codes to set:
    protected HashSet<T> selectedItemCodeSet = new HashSet<T>();

    // the default selection in list
    protected T defaultTypeCode = null;

    protected MultiSelectActivity context = null;

    // max number of selections user can make
    protected int maxSelectItems = MAX_SELECTION;

    // driver all items selected?
    protected boolean isAllSelected = false;

    // created new types string
    protected String newTypes = null;

    protected TextView tv_ok;

    /**
     * first item's "all selected" switch supported?
     */
    protected boolean isFirstItemAllSelected() {
        // Returning true makes row 0 an "all" switch in both the adapter and the click handler; a
        // subclass returning false treats row 0 as an ordinary item.
        return true;
    }

    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Branches on resultCode and resultMsg rather than on the message itself. Each report
            // with resultCode 0 counts one finished request; on the second, counter reaches 2, the
            // list is built and counter returns to 0. A non-zero code only shows resultMsg and
            // leaves counter unchanged.
            if (resultCode == 0) {
                counter++;
                if (counter == 2) {
                    initListView();
                    counter = 0;
                }
            } else {
                UIUtil.showToast(resultMsg);
            }
        }
    };

    abstract public void getListData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.multichoice_activity);

        title = (TextView) findViewById(R.id.tv_title);

        tv_ok = (TextView) findViewById(R.id.tv_OK);
        tv_ok.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.listView);

        // 获取司机ID
        did = AppUtil.getDriverId();

        getListData();
    }

    public void initListView() {

        adapter = new MultiSelectItemAdapter();

        // Clearing here means an "all" state and individual ticks never coexist when the list is
        // first shown.
        if (isAllSelected) {
            selectedItemCodeSet.clear();
        }

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                StateHolder state = (StateHolder) view.getTag();

                // Tapping row 0 drops every individual code and flips its own tick. isAllSelected
                // follows the new tick, and the refresh redraws every row from the emptied set.
                if (position == 0 && isFirstItemAllSelected()) { // 点击第一项
                    selectedItemCodeSet.clear();
                    if (toggleVisible(state.selectedImg)) {
                        isAllSelected = true;
                    } else {
                        isAllSelected = false;
                    }
                    adapter.notifyDataSetChanged();
                } else {

                    // Default items are drawn ticked and disabled, so taps on them are ignored and
                    // they cannot be unticked.
                    if (isDefaultItem(state.pos)) {
                        return; // 不可去掉不选
                    }

                    if (toggleVisible(state.selectedImg)) {

                        // The tick is shown before the limit check, so when the limit is reached
                        // it is hidden again. With maxSelectItems at 4 and four codes in the set,
                        // tapping a fifth row leaves the set at 4 and shows the toast. A default
                        // item's code counts only if it is in the set.
                        if (selectedItemCodeSet.size() >= maxSelectItems) {
                            toggleVisible(state.selectedImg);
                            UIUtil.showToast(R.string.max_service_type);
                        } else {
                            selectedItemCodeSet.add(itemCodeList.get(state.pos));
                        }

                        // Any tap that ticks an item leaves "all" mode, even one refused by the
                        // limit, and the refresh hides row 0's tick.
                        if (isAllSelected) {
                            isAllSelected = false;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        selectedItemCodeSet.remove(itemCodeList.get(state.pos));
                    }
                }
            }
        });
    }

    protected abstract boolean isDefaultItem(int pos);

    public class MultiSelectItemAdapter extends BaseAdapter {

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
        public View getView(int pos, View convertView, ViewGroup viewGroup) {

            // Rows are recycled through the holder, so each branch below sets the tick's
            // visibility and enabled state again instead of relying on the reused view.
            StateHolder state;
            if (convertView == null) {
                state = new StateHolder();
                convertView = View.inflate(MultiSelectActivity.this, R.layout.item_multiselect, null);
                state.selectedImg = (ImageView) convertView.findViewById(R.id.img_selected);
                state.name = (TextView) convertView.findViewById(R.id.tv_item_name);
                convertView.setTag(state);
            } else {
                state = (StateHolder) convertView.getTag();
            }

            state.pos = pos;
            T itemCode = itemCodeList.get(pos);
            if (pos == 0 && isFirstItemAllSelected()) {
                if (isAllSelected) {
                    state.selectedImg.setVisibility(View.VISIBLE);
                    state.selectedImg.setEnabled(true);
                } else {
                    state.selectedImg.setVisibility(View.GONE);
                    state.selectedImg.setEnabled(true);
                }
            } else {
                if (selectedItemCodeSet.contains(itemCode)) {
                    state.selectedImg.setVisibility(View.VISIBLE);
                } else {
                    state.selectedImg.setVisibility(View.GONE);
                    state.selectedImg.setEnabled(true);
                }

                if (isDefaultItem(pos)) { // 默认选择
                    state.selectedImg.setEnabled(false);
                    state.selectedImg.setVisibility(View.VISIBLE);
                } else {
                    state.selectedImg.setEnabled(true);
                }
            }

            state.name.setText(itemNameList.get(pos));
            return convertView;
        }
    }

    /**
     * Builds newTypes from the current state and always returns true. With "all" on it is "ALL".
     * With codes ticked, defaultTypeCode is first added to the set, so {A, B} with default D
     * becomes {A, B, D} before AppUtil.array2String. With nothing ticked it is the default code's
     * toString.
     */
    protected boolean getNewTypesTag() {
        if (!isAllSelected) { // 非全部选中状态
            if (selectedItemCodeSet != null && selectedItemCodeSet.size() > 0) { // 选中其它

                if (!selectedItemCodeSet.contains(defaultTypeCode)) { // 必须选中默认项
                    selectedItemCodeSet.add(defaultTypeCode);
                }

                newTypes = AppUtil.array2String(selectedItemCodeSet);
            } else {
                // 设置成司机默认
                newTypes = defaultTypeCode.toString();
            }
        } else {
            newTypes = "ALL"; // 全选
        }

        return true;
    }

    class StateHolder {
        public ImageView selectedImg;
        public TextView name;
        public int pos;
    }

    /**
     * Shows a GONE or INVISIBLE view and returns true, or hides a visible one as GONE and returns
     * false, so the caller learns the new tick state.
     */
    final boolean toggleVisible(View view) {
        boolean visible = false;
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            visible = true;
        } else {
            view.setVisibility(View.GONE);
        }
        return visible;
    }

    /**
     * Posting through the handler, created with the activity on the main thread, lets the list be
     * built on the main thread.
     */
    protected void sendError() {
        handler.sendEmptyMessage(-1);
    }

    protected void sendSuccess() {
        handler.sendEmptyMessage(0);
    }

}
