/*
 * Shows a refund screen with up to four sections (deposit, credit, contract and customer pay),
 * fills them from a pay-fee list fetched through FinanceControl, and routes each section's confirm
 * button to its refund flow. initView reads the deposit log id, deposit amount, account and
 * withdrawable value from the Intent that startActivity packs, then loadData fetches the list.
 * updateUI dispatches each item by pay type code to an update method, which stores amounts, dialog
 * flags and server text in fields. onClick later reads those fields: a set flag shows the server's
 * message, otherwise a balance difference picks a refund confirmation or a debt dialog. Successful
 * refunds, and a credit list returning RESULT_OK, call loadData again to refresh the sections.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.PayFeeListBean;
import com.nortevex.driver.components.income.bean.RefundResultBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

/**
 * 退款
 *
 */
public class RefundActivity extends BaseActivity {

	/**
	 * Pay type codes compared with each item's getPayType() in updateUI; an item with any other
	 * code is skipped.
	 */
	private static final int CREDIT = 200;	// 赊欠
	private static final int DEPOSIT = 100;	// 保证金
	private static final int CONTRACT = 400;	// 合同金
	private static final int CUSTOMER_PAY = 500;//代客支付
	/**
	 * Intent extra keys written by startActivity and read back in initView.
	 */
	private static final String EXTRA_LOGID = "extra_logid";
	private static final String EXTRA_MONEY = "extra_money";
	private static final String EXTRA_WITHDRAWABLE = "extra_withdrawable";
	private static final String EXTRA_ACCOUNT = "extra_account";


	/**
	 * Request code for CreditListActivity; onActivityResult reloads only for this code together
	 * with RESULT_OK.
	 */
	private static final int REQUEST_REFUND_CREDIT = 4097;


	// 保证金
	@BindView(R.id.tv_deposit_account)
	TextView depositAccount;
	@BindView(R.id.tv_deposit_tips)
	TextView depositTips;
	@BindView(R.id.tv_deposit_confirm)
	TextView depositConfirm;

	// 赊欠
	@BindView(R.id.llayout_credit)
	LinearLayout llayoutCredit;
	@BindView(R.id.tv_credit_account)
	TextView creditAccount;
	@BindView(R.id.tv_credit_tips)
	TextView creditTips;
	@BindView(R.id.tv_credit_confirm)
	TextView creditConfirm;

	// 合同
	@BindView(R.id.llayout_contract)
	LinearLayout llayoutContract;
	@BindView(R.id.tv_contract_account)
	TextView contractAccount;
	@BindView(R.id.tv_contract_tips)
	TextView contractTips;
	@BindView(R.id.tv_contract_confirm)
	TextView contractConfirm;

    //客户代付
    @BindView(R.id.llayout_customer_pay)
    LinearLayout llayoutCustomerPay;
    @BindView(R.id.tv_customer_pay)
    TextView tvCustomerPay;
    @BindView(R.id.tv_customer_pay_tips)
    TextView tvCustomerPayTips;
    @BindView(R.id.tv_customer_pay_confirm)
    TextView tvCustomerPayConfirm;



	/**
	 * Created in initView before loadData runs, because loadData calls it.
	 */
	FinanceControl control;

	/**
	 * Passed with depositMoney to RefundDetailActivity when a deposit refund is confirmed.
	 */
	int depositLogId; // 如果是保证金退款, 需要这 2 个数据
	String depositMoney;


	/**
	 * Set from the item's isOpen flag; when true, the deposit confirm shows depositDialogContent
	 * in a can't-refund dialog instead of starting a refund, and the credit and contract flags
	 * below work the same way.
	 */
	private boolean depositDialogShow;

	private String depositDialogContent;
	private String creditDialogContent;

	private boolean creditDialogShow;

	private String contractDialogContent;

    private boolean contractDialogShow;

	/**
	 * A negative difference sends the matching confirm to showDebtDialog instead of the refund
	 * confirmation; both stay 0 until set, which counts as no debt.
	 */
	private double depositDifference;
	private double contractDifference;

	int contractLogId; // 如果是合同金退款, 需要这 2 个数据
	double contractMoney;

