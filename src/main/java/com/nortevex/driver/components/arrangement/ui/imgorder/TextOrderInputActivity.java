/*
 * Drives a screen where a driver enters a hand-written order for a customer, edits an existing
 * one, or views an order receipt read-only. The three launchActivity overloads put a bean under
 * "extra_data" plus a mode flag, and initView picks receipt mode or entry mode from those extras.
 * In entry mode the form is prefilled, order types are fetched into list, and the address picker
 * and type dialog set location and orderType. save checks those values, then submits a new order
 * or edits the existing one, and on success finishes and posts a refresh message. Pressing a mic
 * icon sends SpeechHelper output into the name or phone field.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.FilletImageView;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog.ItemClickedListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.arrangement.api.OrderControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.OrderReceiptBean;
import com.nortevex.driver.components.arrangement.bean.OrderTypeBean;
import com.nortevex.driver.components.arrangement.bean.OrderTypeBean.CodeAndDesc;
import com.nortevex.driver.components.arrangement.bean.imgorder.HandOrder;
import com.nortevex.driver.components.arrangement.helper.SpeechHelper;
import com.nortevex.driver.components.arrangement.helper.SpeechHelper.PrintText;
import com.nortevex.driver.components.arrangement.helper.SpeechHelper.VolumeChanged;
import com.nortevex.driver.components.arrangement.ui.ChooseOrderAddrActivity;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.ImageUtil.ImageUploadListen;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.DialogUtil.IConfirmCallbackV3;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字接单
 */
public class TextOrderInputActivity extends BaseActivity implements OnFocusChangeListener, OnTouchListener {

    /**
     * Intent key for an existing HandOrder; when it is present, save edits instead of adding and
     * back closes without asking.
     */
    private static final String EXTRA_DATA_ORDER = "extra_data_order";

    /**
     * Intent key for the mode string; the only value compared against it is TAG_RECEIPT.
     */
    private static final String ACTIVITY_TYPE   = "activity_type";

    /**
     * Mode value that switches to the read-only receipt view; initView and onBackPressed both test
     * it.
     */
    public static final String  TAG_RECEIPT     = "receipt";

    @BindView(R.id.tv_title)
    TextView              tvTitle;

    @BindView(R.id.tv_save)
    TextView              tvSave;

    @BindView(R.id.tv_info)
    TextView              tvInfo;

    @BindView(R.id.img_name)
    ImageView             imgName;

    @BindView(R.id.img_phone)
    ImageView             imgPhone;

    @BindView(R.id.edt_name)
    EditText              edtName;

    @BindView(R.id.edt_phone)
    EditText              edtPhone;

    @BindView(R.id.tv_address_label)
    TextView              tvAddressLabel;

    @BindView(R.id.tv_address)
    TextView              tvAddress;

    @BindView(R.id.img_arrow)
    ImageView             imgArrow;

    @BindView(R.id.tv_type_label)
    TextView              tvTypeLabel;

    @BindView(R.id.tv_order_type)
    TextView              tvOrderType;

    @BindView(R.id.view_wave)
    View                  viewWave;

    /**
     * Request code for ChooseOrderAddrActivity; onActivityResult reads the address text and
     * coordinates back under it.
     */
    public static final int REQ_CODE_CHOOSEADDRMAP = 10;
    /**
     * Request code for the camera or album pick; onActivityResult uploads the returned image under
     * it.
     */
    private static final int REQ_CODE_TAKE_PHOTO = 1;

    /** rlayout_picture  */
    @BindView(R.id.rlayout_picture)
    RelativeLayout        rlayoutPicture;

    /** iv_bill */
    @BindView(R.id.fillet_img)
    FilletImageView       filletImg;

    /** tv_bill */
    @BindView(R.id.tv_bill)
    TextView              tvBill;

    /** img_bigger */
    @BindView(R.id.img_bigger)
    ImageView             imgBigger;

    @BindView(R.id.rlayout_bill)
    RelativeLayout        rlayoutBill;

    @BindView(R.id.rlayout_phone)
    RelativeLayout        rlayoutPhone;

    /**
     * Created in initView and destroyed and nulled in onDestroy; onTouch shows a toast and does
     * nothing when it is null.
     */
    private SpeechHelper  helper;

    /**
     * Index 0 is shown while the volume is zero or less, index 1 while it is above zero; see
     * changeVolume.
     */
    private Drawable[]    voices;

