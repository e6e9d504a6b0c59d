/*
 * Switches one container among a fixed list of fragments by showing the chosen one and hiding all
 * others. The constructor makes this object the click listener of every tab view, and onClick maps
 * four button ids to indices 0 to 3, matching the INDEX_ constants. setSelect notifies an optional
 * extra listener first. On a real tab change it adds the fragment if needed, and showTab then
 * commits the show and hide steps and records currentTab. currentTab stays -1 until the first
 * selection, so getCurrentFragment needs a prior setSelect or showTab.
 */
package com.nortevex.driver.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.nortevex.driver.R;

import java.util.List;

public class FragmentTabAdapter implements View.OnClickListener {

	public static final int INDEX_TASKHALL = 0;
    public static final int INDEX_ARRANGEMENT = 1;
    public static final int INDEX_MYINCOME = 2;
	public static final int INDEX_INDIVIDUALCENTER = 3;


	private List<Fragment> fragments;

	/**
	 * -1 means no tab has been shown yet; showTab is the only place that assigns it.
	 */
	private int currentTab = -1;

	private FragmentActivity fragmentActivity;

	private int fragmentContentId;

	private View[] tabs;

	public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
			int fragmentContentId, View[] tabs) {
		this.fragments = fragments;
		this.tabs = tabs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;

		// Every tab view sends its clicks here, so its id must match one of the cases in onClick.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tab_radio_button_task_hall:
			setSelect(0);
	    break;
		case R.id.tab_radio_button_task_management:
			setSelect(1);
		break;
	  case R.id.tab_radio_button_income:
		  setSelect(2);
	    break;
	  case R.id.tab_radio_button_personal_center:
		  setSelect(3);
		break;
	 default:
		 break;
	}

	}

public void removeFragment(int position){
		   Fragment fragmentN = this.fragments.get(position);
		   FragmentTransaction trx = obtainFragmentTransaction(position);
		   // Runs in a separate transaction committed with state loss allowed, so it can run after
		   // the activity saved its state; the change is not kept if that state is restored.
		   trx.remove(fragmentN);
			trx.commitAllowingStateLoss();

	   }

	public void setSelect(int index) {
		// Called on every click, including a click on the tab that is already selected.
		if (onRgsExtraCheckedChangedListener != null) {
			onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(index);
		}
		if (currentTab != index) {
			Fragment fragment = (Fragment) this.fragments.get(index);
			FragmentTransaction ft = obtainFragmentTransaction(index);

			// Skipped on the first selection, while currentTab is still -1.
			if (currentTab >= 0) { 
			     // The outgoing fragment's onPause is called directly as a notice; the fragment
			     // manager does not drive this call.
			     getCurrentFragment().onPause(); 
			}

			// A fragment added earlier only gets a direct onResume, and a new one is added to the
			// container by ft, which is committed after showTab.
			if (fragment.isAdded()) {
				fragment.onResume();
			} else {
				ft.add(fragmentContentId, fragment);
			}

			// showTab sets currentTab, so getCurrentFragment refers to the new tab only after this call.
			showTab(index);

			ft.commitAllowingStateLoss();
		}
	}

	public void showTab(int idx) {
		// Each fragment gets its own committed transaction; with four fragments and idx 2,
		// fragments 0, 1 and 3 are hidden and fragment 2 is shown in four commits.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = (Fragment) this.fragments.get(i);
			FragmentTransaction ft = obtainFragmentTransaction(idx);
			if (idx == i) {
				ft.show(fragment);
				fragment.setUserVisibleHint(true);
			} else {
				ft.hide(fragment);
				fragment.setUserVisibleHint(false);
			}


			ft.commitAllowingStateLoss();
		}
		currentTab = idx;
	}

	private FragmentTransaction obtainFragmentTransaction(int index) {
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
		return ft;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public Fragment getCurrentFragment() {
		// Throws IndexOutOfBoundsException while currentTab is still -1.
		return fragments.get(currentTab);
	}

	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
		return onRgsExtraCheckedChangedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(
			OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	/**
	 * @Description: 切换tab时的额外回调，方便进行UI处理
	 */
	public static class OnRgsExtraCheckedChangedListener {

		public void OnRgsExtraCheckedChanged(int index) {

		}
	}

}
