/*
 * Praise-feedback list screen built on BaseFeedBackActivity. launch stores the driver id, name and
 * count string under the extras did, dname and count. initTopView fills the header and the empty
 * state, and getLoadUrl names the list endpoint.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;

public class PraiseListActivity extends BaseFeedBackActivity {

    public static void launch(Context context, int driverID, String driverName, String count) {
        Intent intent = new Intent(context, PraiseListActivity.class);
        intent.putExtra("did", driverID);
        intent.putExtra("dname", driverName);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    protected void initTopView() {
        String content;
        // A driverID of 0 means the current driver. The id is replaced with AppUtil.getDriverId()
        // and a generic title is used. Any other id gets a title formatted with that driver's
        // name.
        if (driverID == 0) {
            driverID = AppUtil.getDriverId();
            content = res.getString(R.string.feedback_praise);
        } else {
            content = String.format(res.getString(R.string.someone_feedback_praise), StringUtil.getDriverName(driverName));
        }
        // The count is rendered with the times-unit suffix, next to a send-praise label, an icon
        // and a blue accent colour.
        topView.setContent(content,
                SpanStringUtil.evaluationCount(this, count, res.getString(R.string.unit_times)),
                getString(R.string.send_praise),
                R.drawable.icon_send_praise, Color.rgb(14, 136, 247), false);
        refreshLayout.setEmptyText(getResources().getString(R.string.praise_list_empty_text));
        refreshLayout.setEmptyImgRes(R.drawable.img_list_empty_2);
    }

    @Override
    protected String getLoadUrl() {
        return "/api/v2/to_driver_feedback/list_praise";
    }

}
