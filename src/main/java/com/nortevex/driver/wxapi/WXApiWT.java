/*
 * Second process-wide IWXAPI wrapper with the same shape as WXApi, bound to its own app ID in
 * Const. The holder class creates it on the first getInstance call, and the constructor registers
 * that ID. Calls forward to the wrapped api, except detach and setLogImpl, which do nothing.
 */
package com.nortevex.driver.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;
import com.nortevex.driver.util.UIUtil;

public class WXApiWT implements IWXAPI {

    interface Const {
        String APP_ID = "YOUR_WECHAT_WT_APP_ID";
    }

    /**
     * Requires UIUtil.getContext to return a context when Holder is first initialised.
     */
    private IWXAPI api = WXAPIFactory.createWXAPI(UIUtil.getContext(), Const.APP_ID);

    WXApiWT() {
        registerApp(Const.APP_ID);
    }

    public static WXApiWT getInstance() {
        return Holder.instance;
    }

    @Override
    public boolean registerApp(String appId, long appSupportVerion) {
        return this.api.registerApp(appId);
    }

    @Override
    public boolean registerApp(String s) {
        return api.registerApp(s);
    }

    @Override
    public void unregisterApp() {
        api.unregisterApp();
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        return api.handleIntent(intent, iwxapiEventHandler);
    }

    @Override
    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    @Override
    public int getWXAppSupportAPI() {
        return api.getWXAppSupportAPI();
    }

    @Override
    public boolean openWXApp() {
        return api.openWXApp();
    }

    @Override
    public boolean sendReq(BaseReq baseReq) {
        return api.sendReq(baseReq);
    }

    @Override
    public boolean sendResp(BaseResp baseResp) {
        return api.sendResp(baseResp);
    }

    @Override
    public void detach() {

    }

    @Override
    public void setLogImpl(ILog iLog) {

    }

    static final class Holder {
        /**
         * Holder is initialised once, so every caller gets this same instance.
         */
        static final WXApiWT instance = new WXApiWT();

        private Holder() {
        }
    }
}
