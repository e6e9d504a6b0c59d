/*
 * Lets a driver choose which car types they take, on top of a fixed default type, and uploads the
 * choice as a comma-separated id string. getListData fires two requests that both report through
 * the base class's sendSuccess and sendError. One request fills itemAllList with sortable models,
 * and the other stores the tag JSON in aliasResult. initListView then splits itemAllList into the
 * default item, selected items and unselected items. Moving an item between the list and the label
 * strip keeps selectedItemCodeSet, itemUnselectedList and the label views in step. doneSelect
 * checks the set's size and sends its ids.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.select.BaseSortListActivity;
import com.nortevex.driver.common.utils.JsonUtil;
import com.nortevex.driver.common.widget.sortlist.SortModel;
import com.nortevex.driver.components.personalcenter.api.CarDistrictInfoControl;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean.CarTypeBean;
import com.nortevex.driver.components.personalcenter.view.SelectedLabelView;
import com.nortevex.driver.components.personalcenter.view.SelectedLabelView.OnRemoveListener;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiSelectCarTypeActivity extends BaseSortListActivity implements OnRemoveListener {

    /**
     * Set in initListView, and doneSelect refuses to submit until then.
     */
    private boolean initialized = false;
    /**
     * Filled by getNewTypesTag just before the upload.
     */
    private String newTypes = null;
    /**
     * The driver's tags, split against the car types in initListView once both lists have come.
     */
    private JSONObject aliasResult;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
		setTitleText(R.string.activity_select_car_type);
    }

    /**
     * Returns the uppercased first letter of the name's spelling, or "#" for anything outside A–Z.
     * For example, a spelling starting with "b" gives "B", and one starting with "7" gives "#".
     */
    private String getSortLetter(String name) {
        String pinyin = characterParser.getSelling(name);
        String sortString = pinyin.substring(0, 1).toUpperCase();
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase();
        }

        return "#";
    }

    @Override
    public void getListData() {
        new CarDistrictInfoControl().getCarTypeList(new NetListener<CarTypeListBean>(this) {


            @Override
            protected void onControlResponseOk(ResponseData<CarTypeListBean> response) {
                // resultCode and resultMsg are shared with the second request's callback, and the
                // base class reads them after each signal.
                resultCode = response.getDataCode();
                resultMsg = response.getDataMsg();
                parseAllCarType(response);
                sendSuccess();
            }

            @Override
            protected void onControlResponseError(ResponseData<CarTypeListBean> response) {
                resultCode = response.getDataCode();
                resultMsg = response.getDataMsg();
                sendError();
            }
        });


        // This listener handles the raw string response itself in onControlResponse, and its OK
        // hook is left empty.
        new DriverInfoControl().getTagAliasAndTypes(new NetListener<String>(null) {
            @Override
            public void onControlResponse(ResponseData<String> res) {
                resultCode = res.getDataCode();
                resultMsg = res.getDataMsg();
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(res.getData());
                    // The code and msg inside the JSON body replace the transport ones, and a
                    // missing code counts as -1.
                    resultCode = JsonUtil.getJsonValue(jsonObj, "code", -1);
                    resultMsg = JsonUtil.getJsonString(jsonObj, "msg");
                } catch (Exception e) {
                    // A parse failure becomes an error only when the transport code was 0;
                    // otherwise the transport code and message stand. For example, code 0 with a
                    // body that is not JSON gives -1 plus the exception message.
                    if (resultCode == 0) {
                        resultCode = -1;
                        resultMsg = e.getMessage();
                    }
                }
                if (resultCode == 0) {
                    // Stored only on success, so aliasResult stays null after any failure.
                    aliasResult = jsonObj;
                    sendSuccess();
                } else {
                    sendError();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<String> response) {
            }
        });

    }

    @Override
    public void initListView() {
        initialized = true;
        // The split must come before super.initListView so that the base class finds the three
        // lists filled.
        parseJsonAliaResult(aliasResult);
        super.initListView();
    }

    @Override
    protected boolean isDefaultItem(int position) {
        // Compared by id. With no itemDefault set, no row is the default.
        return itemDefault != null && itemAllList.get(position).getId() == itemDefault.getId();
    }

    @Override
    public void addTopView() {
        tvMaxSelectedItems.setText(R.string.select_car_type_tips);
        tvTips.setText(R.string.select_car_type_hint);
        tvUnselectedItems.setText(R.string.select_car_type_all);

        // The default type is shown as a label with no remove listener.
        if (itemDefault != null && !TextUtils.isEmpty(itemDefault.getName())) {
            SelectedLabelView selectedLabel = new SelectedLabelView(this);
            selectedLabel.setData(itemDefault, false);
            selectedLayout.addView(selectedLabel);
        }

        // Each pre-selected type gets a label that calls back removeFromLabel.
        for (int i = 0; i < itemSelectedList.size(); i++) {
            SelectedLabelView selectedLabel = new SelectedLabelView(this);
            selectedLabel.setData(itemSelectedList.get(i), true);
            selectedLabel.setOnRemoveListener(this);
            selectedLayout.addView(selectedLabel);
        }

    }

    @Override
    protected void removeFromListView(SortModel sortModel) {
        // Matching is by name, and only the first match is removed.
        for (int i = 0; i < itemUnselectedList.size(); i++) {
            if (itemUnselectedList.get(i).getName().equals(sortModel.getName())) {
                itemUnselectedList.remove(i);
                LogUtil.d("----3----");
                break;
            }
        }

        selectedItemCodeSet.add(sortModel);
        updateListView(itemUnselectedList);

        SelectedLabelView selectedLabel = new SelectedLabelView(this);
        selectedLabel.setData(sortModel, true);
        selectedLabel.setOnRemoveListener(this);
        selectedLayout.addView(selectedLabel);
    }

    @Override
    protected void removeSelectedHashSet(SortModel sortModel) {
        // Removal goes by name rather than by equals, and only the first match is removed.
        Iterator<SortModel> it = selectedItemCodeSet.iterator();
        while (it.hasNext()) {
            SortModel tmpSortModel = it.next();
            if (tmpSortModel.getName().equals(sortModel.getName())) {
                it.remove();
                break;
            }
        }
    }

    @Override
    public void removeFromLabel(SortModel sortModel, SelectedLabelView view) {
        // This undoes removeFromListView: it drops the label, takes the item out of the set and
        // returns it to the unselected list.
        selectedLayout.removeView(view);
        removeSelectedHashSet(sortModel);
        LogUtil.d("selectedItemCodeSet = " + selectedItemCodeSet.toString());

        itemUnselectedList.add(sortModel);
        updateListView(itemUnselectedList);
    }

    @Override
    public void sortData() {
        if (itemDefault != null) {
            LogUtil.d("默认 = " + itemDefault.toString());
        }
        if (itemSelectedList != null) {
            LogUtil.d("已选择 = " + itemSelectedList.toString());
        }
        LogUtil.d("未选择 = " + itemUnselectedList.toString());
        // 按拼音首字母排序未选择的列表
        Collections.sort(itemUnselectedList, pinyinComparator);
    }

    /**
     * Puts each item in exactly one bucket. The fixed default id wins, then membership in the
     * selected id array, and everything else is unselected. For example, with default 3, array
     * [5,7] and items 3,5,6,7, the default is 3, 5 and 7 are selected, 6 is unselected, and the
     * set holds 3, 5 and 7.
     */
    final void parseJsonAliaResult(JSONObject jsonAlia) {
        JSONObject fixTag = JsonUtil.getJsonObject(jsonAlia, "fixed_tag_resource");
        JSONObject selectTag = JsonUtil.getJsonObject(jsonAlia, "selected_district_and_car");

        int defaultCar = JsonUtil.getJsonInt(fixTag, "car");
        JSONArray selCarArray = JsonUtil.getJsonArray(selectTag, "car");

        int allSize = itemAllList.size();

        for (int i = 0; i < allSize; i++) {
            if (defaultCar == itemAllList.get(i).getId()) {
                itemDefault = itemAllList.get(i);
                // The default is also put in the set, so it counts toward the size limit and is
                // uploaded.
                selectedItemCodeSet.add(itemDefault);
            } else if (isSelectedCarType(itemAllList.get(i).getId(), selCarArray)) {
                selectedItemCodeSet.add(itemAllList.get(i));
                itemSelectedList.add(itemAllList.get(i));
            } else {
                itemUnselectedList.add(itemAllList.get(i));
            }
        }

    }

    private boolean isSelectedCarType(int carType, JSONArray selCarTypesArray) {
        // A null array or a non-integer entry throws here, and the item is then treated as not
        // selected.
        try {
            int count = selCarTypesArray.length();
            for (int i = 0; i < count; i++) {
                if (carType == selCarTypesArray.getInt(i)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    final void parseAllCarType(ResponseData<CarTypeListBean> response) {
        // The list is cleared so that a repeated load does not add duplicates.
        itemAllList.clear();

        List<CarTypeBean> selectedCities = new ArrayList<CarTypeBean>();
        selectedCities.addAll(response.getData().getResult());

        for (int i = 0; i < selectedCities.size(); i++) {
            CarTypeBean entry = selectedCities.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setName(entry.getName());
            // The model's id comes from the car type's ctid, which is what the tag JSON ids are
            // compared with.
            sortModel.setId(entry.getCtid());
            sortModel.setSortLetters(getSortLetter(entry.getName()));
            itemAllList.add(sortModel);
            LogUtil.d(sortModel.getId() + "--" + sortModel.getName() + "--"
                    + sortModel.getSortLetters());
        }
    }

    @OnClick(R.id.iv_close)
    public void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.submit_tv)
    public void doneSelect(View view) {
        if (!initialized) {
            UIUtil.showToast(R.string.select_car_type_wait);
            return;
        }
        // The set, including the default type, must hold 1 to 5 entries. For example, a default
        // plus five picks makes 6, which is rejected.
        if (selectedItemCodeSet.size() <= 0) {
            UIUtil.showToast(R.string.select_car_type_select_tip_tips);
            return;
        } else if (selectedItemCodeSet.size() > 5) {
            UIUtil.showToast(R.string.select_car_type_max_select_tips);
            return;
        }


        // This returns false only for an empty set, which the check above has already ruled out.
        if (getNewTypesTag()) {
            LogUtil.d("上传到服务器的tag" + newTypes);
            new DriverInfoControl().setMsgPushCars(newTypes, new NetListener(null) {
                @Override
                protected void onControlResponseOk(ResponseData response) {
                    UIUtil.showToast(response.getDataMsg());
                    // The screen closes only on success, and an error leaves it open for another
                    // try.
                    setTagsFromInfo(response);

                    finish();
                }

                @Override
                protected void onControlResponseError(ResponseData response) {
                    UIUtil.showToast(response.getDataMsg());
                }
            });
        }
    }

    /**
     * Ids are copied in the HashSet's iteration order, not in the order they were picked.
     */
    private Integer[] getSelectedCities(HashSet<SortModel> cities) {
        SortModel[] selectedCities = new SortModel[cities.size()];
        cities.toArray(selectedCities);
        LogUtil.d("selectedCities = " + selectedCities.toString());
        Integer[] citiesNames = new Integer[selectedCities.length];
        int i = 0;
        for (SortModel selectedCity : selectedCities) {
            citiesNames[i] = selectedCity.getId();
            i++;
        }
        LogUtil.d("citiesNames = " + citiesNames.toString());
        return citiesNames;
    }

    protected boolean getNewTypesTag() {

        if (selectedItemCodeSet.size() <= 0) {
            return false;
        } else {
            // The ids are handed to AppUtil.array2String with "," as the separator.
            newTypes = AppUtil.array2String(getSelectedCities(selectedItemCodeSet), ",");
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_select_car_type;
    }
}
