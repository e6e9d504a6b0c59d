/*
 * Shows one notification's title, time, body and optional image, and tells the server it was read
 * when its status field equals 2. onCreate takes the notification from the launching intent's
 * serializable extra, or fetches it by id over the network when that extra is absent. Both paths
 * then call initView and, for status 2, postReadStatus. A successful read post lowers the shared
 * unread count and sets isRead, which both back actions turn into a RESULT_OK result carrying the
 * id.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean.NotificationResponseBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.personalcenter.api.NotificationControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.NotificationCountCache;
import com.nortevex.driver.util.TimeUtil;

public class NotificationDetailActivity extends ActivityBase {

	NotificationBean notificationBean;
	@ViewInject(R.id.notification_title_textView)
	private TextView notificationTitleView;
	@ViewInject(R.id.notification_time)
	private TextView notificationTimeView;
	@ViewInject(R.id.notification_content)
	private TextView notificationContentView;
	@ViewInject(R.id.image)
	private SimpleDraweeView image;
	@ViewInject(R.id.tv_nodata)
	private TextView noDataView;
	private long notificationId;
	private int notificationType;
	boolean isRead = false;

	private NotificationControl control;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_notification_detail);
		ViewUtils.inject(this);
		control = new NotificationControl();
		
		Bundle bundle = getIntent().getExtras();
		notificationBean = (NotificationBean) bundle.getSerializable("extra_notification_content");
		notificationId = bundle.getLong("nid");
		// The type defaults to 2 when absent: 2 selects the personal notification endpoints, and
		// any other value selects the system notification endpoints.
		notificationType = bundle.getInt("extra_notification_type", 2);
		LogUtil.e("notificationType = " +  notificationType);
		LogUtil.e("notificationId = " +  notificationId);
		if (notificationBean != null) {
			LogUtil.e("notificationBean != null");
			// The bean's lgid replaces the intent's "nid", so the id sent back by sendResult comes
			// from the bean.
			notificationId = notificationBean.getLgid();
			initView();
			if (notificationBean.getSt() == 2) {
				postReadStatus();
			}
		} else {
			getNotification();
			LogUtil.e("notificationBean == null");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Outstanding requests are cancelled when the screen is destroyed.
		control.cancelAllTasks();
	}

	@Override
	public void initView() {
		
		// Titles beginning with the notification_title1 string get a left padding of -10 px, which
		// shifts them left.
		if (notificationBean.getNtitle().startsWith(res.getString(R.string.notification_title1))) {
			notificationTitleView.setPadding(-10, 0, 0, 0);
		}
		notificationTitleView.setText(notificationBean.getNtitle());		
		notificationTimeView.setText(TimeUtil.getNormalTime(notificationBean.getPts()));
		notificationContentView.setText(notificationBean.getNbody());
		// 设置内部图片
		if (!TextUtils.isEmpty(notificationBean.getImage())) {
			ImageLoaderByFresco.getInstance().displayFullScreen(image, notificationBean.getImage());
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}

	}

	final void postReadStatus() {
		// With an lgid of 0 no request is sent, isRead stays false and no result is returned to
		// the caller.
		if (notificationBean.getLgid() != 0) {
			String url = notificationType == 2 ? "/api/v2/notification/set_mine_notification_read"
					: "/api/v2/system_notification/set_read";
			control.postStatus(url, notificationBean.getLgid(), new NetListener<JSONObject>(null) {

				@Override
				protected void onControlResponseOk(ResponseData<JSONObject> rspData) {
					// Only the success callback updates state, so a failed post leaves the unread
					// count and isRead unchanged.
					NotificationCountCache.getInstance().minusOne();
					isRead = true;
				}
			});
		}
	}

	private void getNotification() {
		if (!AppUtil.isNetWorkConnected(NotificationDetailActivity.this)) {
			// Without a network connection no request is made, and only the no-network message is
			// shown.
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.non_network);
		} else {
			LogUtil.i("nid=" + notificationId);
			
			// For example, type 2 with id 15 requests get_notification_by_nid?nid=15, while type 1
			// requests get_system_notification_by_lgid?lgid=15.
			String url = notificationType == 2 ? "/api/v2/notification/get_notification_by_nid?nid=" + notificationId
					: "/api/v2/system_notification/get_system_notification_by_lgid?lgid=" + notificationId;

			control.requestNotificationDetail(url, new NetListener<NotificationResponseBean>(this) {
	
				@Override
				protected void onControlResponseOk(ResponseData<NotificationResponseBean> rspData) {
					// The fetched bean must be set before initView, which reads every field from
					// it.
					notificationBean = rspData.getData().getNotificationBean();
					initView();
					if (notificationBean.getSt() == 2) {
						postReadStatus();
					}
				}
			});
		}
	}

	@OnClick({ R.id.rl_ab_back })
	public void closeActivity(View view) {
		// When isRead is false, setResult is never called, so the caller gets the activity's
		// default result.
		sendResult(isRead);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		LogUtil.d("icon_back pressed!");
		
		sendResult(isRead);
		super.onBackPressed();
	}
	
	/**
	 * The parameter shadows the field of the same name, but both callers pass that field.
	 */
	private void sendResult(boolean isRead) {
		if (isRead) {
			Intent intent = new Intent();
			intent.putExtra("nid", notificationId);
			setResult(Activity.RESULT_OK, intent);
			LogUtil.d("sendResult");
		}		
	}
}
