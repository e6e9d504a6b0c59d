/*
 * Shows one notification's title, time, body and optional image, and gets that notification from
 * one of three sources in the launch extras: a serialized bean, a bare title and body pair, or an
 * id that starts a network fetch. Once a bean is known, initView renders it and postReadStatus may
 * report it as read. notificationType selects the endpoints for both steps: 2 selects one set and
 * any other value selects the other. A successful read report sets isRead. After that, both back
 * navigation and the close button return the id and list position as RESULT_OK, so the caller can
 * update its list. Requests still pending on control are cancelled in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.personalcenter.api.NotificationControl;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.notification_detail_title)
    TextView notificationTitleView;
    @BindView(R.id.notification_detail_time)
    TextView notificationTimeView;
    @BindView(R.id.notification_detail_content)
    TextView notificationContentView;
    @BindView(R.id.nodata)
    TextView noDataView;
    // 通知图片
    @BindView(R.id.mycar_typeicon)
    SimpleDraweeView image;

    /**
     * Comes from the extras, is built from the title and body, or is replaced by the fetched
     * response; initView and postReadStatus both dereference it.
     */
    NotificationBean notificationBean;
    private NotificationControl control;


    /** 是否已向服务器提交已读 */
    boolean isRead = false;
    private String msgContent;
    private String title;
    private int position;
    /**
     * Comes from the "nid" extra, which getLong gives as 0 when absent, and is overwritten with
     * the bean's nid when a bean is passed; it is used for fetching and for the returned result.
     */
    private long notificationId;

    /**
     * The value 2 selects the personal notification endpoints and analytics events; any other
     * value selects the system notification ones.
     */
    private int notificationType;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_notification_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        control = new NotificationControl();

        Bundle extra = getIntent().getExtras();

        notificationBean = (NotificationBean) extra.getSerializable("extra_notification_content");

        //从通知栏或广播过来的通知，eg: nid
        notificationId = extra.getLong("nid");
        //从通知栏或广播过来的带参通知
        msgContent = extra.getString("n_content");
        title = extra.getString("n_title");
        //没有类型时默认为2
        notificationType = extra.getInt("extra_notification_type", 2);
        position = extra.getInt("extra_position");

        // A passed bean wins. Otherwise a non-positive id, such as 0 when "nid" is missing, means
        // only the text extras are shown locally. A positive id is fetched.
        if (notificationBean != null) {
            notificationId = notificationBean.getNid();
            initView();

            // Only a status of 2 triggers the read report on this path; other statuses are
            // displayed without posting anything.
            if (notificationBean.getSt() == 2) {
                postReadStatus();
            }

            if (notificationType == 2) {
                //打点
                BeeperAspectHelper.notificationClick("Task_MessageList_Calterel_Detail", notificationId);
                // Debug mode logs the "_test" event name in place of the release one.
                if(LogUtil.isDebugMode()){
                    BeeperAspectHelper.notificationClick("yn_notification_list_detail_test", notificationId);
                }else {
                    BeeperAspectHelper.notificationClick("yn_notification_list_detail", notificationId);
                }

            } else {
                //打点
                BeeperAspectHelper.notificationClick("Task_MessageList_System_Detail", notificationId);
            }

        } else if (notificationId <= 0){
            //只有msgContent 内容
            notificationBean = new NotificationBean();
            notificationBean.setNbody(msgContent);
            notificationBean.setNtitle(title);
            // The locally built bean has no server time, so the current server-adjusted time is
            // shown. postReadStatus is not called on this path, so isRead stays false and no
            // result is sent.
            notificationBean.setPts(TimeUtil.getServerTimeByDiff());
            initView();
        } else {
            //只有id,需要重新请求
            getNotification();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight so their callbacks do not run after the activity is
        // gone.
        control.cancelAllTasks();
    }

    @Override
    public void onBackPressed() {
        LogUtil.d("icon_back pressed!");
        //返回时发送结果，只有提交过已读才发送
        sendResult(isRead);
        super.onBackPressed();
    }

    @OnClick(R.id.notification_detail_close)
    public void closeActivity() {
        //返回时发送结果，只有提交过已读才发送
        sendResult(isRead);
        finish();
    }

    final void initView() {

        // The negative left padding, in pixels, pulls titles that begin with the title_of_book
        // string to the left.
        int leftPadding = -10;

        if (!TextUtils.isEmpty(notificationBean.getNtitle())
            && notificationBean.getNtitle().startsWith(res.getString(R.string.title_of_book))) {
            notificationTitleView.setPadding(leftPadding, 0, 0, 0);
        }

        notificationTitleView.setText(notificationBean.getNtitle());
        // 显示时间
        notificationTimeView.setText(TimeUtil.getNormalTime(notificationBean.getPts()));
        // 内容或模板显示
        final String urlStr = StringUtil.doCheckUrl(notificationBean.getNbody());
        if (!TextUtils.isEmpty(urlStr)) {
            notificationContentView.setText(SpanStringUtil.underLineUrlSpan(res, notificationBean.getNbody(), urlStr));
            notificationContentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A URL containing "/driver/invite" opens the invite screen; any other URL
                    // opens in WebViewActivity under the notification title.
                    if (urlStr.contains("/driver/invite")) {
                        InviteDriverActivity.launch(NotificationDetailActivity.this);
                    } else {
                        WebViewActivity.launch(NotificationDetailActivity.this, notificationBean.getNtitle(), urlStr);
                    }
                }
            });
        } else {
            notificationContentView.setText(notificationBean.getNbody());
        }
        // 是否显示图片
        if (!TextUtils.isEmpty(notificationBean.getImage())) {
            ImageLoaderByFresco.getInstance().displayFullScreen(image, notificationBean.getImage());
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /** 向服务器提交已读 */
    final void postReadStatus() {

        // An lgid of 0 means there is nothing to report, so no request is sent and isRead stays
        // false.
        if (notificationBean.getLgid() == 0) {
            return;
        }
        String url;
        if (notificationType == 2) {
            url = "/api/v2/notification/set_mine_notification_read";
        } else {
            url = "/api/v2/system_notification/set_read";
        }

        // A progress dialog is shown while the request runs and is dismissed in finalResponse.
        control.postStatus(url, notificationBean.getLgid(), new NetListener<JSONObject>(null) {

            @Override
            public void beforeResponse() {
                showCustomProgressDialog(getString(R.string.loading_wait));
            }

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                // Only a successful response marks the notification read; a failure leaves isRead
                // false, so the caller gets no result.
                isRead = true;
            }

            @Override
            public void finalResponse() {
                dismissCustomProgress();
            }
        });

    }

    // 得到通知
    private void getNotification() {

        // Without a network the no-data view shows a message and nothing is fetched, so
        // notificationBean stays null.
        if (!AppUtil.isNetWorkConnected(this)) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.no_network_connection);
            return;
        }
        LogUtil.i("nid=" + notificationId);

        String url;

        if (notificationType == 2) {
            // For personal notifications the id is sent as the nid query parameter; the system
            // branch sends it as lgid.
            url = "/api/v2/notification/get_notification_by_nid?nid=" + notificationId;

            //打点 
            if(LogUtil.isDebugMode()){
                BeeperAspectHelper.notificationClick("yn_notification_push_detail_test", notificationId);
            }else {
                BeeperAspectHelper.notificationClick("yn_notification_push_detail", notificationId);
            }

        } else {
            url = "/api/v2/system_notification/get_system_notification_by_lgid?lgid=" + notificationId;
        }

        control.requestNotificationDetail(url, new NetListener<NotificationBean.NotificationResponseBean>(NotificationDetailActivity.this) {

            @Override
            protected void onControlResponseOk(ResponseData<NotificationBean.NotificationResponseBean> response) {
                // A fetched bean is rendered and then reported read whatever its status, unlike
                // the path that passes a bean, which checks for st == 2.
                notificationBean = response.getData().getNotificationBean();
                initView();
                postReadStatus();
            }
        });

    }

    /**
     * Sets a result only when isRead is true; otherwise the caller gets Android's default
     * RESULT_CANCELED. For example, nid 42 opened from list position 3 returns both values with
     * RESULT_OK.
     */
    private void sendResult(boolean isRead) {
        if (isRead) {
            Intent data = new Intent();
            data.putExtra("nid", notificationId);
            data.putExtra("extra_position", position);
            setResult(RESULT_OK, data);
            LogUtil.d("sendResult");
        }
    }

}
