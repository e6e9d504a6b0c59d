/*
 * Builds a four-row filter menu (car type, warehouse city or district, time, task type) from
 * Session values stored under keys prefixed with the driver id, and shows it by adding its
 * inflated view to a given container. A nested RecyclerView adapter draws each row from mDatas and
 * mDrawables by position and forwards clicks to the listener with the adapter position. notifyType
 * lets the caller replace one row's label after a choice. Rows fade and slide in during a showing;
 * lastAnimatedPosition and animationsLocked track this and dismiss resets them. show must run
 * before notifyType, because the adapter is created there.
 */
package com.nortevex.driver.components.task.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;

/**
 * 听单界面弹出菜单
 */
public class HallSelectView {
    /**
     * Index in mDatas of the warehouse row, showing the city or the district.
     */
    private static final int WH_DIS = 1;

    /**
     * Index in mDatas of the time row.
     */
    private static final int WH_TIME = 2;

    private View mView;
    private RecyclerView recycler;

    /**
     * Row labels in display order; they match mDrawables by index, and the adapter reads both by
     * position.
     */
    String[] mDatas;
    int[] mDrawables = {R.drawable.ic_select_chexing,
            R.drawable.ic_select_wherehouse,
            R.drawable.ic_select_shijian,
            R.drawable.ic_select_taskgood};


    private RelativeLayout.LayoutParams  layoutParams;

    private int did;

     /**
      * Highest row position animated so far; -1 means none yet.
      */
     int lastAnimatedPosition = -1;
     /**
      * Set once an enter animation finishes; no further rows animate until dismiss resets it.
      */
     boolean animationsLocked = false;

    private String selectCarTypeDisplay = "";
    private String wareHouseDistrict = "";
    private String whCity = "";
    private String mTime = "";
    private String selectTaskTypeDisplay = "";   // 任务类型
    OnItemClickListener mOnItemClickListener = null;
    Activity mContext;

    private HallSelectView.SelectAdapter adapter;

    private ViewGroup group;

    public HallSelectView(Activity context, ViewGroup group) {
        mContext = context;
        this.group = group;

        build();
    }

    private void build() {

        String defaultStr = mContext.getResources().getString(R.string.default_str);

        // Keys are built from the driver id, so driver 42 reads "42_car_display", "42_time" and so
        // on.
        did = AppUtil.getDriverId();
        selectCarTypeDisplay = Session.getSessionString(did
                + "_car_display",
                mContext.getResources().getString(
                        R.string.the_all_car_models));

        mTime = Session.getSessionString(did + "_time",
                mContext.getResources().getString(R.string.all));

        wareHouseDistrict = Session.getSessionString(did + "_district",
                defaultStr);

        whCity = Session.getSessionString(did + "_city", defaultStr);

        selectTaskTypeDisplay = Session.getSessionString(did
                + "_tasktype_display",
                mContext.getResources().getString(
                        R.string.task_type));

        mDatas =
                new String[]{selectCarTypeDisplay, whCity, mTime,
                        selectTaskTypeDisplay};
        // The district is shown only when the city is neither the default nor the all-city string
        // and a district other than the default is stored.
        if (!whCity.equals(defaultStr) && !whCity.equals(mContext.getResources().
                getString(R.string.all_city)) && !wareHouseDistrict.equals(defaultStr)) {
            mDatas[WH_DIS] = wareHouseDistrict;
        }
        // Inflated without a parent, so layoutParams is supplied when the view is added in show.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_hall_select, null);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        recycler = (RecyclerView) mView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));


    }

    public void show() {
        // A new adapter on each show rebinds every row, which lets the enter animation run again
        // after dismiss.
        adapter = new HallSelectView.SelectAdapter(this);
        recycler.setAdapter(adapter);
        group.addView(mView, layoutParams);
    }

    public void dismiss() {
        animationsLocked = false;
        lastAnimatedPosition = -1;
        // Removes whichever child sits at index 0, so the menu must be the group's first child.
        group.removeView(group.getChildAt(0));
    }

    public boolean isShow() {
        // Counts any child of the group as the menu being shown.
        return group.getChildCount() > 0;
    }

    /**
     * index must be 0 to 3, and adapter exists only after show has been called.
     */
    public void notifyType(int index, String type) {
        mDatas[index] = type;
        adapter.notifyItemChanged(index);
    }

    public String getWHText() {
        // Returns the label at index 2, the time row.
        return mDatas[WH_TIME];
    }

    public void setOnItemClickListener(HallSelectView.OnItemClickListener OnItemClickListener) {
        mOnItemClickListener = OnItemClickListener;
    }

    static class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.MyViewHolder> {
        final HallSelectView selectView;

        SelectAdapter(HallSelectView s) {
            selectView = s;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(this, LayoutInflater
                    .from(selectView.mContext)
                    .inflate(R.layout.item_hall_select, parent, false));

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Starts the entry animation before the label and icon are set.
            runEnterAnimation(holder.itemView, position);
            holder.tvSelect.setText(selectView.mDatas[position]);
            holder.tvSelect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                    .getDrawable(selectView.mContext, selectView.mDrawables[position]), null, null, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's current position; a listener must be
                    // set before any click arrives.
                    selectView.mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectView.mDatas.length;
        }

        static class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvSelect;
            final HallSelectView.SelectAdapter adapter;

            public MyViewHolder(HallSelectView.SelectAdapter a, View itemView) {
                super(itemView);
                adapter = a;
                tvSelect = (TextView) itemView.findViewById(R.id.tv);
            }
        }

        /**
         * Here is the key method to apply the animation
         */
        private void runEnterAnimation(View view, int position) {
            // Once locked, rebinding a row shows it without animation.
            if (selectView.animationsLocked) return;

            // Only positions above the highest one already animated qualify, so rebinding an
            // earlier row does not replay its animation.
            if (position > selectView.lastAnimatedPosition) {
                selectView.lastAnimatedPosition = position;
                // Each row starts 15 pixels above its place and fully transparent.
                view.setTranslationY(-15);
                view.setAlpha(0);
                view.animate()
                        .translationY(0).alpha(1)
                        .setStartDelay(position * 50)
                        .setInterpolator(new DecelerateInterpolator(0.5f))
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The first animation to finish locks further enter animations
                                // until dismiss.
                                selectView.animationsLocked = true;
                            }
                        })
                        .start();
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


}
