/*
 * Shows a list of work-experience entries, lets the user change it, and hands the result back to
 * the caller. The "from" extra picks the mode: "reg" takes the list from the intent, while
 * "driver_infos" loads it from the network in onResume and sends a "no experience" choice to the
 * server. The add/edit screen is started for result, and its reply deletes, replaces or prepends
 * entries in expList, which the adapter shares. handleViewDisplay then switches between the list
 * and the empty layout. Every exit goes through returnExpData, which sets the list as the result
 * and finishes.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.adapter.ExperienceAdapter;
import com.nortevex.driver.components.personalcenter.api.ExperienceControl;
import com.nortevex.driver.components.personalcenter.bean.ExpListBean;
import com.nortevex.driver.components.personalcenter.bean.ExperienceBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 从事过物流工作经历界面列表activity
 */
public class ExpListActivity extends BaseActivity {

    @Bind(R.id.noexp_layout)
    RelativeLayout noExpLayout;

    @Bind(R.id.exp_listview)
    ListView expListView;

    String from = "";

    /**
     * The adapter holds this same list object, so in-place edits here appear after
     * notifyDataSetChanged without building a new adapter.
     */
    ArrayList<ExperienceBean> expList = new ArrayList<ExperienceBean>();

    ExperienceAdapter experienceAdapter;

    ExpListBean expListBean;

    private ExperienceControl experienceControl;

    /**
     * Set while a no-experience request is outstanding so that setNoExp does not send a second
     * one; that request's onFinally clears it.
     */
    boolean isRequestingNoExp;

    @Override
    protected int getLayoutId() {
        return R.layout.dr_activity_exp_list;
    }

    @Override
    public void initView(Bundle state) {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        expListView = (ListView) findViewById(R.id.exp_listview);

        experienceControl = new ExperienceControl();

        // Only the "reg" flow gets its list from the intent. Other flows start with an empty
        // adapter, and the "driver_infos" flow replaces it in onResume from the network response.
        if (from.equals("reg")) {
            expList = (ArrayList<ExperienceBean>) intent.getSerializableExtra("list");
            experienceAdapter = new ExperienceAdapter(this, from, expList);
            expListView.setAdapter(experienceAdapter);


            handleViewDisplay();
        } else {
            experienceAdapter = new ExperienceAdapter(this, from, expList);
            expListView.setAdapter(experienceAdapter);
        }
    }


