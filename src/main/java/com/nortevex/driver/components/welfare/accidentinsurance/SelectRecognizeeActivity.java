/*
 * Lets the user fill in or edit the insured person for accident insurance and returns the entry to
 * the caller. initView reads the existing entry, the user's own data and the config from the
 * intent. It builds one radio button per configured relationship and fills the form from either
 * the self draft or the shared others draft. Switching relationship saves the form into the draft
 * of the choice being left and loads the draft of the new one, so both survive switching back and
 * forth. confirm validates each field in turn, writes them into a bean and finishes with
 * RESULT_OK.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.dialog.LikeiOSGenderSelectDialog;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.AccidentInsuranceConfig;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.AccidentInsuranceConfig.InsuranceRelationshipBean;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.RecognizeeBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class SelectRecognizeeActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_relationship)
    TextView tvRelationship;
    @BindView(R.id.rg_relationship)
    RadioGroup rgRelationship;
    @BindView(R.id.et_recognizee_name)
    EditText etRecognizeeName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_confirm)
    TouchEffectButton btnConfirm;

    /**
     * 1 shows male; getGenderFromIdNumber sets 1 or 2, and the gender dialog stores its chosen
     * position here.
     */
    int gender;

    /**
     * Draft for relationship code 100; saveMyself replaces it each time the user leaves that
     * choice.
     */
    RecognizeeBean myselfBean;
    /**
     * One shared draft for every relationship other than 100.
     */
    RecognizeeBean othersBean;
    /**
     * Code of the relationship checked before the current change. It starts as the initially
     * checked code, so the first switch saves that draft too.
     */
    int lastSelectedId;

    /**
     * Code of the current relationship, saved into the drafts and written into the returned bean.
     */
    int relationshipCode;
    /**
     * Relationship name; only the change listener assigns it, and saveOthers stores it.
     */
    String relationship;

    /**
     * Entry passed in for editing, or null for a new one; confirm updates this same object when
     * present.
     */
    private RecognizeeBean recognizeeBean;
    private AccidentInsuranceConfig config;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_recognizee;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The button starts enabled; afterTextChanged later toggles it.
        btnConfirm.setTriggered(true);
        Intent intent = getIntent();
        recognizeeBean = (RecognizeeBean) intent.getSerializableExtra("result_recognizee_data");
        myselfBean = (RecognizeeBean) intent.getSerializableExtra("myself_data");
        config = (AccidentInsuranceConfig) intent.getSerializableExtra("extra_data");
        // Starts empty unless initOthers copies the edited entry into it.
        othersBean = new RecognizeeBean();

        if (config != null) {
            final List<InsuranceRelationshipBean> insuranceRelationship = config.getInsuranceRelationship();

            if (insuranceRelationship != null && insuranceRelationship.size() > 0) {
                // Replaces any buttons from the layout with one per configured relationship.
                rgRelationship.removeAllViews();
                for (int i = 0; i < insuranceRelationship.size(); i++) {
                    RadioButton button = new RadioButton(this);
                    button.setText(insuranceRelationship.get(i).getName());
                    button.setBackgroundDrawable(res.getDrawable(R.drawable.selector_recognizee_radio));
                    button.setTextColor(res.getColor(R.color.radio_text));
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    button.setPadding(0, UIUtil.dip2px(6), 0, UIUtil.dip2px(6));
                    // The button id is the relationship code, so checked ids equal codes; check()
                    // and the listener rely on this. For example, code 100 gives a button with id
                    // 100.
                    button.setId(insuranceRelationship.get(i).getCode());
                    button.setButtonDrawable(null);
                    button.setGravity(Gravity.CENTER);
                    // Zero width with weight 1 splits the row evenly; three relationships each get
                    // a third, less the right margin.
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight =1;
                    layoutParams.rightMargin = UIUtil.sp2px(this, 15f);
                    rgRelationship.addView(button, layoutParams);
                }

                // A new entry checks the first relationship but fills the form from the self data,
                // whatever that first code is.
                if (recognizeeBean == null) {
                    rgRelationship.check(insuranceRelationship.get(0).getCode());
                    tvRelationship.setText(insuranceRelationship.get(0).getName());

                    relationshipCode = insuranceRelationship.get(0).getCode();
                    setViewsData(myselfBean);
                } else {
                    // This local shadows the field; the branches below assign the field through
                    // this.
                    int relationshipCode = recognizeeBean.getRelationshipCode();
                    // 100 is the code for the insured person themself
                    if (relationshipCode == 100) {
                        this.relationshipCode = myselfBean.getRelationshipCode();
                        // When editing self, the form shows the self data passed in, not the
                        // edited entry.
                        setViewsData(myselfBean);
                        tvRelationship.setText(myselfBean.getRelationship());
                    } else {
                        // When editing another person, the edited entry is first copied into the
                        // others draft, which then fills the form.
                        initOthers();
                        setViewsData(othersBean);
                        this.relationshipCode = othersBean.getRelationshipCode();
                        tvRelationship.setText(othersBean.getRelationship());
                    }
                    // The listener is not attached yet, so this check neither saves nor reloads a
                    // draft.
                    rgRelationship.check(relationshipCode);
                }

                // Read after the initial check, so the first switch saves the form into the draft
                // of the starting choice.
                lastSelectedId = rgRelationship.getCheckedRadioButtonId();
                rgRelationship.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Saves the form into the draft of the choice being left: 100 goes to the
                        // self draft, any other nonzero code to the shared others draft, and 0
                        // saves nothing.
                        if (lastSelectedId == 100) {
                            saveMyself();
                        } else {
                            if (lastSelectedId != 0) {
                                saveOthers();
                            }
                        }

                        // Looks up the name and code of the newly checked id; if no configured
                        // entry matches, both fields keep their old values.
                        for (int i = 0, length = insuranceRelationship.size(); i < length; i++) {
                            if (checkedId == insuranceRelationship.get(i).getCode()) {
                                relationship = insuranceRelationship.get(i).getName();
                                relationshipCode = insuranceRelationship.get(i).getCode();

                                tvRelationship.setText(insuranceRelationship.get(i).getName());
                                LogUtil.d("relationship getName= " + insuranceRelationship.get(i).getName());
                                LogUtil.d("relationshipCode = " + relationshipCode);
                                break;
                            }
                        }
                        // Switching from 100 to another code saves the self draft and loads the
                        // others draft; switching back reloads what saveMyself stored.
                        if (checkedId == 100) {
                            setViewsData(myselfBean);
                        } else {
                            setViewsData(othersBean);
                        }
                        // Updated last, so the next change saves into this choice's draft.
                        lastSelectedId = checkedId;
                    }
                });
            }
        }
        // All five fields share one watcher, including the gender text, so setting gender also
        // updates the button.
        etRecognizeeName.addTextChangedListener(this);
        etIdNumber.addTextChangedListener(this);
        etAge.addTextChangedListener(this);
        tvGender.addTextChangedListener(this);
        etPhoneNumber.addTextChangedListener(this);
    }

    /**
     * Runs before the listener updates relationshipCode and relationship, so those still hold the
     * choice being left.
     */
    final void saveOthers() {
        othersBean.setAge(etAge.getText().toString());
        othersBean.setName(etRecognizeeName.getText().toString());
        othersBean.setIdNumber(etIdNumber.getText().toString());
        othersBean.setPhoneNumber(etPhoneNumber.getText().toString());
        othersBean.setGender(gender);
        othersBean.setRelationshipCode(relationshipCode);
        othersBean.setRelationship(relationship);
    }

    /**
     * Builds a new object instead of changing the one from the intent. The name is read from
     * tvRelationship, which still shows the old choice at call time.
     */
    final void saveMyself() {
        myselfBean = new RecognizeeBean();
        myselfBean.setAge(etAge.getText().toString());
        myselfBean.setName(etRecognizeeName.getText().toString());
        myselfBean.setIdNumber(etIdNumber.getText().toString());
        myselfBean.setPhoneNumber(etPhoneNumber.getText().toString());
        myselfBean.setGender(gender);
        myselfBean.setRelationshipCode(relationshipCode);
        myselfBean.setRelationship(tvRelationship.getText().toString());
    }

    /**
     * Needs a non-null recognizeeBean; copying field by field keeps draft edits off the passed
     * object until confirm.
     */
    private void initOthers() {
        othersBean.setAge(recognizeeBean.getAge());
        othersBean.setName(recognizeeBean.getName());
        othersBean.setIdNumber(recognizeeBean.getIdNumber());
        othersBean.setPhoneNumber(recognizeeBean.getPhoneNumber());
        othersBean.setGender(recognizeeBean.getGender());
        othersBean.setRelationshipCode(recognizeeBean.getRelationshipCode());
        othersBean.setRelationship(recognizeeBean.getRelationship());
    }

    @SuppressWarnings("unused")
    private void clearOthers() {
        othersBean = new RecognizeeBean();
    }

    /**
     * Any gender other than 1, including 0, shows female. ID is written before age and gender, so
     * when watchers are attached, the age and gender derived from an 18-character ID are then
     * overwritten by the bean's own values.
     */
    final void setViewsData(RecognizeeBean bean) {
        etRecognizeeName.setText(bean.getName());
        etIdNumber.setText(bean.getIdNumber());
        etAge.setText(bean.getAge());
        if (bean.getGender() == 1) {
            tvGender.setText(R.string.male);
        } else {
            tvGender.setText(R.string.female);
        }
        etPhoneNumber.setText(bean.getPhoneNumber());
        gender = bean.getGender();
    }

    @SuppressWarnings("unused")
    private void clearView() {
        tvRelationship.setText(null);
        etRecognizeeName.setText(null);
        etIdNumber.setText(null);
        etAge.setText(null);
        tvGender.setText(null);
        etPhoneNumber.setText(null);
        gender = 0;
        relationshipCode = 0;
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Checks run in order; the first failure shows a toast and returns without a result.
        String name = etRecognizeeName.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String age = etAge.getText().toString();
        String genderStr = tvGender.getText().toString();
        String phoneNumber = etPhoneNumber.getText().toString();

        // A name needs at least two characters.
        if (TextUtils.isEmpty(name) || name.length() <= 1) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u59d3\u540d");
            return;
        }

        LogUtil.d("idNumber = " + idNumber + "-----" + idNumber.length());

        // Only the length is checked: 15 or 18 characters.
        if (TextUtils.isEmpty(idNumber) || (idNumber.length() != 15 && idNumber.length() != 18)) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1");
            return;
        }

        // Single-character ages fail here before the range check; for example "9" is rejected.
        if (TextUtils.isEmpty(age) || age.length() < 2) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5e74\u9f84");
            return;
        }

        // A non-numeric age throws and is caught below. Both limits are inclusive, so with limits
        // 18 and 60, both 18 and 60 pass and 61 fails.
        try {
            int ageValue = Integer.valueOf(age);
            if (ageValue < config.getInsuranceMinAge() || ageValue > config.getInsuranceMaxAge()) {
                UIUtil.showToast(getString(R.string.recognizee_age_tips,
                        config.getInsuranceMinAge(), config.getInsuranceMaxAge()));
                return;
            }
        } catch (Exception e) {
            LogUtil.e(e);
            UIUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5e74\u9f84");
            return;
        }

        if (TextUtils.isEmpty(genderStr)) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6027\u522b");
            return;
        }

        // Exactly 11 characters are required; the content itself is not checked.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {

            UIUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        // When editing, the passed object is updated in place and returned.
        RecognizeeBean bean = recognizeeBean != null ? recognizeeBean : new RecognizeeBean();
        bean.setRelationship(tvRelationship.getText().toString());
        bean.setName(name);
        bean.setIdNumber(idNumber);
        bean.setAge(age);
        bean.setGender(gender);
        bean.setPhoneNumber(phoneNumber);
        bean.setRelationshipCode(relationshipCode);
        LogUtil.d("relationshipCode = " + relationshipCode);
        confirmInfo(bean);
    }

    private void confirmInfo(RecognizeeBean bean) {
        Intent intent = new Intent();
        // Same key that initView reads, so the caller can pass the result back in for the next
        // edit.
        intent.putExtra("result_recognizee_data", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The button follows only the field that changed last. Clearing the phone disables it even if
     * the rest are filled, and typing in any field enables it again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // an 18-character entry in the ID field is treated as an ID number to derive age and gender
            if (s.length() == 18 && s == etIdNumber.getText()) {
                // Setting age and gender fires this method again for those fields; since they are
                // not the ID field, it goes no deeper.
                etAge.setText(AppUtil.getAgeFromIdNumber(s.toString()));
                tvGender.setText(getGenderFromIdNumber(s.toString()));
            }
            btnConfirm.setTriggered(true);
        } else {
            btnConfirm.setTriggered(false);
        }
    }

    @OnClick(R.id.iv_top_left)
    void onBackClicked() {
        // The back icon behaves like the system back key.
        onBackPressed();
    }

    @OnClick(R.id.tv_gender)
    void selectGender() {
        // The dialog opens on the current gender; position 1 shows male, any other shows female,
        // and the position is stored as gender.
        LikeiOSGenderSelectDialog dialog = new LikeiOSGenderSelectDialog(this, gender, new LikeiOSGenderSelectDialog.ItemClickedListener() {

            @Override
            public void onItemClicked(View v, int position) {
                if (position == 1) {
                    tvGender.setText(R.string.male);
                } else {
                    tvGender.setText(R.string.female);
                }

                gender = position;
            }
        });
        dialog.show();
    }

    /**
     * Returns an empty string unless the ID has 18 characters. It also sets the gender field: a
     * 17th character of 3 gives male and 1, and 4 gives female and 2.
     */
    private String getGenderFromIdNumber(String idNumber) {
        String gender = "";
        if (!TextUtils.isEmpty(idNumber) && idNumber.length() == 18) {
            // the 17th digit is odd for male, even for female
            int temp = Integer.parseInt(idNumber.substring(16, 17));
            if (temp % 2 != 0) {
                gender = getString(R.string.male);
                this.gender = 1;
            } else {
                gender = getString(R.string.female);
                this.gender = 2;
            }
        }
        return gender;
    }

}
