/*
 * Renders one row of a task detail card and picks its look and behavior from the content bean's
 * subtype in setContentView. Plain subtypes show title and content. Price subtypes highlight key
 * parts of the text. One subtype opens a warehouse map, one opens a customer evaluation screen,
 * one shows a royalty message and one fills a grid through GridAdapter. Touchable rows report each
 * touch to the OnTextTouchListener before TouchEffectTextView applies its effect. The fromCode
 * chooses the map variant and tags the warehouse log.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.ContentArrayBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.ContentBean;
import com.nortevex.driver.components.task.ui.CustomerReceivedEvaluationActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.components.task.ui.WareHouseMapViewGDActivity;
import com.nortevex.driver.components.task.view.TaskDetailContentView.OnTextTouchListener;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.Arrays;
import java.util.List;

public class TaskDetailItemView extends LinearLayout {

	Context context;
	private LinearLayout llCommon;
	private TextView tvTitle;
	TextView tvContent;
	private TextView tvRoyalty, tvRoyaltyMsg;
	private GridViewInScroll gridViewInScroll;
	private View line1, line2;
	int fromCode;
	OnTextTouchListener onTextTouchListener;

	public TaskDetailItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TaskDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void setFromCode(int fromCode) {
		this.fromCode = fromCode;
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(getContext()).inflate(
				R.layout.item_detail_top_item_view, this);
		llCommon = (LinearLayout) findViewById(R.id.ll_common);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvRoyaltyMsg = (TextView) findViewById(R.id.tv_royalty_msg);
		tvRoyalty = (TextView) findViewById(R.id.tv_royalty);
		gridViewInScroll = (GridViewInScroll) findViewById(R.id.gridview_royalty);
		line1 = findViewById(R.id.v_line);
		line2 = findViewById(R.id.v_line_2);

	}

	public void setContentView(ContentBean bean, final CustomerBean customerBean,
			final double[] warehouseLocation, int taskId,
			List<String> bonusRules, long price, boolean isCostChargeProvisions) {
		int subType = bean.getSubtype();
		List<String> keyList = bean.getImportantKeys();
		// The common row is made visible on every call. Subtypes 30 and 40 then hide its title and
		// content and show their own views instead; nothing here undoes that.
		llCommon.setVisibility(View.VISIBLE);
		// True only for a non-null, non-empty rule list. In subtype 80 it decides the flag given
		// to getPriceString and whether the rule icon is shown.
		boolean hasRules = (bonusRules != null && bonusRules.size() > 0);
		switch (subType) {
		// Subtype 50 changes nothing and leaves the inflated row as it is.
		case 50:
			break;
		// Subtype 70 shows a warehouse address in blue, and a tap opens the warehouse map screen
		// at the stored coordinates.
		case 70: 
			tvTitle.setText(bean.getTitle());
			final String content = bean.getContent();
			tvContent.setText(content);
			tvContent.setTextColor(context.getResources().getColor(
					R.color.blue));
			((TouchEffectTextView) tvContent).setCanTouch(true);
			tvContent.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 先通知触摸监听，再交给 TouchEffectTextView 处理触摸效果
					if (onTextTouchListener != null) {
						onTextTouchListener.onTextTouch(tvContent);
					}
					return ((TouchEffectTextView) tvContent).onTouch(v, event);
				}
			});
			tvContent.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// The location array holds latitude at index 0 and longitude at index 1. The
					// tap stops with a toast showing the array when the array is null, its length
					// is not 2, or either coordinate is zero. Longitude is read first, so {31.2,
					// 121.5} gives lng 121.5 and then lat 31.2.
					Double zero = 0d;
					double lat = 0, lng = 0;
					if (warehouseLocation == null || warehouseLocation.length != 2
							|| zero.equals(lng = warehouseLocation[1]) || zero.equals(lat = warehouseLocation[0])) {
						// 请求到的经纬度为空时，提示
						UIUtil.showToast(getResources().getString(R.string.detail_layout_coordinate_null, Arrays.toString(warehouseLocation)));
						return;
					}
					// Source code 7 opens the map with the enter-warehouse marker and a title
					// string. Other sources use the default call. Both calls take longitude before
					// latitude.
					if (7 == fromCode) {
						WareHouseMapViewGDActivity.launchWHMapActivity(context, content, lng, lat, R.drawable.enter_warehouse_marker, getResources().getString(R.string.my_enter_out_warehouse_detail));
					} else {

						WareHouseMapViewGDActivity.launchWHMapActivity(context, content, lng, lat);
					}
					// 埋点
					BeeperAspectHelper.collectWarehousePositionLog(taskId, fromCode);
				}
			});
			break;
		// Subtype 10 shows the customer in blue. A tap opens that customer's evaluation screen
		// only when a customer bean exists and its id is positive.
		case 10:
			tvTitle.setText(bean.getTitle());
			tvContent.setText(bean.getContent());
			tvContent.setTextColor(context.getResources().getColor(R.color.blue));
			((TouchEffectTextView) tvContent).setCanTouch(true);
			
			tvContent.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 先通知触摸监听，再交给 TouchEffectTextView 处理触摸效果
					if (onTextTouchListener != null) {
						onTextTouchListener.onTextTouch(tvContent);
					}
					return ((TouchEffectTextView) tvContent).onTouch(v, event);
				}
			});
			tvContent.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The static refresh flag of the detail screen is cleared on every tap, before
					// the customer checks run.
					TaskAndBidDetailActivity.shouldRefresh = false;
					if (customerBean != null) {
						int cuid = customerBean.getCustomerId();
						if (cuid > 0) {
							Intent intent = new Intent(getContext(), CustomerReceivedEvaluationActivity.class);
							intent.putExtra("customer", customerBean.getCustomerName());
							intent.putExtra("cuid", customerBean.getCustomerId());
							intent.putExtra("evc",
									customerBean.getEvc());
							intent.putExtra("average_score", AppUtil
									.getAverageScore(
											customerBean.getTotalScore(),
											customerBean.getEvc()));
							getContext().startActivity(intent);
							StatisticsEvent.onEvent(context, "taskdetail_customer_evaluation");
						}
					}
				}
			});
			break;
		// Subtype 20 formats the price text with the bean's important keys and a false rule flag.
		case 20:
			tvTitle.setText(bean.getTitle());

			tvContent.setText(SpanStringUtil.getPriceString(context,
					bean.getContent(), keyList, false));

			break;
		// Subtype 80 shows the price with a trailing icon when rules exist. A tap converts the
		// price from cents to yuan and opens the rules dialog.
		case 80:
			final Drawable rightDrawable = getResources().getDrawable(R.drawable.detail_price_icon);
			tvTitle.setText(bean.getTitle());
			tvContent.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String yuan = AppUtil.transformCentToYuan(price);
					showBonusRulesDialog(yuan, bonusRules, isCostChargeProvisions);
				}
			});
			// The width is narrowed to the text, so the icon on the right sits just after it.
			ViewGroup.LayoutParams params = tvContent.getLayoutParams();
			params.width = LayoutParams.WRAP_CONTENT;
			tvContent.setLayoutParams(params);
			tvContent.setText(SpanStringUtil.getPriceString(context,
					bean.getContent(), keyList, hasRules));
			if (hasRules) {
				tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null,
						rightDrawable, null);
			}
			break;
		// Subtype 30 uses the bean title as the royalty text and its content as the message.
		case 30:
			tvTitle.setVisibility(View.GONE);
			tvContent.setVisibility(View.GONE);
			tvRoyaltyMsg.setVisibility(View.VISIBLE);
			tvRoyalty.setVisibility(View.VISIBLE);
			tvRoyalty.setText(bean.getTitle());
			tvRoyaltyMsg.setText(bean.getContent());
			break;
		// Subtype 40 replaces the text with a grid of title and content pairs between two divider
		// lines.
		case 40:
			tvTitle.setVisibility(View.GONE);
			tvContent.setVisibility(View.GONE);
			gridViewInScroll.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			gridViewInScroll.setAdapter(new GridAdapter(context, bean
					.getContentArray()));
			break;
		// Any other subtype falls back to plain title and content text.
		default:
			tvTitle.setText(bean.getTitle());
			tvContent.setText(bean.getContent());
			break;
		}
	}
	
	public OnTextTouchListener getOnTextTouchListener() {
		return onTextTouchListener;
	}

	public void setOnTextTouchListener(OnTextTouchListener onTextTouchListener) {
		this.onTextTouchListener = onTextTouchListener;
	}

	/**
	 * Returns at once for a null or empty rule list, so tapping a price that has no rules opens no
	 * dialog.
	 */
	final void showBonusRulesDialog(String yuan, List<String> bonusRules, boolean isCostChargeProvisions) {
		if (bonusRules == null || bonusRules.size() == 0) {
			return;
		}
		WithImageDialogUtil
		.showBonusRulesDialog(
				context, yuan,
				bonusRules, isCostChargeProvisions);
		
	}

	static class ViewHolder {
		public TextView title;
		public TextView content;
	}

	static class GridAdapter extends BaseAdapter {
		private Context context;
		private List<ContentArrayBean> contentArray;

		public GridAdapter(Context context, List<ContentArrayBean> contentArray) {
			super();
			this.context = context;
			this.contentArray = contentArray;
		}

		@Override
		public int getCount() {
			// A null or empty list gives a count of zero, so the grid builds no cells.
			return contentArray != null && contentArray.size() > 0 ? contentArray
					.size() : 0;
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
			// New cells are inflated without a parent and keep their text views in a ViewHolder
			// tag. Recycled cells reuse that holder instead of looking the views up again.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_task_detail_grid, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_detail_title);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ContentArrayBean item = contentArray.get(position);
			holder.title.setText(item.getTitle());
			holder.content.setText(item.getContent());
			return convertView;
		}

	}
}
