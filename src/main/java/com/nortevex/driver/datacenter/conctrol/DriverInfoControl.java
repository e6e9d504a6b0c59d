/*
 * Holds the requests for the driver's account and profile: sign-in and passwords, captchas, driver
 * and level info, push alias and tags, uploads, car sticker records and do-not-disturb settings.
 * Most methods build a RequestData and hand it to the inherited execReqInTask with the listener
 * and the expected bean class. getTagAliasTypesAndSet instead uses execReqInTaskWithCallback, so
 * that the parsed reply also configures push. getAuthStatusDisplayRid is a static lookup that
 * sends no request. No fields are kept.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.DoInBackCallback;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.UploadImageTokenBean;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CarPasterUploadHistoryBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.bean.DriverIncomeBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelBean;
import com.nortevex.driver.bean.FirstOnBoardRewardConfig;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.tools.push.PushManager;
import com.fenlavel.push.xiaomi.XiaoMiPushUtil;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DriverInfoControl extends NetControl {

    public DriverInfoControl() {
        super();
    }

    /**
     * The caller's map is posted unchanged to the driver update path, so the caller decides which
     * fields are sent.
     */
    public void modifyDriverInfo(HashMap<String, Object> params, IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/update")
                .method("POST")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 认证状态对应的显示资源
     */
    public static int getAuthStatusDisplayRid(int authStatus) {
        // Maps each of five auth status codes to a fixed id and sends every other value to the
        // default. For example, 300 gives 2131230916, while 250, 0 or any negative code other than
        // -111 gives 2131231421.
        switch (authStatus) {
            case -111:
                return 2131231204;
            case 100:
                return 2131230790;
            case 200:
                return 2131231200;
            case 300:
                return 2131230916;
            case 400:
                return 2131231140;
            default:
                return 2131231421;
        }
    }


    /**
     *
     * 获得已签到司机首次单量奖励数据
     *
     */
    public void requestFirstOnboardRewardInfo(IControlListener<FirstOnBoardRewardConfig> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_first_onboard_reward_info")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, FirstOnBoardRewardConfig.class);
    }

    /**
     * 获取司机等级信息
     *
     */
    public void requestDriverLevel(IControlListener<DriverLevelBean.DriverLevelListBean> listener) {
        // Sets flag 16 and reads the level list into the nested DriverLevelListBean, not
        // DriverLevelBean itself.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_driver_check_in_level")
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, DriverLevelBean.DriverLevelListBean.class);
    }

    /**
     * 获取司机信息
     */
    public void requestDriverInfo(IControlListener<CurrDriverInfoBean> listener) {
        // coord_sys is fixed at 2; the caller has no way to change it.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/info")
                .method("GET")
                .params("coord_sys",2)
                .build();
        execReqInTask(requestData, listener, CurrDriverInfoBean.class);
    }

    /**
     * 获取个人中心信息
     */
    public void requestIndividualCenterInfo(IControlListener<String> listener) {
        // The reply is handed over as a raw String, so the listener does any parsing.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/personal_center")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, String.class);
    }

    /**
     * 获取修改登陆密码的验证码
     *
     * @param mobile
     */
    public void getVerifyCode(String mobile, IControlListener<BaseBean> listener) {
        // Posts the mobile number to create_captcha; resetPassWord later sends a captcha back
        // under the key captcha.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/create_captcha")
                .method("POST")
                .params("mobile", mobile)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }


    /**
     * 司机重置密码
     *
     * @param mobile
     * @param verifyCode
     * @param newPassword
     * @param listener
     */
    public void resetPassWord(String mobile, String verifyCode, String newPassword,
                              IControlListener<BaseBean> listener) {
        // verifyCode goes under the key captcha and newPassword under newpwd, the same key
        // modifyPassWord uses for the new password.
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/driver/password_reset")
                .params("mobile", mobile)
                .params("newpwd", newPassword)
                .params("captcha", verifyCode)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 修改密码
     */
    public void modifyPassWord(String oldPass, String newPass, IControlListener<BaseBean> listener) {
        // Both passwords go as POST parameters, oldpwd and newpwd.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/change_pwd")
                .method("POST")
                .params("oldpwd", oldPass)
                .params("newpwd", newPass)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    public void login(String userName, String userPasswd, IControlListener<UserInfoBean> listener) {
        // userName is sent as mobile and userPasswd as pass, with flag 16 set; the reply is read
        // as a UserInfoBean.
        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .pathUrl("/api/v2/driver/login")
                .method("POST")
                .params("mobile", userName)
                .params("pass", userPasswd)
                .build();
        execReqInTask(requestData, listener, UserInfoBean.class);
    }

    public void logout(IControlListener<BaseBean> listener) {
        // GET with no parameters and flag 17, the same flag uploadLocation sets.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/logout")
                .method("GET")
                .flag(17)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     *  获取修改绑定银行卡的验证码
     *
     * @param listener
     */
    public void getModifyBankInfoVerifyCode(IControlListener<BaseBean> listener) {
        // Unlike getVerifyCode, this captcha request carries no mobile number or other parameter.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/create_captcha_change_card")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     *
     * 更换银行卡时进行身份验证
     *
     * @param listener
     */
    public void verifyIdentity(String captcha, IControlListener<BaseBean> listener) {
        // The captcha goes as a GET parameter to the bank card check path, and only a BaseBean
        // comes back.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/check_captcha_for_bank_card")
                .method("GET")
                .params("captcha", captcha)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * Uses the same path as getTagAliasTypesAndSet, but without flag 16 or the callback; the raw
     * reply goes to the listener as a String and push settings are not touched.
     */
    public void getTagAliasAndTypes(IControlListener<String> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/jpush/get_driver_alias_and_tags")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, String.class);
    }

    /**
     * 报班后修改极光推送cars字段
     */
    public void setMsgPushCars(String cars, IControlListener listener) {
        // The listener is a raw IControlListener, yet the reply is still read as a BaseBean.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/set_msg_push_cars")
                .method("POST")
                .params("cars", cars)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 获取司机的别名、标签 进行设置
     */
    public void getTagAliasTypesAndSet(IControlListener<JSONObject> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/jpush/get_driver_alias_and_tags")
                .flag(16)
                .method("GET")
                .build();
        // The callback reads alias_tags from the parsed reply, turns its tags array into a string
        // list with AppUtil.fastJsonArray2StringArray, and passes the tags and alias to
        // PushManager.setTagsAndAlias.
        execReqInTaskWithCallback(requestData, listener, JSONObject.class,
                new DoInBackCallback<JSONObject>() {
                    @Override
                    public void processResp(ResponseData<JSONObject> responseData) {
                        JSONObject jsonData = responseData.getData();
                        JSONObject json = jsonData.getJSONObject("alias_tags");
                        ArrayList<String> tags = AppUtil.fastJsonArray2StringArray(json.getJSONArray("tags"));
                        String alias = json.getString("alias");
                        PushManager.setTagsAndAlias(AppUtil.getContext(), tags, alias);
                    }
                });
    }

    /**
     * 达人榜
     */
    public void getDriverIncomeRank(String url, IControlListener<DriverIncomeBean.ResultBean> listener) {
        // Takes a whole url from the caller rather than a path, and sets GET and flag 16.
        RequestData requestData = RequestData.newBuilder()
                .method("GET")
                .flag(16)
                .url(url)
                .build();
        execReqInTask(requestData, listener, DriverIncomeBean.ResultBean.class);
    }

    /**
     * 上传经纬度
     */
    public void uploadLocation(HashMap<String, Object> params, IControlListener listener) {
        // The caller's params are posted as given with flag 17; the listener is untyped, but the
        // reply is read as a BaseBean.
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/navi/add")
                .flag(17)
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    public void upload(String url, String filePath, IControlListener<JSONObject> listener) {
        // uploadFile is given the local file path, null as its second argument and true as its
        // third; the reply comes back as a raw JSONObject.
        RequestData requestData = RequestData.newBuilder()
                .url(url)
                .flag(16)
                .uploadFile(filePath, null, true)
                .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    public void uploadPost(String url, String param, IControlListener<UploadImageTokenBean> listener) {
    }

    public void uploadCarPasterToken(String leftUrl, String rightUrl,
                                     String afterUrl, IControlListener<BaseBean> listener) {
        // The three image urls are sent under separate keys, and afterUrl maps to
        // car_sticker_behind_image.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/car_sticker/insert")
                .method("POST")
                .params("car_sticker_left_image", leftUrl)
                .params("car_sticker_right_image", rightUrl)
                .params("car_sticker_behind_image", afterUrl)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    public void getCarPasterHistory(int page, IControlListener<CarPasterUploadHistoryBean> listener) {
        // Car sticker history is paged with a fixed page size of 20.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/car_sticker/get_history")
                .method("GET")
                .params("page", page)
                .params("perpage", 20)
                .build();
        execReqInTask(requestData, listener, CarPasterUploadHistoryBean.class);
    }

    /**
     * 免打扰设置
     *
     * @param params
     * @param listener
     */
    public void setAntiDisturb(final HashMap<String, Object> params, IControlListener listener) {
        // Posts the caller's map to the driver path; setNotDisturbTime sends a similar setting to
        // the push path by GET, with extra fields added.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/set_not_disturb_time")
                .method("POST")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 消息推送免打扰时间设置
     *
     * @param params
     * @param listener
     */
    public void setNotDisturbTime(HashMap<String, Object> params, IControlListener listener) {
        // Writes into the caller's map, so keys the caller put under user_id, user_type, platform
        // or alias are overwritten, and the map keeps the added entries after the call.
        int driverId = AppUtil.getDriverId();
        params.put("user_id", driverId);
        params.put("user_type", "s");
        params.put("platform", "0");
        // The alias is derived from the driver id, and the second argument is true exactly when
        // AppUtil.isProductEnv returns false.
        params.put("alias", XiaoMiPushUtil.getAliasByDid(String.valueOf(driverId), !AppUtil.isProductEnv()));
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/push/set_not_disturb_time")
                .method("GET")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    public interface UploadImageCallback {

        void onUploadSuccess(String url);
    }
}
