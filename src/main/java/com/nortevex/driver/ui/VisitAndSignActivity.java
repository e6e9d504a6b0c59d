/*
 * Shows the detail of one visit, chosen by the "vid" intent extra, as key/value rows in a
 * RecyclerView and lets the user sign up for it. onCreate injects the views, reads the extras in
 * initPagerView and builds the adapter before getVisitDetail runs. The response callback fills the
 * adapter, sets the status banner through updateStatusUI and puts the last two row values into the
 * bottom link text. The sign-in button checks isFull, which only status 3 sets, then shows a
 * confirmation dialog built from addrStr and timeStr, which the adapter captured while binding
 * rows. Confirming calls signForVisit, and on success the activity returns RESULT_OK and finishes.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.VisitBean;
import com.nortevex.driver.components.personalcenter.bean.VisitBean.ItemInfo;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.components.personalcenter.api.VisitControl;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

/**
 * 参观签到detail页面
 */
public class VisitAndSignActivity extends ActivityBase {

	@ViewInject(R.id.visit_info_list)
	private RecyclerView visitInfoView;

	@ViewInject(R.id.complusory_des)
	LinkTextView complusoryTv;

	@ViewInject(R.id.sign_in)
	private TextView signInTv;

	@ViewInject(R.id.visit_status)
	private TextView statusTv;

	@ViewInject(R.id.title_text_view)
	private TextView titleTv;

	/**
	 * From the "is_applied" extra, false when absent; when true, updateStatusUI collapses the
	 * sign-in button.
	 */
	private boolean isApplied;

	/**
	 * -1 when the "vid" extra is absent; the same value is sent to both getVisitDetail and
	 * signForVisit.
	 */
	int vid;

	VisitControl mControl;

	VisitInfoRecyclerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_and_sign);
		ViewUtils.inject(this);
		UIUtil.setViewBgSawtoothWave(statusTv);
		// Must run after ViewUtils.inject, because it writes to titleTv and signInTv.
		initPagerView();
		mControl = new VisitControl();
		visitInfoView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new VisitInfoRecyclerAdapter(this);
		// The adapter has to exist before getVisitDetail, because the response callback and the
		// sign-in dialog both read it.
		visitInfoView.setAdapter(adapter);

		getVisitDetail();

	}

	private void initPagerView() {
		titleTv.setText(R.string.hint_visit_and_sign);
		vid = getIntent().getIntExtra("vid", -1);
		isApplied = getIntent().getBooleanExtra("is_applied", false);
		//签到
		signInTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// isFull stays false until a detail response with status 3 arrives, so a click
				// before that response goes straight to the dialog.
				if (isFull) {
					UIUtil.showToast(getString(R.string.hint_visit_max));
					return;
				}
				showComfirmDialog();
			}
		});

	}

	/**
	 * 提示是否参与参观,通过图文对话框
	 */
	final void showComfirmDialog(){
		// addrStr and timeStr are filled only in onBindViewHolder, so each stays null until its
		// row has been bound at least once.
		WithImageDialogUtil.showVisitSignInDialog(this, adapter.addrStr, adapter.timeStr,
				new DialogCallback() {
					@Override
					public void confirmCallback(WithImageDialog d) {
						mControl.signForVisit(vid, new NetListener<BaseBean>(VisitAndSignActivity.this) {

							@Override
							protected void onControlResponseOk(ResponseData<BaseBean> response) {
								// Hands the launching intent back with RESULT_OK before finishing,
								// so the caller's onActivityResult sees success.
								setResult(RESULT_OK, getIntent());
								UIUtil.showToast(getString(R.string.hint_visit_sign_in_success));
								finish();
							}
						});
					}

					@Override
					public void cancelCallback(WithImageDialog d) {
					}
				});
	}

	/**
	 * Set only by updateStatusUI for status 3 and never reset while the activity lives.
	 */
	boolean isFull;

	/**
	 * 获取参观详情
	 */
	private void getVisitDetail(){
		mControl.getVisitDetail(vid,new NetListener<VisitBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<VisitBean> response) {
				VisitBean bean = response.getData();
				List<ItemInfo> itemBeanList = bean.getList();
				// The last two items supply the consultant and phone text at the bottom, and
				// getItemCount hides them from the list. With 8 items, the values at indexes 6 and
				// 7 fill the two placeholders of hint_complusory.
				int length = itemBeanList.size();
				adapter.setData(itemBeanList);
				adapter.notifyDataSetChanged();
				updateStatusUI(bean.getStatus());
				//咨询电话
				complusoryTv.setClickableText(getString(R.string.hint_complusory, itemBeanList.get(length - 2).getVal(),
						itemBeanList.get(length - 1).getVal()),true);
				//设置按下的样式
				LinkTextConfig config = new LinkTextConfig();
				config.mIsLinkUnderLine = false;
				// Normal and pressed colours for the phone link: black text on a transparent
				// background, which changes to the pressed text colour on an orange background
				// while touched.
				config.mTextNormalColor = getResources().getColor(R.color.text_black_color);
				config.mTextPressedColor = getResources().getColor(R.color.mine_bg_white);
				config.mBackgroundNormalColor = Color.TRANSPARENT;
				config.mBackgroundPressedColor = getResources().getColor(R.color.orange_bill_head);
				AppUtil.addPhoneNumberTouchEffect(complusoryTv, config);
			}
		});
	}

	/**
	 * When isApplied, the button is collapsed and the banner keeps its visibility; otherwise the
	 * banner is hidden first, and cases 2 to 5 only change its text without making it visible
	 * again.
	 */
	final void updateStatusUI(int status){
		// 已报名则隐藏底部按钮,否则隐藏状态栏
		if(isApplied){
			hideBottom();
		}else{
			statusTv.setVisibility(View.GONE);
		}
		switch (status) {
			case 1:
				statusTv.setVisibility(View.GONE);
				break;
			case 2:
				statusTv.setText(getString(R.string.visit_sign_has_expired));
				break;
			case 3:
				statusTv.setText(getString(R.string.visit_sign_has_full));
				// Besides the text, status 3 makes the sign-in click show the hint_visit_max toast
				// instead of the dialog.
				isFull = true;
				break;
			case 4:
				statusTv.setText(getString(R.string.visit_has_canceled));
				break;
			case 5:
				statusTv.setText(getString(R.string.invalid_visit));
				break;
			default:
				statusTv.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 隐藏底部布局
	 */
	private void hideBottom(){
		// Height 0 keeps the view in the layout but takes up no space; its visibility is left
		// unchanged.
		ViewGroup.LayoutParams layoutParams =  signInTv.getLayoutParams();
		layoutParams.height = 0;
		signInTv.setLayoutParams(layoutParams);
	}

	@OnClick(R.id.btn_title_back)
	private void close(View v) {
		finish();
	}

	/**
	 * Holds the list set by reference through setData, shows every item except the trailing
	 * consultant rows, and records the address and time values while binding.
	 */
	static class VisitInfoRecyclerAdapter extends RecyclerView.Adapter {

		//数据
		private List<ItemInfo> data;
		private LayoutInflater inflater;

		//参观地址
		String addrStr;
		//参观时间
		String timeStr;

		public VisitInfoRecyclerAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setData(List<ItemInfo> data){
			this.data = data;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			// Inflated with no parent, so the row's root layout parameters from XML are not
			// applied against the RecyclerView.
			return new ItemViewHolder(inflater.inflate(R.layout.item_visit_info,null));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			ItemInfo info = data.get(position);
			ItemViewHolder itemHolder = (ItemViewHolder)holder;
			itemHolder.keyTv.setText(info.getKey());
			itemHolder.valueTv.setText(info.getVal());
			// Binding doubles as capture: when a row's key equals one of these two constants, its
			// value is stored for the sign-in dialog.
			if("\u53c2\u89c2\u5730\u5740".equals(info.getKey())){
				addrStr = info.getVal();
			}
			if("\u53c2\u89c2\u65f6\u95f4".equals(info.getKey())){
				timeStr = info.getVal();
			}
		}

		@Override
		public int getItemCount() {
			int size;
			if(data!=null){
				//咨询人和咨询电话显示在底部文字中,这里需要过滤掉
				size = data.size();
				// Each matching trailing key removes one from the count. Since these rows sit at
				// the end, the shown positions 0..size-1 still index data directly; with 8 items
				// and both keys matching, 6 rows show.
				if("\u54a8\u8be2\u4eba".equals(data.get(size-2).getKey())){
					size = size-1;
				}
				if("\u54a8\u8be2\u7535\u8bdd".equals(data.get(data.size()-1).getKey())){
					size = size-1;
				}
			}else{
				size = 0;
			}

			return size;
		}

		class ItemViewHolder extends RecyclerView.ViewHolder {

			TextView keyTv;
			TextView valueTv;

			/**
			 * Looks up the key and value views once per holder so binding only sets text.
			 */
			public ItemViewHolder(View itemView) {
				super(itemView);
				keyTv = (TextView) itemView.findViewById(R.id.item_name);
				valueTv = (TextView) itemView.findViewById(R.id.item_value);
			}

		}
	}

}
