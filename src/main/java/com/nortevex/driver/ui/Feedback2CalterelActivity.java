/*
 * Feedback screen whose submit checks that the trimmed text is non-empty, then runs uploadLogs,
 * thanks the user and closes. uploadLogs is static so any Context can use it. It first writes the
 * current behavior session to file, then asks UploadLogUtil to upload the ops, crash, business,
 * network, local error and user-behavior logs in turn.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.fenlavel.logcollect.UploadLogUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 司机反馈(给运营)
 * 
 */
public class Feedback2CalterelActivity extends ActivityBase {
	@ViewInject(R.id.metadata_edt)
	private EditText editContent;

	private EvaluationControl evaluationControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback2yunniao);
		ViewUtils.inject(this);
		evaluationControl = new EvaluationControl();
	}

	@OnClick(R.id.rl_common_back)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.submit_btn)
	public void submit(View v) {
		String content = editContent.getText().toString().trim();
		// Text made only of whitespace counts as empty after trim and shows a toast instead of
		// submitting.
		if (TextUtils.isEmpty(content)) {
			UIUtil.showLongToast(R.string.null_str);
		} else {
			uploadLogs(Feedback2CalterelActivity.this);
			UIUtil.showLongToast(R.string.thanks_tips);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Guarded so teardown does not fail if the control was never created.
		if (evaluationControl != null) {
			evaluationControl.cancelAllTasks();
		}
		super.onDestroy();
	}

	/**
	 * 上传各类日志
	 */
	public static void uploadLogs(Context context) {
		// 一键反馈的时候把当前的session信息处理(全部写入文件)
		CollectUserBehaviorUtil.collectOneClick();

		// 上传运营日志
		UploadLogUtil.uploadOpsLog(context);

		// 上传crash日志
		UploadLogUtil.uploadCrashLog(context);

		// 上传错误日志(业务逻辑导致的)
		UploadLogUtil.uploadBusinessLog(context);

		// 上传错误日志(因为联网失败引起的)
		UploadLogUtil.uploadNetErrorLog(context);

		// 上传错误日志(没有联网引起的)
		UploadLogUtil.uploadLocalErrorLog(context);

		// 上传用户行为日志
		UploadLogUtil.uploadUserBehaviorLog(context);
	}
}
