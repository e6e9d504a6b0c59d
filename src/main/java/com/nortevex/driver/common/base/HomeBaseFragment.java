package com.nortevex.driver.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.nortevex.driver.R;

import butterknife.Unbinder;

/**
 * A tab of the home screen. The tab host hands it the back key ({@link #onBackPressed()}).
 */
public abstract class HomeBaseFragment extends Fragment {

    public Context mContext;

    public Resources res;

    public ProgressDialog mProgressDialog = null;

    /**
     * Set by a tab that binds its views itself; released with the tab's view.
     */
    protected Unbinder unbinder;

    /**
     * The direction of the tab's last list request; a tab clears it when it reloads from the top.
     */
    public String scrollDirection = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        res = context.getResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdateDataOnResume()) {
            getLastestData();
        }
    }

    /**
     * 是否在resume的时候刷新数据
     */
    public boolean isUpdateDataOnResume() {
        return false;
    }

    /**
     * 获取最新数据
     */
    public void getLastestData() {
    }

    /**
     * Whether the home screen shows the bid information while this tab is current.
     */
    public boolean isNeedBidInfoVisible() {
        return false;
    }

    public void showOperatingProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(mContext, null, getString(R.string.loading), true, true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        } else {
            mProgressDialog.show();
        }
    }

    public void dismissOperatingProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * @return true when the fragment handled the back key
     */
    public abstract boolean onBackPressed();
}
