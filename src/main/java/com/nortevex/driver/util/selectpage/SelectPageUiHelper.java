/*
 * Opens SelectBaseActivity as a selection list screen and waits for its result, launched from
 * either an Activity or a support Fragment. Every overload funnels into one of two launch methods,
 * one per host type. Those methods put the optional page config and the item list into intent
 * extras and call startActivityForResult. The string-array overloads first convert the labels into
 * SelectItemValue entries, recording each array position and whether the label is preselected. The
 * class holds no state.
 */
package com.nortevex.driver.util.selectpage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 修改选择列表页面工具类
 *
 */
public class SelectPageUiHelper {

    /***
     * 跳转到修改列表页面
     *
     * @param activity
     * @param dataList
     * @param requestCode
     */
    public static void goSelectBaseActivity(Activity activity, List<SelectItemValue> dataList, int requestCode) {

        // Passes a null config, so the page is opened without any page configuration.
        goSelectBaseActivity(activity, null, dataList, requestCode);
    }

    /***
     * 跳转到修改列表页面，没有初次选择项目
     *
     * @param activity
     * @param items
     * @param requestCode
     */
    public static void goSelectBaseActivity(Activity activity, String[] items, int requestCode) {

        // An empty selection list means no entry starts out selected.
        goSelectBaseActivity(activity, items, requestCode, new ArrayList<String>());
    }

    /***
     * 跳转到修改列表页面，带有初次选择项目
     *
     * @param activity
     * @param items
     * @param requestCode
     * @param selItem
     */
    public static void goSelectBaseActivity(Activity activity, String[] items, int requestCode, String selItem) {
        List<String> selItemList = new ArrayList<String>();
        // Wraps the single preselected label in a list so the multi-selection path can handle it.
        selItemList.add(selItem);
        goSelectBaseActivity(activity, null, items, requestCode, selItemList);
    }

    /***
     * 跳转到修改列表页面，带有初次多个选择项目
     *
     * @param activity
     * @param items
     * @param requestCode
     * @param selItems
     */
    public static void goSelectBaseActivity(Activity activity, String[] items, int requestCode, List<String> selItems) {

        // Passes a null config, as the configless overloads do.
        goSelectBaseActivity(activity, null, items, requestCode, selItems);
    }

    /***
     * 跳转到修改列表页面(设置页面配置)
     *
     * @param activity
     * @param config
     * @param items
     * @param requestCode
     */
    public static void goSelectBaseActivity(Activity activity, SelectActivityConfig config, String[] items,
            int requestCode) {

        // Passes an empty selection list, so no entry starts out selected.
        goSelectBaseActivity(activity, config, items, requestCode, new ArrayList<String>());
    }

    /***
     * 跳转到修改列表页面(设置页面配置)，带有初次选择项目
     *
     * @param activity
     * @param config
     * @param items
     * @param requestCode
     * @param selItem
     */
    public static void goSelectBaseActivity(Activity activity, SelectActivityConfig config, String[] items,
            int requestCode, String selItem) {
        List<String> selItemList = new ArrayList<String>();
        selItemList.add(selItem);
        goSelectBaseActivity(activity, config, items, requestCode, selItemList);
    }
    
    /**
     * Fragment counterpart of the single-label overload above; it wraps the label the same way.
     */
    public static void goSelectBaseActivity(Fragment fragment, SelectActivityConfig config, String[] items,
            int requestCode, String selItem) {
        List<String> selItemList = new ArrayList<String>();
        selItemList.add(selItem);
        goSelectBaseActivity(fragment, config, items, requestCode, selItemList);
    }

    /***
     * 跳转到修改列表页面(设置页面配置)，带有初次多个选择项目
     *
     * @param activity
     * @param config
     * @param items
     * @param requestCode
     * @param selItems
     */
    public static void goSelectBaseActivity(Activity activity, SelectActivityConfig config, String[] items,
            int requestCode, List<String> selItems) {
        // Builds the list for the Activity host; the loop matches the Fragment version below.
        List<SelectItemValue> selDataList = new ArrayList<SelectItemValue>();

        // A null items array yields an empty list, so the page still opens.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                SelectItemValue item = new SelectItemValue();
                item.setIndex(i);

                String name = items[i];
                item.setName(name);
                // Matching is by label equality, so duplicate labels are all marked. For example,
                // items {"A","B","A"} with selItems ["A"] marks indices 0 and 2.
                if (selItems != null && selItems.contains(name)) {
                    // 选中的条目标示
                    item.setSelected(true);
                }
                selDataList.add(item);
            }
        }
        // The index set above keeps each entry's position in the original array, even for
        // duplicate labels.
        goSelectBaseActivity(activity, config, selDataList, requestCode);
    }

    /***
     * 跳转到修改列表页面(设置页面配置)
     *
     * @param activity
     * @param config
     * @param dataList
     * @param requestCode
     */
    public static void goSelectBaseActivity(Activity activity, SelectActivityConfig config, List<SelectItemValue> dataList,
            int requestCode) {
        Intent intent = new Intent(activity, SelectBaseActivity.class);
        intent.putExtra("select_intent_config", config);
        // The cast throws ClassCastException if the supplied List implementation is not
        // Serializable; ArrayList, used by the array overloads, is.
        intent.putExtra("select_intent_data", (Serializable) dataList);
        // The result is delivered to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /***
     * 跳转到修改列表页面(设置页面配置)
     *
     * @param fragment
     * @param config
     * @param dataList
     * @param requestCode
     */
    public static void goSelectBaseActivity(Fragment fragment, SelectActivityConfig config, List<SelectItemValue> dataList,
            int requestCode) {
        // The fragment must be attached, because its activity supplies the context for the intent.
        Intent intent = new Intent(fragment.getActivity(), SelectBaseActivity.class);
        intent.putExtra("select_intent_config", config);
        intent.putExtra("select_intent_data", (Serializable) dataList);
        // Starting from the fragment routes the result to the fragment's own onActivityResult
        // instead of the host activity's.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment counterpart of the Activity array overload; it uses the same index and selection
     * rules.
     */
    public static void goSelectBaseActivity(Fragment fragment, SelectActivityConfig config, String[] items,
            int requestCode, List<String> selItems) {
        List<SelectItemValue> selDataList = new ArrayList<SelectItemValue>();

        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                SelectItemValue item = new SelectItemValue();
                item.setIndex(i);

                String name = items[i];
                item.setName(name);
                if (selItems != null && selItems.contains(name)) {
                    // 选中的条目标示
                    item.setSelected(true);
                }
                selDataList.add(item);
            }
        }
        // Hands the converted list to the Fragment launch method.
        goSelectBaseActivity(fragment, config, selDataList, requestCode);
    }
}
