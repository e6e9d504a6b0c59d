/*
 * Screen for adding or editing one work experience: a start and end month, up to two tags in each
 * of three category grids, and a description of at least 15 characters. onCreate reads the extras,
 * fills the form when an ExperienceBean is passed, then fetches the category lists, whose success
 * callback builds the grids through initView. Tags checked in all grids collect in one
 * selectedList, which also pre-checks grid items. Saving goes to ExperienceControl when the entry
 * has a server id or the caller is "driver_infos", deleting only when it has an id; otherwise the
 * result returns through setResult with an "operate" extra of "edit", "del" or "set_no_exp".
 */
package com.nortevex.driver.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.adapter.CategoryListAdapter;
import com.nortevex.driver.components.personalcenter.adapter.CategoryListAdapter.ViewHolder;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.ExpCategoryBean;
import com.nortevex.driver.components.personalcenter.bean.ExperienceBean;
import com.nortevex.driver.components.personalcenter.api.ExperienceControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class AddExpActivity extends ActivityBase {

    @ViewInject(R.id.tv_act_title) private TextView titleView;

    @ViewInject(R.id.tv_exp_start_date) private TextView startDateView;

    @ViewInject(R.id.tv_exp_end_date) private TextView endDateView;

    @ViewInject(R.id.tv_del_experience) private Button delExpView;

    @ViewInject(R.id.et_exp_desc) private EditText descEditText;

    @ViewInject(R.id.gv_exp_goods) private GridViewInScroll goodsGridView;

    @ViewInject(R.id.gv_exp_place) private GridViewInScroll placeGridView;

    @ViewInject(R.id.gv_exp_industry) private GridViewInScroll industryGridView;

    @ViewInject(R.id.rv_no_exp) private RelativeLayout noExpLayout;

    /**
     * Entry passed in for editing; null means a new entry. saveExp rebuilds it when the result
     * goes back to the caller.
     */
    private ExperienceBean experienceBean;

    /**
     * Category lists from the server; initView reads them, so initView must only run after
     * getExpCategory succeeds.
     */
    ExpCategoryBean expCategoryBean;

    /**
     * Server id (drid) of the edited entry; it stays 0 for a new one, and saveExp then submits
     * drid 0 when opened from "driver_infos".
     */
    private int expId;

    /**
     * Caller's list position, -1 when the extra is absent, returned unchanged in the edit result.
     */
    private int position;

    private String from = "";

    /**
     * Applies per grid: a click that would check a third item in the same grid is refused.
     */
    public static final int MAX_SELECTED_COUNT = 2;

    /**
     * Minimum trimmed description length, checked in saveExp.
     */
    public static final int MIN_DESC_LENGTH = 15;

    /**
     * Tags checked across all three grids; no duplicates are added, and it is sent as JSON in
     * experience_list on save.
     */
    ArrayList<String> selectedList = new ArrayList<String>();

    private ExperienceControl experienceControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exp);
        // Binds the @ViewInject fields and @OnClick handlers now, because the base class injects
        // only in onResume, after this method already uses the views.
        ViewUtils.inject(this);

        Intent i = getIntent();
        from = i.getStringExtra("from");
        // Used only for a new entry: with earlier entries the no-experience option is hidden, with
        // none it is offered.
        int expCount = i.getIntExtra("exp_count", 0);
        position = i.getIntExtra("position", -1);

        experienceBean = (ExperienceBean) i.getSerializableExtra("exp");

        if (experienceBean == null) {
            titleView.setText(R.string.txt_add_exp);
            delExpView.setVisibility(View.GONE);
            if (expCount > 0) {
                noExpLayout.setVisibility(View.GONE);
            } else {
                noExpLayout.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setText(R.string.txt_edit_exp);
            expId = experienceBean.getDrid();
            startDateView.setText(experienceBean.getStartDate());
            if (!TextUtils.isEmpty(experienceBean.getEndDate())) {
                // The stored value "now" means still ongoing and is shown as the txt_start_work
                // text; saveExp maps that text back to "now".
                if (experienceBean.getEndDate().equals("now")) {
                    endDateView.setText(R.string.txt_start_work);
                } else {
                    endDateView.setText(experienceBean.getEndDate());
                }
            }
            selectedList.addAll(experienceBean.getExperienceList());
            descEditText.setText(experienceBean.getSummary());
            // Puts the cursor at the end of the summary, capped at 300 characters.
            descEditText.setSelection(Math.min(experienceBean.getSummary().length(), 300));
            noExpLayout.setVisibility(View.GONE);
            delExpView.setVisibility(View.VISIBLE);
        }

        experienceControl  = new ExperienceControl();
        // The grids are built only after the categories arrive; until then selectedList holds the
        // edited entry's tags but nothing is shown.
        getExpCategory();
    }

    public void getExpCategory() {
        experienceControl.getExpCategory(new NetListener<ExpCategoryBean> (AddExpActivity.this) {

            @Override
            protected void onControlResponseOk(ResponseData<ExpCategoryBean> response) {
                // A reply that is not ok shows its message in a dialog, as a transport error does,
                // and leaves the grids empty.
                if (response.isOk()) {
                    expCategoryBean = response.getData();
                    initView();
                } else {
                    AppUtil.showConfirmDialog(AddExpActivity.this, response.getDataMsg());
                }
            }
            @Override
            protected void onControlResponseError(ResponseData<ExpCategoryBean> response) {
                AppUtil.showConfirmDialog(AddExpActivity.this, response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<ExpCategoryBean> rd) {}
        });
    }

    @Override
    public void initView() {
        // Overrides the base initView and does not touch noMoreDataView.
        ArrayList<String> goodsArray = expCategoryBean.getGoods();
        ArrayList<String> placeArray = expCategoryBean.getPlace();
        ArrayList<String> industryArray = expCategoryBean.getIndustry();

        final CategoryListAdapter goodAdapter = new CategoryListAdapter(goodsArray, this);
        final CategoryListAdapter placeAdapter = new CategoryListAdapter(placeArray, this);
        final CategoryListAdapter industryAdapter = new CategoryListAdapter(industryArray, this);

        // Positions come from selectedList before any click listener exists, so an edited entry's
        // tags appear checked.
        ArrayList<Integer> gpositionList = getSelectedPositionList(goodsArray);
        ArrayList<Integer> ppositionList = getSelectedPositionList(placeArray);
        ArrayList<Integer> ipositionList = getSelectedPositionList(industryArray);

        // 记录选中状态
        goodAdapter.backFillSelected(gpositionList);
        placeAdapter.backFillSelected(ppositionList);
        industryAdapter.backFillSelected(ipositionList);

        goodsGridView.setAdapter(goodAdapter);
        placeGridView.setAdapter(placeAdapter);
        industryGridView.setAdapter(industryAdapter);

        handleItemClick(goodsGridView, goodAdapter, goodsArray);
        handleItemClick(placeGridView, placeAdapter, placeArray);
        handleItemClick(industryGridView, industryAdapter, industryArray);
    }

    public void handleItemClick(GridViewInScroll gridView, final CategoryListAdapter adapter, final ArrayList<String> classArray) {
        // Reads the holder from the clicked view's tag, checks the new state against the cap, then
        // writes it into the holder and the adapter's selection map and adds or removes the tag
        // text in selectedList, restyling the cell to match.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                    long id) {

                ViewHolder holder = (ViewHolder) view.getTag();
                boolean click = toggle(holder.isChecked);

                HashMap<Integer, Boolean> isSelected = adapter.getSelectedItem();
                if (click) {
                    // Counts checked entries in this grid's map only. Example: with two already
                    // checked the count reaches 2 on the second true, a toast shows and nothing
                    // changes; with one checked the loop ends at 1 and the check proceeds.
                    // Unchecking skips the count.
                    int countSelected = 0;
                    for (Boolean e : isSelected.values()) {
                        if (e) {
                            countSelected++;
                            if (countSelected >= MAX_SELECTED_COUNT) {
                                UIUtil.showToast(R.string.txt_exp_max_selected);
                                return;
                            }
                        }
                    }
                }

                holder.isChecked = click;
                // Unchecking stores false rather than removing the key, and the count loop skips
                // false values.
                isSelected.put(position, click);

                if (isSelected.get(position)) {
                    addItem(selectedList, classArray.get(position));
                    holder.rightSymbolImg.setVisibility(View.VISIBLE);
                    holder.tv.setTextColor(getResources().getColor(R.color.green_v4));
                    holder.labelLayout.setBackgroundResource(R.drawable.green_bordered_rec);
                } else {
                    removeItem(selectedList, classArray.get(position));
                    holder.rightSymbolImg.setVisibility(View.GONE);
                    holder.tv.setTextColor(getResources().getColor(R.color.grey_v1));
                    holder.labelLayout.setBackgroundResource(R.drawable.rec_bordered_grey);
                }
            }
        });
    }

    /**
     * Null-safe and skips text already present, so a tag is stored once even if the same text
     * appears in more than one grid.
     */
    public void addItem(ArrayList<String> buffalos, String buffalo) {
        if (buffalos != null) {
            if (!buffalos.contains(buffalo)) {
                buffalos.add(buffalo);
            }
        }
    }

    /**
     * Null-safe; ArrayList.remove(Object) drops only the first equal entry.
     */
    public void removeItem(ArrayList<String> buffalos, String buffalo) {
        if (buffalos != null) {
            if (buffalos.contains(buffalo)) {
                buffalos.remove(buffalo);
            }
        }
    }

    /**
     * For each category string, adds its index once per equal entry in selectedList; the result
     * feeds backFillSelected.
     */
    public ArrayList<Integer> getSelectedPositionList(ArrayList<String> classArray) {

        ArrayList<Integer> positionList = new ArrayList<Integer>();
        for (int i = 0; i < classArray.size(); i++) {
            LogUtil.i("分类" + i + "＝" + classArray.get(i));
            for (int j = 0; j < selectedList.size(); j++) {
                if (classArray.get(i).equals(selectedList.get(j))) {
                    positionList.add(i);
                }
            }
        }
        return positionList;
    }

    final boolean toggle(boolean isChecked) {
        return !isChecked;
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.tv_exp_start_date)
    private void selectStartDate(View v) {
        TextView dateView = (TextView) v;
        showDatePickerDialog(dateView);
    }

    @OnClick(R.id.tv_exp_end_date)
    private void selectEndDate(View v) {
        TextView dateView = (TextView) v;
        showDatePickerDialog(dateView);
    }

    private void showDatePickerDialog(final TextView view) {
        // The picker opens at the current date of a Locale.CHINA calendar; the chosen day is later
        // discarded.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {

                // Builds a zero-padded month from the picker's 0-based month: index 2 gives "0" +
                // 3 = "03", index 10 gives "11"; the text then becomes year, dash, month.
                String t = "0";
                if (month + 1 >= 10) {
                    // Calls the static String.valueOf through the instance t.
                    t = t.valueOf(month + 1);
                } else {
                    t = t + (month + 1);
                }
                String date = year + "-" + t;
                view.setText(date);
            }
        }, year, month, day);
        dialog.show();
    }

    @OnClick(R.id.btn_save_experience)
    private void saveExp(View v) {
        String startDate = startDateView.getText().toString().trim();
        String endDate = endDateView.getText().toString().trim();
        String summary = descEditText.getText().toString().trim();

        // Checks run in order start, end, empty summary, short summary; the first failure shows
        // its toast and nothing is saved.
        if (TextUtils.isEmpty(startDate)) {
            UIUtil.showToast(R.string.txt_exp_invalid_start);
        } else if (TextUtils.isEmpty(endDate)) {
            UIUtil.showToast(R.string.txt_exp_invalid_end);
        } else if (TextUtils.isEmpty(summary)) {
            UIUtil.showToast(R.string.txt_exp_invalid_summary);
        } else if (summary.length() < MIN_DESC_LENGTH) {
            UIUtil.showToast(R.string.txt_exp_desc_too_short);
        } else {
            // The ongoing label becomes "now" and skips the date comparison; any other end date
            // must not be earlier than the start.
            if (endDate.equals(res.getString(R.string.txt_start_work))) {
                endDate = "now";
            } else if (!isDateLegally(startDate, endDate)) {
                UIUtil.showToast(R.string.txt_exp_invalid_date);
                return;
            }
            // An existing entry (expId > 0), or any save from "driver_infos", goes to the server;
            // on that path the screen closes only when the reply is ok.
            if (expId > 0 || from.equals("driver_infos")) {// 提交到服务端
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("drid", expId);
                params.put("start_date", startDate);
                params.put("end_date", endDate);
                params.put("experience_list", JSON.toJSONString(selectedList));
                params.put("summary", summary);

                experienceControl.addExperience(params, new NetListener<BaseBean> (AddExpActivity.this) {

                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> response) {}
                    @Override
                    protected void onFinally(ResponseData<BaseBean> response) {
                        // onFinally reports success and failure alike through handleResult.
                        handleResult(response.isOk(), response.getDataMsg());
                    }
                });
            } else { // 返回给上一页
                // Otherwise the entry goes back to the caller, tagged "edit" even when it is new,
                // with the original position extra.
                experienceBean = new ExperienceBean(expId, startDate, endDate, selectedList, summary);
                Intent i = new Intent();
                i.putExtra("position", position);
                i.putExtra("exp", experienceBean);
                i.putExtra("operate", "edit");
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    /**
     * Removing the dash turns year-month text into one six-digit number whose numeric order
     * matches calendar order; in one year, a start month 11 with an end month 03 fails, while
     * equal months pass. Text with other characters makes parseInt throw NumberFormatException,
     * which is not caught here.
     */
    public boolean isDateLegally(String startDate, String endDate) {

        int startTime = Integer.parseInt(startDate.replace("-", ""));
        int endTime = Integer.parseInt(endDate.replace("-", ""));

        if (startTime > endTime) {
            return false;
        }

        return true;
    }

    @OnClick(R.id.tv_del_experience)
    private void clickDeleteExp(View v) {

        WithImageDialog dialog = WithImageDialogUtil.showConfirmDialog(
                AddExpActivity.this, res.getString(R.string.dialog_title_normal),
                res.getString(R.string.txt_exp_delete_msg),
                R.string.txt_exp_delete, R.string.cancel,
                new DialogCallback() {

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
        // The back key cannot close the dialog; one of its two buttons must be chosen.
        dialog.setCancelable(false);

    }

    public void delExp() {
        // Server delete only for entries with an id; otherwise "del" returns with the passed-in
        // bean, which is null for an entry being added.
        if (expId > 0) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("drid", expId);
            experienceControl.delExperience(params, new NetListener<BaseBean> (AddExpActivity.this) {

                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> response) {}
                @Override
                protected void onFinally(ResponseData<BaseBean> response) {
                    handleResult(response.isOk(), response.getDataMsg());
                }
            });
        } else { // 添加过程中取消，清空经历，不做处理
            UIUtil.showToast(R.string.txt_exp_tip);
            Intent i = new Intent();
            i.putExtra("exp", experienceBean);
            i.putExtra("operate", "del");
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * The server message is always shown; the screen stays open on failure so the user can retry.
     */
    public void handleResult(boolean isSuceess, String resultMsg) {
        UIUtil.showToast(resultMsg);
        if (isSuceess) {
            finish();
        }
    }

    /**
     * Returns "set_no_exp" with no other extras.
     */
    @OnClick(R.id.tv_set_no_exp)
    public void setNoExp(View v) {
        Intent i = new Intent();
        i.putExtra("operate", "set_no_exp");
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any request the control still has running once the screen is destroyed.
        experienceControl.cancelAllTasks();
    }
}
