/*
 * Requests Android runtime permissions through AndPermission and reports the result to a
 * PermissionQuestListener. requestPermission grants at once below Android M or when every
 * permission in the groups is already held; otherwise its rationale, granted and denied callbacks
 * lead to onGranted, a repeated request, or toPermission, whose dialog opens the app's system
 * settings or reports denial.
 */
package com.nortevex.driver.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.InfoDialog.DialogCallback;
import com.nortevex.driver.util.dialog.DialogUtil;

import java.util.List;

public class PermissionUtil {

	/**
	 * 请求code
	 */
	public static final int REQ_CODE_PERMISSION = 1;

	/**
	 * count is the number of permissions expected in the granted list; all arrays in
	 * permissionGroup are checked together.
	 */
	public static void requestPermission(final Context context, final PermissionQuestListener listener,
			final int count, final String[]... permissionGroup) {
		// Below Android M permissions come with the install, so the listener hears onGranted
		// without any request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(AndPermission.hasPermissions(context, permissionGroup)){
				if (listener != null) {
					listener.onGranted();
				}
			}else{
				AndPermission.with(context).runtime().permission(permissionGroup).rationale(new Rationale<List<String>>() {
							@Override
							public void showRationale(Context context, List<String> list, final RequestExecutor executor) {
								// Confirming lets the paused request continue; cancelling stops it
								// and reports onDenied with null instead of a list.
								DialogUtil.showConfirmDialog(context, R.string.permission_query,
										"请求申请必要权限（通话，位置，拍照，文件存储），如果拒绝可能无法正常使用",
										R.string.dialog_text_confirm,
										R.string.dialog_text_cancel, new DialogCallback() {
											@Override
											public void confirmCallback(InfoDialog dialog) {
												executor.execute();
											}

											@Override
											public void cancelCallback(InfoDialog dialog) {
												if (listener != null) {
													listener.onDenied(null);
												}
											}
										});
							}
						}).onGranted(new Action<List<String>>() {
							@Override
							public void onAction(List<String> data) {
								// Granted is reported only on an exact match, e.g. count 3 with
								// two granted names sends no callback from here.
								if (listener != null && data.size() == count ) {
									listener.onGranted();
								}
							}
						}).onDenied(new Action<List<String>>() {
							@Override
							public void onAction(List<String> deniedPermissions) {
								// 这里的deniedPermissions不一定是本次请求被拒绝的权限，可能是已经申请了的权限。
								if (AndPermission.hasPermissions(context, permissionGroup)) {
									if (listener != null) {
										listener.onGranted();
									}
								} else {
									if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
										// Builds readable permission names joined by the
										// enumeration comma, falling back to the fixed text when
										// none come back.
										String description = TextUtils.join("、", Permission.transformText(context, deniedPermissions));
										if(StringUtil.isEmpty(description)){
											description = "请求申请必要权限（通话，位置，拍照，文件存储），如果拒绝可能无法正常使用";
										}
										// 这些权限被用户总是拒绝。
										toPermission(context, description, listener);
									} else {
										// Not permanently denied, so the same request starts
										// again; this repeats until all are granted, one is
										// permanently denied, or the rationale is cancelled.
										requestPermission(context, listener, count, permissionGroup);
									}
								}
							}
						}).start();
			}
		} else {
			if (listener != null) {
				listener.onGranted();
			}
		}
	}

	/**
	 * Confirm opens this app's system settings page without calling the listener; an empty
	 * description falls back to the fixed text.
	 */
	public static void toPermission(final Context context, String description,
			final PermissionQuestListener listener) {
		DialogUtil.showConfirmDialog(context, R.string.permission_query,
				StringUtil.isEmpty(description) ? "请求申请必要权限（通话，位置，拍照，文件存储），如果拒绝可能无法正常使用":description,
				R.string.dialog_text_confirm,
				R.string.dialog_text_cancel,
				new DialogCallback() {
					@Override
					public void confirmCallback(InfoDialog dialog) {
						AndPermission.with(context)
								.runtime()
								.setting()
								.start(REQ_CODE_PERMISSION);
					}

					@Override
					public void cancelCallback(InfoDialog dialog) {
						if (listener != null) {
							listener.onDenied(null);
						}
					}
				});
	}

	public interface PermissionQuestListener {
		void onDenied(List<String> permissions);
		void onGranted();
	}
}
