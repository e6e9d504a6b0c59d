/*
 * Lists stored upload records, each row showing the record id, a multi-line summary of fields
 * parsed from its upload_content JSON, and its collect time as a date line above an hour-minute
 * line. Rows are inflated once and reused through a StateHolder kept in the view's tag. display
 * parses the content with fastjson and catches any exception, returning an empty string so a
 * record that cannot be parsed shows blank content.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.TmsUploadDateBaseBean;

import java.util.ArrayList;
import com.nortevex.driver.util.TimeUtil;

public class TmsLocationAdapter extends BaseAdapter {

    private static final String TAG = TmsLocationAdapter.class.getSimpleName();
    private static final String NEWLINE = "\n";
    private static final String COLON = ":";

    private Activity con;
    ArrayList<TmsUploadDateBaseBean> tmsList;
    Resources res;

    public TmsLocationAdapter(Activity con,
            ArrayList<TmsUploadDateBaseBean> tmsBaseList) {
        super();
        this.con = con;
        this.tmsList = tmsBaseList;
        this.res = con.getResources();
    }

    @Override
    public int getCount() {

        return tmsList.size();
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateHolder hd;
        if (convertView == null) {
            hd = new StateHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.item_tms_location,
                    null);
            hd.tv_id = (TextView) convertView.findViewById(R.id.tv_item_tms_location_id);
            hd.tv_tms_content = (TextView) convertView
                    .findViewById(R.id.tv_item_tms_location_content);
            hd.tv_tms_time = (TextView) convertView.findViewById(R.id.tv_item_tms_location_time);
            convertView.setTag(hd);
        } else {
            hd = (StateHolder) convertView.getTag();
        }
        // Records which position this recycled row was last bound to.
        hd.pos = position;

        // Concatenating an empty string converts the numeric id to text for the TextView.
        hd.tv_id.setText(tmsList.get(position).id + "");
        hd.tv_tms_content.setText(display(tmsList.get(position)));
        // Gravity is set on every bind, so recycled rows also get left alignment.
        hd.tv_tms_content.setGravity(Gravity.LEFT);
        // collect_time is converted with Long.valueOf twice, once for the date part and once for
        // the hour-minute part, and the two are joined by NEWLINE.
        hd.tv_tms_time.setText(TimeUtil.getNormalTime(Long.valueOf(tmsList.get(position).collect_time)) + NEWLINE + TimeUtil.getHourMinute(Long.valueOf(tmsList.get(position).collect_time)));
        return convertView;
    }

    private class StateHolder {
        public int pos;
        public TextView tv_id;
        public TextView tv_tms_content;
        public TextView tv_tms_time;
    }

    private String display(TmsUploadDateBaseBean dataBaseBean) {
        StringBuilder sbl = new StringBuilder();
        String display = "";
        try {
            // Each appended line has the form key:value followed by a newline; the list field is
            // parsed again as a JSON array and appended in that array's string form.
            JSONObject jsonObj = JSON.parseObject(dataBaseBean.upload_content);
            sbl.append("gps_state").append(COLON).append(jsonObj.getString("gps_state")).append(NEWLINE);
            sbl.append("result").append(COLON).append(jsonObj.getString("result")).append(NEWLINE);
            sbl.append("hp").append(COLON).append(jsonObj.getString("hp")).append(NEWLINE);
            sbl.append("list").append(COLON).append(JSON.parseArray(jsonObj.getString("list"))).append(NEWLINE);
            sbl.append("angle").append(COLON).append(jsonObj.getString("angle")).append(NEWLINE);

            // display is assigned only after all five lines are built, so an exception partway
            // through returns the initial empty value and drops any partial text.
            display = sbl.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return display;
    }
}
