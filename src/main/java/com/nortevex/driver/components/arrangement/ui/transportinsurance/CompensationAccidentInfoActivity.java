/*
 * Runs the accident-information step of a freight-insurance claim: it collects up to six
 * damaged-cargo photos, an optional loss-assessment photo, a required accident-description photo,
 * the accident time and the district and street address, then posts them with the identity and
 * vehicle photos already held in the incoming CompensationSubmitBean. Photos follow one loop:
 * tapping a slot opens a camera/album sheet or a preview, the result returns through
 * onActivityResult, the image is uploaded to OSS, and refreshImageView stores the returned URL and
 * redraws the slot. When the loaded claim has status code 3, the page becomes read-only. A
 * successful submit finishes with RESULT_OK for the caller of launch.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.datepicker.TimePikerDialog;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.api.TransportInsuranceControl;
import com.nortevex.driver.components.arrangement.bean.CompensationSubmitBean;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensationBean;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.provincecitydistrict.ProvinceCityPickerActivity;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DetailAddressBean;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运费险理赔提交 第二步 事故信息
 */
public class CompensationAccidentInfoActivity extends BaseActivity {

    /**
     * onActivityResult tells results apart by these codes alone, so every camera, preview and
     * district code here must keep a distinct value; the cargo camera codes 11–13 and previews
     * 14–16 sit outside 1–10 to avoid clashing with the others.
     */
    private static final int REQ_CODE_DISTRICT = 99;
    // 摄像头
    private static final int REQUEST_CODE_CARGO_1 = 1;
    /**
     * Cargo camera codes map to slots in order: CARGO_1..CARGO_6 are list indexes 0..5 in
     * mCargoImageUrls, even though their values jump from 3 to 11.
     */
    private static final int REQUEST_CODE_CARGO_2 = 2;
    private static final int REQUEST_CODE_CARGO_3 = 3;
    private static final int REQUEST_CODE_CARGO_4 = 11;
    private static final int REQUEST_CODE_CARGO_5 = 12;
    private static final int REQUEST_CODE_CARGO_6 = 13;
    private static final int REQUEST_CODE_DAMAGE_MONEY = 4;
    private static final int REQUEST_CODE_ACCIDENT_DESC = 5;

