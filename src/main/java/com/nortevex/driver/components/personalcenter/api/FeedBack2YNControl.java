/*
 * Submits driver feedback made of a comment and optional images. With no images the request goes
 * out at once. Otherwise the images are uploaded one at a time through AliOSSUtil, and each
 * success starts the next upload from the same callback. After the last one, the remote URLs are
 * joined with commas and sent with the comment. The SignFormControlListener hears of progress, tip
 * text, upload start and finish, and any error, while SignRequest turns the comment and image
 * string into the RequestData.
 */
package com.nortevex.driver.components.personalcenter.api;

import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.RequestData.Builder;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.AliOSSUtil;
import com.nortevex.driver.components.map.base.SignFormControlListener;
import com.nortevex.driver.tools.aliyun.UploadCallBack;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 反馈意见
 */
public class FeedBack2YNControl extends NetControl {


    public void feedbackToCalterel(final String comment, List<String> signImagesLocalFile, final SignFormControlListener listener) {
        feedbackToCalterel(comment, signImagesLocalFile, listener, new SignRequest() {
            @Override
            public RequestData getSignRequestBody(String comment, String image) {
                return buildRequest(comment, image).build();

            }
        });
    }


    private void feedbackToCalterel(final String comment, final List<String> signImagesLocalFile,
                                   final SignFormControlListener listener, final SignRequest signRequest) {
        // 没有图片，则不需要上传，直接提交
        final int imgLength = signImagesLocalFile == null ? 0 : signImagesLocalFile.size();
        // A null or empty list skips uploading, and the null image leaves fb_images out of the
        // request.
        if (imgLength <= 0) {
            execReqInTask(signRequest.getSignRequestBody(comment, null), listener, BaseBean.class);
            return;
        }

        // Holds the remote URLs in completion order. Because uploads run one after another, its
        // size is also the index of the next local file.
        final ArrayList<String> signImagesRemoteUrl = new ArrayList<>(imgLength);
        final String tipMsg = AppUtil.getContext().getString(R.string.ui_upload_image_tip);

        // 大图片，逐个上传
        final UploadCallBack uploadCallBack = new UploadCallBack() {

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // The multiplication is done in long before the cast. For example, 512 of 2048
                // bytes gives 25, and a zero total reports 0 instead of dividing by zero.
                int percent = totalSize == 0 ? 0 : (int) (currentSize * 100 / totalSize);
                listener.onProgress(percent);
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e(error);
                AppUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The finally block makes sure onUploadFinish is reached even if
                            // onControlResponse throws.
                            ResponseData responseData = ResponseData.createErrorResp(200,
                                    1, AppUtil.getContext().getString(R.string.exception_upload_image), null);
                            listener.onControlResponse(responseData);
                        } finally {
                            listener.onUploadFinish();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String url) {
                signImagesRemoteUrl.add(url);

                // With three images, after the first success size is 1, so file index 1 is
                // uploaded by passing this same callback and the tip shows 2. After the third
                // success, size equals imgLength and the code falls through to submit.
                int size = signImagesRemoteUrl.size();
                // 若图片未上传完成，则继续上传下一张图片
                if (size != imgLength) {
                    // A null return from uploadStaticImage is treated as the upload not starting,
                    // and the user sees a toast and the listener gets an error response.
                    if (AliOSSUtil.uploadStaticImage(signImagesLocalFile.get(size), "avatar", this) == null) {
                        UIUtil.showToast(R.string.ui_upload_pic_fail);
                        onFailure(AppUtil.getContext().getString(R.string.ui_upload_pic_fail));
                    } else {
                        listener.onUploadTipChanged(String.format(tipMsg, size + 1));
                        // 开始上传的时候，进度重置为0
                        listener.onProgress(0);
                    }

                    return;
                }

                // Joins the URLs as u1,u2,u3 and then trims the trailing comma by shortening the
                // buffer by one character.
                StringBuffer b = new StringBuffer();
                for (String u : signImagesRemoteUrl) {
                    b.append(u).append(',');
                }
                if (b.length() > 0) {
                    b.setLength(b.length() - 1);
                }
                final StringBuffer buffer = b;

                // The upload phase is reported finished before the feedback request is even
                // posted.
                listener.onUploadFinish();
                // 上传完成，提交反馈
                AppUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestData data = signRequest.getSignRequestBody(comment, buffer.toString());
                        execReqInTask(data, listener, BaseBean.class);
                    }
                });

            }
        };

        // 启动上传
        if (AliOSSUtil.uploadStaticImage(signImagesLocalFile.get(0), "avatar", uploadCallBack) != null) {
            listener.onPreUpload();
            listener.onUploadTipChanged(String.format(tipMsg, 1));
        } else {
            UIUtil.showToast(R.string.ui_upload_pic_fail);
            uploadCallBack.onFailure(AppUtil.getContext().getString(R.string.ui_upload_pic_fail));
        }
    }

    /**
     * A blank or whitespace-only comment or image is left out instead of being sent empty, and the
     * comment goes through replaceEmoji first. Returning the Builder lets a SignRequest add more
     * before build.
     */
    final Builder buildRequest(String comment, String image) {
        Builder builder = RequestData.newBuilder().method("POST").pathUrl("/api/v2/driver_feedback/create");
        if (!StringUtil.isEmptyOrWhite(comment)) {
            builder.params("fb_content", replaceEmoji(comment));
        }
        if (!StringUtil.isEmptyOrWhite(image)) {
            builder.params("fb_images", image);
        }
        return builder;
    }

    // 去掉emoji表情
    private String replaceEmoji(String input) {
        LogUtil.d("input:" + input);

        if (!TextUtils.isEmpty(input)) {
            // Removes every character in the pattern's three ranges, the first two written as
            // surrogate pairs. Null or empty input is returned unchanged, and replaceAll runs only
            // after find reports a match.
            String pattern = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";

            Pattern emoji = Pattern.compile(pattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emoMatcher = emoji.matcher(input);
            if (emoMatcher.find()) {
                input = emoMatcher.replaceAll("");
            }
        }

        LogUtil.d("output:" + input);
        return input;
    }

    /**
     * Supplies the request sent at the end, given the comment and the comma-joined URLs, or null
     * when there are no images.
     */
    public interface SignRequest {
        RequestData getSignRequestBody(String comment, String image);
    }
}
