/*
 * Runs the loan application screen. It fetches product and user info, lets the user choose an
 * amount and a term through ListPickerActivity, and shows the repayment for each term. It then
 * either continues an existing process, creates a new one, or goes straight to authentication.
 * Picker and auth results come back through onActivityResult, told apart by RC_AMOUNT, RC_TERM and
 * RC_AUTH. The chosen amount and term are kept only as view text, which later steps parse back.
 * mProcessInfo is shared by every step and is passed to and from AuthOverviewActivity as the
 * "process_info" extra.
 */
package com.nortevex.driver.components.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.finance.api.BFControl;
import com.nortevex.driver.components.finance.data.bean.BFCreateProcessResult;
import com.nortevex.driver.components.finance.data.bean.BFProcessInfo;
import com.nortevex.driver.components.finance.data.bean.BFProduct;
import com.nortevex.driver.components.finance.data.bean.BFProductAndUserInfo;
import com.nortevex.driver.components.finance.data.bean.BFUserInfo;
import com.nortevex.driver.components.finance.data.bean.BFUserInfo.IdentityAuth;
import com.nortevex.driver.components.finance.data.constant.BFHost;
import com.nortevex.driver.components.finance.utils.BFUtil;
import com.nortevex.driver.components.finance.view.FinanceInfoView;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

/**
 * 贷款申请
 */
public class LoanActivity extends BaseTitleActivity {

	/** 申请金额 */
	private static final int RC_AMOUNT = 1;
	/** 申请期限 */
	private static final int RC_TERM = 2;
	/** 认证 */
	private static final int RC_AUTH = 3;

	@BindView(R.id.fiv_amount)
	protected FinanceInfoView mAmountFiv;
	@BindView(R.id.tv_amount)
	protected TextView mAmountTv;
	@BindView(R.id.fiv_term)
	protected FinanceInfoView mTermFiv;
	@BindView(R.id.fiv_repayment_amount)
	protected FinanceInfoView mRepaymentAmountFiv;
	@BindView(R.id.btn_loan)
	protected Button mLoanBtn;
	@BindView(R.id.tv_reach_limit)
	protected TextView mReachLimitTv;
	@BindView(R.id.tv_faq)
	protected TextView mFaqTv;
	/** 预申请信息 */
	BFProcessInfo mProcessInfo;

