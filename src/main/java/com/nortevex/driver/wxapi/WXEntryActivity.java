/*
 * Receives callbacks from WeChat: onCreate and onNewIntent both pass the current intent to
 * WXUtil.handleIntent with this activity as the handler. A mini-program launch reply just closes
 * the screen. Share replies show a toast, and a successful share reports points to the backend and
 * waits for that request before finishing. Incoming requests are shown in a toast, and then the
 * activity closes.
 */
package com.nortevex.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.calterel.android.baseutils.UIUtils;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.tools.net.NetListener;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXUtil.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback from WeChat.
        setIntent(intent);
        WXUtil.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // bundle stays null for a null request, so the toast then shows the text "null".
        Bundle bundle = null;
        if (baseReq != null) {
            bundle = new Bundle();
            baseReq.toBundle(bundle);
        }
        UIUtils.showToast(String.valueOf(bundle));
        finish();
    }

    /**
     * 发送到微信请求的响应结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        boolean shouldFinish = true;
        String resultString;

        // Mini-program launch replies skip the share toast and the points report entirely.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            finish();
            return;
        }

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // On success the activity stays open; the listener in shareComplete finishes it
                // when the points request ends.
                shouldFinish = false;
                shareComplete(baseResp.transaction);
                resultString = getString(R.string.share_success);

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resultString = getString(R.string.share_cancel);

                break;
            default:
                resultString = getString(R.string.share_failure);
                // Failures other than a cancel log the whole response bundle as a warning.
                Bundle bundle = new Bundle();
                baseResp.toBundle(bundle);
                LogUtil.w(String.valueOf(bundle));
                break;
        }

        baseResp.getType();
        UIUtils.showToast(resultString);

        if (shouldFinish) {
            finish();
        }
    }

    /**
     * 分享完成后需要调用后端接口
     *
     * @param transaction 以 buycar 开头时按买车分享上报
     */
    private void shareComplete(String transaction) {
        NetListener<BaseBean> listener = new NetListener<BaseBean>(null) {
            @Override
            public void finalResponse() {
                super.finalResponse();
                WXEntryActivity.this.finish();
            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
            }
        };
        // Example: a transaction of "buycar_7" goes to updatePointShareBuyCar, while null, "" or
        // "share_7" go to updatePointShare.
        if (!TextUtils.isEmpty(transaction) && transaction.startsWith("buycar")) {
            new TegralControl().updatePointShareBuyCar(listener);
        } else {
            new TegralControl().updatePointShare(listener);
        }

    }
}
