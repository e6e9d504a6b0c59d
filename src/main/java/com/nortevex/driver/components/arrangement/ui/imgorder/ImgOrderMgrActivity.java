/*
 * Screen for adding and removing order photos of one arrangement, shown in a grid whose last tile
 * is an add button until the list reaches MAX_LIMIT items. Each camera result adds a local
 * ImgStatus and puts its path in pathList; deletes come from the tile button or from the preview
 * screen's result. On confirm, a dialog starts ImageUploadManager on pathList, and the upload
 * listener feeds progress and completion back here. Uploaded entries are then swapped for server
 * addresses and, if no file failed, the comma-joined addresses plus the passed-in urlList are
 * committed through OrderControl. Going back with changes asks before leaving.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.MultiCommonAdapter;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.ImageUploadManager;
import com.nortevex.driver.components.arrangement.api.OrderControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgStatus;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImgOrderMgrActivity extends BaseActivity {


    /**
     * Request code for the camera screen; onActivityResult adds the returned image only under this
     * code.
     */
    private static final int RC_TAKE_PHOTO = 0x1001;

    /**
     * Intent key for the existing server addresses that getUrlsString appends after the grid's
     * addresses on commit.
     */
    public static final String EXTRA_DATA_URLS = "extra_data_key_urls";

    /**
     * Maximum adapter item count, add tile included; once reached, addListDo replaces the add tile
     * so 30 photos can show.
     */
    private static final int MAX_LIMIT = 30;
    @BindView(R.id.img_list)
    GridView imgList;
    @BindView(R.id.wave)
    View wave;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    /**
     * 当前将更新到服务器的本地图片
     */
    List<String> pathList = new ArrayList<>();

    /**
     * 服务器原有的图片地址
     */
    private List<String> urlList = new ArrayList<>();

    /**
     * Arrangement passed in as extra_data; an event status of 900 blocks both delete and upload,
     * and its ids go into the commit request.
     */
    ArrangeInfoBean currentBean;

    // 是否删除过服务器上的图片
    boolean deleteServer = false;

    /**
     * Tile height in pixels: screen width minus four 15dp gaps, split over three columns. E.g.
     * 1080px wide at 3x density gives (1080 - 180) / 3 = 300.
     */
    int itemWidth;

    /**
     * True while the add tile is the last adapter item; the count on the confirm button and the
     * commit string both leave it out.
     */
    private boolean containAddBtn = true;

    private OrderControl orderControl;

    // 删除图片
    final void onDelete(String imgPath) {
        // Deletes the first grid entry whose address equals imgPath; pathList is purged even when
        // no entry matches. Removing a server entry sets deleteServer, so leaving afterwards asks
        // for confirmation.
        if (currentBean.getEventStatus() == 900) {
            UIUtil.showToast(R.string.toast_trans_complete_delete_err);
            return;
        }
        pathList.remove(imgPath);

        for (ImgStatus imgStatus : mAdapter.getDatas()) {
            // 需要区分是服务器的还是本地的
            if (!TextUtils.equals(imgStatus.getImg(), imgPath)) {
                continue;
            }
            if (!imgStatus.isLocal()) {
                deleteServer = true;
            }
            mAdapter.removeItem(imgStatus);
            if (!containAddBtn) {
                containAddBtn = true;
                // The list had been full without the add tile; now that there is room it is
                // appended again at the end.
                mAdapter.addItem(ImgStatus.createAddObj(), true);
            }
            onImgCountChanged();
            break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_order_mgr;
    }

    @Override
    public void initView(Bundle bundle) {
        // Created here and cancelled in onDestroy; uploadToServer checks it for null.
        orderControl = new OrderControl();
        UIUtil.setViewBgSawtoothWave(wave);
        // 初始化gridview
        imgList.setAdapter(mAdapter);
        // The add tile goes in first, so every photo is later inserted before it.
        mAdapter.addItem(ImgStatus.createAddObj(), true);
        Intent intent = getIntent();
        currentBean = (ArrangeInfoBean) intent.getSerializableExtra("extra_data");
        // Null when launched through the overload without urls; getUrlsString checks for that.
        urlList = intent.getStringArrayListExtra(EXTRA_DATA_URLS);
        itemWidth = (int) ((getResources().getDisplayMetrics().widthPixels - UIUtil.dip2px(15.0F) * 4) / 3);
        // The camera opens at once when the screen starts.
        showGetImgDialog();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With changes present the dialog decides; finishing then happens only through
        // ExitConfirmCallback.
        if (checkModifyAlert()) {
            return;
        }
        finish();
    }

    /**
     * 修改需提示是否保存
     *
     * @return
     */
    private boolean checkModifyAlert() {
        boolean isModified = checkModify();
        if (isModified) {
            WithImageDialogUtil.showConfirmDialog(this, res.getString(R.string.common_save_fix),
                    "", getString(R.string.confirm_text),
                    getString(R.string.cancel_text), new ExitConfirmCallback(this));
        }
        return isModified;
    }

    /**
     * 检查当前集合是否和初始内容相同
     *
     * @return
     */
    private boolean checkModify() {
        // Modified means a server image was removed, or some grid entry is still local, i.e. not
        // yet uploaded.
        return deleteServer || hasLocalData();
    }

    /**
     * 是否存在本地图片
     *
     * @return
     */
    private boolean hasLocalData() {
        for (ImgStatus imgStatus : mAdapter.getDatas()) {
            if (imgStatus.isLocal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 确认添加
     */
    @OnClick(R.id.confirm_btn)
    public void onConfirmClicked() {
        confirmUpsert();
    }

    /**
     * 操作提交
     */
    private void confirmUpsert() {
        // A size of one means only the add tile is left, so there is nothing to submit.
        if (mAdapter == null || mAdapter.getDatas() == null || mAdapter.getDatas().size() == 1) {
            // 至少需要上传一张，不然上传什么呢
            UIUtil.showToast(R.string.img_order_tips);
            return;
        }
        // 当前事件已关闭
        if (currentBean.getEventStatus() == 900) {
            UIUtil.showToast(R.string.toast_trans_complete_upload_err);
            return;
        }
        if (!checkModify()) {
            UIUtil.showToast(R.string.common_unmodify);
            return;
        }
        // The upload itself starts only after the user confirms, in UploadConfirmCallback.
        WithImageDialogUtil.showConfirmDialog(this, res.getString(R.string.common_confirm_fix),
                "", getString(R.string.confirm_text),
                getString(R.string.cancel_text), new UploadConfirmCallback(this));
    }

    ProgressDialog progressDialog;

    /**
     * Called through the upload listener. It shows a count message once at least one file is done
     * and the total is known, otherwise a generic uploading text, and does nothing before the
     * confirm callback has created the dialog.
     */
    final void uploadImgOnProgress(int success, int amount) {
        if (progressDialog == null) {
            return;
        }
        if (success > 0 && amount > 0) {
            progressDialog.setMessage(res.getString(R.string.img_upload_progress_tip, amount, success));
        } else {
            progressDialog.setMessage(res.getString(R.string.img_uploading));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the progress dialog and converts uploaded entries to server addresses, then commits
     * only if no file failed. On failure the failed entries stay local and in pathList, so the
     * next confirm uploads just those.
     */
    final void uploadImgFinish(Map<String, String> successMap, List<String> errFiles) {
        if (progressDialog != null) {
            progressDialog.hide();
        }
        // 根据返回的结果
        replaceAdapter(successMap);
        // 显示图片上传结果
        if (!errFiles.isEmpty()) {
            UIUtil.showToast(R.string.img_upload_failed);
        } else {
            uploadToServer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result from the preview screen opened by PreviewImgClickListener; on result code
            // -1001 the previewed image is deleted, matched by its local address when set, else by
            // its server address.
            case 3847:
                if (resultCode == -1001) {
                    YnImageBean imageBean = (YnImageBean) data.getSerializableExtra("extra_data");
                    // 进行删除操作
                    String localAddr = imageBean.getLocalAddr();
                    String netAddr = imageBean.getNetAddr();
                    if (!TextUtils.isEmpty(localAddr)) {
                        onDelete(localAddr);
                    } else {
                        onDelete(netAddr);
                    }
                }
                break;
            case RC_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    String finalPath = AppUtil.getImagePathFromIntent(this, data);
                    LogUtil.d(finalPath);
                    // 已存在的图片不重复添加
                    if (!containsPath(finalPath)) {
                        add2Imgs(finalPath);
                    } else {
                        UIUtil.showToast(R.string.repeat_img_tips);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 检查是否已存在该图片地址
     *
     * @param finalPath
     * @return
     */
    private boolean containsPath(String finalPath) {
        // Compares against every adapter entry, including entries already converted to server
        // addresses.
        for (ImgStatus imgStatus : mAdapter.getDatas()) {
            if (TextUtils.equals(imgStatus.getImg(), finalPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 增加一个图片对象到列表中
     *
     * @param finalPath
     */
    private void add2Imgs(String finalPath) {
        // Rejects an empty path or a file that does not exist before anything is added.
        if (StringUtil.isEmpty(finalPath) || !FileUtil.exists(finalPath)) {
            UIUtil.showToast(R.string.error_get_img);
            return;
        }
        ImgStatus bean = new ImgStatus();
        bean.setLocal(true);
        bean.setImg(finalPath);
        // Tracked in pathList so the next upload includes this file.
        pathList.add(finalPath);
        addListDo(bean, true);
    }

    private void addListDo(ImgStatus bean, boolean needToast) {
        // The count includes the add tile. When it equals MAX_LIMIT the last item, the add tile,
        // is replaced by the photo; otherwise the photo goes just before the tile. E.g. count 5 (4
        // photos plus the tile) inserts at index 4.
        int curcount = mAdapter.getCount();

        if (curcount == MAX_LIMIT) {
            mAdapter.removeAt(curcount - 1, false);
            mAdapter.addItem(bean, needToast);
            containAddBtn = false;
        } else {
            mAdapter.addItem(curcount - 1, bean, needToast);
        }
        onImgCountChanged();
    }

    private void onImgCountChanged() {
        // Shows the photo count on the confirm button, excluding the add tile while it is present.
        int count = mAdapter.getCount();
        if (containAddBtn) {
            count -= 1;
        }
        confirmBtn.setText(getResources().getString(R.string.img_add_count, count));
    }

    /**
     * Grid adapter; each ImgStatus's type selects the add tile (0) or a photo tile (1).
     */
    MultiCommonAdapter<ImgStatus> mAdapter = new ImgStatusAdapter(this, this);

    /**
     * 直接调用相机拍照获取图片
     */
    final void showGetImgDialog() {
        // Goes straight to the camera with no chooser, using the photo request code.
        onTakePhotoClicked(RC_TAKE_PHOTO);
    }

    private void onTakePhotoClicked(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig defaultConfig = CameraUIConfig.getDefaultConfig();
        defaultConfig.setTakePicMode(1);
        defaultConfig.setMaskRes(R.drawable.camera_mask_img_order);
        defaultConfig.setTopTip(getString(R.string.img_order_list_notice));
        defaultConfig.setSupportSwitchCamera(false);
        // The configured camera UI travels under camera_ui_config; the result comes back to
        // onActivityResult with the given request code.
        intent.putExtra("camera_ui_config", defaultConfig);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 更新当前列表中的本地地址转换成服务器的地址
     *
     * @param successFiles
     */
    private void replaceAdapter(Map<String, String> successFiles) {
        // Each local photo entry (type 1) that holds a server path or was uploaded is marked
        // non-local and, unless it already holds a server path, takes the server address mapped
        // from its local path. Entries whose upload failed stay local. A null map changes nothing.
        if (successFiles == null) {
            return;
        }
        for (ImgStatus imgStatus : mAdapter.getDatas()) {
            if (imgStatus.getType() == 1 && imgStatus.isLocal()) {
                if (!imgStatus.isServerPath() && !successFiles.containsKey(imgStatus.getImg())) {
                    continue;
                }
                // Uploaded entries leave pathList, so a later retry does not send them again.
                pathList.remove(imgStatus.getImg());
                imgStatus.setLocal(false);
                if (!imgStatus.isServerPath()) {
                    replacePathToServer(imgStatus, successFiles);
                }
            }
        }
    }

    private void replacePathToServer(ImgStatus imgStatus, Map<String, String> successFiles) {
        String localPath = imgStatus.getImg();
        // remove both returns the mapped server address and drops the key; the same local path
        // cannot appear twice because containsPath blocks duplicates.
        String netPath = successFiles.remove(localPath);
        imgStatus.setImg(netPath);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and cancels pending OrderControl requests; nulling orderControl
        // makes a late uploadToServer return early.
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (orderControl != null) {
            orderControl.cancelAllTasks();
            orderControl = null;
        }
    }

    /**
     * 上传至服务器(需区分是否为照片状态)
     */
    private void uploadToServer() {
        // Skips the commit when the screen is closing or already destroyed.
        if (isFinishing() || orderControl == null) {
            return;
        }
        if (currentBean == null) {
            finish();
            return;
        }
        // 获取当前集合对应的地址拼串集合
        String commitUrlsString = getUrlsString();
        // Sends the event and tms ids with the joined addresses; the success reply is handled by
        // CommitUrlsListener.
        orderControl.commitImgOrderUrls(currentBean.getTransEventId()
            , currentBean.getTmsId(), commitUrlsString, new CommitUrlsListener(this, this));
    }

    private String getUrlsString() {
        // Joins the grid's addresses, minus the add tile, with commas and skips empty ones, then
        // appends the non-empty entries of urlList. E.g. grid [a, b, add tile] and urlList [c]
        // give "a,b,c". A single grid entry is taken as is, without the empty check.
        List<ImgStatus> cloneList = new ArrayList<>();
        cloneList.addAll(mAdapter.getDatas());
        if (containAddBtn) {
            cloneList.remove(cloneList.size() - 1);
        }

        String urlsString = "";
        if (cloneList.isEmpty()) {
            // do nothing
        } else if (cloneList.size() == 1) {
            urlsString = cloneList.get(0).getImg();
        } else {
            StringBuilder curBuilder = new StringBuilder();
            for (ImgStatus imgStatus : cloneList) {
                if (TextUtils.isEmpty(imgStatus.getImg())) {
                    continue;
                }
                curBuilder.append(imgStatus.getImg()).append(",");
            }
            // A length above one means at least one address was appended, so the trailing comma is
            // dropped.
            if (curBuilder.length() > 1) {
                urlsString = curBuilder.deleteCharAt(curBuilder.length() - 1).toString();
            }
        }
        // 以上是图片信息  （增加之前应显示的可编辑的服务器原有的图片地址）
        if (urlList != null && urlList.size() > 0) {
            StringBuilder curBuilder = new StringBuilder();
            curBuilder.append(urlsString);
            if (!StringUtil.isEmpty(urlsString)) {
                curBuilder.append(",");
            }
            for (String url : urlList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                curBuilder.append(url).append(",");
            }
            if (curBuilder.length() > 1) {
                urlsString = curBuilder.deleteCharAt(curBuilder.length() - 1).toString();
            }
        }
        return urlsString;
    }

    public static void launchActivity(Context cxt, ArrangeInfoBean infoBean) {
        // Leaves urlList null in the launched screen, so only grid addresses are committed.
        launchActivity(cxt, infoBean, null);
    }

    public static void launchActivity(Context cxt, ArrangeInfoBean infoBean, List<String> urls) {

        Intent intent = new Intent(cxt, ImgOrderMgrActivity.class);
        intent.putExtra("extra_data", infoBean);
        // The cast needs urls to be an ArrayList or null.
        intent.putStringArrayListExtra(EXTRA_DATA_URLS, (ArrayList<String>) urls);
        cxt.startActivity(intent);
    }

    /**
     * Handed to the upload manager; it holds this activity weakly and routes callbacks to
     * uploadImgOnProgress and uploadImgFinish.
     */
    ImageUploadManager.IUploadStatusListener uploadImgListener = new MyUploadStatusListener(this);

}
