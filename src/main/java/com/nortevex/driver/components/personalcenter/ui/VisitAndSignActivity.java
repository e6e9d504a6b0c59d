/*
 * Shows the details of one visit reminder and lets the driver sign up for it. initView builds the
 * list and the VisitControl, then requests the detail for the vid read from the launching intent.
 * The response fills the adapter, sets the status label and builds the rule text from the last two
 * rows. The sign button checks isFull, which updateStatusUI sets, then opens a confirmation dialog
 * using the address and time the adapter picked up while binding rows. A successful sign returns
 * RESULT_OK with the launching intent and closes the screen.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.personalcenter.api.VisitControl;
import com.nortevex.driver.components.personalcenter.bean.VisitBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

public class VisitAndSignActivity extends BaseActivity {
    /**
     * 当前提醒条目的VID
     */
    int vid;
    /**
     * 是否已申请
     */
    private boolean isApplied;
    /**
     * Only updateStatusUI sets this, for status 3; while it is true the sign button shows a toast
     * instead of the dialog. It starts false, so a tap before the detail response arrives goes
     * straight to the dialog.
     */
    boolean isFull;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sign_status_tv)
    TextView statusTv;
    @BindView(R.id.visit_info_view)
    RecyclerView visitInfoView;
    @BindView(R.id.compulsory_rule_tv)
    LinkTextView complusoryTv;
    @BindView(R.id.sign_in_tv)
    TextView signInTv;

    VisitInfoRecyclerAdapter adapter;

    /**
     * Created in initView before getVisitDetail runs; both the detail request and the sign request
     * go through this instance.
     */
    VisitControl mControl;
    @Override
    public void initView(Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(statusTv);
        // Must run before getVisitDetail so that vid and isApplied are read from the intent before
        // the request uses them.
        initPagerView();
        mControl = new VisitControl();
        //  加载列表
        visitInfoView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VisitInfoRecyclerAdapter(this);
        visitInfoView.setAdapter(adapter);
        getVisitDetail();
    }
    private void initPagerView() {
        titleTv.setText(R.string.visit_detail_activity_title);
        // If the extra is missing, vid is -1, and that value is passed unchanged to both the
        // detail and sign requests.
        vid = getIntent().getIntExtra("vid", -1);
        isApplied = getIntent().getBooleanExtra("is_applied", false);
        //签到按钮监听
        signInTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isFull) {
                    UIUtil.showToast(getString(R.string.let_signing_visit_toast));
                    return;
                }
                showConfirmDialog();
            }
        });

    }

    /**
     * 显示二次提问
     */
    final void showConfirmDialog() {
        // addrStr and timeStr stay null until the adapter has bound the rows keyed 参观地址 and 参观时间.
        WithImageDialogUtil.showVisitSignInDialog(this, adapter.addrStr, adapter.timeStr, new WithImageDialog.DialogCallback() {
            @Override
            public void cancelCallback(WithImageDialog dialog) {
            }

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                mControl.signForVisit(vid, new NetListener<BaseBean>(VisitAndSignActivity.this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> data) {
                        // Hands the launching intent back, so the caller receives its own extras
                        // along with RESULT_OK.
                        setResult(RESULT_OK, getIntent());
                        UIUtil.showToast(getString(R.string.visit_sign_succeeded));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 请求参观提醒详情
     */
    private void getVisitDetail() {
        mControl.getVisitDetail(vid, new NetListener<VisitBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<VisitBean> data) {
                VisitBean visit = data.getData();
                List<VisitBean.ItemInfo> list = visit.getList();
                int size = list.size();
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                updateStatusUI(visit.getStatus());
                // The rule text takes the values of the last two rows as format arguments; with
                // rows ending in 咨询人=X and 咨询电话=Y it receives X and Y, the same rows getItemCount
                // hides when those keys match.
                complusoryTv.setClickableText(getString(R.string.visit_complusory_rule, list.get(size - 2).getVal(), list.get(size - 1).getVal()),
                        true);
                //带电话的强提醒显示
                LinkTextView.LinkTextConfig config = new LinkTextView.LinkTextConfig();
                config.mIsLinkUnderLine = false;
                config.mTextNormalColor = getResources().getColor(R.color.main_text_color);
                config.mTextPressedColor = getResources().getColor(R.color.white);
                // Zero is a fully transparent color int, so the link has no background until
                // pressed.
                config.mBackgroundNormalColor = 0;
                config.mBackgroundPressedColor = getResources().getColor(R.color.common_blue_color);
                //添加点击效果
                AppUtil.addPhoneNumberTouchEffect(complusoryTv, config);
            }
        });
    }

    /**
     * 判断提醒状态更新页面状态
     */
    final void updateStatusUI(int status) {
        // An applied visit collapses the sign button; otherwise the status label is hidden here,
        // before the switch chooses its text.
        if (isApplied) {
            hideBottom();
        } else {
            statusTv.setVisibility(View.GONE);
        }
        // Status 1 and any unknown code hide the label; 2 and 3 choose their text by isApplied; 4
        // and 5 use fixed text.
        switch (status) {
            case 1:
                statusTv.setVisibility(View.GONE);
                break;
            case 2:
                if (isApplied) {
                    statusTv.setText(getString(R.string.apply_success));
                } else {
                    statusTv.setText(getString(R.string.visit_fit_dependent));
                }
                break;
            case 3:
                //已满，不能再签到
                if (isApplied) {
                    statusTv.setText(getString(R.string.apply_success));
                } else {
                    statusTv.setText(getString(R.string.visit_full));
                }
                // Set even when already applied, though in that case the sign button has already
                // been collapsed.
                isFull = true;
                break;
            case 4:
                statusTv.setText(getString(R.string.visit_audit_fail));
                break;
            case 5:
                statusTv.setText(getString(R.string.visit_finished));
                break;
            default:
                statusTv.setVisibility(View.GONE);
                break;
        }
    }

    private void hideBottom() {
        // Height 0 collapses the button in the layout without changing its visibility flag.
        ViewGroup.LayoutParams layoutParams = signInTv.getLayoutParams();
        layoutParams.height = 0;
        signInTv.setLayoutParams(layoutParams);
    }
    /********************************** 按钮监听 **********************************/
    @OnClick(R.id.close_btn)
    protected void close(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_sign;
    }


    /**
     *  参观详情信息列表适配器
     */
    static class VisitInfoRecyclerAdapter extends RecyclerView.Adapter {

        /**
         * Address and time values captured in onBindViewHolder for showConfirmDialog.
         */
        String addrStr;

        String timeStr;
        private LayoutInflater inflater;

        private List<VisitBean.ItemInfo> data;

        public VisitInfoRecyclerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        //设置数据
        public void setData(List<VisitBean.ItemInfo> data) {
            // Only stores the list; the caller must call notifyDataSetChanged afterwards, as
            // getVisitDetail does.
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new ItemViewHolder(inflater.inflate(R.layout.sign_visit_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            VisitBean.ItemInfo item = data.get(i);
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.keyTv.setText(item.getKey());
            holder.valueTv.setText(item.getVal());
            // Both fields keep the last value seen and change only when the row with the matching
            // key is bound.
            if ("参观地址".equals(item.getKey())) {
                addrStr = item.getVal();
            }
            if ("参观时间".equals(item.getKey())) {
                timeStr = item.getVal();
            }
        }

        @Override
        public int getItemCount() {
            /**
             * 咨询人与咨询电话两项不在列表中显示
             */
            if (this.data != null) {
                int size = this.data.size();
                // Example: keys [A, B, 咨询人, 咨询电话] give size 4, minus 1 for 咨询人 at size-2 and minus
                // 1 for 咨询电话 at the end, so 2 rows show. Because these rows sit at the end,
                // lowering the count keeps them from being bound.
                if ("咨询人".equals(data.get(size - 2).getKey())) {
                    size--;
                }
                return "咨询电话".equals(data.get(data.size() - 1).getKey()) ? size - 1 : size;
            } else {
                return 0;
            }
        }

        /**
         * Looks up the key and value text views once per row view, so binding only sets text.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView keyTv;

            TextView valueTv;

            public ItemViewHolder(View root) {
                super(root);
                keyTv = (TextView) root.findViewById(R.id.tv_desc);
                valueTv = (TextView) root.findViewById(R.id.tv_context);
            }
        }
    }
}
