/*
 * Opens a detail screen when a row of the brief list is tapped, and picks the screen by the item's
 * source id. The adapter creates one listener on each bind and captures that row's item, so the
 * extras always describe the item last bound to the view.
 */
package com.nortevex.driver.adapter;

import android.content.Intent;
import android.view.View;

import com.nortevex.driver.components.income.bean.UndrawableBriefBean.UndrawableBriefItemBean;
import com.nortevex.driver.components.income.ui.UndrawableMoneyDetailActivity;
import com.nortevex.driver.components.income.ui.BusinessDetailActivity;

class UndrawableMoneyBriefClickListener implements View.OnClickListener {
    private UndrawableMoneyBriefRecyclerAdapter adapter;
    private UndrawableBriefItemBean itemBean;

    UndrawableMoneyBriefClickListener(UndrawableMoneyBriefRecyclerAdapter adapter, UndrawableBriefItemBean itemBean) {
        this.adapter = adapter;
        this.itemBean = itemBean;
    }

    @Override
    public void onClick(View v) {
        // A source id above zero, say 12, opens the business detail screen with source and
        // business ids, source type, creation time, amount and title. Zero or a negative id opens
        // the withdrawal-amount detail screen with only the type name, amount and code type.
        if (itemBean.getSourceId() > 0) {
            Intent intent = new Intent(v.getContext(), BusinessDetailActivity.class);
            intent.putExtra("extra_source_id", itemBean.getSourceId());
            intent.putExtra("extra_business_id", itemBean.getBusinessId());
            intent.putExtra("extra_source_type", itemBean.getSourceType());
            intent.putExtra("extra_time_str", itemBean.getCreatedAt());
            intent.putExtra("extra_money", itemBean.getMoneyDisplay());
            intent.putExtra("extra_title", itemBean.getTypeName());
            v.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(v.getContext(), UndrawableMoneyDetailActivity.class);
            intent.putExtra("extra_reson", itemBean.getTypeName());
            intent.putExtra("extra_money", itemBean.getMoneyDisplay());
            intent.putExtra("extra_code", itemBean.getCodeType());
            v.getContext().startActivity(intent);
        }
    }
}
