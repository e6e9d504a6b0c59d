/*
 * Renders one task-detail content entry as a vertical row and uses the bean's integer subtype to
 * decide which child views show and what they hold. The caller constructs the view, which inflates
 * its layout and caches its widgets. It may then set fromCode and the text-touch listener, and
 * calls setContentView with a content bean, customer data, a two-element double array and a task
 * id. Subtypes 10 and 70 turn the content text into a touchable link: 10 opens the customer
 * evaluation screen and 70 opens a warehouse map. Subtype 40 fills an embedded grid from the
 * bean's content array through GridAdapter. The listeners read fromCode and onTextTouchListener
 * when events fire, not when setContentView runs.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.ContentArrayBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.ContentBean;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.components.task.ui.CustomerReceivedEvaluationActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.UIUtil;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.components.task.ui.WareHouseMapViewGDActivity;

public class TaskDetailItemView extends LinearLayout {

    private TextView tvContent;
    private Context context;
    private LinearLayout llCommon;
    private TextView tvTitle;
    private TextView tvRoyaltyMsg;
    private TextView tvRoyalty;
    private GridViewInScroll gridViewInScroll;
    private View line1;
    private View line2;
    /**
     * Read at touch time by the subtype 10 and 70 touch listeners, so it may be set before or
     * after setContentView; null means no callback is made.
     */
    private TaskDetailContentView.OnTextTouchListener onTextTouchListener;
    /**
     * Read only when a subtype 70 link is tapped. The value 7 selects the map launch with a marker
     * drawable and the price_detailed string, and any other value selects the plain launch. The
     * value is also passed to collectWarehousePositionLog, and it defaults to 0.
     */
    int fromCode;

    public TaskDetailItemView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TaskDetailItemView(Context context) {
        super(context);
        this. context = context;
        initView();
    }

    public void setFromCode(int fromCode) {
        this.fromCode = fromCode;
    }

    /**
     * Inflates view_task_list_item_main with this view as parent, so the layout's children become
     * children of this view, then caches the widgets that setContentView toggles.
     */
    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_task_list_item_main, this);
        llCommon = (LinearLayout) findViewById(R.id.ll_common);
        tvTitle = (TextView) findViewById(R.id.tv_item_title);
        tvContent = (TextView) findViewById(R.id.tv_item_content);
        tvRoyaltyMsg = (TextView) findViewById(R.id.tv_royalty_msg);
        tvRoyalty = (TextView) findViewById(R.id.tv_royalty);
        gridViewInScroll = (GridViewInScroll) findViewById(R.id.ivinS_other_description);
        line1 = findViewById(R.id.view_divide);
        line2 = findViewById(R.id.view_divide2);
    }

    /**
     * Only subtype 10 uses customerBean, and only subtype 70 uses whJw and taskId. Visibility is
     * set per case, and only llCommon is set up front, so the layout defaults decide any view a
     * case leaves untouched.
     */
    public void setContentView(final ContentBean bean, final CustomerBean customerBean, final double[] whJw, final int taskId) {
        int subtype = bean.getSubtype();
        // Made visible before the switch so that only subtype 60 ends with the common block
        // hidden.
        llCommon.setVisibility(VISIBLE);
        switch (subtype) {
            case 20:
                tvTitle.setText(bean.getTitle());
                List<String> strList = bean.getImportantKeys();
                // The displayed text is built by SpanStringUtil from the content and the bean's
                // important-key list.
                tvContent.setText(SpanStringUtil.getPriceString(context, bean.getContent(), strList));
                break;
            case 30:
                tvTitle.setVisibility(GONE);
                tvContent.setVisibility(GONE);
                tvRoyaltyMsg.setVisibility(VISIBLE);
                tvRoyalty.setVisibility(VISIBLE);
                // The title goes into tvRoyalty and the content into tvRoyaltyMsg.
                tvRoyalty.setText(bean.getTitle());
                tvRoyaltyMsg.setText(bean.getContent());
                break;
            case 40:
                tvTitle.setVisibility(GONE);
                tvContent.setVisibility(GONE);
                gridViewInScroll.setVisibility(VISIBLE);
                line1.setVisibility(VISIBLE);
                line2.setVisibility(VISIBLE);
                // A new adapter is built on each bind; a null or empty content array gives an
                // empty grid because getCount returns 0.
                gridViewInScroll.setAdapter(new GridAdapter(context, bean.getContentArray()));
                break;
            case 10:
                tvTitle.setText(bean.getTitle());
                tvContent.setText(bean.getContent());
                tvContent.setTextColor(context.getResources().getColor(R.color.common_link_text_color));
                ((TouchEffectTextView) tvContent).setCanTouch(true);
                tvContent.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (onTextTouchListener != null) {
                            onTextTouchListener.onTextTouch(tvContent);
                        }
                        // This return value decides whether the click listener below runs: when an
                        // OnTouchListener returns true, Android skips the view's own touch
                        // handling and onClick never fires.
                        return ((TouchEffectTextView) tvContent).onTouch(v, event);
                    }
                });
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared on every tap, even when the customer check below fails and
                        // nothing is started.
                        TaskAndBidDetailActivity.shouldRefresh = false;
                        // Only a non-null customer with a positive id opens the evaluation screen,
                        // and the statistics event is logged only in that case.
                        if (customerBean != null && customerBean.getCustomerId() > 0) {
                            Intent intent = new Intent(getContext(), CustomerReceivedEvaluationActivity.class);
                            intent.putExtra("customer", customerBean.getCustomerName());
                            intent.putExtra("cuid", customerBean.getCustomerId());
                            intent.putExtra("evc", customerBean.getEvc());
                            intent.putExtra("average_score",
                                    AppUtil.getAverageScore(customerBean.getTotalScore(), customerBean.getEvc()));
                            getContext().startActivity(intent);
                            StatisticsEvent.onEvent(context, "taskdetail_customer_evaluation");
                        }
                    }
                });
                break;
            case 70:
                tvTitle.setText(bean.getTitle());
                // Captured as final so the click listener can pass the same text to the map
                // activity.
                final String content = bean.getContent();
                tvContent.setText(content);
                tvContent.setTextColor(context.getResources().getColor(R.color.common_link_text_color));
                ((TouchEffectTextView) tvContent).setCanTouch(true);
                tvContent.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (onTextTouchListener != null) {
                            onTextTouchListener.onTextTouch(tvContent);
                        }
                        return ((TouchEffectTextView) tvContent).onTouch(v, event);
                    }
                });
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Boxed so equals can compare it with the array entries, which autobox to
                        // Double; Double.equals compares exact values.
                        Double zero = 0.0;
                        // Both entries must be non-zero in an array of exactly two. For example,
                        // {0.0, 31.2} fails and shows the toast, as do a null array and an array
                        // of length 3. The entries are passed in reverse order, [1] before [0].
                        if (whJw != null && whJw.length == 2 && !zero.equals(whJw[1]) && !zero.equals(whJw[0])) {
                            if (7 == fromCode) {
                                WareHouseMapViewGDActivity.launchWHMapActivity(context, content, whJw[1], whJw[0], R.drawable.wh_marker,
                                        getResources().getString(R.string.price_detailed));
                            } else {
                                WareHouseMapViewGDActivity.launchWHMapActivity(context, content, whJw[1], whJw[0]);
                            }
                            // Runs only after a map launch, never on the toast path.
                            collectWarehousePositionLog(taskId, fromCode);
                        } else {
                            // Arrays.toString returns "null" for a null array, so building this
                            // message does not throw.
                            UIUtil.showToast(getResources().getString(R.string.no_map_position, Arrays.toString(whJw)));
                        }
                    }

                });
                break;
            // Sets nothing beyond the llCommon visibility done before the switch.
            case 50:
                break;
            case 60:
                // The only case that hides the common block.
                llCommon.setVisibility(GONE);
                break;
            default:
                tvTitle.setText(bean.getTitle());
                tvContent.setText(bean.getContent());
                break;
        }
    }

    /**
     * Feeds the subtype 40 grid, where each ContentArrayBean becomes one cell showing its title
     * and content text.
     */
    private static class GridAdapter extends BaseAdapter {
        private Context context;
        private List<ContentArrayBean> contentArray;

        public GridAdapter(Context c, List<ContentArrayBean> bean) {
            this.context = c;
            this.contentArray = bean;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both count as zero, so the grid never asks getItem or
            // getView for a position in a missing list.
            if (contentArray != null && contentArray.size() > 0) {
                return contentArray.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return contentArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells carry their ViewHolder in the tag, so findViewById runs once per
            // inflated cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listrow_task_detail_other_description, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ContentArrayBean bean = contentArray.get(position);
            holder.title.setText(bean.getTitle());
            holder.content.setText(bean.getContent());
            return convertView;
        }
    }

    private static class ViewHolder {
        public TextView title;
        public TextView content;
    }

    // Body is woven in at build time by TaskAndBidDetailLogAspect.
    final void collectWarehousePositionLog(int taskId, int from) {
    }

    public TaskDetailContentView.OnTextTouchListener getOnTextTouchListener() {
        return onTextTouchListener;
    }

    public void setOnTextTouchListener(TaskDetailContentView.OnTextTouchListener onTextTouchListener) {
        this.onTextTouchListener = onTextTouchListener;
    }
}
