/*
 * Shows a reusable training page whose title, video thumbnail, video URL and list images are
 * supplied by the caller through CourseData. lauchCourseActivity packs those values into a
 * CourseData parcel stored under TAG. onCreate reads the parcel back, and initializeData applies
 * each part that was provided. Tapping the thumbnail checks connectivity, asks for confirmation
 * when not on WiFi, and then opens VideoPlayActivity with the video URL as its data.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.CourseAdapter;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.components.arrangement.ui.VideoPlayActivity;

/**
 * 司机端的 培训跟我学界面，这个通用的，可以用在不同的场景下，比如 填写不同的 数据
 */
public class CourseActivity extends ActivityBase {

	/**
	 * Doubles as the intent extra key for the CourseData parcel, so the sender and the receiver
	 * share it.
	 */
	public static final String TAG = CourseActivity.class.getSimpleName();

	/**
	 * Pass 0 for a resource id, or null for the image array, to leave that part of the page at its
	 * layout default.
	 */
	public static void lauchCourseActivity(Context context, int titleStrRid,
			int videoTipImgRid, String videoCourseUrl, int[] courseItemsImgRid) {
		Intent intent = new Intent(context, CourseActivity.class);
		CourseData courseData = new CourseData();
		courseData.setTitleStrRid(titleStrRid); // 填写本页面的 Title标题
		courseData.setVideoTipImgRid(videoTipImgRid); // 填写本页面 视频的提示图片（资源文件中）
		// 填写本页面 视频的播放网络地址
		courseData.setVideoCourseUrl(videoCourseUrl);
		courseData.setCourseItemsImgRid(courseItemsImgRid); // 填写本页面中，列表中每一项的图片（资源文件中）
		intent.putExtra(CourseActivity.TAG, courseData);
		AppUtil.startActivityWithIntent(context, intent);
	}

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.iv_video_bg)
	private ImageView ivVideoTip;
	@ViewInject(R.id.lv_course)
	private ListView lvCourse;

	private CourseData courseData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_course);
		ViewUtils.inject(this);
		courseData = getIntent().getParcelableExtra(CourseActivity.TAG);
		// Without the parcel there is nothing to display, so the page shows a missing-parameter
		// toast and closes before initializeData runs.
		if (courseData == null) {
			UIUtil.showToast(R.string.missing_param);
			closeInternal();
			return;
		}
		initializeData();
	}

	/** 初始化页面中的数据，显示  */
	private void initializeData() {

		// 标题
		int ridOfTitle = courseData.getTitleStrRid();
		// A resource id of 0 means the caller supplied none, since 0 is never a valid resource id
		// and is the int default; the layout's own title then stays.
		if (ridOfTitle != 0) {
			titleView.setText(ridOfTitle);
		}

		// 视频提示图片
		int ridOfVideoBg = courseData.getVideoTipImgRid();
		if (ridOfVideoBg != 0) {
			ivVideoTip.setImageResource(ridOfVideoBg);
		}

		// 课程列表中的文字截图展示
		int[] ridOfCourseItemImgs = courseData.getCourseItemsImgRid();
		// Each id in the array becomes one list row in CourseAdapter. With a null or empty array,
		// the list gets no adapter.
		if (ridOfCourseItemImgs != null && ridOfCourseItemImgs.length > 0) {
			CourseAdapter adapter = new CourseAdapter(this,
					ridOfCourseItemImgs);
			lvCourse.setAdapter(adapter);
		}

	}

	@OnClick(R.id.iv_close)
	protected void close(View v) {
		closeInternal();
	}

	private void closeInternal() {
		finish();
	}

	@OnClick(R.id.iv_video_bg)
	protected void toPlayCourseVideo(View v) {

		// 首先判断当前网络是否可用
		if (!AppUtil.isNetWorkConnected(this)) {
			WithImageDialogUtil.showConfirmInfoDialog(this,
					R.string.current_net_not_available);
			return;
		}

		// 然后判断是否是流量
		if (AppUtil.getUsingNetWork(this) != ConnectivityManager.TYPE_WIFI) {

			WithImageDialogUtil.showConfirmInfoDialog(this,
					getString(R.string.using_flow_play_video_tip),
					new WithImageDialog.WithImageDialogCallback() {

						@Override
						public void confirmCallback(WithImageDialog dialog) {

							toVideoPlayPage();

						}
					});
		} else {
			toVideoPlayPage();
		}
	}

	final void toVideoPlayPage() {

		// Failures while building or starting the video intent are only logged, so a bad URL
		// leaves the user on this page.
		try {
			// 播放视频
			Uri videoUri = Uri.parse(courseData.getVideoCourseUrl());
			Intent videoIntent = new Intent(this, VideoPlayActivity.class);
			videoIntent.setData(videoUri);
			startActivity(videoIntent);
		} catch (Exception ex) {
			LogUtil.e(ex);
		}
	}

	/**
	 * Carries the page configuration across the intent as a Parcelable. Fields the caller leaves
	 * unset travel as 0 or null.
	 */
	public static class CourseData implements Parcelable {
		private int titleStrRid; // 标题栏Title，字符串的资源ID
		private int videoTipImgRid; // 视频的提示图片，图片的资源ID
		private String videoCourseUrl; // 视频网络播放地址
		private int[] courseItemsImgRid; // 课程列表的项的提示图片资源ID列表

		public CourseData() {
		}

		public int getTitleStrRid() {
			return titleStrRid;
		}

		public void setTitleStrRid(int titleStrRid) {
			this.titleStrRid = titleStrRid;
		}

		public int getVideoTipImgRid() {
			return videoTipImgRid;
		}

		public void setVideoTipImgRid(int videoTipImgRid) {
			this.videoTipImgRid = videoTipImgRid;
		}

		public String getVideoCourseUrl() {
			return videoCourseUrl;
		}

		public void setVideoCourseUrl(String videoCourseUrl) {
			this.videoCourseUrl = videoCourseUrl;
		}

		public int[] getCourseItemsImgRid() {
			return courseItemsImgRid;
		}

		public void setCourseItemsImgRid(int[] courseItemsImgRid) {
			this.courseItemsImgRid = courseItemsImgRid;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order here must match the read order in CourseData(Parcel); reordering
			// either side would assign values to the wrong fields.
			dest.writeInt(titleStrRid);
			dest.writeInt(videoTipImgRid);
			dest.writeString(videoCourseUrl);
			dest.writeIntArray(courseItemsImgRid);
		}

		protected CourseData(Parcel in) {
			this.titleStrRid = in.readInt();
			this.videoTipImgRid = in.readInt();
			this.videoCourseUrl = in.readString();
			// createIntArray reads back what writeIntArray wrote, including a null array.
			this.courseItemsImgRid = in.createIntArray();
		}

		public static final Creator<CourseData> CREATOR = new Creator<CourseData>() {
			public CourseData createFromParcel(Parcel source) {
				return new CourseData(source);
			}

			public CourseData[] newArray(int size) {
				return new CourseData[size];
			}
		};
	}
}
