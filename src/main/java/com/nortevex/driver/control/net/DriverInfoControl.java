/*
 * Groups the driver account network calls: login and logout, password reset and change, profile
 * and level lookups, bank-card identity checks, push tags, quiet hours, and location and file
 * uploads. Each instance method builds a RequestData and passes it, with the listener and the
 * reply class, to the inherited execReqInTask. The exception is getTagAliasTypesAndSet, which uses
 * execReqInTaskWithCallback so the parsed reply can also be applied to push settings.
 * getAuthStatusDisplayRid is static and sends nothing. Results reach callers only through the
 * listener.
 */
package com.nortevex.driver.control.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.DoInBackCallback;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.bean.DriverIncomeBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelBean;
import com.nortevex.driver.bean.FirstOnBoardRewardConfig;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.push.xiaomi.XiaoMiPushUtil;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户信息控制
 *
 */
public class DriverInfoControl extends NetControl {

    /**
     * 根据认证状态取得对应的显示文字资源id
     *
     * @param authStatus 认证状态
     * @return 字符串资源id
     */
    public static int getAuthStatusDisplayRid(int authStatus) {
        int rid;
        // Each of the five statuses -111, 100, 200, 300 and 400 maps to its own id. Any other
        // value, such as 0 or 500, falls to the default id. The ids are fixed int literals, not
        // looked up at run time.
        switch (authStatus) {
            case -111:
                rid = 2131231213;
                break;
            case 100:
                rid = 2131230780;
                break;
            case 200:
                rid = 2131231209;
                break;
            case 300:
                rid = 2131230915;
                break;
            case 400:
                rid = 2131231133;
                break;
            default:
                rid = 2131231437;
                break;
        }
        return rid;
    }

