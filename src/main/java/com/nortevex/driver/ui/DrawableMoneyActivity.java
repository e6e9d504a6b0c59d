/*
 * Shows the driver's withdrawable balance as a list, with a header for the balance, the fee-free
 * amount, bank info and the withdraw button, and a footer for deposit details and a history link.
 * onCreate reads the balance in fen, the deposit strings and a freeze flag from the intent, builds
 * the header and footer, and asks FinanceControl for balance data. The response goes through
 * setData, which fills the header, the footer and the list adapter. A withdraw tap passes
 * certification, freeze, bank-card and balance checks before WithdrawActivity is opened for a
 * result, and an OK result triggers a refetch.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.adapter.DrawableMoneyAdapter;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.arrangement.view.CourseLeadBarView;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * @ClassName: DrawableMoneyActivity.java
 * @desc	   : 可提现余额
 */
public class DrawableMoneyActivity extends ActivityBase {

	private TextView tvDrawableMoney;
	private TextView tvDrawableFree;
	private TextView tvBankInfo;
	private TextView tvCommonProblem;
	private View btnWithdraw;

	private TextView tvDeposit;
	private TextView tvViewHistory;
	private LinearLayout depositLayout;
	private TextView tvDepositMoney;
	private TextView tvShouldDeposit;
	private TextView tvActualDeposit;

	/**
	 * setFooterView later replaces this reference with the footer's own ll_no_data view, so
	 * setData toggles the footer copy.
	 */
	@ViewInject(R.id.ll_no_data)
	private LinearLayout llNoData;

	@ViewInject(R.id.lv_bank_detail_list)
	private ListView lvDetail;
	private DrawableMoneyAdapter adapter;

	public static final String FROM = "drawable_money";