    /**
     * Comes from the EXTRA_ACCOUNT extra and is compared in updateContract with contractMoney
     * times 100.
     */
    private double account;
    private double customerPayMoney;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_drawpledge_refund;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		control = new FinanceControl();
		loadData();
		Intent intent = getIntent();
		depositLogId = intent.getIntExtra(EXTRA_LOGID, 0);
		depositMoney = intent.getStringExtra(EXTRA_MONEY);
		account  = intent.getDoubleExtra(EXTRA_ACCOUNT, 0);
		// Read as a long and widened to double; it becomes depositDifference only when a deposit
		// amount was passed, otherwise depositDifference stays 0 and deposit confirm goes to the
		// refund dialog.
		long withDrawable = intent.getLongExtra(EXTRA_WITHDRAWABLE, 0l);

		if (!StringUtil.isEmpty(depositMoney)) {
			depositDifference = withDrawable;
		}

	}

	@OnClick(R.id.common_nav_back)
	void onBackClicked(View view) {
		onBackPressed();
	}

	final void loadData() {
		// On success the list goes to updateUI, which only rewrites sections whose pay type
		// appears, so sections missing from a later response keep their earlier values.
		control.getPayFeeList(new NetListener<PayFeeListBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<PayFeeListBean> responseData) {
				updateUI(responseData.getData().getList());
			}
		});
	}

	final void updateUI(List<PayFeeListBean.PayFeeItemBean> dataList) {
		// If the list holds two items of one type, the later one overwrites the fields the earlier
		// one set.
		for (PayFeeListBean.PayFeeItemBean item : dataList) {
			if (item.getPayType() == DEPOSIT) {
				updateDeposit(item);
			} else if (item.getPayType() == CREDIT) {
				updateCredit(item);
			} else if (item.getPayType() == CONTRACT) {
				updateContract(item);
			} else if (item.getPayType() == CUSTOMER_PAY) {
                updateCustomerPay(item);
            }
		}
	}

    private void updateCustomerPay(PayFeeListBean.PayFeeItemBean item) {
        // Kept for showRefundCustomerPayDialog, which converts it to hundredths on confirm.
        customerPayMoney = item.getTotalMoneyDisplay();
        llayoutCustomerPay.setVisibility(View.VISIBLE);
        tvCustomerPayTips.setText(item.getRuleDesc());
        setAccountText(item.getTotalMoneyDisplay(), tvCustomerPay, tvCustomerPayConfirm);
    }

    private void updateContract(PayFeeListBean.PayFeeItemBean item) {
		contractMoney = item.getTotalMoneyDisplay();
		// Both sides are compared in hundredths: with account 5000 and contractMoney 30.0 the
		// difference is 2000, so confirm offers a refund; with contractMoney 60.0 it is -1000 and
		// confirm opens the debt dialog.
		contractDifference = account - contractMoney * 100;
		llayoutContract.setVisibility(View.VISIBLE);
		contractTips.setText(item.getRuleDesc());
		contractLogId = item.getLogId();
        contractDialogShow = item.getIsOpen();//合同金弹窗content为后台返回
        contractDialogContent = item.getSwitchContent();
		setAccountText(item.getTotalMoneyDisplay(), contractAccount, contractConfirm);
	}

	private void updateCredit(PayFeeListBean.PayFeeItemBean item) {
		// The credit amount is only displayed and stored nowhere; credit refunds are chosen in
		// CreditListActivity.
		double money  = item.getTotalMoneyDisplay();
		llayoutCredit.setVisibility(View.VISIBLE);
		creditTips.setText(item.getRuleDesc());
		creditDialogShow = item.getIsOpen();
		creditDialogContent = item.getSwitchContent();
		setAccountText(money, creditAccount, creditConfirm);
	}

	private void updateDeposit(PayFeeListBean.PayFeeItemBean item) {
		depositTips.setText(item.getRuleDesc());
		depositDialogShow = item.getIsOpen();
		depositDialogContent = item.getSwitchContent();
		// The shown deposit amount comes from the Intent extra, not from the item; with no extra
		// the account text keeps its layout value and the button is not disabled here.
		if (!StringUtil.isEmpty(depositMoney)) {
			setAccountText(Double.valueOf(depositMoney), depositAccount, depositConfirm);
		}
	}

	private void setAccountText(double account, TextView accountView, TextView confirmView) {
		accountView.setText(AppUtil.saveTwoDecimal(account));
		// Only an exact zero disables the button; this method never enables it.
		if (account == 0d) {
			confirmView.setEnabled(false);
		}
	}


	@OnClick({R.id.tv_deposit_confirm, R.id.tv_credit_confirm, R.id.tv_contract_confirm, R.id.tv_customer_pay_confirm})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_deposit_confirm: //保证金
			if(depositDialogShow){
				showCantRefundDialog(depositDialogContent); //保证金弹窗内容显示后台返回
			}else {
				// Zero or more offers the refund, so a withdrawable value of exactly 0 still
				// counts as no debt.
				if (depositDifference >= 0d) {
					showRefundDialog(getString(R.string.refund_deposit_tip), 1);
				} else {
					//欠款金额没有加上名下其它基地公司欠款金额
					showDebtDialog(depositDifference);
				}
			}
			break;
		case R.id.tv_credit_confirm: //赊欠
			// Without the server flag, credit refunds are picked in CreditListActivity, whose
			// RESULT_OK triggers a reload.
			if(creditDialogShow){
				showCantRefundDialog(creditDialogContent); // 赊欠
			}else{
				showCreditRefundDialog(); // 赊欠
			}
			break;
		case R.id.tv_contract_confirm: // 合同金
			if(contractDialogShow){ //合同金弹窗内容显示后台返回
				showCantRefundDialog(contractDialogContent);
			}else {
				if (contractDifference >= 0d) {
					showRefundDialog(getString(R.string.refund_contract_tip), 3);
				} else {
					showDebtDialog(contractDifference);
				}
			}
			break;
        case R.id.tv_customer_pay_confirm: //代客支付
            // Customer pay has no server flag or difference check, so this button always opens its
            // refund confirmation.
            showRefundCustomerPayDialog();
            break;
		default:
			break;

		}
	}

    private void showRefundCustomerPayDialog() {

        // Converts to hundredths and rounds to the nearest unit. For example, 0.29 * 100 is
        // 28.999999999999996 as a double, which becomes 29.
        final int money = (int) Math.round(customerPayMoney * 100);
        WithImageDialogUtil.showConfirmDialog(this, getString(R.string.refund_title),
                getString(R.string.refund_customer_pay_text),
                R.drawable.ic_dialog_warning,
                getString(R.string.submit),
                getString(R.string.cancel),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        // The hundredths amount is computed when the dialog opens, so it reflects
                        // customerPayMoney at that moment.
                        control.refundCustomerPay(money, new NetListener<RefundResultBean>(RefundActivity.this) {

                            @Override
                            protected void onControlResponseOk(ResponseData<RefundResultBean> result) {
                                // Reloads the list, then opens the result screen with type 4; a
                                // null body or null data skips the result screen but the reload
                                // still runs.
                                loadData();
                                if(result != null)
                                    if (result.getData() != null) {
                                        RefundResultActivity.startSuccessActivity(RefundActivity.this, 4, result.getData().getTitle(), result.getData().getContent());
                                    }
                            }

                            @Override
                            protected void onControlResponseError(ResponseData<RefundResultBean> responseData) {
                                // Errors show the server message in an info dialog.
                                showErrorDialogToast(responseData.getDataMsg());
                            }
                        });
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Content is the switchContent string stored by the matching update method.
     */
    private void showCantRefundDialog(String content) {
		FullScreenDialogUtils.showReFundDialog(this, getString(R.string.cant_refund_title), content);
	}

	/**
	 * 保证金历史记录
	 */
	@OnClick(R.id.common_nav_right_tv)
	public void toDrawDepositHistory(View v) {
		Intent intent = new Intent(this, DrawPledgeHistoryActivity.class);
		startActivity(intent);
	}

	/**
	 * Type 1 is the deposit flow and type 3 the contract flow, matching the values onClick passes.
	 */
	private void showRefundDialog(String title, final int type) {

		WithImageDialogUtil.showConfirmDialog(this, getString(R.string.refund_title),
				title,
				R.drawable.ic_dialog_warning,
				getString(R.string.ok),
				getString(R.string.cancel),
				new WithImageDialog.DialogCallback() {

					@Override
					public void confirmCallback(WithImageDialog dialog) {
						dialog.dismiss();
						if (type == 1) {
							// Deposit refunds need a bank card number stored in the session;
							// without one only the no-card notice appears.
							String bankCardNum = Session.getSessionString("bank_card_num", null);
							if (StringUtil.isEmpty(bankCardNum)) {
								showNoBankCard();
							} else {
								if (StringUtil.isEmpty(depositMoney)) {
									UIUtil.showToast(R.string.refund_fail);
									return;
								}
								int money;
								money  = Float.valueOf(Float.parseFloat(depositMoney) * 100).intValue();
								// The deposit refund continues in RefundDetailActivity with the
								// original string amount and log id; no request is sent from this
								// screen.
								RefundDetailActivity.launch(RefundActivity.this, depositMoney, depositLogId);
							}
						} else if (type == 3) {
							// The amount is rounded to hundredths, the same way as the
							// customer-pay amount.
							int money = (int) Math.round(contractMoney * 100);
							// Passing 3 makes the result screen open with the contract type.
							requestDepositRefund(money, contractLogId, 3);
						}
					}

					@Override
					public void cancelCallback(WithImageDialog dialog) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Both buttons only dismiss, so the notice just informs the user.
	 */
	final void showNoBankCard() {
		WithImageDialogUtil.showConfirmDialog(this, getString(R.string.refund_title),
				getString(R.string.refund_tip3),
				R.drawable.ic_dialog_warning,
				getString(R.string.ok),
				getString(R.string.cancel),
				new WithImageDialog.DialogCallback() {

					@Override
					public void confirmCallback(WithImageDialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void cancelCallback(WithImageDialog dialog) {
						dialog.dismiss();
					}
				});
	}

	private void showDebtDialog(final double difference) {
        String text = getString(R.string.refund_tip2);
        WithImageDialogUtil.showConfirmDialog(this, getString(R.string.refund_title),
                text,
                R.drawable.ic_dialog_warning,
                getString(R.string.drawPledge_pay),
                getString(R.string.cancel),
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // The signed difference is passed unchanged, for example -1000 from the
                        // contract case in updateContract, together with the code 13.
                        PayFeeOnlineActivity.startActivity(RefundActivity.this, difference, 13);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
	}

	/**
	 * 提交保证金, 合同金退款
	 */
	final void requestDepositRefund(int money, int logid, final int type) {
		// draPledge receives the amount in hundredths and the log id; type only selects what the
		// result screen is told.
		control.draPledge(money, logid, new NetListener<RefundResultBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<RefundResultBean> result) {
				loadData();
				if(result != null)
					if (result.getData() != null) {
						RefundResultActivity.startSuccessActivity(RefundActivity.this, type, result.getData().getTitle(), result.getData().getContent());
					}
			}

            @Override
            protected void onControlResponseError(ResponseData<RefundResultBean> responseData) {
                showErrorDialogToast(responseData.getDataMsg());
            }
		});

	}

	/**
	 * Shared by both refund requests' error callbacks.
	 */
	final void showErrorDialogToast(String message) {
		WithImageDialogUtil.showConfirmInfoDialog(this, getString(R.string.refund_title),
				message, getString(R.string.sure),
				null);
	}

	private void showCreditRefundDialog() {
		Intent intent = new Intent(this, CreditListActivity.class);
		startActivityForResult(intent, REQUEST_REFUND_CREDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancelled results skip the reload but are still forwarded to
		// super.
		if (requestCode == REQUEST_REFUND_CREDIT && resultCode == RESULT_OK) {
            loadData();
		}
        super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds the Intent that initView reads; contractAccount ends up in the account field used for
	 * the contract difference.
	 */
	public static void startActivity(Context context, int depositLogid, String depositMoeny,
	                                 long withDrawable, double contractAccount) {
		Intent intent = new Intent(context, RefundActivity.class);
		intent.putExtra(EXTRA_LOGID, depositLogid);
		intent.putExtra(EXTRA_MONEY, depositMoeny);
		intent.putExtra(EXTRA_WITHDRAWABLE, withDrawable);
		intent.putExtra(EXTRA_ACCOUNT, contractAccount);
		context.startActivity(intent);
	}
}
