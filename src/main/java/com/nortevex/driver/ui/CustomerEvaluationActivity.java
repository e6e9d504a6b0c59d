package com.nortevex.driver.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.CustomerEvaluationAdapter;
import com.nortevex.driver.bean.CustomerEvaluation;
import com.nortevex.driver.custom.CustomRequestCallBack;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.AppUtil;

/**
 * 
 * 功能：客户评价列表页（待评价/已评价）
 * 
 */
public class CustomerEvaluationActivity extends ActivityBase {

    public static String TAG = CustomerEvaluationActivity.class.getSimpleName();

    @ViewInject(R.id.listview)
    private PullToRefreshListView evaluationListView;

    @ViewInject(R.id.nodatatip)
    private LinearLayout noDataView;

    @ViewInject(R.id.totallayout)
    private LinearLayout totalLayout;

    @ViewInject(R.id.totalcount)
    private TextView totalCountView;

    @ViewInject(R.id.waiting_evaluate)
    private TextView waitEvaluateView;

    @ViewInject(R.id.wait_status)
    private TextView waitCheckedLine;

    @ViewInject(R.id.wait_line)
    private TextView waitGrayLine;

    @ViewInject(R.id.has_evaluated)
    private TextView hasEvaluateView;

    @ViewInject(R.id.evaluated_status)
    private TextView evaluatedCheckedLine;

    @ViewInject(R.id.evaluated_line)
    private TextView evaluatedGrayLine;

    @ViewInject(R.id.wait_count)
    private TextView waitCountView;

    public int toDO = 1;

    private CustomerEvaluationAdapter evaluationAdapter;

    private ArrayList<CustomerEvaluation> evaluationList = new ArrayList<CustomerEvaluation>();

    /**
     * total_count from the latest successful reply for whichever tab was requested.
     */
    int totalCount;

    int waitCount;

