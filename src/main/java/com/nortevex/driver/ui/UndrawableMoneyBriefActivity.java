/*
 * Fetches one list of undrawable-money brief items and sets a display type on some of them, which
 * the adapter uses for separators, before handing the list over. Pull-to-refresh drawing and auto
 * load-more are both switched off, so the single request made in onCreate is the only load.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.income.adapter.UndrawableMoneyBriefRecyclerAdapter;
import com.nortevex.driver.components.income.bean.UndrawableBriefBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.List;

public class UndrawableMoneyBriefActivity extends ActivityBase {

    @ViewInject(R.id.recyclerLayout)
    private YnRefreshLinearLayout recyclerLayout;

    UndrawableMoneyBriefRecyclerAdapter adapter;
    private FinanceControl control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undrawable_money_brief);
        ViewUtils.inject(UndrawableMoneyBriefActivity.this);
        control = new FinanceControl();
        adapter = new UndrawableMoneyBriefRecyclerAdapter(UndrawableMoneyBriefActivity.this, recyclerLayout);
        recyclerLayout.setCanDrawRefresh(false);

        adapter.setCanAutoLoadMore(false);
        getUndrawableData();
    }

    private void getUndrawableData() {
        control.getUndrawableBriefInfo(new NetListener<UndrawableBriefBean>(UndrawableMoneyBriefActivity.this) {

            @Override
            protected void onControlResponseOk(ResponseData<UndrawableBriefBean> response) {
                UndrawableBriefBean bean = response.getData();
                List<UndrawableBriefBean.UndrawableBriefItemBean> list = bean.getList();

                // A null or empty list skips the tagging and goes to the adapter as it is. Item 0
                // is set to 0 first, so the later branches can overwrite it.
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    // 设置第一个item的分隔线类型
                    list.get(0).setItemDisplayType(0);

                    // 如果最后一项的codeType为300，则设置分隔线类型
                    if (list.get(size - 1).getCodeType() == 300) {
                        list.get(size - 1).setItemDisplayType(4);

                        if (size == 2) {
                            list.get(0).setItemDisplayType(3);
                        } else if (size > 2) {
                            // 设置结束分组分隔线
                            list.get(size - 2).setItemDisplayType(1);
                        }
                    } else {
                        // Without a closing codeType-300 item, one item gets 3. Otherwise the last
                        // item gets 1, e.g. 4 items: item 0 → 0, item 3 → 1.
                        if (size == 1) {
                            list.get(0).setItemDisplayType(3);
                        } else {
                            list.get(size - 1).setItemDisplayType(1);
                        }
                    }
                }

                adapter.setData(list);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.iv_title_back)
    private void onBackClicked(View v) {
        finish();
    }

}
