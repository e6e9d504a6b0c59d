/*
 * Offers task types built from two string resources and preselects the code stored in the session
 * under did plus "_tasktype", with 0 as the default.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.LogUtil;

public class SelectTaskTypeActivity extends SelectActivity {
    protected String TAG = SelectTaskTypeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.task_type);
        currentItemCode = Session.getSessionInt(did + "_tasktype", 0);
    }
    
    @Override
    public void getListData() {

        itemNameList.clear();
        itemCodeList.clear();
        // The arrays pair by index, so code i belongs to name i. The name array must be at least
        // as long as the code array, and every code must parse as an integer, or this loop throws.
        String[] itemCodeArray = res.getStringArray(R.array.array_tasktype_code);
        String[] itemNameArray = res.getStringArray(R.array.array_tasktype);
        for (int i = 0; i < itemCodeArray.length; i++) {
            LogUtil.i("itemCodeArray[i]=" + itemCodeArray[i] + ";itemNameArray[i]=" + itemNameArray[i]);
            itemCodeList.add(Integer.parseInt(itemCodeArray[i]));
            itemNameList.add(itemNameArray[i]);
        }
        // The list is ready at once with no request, so the update message is posted straight
        // away.
        updateListViewHandler.sendEmptyMessage(0);
    }
    @OnClick(R.id.left)
    public void closeActivity(View view) {
        finish();
    }
}
