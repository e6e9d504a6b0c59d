/*
 * Shows a paged first-run guide made of three drawables and hands control to a serializable
 * listener when the user taps the button on the last page or presses Back. launch starts the
 * screen only when isShowGuide agrees, which needs the stored "is_first_in" flag to still be true
 * and the app version code to equal a fixed value. clickEnter clears that flag, so isShowGuide
 * returns false afterwards. SimpleGuideListener then sends the user to either the main page or the
 * login page.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.components.common.view.GuideView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends ActivityBase {

	public static final String EXT_NAME_LISTENER = "ext_name_listener";

	private GuideView guideView;

	private LayoutInflater inflater;

	private int[] imgRid;

	private int[] bgColor;

	private GuideListener guideListener;

	/**
	 * Returns whether the guide was started, so the caller can go elsewhere when it was not.
	 */
	public static boolean launch(Context context, GuideListener listener) {
		boolean isShow = isShowGuide();
		if (isShow) {
			Intent intent = new Intent(context, GuideActivity.class);
			// The listener must be Serializable to travel in the intent; onCreate reads it back.
			intent.putExtra(EXT_NAME_LISTENER, listener);
			AppUtil.startActivityWithIntent(context, intent);
		}
		return isShow;
	}

	/**
	 * 判断是否显示引导页
	 * 
	 * @return
	 */
	public static boolean isShowGuide() {
		SPStoreUtil spsUtil = SPStoreUtil.getInstance();
		// Defaults to true, so a new install sees the guide until clickEnter stores false.
		boolean isFirstInApp = spsUtil.getBoolean("is_first_in", true);
		boolean isChangeVersion = (300000000 == AppUtil.getVersionCode(AppUtil
				.getContext()));
		return isFirstInApp && isChangeVersion;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		guideListener = (GuideListener) getIntent().getSerializableExtra(EXT_NAME_LISTENER);
		guideView = (GuideView) findViewById(R.id.gv_guide);
		inflater = LayoutInflater.from(this);
		// 引导图
		imgRid = new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
		// 背景颜色
		bgColor = new int[] { 0x00FFFFFF, 0x00FFFFFF, 0x00FFFFFF };
		initGuideView();
	}

	private void initGuideView() {
		List<View> imgViews = new ArrayList<View>(imgRid.length);
		// 生成所有引导页
		for (int i = 0; i < imgRid.length - 1; i++) {
			imgViews.add(createGuideImageView(i));
		}
		// 生成最后一个引导页
		View view = inflater.inflate(R.layout.layout_last_guide_idmage, null);
		imgViews.add(view);
		final ImageView iv = (ImageView) view.findViewById(R.id.iv_guide_image);
		final View btnExpeNow = view.findViewById(R.id.btn_experience_now);
		btnExpeNow.setOnClickListener(enterListener);
		setGuideImage(iv, imgRid.length - 1);
		iv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// The listener removes itself on the first call, so the margin is computed once,
				// after the image has been measured.
				iv.getViewTreeObserver().removeOnPreDrawListener(this);

				int height = iv.getMeasuredHeight();
				int realHeight = iv.getDrawable().getIntrinsicHeight();
				// The button sits at the vertical centre plus half of 66% of the measured height;
				// for example, height 1200 and intrinsic height 2400 give percent 0.5, scaleHeight
				// 0.5*0.66*2400 = 792 and marginTop 600+396 = 996.
				double percent = height * 1.0F / realHeight;
				double scaleHeight = percent * 0.66 * realHeight;
				int marginTop = height / 2 + (int) (scaleHeight / 2.0);
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btnExpeNow.getLayoutParams();
				lp.topMargin = marginTop;
				btnExpeNow.requestLayout();

				return true;
			}
		});

		guideView.setData(imgViews);
	}

	private ImageView createGuideImageView(int index) {
		ImageView imageView = (ImageView) inflater.inflate(R.layout.guide_imageview, null);
		setGuideImage(imageView, index);
		return imageView;
	}

	/**
	 * imgRid and bgColor are indexed by the same page number, so they must have the same length.
	 */
	private void setGuideImage(ImageView imageView, int index) {
		imageView.setImageResource(imgRid[index]);
		imageView.setBackgroundColor(bgColor[index]);
	}

	private View.OnClickListener enterListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			clickEnter(v);
		}
	};

	/**
	 * The first-run flag is cleared before the listener is told, so the guide stays hidden later
	 * even if the listener does nothing.
	 */
	final void clickEnter(View v) {
		SPStoreUtil spsUtil = SPStoreUtil.getInstance();
		spsUtil.putBoolean("is_first_in", false);
		if (guideListener != null) {
			guideListener.enterNow(this);
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes the guide first, and the listener is told afterwards.
		super.onBackPressed();
		if (guideListener != null) {
			guideListener.onBack(this);
		}
	}

	/**
	 * 引导页播放完成后需要跳转
	 */
	public interface GuideListener extends Serializable {
		/**
		 * 点击立即体验时
		 * 
		 * @param activity
		 */
		void enterNow(GuideActivity activity);

		/**
		 * 跳过引导页时
		 * 
		 * @param activity
		 */
		void skipGuide(GuideActivity activity);

		/**
		 * 启动引导页时，按返回键
		 * 
		 * @param activity
		 */
		void onBack(GuideActivity activity);

	}

	/**
	 * jump routes by nextPage: TO_MAIN opens the main page, and any other value opens login and
	 * finishes the guide.
	 */
	public static class SimpleGuideListener implements GuideListener {

		private static final long serialVersionUID = 5241851998289949965L;

		/**
		 * 跳转至登录页
		 */
		public static final int TO_LOGIN = 1;

		/**
		 * 跳转至主页
		 */
		public static final int TO_MAIN = 2;

		private int nextPage;

		public SimpleGuideListener(int nextPage) {
			this.nextPage = nextPage;
		}

		@Override
		public void enterNow(GuideActivity activity) {
			jump(activity);
		}

		@Override
		public void skipGuide(GuideActivity activity) {
			jump(activity);
		}

		private void jump(GuideActivity activity) {
			if (nextPage == TO_MAIN) {
				AppUtil.toMainPage(activity);
			} else {
				AppUtil.startActivity(activity, LoginActivity.class);
				activity.finish();
			}
		}

		/**
		 * Back needs nothing more here, because onBackPressed has already closed the guide.
		 */
		@Override
		public void onBack(GuideActivity activity) {
		}
	}

}
