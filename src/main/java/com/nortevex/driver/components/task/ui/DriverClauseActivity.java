/*
 * Shows one of three driver clause lists. initView picks a local title from the clause type,
 * attaches the adapter and requests the clauses for that type. The response may replace the title
 * and then refills the shared clauses list, which ClauseAdapter reads directly before
 * notifyDataSetChanged redraws the rows.
 */
package com.nortevex.driver.components.task.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.components.task.bean.DriverClauseBean;
import com.nortevex.driver.components.task.bean.DriverClauseBean.DriverClauseListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机条款: extra_key_clause_type 1 作业管制条款, 2 赔偿条款, 3 冷链温控条款.
 */
public class DriverClauseActivity extends BaseActivity {

    TextView tvTitle;
    ListView listView;

    private TaskControl taskControl = new TaskControl();
    /**
     * Owned by the activity and read by the adapter, it changes only in the response callback, and
     * notifyDataSetChanged follows each change.
     */
    private final List<DriverClauseBean> clauses = new ArrayList<>();
    private final ClauseAdapter adapter = new ClauseAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_clause;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives 1, and any value other than 2 or 3 also falls back to the work
        // control title.
        int clauseType = getIntent().getIntExtra("extra_key_clause_type", 1);
        if (clauseType == 2) {
            tvTitle.setText(R.string.clause_of_repay);
        } else if (clauseType == 3) {
            tvTitle.setText(R.string.temperature_clause);
        } else {
            tvTitle.setText(R.string.clause_of_work_control);
        }
        listView.setAdapter(adapter);
        // The type is appended as a query parameter, so for type 2 the path becomes
        // /api/v2/config/get_driver_clause?clause_type=2 before getWholeRequestUrl completes it.
        String path = AppUtil.getWholeRequestUrl("/api/v2/config/get_driver_clause?clause_type=" + clauseType);
        taskControl.requestClauseList(path, new NetListener<DriverClauseListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<DriverClauseListBean> responseData) {
                DriverClauseListBean data = responseData.getData();
                // A non-empty server title replaces the local one, while an empty or null title
                // keeps it.
                if (!StringUtil.isEmpty(data.getTitle())) {
                    tvTitle.setText(data.getTitle());
                }
                // Clearing first makes a later response replace the rows instead of appending to
                // them, and a null list leaves the screen empty.
                clauses.clear();
                if (data.getList() != null) {
                    clauses.addAll(data.getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        taskControl.cancelAllTasks();
    }

    private class ClauseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return clauses.size();
        }

        @Override
        public Object getItem(int position) {
            return clauses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one and inflates a new one only
            // otherwise.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_driver_clause, parent, false);
            DriverClauseBean clause = clauses.get(position);
            ((TextView) view.findViewById(R.id.tv_clause_title)).setText(clause.getTitle());
            ((TextView) view.findViewById(R.id.tv_clause_content)).setText(clause.getContent());
            return view;
        }
    }
}
