/*
 * Shows the photos already uploaded for one arrangement, fetched again from the server each time
 * the screen resumes or is pulled to refresh. The server list is split so that items flagged for
 * resubmission come first, a notice is shown when any exist, and the merged list goes to the
 * adapter. Tapping add or retake opens ImgOrderMgrActivity with the URLs of the photos to keep,
 * and tapping a photo opens a preview. An empty server list sends the user straight to
 * ImgOrderMgrActivity and closes this screen.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.adapter.ImgOrderRecyclerAdapter;
import com.nortevex.driver.components.arrangement.api.OrderControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgOrderItem;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgOrderListRespData;
import com.nortevex.driver.components.arrangement.ui.PreviewPhotoActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ImgOrderListActivity extends BaseActivity implements YnLoadDataListener,
        ImgOrderRecyclerAdapter.IItemButtonClick {

    @BindView(R.id.wave)
    View wave;

    @BindView(R.id.tv_imgorder_failure_notice)
    TextView tvImgorderFailureNotice;

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    /**
     * Its data is the merged and reordered server list, and every index passed to the click
     * callbacks is a position in that list.
     */
    private ImgOrderRecyclerAdapter adapterDone;
    private OrderControl orderControl;

    /**
     * Read from the launching intent in initView; loadData calls getTmsId on it, so the screen
     * must be started with a non-null bean, as launchActivity does.
     */
    ArrangeInfoBean currentBean;

    public static void launchActivity(Context context, ArrangeInfoBean arrangeInfoBean) {
        Intent intent = new Intent(context, ImgOrderListActivity.class);
        // The key must match the one initView reads back with getSerializableExtra.
        intent.putExtra("extra_data", arrangeInfoBean);
        AppUtil.startActivityWithIntent(context, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imgorder_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderControl = new OrderControl();

        UIUtil.setViewBgSawtoothWave(wave);

        recyclerLayout.setLoadDataListener(this);
        adapterDone = new ImgOrderRecyclerAdapter(this, recyclerLayout, this);
        adapterDone.setCanAutoLoadMore(false);

        currentBean = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from ImgOrderMgrActivity or
        // the preview.
        loadData();
    }

    @OnClick(R.id.back_bt)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ll_imgorder_add_pic)
    public void onAddClicked() {
        // Passes the URLs of every shown item, so the upload screen starts from the full current
        // set.
        List<String> urls = buildUrlsListData(adapterDone.getDatas());
        ImgOrderMgrActivity.launchActivity(this, currentBean, urls);
    }

    private void loadData() {
        orderControl.getImgOrderPhotoList(currentBean.getTmsId(), new NetListener<ImgOrderListRespData>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ImgOrderListRespData> respData) {
                ImgOrderListRespData image = respData.getData();
                // No data, a null list and an empty list all mean nothing is uploaded yet, so the
                // user goes straight to the upload screen with no URLs. finish then removes this
                // screen, so going back does not land on an empty list.
                if (image == null || image.getList() == null || image.getList().size() == 0) {
                    ImgOrderMgrActivity.launchActivity(ImgOrderListActivity.this, currentBean, new ArrayList<String>());
                    finish();
                } else {
                    showServerImgs(image.getList());
                }
            }
        });
    }

    /**
     * 服务端已上传的图片,分两种: 1.已上传成功 2.上传失败,需要再次传
     */
    final void showServerImgs(List<ImgOrderItem> serverImgs) {
        // 需要重传的排在前面
        List<ImgOrderItem> needReSubmitList = new ArrayList<>();
        List<ImgOrderItem> submitOkList = new ArrayList<>();
        for (ImgOrderItem item : serverImgs) {
            // Items whose flag is neither 0 nor 1 land in neither list and are not shown.
            if (item.getNeedResubmit() == 0) {
                //不需要重传
                submitOkList.add(item);
            } else if (item.getNeedResubmit() == 1) {
                // 需要重传
                needReSubmitList.add(item);
            }
        }

        if (needReSubmitList.size() > 0) {
            tvImgorderFailureNotice.setVisibility(View.VISIBLE);
        } else {
            tvImgorderFailureNotice.setVisibility(View.GONE);
        }

        // 上传成功的第一条显示分隔线
        if (submitOkList.size() > 0) {
            // Marks the first successful item, which sets a flag on the item object itself; for
            // example, flags 0, 1, 0 on photos A, B, C give the order B, A, C with A marked.
            submitOkList.get(0).setShowDivider(true);
        }

        List<ImgOrderItem> listAll = new ArrayList<>();
        listAll.addAll(needReSubmitList);
        listAll.addAll(submitOkList);
        adapterDone.setData(listAll);
    }

    @Override
    public void clickReTakePic(int index) {
        // Works on a copy so that removing the item below does not change the list on screen.
        List<ImgOrderItem> serverImgs = new ArrayList<>();
        serverImgs.addAll(adapterDone.getDatas());
        // 移除本条数据
        serverImgs.remove(index);

        // The URLs of all other shown photos go to ImgOrderMgrActivity; for example, with B, A, C
        // shown, index 0 passes the URLs of A and C.
        List<String> urls = buildUrlsListData(serverImgs);
        ImgOrderMgrActivity.launchActivity(this, currentBean, urls);
    }

    @Override
    public void clickPicture(int index) {
        // The index must lie within the adapter's merged list, since get is called on it directly.
        String url = adapterDone.getDatas().get(index).getUrl();
        Intent intent = new Intent(this, PreviewPhotoActivity.class);
        YnImageBean img = new YnImageBean();
        img.setNetAddr(url);
        intent.putExtra("extra_data", img);
        startActivity(intent);
    }

    @Override
    public void onLoadData(int page) {
        // The page number is ignored and the whole list is fetched each time. The refresh
        // indicator is hidden once loadData returns, while the list itself is replaced in the
        // response callback.
        loadData();
        recyclerLayout.hideRefresh();
    }

    /**
     * Keeps the input order and adds one entry per item, including whatever null URLs getUrl
     * returns.
     */
    private List<String> buildUrlsListData(List<ImgOrderItem> items) {
        List<String> datas = new ArrayList<>();
        for (ImgOrderItem item : items) {
            datas.add(item.getUrl());
        }
        return datas;
    }
}
