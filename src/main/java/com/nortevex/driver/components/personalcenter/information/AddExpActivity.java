/*
 * Lets a user add, edit or delete one work-experience entry: a start month, an end month, a
 * summary text and up to two tags in each of three category grids. initView reads the intent
 * extras and, when an "exp" extra is present, fills in the form and selectedList. It then fetches
 * the categories from the server, and only when they arrive are the grids built and their earlier
 * selections restored from selectedList. Tag clicks keep selectedList and each adapter's
 * SparseBooleanArray in step. Saving either hands the entry back to the caller through setResult
 * or posts it to the server, depending on expId and the "from" extra.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.app.DatePickerDialog;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenlavel.common.utils.LogUtil;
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

public class AddExpActivity extends BaseActivity{

    @BindView(R.id.title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_exp;
    }

    /**
     * Both date views hold text as yyyy-MM; the end view may instead hold the localized
     * R.string.now text, which saveExp maps to "now".
     */
    @BindView(R.id.start_date)
    TextView startDateView;

    @BindView(R.id.end_date)
    TextView endDateView;

    @BindView(R.id.desc)
    EditText descEditText;

    @BindView(R.id.del_exp)
    Button delExpView;

    @BindView(R.id.no_exp_layout)
    RelativeLayout noExpLayout;

    /**
     * Each of the three grids gets its own CategoryListAdapter in initView(), and the two-tag
     * limit is checked per grid against that adapter's selection array.
     */
    @BindView(R.id.goods_gridView)
    GridViewInScroll goodsGridView;

    @BindView(R.id.place_gridView)
    GridViewInScroll placeGridView;

    @BindView(R.id.industry_gridView)
    GridViewInScroll industryGridView;

    private ExperienceControl experienceControl;

    /**
     * Stays 0 unless an existing entry is passed in; a value of 0 or less means the entry has no
     * server id yet, which steers both saveExp and delExp.
     */
    private int expId;

    /**
     * When this equals "driver_infos", saveExp posts to the server even for an entry without an
     * id; the null-safe equals covers a missing extra.
     */
    private String from = "";

    private ExperienceBean experienceBean;

    /**
     * Per grid, not overall: with two tags already checked in a grid, a third click there is
     * refused.
     */
    public static final int MAX_SELECTED_COUNT = 2;

    /**
     * Compared against the trimmed summary, so leading and trailing spaces do not count.
     */
    public static final int MIN_DESC_LENGTH = 15;

    private int position; // exp在列表中的位置！

    /**
     * Called when the activity is first created.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        // Reads the extras "from", "exp_count", "position" and "exp"; a missing "position" becomes
        // -1.
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        int exp_count = intent.getIntExtra("exp_count", 0);
        position = intent.getIntExtra("position", -1);
        experienceBean = (ExperienceBean) intent.getSerializableExtra("exp");

        // exp 为空表示添加新经历，否则为修改已有经历
        if (experienceBean == null) {
            titleView.setText(R.string.add_exp_title);
            delExpView.setVisibility(View.GONE);

            // The "no experience" option is offered only when adding and the caller reports zero
            // existing entries.
            if (exp_count > 0)
                noExpLayout.setVisibility(View.GONE);
            else
                noExpLayout.setVisibility(View.VISIBLE);

        } else {
            titleView.setText(R.string.modify_exp_title);
            expId = experienceBean.getDrid();
            startDateView.setText(experienceBean.getStartDate());

            if (!TextUtils.isEmpty(experienceBean.getEndDate())) {

                // 其他都是格式为 yyyy-MM
                if (experienceBean.getEndDate().equals("now"))
                    endDateView.setText(R.string.now);
                else
                    endDateView.setText(experienceBean.getEndDate());
            }

            // Filled before the categories load, so getSelectedPositionList can later find which
            // grid cells to mark as checked.
            selectedList.addAll(experienceBean.getExperienceList()); // 回填数据！
            descEditText.setText(experienceBean.getSummary());
            // Puts the cursor at the end of the summary, but no further than index 300.
            descEditText.setSelection(Math.min(experienceBean.getSummary().length(), 300));
            noExpLayout.setVisibility(View.GONE);
            delExpView.setVisibility(View.VISIBLE);
        }
        // Created here, after the form is filled, and used right away by getExpCategory.
        experienceControl = new ExperienceControl();
        getExpCategory();
    }

    /**
     * Set only on an OK category response; initView() reads it, so the grids stay empty until
     * then.
     */
    ExpCategoryBean expCategoryBean;

    public void getExpCategory() {

        // Both failure paths show the server message in a dialog and leave the grids unbuilt;
        // there is no retry here.
        experienceControl.getExpCategory(new NetListener<ExpCategoryBean>(this) {

            @Override
            protected void onControlResponseError(ResponseData<ExpCategoryBean> rd) {
                AppUtil.showConfirmDialog(AddExpActivity.this, rd.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<ExpCategoryBean> rd) {
                if (rd.isOk()) {
                    expCategoryBean = rd.getData();
                    initView();
                } else {
                    AppUtil.showConfirmDialog(AddExpActivity.this, rd.getDataMsg());
                }
            }

            @Override
            protected void onFinally(ResponseData<ExpCategoryBean> rd) {
            }
        });
    }

    final void initView() {

        ArrayList<String> goodsList = expCategoryBean.getGoods();
        ArrayList<String> placeList = expCategoryBean.getPlace();
        ArrayList<String> industryList = expCategoryBean.getIndustry();

        CategoryListAdapter goodsAdapter = new CategoryListAdapter(goodsList, this);
        CategoryListAdapter placeAdapter = new CategoryListAdapter(placeList, this);
        CategoryListAdapter industryAdapter = new CategoryListAdapter(industryList, this);

        // Selections are restored before setAdapter, so each adapter holds its back-filled state
        // before its grid draws any cells.
        ArrayList<Integer> selectedGoods = getSelectedPositionList(goodsList);
        ArrayList<Integer> selectedPlace = getSelectedPositionList(placeList);
        ArrayList<Integer> selectedIndustry = getSelectedPositionList(industryList);

        goodsAdapter.backFillSelected(selectedGoods);
        placeAdapter.backFillSelected(selectedPlace);
        industryAdapter.backFillSelected(selectedIndustry);

        goodsGridView.setAdapter(goodsAdapter);
        placeGridView.setAdapter(placeAdapter);
        industryGridView.setAdapter(industryAdapter);

        handleItemClick(goodsGridView, goodsAdapter, goodsList);
        handleItemClick(placeGridView, placeAdapter, placeList);
        handleItemClick(industryGridView, industryAdapter, industryList);
    }

    final boolean toggle(boolean checked) {

        // Returns the state the tapped cell should switch to.
        return !checked;
    }

    public void handleItemClick(GridViewInScroll gridView,

            final CategoryListAdapter adapter,
            final ArrayList<String> list)
        {

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
                {
                    // The holder's isChecked is the cell's current state, and checked is the
                    // requested new state.
                    CategoryListAdapter.ViewHolder holder = (CategoryListAdapter.ViewHolder) view.getTag();
                    boolean checked = toggle(holder.isChecked);
                    SparseBooleanArray sparseBooleanArray = adapter.getSelectedItem();

                    // 每类最多选择 MAX_SELECTED_COUNT 个
                    if (checked) {
                        int count = 0;

                        for (int i = 0; i < sparseBooleanArray.size(); i++) {

                            if (sparseBooleanArray.valueAt(i)) {

                                if (++count >= MAX_SELECTED_COUNT) {
                                    UIUtil.showToast(R.string.max_selected_count);
                                    return;
                                }
                            }
                        }
                    }

                    holder.isChecked = checked;
                    // 选择
                    sparseBooleanArray.put(position, checked);

                    if (sparseBooleanArray.get(position)) {
                        // selectedList is shared by all three grids and stores each label only
                        // once, so a label that appears in two categories is kept once, and
                        // unchecking it in either grid removes it.
                        addItem(selectedList, list.get(position));

                        holder.rightSymbolImg.setVisibility(View.VISIBLE);
                        holder.tv.setTextColor(getResources().getColor(R.color.yellow_dark_color));

                        holder.labelLayout.setBackgroundResource(R.drawable.btn_label_selected);
                    } else {
                        removeItem(selectedList, list.get(position));

                        holder.rightSymbolImg.setVisibility(View.GONE);
                        holder.tv.setTextColor(getResources().getColor(R.color.grey_dark_color));
                        holder.labelLayout.setBackgroundResource(R.drawable.btn_label_default);
                    }
                }
            });
        }

    /**
     * A flat list of the selected labels from all grids; it is sent as the experience list or
     * stored in the returned ExperienceBean.
     */
    ArrayList<String> selectedList = new ArrayList<String>();

    public void addItem(ArrayList<String> selectedList, String string) {

        // Does nothing when the list is null or already holds the label.
        if ((null != selectedList) && (!selectedList.contains(string)))
            selectedList.add(string);
    }

    public void removeItem(ArrayList<String> selectedList, String string) {

        // ArrayList.remove(Object) drops the first equal element, which is the only copy because
        // addItem skips duplicates.
        if ((null != selectedList) && (selectedList.contains(string)))
            selectedList.remove(string);
    }

    /**
     * 返回回填数据
     */
    public ArrayList<Integer> getSelectedPositionList(ArrayList<String> list) {

        // Collects the indexes of list whose label is in selectedList. Example: list [A, B, C]
        // with selectedList [C, A] gives [0, 2].
        ArrayList<Integer> ret = new ArrayList<Integer>();

        for (int i = 0; i < list.size(); i++) {

            LogUtil.i("分类" + i + "＝" + list.get(i));

            for (int j = 0; j < selectedList.size(); j++) {

                if (list.get(i).equals(selectedList.get(j)))
                    ret.add(i);
            }
        }
        return ret;
    }

    @OnClick(R.id.btn_left)
    public void back(View view) {

        finish();
    }

    @OnClick(R.id.start_time)
    public void selectStartDate(View view) {

        showDatePickerDialog((TextView) view);
    }

    @OnClick(R.id.end_time)
    public void selectEndDate(View view) {

        showDatePickerDialog((TextView) view);
    }

    /**
     * The picker opens on today's date and writes only year and month, as yyyy-MM, into the
     * TextView passed in; the chosen day is ignored.
     */
    private void showDatePickerDialog(final TextView view) {

        // The current year, month and day are read from the calendar and used only as the picker's
        // starting date.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(AddExpActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view1, int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear 是从０开始的！
                monthOfYear += 1;
                String strMonthOfYear = null;

                // Pads the month to two digits: picker month 2 becomes 3 and then "03", while
                // month 11 becomes "12". The padding keeps isDateLegally's numeric comparison in
                // calendar order.
                if (monthOfYear >= 10) {
                    strMonthOfYear = String.valueOf(monthOfYear);
                } else
                    strMonthOfYear = "0" + monthOfYear;
                view.setText(year + "-" + strMonthOfYear);

            }

        }, year, month, day); // monthOfYear 是从０开始的！
        datePickerDialog.show();

    }

    @OnClick(R.id.btn_save_exp)
    public void saveExp(View view) {

        // All three values are trimmed before any check, so a field holding only spaces counts as
        // empty.
        String startDate = startDateView.getText().toString().trim();
        String endDate = endDateView.getText().toString().trim();
        String desc = descEditText.getText().toString().trim();

        // 1、请选择开始时间！
        if (TextUtils.isEmpty(startDate)) {
            UIUtil.showToast(R.string.select_start_date);
            return;
        }

        // 2、请选择结束时间！
        if (TextUtils.isEmpty(endDate)) {
            UIUtil.showToast(R.string.select_end_date);
            return;
        }

        // 3、自我介绍不能为空！
        if (TextUtils.isEmpty(desc)) {
            UIUtil.showToast(R.string.desc_not_empty);
            return;
        }

        // 4、自我介绍太少了！
        if (desc.length() < MIN_DESC_LENGTH) {
            UIUtil.showToast(R.string.desc_less);
            return;
        }

        // The localized "now" label becomes the "now" sentinel and skips the order check, which
        // could not parse that text as a number.
        if (endDate.equals(res.getString(R.string.now)))
            endDate = "now"; // 结束时间是　「现在」
        else {

            // 5、结束时间不能早于开始时间！
            if (!isDateLegally(startDate, endDate)) {
                UIUtil.showToast(R.string.end_date_error);
                return;
            }
        }

        // 未保存过的经历直接返回到原列表，否则提交到服务器
        if (expId <= 0 && !"driver_infos".equals(from)) {

            experienceBean = new ExperienceBean(expId, startDate, endDate,

                    selectedList, desc);

            Intent data = new Intent();

            data.putExtra("position", position); // 如果是添加，position 始终为-1
            data.putExtra("exp", experienceBean);
            data.putExtra("operate", "edit");
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            Map<String, Object> params = new ArrayMap<>();
            params.put("drid", expId);
            params.put("start_date", startDate);
            params.put("end_date", endDate);
            // fastjson turns the selected labels into a JSON array string for the request.
            params.put("experience_list", JSON.toJSONString(selectedList));
            params.put("summary", desc);
            experienceControl.addExperience(params, new NetListener<BaseBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> rd) {
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> rd) {
                    // Handled in onFinally, so both success and failure reach handleResult with
                    // the server's message.
                    handleResult(rd.isOk(), rd.getDataMsg());
                }
            });
        }
    }


     /**
     * 检验结束日期不早于开始日期，日期格式为 yyyy-MM
     */
    public boolean isDateLegally(String startDateString, String endDateString) {

        // Removing the hyphen turns yyyy-MM into a yyyyMM integer. Because months are zero-padded,
        // numeric order matches calendar order: month "09" gives ...09, which is less than month
        // "10" giving ...10. Equal months pass the check, and any text that is not numeric throws
        // NumberFormatException.
        int startDate = Integer.parseInt(startDateString.replace("-", ""));
        int endDate = Integer.parseInt(endDateString.replace("-", ""));

        if (startDate > endDate)
            return false;
        return true;
    }

    @OnClick(R.id.btn_del_exp)
    public void clickDeleteExp(View view) {

        // The dialog cannot be dismissed by cancelling; confirm closes it first and then deletes.
        WithImageDialogUtil.showConfirmDialog(this,
                res.getString(R.string.del_exp),
                res.getString(R.string.check_del_exp_msg), R.string.confirm, R.string.cancel,
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        delExp();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                }).setCancelable(false);

    }

    public void delExp() {

        // Entries with a server id are deleted on the server. Entries without one are handed back
        // with "operate" set to "del" and the bean received from the intent, so the caller removes
        // its own copy.
        if (expId > 0) {

            Map<String, Object> params = new ArrayMap<>();
            params.put("drid", expId);
            experienceControl.delExperience(params, new NetListener<BaseBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> rd) {
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> rd) {
                    handleResult(rd.isOk(), rd.getDataMsg());
                }
            });

        } else {

            // The success toast is shown locally, because no request is made for an entry that was
            // never saved.
            UIUtil.showToast(R.string.delete_successfully);
            Intent data = new Intent();

            data.putExtra("exp", experienceBean);
            data.putExtra("operate", "del");
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


    @OnClick(R.id.btn_no_exp)
    public void setNoExp(View view) {

        Intent data = new Intent();

        // Carries no "exp" or "position" extras; only the operate marker goes back to the caller.
        data.putExtra("operate", "set_no_exp");
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        experienceControl.cancelAllTasks();
    }

    public void handleResult(boolean ok, String msg) {

        // The message is always shown, but the screen closes only on success, so a failed save or
        // delete leaves the form open for another try.
        UIUtil.showToast(msg);

        if (ok)
            finish();
    }
}