    /**
     * Coordinates returned by the address picker and set only in onActivityResult; save passes
     * index 1 and then index 0 to submitHandOrder.
     */
    private double[]      location;

    private OrderControl  control;

    /**
     * Code of the chosen order type; 0 means nothing is chosen yet and makes save stop with a
     * toast.
     */
    int                   orderType;

    /**
     * Replaced when getOrderType responds, and empty until then, so the type dialog lists nothing
     * before that; dialog positions index back into it.
     */
    List<CodeAndDesc>     list        = new ArrayList<>();

    /**
     * Read in initData as an ArrangeInfoBean; receipt mode does not read it, because there
     * "extra_data" holds an ItineraryOrderBean.
     */
    private ArrangeInfoBean data;

    /**
     * Cap for voice input: dictation starts only while the trimmed text is shorter than this, and
     * the cursor is clamped to it.
     */
    private static final int MAX_STRING = 32;
    private static final int MAX_ADDRESS = 256;

    private boolean hasOrder;

    private String type;
    private ItineraryOrderBean orderBean;
    private HandOrder handOrder;

    /**
     * URL of the uploaded receipt photo, set on upload success and sent with both submit and edit;
     * stays null if nothing was uploaded.
     */
    String picUrl;

    /**
     * Opens entry mode for a new order; hasOrder is stored under "has_order".
     */
    public static void launchActivity(Context context, ArrangeInfoBean arrangeInfoBean, boolean hasOrder) {
        Intent intent = new Intent(context, TextOrderInputActivity.class);
        intent.putExtra("extra_data", arrangeInfoBean);
        intent.putExtra("has_order", hasOrder);
        AppUtil.startActivityWithIntent(context, intent);
    }

    /**
     * Opens edit mode; initData prefills the form from handOrder and save calls editHandOrder.
     */
    public static void launchActivity(Context context, ArrangeInfoBean arrangeInfoBean, HandOrder handOrder) {
        Intent intent = new Intent(context, TextOrderInputActivity.class);
        intent.putExtra("extra_data", arrangeInfoBean);
        intent.putExtra(EXTRA_DATA_ORDER, handOrder);
        AppUtil.startActivityWithIntent(context, intent);
    }

