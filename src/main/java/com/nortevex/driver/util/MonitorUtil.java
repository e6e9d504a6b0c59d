/*
 * Builds a fixed list of package names with display names, registers it with MonitorUtils, and
 * uploads the install and update records that MonitorUtils reports for the device. Both upload
 * paths go through postData, which fills the shared static updateBean with the current network
 * type and the records. It then sends them as request parameters through MonitorControl.
 * Separately, collectMapInfo reports which of a set of navigation packages are installed as a
 * statistics event, and getMapList returns display names for three of them.
 */
package com.nortevex.driver.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calterel.android.monitor.MonitorAppBean;
import com.calterel.android.monitor.MonitorBean;
import com.calterel.android.monitor.MonitorUtils;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.datacenter.conctrol.MonitorControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 安装卸载第三方的详细信息，用于监控
 */
public class MonitorUtil {

    //百度地图
    public static final String BAIDU_MAP = "com.baidu.BaiduMap";
    //高德地图
    public static final String GAODE_MAP = "com.autonavi.minimap";
    //腾讯地图
    public static final String TENCENT_MAP = "com.tencent.map";
    //凯立德导航
    public static final String KAILIDE_NAVI = "cld.navi.mainframe";
    //老虎地图
    public static final String TIGER_MAP = "com.tigerknows";
    //搜狗地图
    public static final String SOUGOU_MAP = "com.sogou.map.android.maps";
    //导航犬
    public static final String NAVI_DOG = "cn.com.tiros.android.navidog";
    //腾讯路路通
    public static final String TENCENT_ROAD = "com.tencent.navsns";

    /**
     * 卸载、安装、更新信息的数组
     */
    private static List<MonitorAppBean> mList = new ArrayList<>();

    /**
     * 发给服务器的json
     */
    private static MonitorBean updateBean = new MonitorBean();

    /**
     * 程序中写死的竞品列表
     */
    public static void initData() {

        // The list is filled only when empty, so repeated calls neither add duplicates nor
        // register the list again.
        if (mList.size() <= 0) {
            MonitorAppBean bean = new MonitorAppBean();
            bean.package_name = "com.yunlala";
            bean.app_name = "运拉拉";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "hk.gogovan.GoGoVanDriver";
            bean.app_name = "快狗速运司机端";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "cn.esuyun.driver";
            bean.app_name = "e速运司机端";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "com.duoduo.app.driver";
            bean.app_name = "多多货车司机";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "com.huodi365.owner";
            bean.app_name = "乡间货的司机端";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "cn.ttyhuo";
            bean.app_name = "天天有货";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "com.yihaohuoche.truck";
            bean.app_name = "一号货车司机";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "com.eunke.eunkecity4driver";
            bean.app_name = "罗记同城司机端";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "com.weiming.dt";
            bean.app_name = "运吧司机版";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "com.xiwei.logistics";
            bean.app_name = "运满满司机";
            mList.add(bean);

            bean = new MonitorAppBean();
            bean.package_name = "com.cxyw.suyun.ui";
            bean.app_name = "58速运司机端";
            mList.add(bean);


            // Sets the network type on updateBean before the list is handed to
            // MonitorUtils.setDataList.
            initUpdateBean();

            MonitorUtils.setDataList(mList);

        }
    }

    /**
     * 收集安装信息
     */
    public static void upInstallInfo() {
        List<MonitorAppBean> list = MonitorUtils.getInstallInfo(DriverApplication.getAppContext());
        // Nothing is posted when no install records are returned.
        if (list.size() > 0) {
            postData(list);
        }

    }

    /**
     * 收集版本更新信息
     */
    public static void upChangeInfo() {
        List<MonitorAppBean> list = MonitorUtils.getUpdateInfo(DriverApplication.getAppContext());
        // Same as upInstallInfo but for update records; a null result is also skipped.
        if (list != null && list.size() > 0) {
            postData(list);
        }
    }

