/*
 * Shows the saved gender with a mark and submits a new one as soon as the driver taps it; tapping
 * the current gender just closes the page. Values go through preSubmit as the strings "1" or "2",
 * so its empty check never fires here.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;

/**
 * 修改性别
 */
public class ModifyGenderActivity extends ModifyBaseActivity {

    @ViewInject(R.id.mark_male)
    private View maleMarkView;
    @ViewInject(R.id.mark_female)
    private View femaleMarkView;

    private int currentGender;
    public static final int CODE_GENDER_MALE = 1;
    public static final int CODE_GENDER_FEMALE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_gender);
        ViewUtils.inject(this);
        // Defaults to 0 when unset, which matches neither code, so no mark is made visible.
        currentGender = Session.getSessionInt("gender", 0);

        View genderMarkView = null;
        if (currentGender == CODE_GENDER_MALE) {
            genderMarkView = maleMarkView;
        } else if (currentGender == CODE_GENDER_FEMALE) {
            genderMarkView = femaleMarkView;
        }

        if (genderMarkView != null) {
            genderMarkView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick ( R.id.male )
    public void selectMale(View v) {
        sumbit(CODE_GENDER_MALE);
    }

    @OnClick ( R.id.female )
    public void selectFemale(View v) {
        sumbit(CODE_GENDER_FEMALE);
    }


    /**
     * 提交性别选择
     *
     * @param code 性别的int值
     */
    private void sumbit(int code) {
        // Example: with 1 saved, tapping female sends gender "2", while tapping male closes the
        // page without a request.
        if (code != currentGender) {
            preSubmit("gender", String.valueOf(code), R.string.none_gender_select);
        } else {
            // 性别没变，直接退出
            finish();
        }
    }

    @OnClick ( R.id.cancel )
    public void cancel(View v) {
        finish();
    }

}
