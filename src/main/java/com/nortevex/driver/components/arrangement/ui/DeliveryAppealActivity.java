/*
 * Lets a driver write a reason and attach up to three album photos for an appeal, then uploads the
 * photos and submits the appeal for the exid passed in the launching intent. The grid adapter
 * holds image tiles followed by an add tile while a slot is free; containAddBtn records whether
 * that trailing tile is present, and pathList tracks local paths not yet uploaded. Submit uploads
 * pathList through ImageUploadManager, whose callbacks reach the activity through a weakly held
 * listener. On full success the tiles are rewritten to their uploaded values and
 * OrderControl.appealSubmit sends them comma-joined with the reason. A successful response opens
 * the success screen and closes this one.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.MultiCommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.utils.ImageUploadManager;
import com.nortevex.driver.components.arrangement.api.OrderControl;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgStatus;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.android.netframework.ResponseData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交付申诉
 */
public class DeliveryAppealActivity extends BaseActivity {

    /**
     * Request code for the album pick; its result is handled in onActivityResult.
     */
    private static final int RC_TAKE_PHOTO = 0x1001;
    /**
     * Most tiles the grid holds, counting the add tile; when a third image goes in the add tile is
     * removed, so at most three images can be attached.
     */
    private static final int MAX_LIMIT = 3;

    /**
     * Created in initView and nulled in onDestroy; uploadToServer skips the request when it is
     * null.
     */
    private OrderControl control;

    @BindView(R.id.et_reason)
    EditText edtReason;
    @BindView(R.id.grid_imgs)
    GridView imgList;

    /**
     * Local paths picked but not yet uploaded; doSubmit uploads exactly this list, replaceAdapter
     * drops the ones that succeed and onDelete drops removed ones.
     */
    private List<String> pathList = new ArrayList<>();
    private boolean deleteServer = false; // 删的服务器照片

    /**
     * True while the adapter's last item is the add tile; addListDo clears it at the limit,
     * onDelete sets it when a slot frees, and getUrlsString relies on it to skip that tile.
     */
    private boolean containAddBtn = true;

    /**
     * Pixel size applied as the height of every tile, computed in initView.
     */
    int itemWidth;

