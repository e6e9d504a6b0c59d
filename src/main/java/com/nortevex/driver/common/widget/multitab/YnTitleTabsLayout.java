/*
 * Title bar combining a title, an optional operate text button, a close button and a
 * MultiTabsLayout. The constructor reads the two texts from attributes, inflates and binds
 * view_title_tabs, then shows the texts and installs forwarders that pass tab clicks and operate
 * clicks on to listeners stored in fields. Because the forwarders read those fields at click time,
 * the listeners can be set at any point after construction. setCurrentTab is the way to move the
 * tab selection and cursor from outside.
 */
package com.nortevex.driver.common.widget.multitab;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;

/**
 * 带标题、操作按钮和多tab的标题栏
 */
public class YnTitleTabsLayout extends LinearLayout {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.operate_tv)
    TextView operateTv;
    @BindView(R.id.multi_title_tabs)
    MultiTabsLayout multiTabsLayout;

    private String titleText;  // 标题文字
    private String operateText;  // 可操作文字

    /**
     * Either listener may be null; the forwarders check before calling.
     */
    OnTabClickedListener mListener;

    OnOperateClickedListener opeListener;

    private Context mContext;

    public YnTitleTabsLayout(Context context) {
        this(context, null);
    }

    public YnTitleTabsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The order matters: initView needs the texts from initAttr and the views bound in
        // initLayout.
        initAttr(attrs);
        initLayout();
        initView();
    }

    /**
     * 初始化属性
     */
    private void initAttr(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.YnTitleTabsLayout);
        // Read by index 0 and 1 of the styleable array rather than through named R.styleable
        // constants.
        titleText = array.getString(0);
        operateText = array.getString(1);
        array.recycle();
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT));
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_title_tabs, this, true);
        // Fills the @BindView fields and registers onBackClicked on view_close.
        ButterKnife.bind(this, mView);
    }

    /**
     * 初始化控件和数据
     */
    public void initView() {
        titleTv.setText(titleText);
        // A missing or empty operate text hides the button.
        if (StringUtil.isEmpty(operateText)) {
            operateTv.setVisibility(GONE);
        } else {
            operateTv.setText(operateText);
            operateTv.setVisibility(VISIBLE);
        }
        multiTabsLayout.setListener(new MultiTabsLayout.IButtonClickListener() {
            @Override
            public void onTabClick(int index) {
                if (mListener != null) {
                    mListener.onTabClicked(index);
                }
            }
        });
        operateTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opeListener != null) {
                    opeListener.onOperateClicked(v);
                }
            }
        });
    }

    /**
     * 设置当前tab
     *
     * @param index tab位置
     */
    public void setCurrentTab(int index) {
        multiTabsLayout.changeIndex(index);
    }

    /**
     * 设置tab点击监听
     * @param listener tab点击监听
     */
    public void setOnTabClickedListener(OnTabClickedListener listener) {
        mListener = listener;
    }

    /**
     * 设置tab文本
     */
    public void setTabText(String title, int index) {
        multiTabsLayout.setTabText(title, index);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleTv.setText(titleText);
    }

    public void setOperateText(String operateText) {
        this.operateText = operateText;
        operateTv.setText(operateText);
        // Shows the button even for an empty string, unlike the check in initView.
        operateTv.setVisibility(VISIBLE);
    }

    public void setOperateListener(OnOperateClickedListener listener) {
        opeListener = listener;
    }

    /**
     * Casts the context, so this bar must be created with an Activity context or a
     * ClassCastException follows.
     */
    @OnClick(R.id.view_close)
    void onBackClicked(View view) {
        ((Activity) mContext).finish();
    }

    public interface OnTabClickedListener {
        void onTabClicked(int tabIndex);
    }

    public interface OnOperateClickedListener {
        void onOperateClicked(View view);
    }
}
