/*
 * Lets a driver view and replace three vehicle photos (front, side, interior) and submit them.
 * initData seeds a map of submit parameters from ImageBean objects kept in Session, and initView
 * shows their large images. Tapping a photo item opens GetPictureActivity under that slot's
 * request code; onActivityResult then writes the returned url into the map under the slot's key,
 * redraws the image and re-checks the submit button. Submitting sends a copy of the map through
 * DriverInfoControl, and on success the values are written back to Session and the activity
 * finishes with RESULT_OK. hasChanged gates both the submit button and the unsaved-changes dialog
 * on back.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.ui.view.PhotoItemView;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.util.ImageLoader;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;

public class CarPhotoActivity extends ActivityBase {
    @ViewInject(R.id.car_info_front_item)
    PhotoItemView mFrontItemView;
    @ViewInject(R.id.car_info_side_item)
    PhotoItemView mSideItemView;
    @ViewInject(R.id.car_info_inside_item)
    PhotoItemView mInsideItemView;

    @ViewInject(R.id.car_info_submit_btn)
    TouchEffectButton mSubmitBtn;

    @ViewInject(R.id.title_tv)
    TextView mTitleTv;

    /**
     * One bean per slot, read from Session in initData; any of them may be null, in which case an
     * empty string is used wherever its url is needed.
     */
    private ImageBean mFrontImageUrl;
    private ImageBean mSideImageUrl;
    private ImageBean mInsideImageUrl;

    /**
     * Keyed by the server parameter names, one entry per photo slot; a null or empty value
     * anywhere keeps the submit button disabled.
     */
    private HashMap<String, Object> mSubmitParams;
    private static final int PARAM_COUNT = 5;

    /**
     * Set by any accepted photo result and cleared after a successful submit; read by
     * refreshSubmitBtn and back.
     */
    boolean hasChanged = false;

    /**
     * Blocks a second submit while one request is in flight; it is set after the request is issued
     * and reset in onFinally.
     */
    boolean isRequesting = false;

    /**
     * Each code tells onActivityResult which slot, view and map key a returned photo belongs to.
     */
    private static final int REQUEST_CODE_FRONT = 1;
    private static final int REQUEST_CODE_SIDE = 2;
    private static final int REQUEST_CODE_INSIDE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ViewUtils.inject(this);

        mTitleTv.setText(R.string.car_photos);

        initData();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picture screen, leave the map, the
        // images and hasChanged untouched.
        if (resultCode == RESULT_OK) {
            String url = data.getStringExtra("extra_data");
            String key = null;
            ImageView targetView = null;
            switch (requestCode) {
                case REQUEST_CODE_FRONT:
                    // Updating the existing bean makes the next tap on this slot pass the new url
                    // to the picture screen; if the bean is null the map still gets the url, but
                    // the next tap passes an empty string.
                    if (mFrontImageUrl != null) {
                        mFrontImageUrl.setOrigin(url);
                    }
                    targetView = mFrontItemView.getPhotoView();
                    key = "vehicle_positive_image";
                    break;
                case REQUEST_CODE_SIDE:
                    if (mSideImageUrl != null) {
                        mSideImageUrl.setOrigin(url);
                    }
                    targetView = mSideItemView.getPhotoView();
                    key = "vehicle_side_image";
                    break;
                case REQUEST_CODE_INSIDE:
                    if (mInsideImageUrl != null) {
                        mInsideImageUrl.setOrigin(url);
                    }
                    targetView = mInsideItemView.getPhotoView();
                    key = "vehicle_inside_image";
                    break;
                // An unknown code leaves key null, so the block below is skipped and nothing
                // changes.
                default:
                    LogUtil.d("onActivityResult: unknow request code " + requestCode);
                    break;
            }
            if (key != null) {
                hasChanged = true;
                mSubmitParams.put(key, url);
                // When a local path comes back, refreshImage displays that file instead of loading
                // the url.
                String localPath = data.getStringExtra("img_local_path");
                refreshImage(targetView, url, localPath);
                refreshSubmitBtn();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key through back gives it the same unsaved-changes dialog as the
        // title bar button.
        back(null);
    }

    private void initData() {
        hasChanged = false;

        mFrontImageUrl = (ImageBean) Session.getSessionObject("vehicle_positive_image");
        mSideImageUrl = (ImageBean) Session.getSessionObject("vehicle_side_image");
        mInsideImageUrl = (ImageBean) Session.getSessionObject("vehicle_inside_image");

        // Initial capacity is 5 - 2 = 3, one entry for each of the three photo keys put below.
        mSubmitParams = new HashMap<String, Object>(PARAM_COUNT - 2);

        mSubmitParams.put("vehicle_positive_image",
                (mFrontImageUrl == null) ? "" : mFrontImageUrl.getOrigin());

        mSubmitParams.put("vehicle_side_image",
                (mSideImageUrl == null) ? "" : mSideImageUrl.getOrigin());

        mSubmitParams.put("vehicle_inside_image",
                    (mInsideImageUrl == null) ? "" : mInsideImageUrl.getOrigin());
    }

    @Override
    public void initView() {
        // Initial display uses the large url with no local path; for a null bean the empty string
        // makes refreshImage do nothing, so the view keeps its layout image.
        refreshImage(mFrontItemView.getPhotoView(), (mFrontImageUrl == null) ? "" : mFrontImageUrl.getLarge(), null);
        refreshImage(mSideItemView.getPhotoView(), (mSideImageUrl == null) ? "" : mSideImageUrl.getLarge(), null);
        refreshImage(mInsideItemView.getPhotoView(), (mInsideImageUrl == null) ? "" : mInsideImageUrl.getLarge(), null);

        refreshSubmitBtn();
    }

    /**
     * Does nothing when both sources are empty; when both are given, the local file wins over the
     * url.
     */
    private void refreshImage(ImageView targetView, String imgUrl, String localPath) {
        if (!TextUtils.isEmpty(imgUrl) || !StringUtil.isEmpty(localPath)) {
            if (!StringUtil.isEmpty(localPath)) {
                ImageLoader.display(targetView, new File(localPath), null);
            } else {
                ImageLoader.display(targetView, imgUrl);
            }
        }
    }

    /**
     * Enabled only after a change and when every slot holds a non-empty value. Example: replacing
     * the front photo while the side slot is still "" leaves the button disabled.
     */
    final void refreshSubmitBtn() {
        if (hasChanged) {
            boolean invalidate = mSubmitParams.containsValue(null) || mSubmitParams.containsValue("");
            mSubmitBtn.setTriggered(!invalidate);
        } else {
            mSubmitBtn.setTriggered(false);
        }
    }

    private void getPicture(int requestCode, String img, int panda, int tip, int title) {
        // Resolves the title string resource, then delegates to the String overload.
        getPicture(requestCode, img, panda, tip, getResources().getString(title));
    }

    private void getPicture(int requestCode, String img, int panda, int tip, String title) {
        Intent intent = new Intent(this, GetPictureActivity.class);

        // An existing photo url is passed for display if there is one; otherwise the slot's sample
        // drawable is passed.
        if (TextUtils.isEmpty(img)) {
            intent.putExtra("ext_pic_res_id", panda);
        } else {
            intent.putExtra("ext_pic_url", img);
        }

        intent.putExtra("ext_tip_res_id", tip);
        intent.putExtra("ext_crop_img", false);

        // 设置自定义头
        CameraUIConfig cameraUIConfig = new CameraUIConfig();
        cameraUIConfig.setTitle(title);
        cameraUIConfig.setImgSavePath(FileUtil.APP_IMAGE_TMP_DIR);
        intent.putExtra("camera_ui_config", cameraUIConfig);
        intent.putExtra("take_photo_way", 2);

        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.car_info_front_item)
    protected void onClickFrontItem(View v) {
        getPicture(REQUEST_CODE_FRONT, (mFrontImageUrl == null) ? "" : mFrontImageUrl.getOrigin(),
                R.drawable.car_front_panda, R.string.car_photo_front_tips, R.string.car_front_photo);
    }

    @OnClick(R.id.car_info_side_item)
    protected void onClickSideItem(View v) {
        getPicture(REQUEST_CODE_SIDE, (mSideImageUrl == null) ? "" : mSideImageUrl.getOrigin(),
                R.drawable.car_side_panda, R.string.car_photo_side_tips, R.string.car_side_photo);
    }

    @OnClick(R.id.car_info_inside_item)
    protected void onClickInsideItem(View v) {
        getPicture(REQUEST_CODE_INSIDE, (mInsideImageUrl == null) ? "" : mInsideImageUrl.getOrigin(),
                R.drawable.car_inside_panda, R.string.car_photo_inside_tips, R.string.car_inside_photo);
    }

    @OnClick(R.id.back_btn)
    protected void back(View v) {
        if (hasChanged) {
            // Confirm keeps the user on this screen; cancel leaves without submitting.
            WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // do nothing
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    // Calls the superclass directly, because this class's onBackPressed would call
                    // back again and reopen the dialog.
                    CarPhotoActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.car_info_submit_btn)
    protected void onClickSubmit(View v) {
        submitModify();
    }

    final void saveData() {
        // Each value is cast to String and stored in Session under the same key as in the map.
        for (Map.Entry<String, Object> entry : mSubmitParams.entrySet()) {
            Session.putSessionString(entry.getKey(), (String) entry.getValue());
        }
    }

    private void submitModify() {
        if (!isRequesting) {
            // Entries are copied into a new map, so later results changing mSubmitParams do not
            // touch the map handed to the request.
            HashMap<String, Object> params = new HashMap<String, Object>(mSubmitParams.size());
            params.putAll(mSubmitParams);
            DriverInfoControl control = new DriverInfoControl();
            control.modifyDriverInfo(params, new NetListener<BaseBean>(this) {
                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> data) {
                    UIUtil.showToast(data.getDataMsg());

                    // Clearing the flag before refreshSubmitBtn disables the button, and means
                    // back will not show the dialog.
                    hasChanged = false;

                    refreshSubmitBtn();

                    saveData();

                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> data) {
                    isRequesting = false;
                }

                @Override
                protected void onControlResponseError(ResponseData<BaseBean> data) {
                    UIUtil.showToast(data.getDataMsg());
                }

            });

            isRequesting = true;
        }
    }
}
