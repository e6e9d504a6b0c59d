/*
 * Base class for screens that let the user pick or take a photo and then upload it. Subclasses
 * call initPopupWindow to build the picture popup. onActivityResult turns the result for request
 * code 79 or 63 into a Uri, preUploadImage swaps in a compressed copy when one can be made, and
 * uploadImage posts the file with a progress display. When the upload returns a non-empty
 * "origin_uri", it goes to the abstract uploadSuccessResult; onBeforeUpload and onAfterUpload are
 * optional hooks that run around the request.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.nortevex.driver.R;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.control.DriverInfoControl;
import com.nortevex.driver.custom.SelectPicPopupWindow;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.Util;

import java.io.File;

import org.json.JSONObject;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.util.UIUtil;

public abstract class SelectUploadPicActivity extends ActivityBase {
    protected SelectPicPopupWindow picPopupWindow;

    protected void initPopupWindow() {
        // The popup is built once and then reused, so later calls keep the first instance and its
        // settings.
        if (picPopupWindow == null) {
            // 实例化SelectPicPopupWindow
            picPopupWindow = new SelectPicPopupWindow(this);

            // 动画效果 从底部弹起
            picPopupWindow.setAnimationStyle(R.style.popupAnimationChange);

            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable cd = new ColorDrawable(Color.parseColor("#b0000000"));
            picPopupWindow.setBackgroundDrawable(cd);
            picPopupWindow.setOutsideTouchable(true);
            // update applies the background and outside-touch settings to the popup.
            picPopupWindow.update();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode=" + requestCode + ";resultCode=" + resultCode);
        // A result that is not RESULT_OK, or one that comes back before the popup exists, is
        // ignored.
        if (resultCode == RESULT_OK && picPopupWindow != null) {
            // The popup's own Uri is the default and is used whenever the result intent supplies
            // none.
            Uri photoUri = picPopupWindow.getPhotoUri();
            switch (requestCode) {
            case 79:// 如果是直接从相册获取
                LogUtil.i("data=" + data.getData());
                // A content Uri is turned into a file path and wrapped again as a file Uri, so the
                // later getPath call gives a real file path; other Uris are used as returned.
                if (data.getData() != null && data.getData().toString().contains("content://")) {
                    String filePath = ImageUtil.getImagePath(this, data.getData());
                    LogUtil.i("startPhotoZoom imagePath=" + filePath);
                    photoUri = Uri.fromFile(new File(filePath));
                } else {
                    photoUri = data.getData();
                }

                preUploadImage(photoUri);
                break;
            case 63:// 如果是调用相机拍照时
                try {
                    // When the device model string contains "MI", the result intent is not read
                    // and the popup's Uri is uploaded.
                    if (Build.MODEL.contains("MI")) {// xiaomi
                        preUploadImage(photoUri);
                    } else {
                        // On other devices a Uri from the result intent, when present, replaces
                        // the popup's Uri.
                        if (data != null) {
                            if (data.getData() != null) {// data.getData()有可能为空
                                photoUri = data.getData();
                            }
                        }
    
                        preUploadImage(photoUri);// 预处理并上传
                    }
                } catch (Exception e) {
                    // Any exception here is printed, the user is told, and nothing is uploaded.
                    e.printStackTrace();
                    UIUtil.showToast(R.string.upload_image_failed);
                }
                break;
            default:
                break;
            }
        }
    }

    protected void preUploadImage(Uri pictureUri) {
        // An empty path means no compressed copy was made, and the original Uri is kept.
        String compressImagePath = "";
        try {//压缩文件生成失败也不应该阻断流程
            // ImageUtil is given the source path with 720 as its size argument and returns the
            // path of the reduced copy.
            compressImagePath = ImageUtil.getThumbUploadPath(pictureUri.getPath(), 720);
        } catch (Exception e) {
            LogUtil.e("generate compress file failure");
        }
        if (!TextUtils.isEmpty(compressImagePath)) {//重新换成压缩文件,上传文件
            pictureUri = Uri.fromFile(new File(compressImagePath));
        }
        LogUtil.i("compressImagePath=" + compressImagePath);
        LogUtil.i("preUploadImage uri=" + pictureUri.getPath());
    
        // The upload works on a file path, so only file-backed Uris reach the server as real
        // files.
        uploadImage(pictureUri.getPath());
    }

    protected void uploadImage(String picturePath) {
        DriverInfoControl control = new DriverInfoControl();
        // The progress dialog is shown in beforeResponse and dismissed in afterResponse, each
        // right after its hook.
        control.upload("http://images.example/image/upload?type=100&res_type=100", picturePath, new BaseControl.ControlListener() {
        
            @Override
            public void beforeResponse() {
                onBeforeUpload();
                showUploadProgress(R.string.certificate_uploading);
            }
        
            @Override
            public void onControlResponse(NetRequestResult res) {
                LogUtil.e("code = " + res.respCode);
                String headPicUri = null;
                // A result counts as a success only when the response is OK and its data, read as
                // a JSONObject, has a non-empty "origin_uri".
                if (res.isOk()) {
                    LogUtil.d("data = " + res.data);
                    headPicUri = JsonUtil.getJsonString((JSONObject) res.data, "origin_uri");
                }
                // Otherwise the server message is shown and uploadSuccessResult is not called.
                if (!TextUtils.isEmpty(headPicUri)) {
                    uploadSuccessResult(headPicUri);
                } else {
                    UIUtil.showToast(res.respMsg);
                }
            }
        
            @Override
            public void afterResponse() {
                onAfterUpload();
                dismissUploadProgress();
            }
        
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                LogUtil.d("byteWritten = " + bytesWritten);
                LogUtil.d("totalSize = " + totalSize);
                // Uses long integer division; for example, 350000 of 1400000 bytes gives 25, which
                // is shown as "25%".
                LogUtil.d("percent = " + (bytesWritten * 100 / totalSize));
                uploadProgressDialog.setProgress(bytesWritten * 100 / totalSize + "%");
            }
        
        });
    }

    /**
     * Receives the "origin_uri" value returned by the upload, not the local file path.
     */
    protected abstract void uploadSuccessResult(String picturePath);

    /**
     * Both hooks are empty by default, so subclasses override only the ones they need.
     */
    protected void onBeforeUpload() {};

    protected void onAfterUpload() {};

}