    /** Number of the latest list request; replies of earlier requests are dropped. */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cutomer_evaluation_list);
        ViewUtils.inject(this);
        // Fills a view field that is not declared in this class and so comes from ActivityBase.
        noMoreDataView = (TextView) findViewById(R.id.nomoredata);
        // The adapter is given evaluationList. This class changes that list and then calls
        // notifyDataSetChanged to update the rows.
        evaluationAdapter = new CustomerEvaluationAdapter(this, evaluationList);
        evaluationListView.setAdapter(evaluationAdapter);
    }

    /**
     * Lets onResume load only on the first resume, or after onActivityResult sets it again. Other
     * resumes keep the rows already shown.
     */
    private boolean mIsGetLastestData = true;

    @Override
    protected void onResume() {
        // 界面初始化
        super.onResume();
        if (mIsGetLastestData) {
            mIsGetLastestData = false;
            getLastestData();
        }
        // 设置上拉下拉
        evaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
        evaluationListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        evaluationListView.getLoadingLayoutProxy(false, true)
        .setPullLabel(getString(R.string.pull_up_to_load_more));
        evaluationListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading_wait));

        // The listener is registered again on each resume. Both pulls call getLastestData, and the
        // direction stored in scrollDirection decides whether the list is cleared or paged past
        // before.
        evaluationListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                scrollDirection = "up_to_down";
                getLastestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                scrollDirection = "down_to_up";
                getLastestData();
            }
        });
    }

    @Override
    public void getLastestData() {
        String url = "/api/v2/to_customer_evaluation/list" + "?todo=" + toDO;
        // An empty direction, as set by a tab switch or a returned result, is handled like a
        // pull-down: the rows are cleared at once, before the reply arrives. A pull-up keeps the
        // rows and adds before, the cts or pts of the last row parsed.
        if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
            evaluationList.clear();
            evaluationAdapter.notifyDataSetChanged();
        } else if (scrollDirection.equals("down_to_up")) {
            url = url + "&before=" + before;
        }
        LogUtil.i("PATH_CUSTOMER_EVALUATION_LIST=" + url);
        // Each call takes a new number, and the callback drops its reply if a later call has since
        // been made. For example, tapping tab 0 then tab 1 quickly gives seq 1 and seq 2, and the
        // reply for seq 1 is ignored.
        final int seq = ++mRequestSeq;
        // 以下方法参数依次为：1.上下文，2请求链接，3.请求参数，4.提交类型，5.回调
        requestAPIControler(this, url, null, "get", new CustomRequestCallBack<String>(this) {

            @Override
            public void onApiSuccess(int code, String desc, JSONObject result) {
                if (seq != mRequestSeq) {
                    return;
                }
                LogUtil.i("客户待评价=" + result.toString());
                // The reply is kept in fields and passed on by message, so parsing and view
                // changes run on the thread that created the handler, the activity's thread.
                // handleMessage reads these fields back.
                resultCode = code;
                resultMsg = desc;
                mJSONObject = result;
                handler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Paging cursor sent as before on a pull-up. It is set from the last row of each parsed page:
     * cts on the waiting tab and pts on the evaluated tab. It is not reset when the list is
     * cleared, but only a pull-up sends it.
     */
    private long before;

    /**
     * Reached only through the handler. On code 0 it reads total_count, then appends each row of
     * list to evaluationList and to the inherited resultList. Rows are always appended, so a fresh
     * load depends on getLastestData or a tab switch having cleared evaluationList first.
     */
    @Override
    public void parseJson(int code, JSONObject object) {
        super.parseJson(code, object);
        if (code == 0) {
            try {
                totalCount = JsonUtil.getJsonInt(object, "total_count");
                if (toDO == 1) {
                    waitCount = totalCount;
                }
                JSONArray jsonArray = JsonUtil.getJsonArray(object, "list");
                // When JsonUtil reports the array as null, no rows are added, but the counts above
                // are already updated.
                if (!JsonUtil.isJsonArrayNull(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int evid = JsonUtil.getJsonInt(jsonObject, "evid");
                        int cuid = JsonUtil.getJsonInt(jsonObject, "cuid");
                        int wid = JsonUtil.getJsonInt(jsonObject, "wid");
                        int lid = JsonUtil.getJsonInt(jsonObject, "lid");
                        int ac = JsonUtil.getJsonInt(jsonObject, "ac");
                        String rangeDisplay = JsonUtil.getJsonString(jsonObject, "range_display");
                        long cts = JsonUtil.getJsonLong(jsonObject, "cts");
                        JsonUtil.getJsonString(jsonObject, "score_display");
                        JsonUtil.getJsonString(jsonObject, "comment");
                        String wareHouseName = JsonUtil.getJsonString(jsonObject, "warehouse_name");
                        String customerName = JsonUtil.getJsonString(jsonObject, "customer_name");
                        String lineName = JsonUtil.getJsonString(jsonObject, "line_name");
                        String typeDisplay = JsonUtil.getJsonString(jsonObject, "type_display");
                        int score = JsonUtil.getJsonInt(jsonObject, "score");
                        long pts = JsonUtil.getJsonLong(jsonObject, "pts");
                        String comment = JsonUtil.getJsonString(jsonObject, "comment");
                        String reply = JsonUtil.getJsonString(jsonObject, "reply");
                        String rts = JsonUtil.getJsonString(jsonObject, "rts_dispaly");
                        int tid = JsonUtil.getJsonInt(jsonObject, "tid");
                        // Only the last row sets the cursor. For example, if the final row of a
                        // waiting-tab page has cts 5000, the next pull-up sends before=5000.
                        if (i == jsonArray.length() - 1) {
                            if (toDO == 1) {
                                before = cts;
                            } else {
                                before = pts;
                            }
                        }
                        LogUtil.i("cts=" + cts + ";pts=" + pts + ";before=" + before);
                        CustomerEvaluation evaluation = new CustomerEvaluation(evid, cuid, wid, lid, customerName, wareHouseName, lineName,
                                rangeDisplay, ac, typeDisplay, score, comment, pts, reply, rts);
                        evaluation.setTaskId(tid);
                        evaluationList.add(evaluation);
                        resultList.add(evaluation);
                    }
                }

            } catch (JSONException e) {
                // A row that fails to parse ends the loop, and the rows added before it stay in
                // the list.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the handler only after a code-0 parse, so the counts and rows it shows come from
     * that reply.
     */
    @Override
    public void initView() {
        super.initView();
        // Setting the adapter again on a tab switch or returned result moves the ListView back to
        // its first row.
        if (TextUtils.isEmpty(scrollDirection)) {
            evaluationListView.setAdapter(evaluationAdapter);
        }
        if (evaluationList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        if (waitCount > 0) {
            waitCountView.setVisibility(View.VISIBLE);
            // Badge rules: a count of 100 or more shows the over_99 string, 1 to 99 shows the
            // number, and 0 or less hides the badge.
            if (waitCount > 99) {
                waitCountView.setText(R.string.over_99);
            } else {
                waitCountView.setText(String.valueOf(waitCount));
            }
        } else {
            waitCountView.setVisibility(View.GONE);
        }
        LogUtil.i("totalCount=" + totalCount);
        // The total is shown for whichever tab was loaded, and the layout holding it is hidden
        // when the total is 0.
        totalCountView.setText(String.valueOf(totalCount));
        if (totalCount > 0) {
            totalLayout.setVisibility(View.VISIBLE);
        } else {
            totalLayout.setVisibility(View.GONE);
        }
        // 隐藏下拉刷新
        evaluationListView.onRefreshComplete();

        // 更新List
        evaluationAdapter.notifyDataSetChanged();
    }

    /**
     * 
     * 功能：关闭界面
     * 
     * @param view
     * 
     */
    @OnClick(R.id.backlayout)
    private void closeActivity(View view) {
        finish();
    }

    /**
     * 
     * 功能：待评价
     * 
     * @param view
     * 
     */
    @OnClick(R.id.layout_waiting)
    private void waitEvaluate(View view) {
        waitEvaluateView.setTextColor(res.getColor(R.color.red));
        waitGrayLine.setVisibility(View.GONE);
        waitCheckedLine.setBackgroundColor(res.getColor(R.color.red));
        hasEvaluateView.setTextColor(res.getColor(R.color.dark_gray));
        evaluatedGrayLine.setVisibility(View.VISIBLE);
        evaluatedCheckedLine.setBackgroundColor(Color.TRANSPARENT);
        toDO = 1;
        scrollDirection = "";
        evaluationList.clear();
        evaluationAdapter.notifyDataSetChanged();
        getLastestData();
    }

    /**
     * 
     * 功能：已评价
     * 
     * @param view
     * 
     */
    @OnClick(R.id.layout_evaluated)
    private void hasEvaluate(View view) {
        hasEvaluateView.setTextColor(res.getColor(R.color.red));
        evaluatedGrayLine.setVisibility(View.GONE);
        evaluatedCheckedLine.setBackgroundColor(res.getColor(R.color.red));

        waitEvaluateView.setTextColor(res.getColor(R.color.dark_gray));
        waitGrayLine.setVisibility(View.VISIBLE);
        waitCheckedLine.setBackgroundColor(Color.TRANSPARENT);
        toDO = 0;
        scrollDirection = "";
        evaluationList.clear();
        evaluationAdapter.notifyDataSetChanged();
        getLastestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK for request code 0, the state is reset to the waiting tab and
        // mIsGetLastestData is set. The reload then happens in onResume, which runs after this
        // callback.
        if (resultCode == RESULT_OK && requestCode == 0) {
            toDO = 1;
            scrollDirection = "";
            evaluationList.clear();
            evaluationAdapter.notifyDataSetChanged();
            mIsGetLastestData = true;
        }
    }

    private JSONObject mJSONObject;

    /**
     * Message 0 carries a list reply stored by getLastestData. Message 1 reloads the list when
     * resultCode is 0.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UIUtil.showToast(resultMsg);
            // 获取所有评价
            if (msg.what == 0) {
                parseJson(resultCode, mJSONObject);
                if (resultCode == 0) {
                    initView();
                } else {
                    AppUtil.showConfirmDialog(CustomerEvaluationActivity.this, resultMsg);
                }
            } else if (msg.what == 1) {
                UIUtil.showToast(resultMsg);
                if (resultCode == 0) {
                    getLastestData();
                }
            }
        };
    };
}
