/*
 * Supplies the activity_unloadcar_type layout id to BaseActivity and leaves initView empty, so
 * this activity adds no view setup of its own.
 */
package com.nortevex.driver.components.unloadcar;

import android.os.Bundle;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

/**
 * @Description: 司机待装界面
 */
public class UnloadCarTypeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unloadcar_type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

}
