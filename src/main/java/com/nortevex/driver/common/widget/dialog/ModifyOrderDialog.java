/*
 * Shows a sheet at the bottom of the screen where the user picks one reason from a list, either to
 * modify an order or to delete it. The type passed in picks the title, info and tip strings. The
 * list is drawn by a RecyclerView adapter. Clicking a row marks it selected in the shared bean
 * list and stores its display text. The confirm button passes that text to the callback and then
 * cancels the dialog; the cancel button only cancels.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.adapter.DeleteOrderRecyclerAdapter;
import com.nortevex.driver.components.arrangement.bean.OrderReasonBean;

import java.util.List;

public class ModifyOrderDialog extends Dialog {
    /**
     * These constants are not final, so any code can reassign them; type is compared only against
     * MODIFY, and every other value, not just DELETE, gets the delete texts.
     */
    public static int MODIFY = 0;
    public static int DELETE = 1;
    private int type;  //外用的类型   1.删除 ；0.修改

    private Context context;

    private ModifyCallback callback;

    /**
     * The caller's list itself is stored, and the selection loop writes the selected flag on its
     * beans.
     */
    List<OrderReasonBean> data;

    DeleteOrderRecyclerAdapter adapter;

    /**
     * This stays null until a reason row is clicked, and that null is what btn_sure passes to the
     * callback.
     */
    String curReason;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * This flag can only make tvTip visible; when it is false, the tip keeps whatever visibility
     * the layout gives it.
     */
    private boolean isVisible;

    public ModifyOrderDialog(@NonNull Context context, List<OrderReasonBean> data, boolean isVisible, int type,
                             ModifyCallback callback) {
        super(context);
        this.context = context;
        this.data = data;
        this.callback = callback;
        this.isVisible = isVisible;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.dialog_window_anim);

        setContentView(R.layout.dialog_delete_order);
        // Binding must come after setContentView, because the views are looked up under the
        // window's decor view.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        window.setAttributes(params);
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);

        if (type == MODIFY) {
            tvTitle.setText(R.string.reaon_modify_order);
            tvInfo.setText(R.string.reaon_modify_order_info);
            tvTip.setText(R.string.modify_order_reason);
        } else {
            tvTitle.setText(R.string.reaon_delete_order);
            tvInfo.setText(R.string.reaon_delete_order_info);
            tvTip.setText(R.string.modify_order_reason_driver);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DeleteOrderRecyclerAdapter(context, data);
        adapter.setItemClickedListener(new DeleteOrderRecyclerAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(OrderReasonBean bean) {
                // Selection works by display text: each bean is cleared, then every bean whose
                // typeDisplay equals the clicked one is marked. With rows A, B, A and a click on
                // A, both A rows end up selected and curReason is A.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(false);
                    if (data.get(i).getTypeDisplay().equals(bean.getTypeDisplay())) {
                        data.get(i).setSelected(true);
                        curReason = bean.getTypeDisplay();
                    }
                }
                // A full refresh is needed so the row selected before redraws as unselected.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);

        if (isVisible) {
            tvTip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The binding class attaches the click listeners that call this method for both buttons.
     */
    @OnClick({R.id.btn_sure, R.id.btn_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                callback.callBack(curReason);
                // falls through: confirming also closes the dialog
            case R.id.btn_cancel:
                // cancel is used, not dismiss, so a cancel listener set on the Dialog also fires;
                // this line runs for both buttons.
                this.cancel();
                break;
        }
    }

    public interface ModifyCallback {
        void callBack(String reason);
    }
}
