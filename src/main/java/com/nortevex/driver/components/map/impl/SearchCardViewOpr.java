/*
 * Shows one searched location on a map card. bindData writes the item's name and address, shows
 * the go-to button and stores the item on it as a tag; showCardView and simpleCardView only show
 * or hide the whole result block.
 */
package com.nortevex.driver.components.map.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.map.base.BaseCardViewOper;
import com.nortevex.driver.components.map.inter.IMarkerViewOper;
import com.nortevex.driver.datacenter.session.LocalPoiItem;

public class SearchCardViewOpr extends BaseCardViewOper implements IMarkerViewOper<LocalPoiItem> {
    private View poiRoot;
    private TextView selectPoiTitle;
    private TextView selectPoiDesc;
    private TextView gotoBtn;

    public SearchCardViewOpr(Context context, ViewGroup cardViewContainer) {
        super(context, R.layout.layout_map_search_location_result_card_pager, cardViewContainer);
        poiRoot = this.getView(R.id.ll_poiroot);
        selectPoiTitle = this.getView(R.id.tv_selectpoititle);
        selectPoiDesc = this.getView(R.id.tv_selectpoidesc);
        // Only the go-to button is fetched with this as a second argument, in the same way the
        // dispatch card marks its clickable views.
        gotoBtn = this.getView(R.id.btn_goto, this);
    }

    @Override
    public void showCardView() {
        poiRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void simpleCardView() {
        // The one-line mode here hides the whole result block rather than shrinking it.
        poiRoot.setVisibility(View.GONE);
    }

    /**
     * 为详情中的数据绑定值
     * 
     * @param target
     */
    @Override
    public void bindData(LocalPoiItem target) {
        selectPoiTitle.setText(target.getName());
        selectPoiDesc.setText(target.getAddress());
        gotoBtn.setVisibility(View.VISIBLE);
        // The selected item travels on the button's tag, so a click handler can read it from the
        // view alone.
        gotoBtn.setTag(target);
    }

}
