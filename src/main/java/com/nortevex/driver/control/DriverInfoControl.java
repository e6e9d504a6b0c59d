/*
 * Wraps the driver-account requests (push settings, profile and location updates, file upload,
 * config lookups, registration, passwords and login). Each method starts one CtrlHttpTask with a
 * null key whose body builds a URL, either through AppUtil.getWholeRequestUrl or by prefixing
 * Globals.ServerURL, and then gets or posts through HttpResultParser. Login and the first-onboard
 * reward request turn the response into a bean; the rest pass the raw result on.
 * getTagAliasTypesAndSet also applies the returned alias and tags to JPush before the listener
 * hears back. getAuthStatusDisplayRid maps an audit status code to a string resource without any
 * request.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.R;
import com.nortevex.driver.bean.FirstOnBoardRewardConfig;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.constant.Globals;
import com.fenlavel.push.jpush.JPushUtil;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.app.DriverApplication;

public class DriverInfoControl extends BaseControl {

    public void getTagAliasAndTypes(final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult netRequestResult = HttpResultParser.getData(Globals .ServerURL+
                                                   "/api/v2/jpush/get_driver_alias_and_tags", null);
                // The listener receives the raw JSON; nothing is applied to JPush here, unlike
                // getTagAliasTypesAndSet.
                LogUtil.d("----" + netRequestResult.data.toString());
                return netRequestResult;
            }
        }.exec();
    }

    public void setMsgPushCars(final String cars, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = Globals.ServerURL + "/api/v2/driver/set_msg_push_cars";
                HashMap<String, Object> mHashMap = new HashMap<String, Object>();
                // The cars string is posted under "cars" exactly as given.
                mHashMap.put("cars", cars);
                return HttpResultParser.requestDataByMethod(url, mHashMap, "post");
            }
        }.exec();
    }

    public void getTagAliasTypesAndSet(final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult netRequestResult = HttpResultParser.getData(Globals.ServerURL +
                                                   "/api/v2/jpush/get_driver_alias_and_tags", null);
                LogUtil.d("----" + netRequestResult.data.toString());
                // The cast expects data to be a JSONObject; any other type throws inside the task,
                // so the listener gets an error result and JPush is left unchanged.
                JSONObject aliaTags = JsonUtil.getJsonObject((JSONObject) netRequestResult.data, "alias_tags");
                JSONArray tags = JsonUtil.getJsonArray(aliaTags, "tags");
                ArrayList<String> tagArray = AppUtil.jsonArray2StringArray(tags);
                String alias = JsonUtil.getJsonString(aliaTags, "alias");
                // JPush is updated on the worker thread before the listener is told, and the
                // listener still receives the unparsed result.
                JPushUtil.setJpushTagsAlias(DriverApplication.getAppContext(), tagArray, alias);
                return netRequestResult;
            }
        }.exec();
    }

    public void getDriverIncomeRank(final String url, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                return HttpResultParser.getData(url, null);
            }
        }.exec();
    }

    public void uploadLocation(final HashMap<String, Object> mHashMap, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = AppUtil.getWholeRequestUrl("/api/v2/navi/add");
                // Posts through requestInBackground rather than requestDataByMethod, the call the
                // other updates here use.
                return HttpResultParser.requestInBackground(url, mHashMap, "post");
            }
        }.exec();
    }

    public void upload(final String url, final String filePath, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                // The task itself is passed so HttpResultParser.post can call onProgressChanged,
                // whose values come back through onProgressUpdate below.
                return HttpResultParser.post(url, filePath, this);
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                // Runs on the UI thread with the pair given to onProgressChanged: values[0] is
                // bytes written, values[1] the total size; control must be non-null here.
                control.onProgress(values[0], values[1]);
            }

        }.exec();
    }

    public void modifyDriverInfo(final HashMap<String, Object> params, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = AppUtil.getWholeRequestUrl("/api/v2/driver/update");
                // The params map is posted as given to the expanded driver update path.
                return HttpResultParser.requestDataByMethod(url, params, "post");
            }
        }.exec();
    }

    /**
     * 设置免打扰时间
     * 
     * @param mHashMap 免打扰时间参数
     * @param control 免打扰时间回调
     */
    public void setAntiDisturb(final HashMap<String, Object> mHashMap, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = AppUtil.getWholeRequestUrl("/api/v2/driver/set_not_disturb_time");
                // The do-not-disturb map is posted unchanged; which keys it needs is up to the
                // caller.
                return HttpResultParser.requestDataByMethod(url, mHashMap, "post");
            }
        }.exec();
    }

    /**
     * 获取首单奖励
     * @param control
     */
    @SuppressWarnings("rawtypes")
    public static void requestFirstOnboardRewardInfo(final IControlListener control) {
        // The URL is built on the calling thread when the method runs, not inside the task.
        final String url = Globals .ServerURL+"/api/v2/config/get_first_onboard_reward_info";
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult netRequestResult = HttpResultParser.getData(url, null);
                LogUtil.d("requestFirstOnboardRewardInfo----" + netRequestResult.data.toString());
                // Logging runs before parseObject, so it prints the raw JSON; on success data
                // becomes a FirstOnBoardRewardConfig taken from "info".
                parseObject(netRequestResult, FirstOnBoardRewardConfig.class);
                return netRequestResult;
            }
        }.exec();
    }

    /**
     * api/v2/config/get_driver_check_in_level
     * 获取司机等级
     * @param control
     */
    public static void requestDriverLevel(final IControlListener control) {
        // Expanded with AppUtil.getWholeRequestUrl on the calling thread; the level response is
        // not parsed.
        final String url = AppUtil.getWholeRequestUrl("/api/v2/config/get_driver_check_in_level");
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult netRequestResult = HttpResultParser.getData(url, null);
                LogUtil.d("requestDriverLevel----" + netRequestResult.data.toString());
                return netRequestResult;
            }
        }.exec();
    }

    public static void register(final HashMap<String, Object> requestParamsMap, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                // Uses Globals.ServerURL directly rather than AppUtil.getWholeRequestUrl;
                // requestParamsMap is posted as given.
                String url = Globals.ServerURL + "/api/v2/driver/reg";
                return HttpResultParser.requestDataByMethod(url, requestParamsMap, "post");
            }
        }.exec();
    }

    public static void resetPassWord(final String phoneStr, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = AppUtil.getWholeRequestUrl("/api/v2/driver/reset_password");
                HashMap<String, Object> mHashMap = new HashMap<String, Object>();
                // The reset request carries only the phone number, under "mobile".
                mHashMap.put("mobile", phoneStr);
                return HttpResultParser.requestDataByMethod(url, mHashMap, "post");
            }
        }.exec();
    }

    public static void modifyPassWord(final String oldPwd, final String newPwd, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = AppUtil.getWholeRequestUrl("/api/v2/driver/change_pwd");
                // Sized for exactly the two password fields put below.
                HashMap<String, Object> mHashMap = new HashMap<String, Object>(2);
                mHashMap.put("oldpwd", oldPwd);
                mHashMap.put("newpwd", newPwd);
                return HttpResultParser.requestDataByMethod(url, mHashMap, "post");
            }
        }.exec();
    }

    @SuppressWarnings("rawtypes")
    public static void login(final String phoneStr, final String pwd, final IControlListener love) {
        new CtrlHttpTask(love, null) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = AppUtil.getWholeRequestUrl("/api/v2/driver/login");
                HashMap<String, Object> mHashMap = new HashMap<String, Object>();
                mHashMap.put("mobile", phoneStr);
                // Credentials are posted as "mobile" and "pass".
                mHashMap.put("pass", pwd);
                NetRequestResult netRequestResult = HttpResultParser.requestDataByMethod(url, mHashMap, "post");
                // The whole response, not its "info" child, is mapped to UserInfoBean.
                parseAllObject(netRequestResult, UserInfoBean.class);
                return netRequestResult;
            }
        }.exec();
    }

    // 司机审核状态提示
    public static int getAuthStatusDisplayRid(int status) {
        // Any code not listed keeps non_submit; for example 0 or 500 gives non_submit, 200 gives
        // has_approve, and -111 gives has_not_approve.
        int rid = R.string.non_submit;
        switch (status) {
        case 200:
            rid = R.string.has_approve;
            break;
        case 100:
            rid = R.string.approving;
            break;
        case 300:
            rid = R.string.check_st_reject;
            break;
        case -111:
            rid = R.string.has_not_approve;
            break;
        case 400:
            rid = R.string.expired;
            break;
        default:
            break;
        }
        return rid;
    }
}
