/*
 * Feedback list screen built on BaseFeedBackActivity that supplies only its header content, its
 * empty state and the endpoint it loads. launch puts the driver id, name and count into the intent
 * as did, dname and count. initTopView fills the top view with the role label, an evaluation count
 * line and an image.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;

public class FiredListActivity extends BaseFeedBackActivity {


    /**
     * 启动FiredListActivity
     */
    public  static void launch(Context context, int driverId, String driverName, String count) {
        Intent intent = new Intent(context, FiredListActivity.class);
        intent.putExtra("did", driverId);
        intent.putExtra("dname", driverName);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }


    /**
     * 初始化顶部的view
     */
    @Override
    protected void initTopView() {
        String roleName;
        // A driverID of 0 is replaced with AppUtil.getDriverId(); both branches use the same
        // driver role label.
        if (driverID == 0) {
            driverID = AppUtil.getDriverId();
            roleName = res.getString(R.string.driver);
        } else {
            roleName = res.getString(R.string.driver);
        }
        topView.setContent(roleName, SpanStringUtil.evaluationCount(this, count,res.getString(R.string.text_badecoment)),
                getString(R.string.systegm_not_be_evaluated_by_driver), R.drawable.image_except, Color.rgb(53, 60, 69), false);
        // The empty text and image are set here so that an empty result shows the fire-list
        // message.
        refreshLayout.setEmptyText(getResources().getString(R.string.empty_fire));
        refreshLayout.setEmptyImgRes(R.drawable.image_except_2);
    }

    @Override
    protected String getLoadUrl() {
        // Relative endpoint path handed back to the base class for loading the list.
        return "/api/v2/to_driver_feedback/list_fire";
    }
}
