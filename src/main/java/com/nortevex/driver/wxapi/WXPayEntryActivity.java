/*
 * Receives callbacks from the WeChat open SDK. The activity passes each incoming intent to
 * WXUtil.handleIntent with itself as the event handler, and finishes after any request or
 * response. A pay response becomes 1 for ERR_OK and 0 for any other code, including a
 * cancellation, and is posted through PushUtil's postAllMainThread under SUB_MSG_PAY_SUCCESS.
 */
package com.nortevex.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.nortevex.driver.constant.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果的回调: 把结果(tag 1 成功, 0 失败或取消)发给正在等待支付结果的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXUtil.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the activity is reused
        // instead of recreated.
        setIntent(intent);
        WXUtil.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0;
            PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_PAY_SUCCESS, result));
        }
        finish();
    }
}
