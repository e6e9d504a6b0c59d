/*
 * Form screen for adding, editing or deleting one work experience entry. initView(Bundle) reads
 * the launching intent to choose add or edit mode and prefill the fields, then requests category
 * lists; their arrival builds three tag grids. Tags picked in any grid are collected in the shared
 * selectedList, capped at two per grid. saveExp validates dates and summary, then either posts to
 * the server through ExperienceControl or hands an ExperienceBean back to the caller as an
 * activity result. Deletion follows the same two routes, and the no-experience button returns a
 * result of its own.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenlavel.common.utils.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.personalcenter.adapter.CategoryListAdapter;
import com.nortevex.driver.components.personalcenter.api.ExperienceControl;
import com.nortevex.driver.components.personalcenter.bean.ExpCategoryBean;
import com.nortevex.driver.components.personalcenter.bean.ExperienceBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class AddExpActivity extends BaseActivity {

    /**
     * Per-grid cap enforced in handleItemClick: a third tag in the same grid is refused with a
     * toast, but each of the three grids may hold two.
     */
    public static final int MAX_SELECTED_COUNT = 2;

    /**
     * Minimum length of the trimmed summary, checked in saveExp; a summary of 14 characters after
     * trimming is rejected.
     */
    public static final int MIN_DESC_LENGTH = 15;

    @Bind(R.id.titlebar_title)
    TextView titleView;

    @Bind(R.id.exp_start_date)
    TextView startDateView;

    @Bind(R.id.exp_end_date)
    TextView endDateView;

    @Bind(R.id.goods_category)
    GridViewInScroll goodsGridView;

    @Bind(R.id.place_category)
    GridViewInScroll placeGridView;

    @Bind(R.id.industry_category)
    GridViewInScroll industryGridView;

    @Bind(R.id.exp_desc)
    EditText descEditText;

    @Bind(R.id.del_exp)
    Button delExpView;

    @Bind(R.id.no_exp_layout)
    RelativeLayout noExpLayout;

    /**
     * Category names chosen across all three grids, kept in one list. Edit mode seeds it from the
     * bean, getSelectedPositionList maps it back to grid positions, and saveExp sends it as a JSON
     * array or stores it in the returned bean.
     */
    ArrayList<String> selectedList;

    private ExperienceControl experienceControl;

    /**
     * Server id of the edited entry; stays 0 when no bean was passed. A value above 0 sends saves
     * and deletes to the server instead of returning a result.
     */
    private int experienceId;

    /**
     * Index of the entry in the caller's list, or -1 when the intent has none; echoed back
     * unchanged in the edit result.
     */
    private int position;

    private ExperienceBean experienceBean;

    /**
     * Launch source from the intent extra; "driver_infos" forces the server save path even when
     * experienceId is 0.
     */
    private String from = "";

    /**
     * Category lists from the server. This stays null until getExpCategory succeeds, and
     * initView() reads it, so that method must only run after the response.
     */
    ExpCategoryBean expCategoryBean;

    public AddExpActivity() {
        selectedList = new ArrayList<String>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_exp;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        int exp_count = intent.getIntExtra("exp_count", 0);
        position = intent.getIntExtra("position", -1);
        experienceBean = (ExperienceBean) intent.getSerializableExtra("exp");
        // A null exp extra means add mode: no delete button, and the no-experience shortcut shows
        // only when the caller reports zero existing entries.
        if (experienceBean == null) {
            titleView.setText(R.string.personal_center_add_exp);
            delExpView.setVisibility(View.GONE);
            if (exp_count > 0) {
                noExpLayout.setVisibility(View.GONE);
            } else {
                noExpLayout.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setText(R.string.personal_center_edit_exp);
            experienceId = experienceBean.getDrid();
            startDateView.setText(experienceBean.getStartDate());
            // A stored end date of "now" is shown as the localized to-now text; saveExp maps that
            // text back to "now" before saving.
            if (!TextUtils.isEmpty(experienceBean.getEndDate())) {
                if (experienceBean.getEndDate().equals("now")) {
                    endDateView.setText(R.string.to_now);
                } else {
                    endDateView.setText(experienceBean.getEndDate());
                }
            }
            // Prefilling selectedList here, before the categories load, lets initView() mark these
            // tags as selected.
            selectedList.addAll(experienceBean.getExperienceList());
            descEditText.setText(experienceBean.getSummary());
            // Puts the cursor after the prefilled summary, capped at index 300.
            descEditText.setSelection(Math.min(experienceBean.getSummary().length(), 300));
            noExpLayout.setVisibility(View.GONE);
            delExpView.setVisibility(View.VISIBLE);
        }
        // request backend to get the experience category list
        experienceControl = new ExperienceControl();
        // The control must exist before this request is made and before onDestroy cancels its
        // tasks.
        getExpCategory();
    }

    public void getExpCategory() {
        // The request is asynchronous: the grids stay empty until onControlResponseOk stores the
        // data and calls initView(). A not-ok response or an error only shows the server's message
        // in a dialog, leaving the grids without adapters.
        experienceControl.getExpCategory(new NetListener<ExpCategoryBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<ExpCategoryBean> responseData) {
                if (responseData.isOk()) {
                    expCategoryBean = responseData.getData();
                    initView();
                } else {
                    AppUtil.showConfirmDialog(AddExpActivity.this, responseData.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<ExpCategoryBean> responseData) {
                AppUtil.showConfirmDialog(AddExpActivity.this, responseData.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<ExpCategoryBean> responseData) {

            }
        });
    }

    /**
     * Builds the three grids from expCategoryBean. Each group gets its own adapter, the positions
     * of already chosen names are backfilled as checked, and the item click handler is attached
     * last.
     */
    final void initView() {
        // goods category
        final ArrayList<String> goodsCategoryList = expCategoryBean.getGoods();
        // place category
        final ArrayList<String> placeCategoryList = expCategoryBean.getPlace();
        // industry category
        final ArrayList<String> industryCategoryList = expCategoryBean.getIndustry();
        // create adapter for goods category
        final CategoryListAdapter goodsCategoryAdapter = new CategoryListAdapter(goodsCategoryList, this);
        // create adapter for place category
        final CategoryListAdapter placeCategoryAdapter = new CategoryListAdapter(placeCategoryList, this);
        // create adapter for industry category
        final CategoryListAdapter industryCategoryAdapter = new CategoryListAdapter(industryCategoryList, this);

        // backfill selected index for goods category
        final ArrayList<Integer> goodsSelectedIndexList = getSelectedPositionList(goodsCategoryList);
        // backfill selected index for place category
        final ArrayList<Integer> placeSelectedIndexList = getSelectedPositionList(placeCategoryList);
        // backfill selected index for industry category
        final ArrayList<Integer> industrySelectedIndexList = getSelectedPositionList(industryCategoryList);

        // Backfill happens before setAdapter, so the selections are already in each adapter when
        // its grid first asks it for views.
        goodsCategoryAdapter.backFillSelected(goodsSelectedIndexList); // backfill goods category selected position
        placeCategoryAdapter.backFillSelected(placeSelectedIndexList); // backfill place category selected position
        industryCategoryAdapter.backFillSelected(industrySelectedIndexList); // backfill industry category selected position

        goodsGridView.setAdapter(goodsCategoryAdapter);
        placeGridView.setAdapter(placeCategoryAdapter);
        industryGridView.setAdapter(industryCategoryAdapter);

        handleItemClick(goodsGridView, goodsCategoryAdapter, goodsCategoryList);
        handleItemClick(placeGridView, placeCategoryAdapter, placeCategoryList);
        handleItemClick(industryGridView, industryCategoryAdapter, industryCategoryList);

    }

    /**
     * Each click toggles three things together: the tapped tag's holder flag, the adapter's
     * SparseBooleanArray and selectedList. It then restyles the item, so all three must stay in
     * step.
     */
    public void handleItemClick(GridViewInScroll gridView, final CategoryListAdapter adapter, final ArrayList<String> categoryList) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                CategoryListAdapter.ViewHolder holder = (CategoryListAdapter.ViewHolder) view.getTag();
                // New state of the tapped tag; true means the user is trying to select it.
                boolean interverlValue = toggle(holder.isChecked);
                final SparseBooleanArray selectedItems = adapter.getSelectedItem();
                int selectedCount = 0;
                // Only a selection is limited. The loop counts entries already true in this grid's
                // adapter: with one checked, the count reaches 1 and the tap goes through; with
                // two checked, it reaches MAX_SELECTED_COUNT and returns before any state changes.
                if (interverlValue) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.valueAt(i)) {
                            selectedCount++;
                            if (selectedCount >= MAX_SELECTED_COUNT) {
                                UIUtil.showToast(R.string.max_categories_two_for_one_group);
                                return;
                            }
                        }
                    }
                }
                holder.isChecked = interverlValue;
                // Writing the state into the adapter's map, keyed by grid position, keeps the
                // count above accurate for the next tap in this grid.
                selectedItems.put(position, interverlValue);
                if (selectedItems.get(position)) {
                    // selected this category
                    addItem(selectedList, categoryList.get(position));
                    holder.rightSymbolImg.setVisibility(View.VISIBLE);
                    holder.tv.setTextColor(getResources().getColor(R.color.color_FA7A50));
                    holder.labelLayout.setBackgroundResource(R.drawable.shape_et);
                } else {
                    // cancel this category
                    removeItem(selectedList, categoryList.get(position));
                    holder.rightSymbolImg.setVisibility(View.GONE);
                    holder.tv.setTextColor(getResources().getColor(R.color.black));
                    holder.labelLayout.setBackgroundResource(R.drawable.shape_label_unselected);
                }
            }
        });

    }

    /**
     * Adds the name only once, so a tag reselected after the edit-mode prefill is not duplicated;
     * a null list is ignored.
     */
    public void addItem(ArrayList<String> selectedList, String category) {
        if (selectedList != null && !selectedList.contains(category)) {
            selectedList.add(category);
        }

    }

    /**
     * Removes one occurrence of the name; absent names and a null list are ignored.
     */
    public void removeItem(ArrayList<String> selectedList, String category) {
        if (selectedList != null && selectedList.contains(category)) {
            selectedList.remove(category);
        }
    }

    /**
     * Returns the positions in one group's list whose names appear in selectedList, by comparing
     * every pair. Example: group [A, B, C] with selectedList [C, X] gives [2]; X belongs to
     * another group and is skipped.
     */
    public ArrayList<Integer> getSelectedPositionList(ArrayList<String> category) {
        ArrayList<Integer> selectedPositionList = new ArrayList<Integer>();
        for (int i = 0; i < category.size(); i++) {
            LogUtil.i("分类" + i + "＝" + category.get(i));
            for (int j = 0; j < selectedList.size(); j++) {
                if (category.get(i).equals(selectedList.get(j))) {
                    // 是选中的选项
                    selectedPositionList.add(i);
                }
            }
        }
        return selectedPositionList;
    }

    final boolean toggle(boolean isChecked) {
        return !isChecked;
    }

    @OnClick(R.id.goback_btn)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.exp_start_date)
    public void selectStartDate(View v) {
        showDatePickerDialog((TextView) v);
    }

    @OnClick(R.id.exp_end_date)
    public void selectEndDate(View v) {
        showDatePickerDialog((TextView) v);
    }

    /**
     * Opens a picker starting at today's date and writes only the year and month into the tapped
     * field; the chosen day is dropped.
     */
    private void showDatePickerDialog(final TextView view) {
        // current date as the picker's initial value
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        Dialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added and single digits get a leading zero: 2
                // becomes "03" and 11 becomes "12", giving text such as year-03.
                String month = (monthOfYear + 1 >= 10) ? (String.valueOf(monthOfYear + 1)) : ("0" + (monthOfYear + 1));
                view.setText(year + "-" + month);
            }
        }, currentYear, currentMonth, currentDayOfMonth);
        // datePicker is always constructed as a DatePickerDialog, so the else branch runs and the
        // dialog is shown through VdsAgent.showDialog.
        if (!(datePicker instanceof DatePickerDialog)) {
            datePicker.show();
        } else {
            VdsAgent.showDialog((DatePickerDialog) datePicker);
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: start date, end date,
     * non-empty summary, then summary length.
     */
    @OnClick(R.id.add_exp_submit)
    public void saveExp(View view) {
        String startDateStr = startDateView.getText().toString().trim();
        String endDateStr = endDateView.getText().toString().trim();
        String summary = descEditText.getText().toString().trim();
        if (TextUtils.isEmpty(startDateStr)) {
            UIUtil.showToast(R.string.select_exp_start_date);
            return;
        } else if (TextUtils.isEmpty(endDateStr)) {
            UIUtil.showToast(R.string.select_exp_end_date);
            return;
        } else if (TextUtils.isEmpty(summary)) {
            UIUtil.showToast(R.string.exp_desc_not_empty);
            return;
        } else if (summary.length() < MIN_DESC_LENGTH) {
            UIUtil.showToast(R.string.exp_desc_length);
            return;
        } else {
            // The to-now text is saved as "now" and skips the order check, since it cannot be
            // parsed as a number.
            if (endDateStr.equals(res.getString(R.string.to_now))) {
                endDateStr = "now";
            } else {
                // validate time
                boolean islegal = isDateLegally(startDateStr, endDateStr);
                if (!islegal) {
                    UIUtil.showToast(R.string.invalid_exp_date);
                    return;
                }
            }
            // An existing server entry, or a launch from driver_infos, is saved on the server.
            // Otherwise the entry is returned to the caller marked "edit" with the echoed
            // position; this includes new entries, where position is -1 and the id is 0.
            if (experienceId > 0||"driver_infos".equals(from)) {
                Map<String, Object> param = new ArrayMap<String, Object>();
                param.put("drid", experienceId);
                param.put("start_date", startDateStr);
                param.put("end_date", endDateStr);
                // The selected names go out as one JSON array string, not as separate parameters.
                param.put("experience_list", JSON.toJSONString(selectedList));
                param.put("summary", summary);
                experienceControl.addExperience(param, new NetListener<BaseBean>(this) {

                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                    }

                    @Override
                    protected void onFinally(ResponseData<BaseBean> responseData) {
                        // The outcome is handled in onFinally rather than onControlResponseOk;
                        // handleResult toasts the server message and closes the screen only when
                        // isOk.
                        handleResult(responseData.isOk(), responseData.getDataMsg());
                    }
                });
            } else {
                experienceBean = new ExperienceBean(experienceId, startDateStr, endDateStr, selectedList, summary);
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("exp", experienceBean);
                intent.putExtra("operate", "edit");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Compares year-month strings as numbers by removing the dashes: yyyy-MM becomes yyyyMM. Its
     * numeric order matches calendar order because the month is zero-padded to two digits. An
     * equal start and end month passes.
     */
    public boolean isDateLegally(String startDateStr, String endDateStr) {
        int startDate = Integer.parseInt(startDateStr.replace("-", ""));
        int endDate = Integer.parseInt(endDateStr.replace("-", ""));
        return startDate <= endDate;
    }

    /**
     * Deletion needs confirmation; only the confirm button reaches delExp, and both buttons
     * dismiss the dialog first.
     */
    @OnClick(R.id.del_exp)
    public void clickDeleteExp(View view) {
        // show confirm dialog
        WithImageDialog confirmDialog = WithImageDialogUtil.showConfirmDialog(AddExpActivity.this,
                res.getString(R.string.personal_center_confim_delete_exp),
                res.getString(R.string.personal_center_cefim_delete_exp_tips),
                R.string.personal_center_cefim_delete_exp_ok,
                R.string.personal_center_cefim_delete_exp_cancel, new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        delExp();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
        // The dialog can't be dismissed by the back key or an outside tap; only its two buttons
        // close it.
        confirmDialog.setCancelable(false);
    }

    public void delExp() {
        // Server entries are deleted remotely. An entry with no id is removed by returning it to
        // the caller with operate "del".
        if (experienceId > 0) {
            Map<String, Object> param = new ArrayMap<String, Object>();
            param.put("drid", experienceId);
            experienceControl.delExperience(param, new NetListener<BaseBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> responseData) {
                    handleResult(responseData.isOk(), responseData.getDataMsg());
                }
            });
        } else {
            // delete exp locally
            UIUtil.showToast(R.string.operate_success);
            Intent intent = new Intent();
            // The bean received at launch is returned as is; the delete button is visible only in
            // edit mode, where that bean is non-null.
            intent.putExtra("exp", experienceBean);
            intent.putExtra("operate", "del");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * On failure the screen stays open with the server message shown, so the user can retry.
     */
    public void handleResult(boolean isOk, String message) {
        UIUtil.showToast(message);
        if (isOk) {
            finish();
        }
    }

    /**
     * Returns operate "set_no_exp" with no bean; this button's layout is shown only in add mode
     * when exp_count is 0.
     */
    @OnClick(R.id.no_exp)
    public void setNoExp(View view) {
        Intent intent = new Intent();
        intent.putExtra("operate", "set_no_exp");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests started through experienceControl when the screen is destroyed.
        experienceControl.cancelAllTasks();
    }

}
