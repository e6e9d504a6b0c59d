/*
 * Wraps the driver account endpoints: profile read and update, experience, password and captcha
 * flows, bank card code checks, push alias and tags, do-not-disturb, location upload, sticker
 * photos, licenses and level. Most methods build one RequestData from a path, an HTTP method,
 * params and sometimes a flag, then pass it to NetControl's execReqInTask with a listener and the
 * class the reply should be read as. getTagAliasTypesAndSet also attaches a callback that forwards
 * alias and tags to PushManager on the UI thread. modifyCarInfo reuses modifyDriverInfo for a
 * single field. getAuthStatusDisplayRid only maps audit status codes to string resources and makes
 * no request.
 */
package com.nortevex.driver.components.personalcenter.api;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.push.xiaomi.XiaoMiPushUtil;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.DoInBackCallback;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CarPasterUploadHistoryBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelSession;
import com.nortevex.driver.components.personalcenter.bean.DriverLicensesBean;
import com.nortevex.driver.components.personalcenter.bean.SkillDetailBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.Map;

public class DriverInfoControl extends NetControl {


    /**
     * 修改信息
     */
    public void modifyDriverInfo(Map<String, Object> requestParams, IControlListener<BaseBean> result) {
        // The caller's map is posted as the body without changes; modifyCarInfo relies on this to
        // send a one-key map.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/update")
                .method("POST")
                .paramsMap(requestParams)
                .build();
        execReqInTask(requestData, result, BaseBean.class);
    }

    /**
     * 获取司机最新信息
     */
    public void requestDriverInfo(IControlListener<CurrDriverInfoBean> result) {
        // coord_sys is sent as the constant 2, the same value requestDriverExperience sends.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/info")
                .method("GET")
                .params("coord_sys", 2)
                .build();
        execReqInTask(requestData, result, CurrDriverInfoBean.class);

    }

