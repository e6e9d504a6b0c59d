/*
 * Hosts two child fragments in a view pager, the arrangement page at index 0 and the ongoing task
 * page at index 1, and keeps the title tabs and the pager in step in both directions. Both
 * children are created together with this fragment and are handed out by the adapter, so refresh
 * and back-press calls reach the same instances that are shown. A back press goes to whichever
 * page is current.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

/**
 * 主页排班tab: 标题栏两个tab切换 我的排班(ArrangementFragment) 与 进行中任务(OngoingTaskListFragment)
 */
public class ArrangementNewFragment extends HomeBaseFragment {

    private static final int INDEX_ARRANGEMENT = 0;
    private static final int INDEX_ONGOING_TASK = 1;

    @BindView(R.id.vp_content)
    YNViewPager viewPager;

    @BindView(R.id.title_tabs_layout)
    MultiTabsLayout titleTabsLayout;

    /**
     * Created once per host fragment; getItem returns these instances instead of building new
     * ones.
     */
    private final ArrangementFragment arrangementFragment = new ArrangementFragment();
    private final OngoingTaskListFragment ongoingTaskListFragment = new OngoingTaskListFragment();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrangement_new, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the ongoing task page; getCount limits positions
                // to 0 and 1.
                return position == INDEX_ARRANGEMENT ? arrangementFragment : ongoingTaskListFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        titleTabsLayout.setListener(new MultiTabsLayout.IButtonClickListener() {
            @Override
            public void onTabClick(int index) {
                // A tab click moves the pager, and the page listener below moves the tab marker,
                // so either control leaves both on the same index.
                viewPager.setCurrentItem(index, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                titleTabsLayout.changeIndex(position);
            }
        });
        return view;
    }

    /**
     * 切到进行中任务
     */
    public void showOngoingTasks() {
        // viewPager is null before binding and after unbind, and then the call does nothing.
        if (viewPager != null) {
            viewPager.setCurrentItem(INDEX_ONGOING_TASK, true);
        }
    }

    @Override
    public void getLastestData() {
        super.getLastestData();
        // Only the arrangement page is asked to refresh, and only while it is added.
        if (arrangementFragment.isAdded()) {
            arrangementFragment.getLastestData();
        }
    }

    @Override
    public boolean isNeedBidInfoVisible() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // With the pager unbound, or on index 0, the arrangement page handles the back press.
        if (viewPager != null && viewPager.getCurrentItem() == INDEX_ONGOING_TASK) {
            return ongoingTaskListFragment.onBackPressed();
        }
        return arrangementFragment.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views bound in onCreateView, after which viewPager is null.
        unbinder.unbind();
    }
}
