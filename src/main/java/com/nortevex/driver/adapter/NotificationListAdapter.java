package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.List;
import com.nortevex.driver.util.TimeUtil;

/**
 * Adapter for the notification list. A null or empty list shows no rows.
 */
public class NotificationListAdapter extends BaseAdapter {

    private final static String TAG = NotificationListAdapter.class.getSimpleName();

    private Context mContext;
    private List<NotificationBean> notificationBeanList;
    /**
     * A value of 2 labels every row as a system message; any other value labels every row as
     * personal.
     */
    private int notificationType = 2;
    private Resources res;

    public NotificationListAdapter(Context mContext, List<NotificationBean> notificationBeanList) {
        this.mContext = mContext;
        this.notificationBeanList = notificationBeanList;
        res = mContext.getResources();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0.
        return (notificationBeanList != null && notificationBeanList.size() > 0) ? notificationBeanList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the position itself, not the bean.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationListAdapterStateHolder aStateHolder = null;
        if (convertView == null) {
            aStateHolder = new NotificationListAdapterStateHolder();
            // The context must be an Activity, because it is cast to one to get the inflater.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_notification_list, null);
            aStateHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            aStateHolder.shortContentView = (TextView) convertView.findViewById(R.id.tv_short_content);
            aStateHolder.typeView = (TextView) convertView.findViewById(R.id.tv_notification_type);
            aStateHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            aStateHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            aStateHolder.redPoint = (ImageView) convertView.findViewById(R.id.iv_red_point);
            aStateHolder.viewDivider = convertView.findViewById(R.id.view_divider);

            convertView.setTag(aStateHolder);
        } else {
            aStateHolder = (NotificationListAdapterStateHolder) convertView.getTag();
        }
        // Only the last row hides its divider.
        if (position == getCount() - 1) {
            aStateHolder.viewDivider.setVisibility(View.GONE);
        } else {
            aStateHolder.viewDivider.setVisibility(View.VISIBLE);
        }
        NotificationBean bean = notificationBeanList.get(position);

        //标题以特定前缀开头时向左偏移
        if (!TextUtils.isEmpty(bean.getNtitle()) && bean.getNtitle().startsWith(res.getString(R.string.driver_yunniaoxitong))) {
            // Negative left padding pulls the title 10 px to the left.
            aStateHolder.titleView.setPadding(-10, 0, 0, 0);
        }

        aStateHolder.titleView.setText(bean.getNtitle());
        aStateHolder.shortContentView.setText(bean.getNbody());

        // The label comes from the adapter-wide type, not from the bean.
        if (getNotificationType() == 2) {
            aStateHolder.typeView.setText(res.getString(R.string.driver_xitongxiaoxi));
        } else {
            aStateHolder.typeView.setText(res.getString(R.string.driver_geren));
        }
        LogUtil.d("status = " + bean.getSt());

        // Status 2 shows the red dot. INVISIBLE rather than GONE keeps the space the dot takes in
        // the row.
        if (bean.getSt() == 2) {
            aStateHolder.redPoint.setVisibility(View.VISIBLE);
        } else {
            aStateHolder.redPoint.setVisibility(View.INVISIBLE);
        }
        aStateHolder.timeView.setText(TimeUtil.getNormalTime(bean.getPts()));
        return convertView;

    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

}
