/*
 * Lets the user edit a finance application's basic info: a residence address plus one emergency
 * contact and one frequent contact, each with a relationship taken from server-supplied options.
 * initView reads the BFProcessInfo from the launching intent and loads the info by process id.
 * setData then fills the views and the shared state: mBasicInfo, the two contact objects and the
 * two option lists. Address and relationship choices go to AddressInfoActivity and
 * ListPickerActivity and come back through onActivityResult into that same state. submit validates
 * the form, writes names and phones into the contacts and sends mBasicInfo; the server's reply
 * becomes this activity's result.
 */
package com.nortevex.driver.components.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity;
import com.nortevex.driver.components.finance.api.BFControl;
import com.nortevex.driver.components.finance.data.bean.BFAddress;
import com.nortevex.driver.components.finance.data.bean.BFBasicInfo;
import com.nortevex.driver.components.finance.data.bean.BFCode;
import com.nortevex.driver.components.finance.data.bean.BFContacts;
import com.nortevex.driver.components.finance.data.bean.BFId;
import com.nortevex.driver.components.finance.data.bean.BFProcessInfo;
import com.nortevex.driver.components.finance.data.bean.BFRelationship;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasicInfoActivity extends BaseTitleActivity {

    // 紧急联系人关系
    private static final int RC_RELATIONSHIP_EMERGENCY = 1;

    // 频繁联系人关系
    private static final int RC_RELATIONSHIP_FREQUENT = 2;

    // 修改居住地址
    private static final int RC_MODIFY_ADDRESS = 3;

    /**
     * The views below are assigned by BasicInfoActivity_ViewBinding. The residence label is also
     * the click target that opens the address editor.
     */
    @BindView(R.id.tv_city)
    protected TextView mResidenceTv;

    @BindView(R.id.tv_ec_type)
    protected TextView mECTypeTv;
    @BindView(R.id.et_ec_name)
    protected EditText mECNameEdit;
    @BindView(R.id.et_ec_phone)
    protected EditText mECPhoneEdit;
    @BindView(R.id.tv_fc_type)
    protected TextView mFCTypeTv;
    @BindView(R.id.et_fc_name)
    protected EditText mFCNameEdit;
    @BindView(R.id.et_fc_phone)
    protected EditText mFCPhoneEdit;

    @BindView(R.id.btn_submit)
    protected Button mSubmitBtn;

    private BFControl mBFControl;

    /**
     * Taken from the "process_info" intent extra. Its id keys both the load and the update
     * request, so the activity must be launched with this extra.
     */
    private BFProcessInfo mProcessInfo;

    /**
     * Starts as an empty BFBasicInfo so that modifyAddress and submit have an object before
     * loading finishes. setData replaces it with the loaded object, and this is the object sent on
     * submit.
     */
    private BFBasicInfo mBasicInfo;

    /**
     * This is the same instance held in mBasicInfo's emergency list, either its first entry or a
     * fresh placeholder. Setting relationship, name or phone here therefore changes the data that
     * gets submitted.
     */
    private BFContacts mEmergencyContacts;

    private BFContacts mFrequentContacts;

    /**
     * Relationship options from the loaded info, null until setData runs. A picker's returned
     * index is looked up in these lists.
     */
    private List<BFId> mEmergencyConfig;

    private List<BFId> mFrequentConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.act_basic_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied, so backing out of a picker or editor keeps the
        // current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_RELATIONSHIP_EMERGENCY:
                    if (mEmergencyConfig != null) {
                        // "key_index" defaults to 0, so a result without it selects the first
                        // option.
                        int index = data.getIntExtra("key_index", 0);
                        chooseEmergency(index);
                    }
                    break;
                case RC_RELATIONSHIP_FREQUENT:
                    if (mFrequentConfig != null) {
                        int index = data.getIntExtra("key_index", 0);
                        chooseFrequent(index);
                    }
                    break;
                case RC_MODIFY_ADDRESS:
                    // The previous address's non-empty id is copied onto the edited address, so
                    // the replacement keeps the original identifier when it is sent.
                    BFAddress address = (BFAddress) data.getSerializableExtra("key_address");
                    if (address != null) {
                        BFAddress origin = mBasicInfo.getAddr();
                        if (origin != null && !TextUtils.isEmpty(origin.getId())) {
                            address.setId(origin.getId());
                        }
                        mBasicInfo.setAddr(address);
                        setResidence(address);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.bf_basic_info);

        // initData must run first, because loadBasicInfo uses mBFControl and mProcessInfo.
        initData();
        loadBasicInfo();
    }

    private void initData() {
        mBFControl = new BFControl();
        mBasicInfo = new BFBasicInfo();

        Intent info = getIntent();
        mProcessInfo = (BFProcessInfo) info.getSerializableExtra("process_info");
    }

    @OnClick({R.id.tv_city, R.id.tv_ec_type, R.id.tv_fc_type, R.id.btn_submit})
    protected void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_city:  // 选择居住地址
                modifyAddress();
                break;
            case R.id.tv_ec_type:   // 选择紧急联系人关系
                chooseRelationship(RC_RELATIONSHIP_EMERGENCY);
                break;
            case R.id.tv_fc_type:   // 选择频繁联系人关系
                chooseRelationship(RC_RELATIONSHIP_FREQUENT);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    final void setData(BFBasicInfo info) {
        // A null response keeps the empty placeholder info and leaves the views untouched.
        if (null == info) {
            return;
        }

        // 设置成员变量
        mBasicInfo = info;

        // The option lists must be set before the contact setters run, because those setters turn
        // stored relationship ids into names through these lists.
        setRelationship(info);
        setResidence(info.getAddr());
        setEmergencyContacts(info);
        setFrequentContacts(info);

        // The label stays empty when there was no contact or when the stored id matched no option.
        // In that case the first option is applied, for example id and name of option 0. Null or
        // empty options leave it empty.
        if (TextUtils.isEmpty(mECTypeTv.getText().toString())) {
            chooseEmergency(0);
        }

        if (TextUtils.isEmpty(mFCTypeTv.getText().toString())) {
            chooseFrequent(0);
        }

    }

    private void setRelationship(BFBasicInfo info) {
        // Both lists are cleared first so that options from an earlier call are not kept when the
        // new info has none.
        mEmergencyConfig = null;
        mFrequentConfig = null;
        BFRelationship relationship = info.getContactRelationshipOpts();
        if (relationship != null) {
            mEmergencyConfig = relationship.getEmergency();
            mFrequentConfig = relationship.getFrequent();
        }
    }

    /**
     * Joins the province, city and region names and the detailed address with no separators,
     * skipping null or empty parts. For example, parts "A", null, "C", "D" give "ACD". A null
     * address leaves the label unchanged.
     */
    private void setResidence(BFAddress address) {
        if (address == null) {
            return;
        }

        BFCode province = address.getProvince();
        BFCode city = address.getCity();
        BFCode region = address.getRegion();

        StringBuilder sb = new StringBuilder();
        if (province != null && !TextUtils.isEmpty(province.getName())) {
            sb.append(province.getName());
        }

        if (city != null && !TextUtils.isEmpty(city.getName())) {
            sb.append(city.getName());
        }

        if (region != null && !TextUtils.isEmpty(region.getName())) {
            sb.append(region.getName());
        }

        if (!TextUtils.isEmpty(address.getDetailed())) {
            sb.append(address.getDetailed());
        }
        mResidenceTv.setText(sb.toString());
    }

    private void setEmergencyContacts(BFBasicInfo info) {
        List<BFContacts> contacts = info.getEmergencyContacts();
        if (contacts != null && contacts.size() > 0) {
            // Only the first contact is shown and edited; any further entries in the list are left
            // as they are.
            mEmergencyContacts = contacts.get(0);
            mECTypeTv.setText(getRelationshipById(mEmergencyConfig, mEmergencyContacts.getRelationship()));
            mECNameEdit.setText(mEmergencyContacts.getChineseName());
            mECPhoneEdit.setText(mEmergencyContacts.getMobile());
        } else {
            // 初始化一个
            mEmergencyContacts = new BFContacts();
            // The placeholder goes into a one-element list on the info, so the values typed later
            // are carried in the submitted data.
            List<BFContacts> emergencyContacts = Collections.singletonList(mEmergencyContacts);
            info.setEmergencyContacts(emergencyContacts);
        }
    }

    private void setFrequentContacts(BFBasicInfo info) {
        List<BFContacts> contacts = info.getFrequentContacts();
        if (contacts != null && contacts.size() > 0) {
            mFrequentContacts = contacts.get(0);
            mFCTypeTv.setText(getRelationshipById(mFrequentConfig, mFrequentContacts.getRelationship()));
            mFCNameEdit.setText(mFrequentContacts.getChineseName());
            mFCPhoneEdit.setText(mFrequentContacts.getMobile());
        } else {
            mFrequentContacts = new BFContacts();
            List<BFContacts> frequentContacts = Collections.singletonList(mFrequentContacts);
            info.setFrequentContacts(frequentContacts);
        }
    }

    private void chooseEmergency(int index) {
        // A null list or an out-of-range index does nothing. Otherwise the option's id goes into
        // the contact and its name goes into the label.
        if (mEmergencyConfig == null || index < 0 || index >= mEmergencyConfig.size()) {
            return;
        }

        BFId relationship = mEmergencyConfig.get(index);
        mEmergencyContacts.setRelationship(relationship.getId());
        mECTypeTv.setText(relationship.getName());
    }

    private void chooseFrequent(int index) {
        if (mFrequentConfig == null || index < 0 || index >= mFrequentConfig.size()) {
            return;
        }

        BFId relationship = mFrequentConfig.get(index);
        mFrequentContacts.setRelationship(relationship.getId());
        mFCTypeTv.setText(relationship.getName());
    }

    // 修改地址
    private void modifyAddress() {
        if (mBasicInfo == null) {
            return;
        }

        BFAddress address = mBasicInfo.getAddr();
        // The current address, possibly null, is handed to the editor. The edited copy comes back
        // under RC_MODIFY_ADDRESS.
        AddressInfoActivity.launchForResult(this, RC_MODIFY_ADDRESS, address);
    }

    // 选择联系人关系
    private void chooseRelationship(int relationshipType) {

        List<BFId> config = null;
        switch (relationshipType) {
            case RC_RELATIONSHIP_EMERGENCY: // 紧急联系人配置
                config = mEmergencyConfig;
                break;
            case RC_RELATIONSHIP_FREQUENT:  // 频繁联系人关系配置
                config = mFrequentConfig;
                break;
            default:
                break;
        }

        // An unknown type or a missing or empty option list opens no picker.
        if (config == null || config.size() == 0) {
            return;
        }

        // Names are listed in the same order as config, so the index the picker returns maps
        // straight back through chooseEmergency or chooseFrequent.
        String[] dataItems = new String[config.size()];
        for (int i = 0; i < dataItems.length; i++) {
            BFId sub = config.get(i);
            dataItems[i] = sub.getName();
        }

        ListPickerActivity.launchForResult(this, relationshipType, dataItems);
    }

    // 由联系人关系id得到关系名
    private String getRelationshipById(List<BFId> list, int id) {
        // Returns the name of the first option whose id matches. It returns null for a null list
        // or no match, and that leaves the label empty.
        if (list != null) {
            for (BFId bfId : list) {
                if (bfId.getId() == id) {
                    return bfId.getName();
                }
            }
        }
        return null;
    }

    // 加载基本信息
    private void loadBasicInfo() {

        // On success the data goes to setData; on error the server's message is shown as a toast.
        mBFControl.getBasicInfo(mProcessInfo.getId(), new NetListener<BFBasicInfo>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BFBasicInfo> responseData) {

                setData(responseData.getData());
            }

            @Override
            protected void onControlResponseError(ResponseData<BFBasicInfo> responseData) {

                UIUtil.showToast(responseData.getDataMsg());
            }
        });

    }

    // 提交
    private void submit() {

        // Checks run in order: address, then the emergency contact's relationship, name, phone and
        // phone format, then the same four for the frequent contact. The first failure shows its
        // toast and stops.
        if (mBasicInfo == null) {
            return;
        }

        // 居住地址
        BFAddress address = mBasicInfo.getAddr();
        // Province, city and region must all be present and the detailed text must be non-empty.
        if (address == null || address.getProvince() == null || address.getCity() == null
                || address.getRegion() == null || TextUtils.isEmpty(address.getDetailed())) {
            UIUtil.showToast(R.string.bf_data_incomplete);
            return;
        }

        // The region's code is copied onto the address itself before sending.
        address.setRegionCode(address.getRegion().getCode());

        // 紧急联系人
        String name = mECNameEdit.getText().toString();
        String phone = mECPhoneEdit.getText().toString();

        String typeName = mECTypeTv.getText().toString();
        // The relationship is judged by the label text. That text is set only by chooseEmergency
        // or by a matching stored id.
        if (TextUtils.isEmpty(typeName)) {
            UIUtil.showToast(R.string.bf_select_ob_relationship);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            UIUtil.showToast(R.string.bf_input_ob_name);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(R.string.bf_input_ob_phone);
            return;
        }

        if (!AppUtil.isMobileNumber(phone)) {
            UIUtil.showToast(R.string.bf_err_phone);
            return;
        }

        // These writes happen before the frequent contact is checked, so a later failure still
        // leaves them in mBasicInfo.
        mEmergencyContacts.setChineseName(name);
        mEmergencyContacts.setMobile(phone);

        String typeName2 = mFCTypeTv.getText().toString();
        //  频繁联系人
        String name2 = mFCNameEdit.getText().toString();
        String phone2 = mFCPhoneEdit.getText().toString();

        if (TextUtils.isEmpty(typeName2)) {
            UIUtil.showToast(R.string.bf_select_ft_relationship);
            return;
        }

        if (TextUtils.isEmpty(name2)) {
            UIUtil.showToast(R.string.bf_input_ft_name);
            return;
        }

        if (TextUtils.isEmpty(phone2)) {
            UIUtil.showToast(R.string.bf_input_ft_phone);
            return;
        }

        if (!AppUtil.isMobileNumber(phone2)) {
            UIUtil.showToast(R.string.bf_err_phone2);
            return;
        }

        mFrequentContacts.setChineseName(name2);
        mFrequentContacts.setMobile(phone2);

        doSubmit();
    }

    final void updateBasicInfo(BFBasicInfo info) {
        // Runs only after submit has confirmed the address is non-null. It merges the server's
        // address id and contact lists into the existing info.
        mBasicInfo.getAddr().setId(info.getAddrId());
        mBasicInfo.setEmergencyContacts(info.getEmergencyContacts());
        mBasicInfo.setFrequentContacts(info.getFrequentContacts());

        // Re-running the setters points mEmergencyContacts and mFrequentContacts at the objects
        // the server returned.
        setEmergencyContacts(mBasicInfo);
        setFrequentContacts(mBasicInfo);

    }

    // 取出ids
    private List<String> listContactsId(List<BFContacts> contactList) {
        // Collects ids in list order. It returns null for a null list and an empty list for an
        // empty one.
        List<String> ids = null;
        if (contactList != null) {
            ids = new ArrayList<String>(contactList.size());
            for (BFContacts contacts : contactList) {
                ids.add(contacts.getId());
            }
        }
        return ids;
    }

    private void doSubmit() {

        mBFControl.updateBasicInfo(mProcessInfo.getId(), mBasicInfo, new NetListener<BFBasicInfo>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BFBasicInfo> responseData) {

                // On success the reply is merged, returned under "basic_info" with RESULT_OK, and
                // the activity finishes. On error it stays open so the user can try again.
                UIUtil.showToast(R.string.bf_update_succ);
                BFBasicInfo info = responseData.getData();
                updateBasicInfo(info);

                Intent intent = new Intent();
                intent.putExtra("basic_info", info);

                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            protected void onControlResponseError(ResponseData<BFBasicInfo> responseData) {

                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }

}
