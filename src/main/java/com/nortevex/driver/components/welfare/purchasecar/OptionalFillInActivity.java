/*
 * Lets the user pick several optional equipment items and returns the picks. initView labels each
 * OptionalEquipmentsBean with a formatted name and price and keeps its id in a NameIdBean. Each
 * row tap toggles the bean's selected flag and adds it to or removes it from selectedList. The
 * action button strips a trailing parenthesised part from each chosen name, then returns
 * selectedList under "data" with RESULT_OK.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.welfare.purchasecar.bean.NameIdBean;
import com.nortevex.driver.components.welfare.purchasecar.bean.OptionalEquipmentsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可选填装备Activity
 * <p>
 */
public class OptionalFillInActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView       mTitleTv;
    @BindView(R.id.action_tv)
    TouchEffectTextView mAction;
    @BindView(R.id.list_view)
    ListView           mListView;
    OptionalsAdapter mAdapter;
    private List<NameIdBean> list = new ArrayList<>();
    List<NameIdBean> selectedList = new ArrayList<>();
    /**
     * When true, row 0 is an exclusive choice: tapping it resets selectedList to hold only that
     * row.
     */
    boolean hasAll = false;

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NameIdBean equp = (NameIdBean) mAdapter.getItem(position);

            if (hasAll && position == 0) {
                mAdapter.clearSelectView(true);
                mAdapter.notifyDataSetChanged();

                selectedList.clear();
                selectedList.add(equp);
            } else {
                mAdapter.clearSelectView(false);
                if (equp.isSelected()) {
                    equp.setSelected(false);
                } else {
                    equp.setSelected(true);
                }

                mAdapter.notifyDataSetChanged();

                if (equp.isSelected()) {
                    selectedList.add(equp);
                } else {
                    // Removal matches by id and stops at the first hit; the break also keeps the
                    // loop from reading past the shortened list. Example: selectedList holds ids 3
                    // and 7 and the row with id 7 is unticked, so index 1 is removed and the loop
                    // ends.
                    int length = selectedList.size();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            if (selectedList.get(i).getId()
                                    == equp.getId()) {
                                selectedList.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optional_fill_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAction.setText(R.string.ok);
        mTitleTv.setText(R.string.optional);

        mAdapter = new OptionalsAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        List<OptionalEquipmentsBean> datas = (List<OptionalEquipmentsBean>)
                getIntent().getSerializableExtra("extra_data");
        String moneyFormat = getString(R.string.format_car_optional_name);
        // A null or empty extra leaves the list blank but, unlike the deposit picker, keeps the
        // screen open; confirming then returns an empty list.
        if (datas != null && datas.size() > 0) {
            for (OptionalEquipmentsBean equipbean : datas) {
                // Each label is the format resource filled with the item's name and price; the id
                // is kept unchanged so picks can be matched back to the source items.
                NameIdBean equp = new NameIdBean(String.format(moneyFormat, equipbean.getName(),
                        equipbean.getPrice()), equipbean.getId());
                list.add(equp);
            }

            mAdapter.refreshData(list);
        }
    }

    @OnClick(R.id.back)
    protected void back() {
        onBackPressed();
    }

    @OnClick(R.id.action_tv)
    protected void action() {
        Intent intent = new Intent();
        for (NameIdBean equp : selectedList) {
            String price = equp.getName();
            // The pattern removes one trailing group in parentheses that holds no parentheses
            // itself, e.g. "Mat(80)" becomes "Mat"; a name without such a trailing group is left
            // as is.
            price = price.replaceAll("\\([^()]*\\)$", "");
            // setName changes the bean itself, which is the same object held in list and shown by
            // the adapter.
            equp.setName(price);
        }

        // selectedList is an ArrayList, which is Serializable, so the cast holds.
        intent.putExtra("data", (Serializable) selectedList);
        setResult(RESULT_OK, intent);
        // Leaving by back instead sets no result, so the caller gets RESULT_CANCELED.
        finish();
    }
}
