package com.nortevex.driver.components.map;

import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.map.base.BottomCardMapFragment.FragmentBuilder;

import java.util.ArrayList;

/**
 * Each setter writes a key that initExtra reads. build() attaches those arguments to a new
 * fragment.
 */
public class DispatchListMapFragment$FragmentBuilder extends FragmentBuilder<DispatchListMapFragment> {

    @Override
    public DispatchListMapFragment build() {
        DispatchListMapFragment fragment = new DispatchListMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DispatchListMapFragment$FragmentBuilder btnClickAble(boolean btnClickAble) {
        args.putBoolean("btn_click_able", btnClickAble);
        return this;
    }

    /**
     * Read back as itineraryBean, and resetData is called with it at startup.
     */
    public DispatchListMapFragment$FragmentBuilder iteineraryBean(ItineraryBean itineraryBean) {
        args.putSerializable("itinerary_bean", itineraryBean);
        return this;
    }

    public DispatchListMapFragment$FragmentBuilder arrangement(ArrangeInfoBean arrangeInfoBean) {
        args.putSerializable("arrangement_bean", arrangeInfoBean);
        return this;
    }

    /**
     * Passed to the card view and used as the transfer task id in go2Address.
     */
    public DispatchListMapFragment$FragmentBuilder transTaskId(int transTaskId) {
        args.putInt("trans_task_id", transTaskId);
        return this;
    }

    public DispatchListMapFragment$FragmentBuilder tmsId(long tmsId) {
        args.putLong("tms_id", tmsId);
        return this;
    }

    public DispatchListMapFragment$FragmentBuilder helper(ArrangementCheckClickHelper helper) {
        args.putSerializable("tms_id", helper);
        return this;
    }

    public DispatchListMapFragment$FragmentBuilder dpList(ArrayList<ItineraryOrderBean> dpList) {
        args.putSerializable("dplist", dpList);
        return this;
    }
}
