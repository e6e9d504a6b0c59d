package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.NotificationListRecyclerAdapter;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.datacenter.bean.NotificationBean;
import com.nortevex.driver.components.personalcenter.bean.NotificationListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.conctrol.NotificationControl;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.NotificationCountCache;
import com.calterel.refresh.BaseRecyclerViewAdapter.OnItemClickedListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends ActivityBase implements YnLoadDataListener {

	@ViewInject(R.id.tv_calterel_notification)
	TextView calterelNotification;
	@ViewInject(R.id.gray_line2)
	TextView ynGrayLine;
	@ViewInject(R.id.tab_line_calterel)
	TextView ynTabLine;
	
	@ViewInject(R.id.tv_system_notification)
	TextView systemNotificationView;
	@ViewInject(R.id.grey_line1)
	TextView systemGrayLine;
	@ViewInject(R.id.tab_line_sys)
	TextView systemTabLine;
	@ViewInject(R.id.viewPager_notification)
	private ViewPager viewPager;
	
	private YnViewPagerAdapter pagerAdapter;
	private YnRefreshLinearLayout ynRecyclerView;
	private YnRefreshLinearLayout sysRecyclerView;
	NotificationListRecyclerAdapter ynNotifiAdapter;
	NotificationListRecyclerAdapter sysNotifiAdapter;
	
	long ynBeforeTime;
	long sysBeforeTime;
	
	int unReadCountCalterel;	// 云鸟的未读消息数量
	int unReadCountSystem;	// 系统的未读消息数量
	@ViewInject(R.id.tv_message_unread_count)
	private TextView calterelCountView;
	@ViewInject(R.id.tv_system_message_unread_count)
	TextView systemCountView;
	int ynTotalCount;
	int sysTotalCount;
	@ViewInject(R.id.tv_total_message_count)
	TextView totalCountView;
	@ViewInject(R.id.total_layout)
	private RelativeLayout totalLayout;

	boolean isSysNotifiLoaded = false;

	private NotificationControl control;
	int notificationType = 2;
	private ArrayList<NotificationBean> notificationList = new ArrayList<NotificationBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_notification);
		ViewUtils.inject(this);
		init();
		control = new NotificationControl();
		
		ynBeforeTime = sysBeforeTime = System.currentTimeMillis();

		totalCountView.setText(ynTotalCount + "");
		requestData(1);
		
	    Intent intent = getIntent();
		unReadCountCalterel = intent.getIntExtra("extra_calterel_notification_count", 0);
		unReadCountSystem = intent.getIntExtra("extra_system_notification_count", 0);
		requestSysCount();
	}

	@SuppressWarnings("unchecked")
	private void init() {
		List<View> views = new ArrayList<View>();
		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View ynView = mInflater.inflate(R.layout.list_notification, null);
		View sysView = mInflater.inflate(R.layout.list_notification, null);
		ynRecyclerView = (YnRefreshLinearLayout) ynView.findViewById(R.id.refresh_rv);
		sysRecyclerView = (YnRefreshLinearLayout) sysView.findViewById(R.id.refresh_rv);
		
		ynRecyclerView.setLoadDataListener(this);
		sysRecyclerView.setLoadDataListener(this);
		
		ynRecyclerView.setEmptyText("还没有任务消息哦~");
		ynRecyclerView.setEmptyImgRes(R.drawable.ic_no_message);
		sysRecyclerView.setEmptyText("还没有任务消息哦~");
		sysRecyclerView.setEmptyImgRes(R.drawable.ic_no_message);
		
		views.add(ynView);
		views.add(sysView);
		pagerAdapter = new YnViewPagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		ynNotifiAdapter = new NotificationListRecyclerAdapter(this, ynRecyclerView);
		sysNotifiAdapter = new NotificationListRecyclerAdapter(this, sysRecyclerView);
		
		ynNotifiAdapter.setPerPageCount(5);
		sysNotifiAdapter.setPerPageCount(5);

		ynNotifiAdapter.setOnItemClickedListener(new OnItemClickedListener() {

			@Override
			public void onItemClick(int pos) {
				toNotificationDetail(ynNotifiAdapter.getDatas().get(pos));
			}
		});
		sysNotifiAdapter.setOnItemClickedListener(new OnItemClickedListener() {

			@Override
			public void onItemClick(int pos) {
				toNotificationDetail(sysNotifiAdapter.getDatas().get(pos));
			}
		});

		viewPager.addOnPageChangeListener(new OnPageChangeListener() {
			public void onPageSelected(int position) {
				// 如果是云鸟消息
				if (position == 0) {
					notificationType = 2;
					calterelNotification.setTextColor(res.getColor(R.color.text_theme_blue));
					ynGrayLine.setVisibility(View.GONE);
					ynTabLine.setBackgroundColor(res.getColor(R.color.text_theme_blue));
					systemNotificationView.setTextColor(res.getColor(R.color.notification_tab_gray));
					systemGrayLine.setVisibility(View.VISIBLE);
					systemTabLine.setBackgroundColor(Color.TRANSPARENT);
					totalCountView.setText(ynTotalCount + "");
				}
				// 如果是系统消息
				else {
					notificationType = 1;
					systemNotificationView.setTextColor(res.getColor(R.color.text_theme_blue));
					systemGrayLine.setVisibility(View.GONE);
					systemTabLine.setBackgroundColor(res.getColor(R.color.text_theme_blue));
					calterelNotification.setTextColor(res.getColor(R.color.notification_tab_gray));
					ynGrayLine.setVisibility(View.VISIBLE);
					ynTabLine.setBackgroundColor(Color.TRANSPARENT);
					totalCountView.setText(sysTotalCount + "");
					if (!isSysNotifiLoaded) {
						requestData(1);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		control.cancelAllTasks();
	}

	@Override
	public void onLoadData(int pageNum) {
		requestData(pageNum);
	}

	@SuppressWarnings("unchecked")
	final void requestData(final int pageNum) {
		String notificationUrl;
		if (notificationType == 2) {
			notificationUrl = "/api/v2/notification/list_mine?ntype=" + notificationType;
			if (pageNum > 1) {
				notificationUrl = notificationUrl + "&before=" + ynBeforeTime;
			}
		}
		else {
			notificationUrl = "/api/v2/system_notification/list_mine?type=" + notificationType;
			if (pageNum > 1) {
				notificationUrl = notificationUrl + "&before=" + sysBeforeTime;
			}
		}
		
		control.requestNotificationList(notificationUrl, new NetListener<NotificationListBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<NotificationListBean> responseData) {
				NotificationListBean data = responseData.getData();
				if (data != null) {
					if (notificationType == 2) {
						ynTotalCount = data.getTotalCount();
						unReadCountCalterel = data.getUnReadCount();
						if (data.getList() != null && data.getList().size() > 0) {
							ynBeforeTime = data.getList().get(data.getList().size() - 1).getPts();
						}
		
						if (pageNum == 1) {
							ynNotifiAdapter.setData(data.getList());
						} else {
							ynNotifiAdapter.addData(data.getList());
						}
					}
					else {
						sysTotalCount = data.getTotalCount();
						unReadCountSystem = data.getUnReadCount();
						isSysNotifiLoaded = true;
						if (data.getList() != null && data.getList().size() > 0) {
							sysBeforeTime = data.getList().get(data.getList().size() - 1).getPts();
						}
		
						if (pageNum == 1) {
							sysNotifiAdapter.setData(data.getList());
						} else {
							sysNotifiAdapter.addData(data.getList());
						}
					}
				}
				initView();
				NotificationCountCache.getInstance().setNotificationCount(unReadCountCalterel + unReadCountSystem);
			};
			
		});
	}

	private void requestSysCount() {
		String notificationUrl = "/api/v2/system_notification/list_mine?type=1";
		LogUtil.i("notificationUrl = " + notificationUrl);
		control.requestNotificationList(notificationUrl, new NetListener<NotificationListBean>(null) {
	
			@Override
			protected void onControlResponseOk(ResponseData<NotificationListBean> rspData) {
				NotificationListBean data = rspData.getData();
				LogUtil.i("unReadCountSystem ");
				if (data != null) {
					if (data.getList() != null && data.getList().size() >= 1) {
						unReadCountSystem = data.getUnReadCount();
						LogUtil.i("unReadCountSystem = " + unReadCountSystem);
						showUnReadCount(systemCountView, unReadCountSystem);
					}
				}
			};
	
		});
	}
	
	@Override
	public void initView() {
		LogUtil.d("Count = " + unReadCountCalterel);
		showUnReadCount(calterelCountView, unReadCountCalterel);
		showUnReadCount(systemCountView, unReadCountSystem);
		if (notificationType == 2) {
			totalCountView.setText(ynTotalCount + "");
		}
		else {
			totalCountView.setText(sysTotalCount + "");
		}
	}

	@OnClick({R.id.rl_ab_back })
	private void closeActivity(View view) {
		finish();
	}

	@OnClick(R.id.tv_calterel_notification)
	private void calterelNotification(View view) {
		calterelNotification.setTextColor(res.getColor(R.color.text_theme_blue));
		ynGrayLine.setVisibility(View.GONE);
		ynTabLine.setBackgroundColor(res.getColor(R.color.text_theme_blue));
		systemNotificationView.setTextColor(res.getColor(R.color.notification_tab_gray));
		systemGrayLine.setVisibility(View.VISIBLE);
		systemTabLine.setBackgroundColor(Color.TRANSPARENT);
		// 改变加载状态
		notificationType = 2;
		notificationList.clear();
		viewPager.setCurrentItem(0);
		requestData(1);
	}

	@OnClick(R.id.tv_system_notification)
	private void systemNotification(View view) {
		systemNotificationView.setTextColor(res.getColor(R.color.text_theme_blue));
		systemGrayLine.setVisibility(View.GONE);
		systemTabLine.setBackgroundColor(res.getColor(R.color.text_theme_blue));
		calterelNotification.setTextColor(res.getColor(R.color.notification_tab_gray));
		ynGrayLine.setVisibility(View.VISIBLE);
		ynTabLine.setBackgroundColor(Color.TRANSPARENT);
		// 改变加载状态
		notificationType = 1;
		notificationList.clear();
		viewPager.setCurrentItem(1);
		requestData(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i("requestCode = " + requestCode);
		LogUtil.i("resultCode = " + resultCode);
				
		if(resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
			return;
		}
		
		switch (requestCode) {
		case 1:
			long notificationId = data.getLongExtra("nid", 0);
			LogUtil.i("notificationId = " + notificationId);
			int size = notificationList.size();
			for (int i = 0; i < size; i++) {
				if (notificationList.get(i).getLgid() == notificationId
						&& notificationList.get(i).getSt() == 2) {
					notificationList.get(i).setSt(3);
					LogUtil.d("消息类型＝ " + notificationType);
					if (notificationType == 2) {
						unReadCountCalterel--;
						showUnReadCount(calterelCountView, unReadCountCalterel);
					}
					else {
						unReadCountSystem--;
						showUnReadCount(systemCountView, unReadCountSystem);
					}
				}
			}
		default:
			break;
		}		
	}
	
	/**
	 * 显示未读消息数量
	 */
	final void showUnReadCount(TextView view, int count) {
		if (count > 0) {
			view.setVisibility(View.VISIBLE);
			if (count > 99) {
				view.setText(R.string.ninetynine_plus);
			} else {
				view.setText(String.valueOf(count));
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	final void toNotificationDetail(NotificationBean info) {
		Intent intent = new Intent(this, NotificationDetailActivity.class);
		intent.putExtra("extra_notification_content", info);
		intent.putExtra("extra_notification_type", notificationType);
		startActivityForResult(intent, 1);
	}
}
