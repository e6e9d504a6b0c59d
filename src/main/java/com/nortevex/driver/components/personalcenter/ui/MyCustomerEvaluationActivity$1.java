package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean$MyCustomerEvaluationListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

/**
 * Handles one page of evaluations and fills the requesting tab's header count and adapter.
 */
class MyCustomerEvaluationActivity$1 extends NetListener<MyCustomerEvaluationBean$MyCustomerEvaluationListBean> {
  final MyCustomerEvaluationActivity outer;

  final boolean leftTab;

  final int pageNum;

  MyCustomerEvaluationActivity$1(MyCustomerEvaluationActivity outer, Activity activity, boolean leftTab, int pageNum) {
    super(activity);
    this.outer = outer;
    this.leftTab = leftTab;
    this.pageNum = pageNum;
  }

  @Override
  protected void onControlResponseError(ResponseData<MyCustomerEvaluationBean$MyCustomerEvaluationListBean> data) {
    UIUtil.showToast(data.getDataMsg());
  }

  @Override
  protected void onControlResponseOk(ResponseData<MyCustomerEvaluationBean$MyCustomerEvaluationListBean> data) {
    MyCustomerEvaluationBean$MyCustomerEvaluationListBean dataBean = data.getData();
    if (dataBean != null) {
      int totalCount = dataBean.getTotalCount();
      List<MyCustomerEvaluationBean> evaluationList = dataBean.getList();

      BaseRecyclerViewAdapter adapter = null;

      // The header shows the server's total count, not the size of this page.
      String count = String.valueOf(totalCount);
      if (leftTab) {
        adapter = outer.leftAdapter;
        outer.leftHeaderView.setCount(count);
      } else {
        // The right tab's adapter and header are used only while the right tab is still selected.
        if (outer.curSelectedTab == 1) {
          adapter = outer.rightAdapter;
          outer.rightHeaderView.setCount(count);
        }
      }

      // remember the last item's time as the paging anchor for the next page
      if (leftTab) {
        // The left anchor comes from the creation time and the right from the evaluation time. An
        // empty page keeps the previous anchor.
        if (evaluationList.size() > 0) {
          outer.leftBefore = evaluationList.get(evaluationList.size() - 1).getCreateTime();
        }
      } else {
        if (evaluationList.size() > 0) {
          outer.rightBefore = evaluationList.get(evaluationList.size() - 1).getEvaluationTime();
        }
      }

      // Page 1 replaces the list; later pages append to it.
      if (pageNum == 1) {
        adapter.setData(evaluationList);
      } else {
        adapter.addData(evaluationList);
      }
    }
  }
}
