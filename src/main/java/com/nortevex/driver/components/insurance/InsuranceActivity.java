/*
 * Screen where a driver fills in personal details, picks a vehicle region, supplies seven photos
 * and ticks insurance types before submitting an insurance order. On start it fetches a
 * configuration from InsuranceControl, and the response fills the service phone link, the
 * prefilled driver fields and the list of checkable types. Each photo slot follows one loop.
 * Tapping an empty slot opens the camera or a camera/album chooser, and the result comes back
 * through onActivityResult and is uploaded; the returned path is then stored in the slot's field
 * and shown. Tapping a filled slot opens a preview page, and an OK result from it restarts
 * capture. confirmClick checks every field and photo in a fixed order, then posts the order and
 * shows a dialog that closes the screen.
 */
package com.nortevex.driver.components.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.provincecitydistrict.ProvinceCityPickerActivity;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DetailAddressBean;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.insurance.api.InsuranceControl;
import com.nortevex.driver.components.insurance.bean.InsuranceBean;
import com.nortevex.driver.components.insurance.bean.InsuranceConfig;
import com.nortevex.driver.components.insurance.bean.InsuranceConfig.DriverInfoInner;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class InsuranceActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText mobileEdit;

    @BindView(R.id.tv_contact_mobile)
    TextView contactMobileTv;

    @BindView(R.id.et_name)
    EditText nameEdit;

    @BindView(R.id.tv_vehicle_locale)
    TextView tvVehicleLocale;

    @BindView(R.id.et_id_card)
    EditText idEdit;

    /**
     * Slots for the two document photos; their upload taps go through the camera/album chooser,
     * unlike the five vehicle slots below, which open the camera directly.
     */
    @BindView(R.id.ll_id_approve)
    YnSampleAndUploadPhotoLayout idApproveLayout;

    @BindView(R.id.ll_car_licence)
    YnSampleAndUploadPhotoLayout carLicenceLayout;

    @BindView(R.id.ll_left_front_car)
    YnSampleAndUploadPhotoLayout leftFrontCarLayout;

    @BindView(R.id.ll_right_front_car)
    YnSampleAndUploadPhotoLayout rigthFrontCarLayout;

    @BindView(R.id.ll_left_back_car)
    YnSampleAndUploadPhotoLayout leftBackCarLayout;

    @BindView(R.id.ll_right_back_car)
    YnSampleAndUploadPhotoLayout rightBackCarLayout;

    @BindView(R.id.ll_nameplate_car)
    YnSampleAndUploadPhotoLayout namePlateCarLayout;
    @BindView(R.id.wave)
    View wave;

    @BindView(R.id.ll_type_layout)
    LinearLayout typeslayout;

    /**
     * Request codes for camera or album results, one per photo slot; onActivityResult treats each
     * as a new image to upload, and refreshImageView maps each to its field.
     */
    private static final int RC_ID_CARD_IMG = 0x1001;
    private static final int RC_CAR_LICENCE_IMG = 0x1002;
    private static final int RC_CAR_L_T_IMG = 0x1003;
    private static final int RC_CAR_R_T_IMG = 0x1004;
    private static final int RC_CAR_L_B_IMG = 0x1005;
    private static final int RC_CAR_R_B_IMG = 0x1006;
    private static final int RC_CAR_NAME_P_IMG = 0x1007;

    /**
     * Request codes for the preview page of a filled slot, paired with the codes above by the low
     * digits (0x2003 pairs with 0x1003); showCameraDirect and showPhotoBottomButton translate a
     * preview code back to its capture code.
     */
    private static final int RC_ID_CARD_IMG_P = 0x2001;
    private static final int RC_CAR_LICENCE_IMG_P = 0x2002;
    private static final int RC_CAR_L_T_IMG_P = 0x2003;
    private static final int RC_CAR_R_T_IMG_P = 0x2004;
    private static final int RC_CAR_L_B_IMG_P = 0x2005;
    private static final int RC_CAR_R_B_IMG_P = 0x2006;
    private static final int RC_CAR_NAME_P_IMG_P = 0x2007;

    private static final int RC_MODFY_ID = 0x3001;
    /**
     * Request code for the province/city picker; its result sets the province, city and their
     * codes.
     */
    private static final int RC_VEHICLE_LOCALE = 0x3002;

    private InsuranceControl insuranceControl;

    /**
     * Filled from the loaded configuration; confirmClick reads the edit texts into its own locals,
     * so these only hold the prefilled values.
     */
    private String name;
    private String mobile;
    private String citizenid;

    /**
     * Codes of the ticked insurance types in the order they were ticked; confirmClick joins them
     * with commas.
     */
    private List<String> selectedTypes = new ArrayList<>();

    /**
     * Server URL or uploaded path for each photo slot, null until supplied. Emptiness decides
     * whether a tap captures a new photo or opens the preview, and confirmClick refuses to submit
     * while any is empty. Only the first two are prefilled from the configuration.
     */
    String idCardFrontImg;
    String carLicenceImg;
    String ltImg;
    String rtImg;
    String lbImg;
    String rbImg;
    String npImg;

    /**
     * Set only from the picker result and sent unchanged with the order; the codes stay 0 until a
     * region is chosen.
     */
    private String province, city;
    private int provinceCode, cityCode;

    /**
     * Last address returned by the picker, passed back to it on the next launch; null before the
     * first choice.
     */
    private DetailAddressBean address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_insurance;
    }

    @Override
    public void initView(Bundle bundle) {
        insuranceControl = new InsuranceControl();
        initImgLayouts();
        UIUtil.setViewBgSawtoothWave(wave);
        // loadConfig runs last because its callback writes into the views and uses the control
        // created above.
        loadConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus on each resume keeps an edit text from holding focus when the camera,
        // album or picker screens return here.
        View holderView = getCurrentFocus();
        if (holderView != null) {
            holderView.clearFocus();
        }
    }

	/**
	 * Each slot's tap passes the slot's field and its preview code. The field is read at click
	 * time, so a slot filled by a later upload switches to the preview path.
	 */
	private void initImgLayouts() {
        idApproveLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedUploadByMultiType(idCardFrontImg, RC_ID_CARD_IMG_P);
            }
        });
        carLicenceLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedUploadByMultiType(carLicenceImg, RC_CAR_LICENCE_IMG_P);
            }
        });
        // The five vehicle slots skip the chooser and go straight to the camera, so they cannot be
        // filled from the album.
        leftFrontCarLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedUploadImgByCamera(ltImg, RC_CAR_L_T_IMG_P);
            }
        });
        rigthFrontCarLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedUploadImgByCamera(rtImg, RC_CAR_R_T_IMG_P);
            }
        });
        leftBackCarLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedUploadImgByCamera(lbImg, RC_CAR_L_B_IMG_P);
            }
        });
        rightBackCarLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedUploadImgByCamera(rbImg, RC_CAR_R_B_IMG_P);
            }
        });
        namePlateCarLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedUploadImgByCamera(npImg, RC_CAR_NAME_P_IMG_P);
            }
        });
    }

    private void loadConfig() {
		// Only the success callback is handled here; initData runs once for each successful
		// response.
		insuranceControl.getConfig(new NetListener<InsuranceConfig>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<InsuranceConfig> responseData) {
				initData(responseData.getData());
			}
		});
    }

    /**
     * Requires a non-null config with non-null parts, since each helper dereferences its argument;
     * the three helpers are independent of each other's order.
     */
    final void initData(InsuranceConfig inf) {
        initServiceNumber(inf.getServicePhone());
        initDriverInfo(inf.getDriverInfo());
        initInsuranceTypes(inf.getList());
    }

    /**
     * Copies the prefilled values into both the fields and the views. The vehicle photos are not
     * prefilled, so their five fields stay empty until uploaded.
     */
    private void initDriverInfo(DriverInfoInner info) {
		name = info.getName();
		nameEdit.setText(name);

		mobile = info.getMobile();
		mobileEdit.setText(mobile);

		citizenid = info.getCitizenid();
		idEdit.setText(citizenid);

        idCardFrontImg = info.getCitizen_id_front_image();
        idApproveLayout.displayUploadImageUrl(idCardFrontImg);

        carLicenceImg = info.getVehicle_licence_image();
        carLicenceLayout.displayUploadImageUrl(carLicenceImg);
    }


    /**
     * Styles only the last number.length() characters of the formatted string, so the number must
     * be non-null and sit at the very end to be the part colored and made tappable. For example,
     * with the formatted text "Tel: 12345" and the number "12345", colorStart is 10 − 5 = 5 and
     * colorEnd is 10.
     */
    private void initServiceNumber(final String number) {
        String str = getResources().getString(R.string.contact_mobile, number);
        int colorStart = str.length() - number.length();
        int colorEnd = str.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_A70)), colorStart, colorEnd, 0);
        // The clickable span removes the default underline and dials the number through AppUtil.
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                AppUtil.callPhone(InsuranceActivity.this, number);
            }
        }, colorStart, colorEnd, 0);

        contactMobileTv.setText(style);
        contactMobileTv.setClickable(true);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the span would not
        // react to taps.
        contactMobileTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({ R.id.tv_vehicle_locale, R.id.ll_details, R.id.tv_new_insurance_tip })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                onBackPressed();
                break;
            case R.id.ll_details:
            case R.id.tv_new_insurance_tip:
                WebViewActivity.launch(this, getString(R.string.help_center),
                        UrlConstant.getWebUrl("/driver/car_insurance_help"));
                break;

            case R.id.tv_vehicle_locale:
                ProvinceCityPickerActivity.launchNoDistrictForResult(this, RC_VEHICLE_LOCALE, address);
                break;
        }
    }

    @OnClick(R.id.tv_confirm)
    void confirmClick() {
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			UIUtil.showToast(R.string.tip_insurance_name);
			return;
		}
		String mobile = mobileEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			UIUtil.showToast(R.string.tip_insurance_mobile);
			return;
		}
		String citizenid = this.idEdit.getText().toString().trim();
        if (TextUtils.isEmpty(citizenid)) {
            UIUtil.showToast(R.string.tip_insurance_idcard);
            return;
        }
		// Rejects any ID that is not exactly 18 characters before the content check in AppUtil.
		if (citizenid.length() != 18) {
			UIUtil.showToast(R.string.tip_citizenid_length_error);
			return;
		}
        if (!AppUtil.isValidIdNumber(citizenid)) {
            UIUtil.showToast(R.string.not_valid_id_number);
            return;
        }
        // Checks the displayed region text; the province and city fields sent with the order are
        // set together with this text in onActivityResult.
        String vehicleLocale = this.tvVehicleLocale.getText().toString().trim();
        if (TextUtils.isEmpty(vehicleLocale)) {
            UIUtil.showToast(R.string.tip_insurance_vehicle_locale);
            return;
        }

        if (TextUtils.isEmpty(idCardFrontImg)) {
            UIUtil.showToast(R.string.tip_insurance_idcardfront);
            return;
        }

		if (TextUtils.isEmpty(carLicenceImg)) {
			UIUtil.showToast(R.string.tip_insurance_carimg);
			return;
		}

        if (TextUtils.isEmpty(ltImg)) {
			UIUtil.showToast(R.string.tip_insurance_carimg_lt);
			return;
		}

        if (TextUtils.isEmpty(rtImg)) {
			UIUtil.showToast(R.string.tip_insurance_carimg_rt);
			return;
		}

        if (TextUtils.isEmpty(lbImg)) {
			UIUtil.showToast(R.string.tip_insurance_carimg_lb);
			return;
		}

        if (TextUtils.isEmpty(rbImg)) {
			UIUtil.showToast(R.string.tip_insurance_carimg_rb);
			return;
		}

        if (TextUtils.isEmpty(npImg)) {
			UIUtil.showToast(R.string.tip_insurance_carimg_np);
			return;
		}

        // At least one insurance type must be ticked.
        if (selectedTypes == null || selectedTypes.isEmpty()) {
            UIUtil.showToast(R.string.tip_insurance_carimg_types);
            return;
        }

        // Joins the codes with commas and drops the trailing one: codes A and B give "A,B," and
        // then "A,B". The length guard stops an empty builder from reaching a negative setLength.
        StringBuilder typesString = new StringBuilder();
        for (String t : selectedTypes) {
            typesString.append(t).append(",");
        }
        if (typesString.length() > 0) {
            typesString.setLength(typesString.length() - 1);
        }

        // The order is posted only after every check passes; the success dialog appears only on a
        // successful response.
        insuranceControl.postOrder(name, mobile, citizenid, typesString.toString(),
                        idCardFrontImg, carLicenceImg, ltImg, rtImg, lbImg, rbImg, npImg,
                            province, city, provinceCode, cityCode,
                        new NetListener<BaseBean>(this) {
							@Override
							protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
								showSuccessDialog();
							}
						});

    }

    /**
     * 点击上传身份证，行驶证，通过多种方式：
     * 1. 从单图上传按钮点击上传
     * 2. 从点击编辑按钮
     */
    final void onClickedUploadByMultiType(String url, int requestCode) {
        // An empty value means nothing is uploaded yet, so the chooser opens. Otherwise the
        // preview opens with the same preview code, and an OK result from it leads back into the
        // chooser.
        if (TextUtils.isEmpty(url)) {
            showPhotoBottomButton(requestCode);
        }  else {
            toPreviewActivity(requestCode, url);
        }
    }

    /**
     * 点击上传车身及铭牌图片，通过多种方式：
     * 1. 从单图上传按钮点击上传
     * 2. 从点击编辑按钮
     */
    final void onClickedUploadImgByCamera(String url, int requestCode) {
        // Same rule as above, except that an empty slot goes straight to the camera.
        if (TextUtils.isEmpty(url)) {
            showCameraDirect(requestCode);
        } else {
            toPreviewActivity(requestCode, url);
        }
    }

    /**
     * Translates a vehicle preview code to its capture code, for example 0x2005 to 0x1005. Any
     * other code, including the two document codes, returns without opening anything.
     */
    private void showCameraDirect(int requestCode) {
        int takePhoteRequestCode = 0;
        switch (requestCode) {
        case RC_CAR_L_T_IMG_P:
            takePhoteRequestCode = RC_CAR_L_T_IMG;
            break;
        case RC_CAR_R_T_IMG_P:
            takePhoteRequestCode = RC_CAR_R_T_IMG;
            break;
        case RC_CAR_L_B_IMG_P:
            takePhoteRequestCode = RC_CAR_L_B_IMG;
            break;
        case RC_CAR_R_B_IMG_P:
            takePhoteRequestCode = RC_CAR_R_B_IMG;
            break;
        case RC_CAR_NAME_P_IMG_P:
            takePhoteRequestCode = RC_CAR_NAME_P_IMG;
            break;
        default:
            return;
        }
        onTakePhoteClicked(takePhoteRequestCode);
    }

    /**
     * The preview is launched with the slot's preview code, so onActivityResult knows which slot
     * to capture again.
     */
    private void toPreviewActivity(int modifyImgRequestCode, String urlOrPath) {
		// 修改图片直接打开预览页
		PreviewImageOrReuploadActivity.launchActivity(this,
				urlOrPath,
				1,
				true,
				modifyImgRequestCode);
	}

    /**
     * Only the identity card and licence preview codes map to a capture code; any other code
     * returns before the chooser is shown.
     */
    private void showPhotoBottomButton(int requestCode) {
		//拍照、从手机相册选择
        int photoRequestType = 0;
        switch (requestCode) {
        case RC_ID_CARD_IMG_P:
            photoRequestType = RC_ID_CARD_IMG;
            break;
        case RC_CAR_LICENCE_IMG_P:
            photoRequestType = RC_CAR_LICENCE_IMG;
            break;
        default:
            return;
        }

		// Copied into a final local so the anonymous listener can capture it.
		final int improRequestType = photoRequestType;

		UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {
			@Override
            public void onItemClicked(View view, int pos) {
				// Position 0 takes a photo and position 1 picks from the album; both use the
				// capture code, so either result reaches the upload branch.
				if (pos == 0) {
					onTakePhoteClicked(improRequestType);
				} else if (pos == 1) {
					onSelectedAlbumClicked(improRequestType);
				}
			}
		});
	}

    /**
     * Opens the camera with a tip chosen for the slot; the four body angles share one tip. An
     * unknown code leaves the tip unset but still opens the camera. The capture code is the
     * request code, so the result lands in the upload branch of onActivityResult.
     */
    final void onTakePhoteClicked(int requestCode) {
        // 进入照相环节
        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();
        switch (requestCode) {
        case RC_ID_CARD_IMG:
            config.setTopTip(getString(R.string.camera_tip_id_card_front));
            break;
        case RC_CAR_LICENCE_IMG:
            config.setTopTip(getString(R.string.title_license_img));
            break;
        case RC_CAR_L_T_IMG:
            config.setTopTip(getString(R.string.camera_tip_car_body));
            break;
        case RC_CAR_R_T_IMG:
            config.setTopTip(getString(R.string.camera_tip_car_body));
            break;
        case RC_CAR_L_B_IMG:
            config.setTopTip(getString(R.string.camera_tip_car_body));
            break;
        case RC_CAR_R_B_IMG:
            config.setTopTip(getString(R.string.camera_tip_car_body));
            break;
        case RC_CAR_NAME_P_IMG:
            config.setTopTip(getString(R.string.tip_insurance_nameplate));
            break;
        default:
            break;
        }
        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than OK are ignored for every request, so the slot or region keeps its
        // previous value.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
        case RC_ID_CARD_IMG:
        case RC_CAR_LICENCE_IMG:
        case RC_CAR_L_T_IMG:
        case RC_CAR_R_T_IMG:
        case RC_CAR_L_B_IMG:
        case RC_CAR_R_B_IMG:
        case RC_CAR_NAME_P_IMG:
            // Camera and album results share one path: the image path is read from the intent and
            // uploaded, and only the upload callback updates the slot.
            String imagePath = AppUtil.getImagePathFromIntent(this, intent);
            uploadImage(requestCode, imagePath);
            break;

		// An OK result from a document preview reopens the camera/album chooser for that slot.
		case RC_ID_CARD_IMG_P:
		case RC_CAR_LICENCE_IMG_P:
			showPhotoBottomButton(requestCode);
			break;
        // An OK result from a vehicle preview reopens the camera for that slot.
        case RC_CAR_L_T_IMG_P:
        case RC_CAR_R_T_IMG_P:
        case RC_CAR_L_B_IMG_P:
        case RC_CAR_R_B_IMG_P:
        case RC_CAR_NAME_P_IMG_P:
            showCameraDirect(requestCode);
            break;

        case RC_VEHICLE_LOCALE:
            address = (DetailAddressBean) intent.getSerializableExtra("key_address");
            // A missing address leaves the earlier region and codes untouched.
            if (address == null) {
                return;
            }
            province = address.getProvince().getName();
            city = address.getCity().getName();
            provinceCode = address.getProvince().getCode();
            cityCode = address.getCity().getCode();
            // Shows province and city joined with no separator; a province Alpha and a city Beta
            // display as AlphaBeta.
            tvVehicleLocale.setText(province + city);
            break;
        }
    }

    /**
     * Uploads the local file. A progress dialog opens before the upload and closes on success or
     * failure, but only success changes state. On success, the returned path goes through
     * refreshImageView, keyed by the capture code held by the listener.
     */
    private void uploadImage(final int requestCode, String imgPath) {
        ImageUtil.uploadImageAli(this, imgPath, "avatar", new ImageUtil.ImageUploadListen() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.logging));
            }

            @Override
            public void onUploadSuccess(String imgpath) {
                UIUtil.showToast(getString(R.string.tip_upload_success));
                refreshImageView(requestCode, imgpath);
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {
                dismissCustomProgress();
            }
        });
    }

    /**
     * Stores the uploaded path in the field tied to the capture code and shows it in that slot;
     * codes outside the seven capture codes change nothing.
     */
    final void refreshImageView(int requestCode, String imgPath) {
        switch (requestCode) {
        case RC_ID_CARD_IMG:
            idCardFrontImg = imgPath;
            idApproveLayout.displayUploadImageUrl(idCardFrontImg);
            break;

        case RC_CAR_LICENCE_IMG:
            carLicenceImg = imgPath;
            carLicenceLayout.displayUploadImageUrl(imgPath);
            break;

        case RC_CAR_L_T_IMG:
            ltImg = imgPath;
            leftFrontCarLayout.displayUploadImageUrl(imgPath);
            break;

        case RC_CAR_R_T_IMG:
            rtImg = imgPath;
            rigthFrontCarLayout.displayUploadImageUrl(imgPath);
            break;

        case RC_CAR_L_B_IMG:
            lbImg = imgPath;
            leftBackCarLayout.displayUploadImageUrl(imgPath);
            break;

        case RC_CAR_R_B_IMG:
            rbImg = imgPath;
            rightBackCarLayout.displayUploadImageUrl(imgPath);
            break;

        case RC_CAR_NAME_P_IMG:
            npImg = imgPath;
            namePlateCarLayout.displayUploadImageUrl(imgPath);
            break;
        }
    }

    final void onSelectedAlbumClicked(int requestCode) {
        // The capture code is handed to AppUtil so the album result, like a camera result, can be
        // matched to its slot in onActivityResult.
        AppUtil.onSelectedAlbumClicked(this, requestCode);
    }

    final void showSuccessDialog() {
        // Confirming the dialog finishes the screen; cancelling leaves it open.
        WithImageDialogUtil.showConfirmInfoDialog(this, R.drawable.ic_not_arrive_black, getString(R.string.dialog_tip_insurance_success),
            getString(R.string.dialog_tip_insurance_success_desc), getResources().getString(R.string.okay), new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    finish();
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                }

			});
    }

    public void initInsuranceTypes(List<InsuranceBean> list) {
        // Rebuilds the type rows from scratch, removing old rows so a repeated load does not
        // duplicate them. Each row is followed by a divider, including the last row. The list must
        // be non-null because its size is read.
        typeslayout.removeAllViews();
        int len = list.size();
        LogUtil.d("len = " + len);
		for (int i = 0; i < len; i++) {
            View v = View.inflate(this, R.layout.item_driver_insurance_type, null);
            typeslayout.addView(v);
            typeslayout.addView(getLine());
            // The check view is found by id inside the row just inflated and wired to that row's
            // bean.
            createInsuranceTypeItem((CheckedTextView) v.findViewById(R.id.item_insurance_type_checktv), list.get(i));
        }
    }

    /**
     * Stores the type code as the view tag. Each tap toggles the check state and adds the code to,
     * or removes it from, selectedTypes to match.
     */
    private void createInsuranceTypeItem(final CheckedTextView textView, final InsuranceBean bean) {
        textView.setText(bean.getDesc());
        textView.setTag(bean.getCode());
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ckd = !textView.isChecked();
                textView.setChecked(ckd);
                if (ckd) {
                    addItem(bean);
                } else {
                    removeItem(bean);
                }
            }
        });
    }

    final void removeItem(InsuranceBean bean) {
        // Removes the first matching code. Because taps alternate between adding and removing, the
        // list holds each ticked code once.
        selectedTypes.remove(bean.getCode());
    }

    final void addItem(InsuranceBean bean) {
        selectedTypes.add(bean.getCode());
    }

    /**
     * Builds a 0.5dp divider with 20dp side margins. The margins are set on the same params object
     * already given to the view, so they still apply when the view is laid out.
     */
    private View getLine() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(0.5f));
        View line = new View(this);
        line.setLayoutParams(lp);
        line.setBackgroundColor(getResources().getColor(R.color.divider_line_bg));
        int marginDIP = UIUtil.dip2px(20.0f);
        lp.setMargins(marginDIP, 0, marginDIP, 0);
        return line;
    }
}
