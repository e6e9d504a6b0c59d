package com.nortevex.driver.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;

/**
 * Static helpers for opening the photo screen with a prompt image, tip text and title.
 */
public class UIHelper {

    /**
     * 进入拍照界面
     * 
     * @param activity
     * @param requestCode
     * @param url
     *            提示图片地址
     * @param picResId
     *            提示图片资源ID
     * @param tipResId
     *            提示文字ID
     * @param titleResId
     *            标题文字ID
     * @param cropImg
     *            是否进行图片截取
     */
    public static void goToPicturePage(ActivityBase activity, int requestCode, String url,
            int picResId, int tipResId, int titleResId, boolean cropImg) {
        // Resolves the title resource to a string, then delegates to the String overload.
        goToPicturePage(activity, requestCode, url, picResId, tipResId, activity.getString(titleResId),
                cropImg);
    }

    /**
     * 进入拍照界面
     * 
     * @param activity
     * @param requestCode
     * @param url
     *            提示图片地址
     * @param picResId
     *            提示图片资源ID
     * @param tipResId
     *            提示文字ID
     * @param title
     *            标题文字
     * @param cropImg
     *            是否进行图片截取
     */
    public static void goToPicturePage(ActivityBase activity, int requestCode, String url,
            int picResId, int tipResId, String title, boolean cropImg) {
        Intent intent = new Intent(activity, GetPictureActivity.class);
        // A non-empty url takes priority. picResId is only sent when url is null or empty, so the
        // receiver gets one of the two extras, never both.
        if (TextUtils.isEmpty(url)) {
            intent.putExtra("ext_pic_res_id", picResId);
        } else {
            intent.putExtra("ext_pic_url", url);
        }
        intent.putExtra("ext_tip_res_id", tipResId);
        intent.putExtra("ext_crop_img", cropImg);
        CameraUIConfig config = new CameraUIConfig();
        config.setTitle(title);
        // Photos are saved under the app's temporary image directory.
        config.setImgSavePath(FileUtil.APP_IMAGE_TMP_DIR);

        intent.putExtra("camera_ui_config", config);
        intent.putExtra("take_photo_way", 2);
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
