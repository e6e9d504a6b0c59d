/*
 * Shows the optional deposits passed under "extra_data" as a single-choice list and returns the
 * tapped row's position to the caller. initView turns each OptionalDeposit into a NameIdBean of
 * its comment and id and hands them to OptionalsAdapter. A tap sets RESULT_OK with a "position"
 * extra and closes the screen.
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
import com.nortevex.driver.components.welfare.purchasecar.bean.OptionalDeposit;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选押金选择
 * <p>
 */
public class OptionalDepositActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    protected TextView      mTitleTv;
    @BindView(R.id.action_tv)
    protected TouchEffectTextView mAction;
    @BindView(R.id.list_view)
    protected ListView  mListView;
    private OptionalsAdapter        mAdapter;

    /**
     * position is the row index; list is filled in extra_data order, one bean per deposit.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private List<NameIdBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optional_fill_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleTv.setText(R.string.optional_deposit);
        // The action button is hidden because a single tap already picks and returns.
        mAction.setVisibility(View.GONE);

        mAdapter = new OptionalsAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // The cast is unchecked: elements must be OptionalDeposit, or getComment below fails with
        // a ClassCastException.
        List<OptionalDeposit> datas = (List<OptionalDeposit>) getIntent().getSerializableExtra
                ("extra_data");

        // Without the extra the screen closes without calling setResult, so the caller receives
        // RESULT_CANCELED and no data.
        if (datas == null) {
            finish();
            return;
        }

        // An empty list is not an error; the adapter is never filled and the screen stays open
        // with no rows.
        if (datas.size() > 0) {
            int length = datas.size();
            for (int i = 0; i < length; i++) {
                NameIdBean equipbean = new NameIdBean(
                        datas.get(i).getComment(), datas
                        .get(i).getId());
                list.add(equipbean);
            }
            mAdapter.refreshData(list);
        }
    }

    @OnClick(R.id.back)
    protected void back() {
        onBackPressed();
    }
}
