/*
 * Shows a list of items as swipeable pages inside a ViewPager and can advance them on a timer.
 * setPages builds one view per item up front, using a holder from the given creator, binds it and
 * routes its clicks to the listener; the adapter then hands out those same views. start posts a
 * runnable that reposts itself and moves one page forward every DELAY ms. pause and setPages
 * cancel it, and destory also empties both lists.
 */
package com.nortevex.driver.components.welfare.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的Banner: 每页由 HolderCreator 创建的 ViewHolder 生成并绑定数据
 */
public class MyBannerView<T> extends FrameLayout {

    /**
     * 轮播间隔(毫秒)
     */
    private static final int DELAY = 3000;

    private final ViewPager viewPager;
    private final List<T> pages = new ArrayList<T>();
    private final List<View> pageViews = new ArrayList<View>();
    private BannerPageClickListener bannerPageClickListener;
    /**
     * The loop checks this each time it runs and stops reposting itself once it is false.
     */
    private boolean playing;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (playing && pageViews.size() > 1) {
                // Moves one page forward with animation and wraps at the end. With three pages,
                // index 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageViews.size(), true);
                postDelayed(this, DELAY);
            }
        }
    };

    public MyBannerView(Context context) {
        this(context, null);
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.bannerPageClickListener = listener;
    }

    /**
     * 设置数据: 每一项由 creator 新建的 holder 创建页面并绑定
     */
    @SuppressWarnings("unchecked")
    public <VH extends ViewHolder> void setPages(List<T> datas, HolderCreator<VH> creator) {
        // This stops the loop first, so after new pages are set the caller must call start again
        // to resume rotation.
        pause();
        pages.clear();
        pageViews.clear();
        if (datas != null) {
            pages.addAll(datas);
        }
        for (int i = 0; i < pages.size(); i++) {
            final int position = i;
            // Each item gets a fresh holder. The unchecked cast to ViewHolder<T> assumes the
            // creator's holders bind items of type T.
            ViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        // The item is looked up in pages when the click happens, using the
                        // position captured when the view was built.
                        bannerPageClickListener.onPageClick(v, position, pages.get(position));
                    }
                }
            });
            pageViews.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * 开始轮播
     */
    public void start() {
        // Removing any pending run first keeps repeated start calls from stacking two loops that
        // would each advance the page.
        removeCallbacks(loop);
        playing = true;
        postDelayed(loop, DELAY);
    }

    /**
     * 暂停轮播
     */
    public void pause() {
        playing = false;
        removeCallbacks(loop);
    }

    /**
     * 停止轮播并释放页面
     */
    public void destory() {
        pause();
        pageViews.clear();
        pages.clear();
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position, Object item);
    }
}
