/*
 * Shows one SOP rule as a card: setData fills the title, content and two fine texts from a
 * SopBean, and a click on the card or on its more text opens SOPTermActivity for the bean's cuid,
 * then logs the tap with the id and source code given to setFromCode. setData must run before any
 * click, because onClick reads the stored bean. A registered OnTextTouchListener hears every touch
 * event on the more text before that view applies its own touch effect.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.task.bean.SopBean;
import com.nortevex.driver.components.task.ui.SOPTermActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.components.task.view.TaskDetailContentView.OnTextTouchListener;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;

public class SopRuleView extends FrameLayout implements View.OnClickListener {

    private Context  context;

    private TextView titleView, contentView, innerFineView, driverFineView;

    /**
     * 更多按钮
     */
    TextView          moreText;
    private int       fromCode;
    private SopBean   sopBean;
    private int       id;
    OnTextTouchListener onTextTouchListener;

    public SopRuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SopRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // 设置container的 LayoutParams
        MarginLayoutParams lparams = (MarginLayoutParams) getLayoutParams();
        if (lparams == null) {
            lparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lparams.width = LayoutParams.MATCH_PARENT;
            lparams.height = LayoutParams.WRAP_CONTENT;
        }
        lparams.leftMargin = lparams.rightMargin = getResources().getDimensionPixelSize(R.dimen.layout_small_margin);
        setLayoutParams(lparams);
        setBackgroundResource(R.drawable.card_shape);
        LayoutInflater.from(context).inflate(R.layout.view_sop_rule_layout, this);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        innerFineView = (TextView) findViewById(R.id.driver_inner_fine);
        driverFineView = (TextView) findViewById(R.id.driver_fine);

        moreText = (TextView) findViewById(R.id.more_text);
        moreText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 先通知触摸监听，再交给 TouchEffectTextView 处理触摸效果
                if (onTextTouchListener != null) {
                    onTextTouchListener.onTextTouch(moreText);
                }
                // The cast requires the layout to declare more_text as a TouchEffectTextView, and
                // its return value decides whether the touch event is consumed.
                return ((TouchEffectTextView) moreText).onTouch(v, event);
            }
        });
        setOnClickListener(this);
        moreText.setOnClickListener(this);

    }

    public void setData(SopBean bean) {
        this.sopBean = bean;
        // The title joins sequence and group with a dot, so seq 3 and group Loading give
        // 3.Loading.
        titleView.setText(bean.getSeq() + "." + bean.getGroup());
        contentView.setText(bean.getContent());
        innerFineView.setText(bean.getDriverInnerFine());
        driverFineView.setText(bean.getDriverFine());
    }

    /**
     * 设置此view的埋点来源码
     * @param fromCode  来源码
     */
    public void setFromCode(int fromCode, int id) {
        this.fromCode = fromCode;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // The static refresh flag of the detail screen is cleared on every click, even when cuid
        // is not positive and nothing opens.
        TaskAndBidDetailActivity.shouldRefresh = false;
        int cuid = sopBean.getCuid();
        // Only a positive cuid opens the term screen and writes the log entry.
        if (cuid > 0) {
            AppUtil.startActivityWithParam(context, SOPTermActivity.class, "cuid", cuid);
            // 埋点
            BeeperAspectHelper.collectSopRuleLog(id, fromCode);
        }

    }

    public OnTextTouchListener getOnTextTouchListener() {
        return onTextTouchListener;
    }

    public void setOnTextTouchListener(OnTextTouchListener onTextTouchListener) {
        this.onTextTouchListener = onTextTouchListener;
    }

}
