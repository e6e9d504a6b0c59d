/*
 * Draws one row per BFCode with its name, and shows a check icon only on the row whose code equals
 * that of the item passed to setSelectedItem. CommonAdapter calls convert for each row, so a new
 * selection shows only after rows are converted again.
 */
package com.nortevex.driver.components.finance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calterel.android.baseutils.adapter.CommonAdapter;
import com.calterel.android.baseutils.adapter.ViewHolder;
import com.nortevex.driver.R;
import com.nortevex.driver.components.finance.data.bean.BFCode;

public class AddressPickerAdapter extends CommonAdapter<BFCode> {

    private BFCode mSelectedItem;

    public AddressPickerAdapter(Context context) {
        super(context, R.layout.item_address_picker);
    }

    @Override
    public void convert(ViewHolder holder, BFCode item) {
        holder.setText(R.id.item_text, item.getName());

        ImageView selectedIv = holder.getView(R.id.select_iv);
        // 显示勾选图标
        if (mSelectedItem != null && mSelectedItem.getCode() == item.getCode()) {
            selectedIv.setVisibility(View.VISIBLE);
        } else {
            selectedIv.setVisibility(View.GONE);
        }
    }

    /**
     * Passing null hides the icon on every row.
     */
    public void setSelectedItem(BFCode selectedItem) {
        mSelectedItem = selectedItem;
    }
}
