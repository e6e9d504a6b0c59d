/*
 * Lets the user type feedback, attach up to three local pictures and submit them through
 * FeedBack2YNControl, then starts a log upload. Text changes drive the submit button's triggered
 * state and the character counter. Pictures come from the camera, the album or the launching
 * intent and are kept in picList. Each picture also gets one SimpleDraweeView in llUploadPic,
 * tagged with its path. Tapping a thumbnail opens PreviewPhotoActivity with request 3847, and a
 * -1001 result removes that path from both picList and the row, so the list and the row must
 * always change together.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.ui.PreviewPhotoActivity;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.map.base.SignFormControlListener;
import com.nortevex.driver.components.personalcenter.api.FeedBack2YNControl;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class Feedback2CalterelActivity extends BaseActivity {

    /**
     * Upper bound on attached pictures: onActivityResult stops adding at this count and hides the
     * add button once it is reached.
     */
    private static final int COUNT_MAX = 3;
    /**
     * Camera and album picks share this request code, so onActivityResult handles both results in
     * one branch.
     */
    private static final int RC_TAKE_PHOTO = 0x01;

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_content_count)
    TextView tvContntCount;
    @BindView(R.id.btn_submit)
    TouchEffectButton btnSubmit;
    @BindView(R.id.img_add_pic)
    ImageView imgAddPic;
    @BindView(R.id.ll_upload_pic)
    LinearLayout llUploadPic;
    @BindView(R.id.textViewFeedbackHotline)
    TextView textViewFeedbackHotline;
    /**
     * Created in initView and cancelled in onDestroy; submit relies on it, so no request can be
     * sent before initView has run.
     */
    private FeedBack2YNControl control;

    /**
     * Local image paths in attachment order; each entry has a matching thumbnail tagged with the
     * same path, and the list is passed unchanged to the feedback request.
     */
    private List<String> picList = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_to_calterel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textViewFeedbackHotline.setText(Html.fromHtml(getString(R.string.feedback_hotline_calterel)));
        // Starts untriggered because the editor begins empty; the watcher below switches it on as
        // soon as any text exists.
        btnSubmit.setTriggered(false);
        control = new FeedBack2YNControl();
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw editor text, so input of only spaces still triggers the button;
                // submit trims the text and rejects that case with a toast.
                if(editContent.getText().length()<=0){
                    btnSubmit.setTriggered(false);
                }else{
                    btnSubmit.setTriggered(true);
                }
                // The counter shows the untrimmed length, e.g. typing "ab " displays 3.
                tvContntCount.setText(getString(R.string.text_count, s.length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs after the watcher is installed, so a picture passed by the caller appears as the
        // first thumbnail.
        onIntent(getIntent());
    }

    private void onIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A non-empty path under img_local_path becomes an attachment, both in picList and as a
        // thumbnail.
        String img = intent.getStringExtra("img_local_path");
        if (!TextUtils.isEmpty(img)) {
            picList.add(img);
            addPhotoView(img);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_add_pic)
    public void addPic() {
        showPhotoBottomButton(RC_TAKE_PHOTO);
    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {
        // Trimmed so that input made only of spaces counts as empty and never reaches the request.
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIUtil.showLongToast(R.string.feedback_content_empty);
            return;
        }
        // uploadLogs is called right after the request is handed to the control, without waiting
        // for the listener's result.
        submit(content, picList);
        uploadLogs();
    }

    @OnClick(R.id.textViewFeedbackHotline)
    public void callHotLine(View view) {

        // Opens the dialer prefilled with the hotline number rather than placing the call; the
        // intent is flagged to start in a new task.
        Intent intent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void submit(String content, List<String> pics) {

        // On success the confirmation dialog appears and finishes the activity on confirm. An
        // error only shows the server message, leaving the typed text and pictures in place for
        // another try.
        SignFormControlListener listener = new SignFormControlListener(Feedback2CalterelActivity.this) {
            @Override
            protected void onControlResponseOk(ResponseData response) {
                showSuccessDialog();
            }
            protected void onControlResponseError(ResponseData errInfo) {
                UIUtil.showLongToast(errInfo.getDataMsg());
            }
        };
        control.feedbackToCalterel(content, pics, listener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_TAKE_PHOTO && resultCode == RESULT_OK) {
            //获取拍照或相册返回的图片路径
            String photo_url = AppUtil.getImagePathFromIntent(this, data);
            LogUtil.d(photo_url);
            // The size is read before the duplicate check; a path already in picList is refused
            // with a toast, so the same path string is never attached twice.
            int count = picList.size();
            if (isExist(photo_url)) {
                UIUtil.showToast(R.string.loadfee_invoice_choose_image_exist);
                return;
            }
            // Example: with two pictures, the third is added, the size becomes 3, and the add
            // button is hidden so no fourth pick can start.
            if (count < COUNT_MAX) {
                picList.add(photo_url);
                addPhotoView(photo_url);
            }
            if (picList.size() == COUNT_MAX) {
                imgAddPic.setVisibility(View.GONE);
            }
        } else if (requestCode == 3847
                && resultCode == -1001) {
            // This branch handles the preview opened by a thumbnail click. The YnImageBean comes
            // back in extra_data, and its local path is removed from picList and from the row. The
            // add button is shown again because the count is now below COUNT_MAX.
            YnImageBean ynImageBean = (YnImageBean) data.getSerializableExtra("extra_data");
            String localAddr = ynImageBean.getLocalAddr();
            picList.remove(localAddr);
            imgAddPic.setVisibility(View.VISIBLE);
            removePhotoView(localAddr);
        }
    }

    /**
     * Matching uses exact string equality, so the same file reached through two different path
     * strings counts as two entries.
     */
    private boolean isExist(String url) {
        return picList.contains(url);
    }

    /**
     * Builds a 100dp square thumbnail with an 8dp gap on its right and appends it to the row, so
     * views follow picList order.
     */
    private void addPhotoView(String imgurl) {
        final SimpleDraweeView imageView = new SimpleDraweeView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtil.dip2px(100), UIUtil.dip2px(100));
        layoutParams.rightMargin = UIUtil.dip2px(8);
        imageView.setLayoutParams(layoutParams);
        llUploadPic.addView(imageView, layoutParams);
        // The handler reads the path from the view's tag at click time; the tag is set a few lines
        // below, before the view can be clicked.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Feedback2CalterelActivity.this, PreviewPhotoActivity.class);
                YnImageBean ynImageBean = new YnImageBean();
                ynImageBean.setAddrType(0);
                ynImageBean.setLocalAddr((String) imageView.getTag());

                // The preview is allowed to delete the picture and to close after deleting; its
                // result returns to onActivityResult under request 3847.
                intent.putExtra("can_deleted", true);
                intent.putExtra("delete_finish", true);

                intent.putExtra("extra_data", ynImageBean);
                startActivityForResult(intent, 3847);
            }
        });
        // The tag is the path itself, which removePhotoView compares against to find this view.
        imageView.setTag(imgurl);
        ImageLoaderByFresco.getInstance().displayRoundLocalPic(imageView, imgurl, 0,0);
    }

    private void removePhotoView(String url) {
        // Walks the children in order, removes only the first whose tag equals url, and then
        // stops.
        int count = llUploadPic.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = llUploadPic.getChildAt(i);
                if (v.getTag().equals(url)) {
                    llUploadPic.removeViewAt(i);
                    return;
                }
            }
        }
    }

    /**
     * Index 0 of the bottom sheet opens the camera and index 1 the album. Both forward the same
     * request code, so either result lands in the RC_TAKE_PHOTO branch.
     */
    private void showPhotoBottomButton(final int requestCode) {
        UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {
            @Override
            public void onItemClicked(View v, int index) {
                if (index == 0) {
                    onTakePhotoClicked(requestCode);
                } else if (index == 1) {
                    onSelectedAlbumClicked(requestCode);
                }
            }
        });
    }

    final void onTakePhotoClicked(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        // A default CameraUIConfig is passed under camera_ui_config.
        CameraUIConfig uiConfig = new CameraUIConfig();
        intent.putExtra("camera_ui_config", uiConfig);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册中选择
     */
    final void onSelectedAlbumClicked(int requestCode) {
        AppUtil.onSelectedAlbumClicked(Feedback2CalterelActivity.this, requestCode);
    }

    /**
     * Only the confirm button ends the screen; cancelling leaves the activity open.
     */
    final void showSuccessDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(Feedback2CalterelActivity.this,
                R.drawable.image_commit_success,
                res.getString(R.string.toast_submit_success_title),
                res.getString(R.string.toast_submit_success_content),
                res.getString(R.string.ok),
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        Feedback2CalterelActivity.this.finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView created the control; pending tasks are
        // cancelled before the base class tears down.
        if (control != null) {
            control.cancelAllTasks();
        }
        super.onDestroy();
    }

    /**
     * Static, so it touches no activity state: it asks RemoteServiceManager to collect and then
     * upload logs, in that order.
     */
    public static void uploadLogs() {
        RemoteServiceManager.getInstance().collectOneClick();
        RemoteServiceManager.getInstance().uploadLogs();
    }
}
