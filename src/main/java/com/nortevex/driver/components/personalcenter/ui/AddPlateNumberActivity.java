/*
 * Lets the user enter a plate number as a province prefix picked from a dialog plus typed
 * characters, then saves it or, when opened with an existing record, edits or deletes it. The two
 * static launchers pass extras that initView reads to choose add or edit mode, set the title and
 * prefill the fields. All clicks from the bound views arrive in onClick, which opens the province
 * dialog, asks before leaving with unsaved changes, or calls updateCarInfo or deleteCarNumber.
 * Both network calls go through the one control instance, whose tasks are cancelled in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.dialog.ProvinceDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.personalcenter.api.NaveSettingControl;
import com.nortevex.driver.components.personalcenter.bean.CarSettingBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class AddPlateNumberActivity extends BaseActivity
        implements View.OnClickListener, ProvinceDialog.onDialogDismissListener {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ttvBack)
    TouchEffectImageView ttvBack;
    @BindView(R.id.ttvDelete)
    TouchEffectTextView ttvDelete;

    @BindView(R.id.tvChoosePart)
    TextView tvChoosePart;
    @BindView(R.id.edtPlateNumberInfo)
    EditText edtPlateNumberInfo;

    @BindView(R.id.radMaxHighOne)
    RadioButton radMaxHighOne;
    @BindView(R.id.radMaxHighTwo)
    RadioButton radMaxHighTwo;
    @BindView(R.id.radMaxHighThree)
    RadioButton radMaxHighThree;

    @BindView(R.id.radMaxWeightOne)
    RadioButton radMaxWeightOne;
    @BindView(R.id.radMaxWeightTwo)
    RadioButton radMaxWeightTwo;
    @BindView(R.id.radMaxWeightThree)
    RadioButton radMaxWeightThree;
    @BindView(R.id.radMaxWeightFour)
    RadioButton radMaxWeightFour;
    @BindView(R.id.radAvoidWeightLimit)
    CheckBox radAvoidWeightLimit;

    @BindView(R.id.btnComplete)
    Button btnComplete;

    @BindView(R.id.llayoutTruckInfo)
    LinearLayout llayoutTruckInfo;

    /**
     * Province prefixes loaded in initView; the position reported by the province dialog indexes
     * into this array.
     */
    String[] province;
    /**
     * Vehicle type read from the "car_type" extra and sent with every update and delete request;
     * 200 is also the default when the extra is absent.
     */
    int type;
    /**
     * Index into province of the current prefix, handed to ProvinceDialog as its initial choice;
     * it stays 0 when the edited plate's prefix is not found.
     */
    int select = 0;
    NaveSettingControl control;
    /**
     * Record being edited; null in add mode, which makes deleteCarNumber return at once and makes
     * updateCarInfo send id -1.
     */
    CarSettingBean bean;
    /**
     * oldProvince and oldNumber are the baseline the back button compares against to detect
     * unsaved edits; in add mode they are the start label and an empty string.
     */
    private String oldProvince;
    private String oldNumber;
    /**
     * Value of the "car_info_size" extra, 2 when absent; toNaveSetting opens NaveSettingActivity
     * only when it is 1.
     */
    private int count;

    /**
     * 添加车牌进入
     */
    public static void startActivity(Activity activity, int type, int from) {
        // Omits "car_info", so initView leaves bean null even if from is non-zero.
        Intent intent = new Intent(activity, AddPlateNumberActivity.class);
        intent.putExtra("car_type", type);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * 编辑车牌进入
     */
    public static void startActivity(Activity activity, int type, int from, CarSettingBean bean, int carInfosize) {
        // The extra keys here must match the ones initView reads; carInfosize is stored as
        // "car_info_size" and later decides whether a delete opens NaveSettingActivity.
        Intent intent = new Intent(activity, AddPlateNumberActivity.class);
        intent.putExtra("car_type", type);
        intent.putExtra("from", from);
        intent.putExtra("car_info", bean);
        intent.putExtra("car_info_size", carInfosize);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_plate_number;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        province = res.getStringArray(R.array.all_province);
        control = new NaveSettingControl();
        oldProvince = res.getString(R.string.label_truck_number_start);
        oldNumber = "";
        Intent intent = getIntent();

        // Type 200, including the default, shows the truck-number title and hides the truck info
        // block; any other value shows the goods-number title.
        type = intent.getIntExtra("car_type", 200);
        count = intent.getIntExtra("car_info_size", 2);
        if (type == 200) {
            title.setText(R.string.title_truck_number);
            llayoutTruckInfo.setVisibility(View.GONE);
        } else {
            title.setText(R.string.title_goods_number);
        }

        // A "from" of 0, also the default, is add mode: the delete action is hidden and the button
        // is relabelled.
        if (intent.getIntExtra("from", 0) == 0) {// 添加车牌页面
            ttvDelete.setVisibility(View.GONE);
            btnComplete.setText(R.string.save_plate);
        } else {// 编辑车牌页面
            if (intent.getSerializableExtra("car_info") != null) {
                bean = (CarSettingBean) intent.getSerializableExtra("car_info");
                // Expects a plate of at least one character: the first character is the province
                // prefix and the rest is the editable number, so a stored "X12345" splits into "X"
                // and "12345".
                oldProvince = bean.getNavigateCarNum().substring(0, 1);
                oldNumber = bean.getNavigateCarNum().substring(1);
                tvChoosePart.setText(oldProvince);
                edtPlateNumberInfo.setText(oldNumber);
                // Linear scan for the prefix; if it occurs more than once, the last index wins.
                for (int i = 0; i < province.length; i++) {
                    if (oldProvince.equals(province[i])) {
                        select = i;
                    }
                }

            }
        }

        // Sets the initial button state from the prefilled text, since the watcher added below
        // fires only on later edits: six or more trimmed characters enable it, so a prefilled
        // "12345" leaves it disabled.
        if (edtPlateNumberInfo.getText().toString().trim().length() < 6) {
            btnComplete.setEnabled(false);
        } else {
            btnComplete.setEnabled(true);
        }
        edtPlateNumberInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edtPlateNumberInfo.getText().toString().trim().length() < 6) {
                    btnComplete.setEnabled(false);
                } else {
                    btnComplete.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({ R.id.ttvBack, R.id.tvChoosePart, R.id.ttvDelete, R.id.btnComplete })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ttvDelete:
                deleteCarNumber();
                break;
            case R.id.tvChoosePart:
                // 切换选中颜色
                tvChoosePart.setSelected(true);
                // The local name province shadows the array field, which is why the item callback
                // reaches the array through AddPlateNumberActivity.this; passing this as the
                // dismiss listener lets onDialogDismiss clear the selected state set above.
                final ProvinceDialog province = new ProvinceDialog(this, select, this);

                province.setOnItemClick(new ProvinceDialog.OnItemClick() {
                    @Override
                    public void onItemClickListener(ProvinceDialog dialog, int position) {
                        tvChoosePart.setText(AddPlateNumberActivity.this.province[position]);
                        dialog.cancel();
                        // Remembered so that reopening the dialog starts at the latest choice.
                        select = position;
                    }
                });
                province.show();
                break;
            case R.id.ttvBack:
                // Leaves without asking only when both the prefix text and the trimmed number
                // equal the baseline from initView.
                if (oldProvince.equals(tvChoosePart.getText().toString())
                        && oldNumber.equals(edtPlateNumberInfo.getText().toString().trim())) {
                    finish();
                } else {
                    WithImageDialogUtil.showConfirmDialog(this, null,
                            res.getString(R.string.dialog_info_to_save),
                            res.getString(R.string.save_the_entry),
                            res.getString(R.string.personal_center_abandon),
                            new WithImageDialog.DialogCallback() {
                                @Override
                                public void confirmCallback(WithImageDialog dialog) {
                                    // Saves only for a trimmed length of 6 or 7; with 8 characters
                                    // nothing is sent, and the activity stays open because only
                                    // updateCarInfo's success path finishes it.
                                    int length = edtPlateNumberInfo.getText().toString().trim().length();
                                    if (length > 5 && length < 8) {
                                        AddPlateNumberActivity.this.updateCarInfo();
                                    }
                                }

                                @Override
                                public void cancelCallback(WithImageDialog dialog) {
                                    // Abandon discards the edits and closes without sending a
                                    // request.
                                    AddPlateNumberActivity.this.finish();
                                }
                            });
                }

                break;

            case R.id.btnComplete:
                // The button is enabled only at six or more characters, and this path passes any
                // such length on to updateCarInfo.
                updateCarInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the edited record by its id and the current type.
     */
    public void deleteCarNumber() {
        // In add mode there is no record, so nothing happens.
        if (null == bean) {
            return;
        }
        WithImageDialogUtil.showConfirmDialog(
                this,
                null,
                res.getString(R.string.confirm_delete),
                res.getString(R.string.personal_center_delete_carnumber_info),
                res.getString(R.string.cancel),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        control.deleteCarNumber(bean.getId(), type, new NetListener<BaseBean>(AddPlateNumberActivity.this) {
                            @Override
                            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                                UIUtil.showToast(response.getDataMsg());
                                // toNaveSetting opens NaveSettingActivity when count is 1 and
                                // finishes the activity.
                                toNaveSetting();
                                finish();
                            }

                            @Override
                            protected void onControlResponseError(ResponseData<BaseBean> response) {
                                // On failure the toast shows the response message and the screen
                                // still closes.
                                UIUtil.showToast(response.getDataMsg());
                                finish();
                            }
                        });
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    public void updateCarInfo() {
        // Builds the full plate from the prefix view's text and the trimmed input, so "X" and "
        // 12345 " give "X12345".
        StringBuilder str = new StringBuilder(tvChoosePart.getText());
        str.append(edtPlateNumberInfo.getText().toString().trim());
        String truckNumer = str.toString();
        // -1 stands for a new record when no bean was passed in.
        int id = -1;
        if (bean != null) {
            id = bean.getId();
        }
        // The three -1 arguments are passed unchanged for every save from this screen.
        control.updateCarInfo(id, type, truckNumer, -1, -1, -1, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
                finish();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                // On failure the screen stays open, so the user can correct the entry and retry.
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; control is the single instance used for both the delete
        // and update requests made here.
        control.cancelAllTasks();
    }

    /**
     * Reopens NaveSettingActivity only when count is 1, then finishes in every case.
     */
    final void toNaveSetting() {
        if (count == 1) {
            NaveSettingActivity.startActivity(this);
        }
        finish();
    }

    @Override
    public void onDialogDismiss() {
        tvChoosePart.setSelected(false);
    }
}
