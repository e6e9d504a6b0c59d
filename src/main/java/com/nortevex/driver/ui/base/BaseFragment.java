/*
 * Base class for the app's fragments, tied to a host activity that must implement
 * IBackPressHandle. onAttach stores the context and resources, and onCreate then checks the host
 * and keeps it as a back-press handler. onResume and onHiddenChanged register the visible fragment
 * with that host as the selected one, so each subclass must implement onBackPressed. Subclasses
 * fill resultList, scrollDirection and noMoreDataView before calling initView. They can override
 * isUpdateDataOnResume and getLastestData to reload on every resume. The progress-dialog helpers
 * build one dialog lazily and reuse it afterwards.
 */
package com.nortevex.driver.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.interfaces.IBackPressHandle;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;

/**
 * @Description: fragment 基类 子类fragment需继承这个基类
 *
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Set in onAttach to the host activity and null until then; createProgressDialog depends on
	 * it.
	 */
	public Context mContext;

	public ArrayList<Object> resultList = new ArrayList<Object>();

	/**
	 * Must be assigned by a subclass before initView runs, which dereferences it without a null
	 * check.
	 */
	public TextView noMoreDataView;

	/**
	 * Starts empty so initView can call equals on it; only the value "down_to_up" changes what
	 * initView shows.
	 */
	public String scrollDirection = "";

	public String resultMsg;

    public ProgressDialog mProgressDialog = null;

    protected IBackPressHandle iBackPressHandle;

	public Resources res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // getActivity is already set here because onAttach runs before onCreate; a host without
	    // the interface fails at once with ClassCastException.
	    if(!(getActivity() instanceof IBackPressHandle)){
	        throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
	    }

	    this.iBackPressHandle = (IBackPressHandle)getActivity();
	}

	/**
	 * 初始化页面, 无更多数据时显示提示.
	 */
	public void initView() {

		LogUtil.d("result size = " + resultList.size());
		// For example, an empty list with "down_to_up" shows the hint, while an empty list with ""
		// hides it.
		if(resultList.size() == 0 && scrollDirection.equals("down_to_up")){
			noMoreDataView.setVisibility(View.VISIBLE);
		}else{
			noMoreDataView.setVisibility(View.GONE);
		}

	}

	/**
	 * @Description: 获取最新数据.
	 */
	public void getLastestData() {
		LogUtil.d("refreshCurrentFragmentData");
	}

	@Override
	@Deprecated
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Only the shown tab registers with the host as the selected one; a hidden tab that
        // resumes with the activity does not.
        if (!isHidden()) {
            iBackPressHandle.setSelectedFragment(BaseFragment.this);
        }
		LogUtil.d("isUpdateDataOnResume = " + isUpdateDataOnResume());
		// The base returns false, so nothing reloads unless a subclass overrides both methods.
		if (isUpdateDataOnResume()) {
			getLastestData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A tab switched back into view becomes the selected one.
		if (!hidden) {
			iBackPressHandle.setSelectedFragment(BaseFragment.this);
		}
	}

	/**
	 * 是否在resume的时候刷新数据
	 */
	public boolean isUpdateDataOnResume() {
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		res = mContext.getResources();
	}

    public void showOperatingProgressDialog() {
        // ProgressDialog.show already displays the new dialog, so only later calls need show() on
        // the kept instance.
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        } else {
            mProgressDialog.show();
        }
    }

    protected ProgressDialog createProgressDialog() {
        // Indeterminate and cancelable, so the back key can cancel it; the next line blocks
        // closing it by a touch outside.
        ProgressDialog dialog = ProgressDialog.show(mContext, null, getString(R.string.loading), true, true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void dismissOperatingProgressDialog() {
        // Dismisses without clearing the field, so the next show reuses the same dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public abstract boolean onBackPressed();
}
