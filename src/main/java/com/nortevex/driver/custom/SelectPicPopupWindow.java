/*
 * A full-screen popup that offers a choice between taking a photo and picking an image. Each tap
 * first dismisses the popup, then starts an activity for result on the owning activity, using
 * request code 63 for the camera and 79 for the gallery. The owning activity's onActivityResult
 * must match these codes. For camera results it must read getPhotoUri, because the capture intent
 * writes into that file. Camera launches first check that the hardware opens, then choose the
 * target file by device model.
 */
package com.nortevex.driver.custom;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nortevex.driver.R;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.util.LogUtil;

import java.io.File;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.AppUtil;

public class SelectPicPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private ImageView exampleView;

    /**
     * Set only by the two camera paths, just before launch, and never cleared. It is null until
     * the first camera launch, and a gallery pick leaves it unchanged.
     */
    private Uri photoUri;

    // 打开相册和相机的请求码
    public static final int PIC_FROM_CAMERA = 63;
    public static final int PIC_FROM_GALLERY = 79;

    public SelectPicPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        View menuView = inflater.inflate(R.layout.popup_fetch_image, null);

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        View rl_take_photo = menuView.findViewById(R.id.rl_take_photo);
        View tv_cancel = menuView.findViewById(R.id.tv_cancel);
        View rl_album = menuView.findViewById(R.id.rl_album);
        rl_album.setOnClickListener(this);
        rl_take_photo.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Optional sample image whose drawable setExampleImage replaces.
        exampleView = (ImageView) menuView.findViewById(R.id.iv_example);
    }

    public void setExampleImage(int resId) {
        exampleView.setImageResource(resId);
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void onClick(View v) {
        // Dismissing happens for every tapped view. The cancel view falls through to default and
        // does nothing more.
        dismiss();
        switch (v.getId()) {
            case R.id.rl_take_photo:
                openCamera();
                break;
            case R.id.rl_album:
                openSystemAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Results go to the activity's onActivityResult, never to a fragment.
     */
    private void startActivityForResult(Intent intent, int code) {
        activity.startActivityForResult(intent, code);
    }

    /**
     * 打开系统的相册功能
     */
    private void openSystemAlbum() {
        // Three intents are tried in turn: GET_CONTENT, then the crop action, then OPEN_DOCUMENT.
        // A later one runs only if the one before threw, for example when no app handles it. All
        // use PIC_FROM_GALLERY, and if all three fail a toast is shown.
        try {
            Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT, null); // "android.intent.action.GET_CONTENT"
            intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
            intentFromGallery.setType("image/*"); // 设置文件类型
            startActivityForResult(intentFromGallery, PIC_FROM_GALLERY);
        } catch (Exception e) {

            try {
                Intent intentFromGallery = new Intent();
                intentFromGallery.setAction("com.android.camera.action.CROP");
                intentFromGallery.setType("image/*");
                startActivityForResult(intentFromGallery, PIC_FROM_GALLERY);
            } catch (Exception e1) {

                try {
                    Intent intentFromGallery = new Intent(Intent.ACTION_OPEN_DOCUMENT, null); // "android.intent.action.OPEN_DOCUMENT"
                    intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    startActivityForResult(intentFromGallery, PIC_FROM_GALLERY);
                } catch (Exception e2) {
                    UIUtil.showToast(R.string.open_gallery_failure);
                }
            }

        }
    }

    private void openCamera() {
        boolean flag = true;
        Camera camera = null;
        try {
            // Camera.open throws when the camera is missing or busy, which leads to the dialog
            // below. It may also return null, and in that case the capture still goes ahead.
            camera = Camera.open();
        } catch (Exception e) {
            flag = false;
            LogUtil.e(e.getMessage());
        }
        if (flag) {
            if (camera != null) {
                // Released at once so that the capture app can open the camera itself.
                camera.release();
            }
            // 小米处理方式跟其他手机不同,故特殊处理此型号手机
            if (android.os.Build.MODEL.contains("MI")) {
                doHandlerPhoto();
            } else {
                otherPhotoCamera();
            }

        } else {
            AppUtil.showConfirmDialog(activity, R.string.camera_open_exception);
        }
    }

    // 其他手机拍照
    private void otherPhotoCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String imagePath = Constant.DIR;
            LogUtil.i("imageFilePath=" + imagePath);
            File pictureFileDir;
            // Constant.DIR is replaced on any SDK level above FROYO, so in practice photos go to
            // DCIM/Camera.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
                pictureFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                imagePath = pictureFileDir.getAbsolutePath() + "/Camera"; // 一般手机的拍照存储路径为此目录
            }

            // Named by epoch milliseconds, for example a call at millisecond 1000 writes
            // "1000.jpg", so each capture gets a new file.
            String fileName = System.currentTimeMillis() + ".jpg";
            File dir = new File(imagePath);
            if (!dir.exists()) {
                // The result of mkdirs is ignored; a failure shows up only when the camera app
                // tries to write.
                dir.mkdirs(); // 创建文件夹
            }
            File file = new File(imagePath, fileName);
            photoUri = Uri.fromFile(file);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, PIC_FROM_CAMERA);
        } catch (Exception e) {
            UIUtil.showToast(R.string.camera_open_exception);
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 小米手机处理拍照程序
     */
    private void doHandlerPhoto() {
        try {
            // 照片的存储目录
            File pictureFileDir = new File(Environment.getExternalStorageDirectory(), "/upload");
            if (!pictureFileDir.exists()) {
                pictureFileDir.mkdirs();// 创建照片的存储目录
            }
            File picFile = new File(pictureFileDir, "upload.jpeg"); // 给新照的照片文件命名
            if (!picFile.exists()) {
                // The file is created empty ahead of time, so it exists before the camera writes
                // into it.
                picFile.createNewFile();// 不存在就创建新的
            }
            photoUri = Uri.fromFile(picFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 照相
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, PIC_FROM_CAMERA);
        } catch (Exception e) {
            // A failure here is logged, and the user sees a message.
            UIUtil.showToast(R.string.camera_open_exception);
            LogUtil.i("HandlerPicError", "处理图片出现错误");
        }
    }

}
