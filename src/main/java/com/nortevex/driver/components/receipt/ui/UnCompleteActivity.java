/*
 * Shows the uncompleted receipt items handed over in the launching intent under the key "session",
 * one row per item through UnCompleteItemAdapter. Tapping a row opens ReceiptProgressActivity for
 * that item's receipt id, and the back button calls onBackPressed. If the intent carries no
 * session, the activity finishes without filling the list.
 */
package com.nortevex.driver.components.receipt.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.components.receipt.bean.UnCompleteSession;

public class UnCompleteActivity extends BaseActivity {

    /**
     * Request code passed when launching ReceiptProgressActivity, so a result from that screen can
     * be told apart from other launches.
     */
    private static final int REQUEST_CODE_RECEIPT_PROGRESS = 0x1001;

    @BindView(R.id.list_uncomplete)
    ListView listView;

    /**
     * Built during field initialisation with this activity as both owner and context; it reads
     * resources only in convert, which runs once rows are drawn.
     */
    CommonAdapter<UnCompleteSession.UnCompleteItem> adapter = new UnCompleteItemAdapter(
            this, this, R.layout.item_session_uncomplete);

    @Override
    public void initView(Bundle savedInstanceState) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes the adapter's current items, so the clicked row's own
                // receipt id is sent.
                ReceiptProgressActivity.startActivity(UnCompleteActivity.this,
                        ((UnCompleteSession.UnCompleteItem) adapter.getItem(position)).getReceiptId(),
                        REQUEST_CODE_RECEIPT_PROGRESS);
            }
        });
        UnCompleteSession session = (UnCompleteSession) getIntent().getSerializableExtra(
                "session");
        // With no session there is nothing to show; finish() does not stop this method, so the
        // return is needed to skip refreshData.
        if (session == null) {
            finish();
            return;
        }
        adapter.refreshData(session.getList());
    }

    @OnClick(R.id.btn_go_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uncomplete;
    }
}
