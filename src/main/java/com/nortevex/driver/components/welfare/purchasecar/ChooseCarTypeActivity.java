/*
 * Lists car types to pick from on top of SelectActivity's list screen. initView hides the edit
 * action, sets the title, takes the preselected id from the car extra and the NameIdBean list from
 * extra_data, then parseJsonResult fills the base class's parallel id and name lists and calls
 * initListView.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.select.SelectActivity;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.welfare.purchasecar.bean.NameIdBean;

import java.util.List;

public class ChooseCarTypeActivity extends SelectActivity {

    @BindView(R.id.mTvTitle)
    TextView mTitleTv;

    @BindView(R.id.mTvEdit)
    TouchEffectTextView mAction;

    private List<NameIdBean> carTypeList;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mAction.setVisibility(View.GONE);
        mTitleTv.setText(R.string.choose_car_type);
        // 当前选中的车型
        currentItemCode = getIntent().getExtras().getInt("car", 0);
        carTypeList = (List<NameIdBean>) getIntent().getExtras().getSerializable("extra_data");
        parseJsonResult(carTypeList);
    }

    @OnClick(R.id.mIvBack)
    protected void back() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select;
    }

    // 解析车型列表
    private void parseJsonResult(List<NameIdBean> list) {

        // Cleared first so a repeat call adds no duplicates; ids and names go in at the same
        // index, so position i in both lists is one car type.
        itemNameList.clear();
        itemCodeList.clear();
        for (int i = 0; i < list.size(); i++) {
            NameIdBean bean = list.get(i);
            itemCodeList.add(bean.getId());
            itemNameList.add(bean.getName());
        }

        initListView();
    }
}
