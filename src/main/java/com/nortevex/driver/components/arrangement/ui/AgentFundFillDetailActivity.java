/*
 * Collects the details of a reduced agent fund collection: the amount taken off (in cents), a
 * reason type chosen from the bean's list, a reason text, and uploaded photos. Text watchers keep
 * the actual amount and the character counter current as the driver types. onNextClick validates
 * the input, writes it into the same bean it received and passes that bean to the pay type screen.
 * That screen's result goes on to this screen's caller unless it was cancelled or asked to
 * recollect, in which case the driver stays here.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ReductionReason;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 代收货款有差异: the driver enters how much less the consignee pays, why (a reason type, a text
 * and photos), then goes on to choose how it is paid. Started from the amount screen with the
 * agent fund bean ("extra_data").
 */
public class AgentFundFillDetailActivity extends BaseActivity {

    /**
     * Each request code selects a branch in onActivityResult: the camera result is uploaded, and
     * any other code is treated as the pay type screen's result, so the two must differ.
     */
    private static final int RC_TAKE_PHOTO = 0x1;
    private static final int RC_PAY_TYPE = 3851;

    TextView compayNameTv;
    TextView moneyActualTv;
    TextView moneyShouldTv;
    RelativeLayout reduceResonRl;
    TextView reduceResonTypeTv;
    EditText reduceMoneyEt;
    EditText reduceResonDetailEt;
    LinearLayout photosLl;
    RelativeLayout reduceResonLl;
    ImageView triangleImg;
    TextView charCountTv;
    LinearLayout detailLl;

