/*
 * Builds each loan-host request from a BFAPI path template and the BFHost host, then hands the
 * request, the listener and the expected response class to the inherited execReqInTask. Reads use
 * GET, with values in the path or as params. Writes use POST, sending form params or, for identity
 * and basic info, a JSON body made from the bean by fastjson. Several calls add the current driver
 * id from AppUtil, either in the path or as the calterel_driver_id param. createProcess yields a
 * BFCreateProcessResult carrying a processId, the kind of id the detail, basic info and confirm
 * calls take.
 */
package com.nortevex.driver.components.finance.api;

import com.alibaba.fastjson.JSON;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.finance.data.bean.BFAuthResult;
import com.nortevex.driver.components.finance.data.bean.BFBasicInfo;
import com.nortevex.driver.components.finance.data.bean.BFCities;
import com.nortevex.driver.components.finance.data.bean.BFCreateProcessResult;
import com.nortevex.driver.components.finance.data.bean.BFIdentityInfo;
import com.nortevex.driver.components.finance.data.bean.BFProcessInfo;
import com.nortevex.driver.components.finance.data.bean.BFProductAndUserInfo;
import com.nortevex.driver.components.finance.data.bean.BFProvinces;
import com.nortevex.driver.components.finance.data.constant.BFAPI;
import com.nortevex.driver.components.finance.data.constant.BFHost;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

/**
 * Requests to the loan host (BFHost, the bf_url setting): products, the loan process with its
 * identity check and basic info, installments and their WeChat repayment, and the address tree.
 * Paths come from {@link BFAPI} and are appended to the host.
 */
public class BFControl extends NetControl {

    /**
     * Joins host and path with one slash and fills the path's format placeholders from args in
     * order. For example, host H, path p/%s and arg 42 give H/p/42. A path with no placeholders is
     * used as it is, and String.format ignores any extra args. A literal % in a path is read as a
     * format specifier.
     */
    private static String url(String path, Object... args) {
        return BFHost.getHost() + "/" + String.format(path, args);
    }

    /**
     * Starts a GET builder on the formatted URL; callers add params and then call build.
     */
    private static RequestData.Builder get(String path, Object... args) {
        return RequestData.newBuilder().method("GET").url(url(path, args));
    }

    /**
     * Same as get but POST; callers add the body as form params or as json.
     */
    private static RequestData.Builder post(String path, Object... args) {
        return RequestData.newBuilder().method("POST").url(url(path, args));
    }

    /**
     * 产品及用户信息
     */
    public void getProductAndUserInfo(IControlListener<BFProductAndUserInfo> listener) {
        // The current driver id fills the path placeholder; nothing else is sent.
        execReqInTask(get(BFAPI.PATH_GET_PRODUCT_AND_USER_INFO, AppUtil.getDriverId()).build(), listener,
                BFProductAndUserInfo.class);
    }

    /**
     * 创建借款流程
     */
    public void createProcess(String idCardId, String driverLicenseId, String productId,
            IControlListener<BFCreateProcessResult> listener) {
        // The three ids go as form params beside the driver id. Nothing here checks them, so they
        // are passed on as given.
        execReqInTask(post(BFAPI.PATH_CREATE_PROCESS).params("id_card_id", idCardId)
                .params("driver_license_id", driverLicenseId).params("product_id", productId)
                .params("calterel_driver_id", AppUtil.getDriverId()).build(), listener, BFCreateProcessResult.class);
    }

    /**
     * The process id fills the path placeholder.
     */
    public void getProcessDetail(String processId, IControlListener<BFProcessInfo> listener) {
        execReqInTask(get(BFAPI.PATH_PROCESS_DETAIL, processId).build(), listener, BFProcessInfo.class);
    }

    /**
     * 身份认证并创建流程：the identity form is sent as JSON
     */
    public void identityAuthThenCreate(BFIdentityInfo identityInfo, IControlListener<BFAuthResult> listener) {
        // The whole BFIdentityInfo (ID card, licence and product id) goes as the JSON body, with
        // the driver id as a param beside it. The BFAuthResult reply carries the ID card and
        // licence ids that createProcess and getIdentityInfo take.
        execReqInTask(post(BFAPI.PATH_AUTH_THEN_CREATE).json(JSON.toJSONString(identityInfo))
                .params("calterel_driver_id", AppUtil.getDriverId()).build(), listener, BFAuthResult.class);
    }

    public void getIdentityInfo(String idCardId, String driverLicenseId, IControlListener<BFIdentityInfo> listener) {
        // The driver id goes into the path and the two document ids go as params, so one driver
        // can look up a given pair.
        execReqInTask(get(BFAPI.PATH_GET_IDENTITY_INFO, AppUtil.getDriverId()).params("id_card_id", idCardId)
                .params("driver_license_id", driverLicenseId).build(), listener, BFIdentityInfo.class);
    }

    public void getBasicInfo(String processId, IControlListener<BFBasicInfo> listener) {
        // Two placeholders, filled process id first and driver id second. Swapping the arguments
        // swaps them in the URL.
        execReqInTask(get(BFAPI.PATH_GET_BASIC_INFO, processId, AppUtil.getDriverId()).build(), listener,
                BFBasicInfo.class);
    }

    public void updateBasicInfo(String processId, BFBasicInfo basicInfo, IControlListener<BFBasicInfo> listener) {
        // Sends the edited BFBasicInfo as JSON for that process and reads the reply as the same
        // class.
        execReqInTask(post(BFAPI.PATH_UPDATE_BASIC_INFO, processId).json(JSON.toJSONString(basicInfo)).build(),
                listener, BFBasicInfo.class);
    }

    /**
     * 确认借款
     */
    public void confirmLoan(String processId, IControlListener<Void> listener) {
        // No body is added, and Void is given as the response class, so the listener's type
        // carries no data.
        execReqInTask(post(BFAPI.PATH_CONFIRM_LOAN, processId).build(), listener, Void.class);
    }

    /**
     * 分期还款的微信支付参数
     */
    public void getWechatParams(String installmentId, IControlListener<PaymentBean> listener) {
        // The installment id fills the path; the result type is PaymentBean from the income
        // component.
        execReqInTask(post(BFAPI.PATH_GET_WECHAT_PARAMS, installmentId).build(), listener, PaymentBean.class);
    }

    public void getProvinces(IControlListener<BFProvinces> listener) {
        // Fetches the whole province list; no params.
        execReqInTask(get(BFAPI.PATH_GET_PROVINCES).build(), listener, BFProvinces.class);
    }

    public void getCitiesWithRegions(int provinceCode, IControlListener<BFCities> listener) {
        // The int code is formatted into the path. Each BFCity carries its regions, so one call
        // fills both lower levels of the address tree.
        execReqInTask(get(BFAPI.PATH_GET_CITIES_WITH_REGIONS, provinceCode).build(), listener, BFCities.class);
    }
}
