/*
 * Base screen for picking one item from a list. Subclasses fill itemNameList and itemCodeList in
 * getListData, which onCreate calls once after the views and driver id are set, and then call
 * initListView. Tapping a row returns that row's name and code to the caller through
 * setResultMessage. The two lists are parallel: index i of one matches index i of the other.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.adapter.SelectItemAdapter;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;

public class SelectActivity extends ActivityBase {

    public TextView title;

    public ListView listView;

    public ArrayList<String> itemNameList;

    public ArrayList<Integer> itemCodeList;

    public int did;

    public int currentItemCode;

    public Handler updateListViewHandler;

    /**
     * The lists and handler are created in the constructor, so they already exist when onCreate
     * calls getListData.
     */
    public SelectActivity() {
        itemNameList = new ArrayList<String>();
        itemCodeList = new ArrayList<Integer>();

        updateListViewHandler = new UpdateListViewHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        title = (TextView) findViewById(R.id.act_select_base_title);
        listView = (ListView) findViewById(R.id.act_select_base_list_view);

        did = AppUtil.getDriverId();

        getListData();
    }

    /**
     * Hook for subclasses; the base page loads nothing.
     */
    public void getListData() {
    }

    /**
     * Returns the pick to the caller under the extras "name" and "code" with RESULT_OK, then
     * closes the page.
     */
    public void setResultMessage(String name, int result) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("code", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each call builds a new adapter from the current lists and currentItemCode, replacing any
     * earlier adapter.
     */
    public void initListView() {
        SelectItemAdapter adapter = new SelectItemAdapter(this, itemCodeList, itemNameList,
                currentItemCode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectItemClickListener(this));
    }

}
