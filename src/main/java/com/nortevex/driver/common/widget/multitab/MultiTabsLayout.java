/*
 * Tab strip of equal-width text tabs in a row, with an image cursor that slides under the selected
 * tab. The settings attribute chooses one of four container layouts and item layouts, and the tabs
 * come from android:entries at construction or later from resetTabItems. A tab click is only
 * reported to the IButtonClickListener; selection styling and the cursor move happen only when
 * changeIndex is called. Cursor geometry (itemWidth, offset) is recomputed on each resetTabItems,
 * and cursocMoveIndex remembers where the last animation ended so the next one starts from there.
 */
package com.nortevex.driver.common.widget.multitab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

/**
 * 多tab布局
 *
 * 一般用于标题栏左右切换tab,形如
 *
 *                    // +--------------+---------------+
 *                    // |              |               |
 *                    // |     tab1     |    tab2       |
 *                    // |              |               |
 *                    // +--------------+---------------+
 *                    //            |--------|
 *                    // styleable的配置项settings: normal_three, blue_two, arrangement, task
 */
public class MultiTabsLayout extends RelativeLayout {

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.view_cursor)
    ImageView cursor;

    private int count;// 标签个数
    private int offset;// 游标排偏移量
    private int itemWidth;// 游标排每个item的长度
    private int cursocMoveIndex = 0; // 游标排当前位置
    private int type = NORMAL_THREE;// 布局设置类型
    /**
     * These are the values of the settings attribute; any other value falls back to the
     * NORMAL_THREE layouts in both switches below.
     */
    private static final int NORMAL_THREE = 0;
    private static final int BLUE_TWO = 1;
    private static final int ARRANGEMENT = 2;
    private static final int TASK = 3;
    /**
     * Starts at -1 so the first changeIndex(0) after the tabs are built is not skipped by the
     * equality check.
     */
    private int currentIndex = -1;//当前的标签
    IButtonClickListener listener;// 标签点击的事件回调

    public interface IButtonClickListener {

        // tab切换点击事件
        void onTabClick(int index);
    }

    public MultiTabsLayout(Context context) {
        this(context, null);
    }

    public MultiTabsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiTabsLayout);
        CharSequence[] symbolsArray = ta.getTextArray(R.styleable.MultiTabsLayout_android_entries);
        // If the settings attribute is missing, NORMAL_THREE is used.
        type = ta.getInteger(R.styleable.MultiTabsLayout_settings, NORMAL_THREE);
        View view;
        switch (type) {
            case NORMAL_THREE:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_multi_tabs, this, true);
                break;
            case BLUE_TWO:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_multi_tabs_two, this, true);
                break;
            case ARRANGEMENT:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_multi_tabs_three, this, true);
                break;
            case TASK:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_multi_tabs_task, this, true);
                break;
            default:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_multi_tabs, this, true);
                break;
        }
        // With attachToRoot true, inflate returns this layout itself, so both arguments are this
        // view and the @BindView fields are filled from its children.
        ButterKnife.bind(view, this);
        ta.recycle();
        // Runs only after binding, because resetTabItems uses contentLayout and cursor.
        resetTabItems(context, symbolsArray);
    }

    public void resetTabItems(Context context, CharSequence[] symbolsArray) {
        // A null or empty array leaves the current tabs and cursor as they are; this also keeps
        // count above zero for the division in initImage.
        if (symbolsArray == null || symbolsArray.length <= 0) {
            return;
        }
        count = symbolsArray.length;
        contentLayout.removeAllViews();
        // Width 0 with weight 1 gives every tab an equal share of the row; a single params object
        // is shared by all tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        int i = 0;
        for (CharSequence symbol : symbolsArray) {
            addTabs(context, symbol, i, layoutParams);
            i++;
        }
        initImage();
        changeIndex(0);
    }

    /**
     * ARRANGEMENT and unknown types reuse the NORMAL_THREE item layout; only BLUE_TWO and TASK get
     * their own.
     */
    private void addTabs(Context context, final CharSequence symbol, final int i, LinearLayout.LayoutParams layoutParams) {
        View view;
        switch (type) {
            case NORMAL_THREE:
                view = LayoutInflater.from(context).inflate(R.layout.common_item_tv_price, contentLayout, false);
                break;
            case BLUE_TWO:
                view = LayoutInflater.from(context).inflate(R.layout.common_item_tv_weight, contentLayout, false);
                break;
            case ARRANGEMENT:
                view = LayoutInflater.from(context).inflate(R.layout.common_item_tv_price, contentLayout, false);
                break;
            case TASK:
                view = LayoutInflater.from(context).inflate(R.layout.common_item_tv_task, contentLayout, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.common_item_tv_price, contentLayout, false);
                break;
        }
        TextView tabs = (TextView) view.findViewById(R.id.btn_tab);
        tabs.setText(symbol);
        tabs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is reported. The tab is not selected here; its look changes only
                // when changeIndex is called later.
                listener.onTabClick(i);
            }
        });
        // The TextView found by id is added, not the inflated item, so btn_tab has to be the root
        // of each item layout, since a view that already has a parent cannot be added to another.
        contentLayout.addView(tabs, layoutParams);
    }

    /**
     * 设置监听事件
     *
     * @param listener IButtonClickListener
     */
    public void setListener(IButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置tab标题
     */
    public void setTabText(String title, int index) {
        // index must be from 0 to count-1, because getChildAt returns null outside that range.
        TextView tabs = (TextView) contentLayout.getChildAt(index);
        tabs.setText(title);
    }

    /**
     * 滑动游标排
     *
     * @param position 当前位置
     */
    public void changeIndex(int position) {
        if (position == currentIndex) {
            return;
        }
        // This local count shadows the field and counts the tab views currently present.
        int count = contentLayout.getChildCount();
        // A single tab gets 17 sp text and no cursor move, and currentIndex is not updated in this
        // case.
        if (count == 1) {
            TextView tabs = (TextView) contentLayout.getChildAt(0);
            tabs.setTextSize(17);
            return;
        }
        for (int i = 0; i < count; i++) {
            TextView tabs = (TextView) contentLayout.getChildAt(i);
            if (i == position) {
                // The selected tab gets 15 sp text and the others 13 sp; setSelected drives any
                // selected-state colours or drawables in the item layout.
                tabs.setSelected(true);
                tabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                tabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tabs.setSelected(false);
            }
        }
        // The cursor moves before currentIndex is set; moveCursor keeps its own last position in
        // cursocMoveIndex.
        moveCursor(position);
        currentIndex = position;
    }

    /**
     * 初始化游标
     */
    private void initImage() {
        // 汇总个数为1时，不需要状态
        if (count == 1) {
            // A count of 1 hides the cursor, but the width calculation below still runs.
            cursor.setVisibility(GONE);
        }
        // 获取屏幕宽度
        itemWidth = UIUtils.getWith() / count;
        // Example: if getWith() gives 1080 and there are two tabs, itemWidth is 540. In the
        // default case, with dip2px(80) giving 240, the cursor is 240 wide and offset is (540 -
        // 240) / 2 = 150, which centres it under its tab.
        int with = 0;
        // 游标宽度取每个item长度与上限中的较小值
        if (type == ARRANGEMENT) {
            // The caps are 45 dp for ARRANGEMENT, 60 dp for TASK and 80 dp for every other type.
            ViewGroup.LayoutParams lp = cursor.getLayoutParams();
            with = Math.min(itemWidth, UIUtil.dip2px(45));
            lp.width = with;
        } else if (type == TASK) {
            ViewGroup.LayoutParams lp = cursor.getLayoutParams();
            with = Math.min(itemWidth, UIUtil.dip2px(60));
            lp.width = with;
        } else {
            ViewGroup.LayoutParams lp = cursor.getLayoutParams();
            with = Math.min(itemWidth, UIUtil.dip2px(80));
            lp.width = with;
        }
        // 计算偏移量
        offset = (itemWidth - with) / 2;
        // 设置动画
        cursor.setScaleType(ImageView.ScaleType.MATRIX);
        initCursor();
    }

    /**
     * 初始化游标，到第一个视图
     */
    private void initCursor() {
        // Moves the cursor from x 0 to offset under tab 0. fillAfter keeps it drawn there, because
        // a TranslateAnimation does not move the view's layout position.
        TranslateAnimation animation = new TranslateAnimation(0, offset, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(100);
        cursor.startAnimation(animation);
    }

    /**
     * 根据position移动游标
     *
     * @param position 选中的viewpager位置
     */
    private void moveCursor(int position) {
        // Goes from the last tab's absolute x to the new one's. With offset 150 and itemWidth 540,
        // moving from 0 to 1 goes from 150 to 690.
        TranslateAnimation animation = new TranslateAnimation(offset + cursocMoveIndex * itemWidth,
                offset + position * itemWidth,
                0, 0);
        // Saved as the animation starts, so the next move begins at this tab's x, which is where
        // fillAfter leaves the cursor drawn.
        cursocMoveIndex = position;
        animation.setFillAfter(true);
        animation.setDuration(200);
        cursor.startAnimation(animation);
    }

}