	private String deposit; // 保证金,单位元
	private String actual; // 实际保证金,单位元
	/**
	 * Starts as the intent value and is replaced by the server's figure in setData;
	 * onActivityResult subtracts the withdrawn amount from it.
	 */
	private long moneyFen; // 可提现余额,单位分
	private boolean isAccountFreeze;
	private static final int REQUEST_WITHDRAW = 1;
	private FinanceControl control;
	/**
	 * An empty string means no card is bound; it is re-read from Session on resume and before each
	 * withdraw attempt.
	 */
	String bankCardNumber;
	/**
	 * Null until the first response arrives; the withdraw button only gets its listener inside
	 * setData, so gotoDrawableMoney can rely on it being set.
	 */
	DrawableMoneyBean drawableMoneyBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_detail_list);
		// Must follow setContentView so the annotated views exist, and must precede setHeaderView,
		// which calls addHeaderView on lvDetail.
		ViewUtils.inject(this);
		control = new FinanceControl();

		Intent intent = getIntent();
		moneyFen = intent.getLongExtra("money_fen", 0L);
		deposit = intent.getStringExtra("deposit");
		actual = intent.getStringExtra("actual");
		isAccountFreeze = intent.getBooleanExtra("is_account_freeze", false);
		bankCardNumber = Session.getSessionString("bank_card_num", "");
		LogUtil.d("moneyFen = " + moneyFen);
		LogUtil.d("deposit = " + deposit);
		LogUtil.d("actual = " + actual);

		// The request amount is the fen balance from the intent, for example 12345 becomes
		// "12345"; setData writes to header and footer views that the next two calls create.
		requestDrawableMoney(String.valueOf(moneyFen));

		setHeaderView();
		setFooterView();

		// 显示“打开提现功能”教程
		if (SPStoreUtil.getInstance().getBoolean("is_inwhitelist_of_withdraw", false)
				&& SPStoreUtil.getInstance().getBoolean("is_show_withdraw_course_in_drawablemoneyactivity", true)) {
			// The banner appears only when the driver is on the withdraw whitelist and has not
			// closed it on this screen; the show flag defaults to true.
			CourseLeadBarView courseBar = (CourseLeadBarView) findViewById(R.id.cl_course_of_withdraw);
			courseBar.setCourseImageResource(R.drawable.ic_course_open_withdraw);
			courseBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 打开教程页面
					AppUtil.lauchCourseOfWithdrawActivity(v.getContext());
				}
			});
			courseBar.setVisibility(View.VISIBLE);
			courseBar.setOnBannerCloseListener(new CourseLeadBarView.OnBannerCloseListener() {

				@Override
				public void onBannerClose(View view) {
					// 关闭时，将在此页面不再显示该教程
					SPStoreUtil.getInstance().putBoolean("is_show_withdraw_course_in_drawablemoneyactivity", false);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the requests started through control when the screen is destroyed.
		control.cancelAllTasks();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Returning from the bank card or identity screens may have changed the stored card, so
		// the bank-info tap sees the current value.
		bankCardNumber = Session.getSessionString("bank_card_num", "");
	}

	/**
	 * Each response builds a new adapter from the list and reason, shows the no-data view when the
	 * list is null or empty, and shows any non-empty withdraw message in a dialog.
	 */
	final void setData(DrawableMoneyBean data) {
		moneyFen = data.getMoneyFen();

		setHeaderData(data);
		setFooterData();
		adapter = new DrawableMoneyAdapter(this, data.getList(), data.getReason());
		lvDetail.setAdapter(adapter);
		if (data.getList() != null && data.getList().size() > 0) {
			llNoData.setVisibility(View.GONE);
		} else {
			llNoData.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(data.getWithdrawMsg())) {
			showRemindDialog(data.getWithdrawMsg());
		}
	}

	/**
	 * Confirming opens IdentityApproveActivity tagged with FROM; cancelling only closes the
	 * dialog.
	 */
	final void showWithdrawMoneyDialog(String msg) {
		DialogUtil.showConfirmDialog(this, null, msg, R.string.go_2_verify,
				R.string.cancel_button, new InfoDialog.DialogCallback() {

					@Override
					public void confirmCallback(InfoDialog dialog) {
						dialog.dismiss();
						Intent intent = new Intent(DrawableMoneyActivity.this, IdentityApproveActivity.class);
						intent.putExtra("from", FROM);
						startActivity(intent);
					}

					@Override
					public void cancelCallback(InfoDialog dialog) {
						dialog.dismiss();
					}
				});
	}

	private void showRemindDialog(String msg) {
		DialogUtil.showConfirmInfoDialog(this, msg);
	}

	/** 头部布局 */
	private void setHeaderView() {
		// Inflated without a parent and added as a list header, so it scrolls together with the
		// detail rows.
		View headerView = LayoutInflater.from(this).inflate(R.layout.item_drawable_money_header, null);
		tvDrawableMoney = (TextView) headerView.findViewById(R.id.tv_drawable_money); // 可提现余额
		tvDrawableFree = (TextView) headerView.findViewById(R.id.tv_drawable_free); // 可免手续费提现余额
		tvBankInfo = (TextView) headerView.findViewById(R.id.tv_bank_info); // 银行信息
		tvCommonProblem = (TextView) headerView.findViewById(R.id.tv_common_problem); // 常见问题
		btnWithdraw = headerView.findViewById(R.id.btn_withdraw); // 提现
		lvDetail.addHeaderView(headerView);
	}

	/** 设置头部数据 */
	private void setHeaderData(final DrawableMoneyBean data) {
		tvDrawableMoney.setText(String.format(res.getString(R.string.drawable_money_item_money),
				data.getMoney()));
		// The fee-free line is shown only when the parsed amount is above zero, so "0.00" hides
		// it.
		if (AppUtil.changeString2Double(data.getMoneyWithoutFee()) > 0) {
			tvDrawableFree.setVisibility(View.VISIBLE);
			tvDrawableFree.setText(String.format(res.getString(R.string.drawable_money_free),
					data.getMoneyWithoutFee()));
		} else {
			tvDrawableFree.setVisibility(View.GONE);
		}
		// 银行信息
		tvBankInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				// With no card stored, identity verification opens in "new" mode; otherwise the
				// bank card screen opens.
				if (TextUtils.isEmpty(bankCardNumber)) {
					intent = new Intent(DrawableMoneyActivity.this, VerifyIdentityActivity.class);
					intent.putExtra("operate", "new");
				} else {
					intent = new Intent(DrawableMoneyActivity.this, BankCardActivity.class);
				}
				AppUtil.startActivityWithIntent(DrawableMoneyActivity.this, intent);
			}
		});
		tvCommonProblem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DrawableMoneyActivity.this, AgreementActivity.class);
				intent.putExtra("extra_agreement_url", Globals.ServerURL
						+ "/api/v2/driver_finance/finance_qa");
				intent.putExtra("extra_agreement_title", res
						.getString(R.string.bank_detail_common_problem));
				startActivity(intent);
			}
		});

		btnWithdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The approval status is stored under a per-user key and reads as -1 when absent.
				int approveStatus = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"),
						-1);

				// 是否需要实名认证教学开关
				if (data.getIsWithdrawCertification() == 1) {
					// When certification is required, status -1, 300 or 400 shows the verify
					// prompt, 100 shows a toast, and any other value proceeds to withdraw.
					if (approveStatus == -1 || approveStatus == 400
							|| approveStatus == 300) {
						showWithdrawMoneyDialog(res.getString(R.string.withdraw_approve_tip));
					} else if (approveStatus == 100) {
						UIUtil.showToast(R.string.withdraw_is_in_approve_check);
					} else {
						gotoDrawableMoney();
					}
				} else {
					gotoDrawableMoney();
				}
			}
		});

		// 如果不在白名单中，隐藏提现按钮
		if (data.isInWhiteList()) {
			// The button is shown only when the response marks the driver as whitelisted.
			btnWithdraw.setVisibility(View.VISIBLE);
		} else {
			btnWithdraw.setVisibility(View.GONE);
		}
	}

	/** 设置底部布局 */
	private void setFooterView() {
		View footerView = LayoutInflater.from(this).inflate(R.layout.footer_drawable_money, null);
		tvViewHistory = (TextView) footerView.findViewById(R.id.tv_view_history); // 查看历史记录
		tvDeposit = (TextView) footerView.findViewById(R.id.tv_deposit); // 保证金标题
		tvDepositMoney = (TextView) footerView.findViewById(R.id.tv_deposit_money); // 保证金金额
		depositLayout = (LinearLayout) footerView.findViewById(R.id.layout_deposit); // 保证金布局
		tvShouldDeposit = (TextView) footerView.findViewById(R.id.tv_should_deposit); // 应缴保证金
		tvActualDeposit = (TextView) footerView.findViewById(R.id.tv_actual_deposit); // 实缴保证金
		// Overwrites the injected llNoData with the view inside this footer.
		llNoData = (LinearLayout) footerView.findViewById(R.id.ll_no_data); // 无数据布局

		lvDetail.addFooterView(footerView);
	}

	/** 设置底部数据 */
	private void setFooterData() {
		// A deposit that parses to zero or less hides the whole deposit section.
		if (AppUtil.changeString2Double(deposit) <= 0) {
			depositLayout.setVisibility(View.GONE);
			tvDeposit.setVisibility(View.GONE);
		} else {
			depositLayout.setVisibility(View.VISIBLE);
			tvDeposit.setVisibility(View.VISIBLE);
			// A non-positive actual deposit is reset to "0.00" in the field itself and shown
			// without a minus sign; a positive one is shown as a deduction, for example "-500".
			if (AppUtil.changeString2Double(actual) <= 0) {
				actual = "0.00";
				tvActualDeposit.setText(String.format(res.getString(R.string.drawable_money_actual_deposit),
						actual));
				tvDepositMoney.setText(actual);
			} else {
				tvActualDeposit.setText(String.format(res.getString(R.string.drawable_money_actual_deposit),
						actual));
				tvDepositMoney.setText("-" + actual);
			}

			// The comparison is on the raw strings, so deposit "500" and actual "500.00" still
			// show the should-deposit line.
			if ((deposit == null && actual == null) || (deposit != null && deposit.equals(actual))) {
				tvShouldDeposit.setVisibility(View.GONE);
			} else {
				tvShouldDeposit.setText(deposit == null ? "" : String.format(res
						.getString(R.string.drawable_money_should_deposit), deposit));
				tvShouldDeposit.setVisibility(View.VISIBLE);
			}
		}

		tvViewHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DrawableMoneyActivity.this, DrawableMoneyHistoryActivity.class);
				startActivity(intent);
			}
		});
	}

	/** 请求可提现余额 */
	private void requestDrawableMoney(String withdrawMoney) {
		// The amount sent is a fen value as a string; on success the bean is kept for the withdraw
		// path and rendered through setData.
		control.requestWithdrawMoney(withdrawMoney, new NetListener<DrawableMoneyBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<DrawableMoneyBean> data) {
				drawableMoneyBean = data.getData();
				setData(drawableMoneyBean);
			}
		});
	}

	/** 返回 */
	@OnClick(R.id.rl_left_btn)
	public void closeActivity(View view) {
		finish();
	}

	/** 查看提现历史 */
	@OnClick(R.id.btn_history)
	public void gotoDrawableHistory(View view) {
		AppUtil.startActivity(this, WithDrawHistoryActivity.class);
	}

	/** 提现 */
	final void gotoDrawableMoney() {
		// The checks run in order: a frozen account shows a centred notice, a missing card opens
		// identity verification, and a balance of zero or less shows the no-withdraw notice.
		if (isAccountFreeze) {
			InfoDialog dialog = DialogUtil.showConfirmInfoDialog(this, null,
					getString(R.string.withdraw_freeze_of_account), getString(R.string.confirm_right));
			dialog.setCanceledOnTouchOutside(true);
			dialog.getContentView().setGravity(Gravity.CENTER);
		} else {
			bankCardNumber = Session.getSessionString("bank_card_num", "");
			if (TextUtils.isEmpty(bankCardNumber)) {
				// 未添加银行卡
				AppUtil.startActivity(this, VerifyIdentityActivity.class);
			} else {
				// 判断提现余额
				if (drawableMoneyBean.getMoneyFen() <= 0) {
					InfoDialog dialog = DialogUtil.showConfirmInfoDialog(this, null,
							getString(R.string.no_withdraw), getString(R.string.confirm_right));
					dialog.setCanceledOnTouchOutside(true);
					dialog.getContentView().setGravity(Gravity.CENTER);
				} else {
					gotoWithdrawActivity();
				}
			}
		}
	}

	/** 跳转填写提现金额界面 */
	private void gotoWithdrawActivity() {
		Intent intent = new Intent(this, WithdrawActivity.class);
		// Hands the withdrawable fen balance, the withdraw message and the fee-free amount to the
		// amount entry screen.
		intent.putExtra("withdrawable_fen", drawableMoneyBean.getMoneyFen());
		intent.putExtra("withdraw_msg", drawableMoneyBean.getWithdrawMsg());
		intent.putExtra("withdraw_money_without_fee",
				drawableMoneyBean.getMoneyWithoutFee());
		// REQUEST_WITHDRAW lets onActivityResult tell this result apart from any other.
		startActivityForResult(intent, REQUEST_WITHDRAW);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// After a successful withdraw, the refetch asks for the stored balance minus the
			// returned amount, for example 50000 − 20000 gives "30000", and then the history
			// screen opens.
			case REQUEST_WITHDRAW:
				// 刷新数据
				requestDrawableMoney(String.valueOf(moneyFen - data.getLongExtra("withdraw_money", 0)));
				AppUtil.startActivity(this, WithDrawHistoryActivity.class);
				break;
			}
		}
	}
}
