/*
 * Opens the business detail screen for a tapped row of the pending-withdrawal detail list. It
 * marks the launch with the "extra_undrawable_business_detail" flag and passes the row's business
 * id as "extra_other_id".
 */
package com.nortevex.driver.adapter;

import android.content.Intent;
import android.view.View;

import com.nortevex.driver.components.income.bean.UndrawableDetailBean.UndrawableDetailItemBean;
import com.nortevex.driver.components.income.ui.BusinessDetailActivity;

class UndrawableMoneyDetailClickListener implements View.OnClickListener {
    private UndrawableMoneyDetailRecyclerAdapter adapter;
    private UndrawableDetailItemBean itemBean;

    UndrawableMoneyDetailClickListener(UndrawableMoneyDetailRecyclerAdapter adapter, UndrawableDetailItemBean itemBean) {
        this.adapter = adapter;
        this.itemBean = itemBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), BusinessDetailActivity.class);
        intent.putExtra("extra_undrawable_business_detail", "1");
        intent.putExtra("extra_other_id", itemBean.getBusinessId());
        // Source types 100 and 200 each get a fixed title. For any other source type no
        // "extra_title" extra is put on the intent.
        if (itemBean.getSourceType() == 100) {
            intent.putExtra("extra_title", "签约任务收入");
        } else if (itemBean.getSourceType() == 200) {
            intent.putExtra("extra_title", "业务流水未结算");
        }
        v.getContext().startActivity(intent);
    }
}
