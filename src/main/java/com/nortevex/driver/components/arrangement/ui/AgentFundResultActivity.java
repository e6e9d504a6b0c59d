/*
 * Shows the result of an agent-collected payment from an AfaItineraryBean passed in the intent
 * under "extra_data". It displays the receiver, the order ids, the amount received, any reduction
 * and its reason, the photos and signature, and the current time. When the bean's electronic type
 * is 1, onResume waits 500 ms, captures the detail container as a PNG, uploads it through
 * ImageUtil, and reports the returned URL through ItineraryControl. isUploading blocks the confirm
 * button while this runs, and isUploadedPicToAli decides whether a later onResume tries again.
 * Confirm, close and the back key all finish with result code 512 and the bean attached.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.common.ui.PreviewImageActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgentFundResultActivity extends BaseActivity {

  @BindView(R.id.tv_receiver)
  TextView recNameTv;
  @BindView(R.id.tv_order)
  TextView orderIdTv;
  @BindView(R.id.tv_third_order)
  TextView thirdOrderIdTv;
  @BindView(R.id.tv_money)
  TextView actualRecMoneyTv;
  @BindView(R.id.tv_other_info)
  TextView otherInfoTv;
  @BindView(R.id.tv_remark)
  TextView remarkTv;
  @BindView(R.id.layout_photos)
  LinearLayout photosLl;
  @BindView(R.id.iv_sign)
  SimpleDraweeView signedIv;
  @BindView(R.id.tv_time)
  TextView timeTv;
  @BindView(R.id.layout_sign)
  LinearLayout signedLl;
  @BindView(R.id.layout_time)
  LinearLayout timeLl;
  @BindView(R.id.layout_detail)
  LinearLayout detailLl;
  @BindView(R.id.tv_comfirm)
  TextView comfirmTv;
  @BindView(R.id.layout_reduce_reson)
  LinearLayout reduceResonLl;// 减免原因
  @BindView(R.id.iv_receive_suc)
  ImageView receiveSucIv;
  @BindView(R.id.layout_container)
  FrameLayout detailFl;

  private AfaItineraryBean afaBean;

  /**
   * True from onPreUpload until the URL report answers or the image upload fails; while it is
   * true, onConfirmClicked refuses to leave.
   */
  boolean isUploading;
  private ItineraryControl control;

  /**
   * Set once the screenshot upload succeeds and reset when that upload or the URL report fails, so
   * onResume uploads again only after a failure.
   */
  boolean isUploadedPicToAli = false;
  /**
   * URL returned by the image upload, which is then passed to uploadImgUrlToYn.
   */
  String aliUrl;

  @Override
  public void initView(Bundle savedInstanceState) {
    // control must exist before any upload runs, and initUi reads afaBean, so onIntent has to run
    // before initUi.
    control = new ItineraryControl();
    onIntent(getIntent());
    initUi();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_agent_fund_result;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The 500 ms delay gives the layout time to be drawn before uploadImage captures it. The
    // detailFl check skips the work if the views were unbound in the meantime. Passing false keeps
    // the screen open after success.
    if (afaBean.getElectronicType() == 1 && !isUploadedPicToAli) {
      comfirmTv.postDelayed(new Runnable() {

        @Override
        public void run() {
          if (detailFl != null) {
            uploadImage(false);
          }
        }
      } , 500);
    }
  }

  private void onIntent(Intent intent) {
    // Null when the extra is missing; initUi then fills nothing in.
    afaBean = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
  }

  private void initUi() {
    if (afaBean != null) {
      receiveSucIv.setVisibility(View.VISIBLE);
      recNameTv.setText(afaBean.getOrderBean().getCustomerName());
      // Concatenating with "" turns the order id into text for setText.
      orderIdTv.setText(afaBean.getOrderBean().getId() + "");
      thirdOrderIdTv.setText(afaBean.getThirdPlatId());

      actualRecMoneyTv.setText(StringUtil.getPriceStr(afaBean.getActualRecMoney()) + "元");
      // The reduction line appears only for a positive reduction. It formats the amount due, the
      // reduction type name and the reduction amount into afa_money_reduce_other_info.
      if (afaBean.getReduceMoney() > 0) {
        otherInfoTv.setVisibility(View.VISIBLE);
        otherInfoTv.setText(res.getString(R.string.afa_money_reduce_other_info, "" + StringUtil.getPriceStr(afaBean.getMoneyShouldRec()),
            afaBean.getReduceType().getName(), "" + StringUtil.getPriceStr(afaBean.getReduceMoney())));
      } else {
        otherInfoTv.setVisibility(View.GONE);
      }

      if (!StringUtil.isEmpty(afaBean.getReduceReson())) {
        reduceResonLl.setVisibility(View.VISIBLE);
        remarkTv.setText(afaBean.getReduceReson());
      } else {
        reduceResonLl.setVisibility(View.GONE);
      }

      if (afaBean.getElectronicType() == 1) {// 电子签名
        signedLl.setVisibility(View.VISIBLE);
        // For electronic type 1 the signature is shown in the sign area, read from its local file.
        ImageLoaderByFresco.getInstance().displayLocalPic(signedIv, afaBean.getSignurationImage().getLocalAddr(), R.drawable.zhanweifu);
      }

      // 默认填写成交接时间
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
      // The time shown is when this screen is built, not a time taken from the bean.
      String currentTime = sdf.format(new Date());
      timeLl.setVisibility(View.VISIBLE);
      timeTv.setText(currentTime);

      List<YnImageBean> queryParamModels = afaBean.getReducePhotos();

      if (queryParamModels != null && queryParamModels.size() > 0) {
        for (int i = 0; i < queryParamModels.size(); i++) {
          // Each reduction photo gets a 58dp thumbnail and loads from the network address only
          // when it has no local path. Tapping the thumbnail opens a preview with deletion
          // disabled.
          SimpleDraweeView showIv = createImageView();
          final YnImageBean param = queryParamModels.get(i);
          if (StringUtil.isEmpty(param.getLocalAddr())) {
            ImageLoaderByFresco.getInstance().displayRoundImg(showIv, param.getNetAddr(), R.drawable.zhanweifu, R.drawable.nopic_rect);
          } else {
            ImageLoaderByFresco.getInstance().displayRoundLocalPic(showIv, param.getLocalAddr(), R.drawable.zhanweifu, R.drawable.nopic_rect);
          }
          showIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              Intent intent = new Intent(AgentFundResultActivity.this, PreviewImageActivity.class);
              intent.putExtra("extra_data", param);
              intent.putExtra("can_deleted", false);
              startActivity(intent);
            }
          });
          // Inserting at index i keeps the photos in list order, ahead of the signature thumbnail
          // added below.
          photosLl.addView(showIv, i);
        }
      }

      // For electronic type 0 the signature joins the photo row as one more thumbnail; otherwise
      // the row is hidden only when there are no photos. For example, type 1 with no photos hides
      // the row, while type 0 with a signature and no photos shows a single thumbnail.
      if (afaBean.getElectronicType() == 0 && afaBean.getSignurationImage() != null) {
        SimpleDraweeView showIv = createImageView();
        final YnImageBean img = afaBean.getSignurationImage();
        ImageLoaderByFresco.getInstance().displayRoundLocalPic(showIv, img.getLocalAddr(), R.drawable.zhanweifu, R.drawable.nopic_rect);
        showIv.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            Intent intent = new Intent(AgentFundResultActivity.this, PreviewImageActivity.class);
            intent.putExtra("extra_data", img);
            intent.putExtra("can_deleted", false);
            startActivity(intent);
          }
        });
        photosLl.addView(showIv);
      } else {
        if (queryParamModels == null || queryParamModels.size() == 0) {
          photosLl.setVisibility(View.GONE);
        }
      }
    }
  }

  private SimpleDraweeView createImageView() {
    SimpleDraweeView showIv = new SimpleDraweeView(this);
    // A 58dp square with a 5dp right margin, both converted to pixels for the screen density.
    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(UIUtil.dip2px(58), UIUtil.dip2px(58));
    param.rightMargin = UIUtil.dip2px(5);
    showIv.setLayoutParams(param);
    return showIv;
  }

  @OnClick(R.id.tv_comfirm)
  void onConfirmClicked() {
    // Only confirm checks the upload state; close and the back key leave even during an upload.
    if (isUploading) {
      UIUtil.showToast("上传图片中，请稍后");
      return;
    }
    resultData(512);
  }

  final void uploadImage(final boolean doResult) {
    // Renders detailFl into its drawing cache, writes that bitmap to a PNG file and turns the
    // cache off again; the saved file's path is what gets uploaded.
    detailFl.setDrawingCacheEnabled(true);
    detailFl.buildDrawingCache();
    String picPath = BitmapUtil.saveBitmapToFile(detailFl.getDrawingCache(), Bitmap.CompressFormat.PNG, null);
    detailFl.setDrawingCacheEnabled(false);
    ImageUtil.uploadImageToServer(this, picPath, new ImageUtil.ImageUploadListen() {

      @Override
      public void onPreUpload() {
        showCustomProgressDialog(AgentFundResultActivity.this.getString(R.string.uploading));
        isUploading = true;
      }

      @Override
      public void onUploadSuccess(String url) {
        // Success here only marks the image as uploaded. isUploading and the progress dialog stay
        // set until uploadImgUrlToYn gets its answer.
        isUploadedPicToAli = true;
        aliUrl = url;
        uploadImgUrlToYn(aliUrl, doResult);
      }

      @Override
      public void onUploadFail() {
        UIUtil.showToast("上传代收款截图失败！");
        // Resetting both flags lets confirm work again and makes the next onResume retry the whole
        // upload.
        isUploading = false;
        isUploadedPicToAli = false;
        dismissCustomProgress();
      }

      @Override
      public void onProgress(float percent) {
      }

    });
  }

  final void uploadImgUrlToYn(String url, final boolean doResult) {
    // Reports the URL together with the customer id and order id. On success the dialog closes,
    // and the screen finishes with 512 only when doResult is true.
    control.uploadAgentFundResultPic(afaBean.getCustomId(), afaBean.getOrderBean().getId(), url, new NetListener<BaseBean>(this) {

      @Override
      protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
        UIUtil.showToast("代收款成功！");
        dismissCustomProgress();
        isUploading = false;
        if (doResult) {
          resultData(512);
        }
      }

      @Override
      protected void onControlResponseError(ResponseData<BaseBean> responseData) {
        dismissCustomProgress();
        isUploading = false;
        // Clearing this makes the next onResume capture and upload the image again, not just
        // resend the URL.
        isUploadedPicToAli = false;
        UIUtil.showToast("上传代收款截图失败！");
      }

    });
  }

  @OnClick(R.id.close)
  void closeActivity() {
    resultData(512);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed and becomes the same 512 result as close.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      resultData(512);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Each exit path shown here funnels through this method, so the caller gets the bean back under
   * "extra_data" with the given code.
   */
  final void resultData(int resultCode) {
    Intent data = new Intent();
    data.putExtra("extra_data", afaBean);
    setResult(resultCode, data);
    finish();
  }

}