    /**
     * Created on the first submit and reused; hidden when an upload finishes and dismissed in
     * onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Each item's getType picks its holder: type 0 builds the add tile, type 1 an image tile.
     */
    MultiCommonAdapter<ImgStatus> mAdapter = new MultiCommonAdapter<ImgStatus>(this) {

        @Override
        protected ViewHolder createViewHolderByType(Context context, ViewGroup parent, int position, int viewType) {
            if (viewType == 0) {
                return new AddViewHolder(context, parent, R.layout.item_add_img, position);
            } else if (viewType == 1) {
                return new ItemViewHolder(context, parent, R.layout.layout_img_item, position);
            }
            return null;
        }

        @Override
        public void convert(ViewHolder holder, ImgStatus imgStatus) {
            if (holder instanceof AddViewHolder) {
                View view = holder.getView(R.id.layout_add);
                view.getLayoutParams().height = itemWidth;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showGetImgDialog();
                    }
                });
            } else if (holder instanceof ItemViewHolder) {
                final SimpleDraweeView view = (SimpleDraweeView) holder.getView(R.id.iv_img);
                // The tag is reset on every bind, so the click handlers below read the item
                // currently shown in this possibly reused view.
                view.setTag(imgStatus);
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ImgStatus obj = (ImgStatus) view.getTag();
                        if (obj != null) {
                            onDelete(obj.getImg());
                        }
                    }
                });
                view.getLayoutParams().height = itemWidth;
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The preview may delete the image; its result comes back under the same
                        // request code 3847 in onActivityResult.
                        Intent intent = new Intent(DeliveryAppealActivity.this, PreviewPhotoActivity.class);
                        YnImageBean ynImageBean = new YnImageBean();
                        ImgStatus bean = (ImgStatus) view.getTag();
                        if (bean == null) {
                            return;
                        }
                        if (bean.isLocal()) {
                            ynImageBean.setLocalAddr(bean.getImg());
                        } else {
                            ynImageBean.setNetAddr(bean.getImg());
                        }
                        intent.putExtra("can_deleted", true);
                        intent.putExtra("delete_finish", true);
                        intent.putExtra("extra_data", ynImageBean);
                        // 预览图片
                        startActivityForResult(intent, 3847);
                    }
                });
                // Server-path items load through the network display call; every other item is
                // loaded as a file on the device.
                if (imgStatus.isServerPath()) {
                    ImageLoaderByFresco.getInstance().display(view, imgStatus.getImg());
                } else {
                    ImageLoaderByFresco.getInstance().displayLocalPic(view, imgStatus.getImg(), 0);
                }
            }

        }

        @Override
        protected int getViewTypeByPosition(int position) {
            return getItem(position).getType();
        }

        @Override
        protected int multiViewCount() {
            return 2;
        }
    };

    /**
     * Holds the activity through a weak reference, so a running upload does not keep a closed
     * screen reachable.
     */
    private ImageUploadManager.IUploadStatusListener uploadImgListener = new MyUploadStatusListener(this);

    /**
     * The exid extra is read back in uploadToServer when the appeal is sent.
     */
    public static void launchActivity(Context context, String exid) {
        Intent intent = new Intent(context, DeliveryAppealActivity.class);
        intent.putExtra("exid", exid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_appeal;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new OrderControl();

        imgList.setAdapter(mAdapter);
        // The grid starts with only the add tile, so the first picked image is inserted before it
        // at index 0.
        mAdapter.addItem(ImgStatus.createAddObj(), true);
        // Three columns with four 15dp gaps: on a 1080px-wide screen where 15dp is 45px, (1080 -
        // 180) / 3 = 300px.
        itemWidth = (getResources().getDisplayMetrics().widthPixels - UIUtil.dip2px(15) * 4) / 3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // 预览图片返回
            case 3847:
                // 预览页删除了图片
                if (resultCode == -1001) {
                    // The returned bean names the deleted image; its local address is used when
                    // set, otherwise its net address, matching how the preview was filled from
                    // isLocal.
                    YnImageBean bean = (YnImageBean) intent.getSerializableExtra("extra_data");
                    String localPath = bean.getLocalAddr();
                    String netPath = bean.getNetAddr();
                    if (!TextUtils.isEmpty(localPath)) {
                        onDelete(localPath);
                    } else {
                        onDelete(netPath);
                    }
                }
                break;
            case RC_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    String path = AppUtil.getImagePathFromIntent(this, intent);
                    LogUtil.d(path);
                    // A path already shown in the grid is rejected with a toast rather than added
                    // twice.
                    if (!containsPath(path)) {
                        add2Imgs(path);
                    } else {
                        UIUtil.showToast(R.string.img_already_exists);
                    }
                }
                break;
            default:
                // Request codes not handled here go to BaseActivity.
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }

    }

    /**
     * Linear scan over every tile, add tile included, using TextUtils.equals so null values
     * compare without throwing.
     */
    private boolean containsPath(String path) {
        List<ImgStatus> data = mAdapter.getDatas();
        for (ImgStatus obj : data) {
            if (TextUtils.equals(obj.getImg(), path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * New picks are always local and are also queued in pathList for upload.
     */
    private void add2Imgs(String path) {
        ImgStatus imgStatus = new ImgStatus();
        imgStatus.setLocal(true);
        imgStatus.setImg(path);
        pathList.add(path);

        addListDo(imgStatus, true);

    }

    private void addListDo(ImgStatus imgStatus, boolean refresh) {
        // The count includes the trailing add tile, so count - 1 is its index and the new image
        // goes in front of it: [a, add] has count 2, so b goes in at 1 giving [a, b, add]; at
        // count 3 the add tile at index 2 is removed without refresh and c appended, giving [a, b,
        // c].
        int count = mAdapter.getCount();
        if (count == MAX_LIMIT) {
            // 最后一张
            mAdapter.removeAt(count - 1, false);
            mAdapter.addItem(imgStatus, refresh);
            containAddBtn = false;
        } else {
            mAdapter.addItem(count - 1, imgStatus, refresh);
        }
    }

    /**
     * 删除图片
     * @param path
     */
    final void onDelete(String path) {
        // A server image is not in pathList, so for it this call changes nothing.
        pathList.remove(path);
        List<ImgStatus> data = mAdapter.getDatas();
        // Only the first matching tile is removed; the loop then breaks.
        for (ImgStatus obj : data) {
            if (TextUtils.equals(obj.getImg(), path)) {
                if (!obj.isLocal()) {
                    // 服务器图片
                    deleteServer = true;
                }
                mAdapter.removeItem(obj);
                // Removing an image from a full grid frees a slot, so the add tile is appended
                // back at the end, restoring the images-then-add layout.
                if (!containAddBtn) {
                    // 最后一张删除
                    containAddBtn = true;
                    mAdapter.addItem(ImgStatus.createAddObj(), true);
                }
                break;
            }
        }
    }

    /**
     * Goes straight to the album picker with RC_TAKE_PHOTO; no choice dialog is shown.
     */
    final void showGetImgDialog() {
        onTakePhotoClicked(RC_TAKE_PHOTO);

    }

    /**
     * Opens the album to pick a photo.
     */
    private void onTakePhotoClicked(int reqCode) {
        AppUtil.onSelectedAlbumClicked(this, reqCode);
    }

    @OnClick({ R.id.left_back_text2, R.id.tv_submit })
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_text2:
                finish();
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Each tap uploads whatever pathList holds; after a partial failure that is only the paths not
     * yet uploaded, so a retry does not resend finished ones.
     */
    private void doSubmit() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(res.getString(R.string.start_upload_img));

        progressDialog.show();

        // 上传图片
        ImageUploadManager.createOne().uploadImgs(pathList, uploadImgListener);
    }

    /**
     * Both counts must be positive to fill the progress template, e.g. (1, 3) fills it with total
     * 3 and completed 1, while (0, 3) keeps the starting message; the dialog is shown again if an
     * earlier finish hid it.
     */
    final void uploadImgOnProgress(int completionCount, int totalCount) {
        if (progressDialog == null) {
            return;
        }
        if (completionCount > 0 && totalCount > 0) {
            progressDialog.setMessage(res.getString(R.string.on_upload_img_msg_tpl, totalCount, completionCount));
        } else {
            progressDialog.setMessage(res.getString(R.string.start_upload_img));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Successful uploads are folded into the tiles before errors are checked, so a partial failure
     * keeps its finished results; any error stops here with a toast and the appeal is not sent.
     */
    final void uploadImgFinish(Map<String, String> rs, List<String> errorList) {
        if (progressDialog != null) {
            progressDialog.hide();
        }

        replaceAdapter(rs);

        if (!errorList.isEmpty()) {
            UIUtil.showToast(R.string.upload_img_error);
            return;
        }

        // 上传到服务器
        uploadToServer();
    }

    /**
     * Afterwards every uploaded photo tile is flagged non-local and only paths that failed stay in
     * pathList.
     */
    private void replaceAdapter(Map<String, String> map) {
        if (map == null) {
            return;
        }
        List<ImgStatus> datas = mAdapter.getDatas();
        // Only type-1 tiles are touched, so the add tile is skipped. Trace: a local tile
        // "/sdcard/a.jpg" with map {"/sdcard/a.jpg" to "u1"} leaves pathList, becomes non-local
        // and its image becomes "u1"; a local tile missing from the map keeps its path and stays
        // queued.
        for (ImgStatus item : datas) {
            if (item.getType() == 1 && item.isLocal()
                    && (item.isServerPath() || map.containsKey(item.getImg()))) {
                pathList.remove(item.getImg());
                item.setLocal(false);
                if (!item.isServerPath()) {
                    replacePathToServer(item, map);
                }
            }
        }
    }

    private void replacePathToServer(ImgStatus item, Map<String, String> map) {
        // Each entry is taken out of the map as it is used.
        item.setImg(map.remove(item.getImg()));
    }

    private void uploadToServer() {

        // Skipped when the screen is closing or onDestroy has already released control, since the
        // upload callback can arrive late.
        if (isFinishing()) {
            return;
        }
        if (control == null) {
            return;
        }

        // Sends the exid from the launching intent, the driver id, the comma-joined image values
        // and the trimmed reason; only the success response is handled here.
        control.appealSubmit(getIntent().getStringExtra("exid"), AppUtil.getDriverId(), getUrlsString(), edtReason.getText().toString().trim(), new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                Intent intent = new Intent(DeliveryAppealActivity.this, DeliveryAppealSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private String getUrlsString() {

        List<ImgStatus> imgs = new ArrayList<>();

        imgs.addAll(mAdapter.getDatas());

        // Relies on the add tile being the last item whenever containAddBtn is true.
        if (containAddBtn) {
            imgs.remove(imgs.size() - 1);
        }

        String s = "";
        if (imgs.isEmpty()) {
            s = "";
        } else if (imgs.size() == 1) {
            s = imgs.get(0).getImg();
        } else {

            // 采用,分割
            StringBuilder rs = new StringBuilder();
            for (ImgStatus imgStatus : imgs) {
                if (TextUtils.isEmpty(imgStatus.getImg())) {
                    continue;
                }
                rs.append(imgStatus.getImg()).append(",");
            }

            if (rs.length() > 1) {
                // 去掉最后一个逗号
                rs.deleteCharAt(rs.length() - 1);
                s = rs.toString();
            }
        }

        return s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling control stops pending requests and makes any later uploadToServer
        // call return early.
        if (control != null) {
            control.cancelAllTasks();
            control = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Marker holders; convert tells the two tile kinds apart by their class.
     */
    static class AddViewHolder extends ViewHolder {

        AddViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            super(context, parent, layoutId, position);
        }
    }

    static class ItemViewHolder extends ViewHolder {

        ItemViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            super(context, parent, layoutId, position);
        }
    }

    /**
     * Forwards upload callbacks only while the activity is still reachable; once it has been
     * collected they are dropped.
     */
    static class MyUploadStatusListener implements ImageUploadManager.IUploadStatusListener {

        WeakReference<DeliveryAppealActivity> weakRefActivity;

        public MyUploadStatusListener(DeliveryAppealActivity activity) {
            this.weakRefActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish(Map<String, String> rs, List<String> errorList) {
            if (weakRefActivity != null && weakRefActivity.get() != null) {
                weakRefActivity.get().uploadImgFinish(rs, errorList);
            }
        }

        @Override
        public void onProgress(int completionCount, int totalCount) {
            if (weakRefActivity != null && weakRefActivity.get() != null) {
                weakRefActivity.get().uploadImgOnProgress(completionCount, totalCount);
            }
        }
    }
}