    /**
     * Read from the intent and used for the amounts and limits; onNextClick also fills it in and
     * forwards it.
     */
    AfaItineraryBean data;
    /**
     * Null until a reason is picked in the dialog; onNextClick refuses to go on while it is null.
     */
    ReductionReason reduceType;
    /**
     * Uploaded photos in upload order; after each add, its size minus one is the index where the
     * new thumbnail goes, so the first photo lands at 0, the second at 1.
     */
    final List<YnImageBean> photos = new ArrayList<>();
    /**
     * The add button inside photosLl, hidden once the photo count reaches the bean's limit.
     */
    private View addPhotoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_fund_fill_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        data = (AfaItineraryBean) getIntent().getSerializableExtra("extra_data");
        compayNameTv.setText(data.getOrderBean().getCustomerName());
        moneyShouldTv.setText(StringUtil.getPriceStr(data.getMoneyShouldRec()));
        // The actual amount starts equal to the amount due, because no reduction has been typed
        // yet.
        moneyActualTv.setText(StringUtil.getPriceStr(data.getMoneyShouldRec()));
        // The counter starts at 0 of the bean's limit; the second watcher updates it on every
        // edit.
        charCountTv.setText(getString(R.string.agent_fund_char_count, 0, data.getMaxCharCount()));
        reduceMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit as the amount due minus reduceMoney(), so clearing the
                // field shows the full amount again.
                moneyActualTv.setText(StringUtil.getPriceStr(data.getMoneyShouldRec() - reduceMoney()));
            }
        });
        reduceResonDetailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, while onNextClick measures the trimmed text against
                // the same limit.
                charCountTv.setText(getString(R.string.agent_fund_char_count, s.length(), data.getMaxCharCount()));
            }
        });
        reduceResonLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseReduceType();
            }
        });
        addPhotoView = photosLl.findViewById(R.id.iv_add_photo);
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera hands back a local path under img_local_path, which onActivityResult
                // passes to uploadPhoto.
                startActivityForResult(new Intent(AgentFundFillDetailActivity.this, CameraActivity.class), RC_TAKE_PHOTO);
            }
        });
    }

    /**
     * The reduction in cents; what can't be read as money counts as 0.
     */
    final int reduceMoney() {
        String text = reduceMoneyEt.getText().toString();
        // The empty and leading-dot checks run before conversion, so ".5" yields 0 and getFenPrice
        // is never called with it.
        return TextUtils.isEmpty(text) || text.startsWith(".") ? 0 : StringUtil.getFenPrice(text);
    }

    final void chooseReduceType() {
        final ReductionReason[] reasons = data.getReductionReasons();
        // With no reasons offered nothing opens, reduceType stays null, and onNextClick keeps
        // refusing.
        if (reasons == null || reasons.length == 0) {
            return;
        }
        // Names are built in the order of reasons, so the clicked index picks straight from the
        // array.
        String[] names = new String[reasons.length];
        for (int i = 0; i < reasons.length; i++) {
            names[i] = reasons[i].getName();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reduceType = reasons[which];
                reduceResonTypeTv.setText(reduceType.getName());
            }
        }).show();
    }

    void onNextClick(View view) {
        // Checks run in order and stop at the first failure: a positive reduction, no more than
        // the amount due, a reason type, and reason text within the limit. A reduction equal to
        // the amount due passes and gives an actual amount of 0.
        int reduce = reduceMoney();
        if (reduce <= 0) {
            UIUtil.showToast(R.string.agent_fund_no_reduce);
            return;
        }
        if (reduce > data.getMoneyShouldRec()) {
            UIUtil.showToast(R.string.agent_fund_reduce_too_much);
            return;
        }
        if (reduceType == null) {
            UIUtil.showToast(R.string.agent_fund_no_reduce_type);
            return;
        }
        String detail = reduceResonDetailEt.getText().toString().trim();
        if (detail.length() > data.getMaxCharCount()) {
            UIUtil.showToast(getString(R.string.agent_fund_char_count, detail.length(), data.getMaxCharCount()));
            return;
        }
        // The bean is written only after every check has passed, so a refused attempt leaves it
        // unchanged.
        data.setReduceMoney(reduce);
        // For example, 10000 due and 2500 reduced stores 7500 as the actual amount.
        data.setActualRecMoney(data.getMoneyShouldRec() - reduce);
        data.setReduceType(reduceType);
        data.setReduceReson(detail);
        data.setReducePhotos(photos);
        Intent intent = new Intent(this, AgentFundPayTypeActivity.class);
        intent.putExtra("extra_data", data);
        // Started for a result so the pay type screen's outcome comes back through
        // onActivityResult.
        startActivityForResult(intent, RC_PAY_TYPE);
    }

    void onBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_TAKE_PHOTO) {
            // A camera closed without RESULT_OK adds nothing.
            if (resultCode == RESULT_OK) {
                uploadPhoto(intent.getStringExtra("img_local_path"));
            }
        } else if (resultCode != RESULT_CANCELED && resultCode != AgentFundAmountActivity.RESULT_CODE_RECOLLECT) {
            // the pay type screen finished the collection: hand its result on
            setResult(resultCode, intent);
            finish();
        }
    }

    /**
     * The photo is shown once the server has it; the add button goes when the most are taken.
     */
    private void uploadPhoto(final String localPath) {
        ImageUtil.uploadImageToServer(this, localPath, new ImageUtil.ImageUploadListen() {
            @Override
            public void onPreUpload() {
                // The progress dialog is dismissed on both success and failure.
                showCustomProgressDialog(R.string.uploading);
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onUploadSuccess(String netAddr) {
                dismissCustomProgress();
                YnImageBean image = new YnImageBean();
                // The bean keeps the local path for the thumbnail and the server address returned
                // by the upload.
                image.setLocalAddr(localPath);
                image.setNetAddr(netAddr);
                photos.add(image);
                SimpleDraweeView view = new SimpleDraweeView(AgentFundFillDetailActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(58f), UIUtil.dip2px(58f));
                params.rightMargin = UIUtil.dip2px(5f);
                view.setLayoutParams(params);
                ImageLoaderByFresco.getInstance().displayRoundLocalPic(view, localPath, R.drawable.headimg, R.drawable.photo_fail);
                photosLl.addView(view, photos.size() - 1);
                // With a limit of 3, the third successful upload hides the add button; a failed
                // upload adds no photo and does not count.
                if (photos.size() >= data.getMaxPhotoCount()) {
                    addPhotoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUploadFail() {
                dismissCustomProgress();
                UIUtil.showToast(R.string.uploaded_choose_failed);
            }
        });
    }
}