    /**
     * 获取司机的经验信息
     */
    public void requestDriverExperience(IControlListener<SkillDetailBean> result) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/driver_experience")
                .method("GET")
                .params("coord_sys", 2)
                .build();
        execReqInTask(requestData, result, SkillDetailBean.class);
    }

    /*验证码*******************************************************/

    /**
     * 获取验证码
     */
    public void getVerifyCode(String mobile, IControlListener<BaseBean> listener) {

        // Posts to create_captcha with only the mobile number; createCaptchaCode takes the same
        // argument but posts to send_captcha instead.
        RequestData request = RequestData.newBuilder().method("POST")
                .pathUrl("/api/v2/driver/create_captcha").params("mobile", mobile)
                .build();
        execReqInTask(request, listener, BaseBean.class);
    }

    /**
     * 重置密码
     */
    public void resetPassWord(String username, String verifyCode, String newPsd, IControlListener<BaseBean> listener) {

        // The username argument goes out under the key mobile. The Java argument order is
        // username, code, new password, which differs from the order in which the params are
        // added.
        RequestData request = RequestData.newBuilder().method("POST")
                .pathUrl("/api/v2/driver/password_reset").params("mobile", username)
                .params("newpwd", newPsd).params("captcha", verifyCode)
                .build();
        execReqInTask(request, listener, BaseBean.class);

    }

    /**
     * 验证当前要执行高风险操作的司机的原始登录密码
     *
     * @param password     密码
     * @param requestCallback
     */
    public void verifyPwd(String password, IControlListener<BaseBean> requestCallback) {
        // Only checks the current login password; nothing on the client changes, and the listener
        // receives a BaseBean.
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/driver/verify_login_password")
                .params("password", password)
                .build();

        execReqInTask(requestData, requestCallback, BaseBean.class);
    }

    /**
     * 修改密码
     */
    public void modifyPassWord(String oldPsd, String newPsd, IControlListener<BaseBean> listener) {

        // The old and new passwords go out as oldpwd and newpwd in a single POST.
        RequestData request = RequestData.newBuilder().pathUrl("/api/v2/driver/change_pwd")
                .method("POST").params("oldpwd", oldPsd)
                .params("newpwd", newPsd).build();
        execReqInTask(request, listener, BaseBean.class);
    }

    /**
     * 司机退出
     */
    public void logout(IControlListener<BaseBean> listener) {
        // Uses flag 17, which uploadLocation also sets; the other calls here set flag 16 or no
        // flag.
        RequestData request = RequestData.newBuilder().pathUrl("/api/v2/driver/logout")
                .method("GET").flag(17).build();
        execReqInTask(request, listener, BaseBean.class);
    }


    /**
     * 获取修改银行卡信息验证码
     */
    public void getModifyBankInfoVerifyCode(IControlListener<BaseBean> listener) {
        // Carries no params at all, unlike getVerifyCode, which needs a mobile number.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver/create_captcha_change_card")
                .method("GET").build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 校验修改银行卡验证码
     */
    public void verifyIdentity(String verifyCode, IControlListener<BaseBean> listener) {
        // Sends the bank card change code as the GET query param captcha.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver/check_captcha_for_bank_card")
                .method("GET").params("captcha", verifyCode).build();
        execReqInTask(requestData, listener, BaseBean.class);
    }


    /**
     * 获取个人中心的信息字符串
     */

    public void requestIndividualCenterInfo(IControlListener<String> listener) {
        // The reply is delivered as a raw String, so the listener has to parse it.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver/personal_center")
            .method("GET").build();
        execReqInTask(requestData, listener, String.class);
    }


   /**
    * 获取极光推送用到的tags和alias
    * @param listener
    */
   public void getTagAliasAndTypes(IControlListener<String> listener) {
       // Uses the same path as getTagAliasTypesAndSet, but sets no flag, returns the raw String
       // and does not update push settings.
       RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/jpush/get_driver_alias_and_tags")
           .method("GET").build();
       execReqInTask(requestData, listener, String.class);
   }

    /**
    * 设置消息推送车型
    */

    public void setMsgPushCars(String cars, IControlListener listener) {
        // cars is sent as a single string param; the raw listener type means the reply is read as
        // BaseBean.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver/set_msg_push_cars")
            .method("POST").params("cars", cars).build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

   /**
    * Fetches push alias and tags. Besides the listener, the callback reads alias_tags from
    * the reply and hands them to PushManager.
    */
   public void getTagAliasTypesAndSet(IControlListener<JSONObject> listener) {
       RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/jpush/get_driver_alias_and_tags")
           .flag(16)
           .method("GET").build();
       // processResp reads the parsed JSONObject. If data is missing or has no alias_tags object,
       // it returns early and push settings stay as they were.
       execReqInTaskWithCallback(requestData, listener, JSONObject.class, new DoInBackCallback<JSONObject>() {
           @Override
           public void processResp(ResponseData<JSONObject> responseData) {
               JSONObject data = responseData.getData();
               if (data == null) {
                   return;
               }
               JSONObject tagAlias = data.getJSONObject("alias_tags");
               if (tagAlias == null) {
                   return;
               }
               // Tags are converted to a String list by AppUtil. fastjson's getString returns null
               // when the alias key is absent, so a null alias can reach PushManager.
               final ArrayList<String> tags = AppUtil.fastJsonArray2StringArray(
                   tagAlias.getJSONArray("tags"));
               final String alias = tagAlias.getString("alias");
               // The PushManager call is posted through AppUtil.runOnUIThread instead of running
               // inside processResp; tags and alias are final locals so the Runnable can capture
               // them.
               AppUtil.runOnUIThread(new Runnable() {
                   @Override
                   public void run() {
                       PushManager.setTagsAndAlias(AppUtil.getContext(), tags, alias);
                   }
               });
           }
       });
   }

    /**
     * 上传司机位置信息
     */
    public void uploadLocation(Map<String, Object> requestParams, IControlListener listener) {
        // Posts the caller's map to navi/add with flag 17, the same flag logout uses.
        RequestData requestData = RequestData.newBuilder().method("POST").pathUrl("/api/v2/navi/add").flag(
            17).paramsMap(requestParams).build();
        execReqInTask(requestData, listener, BaseBean.class);
    }


    /**
     * 上传二维码贴图token
     * @param leftToken
     * @param rightToken
     * @param behindToken
     * @param listener
     */
    public void uploadCarPasterToken(String leftToken, String rightToken, String behindToken, IControlListener<BaseBean> listener) {
        // The three sticker image tokens go to a v1 endpoint, one named param per side.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/car_sticker/insert")
                .method("POST")
                .params("car_sticker_left_image", leftToken)
                .params("car_sticker_right_image", rightToken)
                .params("car_sticker_behind_image", behindToken)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 获取上传二维码贴图历史
     * @param page
     * @param listener
     */
    public void getCarPasterHistory(int page, IControlListener<CarPasterUploadHistoryBean> listener) {
        // perpage is fixed at 20, so a caller counting pages from 1 gets items 41 to 60 when it
        // passes page 3.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/car_sticker/get_history")
                .method("GET")
                .params("page", page)
                .params("perpage", 20)
                .build();
        execReqInTask(requestData, listener, CarPasterUploadHistoryBean.class);
    }
    /**
     * 设置是否接受免打扰
     * @param requestParameters
     * @param listener
     */
    public void setAntiDisturb(Map<String, Object> requestParameters, IControlListener listener) {
        // Posts the caller's map as is to the driver endpoint. setNotDisturbTime instead sends a
        // GET to the push endpoint with extra keys.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver/set_not_disturb_time")
                .method("POST")
                .paramsMap(requestParameters)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 设置免打扰时间
     * @param requestParameters
     * @param listener
     */
    public void setNotDisturbTime(Map<String, Object> requestParameters, IControlListener listener) {
        // Writes user_id, user_type "s", platform "0" and alias into the caller's own map, so the
        // caller sees these keys afterwards and any values it had set under them are replaced.
        int id = AppUtil.getDriverId();
        requestParameters.put("user_id", id);
        requestParameters.put("user_type", "s");
        requestParameters.put("platform", "0");
        // The alias is built by XiaoMiPushUtil from the driver id; the second argument is true
        // whenever AppUtil reports a non-production environment.
        String alias = XiaoMiPushUtil.getAliasByDid(String.valueOf(id), !AppUtil.isProductEnv());
        requestParameters.put("alias", alias);
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/push/set_not_disturb_time")
                .method("GET")
                .paramsMap(requestParameters)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 获取司机证件照片信息
     * @param listener
     */
    public void getDriverLicense(IControlListener<DriverLicensesBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/get_driver_license")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, DriverLicensesBean.class);
    }

    /**
     * 更新车辆信息的单个字段
     * @param context
     */
    public void modifyCarInfo(Context context, String key, String value, IControlListener<BaseBean> listener) {
        // Builds a one-entry map, so key k with value v posts {k: v} to driver/update through
        // modifyDriverInfo. The map is emptied right after that call returns.
        Map<String, Object> requestParams = new ArrayMap<>();
        requestParams.put(key, value);
        modifyDriverInfo(requestParams, listener);
        requestParams.clear();
    }

    /**
     * Changing the mobile number posts the new number together with a captcha and the current
     * password in one request.
     */
    public void modifyMobile(String newMobile, String code, String pwd, IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/driver/change_driver_mobile")
                .params("new_mobile", newMobile)
                .params("captcha", code)
                .params("password", pwd)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * Posts to send_captcha, which differs from the create_captcha path used by getVerifyCode.
     */
    public void createCaptchaCode(String mobile, IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .params("mobile", mobile)
                .pathUrl("/api/v2/driver/send_captcha")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    public void getDriverLevel(IControlListener<DriverLevelSession> listener) {
        RequestData request = RequestData.newBuilder().pathUrl("/api/v2/driver/driver_level_info")
            .method("GET").build();
        execReqInTask(request, listener, DriverLevelSession.class);
    }

    /**
     * @param status 司机审核状态
     * @return 对应文字
     */
    public static int getAuthStatusDisplayRid(int status) {
        // Static lookup with no request. 300 gives check_st_reject, and any code not listed, such
        // as 0, falls to non_submit.
        int ridId;
        switch (status) {
            case -111:
                ridId = R.string.has_not_approve;
                break;
            case 100:
                ridId = R.string.approving;
                break;
            case 200:
                ridId = R.string.has_approve;
                break;
            case 300:
                ridId = R.string.check_st_reject;
                break;
            case 400:
                ridId = R.string.expired;
                break;
            default:
                ridId = R.string.non_submit;
        }
        return ridId;
    }

    /**
     * Single-method callback that receives a token id string.
     */
    public interface UploadImageCallback {
        void onUploadSuccess(String tokenId);
    }
}
