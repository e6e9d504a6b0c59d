package com.nortevex.driver.common.widget.selectpage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单选或多选弹出框助手
 */
public class SelectPageUiHelper {

    /**
     * 使用activity启动选择页面
     *
     * @param activity
     * @param config   选择配置
     * @param items    选择项数据
     * @param reqCode  请求码，需要上下文处理返回值时使用
     */
    private static void goSelectBaseActivity(Activity activity, SelectActivityConfig config, List<SelectItemValue> items, int reqCode) {

        // These two extra keys are what SelectBaseActivity reads; they must match on both sides.
        Intent intent = new Intent(activity, SelectBaseActivity.class);
        intent.putExtra("select_intent_config", config);
        // The cast fails for a list type that is not Serializable. The overloads below always pass
        // an ArrayList.
        intent.putExtra("select_intent_data", (Serializable) items);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * 使用fragment启动选择页面
     *
     * @param fragment
     * @param config   选择配置
     * @param items    选择项数据
     * @param reqCode  请求码，需要上下文处理返回值时使用
     */
    public static void goSelectBaseActivity(Fragment fragment, SelectActivityConfig config, List<SelectItemValue> items, int reqCode) {
        // Started from the fragment, so the result arrives in the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), SelectBaseActivity.class);
        intent.putExtra("select_intent_config", config);
        intent.putExtra("select_intent_data", (Serializable) items);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * 使用activity启动单选页面
     *
     * @param activity
     * @param config       选择配置
     * @param datas        待选择数据
     * @param reqCode      请求码，需要上下文处理返回值时使用
     * @param selectedItem 已选择的单选项（否则传null）
     */
    public static void goSelectBaseActivity(
        Activity activity, SelectActivityConfig config, String[] datas, int reqCode, String selectedItem) {
        // A null selectedItem is still added, so it can only match a null entry in datas.
        List<String> selectedItems = new ArrayList<String>();
        selectedItems.add(selectedItem);
        goSelectBaseActivity(activity, config, datas, reqCode, selectedItems);
    }

    /**
     * 使用fragment启动单选页面
     *
     * @param config       选择配置
     * @param datas        待选择数据
     * @param reqCode      请求码，需要上下文处理返回值时使用
     * @param selectedItem 已选择的单选项（否则传null）
     */
    public static void goSelectBaseActivity(
        Fragment fragment, SelectActivityConfig config, String[] datas, int reqCode, String selectedItem) {

        List<String> selectedItems = new ArrayList<String>();
        selectedItems.add(selectedItem);
        goSelectBaseActivity(fragment, config, datas, reqCode, selectedItems);
    }

    /**
     * 使用activity启动选择页面
     *
     * @param activity
     * @param config         选择配置
     * @param datas          待选择数据
     * @param reqCode        请求码，需要上下文处理返回值时使用
     * @param selectedValues 已选择项（否则传null）
     */
    private static void goSelectBaseActivity(
        Activity activity, SelectActivityConfig config, String[] datas, int reqCode, List<String> selectedValues) {

        List<SelectItemValue> items = new ArrayList<SelectItemValue>();

        // A null datas opens the page with an empty list.
        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                SelectItemValue item = new SelectItemValue();
                // index records each entry's position in datas.
                item.setIndex(i);
                item.setName(datas[i]);
                // Matching uses equals on the name, so every duplicate of a selected name in datas
                // starts selected.
                if (selectedValues != null && selectedValues.contains(datas[i])) {
                    item.setSelected(true);
                }
                items.add(item);
            }
        }
        goSelectBaseActivity(activity, config, items, reqCode);
    }

    /**
     * 使用fragment启动选择页面
     *
     * @param fragment
     * @param config         选择配置
     * @param datas          待选择数据
     * @param reqCode        请求码，需要上下文处理返回值时使用
     * @param selectedValues 已选择项（否则传null）
     */
    private static void goSelectBaseActivity(
        Fragment fragment, SelectActivityConfig config, String[] datas, int reqCode, List<String> selectedValues) {
        List<SelectItemValue> items = new ArrayList<SelectItemValue>();

        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                SelectItemValue item = new SelectItemValue();
                item.setIndex(i);
                item.setName(datas[i]);
                if (selectedValues != null && selectedValues.contains(datas[i])) {
                    item.setSelected(true);
                }
                items.add(item);
            }
        }
        goSelectBaseActivity(fragment, config, items, reqCode);
    }
}
