/*
 * Screen where a driver either sees an existing repay record for a transport event or files a new
 * one. On start it reads the event id and a default-type flag from the intent and requests the
 * record. Meanwhile it reverse-geocodes the latest location into an address. A reply with data
 * shows a DisplayFrame; otherwise a ReportFrame opens the form and the type list is fetched.
 * Submitting sends the text, address, coordinates and the chosen type code, and the type code
 * decides between a dialog and a toast before the screen closes.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.RadioGroupListDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.bean.DriverRepayBean;
import com.nortevex.driver.components.arrangement.bean.DriverRepayTypeBean;
import com.nortevex.driver.components.arrangement.interfaces.IDriverRepay;
import com.nortevex.driver.components.map.helper.PoiQueryHelper;
import com.nortevex.driver.components.task.ui.DriverClauseActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.net.SilentNetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.EmojiFilter;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SeriousInconsistentActivity extends BaseActivity {

    private ArrangementControl arrangementControl;

    /**
     * Coordinates stay null unless a location was known at start, and address stays null until the
     * geocoder replies with one; the report sends whatever these hold.
     */
    private String longitude;
    private String latitude;
    /**
     * Set from the intent, or -1 when the extra is missing; it keys both the record lookup and the
     * report.
     */
    private int transEventId;
    String address;
    /**
     * Non-null only after the lookup returns no record; updateCurrentType uses it to tell whether
     * the form exists.
     */
    ReportFrame reportFrame;
    /**
     * Type list from the server. selectItem is one of its entries or null, and indexOf locates it
     * with List.indexOf, so the beans' equality decides the preselected row.
     */
    List<DriverRepayTypeBean.TypeItem> currentTypes;
    DriverRepayTypeBean.TypeItem selectItem;


    /**
     * Intent extra key for the flag that makes the type list preselect the entry found by
     * findTarget.
     */
    public static final String DEFAULT_KSX = "default_ksx";

    boolean defaultKsx;   //默认选中放空费类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serious_inconsistent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras are written by launchActivity; a screen started another way gets id -1 and
        // the flag false.
        transEventId = getIntent().getIntExtra("trans_event_id", -1);
        defaultKsx = getIntent().getBooleanExtra(DEFAULT_KSX, false);
        arrangementControl = new ArrangementControl();
        getDriverRepay();
        // The location work runs while the repay request is in flight, so the address may arrive
        // after the form is shown, or not at all.
        final DriverLocation location = RemoteServiceManager.getInstance().getLatestLocation();
        if (!location.isEmpty()) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            // LatLonPoint takes latitude first, then longitude.
            PoiQueryHelper.getPoiByLatlng(this, new LatLonPoint(location.getLatitudeDouble(), location
                    .getLongitudeDouble()), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // A reply without an address leaves address as it was.
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
        }
    }


    @OnClick(R.id.img_title_close)
    protected void close() {
        finish();
    }


    /**
     * The ok and error callbacks do nothing; all branching happens in onFinally, which sees both
     * outcomes.
     */
    private void getDriverRepay() {
        arrangementControl.getDriverRepay(transEventId, new NetListener<DriverRepayBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<DriverRepayBean> responseData) {
            }

            @Override
            protected void onControlResponseError(ResponseData<DriverRepayBean> responseData) {
            }

            @Override
            protected void onFinally(ResponseData<DriverRepayBean> responseData) {
                // A reply carrying data shows the record. A null reply, or one without data, opens
                // the form and then loads the types.
                if (responseData != null && responseData.getData() != null) {
                    new DisplayFrame(responseData.getData());
                } else {
                    reportFrame = new ReportFrame();
                    getDriverRepayType();
                }
            }
        });
    }

    /**
     * Shows a tip and sends nothing until a type is chosen, so the request never reads the type
     * code from a null selectItem.
     */
    final void insertDriverRepay(String content) {
        if (selectItem == null) {
            UIUtil.showToast(R.string.info_complete_repay_type_tips);
            return;
        }
        arrangementControl.insertDriverRepay(transEventId, address, longitude, latitude, content, selectItem.getTypeCode(), new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                // Type code 20 ends with a dialog that closes the screen only on confirm; any
                // other code shows a toast and closes at once.
                if (SeriousInconsistentActivity.this.selectItem.getTypeCode() == 20) {
                    showSuccessDialog();
                } else {
                    UIUtil.showToast(R.string.success_in_complete_repay_msg);
                    finish();
                }
            }
        });
    }

    /**
     * The message text depends on AppUtil.isCTeamDriver. The cancel callback leaves the screen
     * open.
     */
    final void showSuccessDialog() {
        String msg = getString(R.string.submit_success_call_manager_tip);
        if (AppUtil.isCTeamDriver()) {
            msg = getString(R.string.ct_submit_success_call_ask_team_leader_tip);
        }
        WithImageDialogUtil.showConfirmInfoDialog(this, getString(R.string.already_succcess), msg, getString(R.string.i_known), new WithImageDialog.DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog btnDialog) {
                finish();
            }

            @Override
            public void cancelCallback(WithImageDialog btnDialog) {
            }
        });
    }

    /**
     * Called only after the form is created, so updateCurrentType finds reportFrame set. With the
     * flag off, nothing is selected until the user picks a type.
     */
    final void getDriverRepayType() {
        arrangementControl.getDriverRepayType(new SilentNetListener<DriverRepayTypeBean>() {
            @Override
            protected void onControlResponseOk(ResponseData<DriverRepayTypeBean> responseData) {

                currentTypes = responseData.getData().getList();
                if (defaultKsx) {
                    // findTarget returns null when no entry matches, and updateCurrentType then
                    // leaves the button text unchanged.
                    selectItem = findTarget(currentTypes);
                    updateCurrentType();
                }
            }
        });
    }

    /**
     * Returns the first entry whose name equals the fixed type name. TextUtils.equals lets null
     * names compare without throwing, and an empty or null list gives null.
     */
    final DriverRepayTypeBean.TypeItem findTarget(List<DriverRepayTypeBean.TypeItem> list) {
        if (list != null && list.size() > 0) {
            for (DriverRepayTypeBean.TypeItem item : list) {
                if (TextUtils.equals(item.getTypeName(), "放空费")) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The rows are built with the current selection marked, and the last argument to setList is
     * the index from indexOf, which is -1 when nothing is chosen.
     */
    final void showRepayTypeSelectDialog() {
        RadioGroupListDialog dialog = new RadioGroupListDialog(this);
        dialog.setAutoDismiss(true);
        dialog.setList(parseList(currentTypes), 0, indexOf(selectItem, currentTypes));
        dialog.setListTitle("赔付类型");
        dialog.setOnItemClick(new RadioGroupListDialog.OnItemClick() {
            @Override
            public void onItemClickListener(RadioGroupListDialog radioGroupDialog, int position) {
                // position indexes currentTypes directly because parseList keeps the list order
                // one to one.
                selectItem = (currentTypes == null || currentTypes.size() == 0) ? null : currentTypes.get(position);
                updateCurrentType();
            }
        });
    }

    /**
     * Both nulls are guarded: on the display path there is no form, and a default with no match
     * leaves no selection.
     */
    final void updateCurrentType() {
        if (reportFrame != null && selectItem != null) {
            reportFrame.updateSelectType(selectItem.getTypeName());
        }
    }

    /**
     * Returns -1 for a null list or item, the same value List.indexOf gives for an absent element.
     */
    private int indexOf(DriverRepayTypeBean.TypeItem item, List<DriverRepayTypeBean.TypeItem> list) {
        if (list == null || item == null) {
            return -1;
        }
        return list.indexOf(item);
    }


    /**
     * Each row carries the type code and name. Its status is true only when its code equals the
     * selected code, so the match here is by code rather than by object.
     */
    private List<RadioGroupListDialog.ItemBean> parseList(List<DriverRepayTypeBean.TypeItem> list) {
        if (list == null) {
            return new ArrayList<>();
        }

        List<RadioGroupListDialog.ItemBean> result = new ArrayList<>();

        for (DriverRepayTypeBean.TypeItem item : list) {
            RadioGroupListDialog.ItemBean itemBean = new RadioGroupListDialog.ItemBean(item.getTypeCode(),
                    item.getTypeName());
            itemBean.setStatus(selectItem != null && item.getTypeCode() == selectItem.getTypeCode());
            result.add(itemBean);
        }
        return result;
    }

    /**
     * Starts the screen with the default-type flag off.
     */
    public static void launchActivity(Context fromActivity, int transEventId) {
        launchActivity(fromActivity, transEventId, false);
    }

    /**
     * Writes the two extras that initView reads back.
     */
    public static void launchActivity(Context fromActivity, int transEventId, boolean defaultKsx) {
        Intent intent = new Intent(fromActivity, SeriousInconsistentActivity.class);
        intent.putExtra("trans_event_id", transEventId);
        intent.putExtra(DEFAULT_KSX, defaultKsx);
        fromActivity.startActivity(intent);
    }

    /**
     * Shows a saved record: it hides the form, reveals the display container and binds the six
     * views inside it.
     */
    class DisplayFrame {


        @BindView(R.id.tv_driver_repay_number)
        TextView tvNumber;

        @BindView(R.id.tv_driver_repay_des)
        TextView tvDescription;

        @BindView(R.id.tv_driver_repay_status)
        TextView tvStatus;

        @BindView(R.id.tv_driver_repay_createtime)
        TextView tvCreateTime;

        @BindView(R.id.band_type)
        TextView tvType;

        @BindView(R.id.type_desc_content)
        TextView typeDescContent;


        DisplayFrame(IDriverRepay item) {
            findViewById(R.id.report_frame).setVisibility(View.GONE);
            View view = findViewById(R.id.repay_display_frame);
            view.setVisibility(View.VISIBLE);
            ButterKnife.bind(this, view);
            tvNumber.setText(item.getNumberId());
            tvType.setText(item.getSeriousType());
            tvDescription.setText(item.getContentDescription());
            tvStatus.setText(item.getRepayStatusDisplay());
            tvCreateTime.setText(item.getRepayCreatedTime());
            typeDescContent.setText(item.seriousTypeDesc());
            // Status 100 uses the info colour, 200 and 300 share the muted colour, 400 uses the
            // error font colour, and any other value uses status_error.
            switch (item.getRepayStatus()) {
                case 100:
                    tvStatus.setTextColor(getResources().getColor(R.color.font_info_color));
                    break;
                case 200:
                case 300:
                    tvStatus.setTextColor(getResources().getColor(R.color.font_not_important_color));
                    break;
                case 400:
                    tvStatus.setTextColor(getResources().getColor(R.color.font_error_color));
                    break;
                default:
                    tvStatus.setTextColor(getResources().getColor(R.color.status_error));
                    break;
            }
        }


    }

    /**
     * Form for a new report. It watches the text box so that submit is enabled only when the
     * trimmed text has at least five characters and a type has been chosen through
     * updateSelectType, which is tracked by selcet.
     */
    class ReportFrame implements TextWatcher {


        @BindView(R.id.et_addr)
        EditText etAddr;

        @BindView(R.id.btn_submit)
        View btnSubmit;

        @BindView(R.id.bind_type_btn)
        TextView securityTypeButton;

        ReportFrame() {
            // selcet starts false, so typing alone cannot enable submit before a type is picked.
            selcet = false;
            View view = findViewById(R.id.report_frame);
            view.setVisibility(View.VISIBLE);
            ButterKnife.bind(this, view);
            etAddr.setFilters(new InputFilter[]{new EmojiFilter()});
            etAddr.addTextChangedListener(this);
        }


        @OnClick(R.id.bind_type_btn)
        protected void selectType() {
            showRepayTypeSelectDialog();
        }


        @OnClick(R.id.btn_submit)
        protected void submit() {
            // Lengths are checked on the trimmed text, and 5 to 500 characters pass. For example,
            // "  abcd " trims to 4 characters and shows the first tip. The button state already
            // enforces the lower bound; only this check enforces the upper one.
            String content = etAddr.getText().toString().trim();
            if (content.length() < 5) {
                UIUtil.showToast(R.string.mxsl);
                return;
            }
            if (content.length() > 500) {
                UIUtil.showToast(R.string.mxslbndccywbqz);
                return;
            }
            insertDriverRepay(content);
        }

        @OnClick(R.id.get_rule)
        protected void showRepayRule() {
            viewClauseOfRepay();
        }

        /**
         * Opens the clause screen with clause type 2, then records the view through
         * BeeperAspectHelper.
         */
        private void viewClauseOfRepay() {
            Intent newIntent = new Intent(SeriousInconsistentActivity.this, DriverClauseActivity.class);
            newIntent.putExtra("extra_key_clause_type", 2);
            startActivity(newIntent);
            BeeperAspectHelper.viewClauseOfRepay();
        }


        /**
         * Marks a type as chosen and enables submit if the text already meets the five-character
         * minimum. It never disables the button; a later text change does that.
         */
        public void updateSelectType(String content) {
            securityTypeButton.setText(content);
            selcet = true;
            if (etAddr.getText().toString().trim().length() >= 5) {
                btnSubmit.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        private boolean selcet;

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Re-evaluated on every edit. For example, with a type chosen, changing "abcde" to
            // "abcd" disables submit again.
            if (etAddr.getText().toString().trim().length() >= 5 && selcet) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }

}