	/**
	 * Starts the network requests for this screen. onDestroy cancels all of them.
	 */
	private BFControl mBFControl;
	private BFProductAndUserInfo mProductAndUserInfo;
	/**
	 * Amount choices as whole-yuan strings, built from the product's amount options in fen. Picker
	 * indices point into this array.
	 */
	private String[] mAmountData;
	/**
	 * Term labels, one for each term from min to max inclusive. The number is later recovered from
	 * each label by removing every non-digit.
	 */
	private String[] mTermData;
	/**
	 * The product in use: the one whose id matches the process's product, or else the first in the
	 * list.
	 */
	private BFProduct mProduct;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only accepted results are handled. A cancelled picker leaves the current choice
		// unchanged.
		if (resultCode == RESULT_OK) {
			int index = data.getIntExtra(ListPickerActivity.KEY_INDEX, 0);
			switch (requestCode) {
			case RC_AMOUNT:
				chooseAmountResult(index);
				break;
			case RC_TERM:
				chooseTermResult(index);
				break;
			case RC_AUTH:
				authResult(data);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the requests started through mBFControl when the screen closes.
		mBFControl.cancelAllTasks();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitle(BFUtil.getProductName());

		// initData must run first, because loadData uses the mBFControl that initData creates.
		initData();
		loadData();
	}

	private void initData() {
		mBFControl = new BFControl();
		// A process passed in by the caller is continued. Without one, a blank process is started.
		mProcessInfo = (BFProcessInfo) getIntent().getSerializableExtra("process_info");
		if (mProcessInfo == null) {
			mProcessInfo = new BFProcessInfo();
		}
	}

	final void setData(BFProductAndUserInfo d) {
		// On a null response nothing is set, and both pickers stay inert because chooseAmount and
		// chooseTerm need mProductAndUserInfo.
		if (d == null) {
			return;
		}
		mProductAndUserInfo = d;

		setProducts(d.getDclProducts());
	}

	private void setProducts(List<BFProduct> products) {
		if (products == null || products.size() == 0) {
			return;
		}
		mProduct = products.get(0);
		// The product named by the existing process wins. If no id matches, the first product
		// stays.
		if (mProcessInfo.getProduct() != null) {
			String productId = mProcessInfo.getProduct().getId();
			for (BFProduct product : products) {
				if (product.getId().equals(productId)) {
					mProduct = product;
					break;
				}
			}
		}
		BFUtil.setProductName(mProduct.getDisplayName());
		mTitleTv.setText(mProduct.getDisplayName());
		int minTerm = mProduct.getTermMin(), maxTerm = mProduct.getTermMax();

		// The range is inclusive: min 3 and max 12 give 10 labels, for terms 3 through 12.
		mTermData = new String[maxTerm - minTerm + 1];
		for (int i = minTerm; i <= maxTerm; ++i) {
			mTermData[i - minTerm] = getString(R.string.value_term, i, mProduct.getTermUnit());
		}

		if (mTermData != null) {
			// A single term is chosen automatically. Otherwise the hint shows the allowed bounds.
			if (mTermData.length == 1) {
				// 如果只有一个值，则自动选择
				chooseTermResult(0);
			} else {
				// The hint gets the term bounds.
				mTermFiv.getContentView().setHint(getString(R.string.hint_loan_term, minTerm, maxTerm));
			}
		}

		long[] amounts = mProduct.getAmountOpts();
		if (amounts != null) {
			// 分转元再转字串
			mAmountData = new String[amounts.length];
			for (int i = 0; i < amounts.length; ++i) {
				// Integer division drops any fen below a whole yuan, so 150050 fen becomes "1500".
				mAmountData[i] = Long.toString(amounts[i] / 100);
			}

			if (mAmountData.length == 1) {
				// 如果只有一个值，则自动选择
				chooseAmountResult(0);
			} else {
				// The hint bounds are also converted from fen to whole yuan.
				mAmountFiv.getContentView()
						.setHint(getString(R.string.hint_loan_amount, mProduct.getAmountMin() / 100,
								mProduct.getAmountMax() / 100));

			}
		}

		// When the product is unavailable, the loan button is hidden and its message is shown both
		// inline and in a dialog.
		if (mProduct.isAvailable()) {
			mLoanBtn.setVisibility(View.VISIBLE);
			mReachLimitTv.setVisibility(View.GONE);
		} else {
			mLoanBtn.setVisibility(View.GONE);
			mReachLimitTv.setVisibility(View.VISIBLE);
			mReachLimitTv.setText(mProduct.getAvailableMessage());
			WithImageDialogUtil.showConfirmInfoDialog(LoanActivity.this, getString(R.string.alert_confirm_info),
					mProduct.getAvailableMessage(), getString(R.string.anim_cancel));
		}
	}

	private void chooseAmountResult(int index) {
		// Ignores an index out of range and the case where no amounts were loaded.
		if (mAmountData == null || mAmountData.length <= index) {
			return;
		}
		mAmountTv.setText(mAmountData[index]);
		mAmountFiv.getContentView().setHint(null);

		// The repayment is worked out only once both amount and term are filled, so the user may
		// choose them in either order.
		updateRepaymentAmount();

		updateLoanBtn();
	}

	private void chooseTermResult(int index) {
		if (mTermData == null || mTermData.length <= index) {
			return;
		}
		mTermFiv.getContentView().setText(mTermData[index]);
		mTermFiv.getContentView().setHint(null);

		updateRepaymentAmount();

		updateLoanBtn();
	}

	private void authResult(Intent data) {
		// The auth flow can close this screen by returning a "close" extra.
		if (data.getBooleanExtra("close", false)) {
			finish();
			return;
		}
		BFProcessInfo info = (BFProcessInfo) data.getSerializableExtra("process_info");
		// Only the returned process id is kept. The rest of mProcessInfo stays as set here.
		mProcessInfo.setId(info.getId());
	}

	private void updateRepaymentAmount() {
		String amount = mAmountTv.getText().toString();
		String term = mTermFiv.getContentView().getText().toString();
		if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(term)) {
			return;
		}
		try {
			// The amount text is whole yuan, so multiplying by 100 gives fen: "2000" becomes
			// 200000.
			long amountCent = Long.parseLong(amount) * 100;
			// The term count is the label with all non-digits removed, so the label must hold no
			// digit other than the count.
			int termInt = Integer.parseInt(term.replaceAll("[^0-9]", ""));
			long amountPerTerm = BFUtil.amountPerTermInFen(amountCent, termInt, mProduct.getInterestRate(),
					mProduct.getServiceChargeRate());
			mRepaymentAmountFiv.getContentView().setText(getString(R.string.value_amount,
					AppUtil.transformCentToYuan(amountPerTerm)));
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	private void updateLoanBtn() {
		String amount = mAmountTv.getText().toString();
		String term = mTermFiv.getContentView().getText().toString();
		// The button is enabled only once both an amount and a term are shown.
		mLoanBtn.setEnabled(!(TextUtils.isEmpty(amount) || TextUtils.isEmpty(term)));
	}

	@OnClick({ R.id.fiv_amount, R.id.fiv_term, R.id.btn_loan, R.id.tv_faq })
	protected void onClick(View view) {
		switch (view.getId()) {
		case R.id.fiv_amount:
			chooseAmount();
			break;
		case R.id.fiv_term:
			chooseTerm();
			break;
		case R.id.btn_loan:
			toLoan();
			break;
		case R.id.tv_faq:
			WebViewActivity.launch(LoanActivity.this, getString(R.string.title_faq), BFHost.getHost() + "/qa");
			break;
		default:
			break;
		}
	}

	private void chooseAmount() {
		if (mProductAndUserInfo == null || mProduct == null) {
			return;
		}
		// The product's getDefaultOpt value is used as the picker's starting index.
		ListPickerActivity.launchForResult(this, RC_AMOUNT, mAmountData, mProduct.getDefaultOpt());
	}

	private void chooseTerm() {
		if (mProductAndUserInfo == null) {
			return;
		}
		// The term picker opens at the first entry.
		ListPickerActivity.launchForResult(this, RC_TERM, mTermData);
	}

	private void toLoan() {
		// A known process id comes first: its details are fetched, and auth continues from the
		// server's copy.
		if (!TextUtils.isEmpty(mProcessInfo.getId())) {
			getProcessDetail(mProcessInfo.getId());
			return;
		}
		// This point is reached only without a process id. The user's identity document ids are
		// copied into the process.
		BFUserInfo userInfo = mProductAndUserInfo.getUserInfo();
		if (userInfo != null) {
			IdentityAuth identityAuth = userInfo.getIdentityAuth();
			if (identityAuth != null) {
				mProcessInfo.setIdCardId(identityAuth.getIdCardId());
				mProcessInfo.setDriverLicenseId(identityAuth.getDriverLicenseId());
				// 身份证和驾驶证
				if (identityAuth.getStatus() == 1) {
					// 身份认证成功时优先创建流程
					createProcess(identityAuth.getIdCardId(), identityAuth.getDriverLicenseId(), mProduct.getId());
					return;
				}
			}
		}
		// If there is no identity info, or its status is not 1, the user goes straight to
		// authentication.
		toAuth();
	}

	final void toAuth() {
		Intent intent = new Intent(this, AuthOverviewActivity.class);
		// Fills the process with the current product, the amount in fen (yuan text times 100) and
		// the term count, then passes it on.
		mProcessInfo.setProduct(mProduct);
		mProcessInfo.setTermUnit(mProduct.getTermUnit());
		mProcessInfo.setAmountApplied(Integer.parseInt(mAmountTv.getText().toString()) * 100);
		mProcessInfo.setTermsApplied(Integer.parseInt(mTermFiv.getContentView().getText().toString().replaceAll("[^0-9]", "")));
		intent.putExtra("process_info", mProcessInfo);
		// The result comes back through onActivityResult as RC_AUTH.
		startActivityForResult(intent, RC_AUTH);
	}

	private void loadData() {
		mBFControl.getProductAndUserInfo(new NetListener<BFProductAndUserInfo>(LoanActivity.this) {

			@Override
			protected void onControlResponseOk(ResponseData<BFProductAndUserInfo> response) {
				// setData runs only on a successful response.
				setData(response.getData());
			}

		});
	}

	/**
	 * 后台有进行中的流程，获取流程详情，并刷新本地数据
	 * 
	 * @param processId
	 *            流程ID
	 */
	private void getProcessDetail(String processId) {
		mBFControl.getProcessDetail(processId, new NetListener<BFProcessInfo>(LoanActivity.this) {

			@Override
			protected void onControlResponseOk(ResponseData<BFProcessInfo> response) {
				// The server's process replaces the local one. toAuth then overwrites its product,
				// amount and term with the current choices.
				mProcessInfo = response.getData();
				toAuth();
			}

		});
	}

	/**
	 * 创建一个贷款流程
	 * 
	 * @param idCardId
	 *            身份证图片流水
	 * @param driverLicenseId
	 *            驾驶证图片流水
	 * @param productId
	 *            产品ID
	 */
	private void createProcess(String idCardId, String driverLicenseId, String productId) {
		mBFControl.createProcess(idCardId, driverLicenseId, productId,
				new NetListener<BFCreateProcessResult>(LoanActivity.this) {
					@Override
					protected void onControlResponseOk(ResponseData<BFCreateProcessResult> response) {
						BFCreateProcessResult result = response.getData();
						// The new id is stored, so a later tap on the loan button fetches this
						// process instead of creating another.
						mProcessInfo.setId(result.getProcessId());
						toAuth();
					}
				});
	}

}