    /**
     * Puts an ItineraryOrderBean under the same "extra_data" key; with activityType equal to
     * TAG_RECEIPT, initView goes to initReceipt, which reads it as that type.
     */
    public static void launchActivity(Context context, String activityType, ItineraryOrderBean orderBean) {
        Intent intent = new Intent(context, TextOrderInputActivity.class);
        intent.putExtra("extra_data", orderBean);
        intent.putExtra(ACTIVITY_TYPE, activityType);
        AppUtil.startActivityWithIntent(context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(viewWave);
        // The focus listener swaps the mic icons and padding; see onFocusChange.
        edtName.setOnFocusChangeListener(this);
        edtPhone.setOnFocusChangeListener(this);
        control = new OrderControl();
        helper = new SpeechHelper(this);
        voices = new Drawable[2];
        voices[0] = res.getDrawable(R.drawable.voiceoff);
        voices[1] = res.getDrawable(R.drawable.bonfire_smalla);

        hasOrder = getIntent().getBooleanExtra("has_order", false);
        type = getIntent().getStringExtra(ACTIVITY_TYPE);
        // The mode check is null-safe: a missing type extra leads to initData.
        if (!StringUtil.isEmpty(type) && type.equals(TAG_RECEIPT)) {
            initReceipt();
        } else {
            initData();
        }
    }

    /** 获取小票详情 */
    private void initReceipt() {
        // Receipt mode makes the form read-only: it hides save, info and the wave strip, disables
        // inputs and hides the picker arrow.
        tvTitle.setText(R.string.order_bill);
        tvTitle.setText(R.string.order_bill);
        tvBill.setText(R.string.bill_point);

        rlayoutPicture.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        viewWave.setVisibility(View.GONE);
        edtName.setEnabled(false);
        edtPhone.setEnabled(false);
        tvAddress.setEnabled(false);
        tvOrderType.setEnabled(false);
        imgArrow.setVisibility(View.GONE);

        orderBean = (ItineraryOrderBean) getIntent().getSerializableExtra("extra_data");
        // Fetches the receipt by order id and receipt id; only the success path is handled, and it
        // fills the form through setReceiptData.
        control.getOrderReceipt(orderBean.getId(), orderBean.getOrderReceiptId(),
                new NetListener<OrderReceiptBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<OrderReceiptBean> data) {
                        OrderReceiptBean bean = data.getData();
                        setReceiptData(bean);
                    }
                }
        );
    }

    /**
     * Fills the form from a receipt and hides the phone row when the mobile is empty. It loads the
     * receipt image, and tapping the bill row opens a preview of the same URL.
     */
    final void setReceiptData(final OrderReceiptBean bean) {
        edtName.setText(bean.getDpContactName());
        if (StringUtil.isEmpty(bean.getDpContactMobile())) {
            rlayoutPhone.setVisibility(View.GONE);
        } else {
            edtPhone.setText(bean.getDpContactMobile());
        }
        tvAddress.setText(bean.getDpAddress());
        tvOrderType.setText(bean.getOrderTypeDisplay());
        ImageLoaderByFresco.getInstance().display(filletImg, bean.getReceiptContent(), 0);
        rlayoutBill.setVisibility(View.VISIBLE);
        /** 查看大图 */
        rlayoutBill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewImageOrReuploadActivity.launchActivity(TextOrderInputActivity.this,
                        bean.getReceiptContent(), 1, false);
            }
        });
    }

    private void initData() {
        imgName.setOnTouchListener(this);
        imgPhone.setOnTouchListener(this);
        // The same "extra_data" key holds an ArrangeInfoBean in this mode; handOrder is null
        // unless the edit overload launched the screen.
        data = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");
        handOrder = (HandOrder) getIntent().getSerializableExtra(EXTRA_DATA_ORDER);
        // Prepends an asterisk to both labels and colors only that asterisk, so for example
        // "Address" shows as "*Address" with a colored star.
        String colorLable = "*";
        String tvAddrLabelText = tvAddressLabel.getText().toString();
        tvAddrLabelText = colorLable + tvAddrLabelText;
        String tvTypeLabelText = tvTypeLabel.getText().toString();
        tvTypeLabelText = colorLable + tvTypeLabelText;
        tvAddressLabel.setText(SpanStringUtil.changeColorSpan(getResources(), R.color.arrangement_confirm_pick_icon, tvAddrLabelText, "*"));
        tvTypeLabel.setText(SpanStringUtil.changeColorSpan(getResources(), R.color.arrangement_confirm_pick_icon,
                tvTypeLabelText, "*"));
        // The phone row shows when isCustomerAllowAddOrder is 0, or when it is 1 and
        // hasMobileInAddOrderContent is 1; for example, 1 and 0 hide it.
        if ((data.getIsCustomerAllowAddOrder() == 0) || ((data.getIsCustomerAllowAddOrder() == 1)
                && (data.getHasMobileInAddOrderContent() == 1))) {
            rlayoutPhone.setVisibility(View.VISIBLE);
        } else {
            rlayoutPhone.setVisibility(View.GONE);
        }
        // A new order with flag 0 gets the customer name with the cursor at its end and a fixed
        // phone literal. Edit mode copies name, phone and address but not the order type, so
        // orderType stays 0 and a type must still be chosen before saving.
        if ((data.getIsCustomerAllowAddOrder() == 0) && handOrder == null) {
            edtName.setText(data.getCustomer().getCustomerName());
            edtName.setSelection(data.getCustomer().getCustomerName().length());
            edtPhone.setText("10000000000");
        } else if (handOrder != null) {
            edtName.setText(handOrder.getDpContactName());
            edtName.setSelection(handOrder.getDpContactName().length());
            edtPhone.setText(handOrder.getDpContactMobile());
            tvAddress.setText(handOrder.getDpAddress());
        }
        // Order types load asynchronously into list; the type dialog reads whatever list holds
        // when it is opened.
        control.getOrderType(new NetListener<OrderTypeBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<OrderTypeBean> data) {
                list = data.getData().getList();
            }
        });
    }

    @OnClick({ R.id.tv_save, R.id.tv_address, R.id.tv_order_type, R.id.tv_back })
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_order_type:
                // The array keeps list order, so the dialog position picks the matching code on
                // the next line.
                String[] arrays = getOrderTypeArray(list);
                DialogUtil.showOrdersTypeDialog(TextOrderInputActivity.this
                        ,getString(R.string.choose_order_type),arrays
                        ,new IConfirmCallbackV3() {

                    @Override
                    public void confirmCallback(InfoDialog dialog,String info, int position) {
                        tvOrderType.setText(info);
                        orderType = list.get(position).getCode();
                    }
                }) ;
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_address:
                toChooseOrderAddressActivity();
                break;
            default:
                break;
        }
    }

    /** 拍照确认弹窗 */
    private void showPhotoBottomButton(final int requestCode) {
        UIUtil.showPhotoBottomButton(this, new ItemClickedListener() {

            @Override
            public void onItemClicked(View item, int position) {
                if (position == 0) {
                    onTakePhotoClicked(requestCode);
                } else if (position == 1) {
                    onSelectedAlbumClicked(requestCode);
                }
            }
        });
    }

    /** 接单 */
    private void save() {
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String addr = tvAddress.getText().toString().trim();

        if (TextUtils.isEmpty(addr)) {
            UIUtil.showToast(R.string.order_pcik_addr);
            return;
        }
        if (orderType == 0) {
            UIUtil.showToast(R.string.choose_order_type_hint);
            return;
        }
        // A null handOrder means a new order, which also sends the picked coordinates; edit sends
        // handOrder's id and no coordinates.
        if (handOrder == null) {
            // 添加
            control.submitHandOrder(data.getTmsId(), AppUtil.getDriverId(), data.getCustomer().getCustomerId(),
                    name, phone, addr, location[1], location[0], orderType, picUrl,
                    new NetListener<BaseBean>(this) {
                        @Override
                        protected void onControlResponseOk(ResponseData<BaseBean> data) {
                            UIUtil.showToast(R.string.input_order_success);
                            finish();
                            PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY));
                        }
                    });
        } else {
            // 编辑
            control.editHandOrder(data.getTmsId(), AppUtil.getDriverId(), data.getCustomer().getCustomerId(), handOrder.getId(),
                    name, phone, addr, orderType, picUrl, new NetListener<BaseBean>(this) {
                        @Override
                        protected void onControlResponseOk(ResponseData<BaseBean> data) {
                            UIUtil.showToast(R.string.input_order_success);
                            finish();
                            PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY));
                        }
                    });
        }
    }

    /**
     * A focused field shows its mic icon and drops its right padding; an unfocused field hides the
     * icon and keeps 30dp of right padding.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_name:
                if (hasFocus) {
                    imgName.setVisibility(View.VISIBLE);
                    edtName.setPadding(0, 0, 0, 0);
                } else {
                    imgName.setVisibility(View.GONE);
                    edtName.setPadding(0, 0, UIUtil.dip2px(30.0F), 0);
                }
                break;
            case R.id.edt_phone:
                if (hasFocus) {
                    imgPhone.setVisibility(View.VISIBLE);
                    edtPhone.setPadding(0, 0, 0, 0);
                } else {
                    imgPhone.setVisibility(View.GONE);
                    edtPhone.setPadding(0, 0, UIUtil.dip2px(30.0F), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current name, phone, driver id and customer id; the result comes back under
     * REQ_CODE_CHOOSEADDRMAP.
     */
    private void toChooseOrderAddressActivity() {
        ChooseOrderAddrActivity.startActivity(this, edtName.getText().toString(),
                edtPhone.getText().toString(), AppUtil.getDriverId(), data.getCustomer().getCustomerId(),
                REQ_CODE_CHOOSEADDRMAP);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech helper and cancels the control's tasks before the activity is torn
        // down.
        if (helper != null) {
            helper.destroy();
            helper = null;
        }
        if (control != null) {
            control.cancelAllTasks();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (helper == null) {
            UIUtil.showToast(getResources().getString(R.string.voice_init_fail));
            return false;
        }
        helper.setVolume(new VolumeChanged() {

            @Override
            public void getVolume(int volume, ImageView imageView) {
                changeVolume(volume, imageView);
            }
        });

        switch (v.getId()) {
            case R.id.img_name:
                helper.setPrintTextAndView(new PrintText() {
                    @Override
                    public void print(String value, int index) {
                        edtName.setText(value);
                        // Clamps the cursor to MAX_STRING; for example, an index of 40 puts the
                        // selection at 32.
                        if (index > MAX_STRING) {
                            edtName.setSelection(MAX_STRING);
                        } else {
                            edtName.setSelection(index);
                        }

                    }
                }, imgName);

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A field whose trimmed text already has 32 characters gets a toast instead of
                    // starting dictation.
                    if (edtName.getText().toString().trim().length() < MAX_STRING) {
                        // Passes the current trimmed text and cursor position to startSpeak.
                        helper.startSpeak(edtName.getText().toString().trim(), edtName.getSelectionStart());
                    } else {
                        UIUtil.showToast(R.string.over_max_string);
                    }
                }
                break;
            case R.id.img_phone:
                helper.setPrintTextAndView(new PrintText() {
                    @Override
                    public void print(String value, int index) {
                        edtPhone.setText(value);
                        if (index > MAX_STRING) {
                            edtPhone.setSelection(MAX_STRING);
                        } else {
                            edtPhone.setSelection(index);
                        }

                    }
                }, imgPhone);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (edtPhone.getText().toString().trim().length() < MAX_STRING) {
                        helper.startSpeak(edtPhone.getText().toString().trim(), edtPhone.getSelectionStart());
                    } else {
                        UIUtil.showToast(R.string.over_max_string);
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * 麦克风 随着音量变化 而变化
     *
     * @param volume
     */
    final void changeVolume(final int volume, final ImageView imageView) {
        if (volume > 0) {
            imageView.setImageDrawable(voices[1]);
        } else {
            imageView.setImageDrawable(voices[0]);
        }
    }

    /**
     * Receipt and edit modes close at once. New-order mode closes directly only when name, phone
     * and address are all blank after trimming; otherwise it asks first.
     */
    @Override
    public void onBackPressed() {
        if (!StringUtil.isEmpty(type) && type.equals(TAG_RECEIPT)) {
            finish();
        } else if (handOrder != null) {
            finish();
        } else {
            if (StringUtil.isEmpty(edtName.getText().toString().trim())
                    && StringUtil.isEmpty(edtPhone.getText().toString().trim())
                    && StringUtil.isEmpty(tvAddress.getText().toString().trim())) {
                finish();
            } else {
                showDialog();
            }
        }
    }

    /**
     * Confirm finishes the activity; cancel does nothing, so the form keeps its input.
     */
    private void showDialog() {
        WithImageDialogUtil.showConfirmDialog(this, res.getString(R.string.is_back),
                "", R.string.sure, R.string.cancel, new DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_text_input;
    }

    /**
     * Opens the camera with pick mode 1, a centre mask, a receipt hint and camera switching turned
     * off; the result returns under requestCode.
     */
    final void onTakePhotoClicked(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        final CameraUIConfig config = CameraUIConfig.getDefaultConfig();
        config.setTakePicMode(1);
        config.setMaskRes(R.drawable.take_photo_center);
        config.setTopTip(getString(R.string.order_bill_tip));
        config.setSupportSwitchCamera(false);
        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }

    final void onSelectedAlbumClicked(int requestCode) {
        AppUtil.onSelectedAlbumClicked(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_CHOOSEADDRMAP) {
                String addr = data.getStringExtra("addr");
                location = data.getDoubleArrayExtra("addr_jw");
                tvAddress.setText(addr);
            } else if (requestCode == REQ_CODE_TAKE_PHOTO) {
                String path = AppUtil.getImagePathFromIntent(TextOrderInputActivity.this, data);
                uploadImage(path);
            }
        }
    }

    /** 上传小票 */
    private void uploadImage(final String path) {
        ImageUtil.uploadImageAli(this, path, "avatar", new ImageUploadListen() {
            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.uploading_pls_wait));
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onUploadSuccess(String url) {
                UIUtil.showToast(getString(R.string.upload_photo_success));
                ImageLoaderByFresco.getInstance().display(filletImg, url, 0);
                rlayoutBill.setVisibility(View.VISIBLE);
                imgBigger.setVisibility(View.GONE);
                dismissCustomProgress();
                picUrl = url;
            }

            @Override
            public void onUploadFail() {
                dismissCustomProgress();
            }
        });
    }

    /** 拿到后台发送过来的具体类型 */
    public String[] getOrderTypeArray(List<CodeAndDesc> list) {
        String[] arrays = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arrays[i] = list.get(i).getDesc();
        }
        return arrays;
    }
}
