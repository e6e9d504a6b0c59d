/*
 * Process-wide wrapper around a WeChat SDK IWXAPI for the app ID in Const. The holder class
 * creates it on the first getInstance call, and the constructor registers that ID. Most calls
 * forward to the wrapped api; detach and setLogImpl do nothing, and the two-argument registerApp
 * ignores its version.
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

public class WXApi implements IWXAPI {

    interface Const {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    }

    /**
     * Built from UIUtil.getContext when the instance is first created, so that context must be
     * available before getInstance is first called.
     */
    private IWXAPI api = WXAPIFactory.createWXAPI(UIUtil.getContext(), Const.APP_ID);

    WXApi() {
        registerApp(Const.APP_ID);
    }

    public static WXApi getInstance() {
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

    /**
     * Keeping the instance in a nested class defers creation until getInstance runs, and JVM class
     * initialisation builds it once even across threads.
     */
    static final class Holder {
        static final WXApi instance = new WXApi();

        private Holder() {
        }
    }
}