    /**
     * 上传数据
     *
     * @param list 上传的结果集list
     */
    private static void postData(List<MonitorAppBean> list) {
        // Refreshes the network type on each upload, since it can differ from the value set in
        // initData.
        initUpdateBean();

        // toArray fills the presized array, giving the array type that MonitorBean.list holds.
        MonitorAppBean[] array = new MonitorAppBean[list.size()];
        array = list.toArray(array);
        updateBean.list = array;

        HashMap<String, Object> param = new HashMap<>();
        param.put("network_type", updateBean.network_type);
        // The records are sent as one JSON string under "list", alongside the network type.
        param.put("list", JSON.toJSONString(updateBean.list));
        LogUtil.d("上传参数：" + JSON.toJSONString(updateBean.list));

        MonitorControl control = new MonitorControl();
        // The listener is given no context and ignores the result; onFinally only logs the
        // response message.
        control.upMonitorInfo(param, new NetListener<BaseBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {

            }

            @Override
            protected void onFinally(ResponseData<BaseBean> responseData) {
                LogUtil.d("======监控" + responseData.getDataMsg());
            }
        });

    }


    private static void initUpdateBean() {
        // Recreates the bean when it is null and always overwrites network_type with the current
        // value from SystemUtil.
        if (updateBean == null) {
            updateBean = new MonitorBean();
        }
        updateBean.network_type = SystemUtil.getNetworkType();
    }

    /**
     * 检查手机安装的地图工具，并作为统计事件上报
     *
     * @param ct 上下文
     */
    public static void collectMapInfo(Context ct) {
        // 存放用户安装的地图工具信息
        StringBuilder sb = new StringBuilder();
        if (SystemUtil.isInstalledPackage(BAIDU_MAP)) {
            sb.append("baidu_map").append(",");
        }

        if (SystemUtil.isInstalledPackage(GAODE_MAP)) {
            sb.append("gaode_map").append(",");
        }

        if (SystemUtil.isInstalledPackage(TENCENT_MAP)) {
            sb.append("tencent_map").append(",");
        }

        if (SystemUtil.isInstalledPackage(KAILIDE_NAVI)) {
            sb.append("kailide_navi").append(",");
        }

        if (SystemUtil.isInstalledPackage(TIGER_MAP)) {
            sb.append("tiger_map").append(",");
        }

        if (SystemUtil.isInstalledPackage(SOUGOU_MAP)) {
            sb.append("sougou_map").append(",");
        }

        if (SystemUtil.isInstalledPackage(NAVI_DOG)) {
            sb.append("navi_dog").append(",");
        }

        if (SystemUtil.isInstalledPackage(TENCENT_ROAD)) {
            sb.append("tencent_road").append(",");
        }

        // 上报统计事件
        String label = "";
        // Each match appends its label and a comma. With two matches the buffer holds "a,b," and
        // the label becomes "a,b"; with none the label is the literal text "null", not a null
        // reference.
        if (sb.length() > 0) {
            label = sb.substring(0, sb.length() - 1);
        } else {
            label = "null";
        }

        LogUtil.i("label = " + label);
        StatisticsEvent.onEvent(ct, "map_category", label);
    }

    /**
     * 检查手机安装的地图工具
     *
     * @return 已安装地图名字的ArrayList，如:高德地图，百度地图，腾讯地图
     */
    public static ArrayList<String> getMapList() {
        ArrayList<String> map = new ArrayList<>();
        // Checks only three packages, in a fixed order, and returns an empty list when none are
        // installed.
        if (SystemUtil.isInstalledPackage(GAODE_MAP)) {
            map.add("高德地图");
        }

        if (SystemUtil.isInstalledPackage(BAIDU_MAP)) {
            map.add("百度地图");
        }

        if (SystemUtil.isInstalledPackage(TENCENT_MAP)) {
            map.add("腾讯地图");
        }
        return map;
    }


}
