/*
 * Shows a title above two tabs, left and right, and highlights the selected one by text colour,
 * text size and an underline. The constructor reads the three texts from styled attributes,
 * inflates and injects the child views, then initView sets the texts and click handlers. A tab
 * click first notifies the listener with LEFT_INDEX or RIGHT_INDEX, then restyles both tabs;
 * setCurrentTab restyles without notifying. Until either happens, the tabs keep the styling of the
 * inflated layout.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nortevex.driver.R;

public class YnTitleTabsLayout extends LinearLayout {

    private Context mContext;

    private String titleText;
    private String leftText;
    private String rightText;
    private View mView;

    // 标题
    @ViewInject(R.id.tv_title)
    private TextView titleTv;

    // 左侧tab
    @ViewInject(R.id.ll_left_tab)
    private LinearLayout leftTabLl;
    @ViewInject(R.id.tv_tab_left)
    private TextView leftTabTv;
    @ViewInject(R.id.v_line_left)
    private View leftLine;

    // 右侧tab
    @ViewInject(R.id.ll_right_tab)
    private LinearLayout rightTabLl;
    @ViewInject(R.id.tv_tab_right)
    private TextView rightTabTv;
    @ViewInject(R.id.v_line_right)
    private View rightLine;

    public interface OnTabClickedListener {
        public void onTabClicked(int position);
    }

    /**
     * These indices are what the listener receives and what updateTabUI accepts; other values
     * leave the tabs unchanged.
     */
    public static final int LEFT_INDEX = 0;
    public static final int RIGHT_INDEX = 1;

    OnTabClickedListener mListener;


    public YnTitleTabsLayout(Context context) {
        this(context, null);
    }

    public YnTitleTabsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttr(attrs);
        initLayout();
        initView();
    }

    /**
     * 初始化自定义属性
     * @param attrs
     */
    private void initAttr(AttributeSet attrs) {
        // Indices 0 to 2 must match the attribute positions in R.styleable.YnTitleTabsLayout; with
        // null attrs all three texts are null.
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.YnTitleTabsLayout);
        titleText = mTypedArray.getString(0);
        leftText = mTypedArray.getString(1);
        rightText = mTypedArray.getString(2);
        mTypedArray.recycle();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With attachToRoot true the children join this layout, and inject fills the annotated
        // fields from it.
        mView = inflater.inflate(R.layout.view_title_tabs_layout, this, true);
        ViewUtils.inject(mView);
    }

    /**
     * 初始化视图
     */
    public void initView() {
        titleTv.setText(titleText);
        leftTabTv.setText(leftText);
        rightTabTv.setText(rightText);

        leftTabLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the restyle, so during the callback the previous tab
                // still looks selected; clicking the already selected tab still notifies.
                if (mListener != null) {
                    mListener.onTabClicked(LEFT_INDEX);
                }
                updateTabUI(LEFT_INDEX);
            }
        });

        rightTabLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTabClicked(RIGHT_INDEX);
                }
                updateTabUI(RIGHT_INDEX);
            }
        });
    }

    /**
     * 设置当前的tab
     * @param currentTab
     */
    public void setCurrentTab(int currentTab) {
        // Changes only the look and never calls the listener, so setting the tab from code does
        // not trigger tab-change logic.
        updateTabUI(currentTab);
    }

    /**
     * 更新tab的UI状态
     * @param currentTab
     */
    final void updateTabUI(int currentTab) {
        // The selected tab gets colour d4 at 15sp with its underline visible, the other gets d8 at
        // 13sp with its underline gone.
        if (currentTab == LEFT_INDEX) {
            leftTabTv.setTextColor(getResources().getColor(R.color.d4));
            leftTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            leftLine.setVisibility(VISIBLE);

            rightTabTv.setTextColor(getResources().getColor(R.color.d8));
            rightTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            rightLine.setVisibility(GONE);
        } else if (currentTab == RIGHT_INDEX) {
            leftTabTv.setTextColor(getResources().getColor(R.color.d8));
            leftTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            leftLine.setVisibility(GONE);

            rightTabTv.setTextColor(getResources().getColor(R.color.d4));
            rightTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            rightLine.setVisibility(VISIBLE);
        }
    }

    /**
     * Passing null stops notifications, but clicks still restyle the tabs.
     */
    public void setOnTabClickedListener(OnTabClickedListener l) {
        this.mListener = l;
    }
}