    /**
     * 修改基础信息
     *
     * @param paramMap url参数
     * @param listener 回调
     */
    public void modifyDriverInfo(HashMap<String, Object> paramMap, IControlListener<BaseBean> listener) {
        // POSTs the caller's map unchanged, so the map's keys alone decide which fields go to the
        // update path.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/update")
                .method("POST")
                .paramsMap(paramMap)
                .build();

        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 请求司机认证首单奖励配置
     */
    public void requestFirstOnboardRewardInfo(IControlListener<FirstOnBoardRewardConfig> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_first_onboard_reward_info")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, FirstOnBoardRewardConfig.class);
    }

    /**
     * 请求司机等级
     */
    public void requestDriverLevel(IControlListener<DriverLevelBean.DriverLevelListBean> listener) {
        // Unlike requestDriverInfo, this request sets flag 16. The reply parses into the nested
        // DriverLevelBean.DriverLevelListBean.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_driver_check_in_level").method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, DriverLevelBean.DriverLevelListBean.class);
    }

    /**
     * 重新加载司机基础信息
     */
    public void requestDriverInfo(IControlListener<CurrDriverInfoBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/info")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, CurrDriverInfoBean.class);
    }

    /**
     * 取得个人中心数据
     *
     * @param listener 回调
     */
    public void requestIndividualCenterInfo(IControlListener<String> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/personal_center")
                .method("GET")
                .build();
        // The reply type is String, so the listener gets the body unparsed and must decode it
        // itself.
        execReqInTask(requestData, listener, String.class);
    }

    /**
     * 获取验证码
     *
     * @param phone    手机号码
     * @param listener 回调
     */
    public void getVerifyCode(String phone, IControlListener<BaseBean> listener) {
        // The phone number is sent under the key "mobile", the same key resetPassWord and login
        // use for the number.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/create_captcha")
                .method("POST")
                .params("mobile", phone)
                .build();

        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 重置密码
     *
     * @param phone    手机号码
     * @param code     验证码
     * @param newPwd   新密码
     * @param listener 回调
     */
    public void resetPassWord(String phone, String code, String newPwd, IControlListener<BaseBean> listener) {

        // Sends the number, the new password as "newpwd" and the code as "captcha" in one POST.
        // The code is the one requested through getVerifyCode for the same number.
        RequestData reqData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/driver/password_reset")
                .params("mobile", phone)
                .params("newpwd", newPwd)
                .params("captcha", code)
                .build();

        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 修改密码
     *
     * @param oldPwd   原始密码
     * @param newPwd   新密码
     * @param listener 回调
     */
    public void modifyPassWord(String oldPwd, String newPwd, IControlListener<BaseBean> listener) {
        // Needs no captcha: the old password, sent as "oldpwd", is what accompanies the new one.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/change_pwd")
                .method("POST")
                .params("oldpwd", oldPwd)
                .params("newpwd", newPwd)
                .build();

        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @param listener 回调
     */
    public void login(String username, String password, IControlListener<UserInfoBean> listener) {
        // The username goes under "mobile" and the password under "pass", not "newpwd" as in the
        // password methods. Flag 16 is set, and the reply parses into UserInfoBean.
        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .pathUrl("/api/v2/driver/login")
                .method("POST")
                .params("mobile", username)
                .params("pass", password)
                .build();

        execReqInTask(requestData, listener, UserInfoBean.class);
    }

    /**
     * 登出
     *
     * @param listener 回调
     */
    public void logout(IControlListener<BaseBean> listener) {
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/logout")
                .method("GET")
                .flag(17)
                .build();

        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 取得修改银行账户获取验证码
     *
     * @param listener 回调
     */
    public void getModifyBankInfoVerifyCode(IControlListener<BaseBean> listener) {

        // GET with no parameters; this code is the one verifyIdentity later sends back.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/create_captcha_change_card")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }


    /**
     * 验证身份
     *
     * @param code     验证码
     * @param listener 回调
     */
    public void verifyIdentity(String code, IControlListener<BaseBean> listener) {
        // The code travels as the "captcha" query parameter of a GET request.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/check_captcha_for_bank_card")
                .method("GET")
                .params("captcha", code)
                .build();

        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 获取别名和标签
     *
     * @param listener 回调
     */
    public void getTagAliasAndTypes(IControlListener<String> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/jpush/get_driver_alias_and_tags")
                .method("GET")
                .build();
        // Uses the same path as getTagAliasTypesAndSet but only returns the raw body, leaving the
        // push settings untouched.
        execReqInTask(requestData, listener, String.class);
    }

    /**
     * 设置默认推送车型
     *
     * @param listener 回调
     */
    public void setMsgPushCars(String carTypes, IControlListener listener) {
        // The listener is a raw IControlListener, so any listener type compiles here, yet the
        // reply is still parsed as BaseBean. All car types travel as one string under "cars".
        RequestData rd = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/set_msg_push_cars")
                .method("POST")
                .params("cars", carTypes)
                .build();
        execReqInTask(rd, listener, BaseBean.class);
    }

    /**
     * 获取标签和别名并设置
     *
     * @param listener 回调
     */
    public void getTagAliasTypesAndSet(IControlListener<JSONObject> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/jpush/get_driver_alias_and_tags")
                .flag(16)
                .method("GET")
                .build();
        // processResp receives the parsed reply and applies it to push settings, in addition to
        // the normal listener delivery. For {"alias_tags":{"tags":["a","b"],"alias":"x"}} it
        // builds the list [a, b] and calls PushManager.setTagsAndAlias with the app context, that
        // list and "x".
        execReqInTaskWithCallback(requestData, listener, JSONObject.class, new DoInBackCallback<JSONObject>() {
            @Override
            public void processResp(ResponseData<JSONObject> rd) {

                JSONObject jo = rd.getData().getJSONObject("alias_tags");
                JSONArray tagsJA = jo.getJSONArray("tags");
                ArrayList<String> tagsList = AppUtil.fastJsonArray2StringArray(tagsJA);
                String alias = jo.getString("alias");
                PushManager.setTagsAndAlias(AppUtil.getContext(), tagsList, alias);
            }
        });
    }

    /**
     * 获取司机收入排名信息
     *
     * @param url      包含路径的完整url
     * @param listener 回调
     */
    public void getDriverIncomeRank(final String url, IControlListener<DriverIncomeBean.ResultBean> listener) {
        // The caller supplies the whole url. The request is a GET with flag 16, parsed into the
        // nested DriverIncomeBean.ResultBean.
        RequestData reqData = RequestData.newBuilder()
                .method("GET")
                .flag(16)
                .url(url)
                .build();

        execReqInTask(reqData, listener, DriverIncomeBean.ResultBean.class);
    }

    /**
     * 上传位置信息
     *
     * @param paramMap url参数
     * @param listener 回调
     */
    public void uploadLocation(HashMap<String, Object> paramMap, IControlListener listener) {
        // A POST of the caller's map, with flag 17 as in logout. The listener is raw, and the
        // reply is parsed as BaseBean.
        RequestData reqData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/navi/add")
                .flag(17)
                .paramsMap(paramMap)
                .build();

        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 上传文件
     *
     * @param url          包含路径的完整url
     * @param compressPath 要压缩文件
     * @param listener     回调
     */
    public void upload(String url, final String compressPath, IControlListener<JSONObject> listener) {

        // The file at compressPath is attached through uploadFile, and the reply is parsed as a
        // fastjson JSONObject.
        RequestData reqData = RequestData.newBuilder()
                .url(url)
                .flag(16)
                .uploadFile(compressPath, null, true)
                .build();

        execReqInTask(reqData, listener, JSONObject.class);
    }

    /**
     * 修改免打扰设置
     *
     * @param paramsMap    url参数
     * @param netCallback 回调
     */
    public void setAntiDisturb(HashMap<String, Object> paramsMap, IControlListener netCallback) {
        // POSTs the caller's map to the driver quiet-hours path. setNotDisturbTime below instead
        // sends a GET to the push path with user fields added.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/set_not_disturb_time")
                .method("POST")
                .paramsMap(paramsMap)
                .build();
        execReqInTask(requestData, netCallback, BaseBean.class);
    }

    /**
     * 设置免打扰时间段
     *
     * @param paramsMap   url参数
     * @param netCallback 回调
     */
    public void setNotDisturbTime(HashMap<String, Object> paramsMap, IControlListener netCallback) {
        int driverId = AppUtil.getDriverId();
        // Writes into the caller's map, so the map holds these keys after the call, and same-named
        // keys are overwritten. For driver id 42 it adds user_id 42, user_type "s", platform "0"
        // and the alias from XiaoMiPushUtil.getAliasByDid("42").
        paramsMap.put("user_id", driverId);
        paramsMap.put("user_type", "s");
        paramsMap.put("platform", "0");   //平台号，Android:0
        paramsMap.put("alias", XiaoMiPushUtil.getAliasByDid(String.valueOf(driverId))); //司机别名
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/push/set_not_disturb_time")
                .method("GET")
                .paramsMap(paramsMap)
                .build();
        execReqInTask(requestData, netCallback, BaseBean.class);
    }
}
