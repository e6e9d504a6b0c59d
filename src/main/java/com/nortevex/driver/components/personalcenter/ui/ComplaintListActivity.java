/*
 * Lists complaints about a driver, using the list handling in BaseFeedBackActivity. launch stores
 * the driver id, the driver name and the count as extras. initTopView sets the title, the count
 * text, the complaint label and the empty-list look. getLoadUrl supplies the endpoint path.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;

public class ComplaintListActivity extends BaseFeedBackActivity {

    /**
     * Extras go in under "did", "dname" and "count". count is a String and goes to
     * SpanStringUtil.evaluationCount unchanged.
     */
    public static void launch(Context cxt, int driverID, String driverName, String count) {
        Intent intent = new Intent(cxt, ComplaintListActivity.class);
        intent.putExtra("did", driverID);
        intent.putExtra("dname", driverName);
        intent.putExtra("count", count);
        cxt.startActivity(intent);
    }

    @Override
    protected void initTopView() {
        String title;
        // A driverID of 0 means the personal-center case. It is replaced with the logged-in
        // driver's id and uses the plain complaint title. Any other id puts the driver's name into
        // the title.
        if (driverID == 0) {
            // 个人中心
            driverID = AppUtil.getDriverId();
            title = res.getString(R.string.complain_title);
        } else {
            title = String.format(res.getString(R.string.driver_service_comments), StringUtil.getDriverName(driverName));
        }
        String replyNum = res.getString(R.string.person_center_reply);
        // This is a fixed dark grey, RGB (53, 60, 69), passed to the top view together with the
        // complaint icon.
        int color = Color.rgb(0x35, 0x3C, 0x45);
        String complaint = getString(R.string.person_center_complaint);
        topView.setContent(title, SpanStringUtil.evaluationCount(this, count, replyNum), complaint, R.drawable.icon_complaint, color, false);
        refreshLayout.setEmptyText(getResources().getString(R.string.person_center_eval_null));
        refreshLayout.setEmptyImgRes(R.drawable.bg_detail);
    }

    @Override
    protected String getLoadUrl() {
        // This is a relative path, and the base class uses it to load the list.
        return "/api/v2/to_driver_feedback/list_complain";
    }
}
