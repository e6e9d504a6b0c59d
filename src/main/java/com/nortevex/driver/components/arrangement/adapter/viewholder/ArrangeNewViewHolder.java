/*
 * Binds one arrangement row of a RecyclerView. It fills the customer, warehouse and label views
 * from an ArrangeInfoBean and chooses between the normal action area and an abnormality banner,
 * first from the event status and then from the inspection status. It routes each click view to
 * the adapter's IItemButtonClickListener and builds a nested list of itinerary addresses. The
 * isAbleOpen flag is shared state: bindData resets it to true, each abnormal state clears it, and
 * the open-row listener reads it when the row is clicked. The check view must be set up before the
 * insurance block, because that block reads whether the check view is enabled.
 */
package com.nortevex.driver.components.arrangement.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.adapter.ArrangementNewRecyclerAdapter.IItemButtonClickListener;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean.EventConfig;
import com.nortevex.driver.components.arrangement.bean.ItineraryAddressBean;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.arrangement.helper.ItineraryAddressHelper;
import com.nortevex.driver.components.arrangement.view.ItineraryAddressAdapter;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ArrangeNewViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_practise)
    TextView tvPractise;
    @BindView(R.id.check_view)
    TextView checkView;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_wh_name)
    TextView tvWhName;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.abnormality_layout)
    LinearLayout abnormalityLayout;
    @BindView(R.id.abnormality)
    TextView abnormality;
    @BindView(R.id.view_in_security)
    View viewInSecurity;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lLayout_more)
    LinearLayout llayoutMore;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_segment_address)
    RecyclerView recyclerView;
    @BindView(R.id.rlayout_open)
    RelativeLayout rlayoutOpen;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;

    private EventConfig eventConfig;
    private Context context;
    /**
     * Read inside the open-row click listener at click time, so it carries whatever the most
     * recent bindData of this holder left, not the value at the moment the listener was created.
     */
    boolean isAbleOpen = true; //控制是否可以展开排班

    public ArrangeNewViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Switches between two exclusive states: the action views shown with the banner gone, or the
     * banner shown with the address list, check, navigation and more views gone. tvTel, tvPractise
     * and tvInsurance are not touched here.
     */
    private void setArrangementVisible(boolean isShow) {
        if (isShow) {
            abnormalityLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.VISIBLE);
            tvNavigation.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        } else {
            abnormalityLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            checkView.setVisibility(View.GONE);
            tvNavigation.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * True only for event type 300; bindData uses it to show tvHelp in place of the warehouse
     * name, so other types need a non-null warehouse.
     */
    private boolean isHelpType(ArrangeInfoBean arrangeInfo) {
        if (arrangeInfo.getEventType() == 300) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Statuses 100, 400, 800 and 900 show the action area. Statuses 200, 250, 500, 600, 700 and
     * 950 set a banner text, turn off opening and hide the actions. Any other status calls neither
     * path, so visibility and banner text stay as earlier code in bindData or a previous bind of
     * this recycled holder left them.
     */
    private void setArrangementItemView(ArrangeListBean.EventConfig eventConfig,
                                        ArrangeInfoBean arrangeInfo) {
        int status = arrangeInfo.getEventStatus();
        switch (status) {
            case 100:
                setArrangementVisible(true);
                break;

            case 200:
                isAbleOpen = false;
                abnormality.setText(R.string.conflict_info);
                hideArrangementView(arrangeInfo.getEventType());
                break;

            case 250:
                isAbleOpen = false;
                abnormality.setText(R.string.not_need_distribution);
                hideArrangementView(arrangeInfo.getEventType());
                break;

            case 400:
                setArrangementVisible(true);
                break;

            case 500:
                isAbleOpen = false;
                abnormality.setText(R.string.you_has_absent);
                hideArrangementView(arrangeInfo.getEventType());
                break;

            case 600:
                isAbleOpen = false;
                abnormality.setText(R.string.driver_leave);
                hideArrangementView(arrangeInfo.getEventType());
                break;

            case 700:
                isAbleOpen = false;
                // The reason is passed as a format argument to the string resource, so the
                // resource decides where it appears in the banner.
                abnormality.setText(context.getString(
                        R.string.arrangement_set_out_na, arrangeInfo.getReason()));
                hideArrangementView(arrangeInfo.getEventType());
                break;

            case 800:
                setArrangementVisible(true);
                break;

            case 900:
                setArrangementVisible(true);
                break;

            case 950:
                isAbleOpen = false;
                // For example, a reason of "late" gives the cancelled text, a line break, the
                // cancel-reason label and then "late". A null or empty reason leaves only the
                // first line, because TextUtils.isEmpty is true for both.
                StringBuilder builder = new StringBuilder();
                builder.append(context.getString(R.string.ordered_canceled));
                if (!TextUtils.isEmpty(arrangeInfo.getReason())) {
                    builder.append("\n");
                    builder.append(context.getString(R.string.cancel_reason));
                    builder.append(arrangeInfo.getReason());
                }

                abnormality.setText(builder.toString());
                hideArrangementView(arrangeInfo.getEventType());
                break;

            default:
                break;
        }

    }

    private void hideArrangementView(int eventType) {
        setArrangementVisible(false);
    }

    private void enableView(TextView textView) {
        textView.setEnabled(true);
    }

    private void disableView(TextView textView) {
        textView.setEnabled(false);
    }

    /**
     * Layout whose view tree must hold every id bound by ArrangeNewViewHolder_ViewBinding, since
     * each lookup there is a required one.
     */
    public static int getLayoutId() {
        return R.layout.item_arrangement_planed_new;
    }

    /**
     * Replaced on every bind; each click listener reads it when clicked and does nothing while it
     * is null.
     */
    IItemButtonClickListener adapterListener;

    /**
     * These four are rebuilt on every non-null bind, so nothing from a previous row's address list
     * is reused.
     */
    private ItineraryAddressAdapter adapter;
    private List<ItineraryAddressBean> complete;
    private List<ItineraryAddressBean> incomplete;
    private ItineraryAddressHelper helper;

    /**
     * listBean must be non-null because its event config is read first; arrangeInfo may be null.
     * The values of arrangeInfo and position are captured by the click listeners created below.
     */
    public void bindData(ArrangeListBean listBean, final ArrangeInfoBean arrangeInfo,
                         IItemButtonClickListener listener,
                         final int position, ArrangementCheckClickHelper checkClickHelper) {
        this.adapterListener = listener;
        // The reset is needed because holders are recycled; without it a row bound after an
        // abnormal one would keep opening disabled.
        isAbleOpen = true;

        eventConfig = listBean.getEventConfig();
        llayoutMore.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.GONE);

        // With no arrangement, only the banner state is applied. Click listeners from an earlier
        // row are cleared and no address list is set up in this branch.
        if (arrangeInfo == null) {
            tvPractise.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            setArrangementVisible(false);
            abnormality.setText("");
            tvInsurance.setVisibility(View.GONE);
            tvTel.setOnClickListener(null);
            rlayoutOpen.setOnClickListener(null);
            tvInsurance.setOnClickListener(null);
        } else {
            if (arrangeInfo.isSaasArrangement()) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }

            tvPractise.setVisibility(View.GONE);
            int isAddition = arrangeInfo.getIsAddition();
            TimeUtil.dateTimeToTimeStamp(arrangeInfo.getWorkTime());

            if (isAddition == 1) {
                eventConfig.getAfterCheckInBufferForAddition();
            } else {
                eventConfig.getAfterCheckInBuffer();
            }

            // Requires getCustomer() to be non-null, even for addition rows whose name is replaced
            // further down.
            tvCustomerName.setText(arrangeInfo.getCustomer().getCustomerName());
            if (isHelpType(arrangeInfo)) {
                tvWhName.setVisibility(View.GONE);
                tvHelp.setVisibility(View.VISIBLE);
            } else {
                tvWhName.setVisibility(View.VISIBLE);
                tvWhName.setText(arrangeInfo.getWarehouse().getWhName());
                tvHelp.setVisibility(View.GONE);
            }

            // SaaS arrangements never show the security indicator; other arrangements show it only
            // when the insurance type is non-zero.
            if (arrangeInfo.isSaasArrangement()) {
                viewInSecurity.setVisibility(View.GONE);
            } else {
                if (arrangeInfo.getInsuranceType() != 0) {
                    viewInSecurity.setVisibility(View.VISIBLE);
                } else {
                    viewInSecurity.setVisibility(View.GONE);
                }
            }

            //添加加装练习显示
            if (arrangeInfo.getEventType() == 200) {
                tvPractise.setVisibility(View.VISIBLE);
            }
            if (arrangeInfo.getEventType() == 200) {
                tvPractise.setVisibility(View.VISIBLE);
            }

            // Addition rows show a sequence title built from getAdditionSeq() instead of the
            // customer name. They make the layout INVISIBLE, which keeps its space, rather than
            // GONE.
            if (isAddition == 1) {
                tvCustomerName.setText(context.getString(R.string.addition_seq_title,
                        arrangeInfo.getAdditionSeq()));
                layout.setVisibility(View.INVISIBLE);
            } else {
                tvCustomerName.setText(arrangeInfo.getCustomer().getCustomerName());
                layout.setVisibility(View.VISIBLE);
            }

            // Must run before the insurance block, which decides visibility from
            // checkView.isEnabled().
            checkClickHelper.setCheckView(checkView, arrangeInfo);
            // The inspection check after this call runs second, so inspect status 200 or 400
            // overrides any banner text and visibility chosen from the event status; for example,
            // status 100 with inspect status 200 ends with the banner shown.
            setArrangementItemView(eventConfig, arrangeInfo);

            // 异常显示的【蓝色安全】（未通过）
            if (arrangeInfo.getInspectStatus() == 200) {
                isAbleOpen = false;
                setArrangementVisible(false);
                abnormality.setText(R.string.driver_arrangement_list_not_security);
            } else if (arrangeInfo.getInspectStatus() == 400) {
                isAbleOpen = false;
                setArrangementVisible(false);
                abnormality.setText(R.string.driver_arrangement_list_unknown_security);
            }

            // All listeners are set again on every bind, so a recycled holder reports the current
            // row's arrangeInfo and position rather than a previous one's.
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onCheckClick(v, arrangeInfo);
                    }
                }
            });
            tvTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onTelsClick(arrangeInfo);
                    }
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onMoreActionClick(v, arrangeInfo);
                    }
                }
            });
            tvNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onNavigationClick(v, arrangeInfo);
                    }
                }
            });
            // Passes isAbleOpen as read at click time, together with the position captured at bind
            // time.
            rlayoutOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onOpenClick(arrangeInfo, position, isAbleOpen);
                    }
                }
            });

            if (arrangeInfo.getIsShowAccidentInsurance()) {
                if (checkView.isEnabled()) {
                    //显示意外保险
                    tvInsurance.setVisibility(View.VISIBLE);
                    //判断是否是意外保险免费推广期内
                    if (CommonCache.isInsuranceFree()) {
                        tvInsurance.setText(R.string.insurance_already_bought);
                    } else {
                        tvInsurance.setText(R.string.accident_insurance_handling);
                    }
                } else {
                    //刷单前不显示意外保险
                    tvInsurance.setVisibility(View.GONE);
                }
            } else {
                //如果服务器不允许显示意外保险，不显示
                tvInsurance.setVisibility(View.GONE);
            }
            tvInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onInsuranceTipsClick();
                    }
                }
            });

            // A new layout manager and adapter are attached on every bind. The same value 2 is
            // passed to the adapter and to helper.getList.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setFocusableInTouchMode(false);
            adapter = new ItineraryAddressAdapter(context, recyclerView, arrangeInfo, 2);

            incomplete = new ArrayList<>();
            complete = new ArrayList<>();
            helper = new ItineraryAddressHelper(context);
            // With null orders the incomplete list stays empty; the complete list is always empty
            // in this method.
            if (arrangeInfo.getOrders() != null) {
                incomplete.addAll(
                        helper.getList(arrangeInfo, 2));
            }

            adapter.setData(incomplete, complete);
            recyclerView.setAdapter(adapter);
        }
    }
}
