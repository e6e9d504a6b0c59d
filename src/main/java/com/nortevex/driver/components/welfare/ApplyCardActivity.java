/*
 * Collects and sends an application for a card, using the options in the OilCardsBean delivered by
 * the launching intent. initView fills two picker dialogs from that bean: one for recharge
 * options, one for card types. Picker callbacks and activity results store the chosen values in
 * fields, namely mRechange, mOilType, mAddress and mDrivingLicense, which submit reads later. A
 * stored preference flag makes the first tap on the recharge row open an agreement dialog before
 * the recharge picker. submit validates the form, asks for confirmation, sends the request through
 * OilCardControl, and on success shows a dialog whose confirm button closes the screen.
 */
package com.nortevex.driver.components.welfare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.datepicker.YnOnePickerDialog;
import com.nortevex.driver.common.widget.datepicker.YnOnePickerDialog.PickerSelectedListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.finance.data.bean.BFAddress;
import com.nortevex.driver.components.finance.data.bean.BFCode;
import com.nortevex.driver.components.finance.ui.AddressPickerActivity;
import com.nortevex.driver.components.welfare.api.OilCardControl;
import com.nortevex.driver.components.welfare.bean.OilCardsBean;
import com.nortevex.driver.components.welfare.bean.OilCardsBean.CodeAndName;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.EmojiFilter;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplyCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Card type code compared with mOilType in submit; only this type requires a vehicle-license
     * photo before the request is sent.
     */
    private static final String DIESEL_CARD = "3";

    /**
     * Request code for the license upload screen. It must differ from 0, which onActivityResult
     * uses for the address picker.
     */
    public static final int REQUEST_CODE_PHOTO = 1;

    /**
     * initView reads this "extra_data" extra and uses it at once, so bean must not be null.
     */
    public static void startActivity(Activity activity, OilCardsBean bean) {
        Intent intent = new Intent(activity, ApplyCardActivity.class);
        intent.putExtra("extra_data", bean);
        activity.startActivity(intent);
    }

    @BindView(R.id.edt_apply_name)
    EditText edtApplyName;
    @BindView(R.id.edt_apply_phone)
    EditText edtApplyPhone;
    @BindView(R.id.tv_oil_type)
    TextView tvOilType;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.edt_detail_info)
    EditText edtDetailInfo;

    @BindView(R.id.edt_referee_phone)
    EditText edtRefereePhone;

    @BindView(R.id.edt_referee_id)
    EditText edtRefereeId;

    /**
     * Last accepted address, passed to the picker as its starting value and compared with each new
     * pick.
     */
    private BFAddress mAddress;

    OilCardControl control;

    private OilCardsBean bean;

    /**
     * Display names for rechargeDialog, filled once by initRechargeDialog in the order given by
     * the bean.
     */
    private List<String> rechargeList = new ArrayList<String>();

    private List<String> oilTypeList = new ArrayList<String>();

    /**
     * Set only from the upload screen's result; it stays null until a photo comes back.
     */
    String mDrivingLicense;

    /**
     * Code of the chosen card type, looked up from the picked name; null until a pick matches.
     */
    String mOilType;

    /**
     * Fraction taken from the picked recharge label: "5%" gives 0.05, and a label starting with
     * "0" gives 0.
     */
    float mRechange;

    @Override
    public void initView(Bundle savedInstanceState) {
        String name = AppUtil.getDriverName();
        // The applicant name comes from the app's driver data and is locked against editing.
        edtApplyName.setText(name);
        edtApplyName.setEnabled(false);
        edtDetailInfo.setFilters(new InputFilter[]{new EmojiFilter()});
        control = new OilCardControl();
        // bean must be read before the two init calls below, which both take lists from it.
        bean = (OilCardsBean) getIntent().getSerializableExtra("extra_data");
        initRechargeDialog(bean.getRechargeConfig());
        initOilTypeDialog(bean.getCardConfig());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_card;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.submit, R.id.tv_city, R.id.tv_recharge,
            R.id.tv_oil_type, R.id.tv_agreement_welfare, R.id.tv_referee_introduce})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement_welfare:
                showIntroduce();
                break;

            case R.id.tv_recharge:
                // The flag defaults to true, so the agreement dialog replaces the picker until its
                // confirm button has been pressed once.
                if (SPStoreUtil.getInstance().getBoolean("new_oil_card_recharge_info", true)) {
                    showIntroduce();
                } else {
                    rechargeDialog.show();
                }
                break;

            case R.id.tv_oil_type:
                oilTypeDialog.show();
                break;
            case R.id.tv_city:
                // Request code 0 matches case 0 in onActivityResult, where the picked address is
                // applied.
                AddressPickerActivity.launchForResult(ApplyCardActivity.this, 0, mAddress);
                break;
            case R.id.submit:
                submit();
                break;

            case R.id.tv_referee_introduce:
                showRefereeIntroduceDialog();
                break;
            default:
                break;
        }
    }

    private void showRefereeIntroduceDialog() {
        FullScreenDialogUtils.showNoticeDialog(this, res.getString(R.string.applycardreferereintroduce), bean.getInviteRule());
    }

    private void showIntroduce() {
        WithImageDialogUtil.showConfirmInfoAndOtherDialog(this, res.getString(R.string.recharge_agreement),
                res.getString(R.string.welfare_agreement),
                res.getString(R.string.read),
                res.getString(R.string.close), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // Only the first confirmation opens the picker and clears the flag;
                        // confirming a later agreement dialog does nothing more.
                        if (SPStoreUtil.getInstance().getBoolean("new_oil_card_recharge_info", true)) {
                            rechargeDialog.show();
                            SPStoreUtil.getInstance().putBoolean("new_oil_card_recharge_info", false);
                        }
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    private void submit() {

        // Each row still shows the R.string.choose placeholder until a value is picked, so the
        // checks below detect a missing pick by comparing against that text.
        final String city = tvCity.getText().toString();
        final String detailInfo = edtDetailInfo.getText().toString().trim();
        if (StringUtil.isEmpty(edtApplyName.getText().toString())) {
            UIUtil.showToast(R.string.input_apply_name);
            return;
        }
        if (StringUtil.isEmpty(edtApplyPhone.getText().toString())) {
            UIUtil.showToast(R.string.input_apply_phone);
            return;
        }

        if (tvRecharge.getText().toString().equals(res.getString(R.string.choose))) {
            UIUtil.showToast(R.string.input_recharge);
            return;
        }
        if (tvOilType.getText().toString().equals(res.getString(R.string.choose))) {
            UIUtil.showToast(R.string.input_oil_type);
            return;
        }

        if (city.equals(res.getString(R.string.choose))) {
            UIUtil.showToast(R.string.input_city);
            return;
        }

        // The trimmed detail address must have at least 5 characters, so "abcd" is rejected.
        if (detailInfo.length() < 5) {
            UIUtil.showToast(R.string.input_detail_info);
            return;
        }

        // A diesel-type application without a photo stops here and offers the upload screen. The
        // result only sets mDrivingLicense, so the user must tap submit again.
        if (StringUtil.isEmpty(mDrivingLicense) && mOilType.equals(DIESEL_CARD)) {
            WithImageDialogUtil.showConfirmDialog(ApplyCardActivity.this, res.getString(R.string.oil_card_photo_title),
                    res.getString(R.string.oil_card_upload_tip_photo),
                    R.string.set_start,
                    R.string.later,
                    new WithImageDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            Intent intent = new Intent(ApplyCardActivity.this, UploadVehicleLicenseActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_PHOTO);
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                        }
                    });
            return;
        }


        String str = res.getString(R.string.apply_oil_card_confirm_message);
        // Both amounts are read now and captured by the confirm callback below.
        final long kongShiFen = bean.getKongshiMoney();
        final long rechargeMoney = bean.getMinRechargeMoney();
        // The return value of this call is not used.
        bean.getUnwithdrawbleDisplayFen();
        WithImageDialogUtil.showConfirmDialog(this, res.getString(R.string.tip), str,
                R.string.confirm, R.string.cancel,
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        final String fullAddress = city + detailInfo;
                        // Sends the larger of the two amounts: with 5000 and 10000 it sends 10000.
                        final long rechargeMoney2 = Math.max(kongShiFen, rechargeMoney);
                        control.applyOilCar(mOilType, edtApplyName.getText().toString().trim(), edtApplyPhone.getText().toString().trim(),
                                fullAddress, mRechange, rechargeMoney2, mDrivingLicense,
                                edtRefereeId.getText().toString(), edtRefereePhone.getText().toString(),
                                new NetListener<BaseBean>(ApplyCardActivity.this) {
                                    @Override
                                    protected void onControlResponseOk(ResponseData<BaseBean> respData) {
                                        // The success dialog shows the same amount that was sent
                                        // in the request.
                                        showApplySuccessDialog(rechargeMoney2);
                                    }
                                });

                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    /**
     * 请求成功之后的提示对话框.
     *
     * @param rechargeMoney 充值金额
     */
    final void showApplySuccessDialog(long rechargeMoney) {
        // Integer division drops any remainder: 10050 is shown as "100".
        final String message = res.getString(R.string.apply_oil_card_success, String.valueOf(rechargeMoney / 100));

        WithImageDialogUtil.showConfirmInfoDialog(this, res.getString(R.string.tip), message,
                res.getString(R.string.i_know),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        ApplyCardActivity.this.finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }


    /**
     * Created in initRechargeDialog and used by onClick and showIntroduce, so it exists only after
     * initView.
     */
    YnOnePickerDialog rechargeDialog;

    private void initRechargeDialog(final ArrayList<CodeAndName> list) {

        for (CodeAndName bean : list) {
            rechargeList.add(bean.getName());
        }
        rechargeDialog = new YnOnePickerDialog(this, rechargeList);
        rechargeDialog.setTitle(R.string.recharge_agreement);
        rechargeDialog.setSelectedListener(new PickerSelectedListener() {
            @Override
            public void onSelected(String name) {
                tvRecharge.setText(name);
                tvRecharge.setTextColor(res.getColor(R.color.black_1a1a1a));

                // The label is split at "%" and its first piece is parsed, so "3%" gives 0.03. A
                // first piece that is not a number makes Float.valueOf throw
                // NumberFormatException.
                String[] recharge = name.split("%");
                mRechange = 0;
                if (!recharge[0].equals("0")) {
                    mRechange = Float.valueOf(recharge[0]) / 100;
                }

            }
        });
    }

    private YnOnePickerDialog oilTypeDialog;

    private void initOilTypeDialog(final ArrayList<CodeAndName> list) {
        for (CodeAndName bean : list) {

            oilTypeList.add(bean.getName());
        }
        oilTypeDialog = new YnOnePickerDialog(this, oilTypeList);
        oilTypeDialog.setTitle(R.string.select_oil_type);
        oilTypeDialog.setSelectedListener(new PickerSelectedListener() {
            @Override
            public void onSelected(String name) {
                tvOilType.setText(name);
                tvOilType.setTextColor(res.getColor(R.color.black_1a1a1a));
                // Maps the shown name back to its code. The loop does not break, so with duplicate
                // names the last match wins, and with no match the previous code is kept.
                for (CodeAndName bean : list) {
                    if (name.equals(bean.getName())) {
                        mOilType = bean.getCode();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, keeping the earlier address or photo.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 0:
                    BFAddress serializableExtra = (BFAddress) data.getSerializableExtra("key_address");
                    // The new address replaces the stored one when none is complete yet or when
                    // any of its province, city or region codes differ.
                    boolean changeAddress = mAddress == null || mAddress.getProvince() == null || mAddress.getCity() == null || mAddress.getRegion() == null
                            || mAddress.getProvince().getCode() != serializableExtra.getProvince().getCode() || mAddress.getCity().getCode() != serializableExtra.getCity().getCode()
                            || mAddress.getRegion().getCode() != serializableExtra.getRegion().getCode();
                    if (changeAddress) {
                        setAddress(serializableExtra);
                    }
                    break;

                case REQUEST_CODE_PHOTO:
                    mDrivingLicense = data.getStringExtra("key_photo");
                    break;
                default:
                    break;
            }
        }

    }

    private void setAddress(BFAddress address) {
        if (address == null) {
            return;
        }
        this.mAddress = address;
        StringBuilder sb = new StringBuilder();
        BFCode province = address.getProvince();
        BFCode city = address.getCity();
        BFCode region = address.getRegion();
        // Builds the label by joining names: province "Beijing", city "Beijing" and region
        // "Chaoyang" give "BeijingChaoyang". The city is added only after a non-empty province.
        if (province != null && !TextUtils.isEmpty(province.getName())) {
            sb.append(province.getName());

            if (city != null && !TextUtils.isEmpty(city.getName())) {
                // 城市名称和省名称相同的时候不显示城市名称
                if (!city.getName().equals(province.getName())) {
                    sb.append(city.getName());
                }
            }
        }
        // The region is appended even when the province is missing.
        if (region != null && !TextUtils.isEmpty(region.getName())) {
            sb.append(region.getName());
        }
        tvCity.setText(sb.toString());
        // The darker color marks a picked value, as the picker callbacks do for their rows.
        tvCity.setTextColor(res.getColor(R.color.black_1a1a1a));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // control is created in initView; its pending requests are cancelled here as the screen
        // goes away.
        control.cancelAllTasks();
    }
}
