/*
 * Shows and edits a driver's list of work-experience entries and hands the result back to the
 * caller. The "from" extra picks the mode. In "reg" mode the list comes from the intent and
 * changes stay local, while in "driver_infos" mode the list is reloaded from the server on every
 * resume and "no experience" is sent through ExperienceControl. Adding, editing and deleting
 * happen in AddExpActivity, opened with request 10012, and its result is applied to expList. The
 * ways out shown here all go through returnExpData, which returns RESULT_OK with "list" and
 * "no_exp" and then finishes.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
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

public class ExpListActivity extends BaseActivity {

    @BindView(R.id.layout_noexp)
    RelativeLayout noExpLayout;

    ExperienceAdapter experienceAdapter;
    @BindView(R.id.list_exp)
    ListView expListView;

    /**
     * The mode string, compared against "reg" and "driver_infos" throughout; initView overwrites
     * it from the intent.
     */
    String from = "";
    /**
     * The adapter is built on this same list object, so the list is changed in place and
     * notifyDataSetChanged redraws it. In "reg" mode it is replaced by the intent's list.
     */
    ArrayList<ExperienceBean> expList = new ArrayList<>();
    ExpListBean expListBean;

    private ExperienceControl experienceControl;

    /**
     * Stops repeated taps from sending a second "no experience" request while one is pending; it
     * is cleared in onFinally.
     */
    boolean isRequestingNoExp;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");


        expListView = (ListView) findViewById(R.id.list_exp);

        experienceControl = new ExperienceControl();

        // Only "reg" mode builds the adapter here; "driver_infos" mode builds it after the first
        // server load.
        if (from.equals("reg")) {

            expList = (ArrayList<ExperienceBean>) intent.getSerializableExtra("list");

            experienceAdapter = new ExperienceAdapter(this, from, expList);
            expListView.setAdapter(experienceAdapter);

            handleViewDisplay();

        }

    }

    /**
     * 显示从业轨迹
     */
    public void handleViewDisplay() {
        // For example, 0 entries hides the list and shows the empty layout.
        if (expList.size() > 0) {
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

        // onActivityResult runs before onResume, so in this mode any local change from
        // AddExpActivity is replaced by the server list right afterwards.
        if (from.equals("driver_infos")) {
            getDriverExpList();
        } else {
            experienceAdapter.notifyDataSetChanged();
        }

    }

    //获取司机从业轨迹
    public void getDriverExpList() {
        experienceControl.getExpList(new NetListener<ExpListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<ExpListBean> resData) {
                // expList is replaced only when isOk, and a new adapter is then set on the same
                // list object.
                if (resData.isOk()) {
                    expListBean = resData.getData();
                    expList.clear();
                    expList.addAll(expListBean.getList());

                    experienceAdapter = new ExperienceAdapter(ExpListActivity.this, from, expList);
                    expListView.setAdapter(experienceAdapter);
                }
            }

            @Override
            protected void onFinally(ResponseData<ExpListBean> dataMember) {
                // Visibility follows whatever expList holds at this point, so a response that was
                // not OK leaves the previous entries shown.
                handleViewDisplay();
            }

        });

    }

    //设置无从业轨迹
    public void setDriverNoExp() {
        isRequestingNoExp = true;
        experienceControl.setNoExperience(new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> resData) {
                if (resData.isOk()) {
                    // Finishes the screen with no_exp true, which DriverOtherInfoActivity shows as
                    // no_exp.
                    returnExpData(true);//设置成功，返回
                }
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> dataMember) {
                isRequestingNoExp = false;
                // The server message is toasted whatever the outcome.
                UIUtil.showToast(dataMember.getDataMsg());
            }

        });

    }

    @OnClick(R.id.btn_addexp)
    public void addExp(View view) {
        Intent intent = new Intent(this, AddExpActivity.class);
        intent.putExtra("from", from);
        // Tells AddExpActivity how many entries already exist.
        intent.putExtra("exp_count", expList.size());
        startActivityForResult(intent, 10012);
    }

    @OnClick(R.id.label_noexp)
    public void clickNoExp(View view) {
        setNoExp();
    }

    /**
     * 设置无从业轨迹
     */
    public void setNoExp() {
        // "reg" mode returns at once without a server call; in "driver_infos" mode a tap during a
        // pending request is ignored.
        if (from.equals("reg")) {//注册
            returnExpData(true);
        } else if (from.equals("driver_infos") && !isRequestingNoExp) { //司机资料
            setDriverNoExp();
        }
    }

    /**
     * 添加轨迹、编辑轨迹、删除轨迹、关闭页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 10012) {
                // The result carries an entry in "exp" and an "operate" value of del, edit or
                // set_no_exp; any other value changes nothing except the visibility refresh below.
                ExperienceBean experienceBean = (ExperienceBean) data.getSerializableExtra("exp");
                String operate = data.getStringExtra("operate");
                if (operate.equals("del")) {
                    //删除摘要相同的从业轨迹
                    Iterator<ExperienceBean> i = expList.iterator();
                    ExperienceBean exp;
                    while (i.hasNext()) {
                        exp = i.next();
                        // Deletion matches on summary, so every entry sharing that summary is
                        // removed, not just one.
                        if (experienceBean.getSummary().equals(exp.getSummary())) {
                            i.remove();
                        }
                    }
                    experienceAdapter.notifyDataSetChanged();
                } else if (operate.equals("edit")) {
                    // A missing position defaults to -1, which makes the edit act as an add at the
                    // head.
                    addExpList(experienceBean, data.getIntExtra("position", -1));
                } else if (operate.equals("set_no_exp")) { //设置无从业轨迹
                    setNoExp();
                }
                handleViewDisplay();
            }
        }
    }

    //添加或者编辑，只可能在头部添加一条轨迹，或者替换一条轨迹
    public void addExpList(ExperienceBean experienceBean, int position) {
        LogUtil.i("编辑的position=" + position);
        // An in-range position is removed and the entry is put first. For example, [A,B,C] edited
        // at position 2 with D becomes [D,A,B].
        if (position > -1 && position < expList.size()) {
            expList.remove(position);
        }
        expList.add(0, experienceBean);
        LogUtil.i("添加后expList.size=" + expList.size());
        // The adapter is still null when nothing has been loaded yet in "driver_infos" mode.
        if (experienceAdapter == null) {
            experienceAdapter = new ExperienceAdapter(this, from, expList);
            expListView.setAdapter(experienceAdapter);
        } else {
            experienceAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        // Returns the current list with no_exp false.
        returnExpData(false);
    }

    //即使没有从业轨迹，返回时noExp也为false
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super runs first; for back the result is set and the screen finishes, and false reports
        // the key as not consumed.
        super.onKeyDown(keyCode, event);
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exp_list;
    }


    public void returnExpData(boolean noExp) {
        LogUtil.i("returnExpData");

        Intent intent = new Intent();
        // ArrayList is Serializable, so the caller reads this back with getSerializableExtra.
        intent.putExtra("list", expList);
        intent.putExtra("no_exp", noExp);
        setResult(RESULT_OK, intent);
        finish();
    }
}