    /**
     * 处理界面View展露
     */
    public void handleViewDisplay() {
        if (expList.size() > 0) {//有数据时显示列表，否则显示没有工作经历的页面
            noExpLayout.setVisibility(View.GONE);
            expListView.setVisibility(View.VISIBLE);
        } else {
            expListView.setVisibility(View.GONE);
            noExpLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from AddExpActivity, so in this mode the
        // list is reloaded from the server after each edit.
        if (from.equals("driver_infos")) {//请求网络工作经历数据
            getDriverExpList();
        } else {
            experienceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取司机工作经历数据
     * <p/>
     * 司机详情页
     */
    public void getDriverExpList() {
        experienceControl.getExpList(new NetListener<ExpListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<ExpListBean> responseData) {
                if (responseData.isOk()) {
                    expListBean = responseData.getData();
                    // The same list object is cleared and refilled instead of reassigned, so
                    // returnExpData and later edits keep working on the list the new adapter
                    // holds.
                    expList.clear();
                    expList.addAll(expListBean.getList());
                    experienceAdapter = new ExperienceAdapter(ExpListActivity.this, from, expList);
                    expListView.setAdapter(experienceAdapter);
                }
            }

            @Override
            protected void onFinally(ResponseData<ExpListBean> responseData) {
                // The list/empty toggle is done in onFinally rather than inside the isOk branch,
                // so it does not depend on the data having changed.
                handleViewDisplay();
            }
        });
    }

    /**
     * 设置司机没有工作经历
     */
    public void setDriverNoExp() {
        isRequestingNoExp = true;

        experienceControl.setNoExperience(new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                if (responseData.isOk()) {

                    // On success the activity returns at once, with no_exp set to true and the
                    // current list.
                    returnExpData(true);
                }
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> responseData) {
                isRequestingNoExp = false;
                UIUtil.showToast(responseData.getDataMsg());
            }

        });
    }

    /**
     * 添加经历事件处理
     *
     * @param view
     */
    @OnClick(R.id.ib_add)
    public void addExp(View view) {
        Intent intent = new Intent(this, AddExpActivity.class);
        intent.putExtra("from", from);
        // Tells the add screen how many entries already exist; 10012 is the request code that
        // onActivityResult checks for.
        intent.putExtra("exp_count", expList.size());
        startActivityForResult(intent, 10012);
    }

    /**
     * 没有工作经历点击事件
     *
     * @param view
     */
    @OnClick(R.id.btn_noexp)
    public void clickNoExp(View view) {
        setNoExp();
    }

    /**
     * 没有工作经历逻辑处理
     */
    public void setNoExp() {
        // In "reg" mode the choice is only returned to the caller, with no network call. In
        // "driver_infos" mode it goes to the server first, and any other mode ignores it.
        if (from.equals("reg")) {
            returnExpData(true);
        } else if (from.equals("driver_infos")) {
            if (!isRequestingNoExp) {
                setDriverNoExp();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10012) {
            ExperienceBean expBean = (ExperienceBean) data.getSerializableExtra("exp");
            String operate = data.getStringExtra("operate");

            // Removal matches on summary text, not on identity, so every entry whose summary
            // equals the deleted one's is removed.
            if (operate.equals("del")) {//删除操作
                for (Iterator<ExperienceBean> iterator = expList.iterator(); iterator.hasNext(); ) {
                    ExperienceBean bean = iterator.next();
                    if (expBean.getSummary().equals(bean.getSummary())) {
                        iterator.remove();
                    }
                }

                experienceAdapter.notifyDataSetChanged();

            } else if (operate.equals("edit")) {
                // A missing position defaults to -1, which addExpList treats as a new entry.
                int position = data.getIntExtra("position", -1);
                addExpList(expBean, position);

            } else if (operate.equals("set_no_exp")) {
                // The child screen can also ask for no experience, which follows the same mode
                // rules as the button.
                setNoExp();
            }

            handleViewDisplay();
        }

    }

    /**
     * 替换指定位置的经历并把它放到列表最前面
     *
     * @param expBean  编辑后的经历
     * @param position 原位置，-1表示新增
     */
    public void addExpList(ExperienceBean expBean, int position) {

        LogUtil.i("编辑的position=" + position);

        // Example with three entries: position 1 removes index 1 and then inserts the edited entry
        // at 0, so the list still has three; position -1 or 3 removes nothing and the list grows
        // to four.
        if (position > -1 && position < expList.size()) {
            expList.remove(position);
        }
        expList.add(0, expBean);//插到列表最前面

        LogUtil.i("添加后expList.size=" + expList.size());

        experienceAdapter.notifyDataSetChanged();

    }


    @OnClick(R.id.header_back)
    public void back(View view) {
        returnExpData(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // The back key and the header back button both return the list with no_exp false, so the
        // caller gets RESULT_OK with the current data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnExpData(false);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        experienceControl.cancelAllTasks();
    }

    /**
     * 返回工作经历数据并关闭界面
     *
     * @param isHasNoExp 是否已填写没有工作经历
     */
    public void returnExpData(boolean isHasNoExp) {
        LogUtil.i("returnExpData");
        Intent mIntent = new Intent();
        // The ArrayList is put as a Serializable extra under "list", the same key the "reg" mode
        // reads from its incoming intent.
        mIntent.putExtra("list", expList);
        mIntent.putExtra("no_exp", isHasNoExp);//是否已填写没有工作经历
        setResult(RESULT_OK, mIntent);
        finish();

    }

}
