/*
 * Lists the user's visits on two swipeable tabs, unsigned and signed, each a YnRefreshLinearLayout
 * with a count header and its own VisitRecyclerAdapter. curSelectedTab decides which list a
 * request fetches; tab clicks and page swipes keep it, the pager and the tab strip in step.
 * onResume reloads page 1 of the current tab, and the refresh layouts call onLoadData for later
 * pages. Each response goes to the list of the tab captured when the request was made. The signed
 * tab is fetched on its first swipe, tracked by loadedSignedVisit, and onDestroy cancels the
 * control's tasks.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.adapter.VisitRecyclerAdapter;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.personalcenter.api.VisitControl;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.common.view.YnListTopTextView;
import com.nortevex.driver.common.widget.multitab.YnTitleTabsLayout;
import com.nortevex.driver.common.widget.multitab.YnTitleTabsLayout.OnTabClickedListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  参观签到列表页面
 */
public class VisitListActivity extends ActivityBase implements YnLoadDataListener {

	//待签到
	public static final int TAB_VISIT_UNSIGN = 0;
	//已签到
	public static final int TAB_VISIT_SIGNED = 1;

	@ViewInject(R.id.yn_right_title_bar)
	YnTitleTabsLayout titleTabsLayout;

	@ViewInject(R.id.viewpager)
	YNViewPager viewPager;

	private YnViewPagerAdapter pagerAdapter;

	private YnRefreshLinearLayout unsignedRecyclerView;
	private YnRefreshLinearLayout signedRecyclerView;

	YnListTopTextView unsignedHeaderView;
	YnListTopTextView signedHeaderView;

	VisitRecyclerAdapter unsignedAdapter;
	VisitRecyclerAdapter signedAdapter;

	/**
	 * Starts on the unsigned tab; loadData reads it to pick both the request type and, through
	 * requestTab, the target list.
	 */
	int curSelectedTab = TAB_VISIT_UNSIGN;

	private VisitControl mControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yn_right_title_and_viewpager);
		ViewUtils.inject(this);
		mControl = new VisitControl();
		initListView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mControl.cancelAllTasks();
	}

	/**
	 * Becomes true after the first signed response; it only gates the load triggered by swiping to
	 * the signed page.
	 */
	boolean loadedSignedVisit = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first start and again each time the activity returns to the foreground,
		// reloading page 1 of whichever tab is current.
		loadData(1);
	}

	/**
	 * 初始化viewpager
	 */
	private void initListView(){
		List<View> pages = new ArrayList<View>();
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The same layout is inflated twice, and each page's refresh view is found by the same id
		// inside its own page.
		View unsignedPage = inflater.inflate(R.layout.visit_list_layout, null);
		View signedPage = inflater.inflate(R.layout.visit_list_layout, null);

		unsignedRecyclerView = (YnRefreshLinearLayout)unsignedPage.findViewById(R.id.lv_refresh_data);
		signedRecyclerView = (YnRefreshLinearLayout)signedPage.findViewById(R.id.lv_refresh_data);
		// Both pages share this listener, so onLoadData cannot tell which list asked and relies on
		// curSelectedTab.
		unsignedRecyclerView.setLoadDataListener(this);
		signedRecyclerView.setLoadDataListener(this);

		unsignedRecyclerView.setEmptyText(getString(R.string.no_visit_hint));
		unsignedRecyclerView.setEmptyImgRes(R.drawable.unsigned_visit_empty_bg);
		signedRecyclerView.setEmptyText(getString(R.string.no_signed_visit_hint));
		signedRecyclerView.setEmptyImgRes(R.drawable.unsigned_visit_empty_bg);

		unsignedHeaderView = new YnListTopTextView(this, R.string.hint_unsign_visit);
		unsignedRecyclerView.setHeader(unsignedHeaderView);

		signedHeaderView = new YnListTopTextView(this, R.string.hint_signed_visit);
		signedRecyclerView.setHeader(signedHeaderView);

		pages.add(unsignedPage);
		pages.add(signedPage);

		// Page order must match TAB_VISIT_UNSIGN (0) and TAB_VISIT_SIGNED (1), because tab
		// positions and page indexes are compared with these constants.
		pagerAdapter = new YnViewPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);

		unsignedAdapter = new VisitRecyclerAdapter(this, unsignedRecyclerView, TAB_VISIT_UNSIGN);
		signedAdapter = new VisitRecyclerAdapter(this, signedRecyclerView, TAB_VISIT_SIGNED);

		titleTabsLayout.setOnTabClickedListener(new OnTabClickedListener() {

			@Override
			public void onTabClicked(int position) {
				if (position == TAB_VISIT_UNSIGN) {
					curSelectedTab=TAB_VISIT_UNSIGN;
				} else if (position == TAB_VISIT_SIGNED) {
					curSelectedTab=TAB_VISIT_SIGNED;
				}
				viewPager.setCurrentItem(position, true);
				// A tab click always reloads page 1 of the chosen tab, whether or not it was
				// loaded before.
				loadData(1);
			}
		});

		viewPager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == TAB_VISIT_UNSIGN) {
					curSelectedTab=TAB_VISIT_UNSIGN;
				} else {
					curSelectedTab=TAB_VISIT_SIGNED;
				}
				titleTabsLayout.setCurrentTab(position);
				// Swiping to the signed page loads it only the first time, and swiping back to the
				// unsigned page never reloads it.
				if(position==TAB_VISIT_SIGNED&&!loadedSignedVisit){
					loadData(1);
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
	public void onLoadData(final int pageNum) {
		loadData(pageNum);
	}

	final void loadData(final int pageNum){
		// Captured so a response that arrives after the user switched tabs still fills the list it
		// was requested for.
		final int requestTab = curSelectedTab;
		mControl.getSignedVisitList(pageNum,curSelectedTab,new NetListener<VisitListBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<VisitListBean> response) {
				VisitListBean bean = response.getData();

				if(requestTab==TAB_VISIT_UNSIGN&& bean != null) {
					// 未签到列表
					if (pageNum == 1) {
						unsignedAdapter.setData(bean.getList());
					} else {
						unsignedAdapter.addData(bean.getList());
					}
					// The header shows the server's total count, not the number of rows loaded so
					// far.
					unsignedHeaderView.setCount(bean.getCount() + "");
				}else if(requestTab==TAB_VISIT_SIGNED&& bean != null) {
					// 已签到列表
					if (pageNum == 1) {
						signedAdapter.setData(bean.getList());
					} else {
						signedAdapter.addData(bean.getList());
					}
					loadedSignedVisit=true;
					signedHeaderView.setCount(bean.getCount() + "");
				}
			}
		});

	}

	@OnClick(R.id.btn_title_back)
	public void close(View v) {
		finish();
	}
}
