/*
 * Screen where the driver confirms or enters the amount to collect for one itinerary order.
 * launchActivity packs itinerary and order fields into an AfaItineraryBean. If that bean has no
 * preset amount, the amount is typed into a validated field; otherwise it is shown read-only. The
 * "diff" and "no diff" buttons go on to the detail screen or the pay-type screen. Their results
 * are passed back to this screen's caller, except cancel and recollect, which keep the driver
 * here. The typed draft in priceTmp survives recreation through onSaveInstanceState.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

public class AgentFundAmountActivity extends BaseActivity {

    /**
     * A child screen that returns this code keeps this screen open instead of having its result
     * passed on.
     */
    public static final int RESULT_CODE_RECOLLECT = 0x1010;
    public static final String PRICE_DATA = "price_data";

    @BindView(R.id.tv_company_name)
    TextView companyNameTv;

    @BindView(R.id.tv_money_rec)
    TextView moneyRecTv;
    @BindView(R.id.et_money)
    EditText moneyRecEt;

    String priceTmp;
    private AfaItineraryBean data;

    /**
     * Limit compared with StringUtil.getFenPrice of the input. The toast divides it by 100 in
     * integer math, so 12345 is shown as 123.
     */
    int maxPrice;

    /**
     * initUi runs on every onResume, so this flag stops the TextWatcher from being added more than
     * once.
     */
    private boolean priceWatcherAdded;

    public static void launchActivity(Activity activity, ItineraryBean itinerary, ItineraryOrderBean order,
                                      String notOkReson) {
        Intent intent = new Intent(activity, AgentFundAmountActivity.class);
        AfaItineraryBean data = new AfaItineraryBean(itinerary.getId(), order);
        data.setNotOkReson(notOkReson);
        data.setCustomId(itinerary.getCuid());
        data.setReductionReasons(itinerary.getReductionReason());
        data.setPayName(itinerary.getPayName());
        data.setThirdPlatId(order.getOriginId());
        intent.putExtra("extra_data", data);
        activity.startActivityForResult(intent, 3845);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            data = (AfaItineraryBean) savedInstanceState.getSerializable("extra_data");
            // Restoring the draft lets initUi refill the input field after the activity is
            // recreated.
            priceTmp = savedInstanceState.getString(PRICE_DATA);
        }
        onIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_fund_amount;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("extra_data", data);
        outState.putString(PRICE_DATA, priceTmp);
    }

    protected void onIntent(Intent intent) {
        data = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
        maxPrice = data.getMaxMoneyRec();
    }

    protected void initUi() {
        companyNameTv.setText(data.getOrderBean().getCustomerName());
        long moneyRec = data.getMoneyShouldRec();
        // -1 means there is no preset amount, so the driver must type one.
        if (moneyRec == -1) {
            moneyRecTv.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(priceTmp)) {
                moneyRecEt.setText(priceTmp);
            }
            moneyRecEt.setVisibility(View.VISIBLE);
            moneyRecEt.requestFocus();
            // The keyboard is toggled after a short delay, once the field has requested focus.
            moneyRecEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 200);
            if (!priceWatcherAdded) {
            priceWatcherAdded = true;
            moneyRecEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String s1 = s.toString();
                    if (StringUtil.isEmpty(s1)) {
                        // An emptied field clears the draft, so nextStep will refuse to continue.
                        priceTmp = null;
                        return;
                    }
                    if (s1.startsWith(".")) {
                        UIUtil.showToast("金额不能以小数点开始");
                        // Clearing the field runs this watcher again with empty text, which also
                        // resets priceTmp.
                        moneyRecEt.setText("");
                        return;
                    }

                    priceTmp = s1;

                    int indexOfDot = s1.indexOf('.');
                    // Example: "12.345" has its dot at index 2, and 6-2-1 = 3 digits is more than
                    // 2, so the text is cut back to "12.34". setText then runs this watcher again
                    // on the shorter text.
                    if (indexOfDot != -1 && s1.length() - indexOfDot - 1 > 2) {
                        priceTmp = s1.substring(0, s1.length() - 1);
                        moneyRecEt.setText(priceTmp);
                        UIUtil.showToast("最多2位小数点");
                        toEndText();
                        return;
                    }

                    // 如果输入的金额大于系统设置的金额
                    if (StringUtil.getFenPrice(s1) > maxPrice) {
                        // Only the last typed character is dropped, and setText makes the watcher
                        // check the shorter value again.
                        priceTmp = s1.substring(0, s1.length() - 1);
                        moneyRecEt.setText(priceTmp);
                        UIUtil.showToast("代收款最大金额为" + maxPrice / 100 + "元");
                        toEndText();
                    }
                }
            });
            }

        } else {
            moneyRecTv.setVisibility(View.VISIBLE);
            moneyRecEt.setVisibility(View.GONE);
            moneyRecTv.setText(StringUtil.getPriceStr(moneyRec));
            moneyRecTv.setEnabled(false);
        }
    }

    final void toEndText() {
        // Moves the cursor to the end after a programmatic setText, so typing continues after the
        // kept digits.
        Editable etext = moneyRecEt.getText();
        Selection.setSelection(etext, etext.length());
    }

    @OnClick(R.id.ll_back)
    public void onBack(View v) {
        // 256 with no data tells the caller that the driver backed out.
        resultData(256, null);
        finish();
    }

    @OnClick(R.id.tv_diff)
    public void onDiffClick(View v) {
        nextStep(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultData(256, null);
            // Returning true consumes the back key, so super is skipped and resultData alone
            // finishes the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void nextStep(int target) {
        SystemUtil.hideKeyboard(this, moneyRecEt);

        // When there is no preset amount, a typed draft is required before either button can
        // continue.
        if (data.getMoneyShouldRec() == -1 && StringUtil.isEmpty(priceTmp)) {
            UIUtil.showToast(res.getString(R.string.error_price));
            return;
        }
        if (data.getMoneyShouldRec() == -1) {
            // Converts yuan to fen, e.g. "12.34" gives 12.34f * 100, rounded to 1234. This
            // overwrites the -1 marker.
            data.setMoneyShouldRec(Math.round(Float.valueOf(priceTmp) * 100));
        }
        if (target == 1) {
            Intent intent = new Intent(this, AgentFundFillDetailActivity.class);
            intent.putExtra("extra_data", data);
            startActivityForResult(intent, 3843);
        } else if (target == 2) {// 无差异收回
            Intent intent = new Intent(this, AgentFundPayTypeActivity.class);
            // The no-difference path treats the full expected amount as actually collected.
            data.setActualRecMoney(data.getMoneyShouldRec());
            intent.putExtra("extra_data", data);
            startActivityForResult(intent, 3851);
        }
    }

    @OnClick(R.id.tv_no_diff)
    public void onNoDiffClick(View v) {
        nextStep(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result from a child is handed back to this screen's caller, and the screen
        // closes.
        if (resultCode != RESULT_CANCELED && resultCode != RESULT_CODE_RECOLLECT) {
            resultData(resultCode, data);
        } else if (!StringUtil.isEmpty(priceTmp)) {
            // Restores the -1 marker that nextStep overwrote. On resume the editable field then
            // comes back with the driver's draft, so the amount can be corrected.
            this.data.setMoneyShouldRec(-1);
        }
    }

    /**
     * 返回数据
     */
    private void resultData(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

}
