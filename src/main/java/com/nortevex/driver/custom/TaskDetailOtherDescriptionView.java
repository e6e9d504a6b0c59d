/*
 * Splits a list of content beans into a subtype-50 entry, shown as a title and content block, and
 * the remaining beans, shown as a two-column grid of indicator items. The grid is first built by
 * hand as a LinearLayout of horizontal rows. Only if building it throws does the view fall back to
 * the scrolling GridView with the same adapter. Both paths use GridAdapter, which picks each
 * item's indicator level and text color from whether its content converts to zero.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.ContentBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.common.widget.GridViewInScroll;

public class TaskDetailOtherDescriptionView extends LinearLayout {
    /**
     * Collects the non-subtype-50 beans that back the grid adapter.
     */
    private List<ContentBean> contentList = new ArrayList<ContentBean>();
    private Context context;
    /**
     * Number of columns per row in the hand-built grid.
     */
    public final static int NUM_COLUMN = 2;

    private TextView tvTitle;
    private TextView tvContent;
    private GridViewInScroll gridViewInScroll;
    private LinearLayout fakeGridView;
    private LinearLayout llOtherDescription;
    /**
     * Holds the last subtype-50 bean seen; while it is null, the other-description block is
     * hidden.
     */
    private ContentBean contentBean;

    public TaskDetailOtherDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TaskDetailOtherDescriptionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_task_detail_other_description, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        gridViewInScroll = (GridViewInScroll) findViewById(R.id.ivinS_other_description);
        fakeGridView = (LinearLayout) findViewById(R.id.ll_fake_gridview);
        llOtherDescription = (LinearLayout) findViewById(R.id.ll_other_description);
    }

    public void setContentView(List<ContentBean> list) {

        // A null or empty list adds nothing, but the visibility steps below still run.
        if (list != null && list.size() > 0) {
            for (ContentBean bean : list) {
                // When several beans have subtype 50, each one replaces the previous, so the last
                // one is shown.
                if (bean.getSubtype() == 50) {
                    contentBean = bean;
                } else {
                    contentList.add(bean);
                }
            }
        }

        if (contentBean == null) {
            llOtherDescription.setVisibility(View.GONE);
        } else {
            llOtherDescription.setVisibility(View.VISIBLE);
            tvTitle.setText(contentBean.getTitle());
            tvContent.setText(contentBean.getContent());
        }

        if (contentList.size() > 0) {
            GridAdapter adapter = new GridAdapter(context, contentList);
            // The hand-built rows are tried first; the GridView is shown only when building them
            // threw.
            boolean refreshSuccess = refreshFakeGridView(adapter);
            if (!refreshSuccess) {
                fakeGridView.setVisibility(View.GONE);
                gridViewInScroll.setVisibility(View.VISIBLE);
                gridViewInScroll.setAdapter(adapter);
            }
        } else {
            gridViewInScroll.setVisibility(View.GONE);
            fakeGridView.setVisibility(View.GONE);
        }
    }

    private boolean refreshFakeGridView(ListAdapter adapter) {
        boolean refreshSuccess = false;
        try {
            int vSpacing = 0;
            // getVerticalSpacing exists only from API 16 (Jelly Bean), so older versions use the
            // padding_small dimension instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                vSpacing = gridViewInScroll.getVerticalSpacing();
            } else {
                vSpacing = getResources().getDimensionPixelSize(R.dimen.padding_small);
            }
            // Any exception thrown from here until the flag is set is logged and yields false,
            // leaving fakeGridView's visibility unchanged.
            updateFakeGridView(fakeGridView, adapter, NUM_COLUMN, vSpacing);
            fakeGridView.setVisibility(View.VISIBLE);
            refreshSuccess = true;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return refreshSuccess;
    }

    /**
     * Lays the adapter's items into horizontal rows of numColumns each, and a count of zero or
     * less acts as 1. For example, 5 items in 2 columns give the rows {0,1}, {2,3} and {4}.
     * Existing children are removed first, so each call rebuilds the grid rather than adding to
     * it.
     */
    private static void updateFakeGridView(LinearLayout fakeGridView, ListAdapter adapter, int numColumns, int vSpacing) {
        fakeGridView.removeAllViews();
        int count = adapter.getCount();
        if (count > 0) {
            int j = 0;
            int jstep = numColumns > 0 ? numColumns : 1;
            for (int i = 0; j < count; i++) {
                LinearLayout rowItem = createRowItem(fakeGridView.getContext());
                for (int k = 0; k < jstep && j + k < count; ++k) {
                    // Passing null as convertView makes the adapter inflate a fresh view for each
                    // item. Passing rowItem as parent gives the view LinearLayout params, which
                    // the cast below relies on.
                    View view = adapter.getView(j + k, null, rowItem);
                    // The adapter inflates without attaching, so the view is added here; the check
                    // prevents adding a view already attached to this row.
                    if (view.getParent() != rowItem) {
                        rowItem.addView(view);
                    }
                    LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    // Weight 1 on every item shares the row's space equally among its items.
                    params.weight = 1;
                }
                fakeGridView.addView(rowItem);
                // The first row gets no top margin, so vSpacing appears only between rows.
                if (i != 0) {
                    LayoutParams rowParams = (LinearLayout.LayoutParams) rowItem.getLayoutParams();
                    rowParams.topMargin = vSpacing;
                }

                j += jstep;
            }
        }
    }

    private static LinearLayout createRowItem(Context context) {
        LinearLayout item = new LinearLayout(context);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Uses LinearLayout params so that the cast in updateFakeGridView succeeds once the row is
        // added to fakeGridView.
        item.setLayoutParams(params);

        item.setOrientation(LinearLayout.HORIZONTAL);
        return item;
    }

    private static class GridAdapter extends BaseAdapter {
        private Context context;
        private List<ContentBean> contentBeens;

        public GridAdapter(Context context, List<ContentBean> list) {
            this.context = context;
            contentBeens = list;
        }

        @Override
        public int getCount() {
            if (contentBeens != null && contentBeens.size() > 0) {
                return contentBeens.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return contentBeens.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating against the parent without attaching keeps the item layout's own
                // layout params.
                convertView = LayoutInflater.from(context).inflate(R.layout.listrow_task_detail_other_description_item, parent, false);
                holder = new ViewHolder();
                holder.imgIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ContentBean bean = contentBeens.get(position);
            holder.tvContent.setText(bean.getTitle());
            // Content that changeString2Int converts to 0 gets drawable level 1 and gray text, and
            // any other value gets level 0 and primary text. Both branches set both properties, so
            // a recycled view never keeps the previous item's state.
            if (AppUtil.changeString2Int(bean.getContent()) == 0) {
                holder.imgIndicator.getDrawable().setLevel(1);
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.text_gray_color));
            } else {
                holder.imgIndicator.getDrawable().setLevel(0);
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.text_primary_color));
            }

            return convertView;
        }
    }

    private static class ViewHolder {
        private ImageView imgIndicator;
        private TextView tvContent;
    }
}
