/*
 * Shows the withdrawal breakdown for an amount in fen. The amount and a deposit string come from
 * the launching intent, and the amount is sent to FinanceControl.requestWithdrawMoney. The success
 * and the error callbacks both pass their data to setData, so the list, footer and empty state are
 * built either way. Pending requests are cancelled in onDestroy, and the history button opens
 * DrawableMoneyHistoryActivity.
 */
package com.nortevex.driver.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.adapter.DrawableMoneyRecyclerAdapter;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.util.AppUtil;
import com.calterel.refresh.YnRefreshLinearLayout;

/**
 * 提现明细
 */
public class DrawableMoneyActivity extends ActivityBase {

  @ViewInject(2131493132)
  private YnRefreshLinearLayout lvDetail;

  private DrawableMoneyRecyclerAdapter adapter;

  private FinanceControl control;

  private String deposit;

  /**
   * Amount in fen taken from "extra_money"; it is 0 when the extra is absent and is sent to the
   * server as a decimal string.
   */
  private long moneyFen;
  /**
   * Holds only the last successful response; error responses are rendered but not stored here.
   */
  DrawableMoneyBean drawableMoneyBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_drawable_money);
    // Injection must follow setContentView so the annotated views already exist in the layout.
    ViewUtils.inject(this);
    control = new FinanceControl();
    Intent intent = getIntent();
    moneyFen = intent.getLongExtra("extra_money", 0);
    deposit = intent.getStringExtra("deposit");
    requestDrawableMoney(String.valueOf(moneyFen));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    control.cancelAllTasks();
  }

  /**
   * Tags the list ends for the adapter and middle items keep their display type. A single item
   * gets 3; with four items, index 0 gets 1 and index 3 gets 2. A null bean or an empty list
   * passes null to the adapter, so the empty image and text show instead.
   */
  final void setData(DrawableMoneyBean drawableMoneyBean) {
    if (drawableMoneyBean != null && drawableMoneyBean.getList() != null && drawableMoneyBean.getList().size() > 0) {
      int listSize = drawableMoneyBean.getList().size();
      if (listSize == 1) {
        DrawableMoneyLogBean firstBean = drawableMoneyBean.getList().get(0);
        firstBean.setDisplayType(3);
      } else {
        // 首项和末项分别标记显示类型
        DrawableMoneyLogBean firstBean = drawableMoneyBean.getList().get(0);
        firstBean.setDisplayType(1);

        DrawableMoneyLogBean drawableMoneyLogBean = drawableMoneyBean.getList().get(drawableMoneyBean.getList().size() - 1);
        drawableMoneyLogBean.setDisplayType(2);
      }

    }

    // A new adapter is built on each call, so a later response replaces the earlier one rather
    // than appending to it.
    adapter = new DrawableMoneyRecyclerAdapter(this, lvDetail, drawableMoneyBean == null ? null : drawableMoneyBean.getReason(), getIntent());
    // The footer is added only when the deposit parses to a value above zero; "0" or a negative
    // value leaves it off.
    if(!(AppUtil.changeString2Double(deposit) <= 0)){
      View footerView = LayoutInflater.from(this).inflate(R.layout.cycleview_footer,null);
      adapter.setCustomerFooterView(footerView);
    }
    // Paging and pull-to-refresh are off because the whole breakdown arrives in one request.
    adapter.setCanAutoLoadMore(false);
    lvDetail.setCanDrawRefresh(false);
    adapter.setData(drawableMoneyBean == null ? null : (drawableMoneyBean.getList() == null || drawableMoneyBean.getList().size() == 0 ? null : drawableMoneyBean.getList()));
    lvDetail.setEmptyImgRes(R.drawable.icon_widthdraw_empty_list);
    lvDetail.setEmptyText(getString(R.string.no_drawablemoney_detail));
    // The confirm dialog appears only when the response carries a non-empty withdrawal message.
    if (drawableMoneyBean != null && !TextUtils.isEmpty(drawableMoneyBean.getWithdrawMsg())) {
      showRemindDialog(drawableMoneyBean.getWithdrawMsg());
    }
  }

  private void showRemindDialog(String str) {
    AppUtil.showConfirmDialog(this, str);
  }

  private void requestDrawableMoney(String _money) {
    control.requestWithdrawMoney(_money, new NetListener<DrawableMoneyBean>(this) {
      @Override
      protected void onControlResponseOk(ResponseData<DrawableMoneyBean> response) {
        //        返回正常数据
        drawableMoneyBean = response.getData();
        setData(drawableMoneyBean);
      }

      @Override
      protected void onControlResponseError(ResponseData<DrawableMoneyBean> responseData) {
        // Error responses may still carry data, which is rendered the same way as success data.
        setData(responseData.getData());
      }
    });
  }

  @OnClick(R.id.tv_history)
  public void gotoDrawableHistory(View v) {
    AppUtil.startActivity(this, DrawableMoneyHistoryActivity.class);
  }

  @OnClick(R.id.toolbar_nav_ib)
  public void closeActivity(View v) {
    this.finish();
  }

}
