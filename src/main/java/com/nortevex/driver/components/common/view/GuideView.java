/*
 * Builds a full-screen guide pager in code: a ViewPager fills the frame, and a horizontal row of
 * radio-button dots sits over its bottom edge. setData wraps the caller's views in an adapter that
 * shows each list item as one page. It then grows or shrinks the dot row to match the page count
 * and checks the first dot. On each page change the matching dot is checked, the row is hidden on
 * the last page, and any registered IPageSelectListener gets the new position. Dots are matched to
 * pages purely by child index.
 */
package com.nortevex.driver.components.common.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.List;
import com.nortevex.driver.R;

public class GuideView extends FrameLayout {

    private ViewPager mViewPager;
    private GuidePagerAdapter guidePagerAdapter;
    private LayoutInflater inflater;

    /**
     * Holds one child per page, in page order; onPageSelected and updateIndicatorViews both index
     * into it by page position.
     */
    RadioGroup mIndicatorDot;

    /**
     * Optional; while it is null, page changes are not reported outward.
     */
    IPageSelectListener pageSelectListener;

    public void setPageSelectListener(IPageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    /**
     * All three constructors run initView, so the pager and dot row exist before any setData call.
     */
    public GuideView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 用代码显示ViewPager和指示器
     */
    private void initView() {
        // Kept for addIndicatorDot, which inflates every dot from the same layout.
        inflater = LayoutInflater.from(getContext());

        // ViewPager
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mViewPager = new ViewPager(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(lp);
        addView(mViewPager);

        // Indicator Dots
        mIndicatorDot = new RadioGroup(getContext());
        // The dot row spans the width but only its content height, pinned to the bottom with a
        // fixed margin; it is added after the pager, so it draws on top of it.
        lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dip_32);
        mIndicatorDot.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorDot.setLayoutParams(lp);
        mIndicatorDot.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mIndicatorDot);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Assumes a dot exists at index i, which holds after setData because
                // updateIndicatorViews keeps the child count equal to the page count. Checking by
                // the child's id makes the RadioGroup uncheck the previous dot.
                mIndicatorDot.check(mIndicatorDot.getChildAt(i).getId());

                // Example: with 4 pages the row shows on pages 0 to 2 and is gone on page 3;
                // swiping back to page 2 shows it again.
                if (i == mIndicatorDot.getChildCount() - 1) {
                    mIndicatorDot.setVisibility(View.GONE);
                } else {
                    mIndicatorDot.setVisibility(View.VISIBLE);
                }

                if (pageSelectListener != null) {
                    pageSelectListener.onSelect(i);
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 添加一个指示器
     */
    private void addIndicatorDot() {
        // Inflated against the group so its layout params fit the RadioGroup, but left unattached
        // so the next line adds it.
        View dot = inflater.inflate(R.layout.item_guide_dot, mIndicatorDot, false);
        mIndicatorDot.addView(dot);
    }

    /**
     * 更新指示器
     */
    private void updateIndicatorViews() {
        // No adapter or no pages clears every dot and leaves nothing checked.
        if (guidePagerAdapter == null || guidePagerAdapter.getCount() <= 0) {
            mIndicatorDot.removeAllViews();
        } else {
            // The difference between pages and dots decides the change: a positive value adds dots
            // at the end, a negative one trims from the tail. Example: 5 pages and 3 dots gives 2,
            // so two dots are added; 2 pages and 5 dots gives -3, removing children 2, 3 and 4.
            int count = guidePagerAdapter.getCount() - mIndicatorDot.getChildCount();
            if (count > 0) {
                while (count > 0) {
                    addIndicatorDot();
                    count--;
                }
            } else if (count < 0) {
                mIndicatorDot.removeViews(guidePagerAdapter.getCount(), Math.abs(count));
            }
            // Whatever page was shown before, a new data set checks the first dot.
            mIndicatorDot.check(mIndicatorDot.getChildAt(0).getId());
        }
    }


    /**
     * 外部调用该方法设置viewpager数据
     */
    public void setData(List<View> data) {
        // A null list is ignored and the current pages stay; an empty list installs an adapter
        // with no pages and clears the dots.
        if (data != null) {
            guidePagerAdapter = new GuidePagerAdapter(data);
            mViewPager.setAdapter(guidePagerAdapter);
            updateIndicatorViews();
        }
    }

    /**
     * Pages are the caller's own View objects, added to and removed from the pager as it scrolls;
     * the list is used as given.
     */
    static class GuidePagerAdapter extends PagerAdapter {

        private List<View> views;

        GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports a page's current index in the list, found by object identity.
            return views.indexOf(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // A View can have only one parent, so a page view must not already be attached
            // elsewhere when the pager asks for it.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page View itself as its key.
            return view == object;
        }
    }

    public interface IPageSelectListener {
        /**
         * GuideView 页面显示的回调
         */
        void onSelect(int position);
    }

}
