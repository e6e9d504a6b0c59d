/*
 * Shows the bid details of one task. The task comes from the launching intent, and its id is used
 * for a single request whose response fills a count header and a list adapter. Leaving through the
 * back icon or the back key clears TaskAndBidDetailActivity.shouldRefresh, and pending requests
 * are cancelled on destroy.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.BidPriceAdapter;
import com.nortevex.driver.components.task.bean.BidPriceListBean;
import com.nortevex.driver.components.task.bean.TaskDetailBean;
import com.nortevex.driver.components.task.api.MyBidControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

/**
 * 竞价明细列表
 */
public class BidPriceListActivity extends ActivityBase {

    @ViewInject(R.id.tv_bid_count)
    private TextView     bidCountView;
    @ViewInject(R.id.list_feedback)
    private ListView     bidPriceListView;
    BidPriceListBean     bidPriceListBean;
    private MyBidControl myBidControl = new MyBidControl();
    private int          taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_price_list);
        // The list is looked up by hand before xUtils injection fills the annotated fields.
        bidPriceListView = (ListView) findViewById(R.id.list_feedback);
        ViewUtils.inject(this);
        // The intent must carry a serializable task under "task"; without it task is null and
        // getTaskId throws.
        TaskDetailBean task = (TaskDetailBean) getIntent().getSerializableExtra("task");
        taskId = task.getTaskId();
        getBidPriceList();
    }

    @OnClick({ R.id.iv_back })
    public void closeActivity(View view) {
        TaskAndBidDetailActivity.shouldRefresh = false;
        finish();
    }

    private void getBidPriceList() {
        myBidControl.getBidPriceList(taskId, new NetListener<BidPriceListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BidPriceListBean> data) {
                // A response delivered as ok is checked again with isOk. A failure there shows the
                // server message, just as the error path does.
                if (data.isOk()) {
                    bidPriceListBean = data.getData();
                    initPriceList();
                } else {
                    UIUtil.showToast(data.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<BidPriceListBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }
        });
    }

    /**
     * 初始化竞价列表
     */
    public void initPriceList() {
        // The header shows the server's total count rather than the size of the list.
        int bidCount = bidPriceListBean.getTotalCount();
        setBidCountSpanString(bidCount);
        BidPriceAdapter adapter = new BidPriceAdapter(this, bidPriceListBean.getList());
        // The black-box flag is passed to the adapter before the adapter is attached.
        adapter.setIsBidBlackBox(bidPriceListBean.getEnableBidBlackBox());
        bidPriceListView.setAdapter(adapter);
    }

    /**
     * 修改司机列表数目字符串中数字的颜色
     */
    private void setBidCountSpanString(int bidCount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str = String.format(res.getString(R.string.bid_fee_text), bidCount);
        builder.append(str);
        // Colours the characters from index 1 onward, one per digit of the count, which assumes
        // the formatted text puts the number right after its first character. For bidCount 12 the
        // span covers indices 1 to 3.
        builder.setSpan(new ForegroundColorSpan(res.getColor(R.color.orange_fe8e71)), 1,
                String.valueOf(bidCount).length() + 1, 33);
        bidCountView.setText(builder);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after super.onBackPressed; this is the same flag that closeActivity clears.
        TaskAndBidDetailActivity.shouldRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myBidControl.cancelAllTasks();
    }
}
