/*
 * Shows one arrangement's stops in a vertical list, plus a button for its next step. Tapping the
 * button passes the arrangement to ArrangementCheckClickHelper.onCheckClick and then closes the
 * dialog, while the close icon only dismisses. resetDate can run again while the dialog is
 * showing: it swaps in the new arrangement, rebuilds the list and lets the helper set the button
 * again.
 */
package com.nortevex.driver.components.arrangement.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryAddressBean;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.arrangement.helper.ItineraryAddressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The itinerary of one arrangement, opened from its row in the arrangement list: every stop with
 * its state, and the button of the arrangement's next step (check in, depart, complete).
 */
public class ItineraryDialog extends Dialog {

    private final ArrangementCheckClickHelper arrangementHelper;
    private final RecyclerView recyclerView;
    private final TextView checkView;
    /**
     * Not final because resetDate replaces it. The click handler reads this field rather than the
     * constructor argument, so a tap after a reload acts on the latest arrangement.
     */
    private ArrangeInfoBean arrangement;

    public ItineraryDialog(Context context, ArrangeInfoBean arrangement, ArrangementCheckClickHelper arrangementHelper) {
        super(context, R.style.app_dialog);
        this.arrangementHelper = arrangementHelper;
        setContentView(R.layout.dialog_itinerary);
        recyclerView = (RecyclerView) findViewById(R.id.rv_itinerary_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        checkView = (TextView) findViewById(R.id.tv_itinerary_check);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper runs first, and the dialog closes afterwards whatever the helper did.
                ItineraryDialog.this.arrangementHelper.onCheckClick(v, ItineraryDialog.this.arrangement);
                dismiss();
            }
        });
        findViewById(R.id.iv_itinerary_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Must come after recyclerView and checkView are assigned, because resetDate uses both.
        resetDate(arrangement);
    }

    /**
     * Shows the given arrangement (the list was reloaded while the dialog was open).
     */
    public void resetDate(ArrangeInfoBean arrangement) {
        this.arrangement = arrangement;
        // Each call builds a fresh adapter and row list instead of updating the old ones, so no
        // rows from the previous arrangement remain.
        ItineraryAddressAdapter adapter = new ItineraryAddressAdapter(getContext(), recyclerView, arrangement,
                ItineraryAddressAdapter.COM);
        List<ItineraryAddressBean> rows = new ItineraryAddressHelper(getContext()).getList(arrangement,
                ItineraryAddressHelper.DIALOG);
        // The second list is always passed empty.
        adapter.setData(rows, new ArrayList<ItineraryAddressBean>());
        recyclerView.setAdapter(adapter);
        // The helper decides the button's label and state from the arrangement.
        arrangementHelper.setCheckView(checkView, arrangement);
    }
}