    // 预览
    private static final int REQ_CODE_PREVIEW_CARGO_1 = 6;
    private static final int REQ_CODE_PREVIEW_CARGO_2 = 7;
    private static final int REQ_CODE_PREVIEW_CARGO_3 = 8;
    private static final int REQ_CODE_PREVIEW_CARGO_4= 14;
    private static final int REQ_CODE_PREVIEW_CARGO_5 = 15;
    private static final int REQ_CODE_PREVIEW_CARGO_6 = 16;
    private static final int REQ_CODE_PREVIEW_DAMAGE_MONEY = 9;
    private static final int REQ_CODE_PREVIEW_ACCIDENT_DESC = 10;

    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.layout_status_msg)
    LinearLayout layoutStatusMsg;
    @BindView(R.id.btn_action)
    TouchEffectTextView btnAction;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.img_upload1)
    SimpleDraweeView imgUpload1;
    @BindView(R.id.img_upload2)
    SimpleDraweeView imgUpload2;
    @BindView(R.id.img_upload3)
    SimpleDraweeView imgUpload3;
    @BindView(R.id.img_upload4)
    SimpleDraweeView imgUpload4;
    @BindView(R.id.img_upload5)
    SimpleDraweeView imgUpload5;
    @BindView(R.id.img_upload6)
    SimpleDraweeView imgUpload6;

    @BindView(R.id.iv_delete_photo1)
    ImageView deleteView1;
    @BindView(R.id.iv_delete_photo2)
    ImageView deleteView2;
    @BindView(R.id.iv_delete_photo3)
    ImageView deleteView3;
    @BindView(R.id.iv_delete_photo4)
    ImageView deleteView4;
    @BindView(R.id.iv_delete_photo5)
    ImageView deleteView5;
    @BindView(R.id.iv_delete_photo6)
    ImageView deleteView6;

    @BindView(R.id.tv_upload_tip1)
    TextView tvUploadTip1;
    @BindView(R.id.tv_upload_tip2)
    TextView tvUploadTip2;
    @BindView(R.id.tv_upload_tip3)
    TextView tvUploadTip3;
    @BindView(R.id.tv_upload_tip4)
    TextView tvUploadTip4;
    @BindView(R.id.tv_upload_tip5)
    TextView tvUploadTip5;
    @BindView(R.id.tv_upload_tip6)
    TextView tvUploadTip6;

    /**
     * Row revealed once at least one cargo photo exists; setImg and refreshImageView toggle it
     * together with uploadLayout3, moreLayout2, uploadLayout5 and moreLayout3 to show photos plus
     * one empty slot.
     */
    @BindView(R.id.layout_more1)
    LinearLayout moreLayout;
    @BindView(R.id.upload_layout3)
    RelativeLayout uploadLayout3;
    @BindView(R.id.layout_more2)
    LinearLayout moreLayout2;

    @BindView(R.id.layout_money_prove)
    YnSampleAndUploadPhotoLayout moneyProveLayout;
    @BindView(R.id.layout_accident_desc)
    YnSampleAndUploadPhotoLayout accidentDescLayout;

    @BindView(R.id.tv_accident_date)
    TextView tvAccidentDate;
    @BindView(R.id.tv_accident_time)
    TextView tvAccidentTime;
    @BindView(R.id.tv_accident_dictrict)
    TextView tvAccidentDistrict;
    /**
     * Despite the tv prefix this is an EditText; it is disabled when the claim is read-only and
     * its text becomes the address parameter on submit.
     */
    @BindView(R.id.et_accident_address)
    EditText tvAccidentAddress;

    @BindView(R.id.rl_accident_date)
    RelativeLayout rlAccidentDate;
    @BindView(R.id.rl_accident_time)
    RelativeLayout rlAccidentTime;
    @BindView(R.id.rl_accident_dictrict)
    RelativeLayout rlAccidentDistrict;

    @BindView(R.id.upload_layout5)
    RelativeLayout uploadLayout5;
    @BindView(R.id.layout_more3)
    LinearLayout moreLayout3;

    /**
     * Carries the whole claim across steps; submit writes the time, photos and address into it,
     * and setAddress writes the district, before its getters build the request parameters.
     */
    private CompensationSubmitBean submitBean;
    /**
     * Existing claim details from the caller; when null the page starts as a blank, editable form.
     */
    private  TransportInsuranceCompensationBean compensationBean;

    /**
     * The three arrays are filled in initView in slot order, so index i of each refers to the same
     * cargo slot i as mCargoImageUrls.get(i).
     */
    private SimpleDraweeView[] imgUploads;
    private ImageView[] deleteViews;
    private TextView[] tvUploadTips;
    // 货物照片地址
    private List<String> mCargoImageUrls = new ArrayList<>();
    String mDamageMoneyImageUrl;  // 定损证明照片地址
    String mAccidentDescImageUrl; // 事故描述图片地址
    private DetailAddressBean mAddress;
    /**
     * Set to true only after an upload succeeds in refreshImageView; when true, back asks the user
     * before leaving.
     */
    private boolean isFilledIn; // 是否填写了信息
    /**
     * False only when the loaded claim has status code 3; it hides delete icons, placeholders and
     * the submit button, and makes the preview screen view-only.
     */
    private boolean editable = true; // 是否可以编辑
    /**
     * Holds the latest upload so onDestroy can cancel it if it is still running.
     */
    private OSSAsyncTask ossAsyncTask; // 用于取消oss上传的异步任务,方便oss图片上传的时候关闭此页面
    private TransportInsuranceControl control;

    /**
     * Starts this step for a result; the two extra keys must match the ones read in initView, and
     * the requestCode is what the caller receives with RESULT_OK after a successful submit.
     */
    public static void launch(Activity activity, CompensationSubmitBean submitBean,
                              TransportInsuranceCompensationBean data, int requestCode) {

        Intent intent = new Intent(activity, CompensationAccidentInfoActivity.class);
        intent.putExtra("extra_submit_data", submitBean);
        intent.putExtra("extra_detail_data", data);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensation_second;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 标题
        tvTitle.setText(R.string.transport_insurance_name);
        btnAction.setVisibility(View.GONE);

        Intent intent = getIntent();
        submitBean = (CompensationSubmitBean) intent.getSerializableExtra("extra_submit_data");
        compensationBean = (TransportInsuranceCompensationBean) intent.getSerializableExtra("extra_detail_data");

        moneyProveLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onLayoutClick(mDamageMoneyImageUrl, REQUEST_CODE_DAMAGE_MONEY, REQ_CODE_PREVIEW_DAMAGE_MONEY);
            }
        });

        accidentDescLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onLayoutClick(mAccidentDescImageUrl, REQUEST_CODE_ACCIDENT_DESC, REQ_CODE_PREVIEW_ACCIDENT_DESC);
            }
        });

        control = new TransportInsuranceControl();

        imgUploads = new SimpleDraweeView[]{imgUpload1, imgUpload2, imgUpload3, imgUpload4, imgUpload5, imgUpload6};
        deleteViews = new ImageView[]{deleteView1, deleteView2, deleteView3, deleteView4, deleteView5, deleteView6};
        tvUploadTips = new TextView[]{tvUploadTip1, tvUploadTip2, tvUploadTip3, tvUploadTip4, tvUploadTip5, tvUploadTip6};

        setData(compensationBean);

    }

    /**
     * 设置
     *
     * @param data
     */
    private void setData(TransportInsuranceCompensationBean data) {
        // With no saved claim only the date from the previous step is shown; editable stays true
        // and mAddress stays null, so the district picker opens with no preselection.
        if (data == null) {
            tvAccidentDate.setText(submitBean.getAccidentDate());

            return;
        }

        // 图片
        String[] cargoPhotos;
        TransportInsuranceCompensationBean.StatusBean status = data.getStatus();
        // Any non-null status shows its description in the banner, but only code 3 locks the form
        // below.
        if (status != null) {
            tvTipTitle.setText(status.getDesc());
            layoutStatusMsg.setVisibility(View.VISIBLE);
            UIUtil.setViewBgSawtoothWave(layoutStatusMsg);
        }
        // Code 3 turns the page read-only: date, time and district rows stop taking clicks, the
        // address field is disabled, every delete icon is hidden and editable is cleared before
        // setImg uses it.
        if (status != null && status.getCode() == 3) {
            btnSubmit.setVisibility(View.GONE);
            rlAccidentDate.setClickable(false);
            rlAccidentTime.setClickable(false);
            rlAccidentDistrict.setClickable(false);
            tvAccidentAddress.setEnabled(false);
            deleteView1.setVisibility(View.GONE);
            deleteView2.setVisibility(View.GONE);
            deleteView3.setVisibility(View.GONE);
            deleteView4.setVisibility(View.GONE);
            deleteView5.setVisibility(View.GONE);
            deleteView6.setVisibility(View.GONE);
            editable = false;
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            editable = true;
        }
        cargoPhotos = data.getDamageCargoPhotos();
        // Saved URLs are appended in server order so photo i lands in slot i; a null or empty
        // array leaves the list empty and the cargo rows untouched.
        if (cargoPhotos != null && cargoPhotos.length > 0) {
            for (String url : cargoPhotos) {
                mCargoImageUrls.add(url);
            }
            setImg(mCargoImageUrls);
        }

        mDamageMoneyImageUrl = data.getDamageAmountPhoto(); // 定损证明照片
        mAccidentDescImageUrl = data.getDamageDescriptionPhoto(); // 事故描述图片
        showImage(moneyProveLayout, mDamageMoneyImageUrl);
        showImage(accidentDescLayout, mAccidentDescImageUrl);
        tvAccidentDate.setText(data.getDate());
        tvAccidentTime.setText(data.getTime());
        tvAccidentDistrict.setText(data.getProvince() + data.getCity() + data.getDistrict());
        tvAccidentAddress.setText(data.getAddress());
        // An empty address object is handed to the district picker as its starting value.
        mAddress = new DetailAddressBean();
        // Runs last so its tip text overrides anything setImg drew for read-only claims.
        initUploadTips(editable);
    }

    /**
     * 设置事故照片
     *
     * @param list
     */
    private void setImg(List<String> list) {
        // Draws the first length photos and, when editable, a placeholder in slot length,
        // revealing just the rows needed. Example: 2 photos and editable shows photos in slots 0
        // and 1 with delete icons, a placeholder in slot 2 (uploadLayout3 visible) and hides
        // moreLayout2. Read-only shows the same photos, no placeholder, and leaves uploadLayout3
        // INVISIBLE so the row keeps its width. With 6 photos no placeholder is drawn; sizes above
        // 6 match no branch and change nothing.
        if (list == null) {
            return;
        }
        int length = list.size();
        LogUtil.d("length = " + length);
        if (length == 0) {
            setEmptyImage(0);
            moreLayout.setVisibility(View.GONE);
        } else if (length == 1) {
            setImageUrl(1);
            uploadLayout3.setVisibility(View.GONE);
            if (!editable) {
                setUpLoadTips(1);
                moreLayout.setVisibility(View.GONE);
            } else {
                setEmptyImage(1);
                moreLayout.setVisibility(View.VISIBLE);
            }
        } else if (length == 2) {
            moreLayout.setVisibility(View.VISIBLE);
            moreLayout2.setVisibility(View.GONE);
            setImageUrl(2);
            if (!editable) {
                setUpLoadTips(2);
                uploadLayout3.setVisibility(View.INVISIBLE);
            } else {
                setEmptyImage(2);
                uploadLayout3.setVisibility(View.VISIBLE);
            }
        } else if (length == 3) {
            moreLayout.setVisibility(View.VISIBLE);
            uploadLayout3.setVisibility(View.VISIBLE);
            uploadLayout5.setVisibility(View.INVISIBLE);
            setImageUrl(3);
            if (!editable) {
                setUpLoadTips(3);
                moreLayout2.setVisibility(View.GONE);
            } else {
                setEmptyImage(3);
                moreLayout2.setVisibility(View.VISIBLE);
            }
        } else if (length == 4) {
            moreLayout.setVisibility(View.VISIBLE);
            uploadLayout3.setVisibility(View.VISIBLE);
            moreLayout2.setVisibility(View.VISIBLE);
            moreLayout3.setVisibility(View.GONE);
            setImageUrl(4);
            if (!editable) {
                setUpLoadTips(4);
                uploadLayout5.setVisibility(View.INVISIBLE);
            } else {
                setEmptyImage(4);
                uploadLayout5.setVisibility(View.VISIBLE);
            }
        } else if (length == 5) {
            moreLayout.setVisibility(View.VISIBLE);
            uploadLayout3.setVisibility(View.VISIBLE);
            moreLayout2.setVisibility(View.VISIBLE);
            uploadLayout5.setVisibility(View.VISIBLE);
            setImageUrl(5);
            if (!editable) {
                setUpLoadTips(5);
                moreLayout3.setVisibility(View.GONE);
            } else {
                setEmptyImage(5);
                moreLayout3.setVisibility(View.VISIBLE);
            }
        } else if (length == 6) {
            moreLayout.setVisibility(View.VISIBLE);
            uploadLayout3.setVisibility(View.VISIBLE);
            moreLayout2.setVisibility(View.VISIBLE);
            uploadLayout5.setVisibility(View.VISIBLE);
            moreLayout3.setVisibility(View.VISIBLE);
            setImageUrl(6);
            if (!editable) {
                setUpLoadTips(6);
            }
        }
    }

    /**
     * 根据图片的张数显示相应张数图片
     */
    private void setImageUrl(int length) {
        // Expects length to be at most both the list size and 6; each delete icon follows editable
        // so read-only claims never show one.
        for (int i = 0; i < length; i++) {
            ImageLoaderByFresco.getInstance().display(imgUploads[i], mCargoImageUrls.get(i));
            deleteViews[i].setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示空的上传占位图片
     */
    private void setEmptyImage(int index) {
        ImageLoaderByFresco.getInstance().display(imgUploads[index], "res:///" + R.drawable.icon_upload_non);
        deleteViews[index].setVisibility(View.GONE);
    }

    /**
     * 设置前length个上传提示文字
     */
    private void setUpLoadTips(int length) {
        // length must not exceed 6, the size of tvUploadTips.
        for (int i = 0; i < length; i++) {
            tvUploadTips[i].setText(R.string.upload_tip);
        }
    }

    /**
     * 不可编辑时显示上传提示
     */
    private void initUploadTips(boolean editable) {
        // Only read-only claims get tips; editable forms keep whatever text the layout defines.
        if (!editable) {
            setUpLoadTips(6);
            moneyProveLayout.setUploadTip(getString(R.string.upload_tip));
            accidentDescLayout.setUploadTip(getString(R.string.upload_tip));
        }
    }

    /**
     * 弹出底部提示框
     *
     * @param url               图片url
     * @param openCameraCode    打开相机code
     * @param previewCargoCode  预览照片code
     */
    void onLayoutClick(String url, int openCameraCode, int previewCargoCode) {
        // An empty or null URL means the slot has no photo yet, so the camera/album sheet opens;
        // otherwise the photo opens in the preview screen, from which a RESULT_OK comes back to
        // onActivityResult to reopen the sheet for a retake.
        if (StringUtil.isEmpty(url)) {
            // 没有照片，上传
            showBottomButton(openCameraCode);
        } else {
            // 有照片，预览
            toPreviewActivity(previewCargoCode, url, editable);
        }
    }

    private void toPreviewActivity(int requestCode, String localUrl, boolean isEditable) {
        // The 1 passed here is an argument of the preview screen's launcher, whose meaning is
        // defined there.
        PreviewImageOrReuploadActivity.launchActivity(this,
                localUrl,
                1, isEditable, requestCode);
    }

    private void showBottomButton(int requestCode) {
        // Passing -1 makes the album choice reuse the camera request code, so album and camera
        // results both land in the default branch of onActivityResult and are uploaded the same
        // way.
        showBottomButton(requestCode, -1);
    }

    private void showBottomButton(final int cameraCode, final int albumCode) {
        UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {
            @Override
            public void onItemClicked(View v, int position) {
                // Position 0 is the camera and position 1 the album; any other position does
                // nothing.
                if (position == 0) {
                    onTakePhotoClicked(cameraCode);
                } else if (position == 1) {
                    // 选取相册
                    if (albumCode == -1) {

                        AppUtil.onSelectedAlbumClicked(CompensationAccidentInfoActivity.this, cameraCode);
                    } else {
                        AppUtil.onSelectedAlbumClicked(CompensationAccidentInfoActivity.this, albumCode);
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    protected void back() {
        onBackPressed();
    }


    @OnClick(R.id.rl_accident_time)
    protected void selectAccidentTime() {

        // The hour list starts from the check-in hour; if there is no check-in time or its two
        // characters at indexes 11–12 fail to parse as a number, the start stays 0. For a value in
        // a yyyy-MM-dd HH:mm layout, those characters are the HH part.
        int hour = 0; // 签到时间的小时
        if (!StringUtil.isEmpty(submitBean.getCheckInTime())) {
            String str = submitBean.getCheckInTime().substring(11, 13);
            try {
                hour = Integer.valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The picker shows hours built from the start hour and the bound 24; the chosen values are
        // written to the time field as date:hour, and submit later reads that text back.
        List<String> hourList = YnDatePickerDialogUtil.initHourList(hour, 24);
        UIUtil.showBottomTimePickerDialog(this,
                getString(R.string.select_arrange_time),
                hourList,
                new TimePikerDialog.TimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String date, String hour) {
                        LogUtil.d("date = " + date + ":" + hour);
                        tvAccidentTime.setText(date + ":" + hour);
                    }
                });

    }

    @OnClick(R.id.btn_cargo_sample)
    protected void showDamageCargoSample() {
        DialogUtil.showSamplePicDialog(this, R.drawable.img_damage_cargo_sample, getString(R.string.damage_cargo_sample));
    }


    @OnClick({ R.id.upload_layout3, R.id.upload_layout5, R.id.fl_upload1, R.id.fl_upload2, R.id.fl_upload3, R.id.fl_upload4 })
    protected void uploadDamageCargoPhoto(View v) {
        // Each slot passes its own list entry when one exists; an empty string otherwise makes
        // onLayoutClick open the upload sheet. View ids and list indexes pair as fl_upload1→0,
        // fl_upload2→1, upload_layout3→2, fl_upload3→3, upload_layout5→4, fl_upload4→5, matching
        // the camera and preview codes.
        switch (v.getId()) {
            case R.id.fl_upload1:
                if (mCargoImageUrls.size() > 0) {
                    onLayoutClick(mCargoImageUrls.get(0), REQUEST_CODE_CARGO_1, REQ_CODE_PREVIEW_CARGO_1);
                } else {
                    onLayoutClick("", REQUEST_CODE_CARGO_1, REQ_CODE_PREVIEW_CARGO_1);
                }
                break;

            case R.id.fl_upload2:
                if (mCargoImageUrls.size() > 1) {
                    onLayoutClick(mCargoImageUrls.get(1), REQUEST_CODE_CARGO_2, REQ_CODE_PREVIEW_CARGO_2);
                } else {
                    onLayoutClick("", REQUEST_CODE_CARGO_2, REQ_CODE_PREVIEW_CARGO_2);
                }
                break;

            case R.id.upload_layout3:
                if (mCargoImageUrls.size() > 2) {
                    onLayoutClick(mCargoImageUrls.get(2), REQUEST_CODE_CARGO_3, REQ_CODE_PREVIEW_CARGO_3);
                } else {
                    onLayoutClick("", REQUEST_CODE_CARGO_3, REQ_CODE_PREVIEW_CARGO_3);
                }
                break;

            case R.id.fl_upload3:
                if (mCargoImageUrls.size() > 3) {
                    onLayoutClick(mCargoImageUrls.get(3), REQUEST_CODE_CARGO_4, REQ_CODE_PREVIEW_CARGO_4);
                } else {
                    onLayoutClick("", REQUEST_CODE_CARGO_4, REQ_CODE_PREVIEW_CARGO_4);
                }
                break;

            case R.id.upload_layout5:
                if (mCargoImageUrls.size() > 4) {
                    onLayoutClick(mCargoImageUrls.get(4), REQUEST_CODE_CARGO_5, REQ_CODE_PREVIEW_CARGO_5);
                } else {
                    onLayoutClick("", REQUEST_CODE_CARGO_5, REQ_CODE_PREVIEW_CARGO_5);
                }
                break;

            case R.id.fl_upload4:
                if (mCargoImageUrls.size() > 5) {
                    onLayoutClick(mCargoImageUrls.get(5), REQUEST_CODE_CARGO_6, REQ_CODE_PREVIEW_CARGO_6);
                } else {
                    onLayoutClick("", REQUEST_CODE_CARGO_6, REQ_CODE_PREVIEW_CARGO_6);
                }
                break;
        }
    }


    @OnClick({ R.id.iv_delete_photo1, R.id.iv_delete_photo2, R.id.iv_delete_photo3, R.id.iv_delete_photo4, R.id.iv_delete_photo5, R.id.iv_delete_photo6 })
    protected void deleteCargoPhoto(View v) {
        // Removing an index shifts later photos down, and setImg then redraws the compacted list.
        // Example: [a, b, c] with the second icon tapped becomes [a, c], shown in slots 0 and 1
        // with a placeholder in slot 2; a tap on an index past the list end removes nothing.
        switch (v.getId()) {
            case R.id.iv_delete_photo1:
                if (mCargoImageUrls.size() > 0) {
                    mCargoImageUrls.remove(0);
                }
                break;
            case R.id.iv_delete_photo2:
                if (mCargoImageUrls.size() > 1) {
                    mCargoImageUrls.remove(1);
                }
                break;
            case R.id.iv_delete_photo3:
                if (mCargoImageUrls.size() > 2) {
                    mCargoImageUrls.remove(2);
                }
                break;
            case R.id.iv_delete_photo4:
                if (mCargoImageUrls.size() > 3) {
                    mCargoImageUrls.remove(3);
                }
                break;
            case R.id.iv_delete_photo5:
                if (mCargoImageUrls.size() > 4) {
                    mCargoImageUrls.remove(4);
                }
                break;
            case R.id.iv_delete_photo6:
                if (mCargoImageUrls.size() > 5) {
                    mCargoImageUrls.remove(5);
                }
                break;
        }

        // Deleting does not touch isFilledIn, so back only prompts if an upload has succeeded
        // earlier.
        setImg(mCargoImageUrls);

    }


    @OnClick(R.id.rl_accident_dictrict)
    protected void selectAccidentDistrict() {
        // The picker returns the chosen district to onActivityResult under REQ_CODE_DISTRICT;
        // mAddress is passed as its starting selection.
        ProvinceCityPickerActivity.launchForResult(this, REQ_CODE_DISTRICT, mAddress);
    }

    @OnClick(R.id.ll_accident_address)
    protected void selectAccidentAddress() {

    }

    @Override
    public void onBackPressed() {
        // Only a successful upload marks the form as filled in; typed address text or a chosen
        // time or district alone does not trigger the prompt.
        if (isFilledIn) {
            showRemindDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showRemindDialog() {

        // Only the cancel callback leaves the page; it calls the superclass's onBackPressed
        // directly so the isFilledIn check is not repeated.
        WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {

            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                CompensationAccidentInfoActivity.super.onBackPressed();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    protected void submit() {
        // The date text is only checked for emptiness here; the date that is sent comes from
        // submitBean, which was filled in the previous step.
        String accidentDate = tvAccidentDate.getText().toString();
        String accidentTime = tvAccidentTime.getText().toString();
        String accidentAddress = tvAccidentAddress.getText().toString();
        String address = tvAccidentDistrict.getText().toString();

        // Fixed at six entries, the slot count; positions after the last photo stay null and are
        // skipped when the list is joined.
        String[] photos = new String[6];
        // 货物照片
        if (mCargoImageUrls.size() < 1) {
            UIUtil.showToast(R.string.upload_damaged_cargo_tip);
            return;
        }

        // 事故描述图片
        if (TextUtils.isEmpty(mAccidentDescImageUrl)) {
            UIUtil.showToast(R.string.upload_accident_desc_tip);
            return;
        }

        // 事故日期
        if (TextUtils.isEmpty(accidentDate)) {
            UIUtil.showToast(R.string.accident_date_select);
            return;
        }

        // 事故时间
        if (TextUtils.isEmpty(accidentTime)) {
            UIUtil.showToast(R.string.accident_time_select);
            return;
        }

        // 事故地址
        if (TextUtils.isEmpty(address)) {
            UIUtil.showToast(R.string.accident_district_select);
            return;
        }

        if (TextUtils.isEmpty(accidentAddress)) {
            UIUtil.showToast(R.string.please_input_address);
            return;
        }

        for (int i = 0; i < mCargoImageUrls.size(); i++) {
            photos[i] = mCargoImageUrls.get(i);
        }
        // District names and codes are not set here; they reach submitBean only through setAddress
        // after the picker returns.
        submitBean.setAccidentTime(accidentTime);
        submitBean.setDamagePic(photos, mDamageMoneyImageUrl, mAccidentDescImageUrl);
        submitBean.setAddress(accidentAddress);

        LogUtil.d(submitBean.toString());
        Map<String, Object> params = new ArrayMap<>();

        params.put("trans_event_id", submitBean.getTransEventId());
        params.put("citizenid_front_photo", submitBean.getIdCardFrontPic());
        params.put("citizenid_behind_photo", submitBean.getIdCardBackPic());
        params.put("driver_licence_photo", submitBean.getDrivingLicensePic());
        params.put("vehicle_licence_photo", submitBean.getVehicleLicensePic());
        params.put("vehicle_left_front_photo", submitBean.getCarLeftFrontPic());
        params.put("vehicle_right_front_photo", submitBean.getCarRightFrontPic());
        params.put("vehicle_left_behind_photo", submitBean.getCarLeftBackPic());
        params.put("vehicle_right_behind_photo", submitBean.getCarRightBackPic());

        // Non-empty entries are joined with commas and no trailing comma. Example: [a, b, null,
        // null, null, null] gives "a,b".
        String[] photosArray = submitBean.getDamageCargoPics();
        if (photosArray != null && photosArray.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, len = photosArray.length; i < len; i++) {
                if (!TextUtils.isEmpty(photosArray[i])) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(photosArray[i]);
                }
            }
            params.put("damage_cargo_photo", sb);
        }

        String damageMoneyProvePic = submitBean.getDamageMoneyProvePic();
        // Left out of the request entirely when no loss-assessment photo was uploaded.
        if (!TextUtils.isEmpty(damageMoneyProvePic)) {
            params.put("damage_amount_photo", damageMoneyProvePic);
        }

        params.put("damage_description_photo", submitBean.getAccidentDetailPic());
        params.put("date", submitBean.getAccidentDate());
        params.put("time", submitBean.getAccidentTime());
        params.put("province", submitBean.getProvince());
        params.put("city", submitBean.getCity());
        params.put("area", submitBean.getDistrict());
        params.put("province_code", submitBean.getProvinceCode());
        params.put("city_code", submitBean.getCityCode());
        params.put("area_code", submitBean.getDistrictCode());
        params.put("address", submitBean.getAddress());
        // NetListener is constructed with this activity; success opens the confirmation dialog,
        // and an error shows the server message and keeps the form as it is.
        control.submitCompensation(params, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                showSuccessDialog();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }
        });
    }

    /**
     * 提交成功界面
     */
    void showSuccessDialog() {

        // The page closes only through the dialog's confirm button, which returns RESULT_OK to the
        // screen that called launch.
        WithImageDialogUtil.showConfirmInfoDialog(this,
                R.drawable.ic_receive_salary_success,
                getString(R.string.insurance_compensation_commit_success),
                getString(R.string.transport_insurance_get_compensation_doc_tip),
                getString(R.string.i_know),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    /**
     * 显示图片预览方法
     *
     * @param container 预览布局
     * @param url       图片路径
     */
    private void showImage(YnSampleAndUploadPhotoLayout container, String url) {
        // An empty URL or null container leaves the layout as it was, so a missing photo keeps the
        // sample shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (container == null) {
            return;
        }
        container.displayUploadImageUrl(url);
    }

    /**
     * 打开相机拍照
     *
     * @param requestCode 请求相机code
     */
    void onTakePhotoClicked(int requestCode) {
        // Each request code picks the hint shown at the top of the camera screen; all six cargo
        // codes share one hint, and an unmatched code leaves the config's default. The same code
        // comes back in onActivityResult.
        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();

        switch (requestCode) {
            case REQUEST_CODE_DAMAGE_MONEY:
                config.setTopTip(getString(R.string.calculate_sample_picture));
                break;
            case REQUEST_CODE_ACCIDENT_DESC:
                config.setTopTip(getString(R.string.accident_sample_picture));
                break;
            case REQUEST_CODE_CARGO_1:
                config.setTopTip(getString(R.string.damage_cargo_sample));
                break;
            case REQUEST_CODE_CARGO_2:
                config.setTopTip(getString(R.string.damage_cargo_sample));
                break;
            case REQUEST_CODE_CARGO_3:
                config.setTopTip(getString(R.string.damage_cargo_sample));
                break;
            case REQUEST_CODE_CARGO_4:
                config.setTopTip(getString(R.string.damage_cargo_sample));
                break;
            case REQUEST_CODE_CARGO_5:
                config.setTopTip(getString(R.string.damage_cargo_sample));
                break;
            case REQUEST_CODE_CARGO_6:
                config.setTopTip(getString(R.string.damage_cargo_sample));
                break;
        }

        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every code, so backing out of the camera, album,
        // preview or picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_DISTRICT) {
                // 选中的区县
                DetailAddressBean address = (DetailAddressBean) data.getSerializableExtra("key_address");

                // The picked district counts as changed when nothing was held before, any part of
                // the held address is missing, or any province, city or district code differs;
                // only then are submitBean and the label updated.
                boolean addressChanged = mAddress == null
                        || mAddress.getProvince() == null
                        || mAddress.getCity() == null
                        || mAddress.getDistrict() == null
                        || mAddress.getProvince().getCode() != address.getProvince().getCode()
                        || mAddress.getCity().getCode() != address.getCity().getCode()
                        || mAddress.getDistrict().getCode() != address.getDistrict().getCode();

                if (addressChanged) {
                    setAddress(address);
                }

            } else {
                // A RESULT_OK from a preview code means the user asked to replace that photo, so
                // the sheet is reopened with the matching camera code. Any other code is a camera
                // or album result and goes to upload.
                switch (requestCode) {
                    case REQ_CODE_PREVIEW_CARGO_1:
                        showBottomButton(REQUEST_CODE_CARGO_1);
                        break;
                    case REQ_CODE_PREVIEW_CARGO_2:
                        showBottomButton(REQUEST_CODE_CARGO_2);
                        break;
                    case REQ_CODE_PREVIEW_CARGO_3:
                        showBottomButton(REQUEST_CODE_CARGO_3);
                        break;
                    case REQ_CODE_PREVIEW_DAMAGE_MONEY:
                        showBottomButton(REQUEST_CODE_DAMAGE_MONEY);
                        break;
                    case REQ_CODE_PREVIEW_ACCIDENT_DESC:
                        showBottomButton(REQUEST_CODE_ACCIDENT_DESC);
                        break;
                    case REQ_CODE_PREVIEW_CARGO_4:
                        showBottomButton(REQUEST_CODE_CARGO_4);
                        break;
                    case REQ_CODE_PREVIEW_CARGO_5:
                        showBottomButton(REQUEST_CODE_CARGO_5);
                        break;
                    case REQ_CODE_PREVIEW_CARGO_6:
                        showBottomButton(REQUEST_CODE_CARGO_6);
                        break;
                    default:
                        String imagePath = AppUtil.getImagePathFromIntent(this, data);
                        uploadImage(requestCode, imagePath);
                }
            }
        }
    }

    private void setAddress(DetailAddressBean address) {
        final CodeValueBean province = address.getProvince();
        final CodeValueBean city = address.getCity();
        final CodeValueBean distict = address.getDistrict();

        // Names and codes are stored together in submitBean for the province, city and area
        // parameters of submit.
        submitBean.setDistrict(province.getName(),
                city.getName(),
                distict.getName(),
                province.getCode(),
                city.getCode(),
                distict.getCode());

        // The label shows the three names joined with no separator, the same format setData uses
        // for a saved claim.
        tvAccidentDistrict.setText(province.getName() + city.getName() + distict.getName());
    }

    /**
     * 上传图片到阿里云OSS
     *
     * @param requestCode  请求code
     * @param imgLocalPath 图片地址
     */
    private void uploadImage(final int requestCode, String imgLocalPath) {
        // The request code is captured by the callbacks so the returned URL goes back to the slot
        // that started the capture.
        ossAsyncTask = ImageUtil.uploadImageAli(this, imgLocalPath, "avatar", new ImageUtil.ImageUploadListen() {
            @Override
            public void onPreUpload() {
                // The progress dialog blocks the page until success or failure dismisses it.
                showCustomProgressDialog(getString(R.string.uploading));
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onUploadSuccess(final String resultUrl) {
                UIUtil.showToast(getString(R.string.upload_success));
                // The image is refreshed before the progress dialog closes. Failure closes the
                // dialog and tells the user; the slot keeps its previous image.
                refreshImageView(requestCode, resultUrl);
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {
                dismissCustomProgress();
                UIUtil.showToast("图片上传失败，请重试");
            }
        });
    }

    /**
     * 重置图片
     *
     * @param reqCode 重新拍照请求code
     * @param url     图片地址
     */
    void refreshImageView(int reqCode, String url) {
        // Cargo codes replace the photo at their index or, when the index equals the list size,
        // append it. ArrayList.add(index, url) throws if the index is past the end, so this relies
        // on a placeholder being shown only in the slot just after the last photo. Example: with
        // [a] and CARGO_2, index 1 equals the size, so url is appended to give [a, url].
        YnSampleAndUploadPhotoLayout layout = null;
        switch (reqCode) {
            case REQUEST_CODE_CARGO_1:
                if (mCargoImageUrls.size() > 0) {
                    mCargoImageUrls.remove(0);
                }
                mCargoImageUrls.add(0, url);
                ImageLoaderByFresco.getInstance().display(imgUpload1, url);
                deleteView1.setVisibility(View.VISIBLE);
                // Each cargo case reveals the row or slot that follows it, so the next empty
                // position becomes reachable.
                moreLayout.setVisibility(View.VISIBLE);
                break;
            case REQUEST_CODE_CARGO_2:
                if (mCargoImageUrls.size() > 1) {
                    mCargoImageUrls.remove(1);
                }
                mCargoImageUrls.add(1, url);
                ImageLoaderByFresco.getInstance().display(imgUpload2, url);
                deleteView2.setVisibility(View.VISIBLE);
                uploadLayout3.setVisibility(View.VISIBLE);
                break;
            case REQUEST_CODE_CARGO_3:
                if (mCargoImageUrls.size() > 2) {
                    mCargoImageUrls.remove(2);
                }
                mCargoImageUrls.add(2, url);
                ImageLoaderByFresco.getInstance().display(imgUpload3, url);
                deleteView3.setVisibility(View.VISIBLE);
                moreLayout2.setVisibility(View.VISIBLE);
                break;
            case REQUEST_CODE_CARGO_4:
                if (mCargoImageUrls.size() > 3) {
                    mCargoImageUrls.remove(3);
                }
                mCargoImageUrls.add(3, url);
                ImageLoaderByFresco.getInstance().display(imgUpload4, url);
                deleteView4.setVisibility(View.VISIBLE);
                uploadLayout5.setVisibility(View.VISIBLE);
                break;
            case REQUEST_CODE_CARGO_5:
                if (mCargoImageUrls.size() > 4) {
                    mCargoImageUrls.remove(4);
                }
                mCargoImageUrls.add(4, url);
                ImageLoaderByFresco.getInstance().display(imgUpload5, url);
                deleteView5.setVisibility(View.VISIBLE);
                moreLayout3.setVisibility(View.VISIBLE);
                break;
            case REQUEST_CODE_CARGO_6:
                if (mCargoImageUrls.size() > 5) {
                    mCargoImageUrls.remove(5);
                }
                mCargoImageUrls.add(5, url);
                ImageLoaderByFresco.getInstance().display(imgUpload6, url);
                deleteView6.setVisibility(View.VISIBLE);
                break;
            // The two single-photo cases only record the URL and pick their layout; the shared
            // showImage call below draws it.
            case REQUEST_CODE_DAMAGE_MONEY:
                mDamageMoneyImageUrl = url;
                layout = moneyProveLayout;
                break;
            case REQUEST_CODE_ACCIDENT_DESC:
                mAccidentDescImageUrl = url;
                layout = accidentDescLayout;
                break;
        }

        if (layout != null) {
            showImage(layout, url);
        }
        // Set for every code, cargo or single photo, so back prompts from now on.
        isFilledIn = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running upload is cancelled, so its callbacks do not touch the progress dialog or
        // views after the page is gone; a finished task is left as is.
        if (ossAsyncTask != null) {
            if (!ossAsyncTask.isCompleted()) {
                ossAsyncTask.cancel();
                ossAsyncTask = null;
            }
        }
    }
}
