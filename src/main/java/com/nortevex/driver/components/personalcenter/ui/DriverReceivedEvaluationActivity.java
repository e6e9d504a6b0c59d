/*
 * Shows the evaluations a driver has received as a paged list, with an optional header of filter
 * buttons. launch packs the driver id, name, average score text and filter flag into the intent,
 * and initView reads them, fills the top summary and requests page 1. Every response goes through
 * loadData's listener, which refreshes the header counts and then either replaces or appends the
 * list data. A filter click stores one filter in the filter fields, reloads page 1 and moves the
 * highlight; loadData reads those fields on every request, so later pages keep the same filter.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.adapter.DriverReceivedEvaluationRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.view.EvaluationTopView;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 收到的评价
 *
 */

public class DriverReceivedEvaluationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra keys shared by launch and initView; both sides must use the same constants or
	 * the extras are not found.
	 */
	private static final String DID = "did";
	private static final String DNAME = "dname";
	private static final String AVERAGE_SCORE = "average_score";
	private static final String SHOW_FILTER = "show_filter";

	DriverReceivedEvaluationRecyclerAdapter adapter;

	@BindView(R.id.topView)
	EvaluationTopView topView;
	@BindView(R.id.refresh_layout)
	YnRefreshLinearLayout refreshLayout;
	@BindView(R.id.noDataLayout)
	LinearLayout noDataLayout;

	private String averageScore = "";
	private String driverName = "";

	/**
	 * Driver whose evaluations are loaded; an intent value of 0 is replaced in initView by the
	 * current driver's id.
	 */
	private int driverID;
	/**
	 * Filter values read by loadData; setFilter sets at most one of them to a nonzero value, and
	 * loadData sends only the first nonzero one in the order tags, comment, score.
	 */
	private int filterHaveTags = 0;
	private int filterHaveComment = 0;
	private int filterScore = 0;
	private EvaluationControl evaluationControl;
	private RadioButton allRadio;
	private RadioButton fiveScoreRadio;
	private RadioButton fourScoreRadio;
	private RadioButton threeScoreRadio;
	private RadioButton haveTagRadio;
	private RadioButton haveCommentRadio;
	/**
	 * Button currently drawn as selected, kept so refreshFilterButton can restore its plain look
	 * when another button is picked.
	 */
	private RadioButton curFilterButton;
	/**
	 * Index of the selected filter button as set in onClick: 0 all, 1 score 5, 2 score 4, 3 score
	 * 3, 4 with tags, 5 with comment.
	 */
	private int curFilterType = 0;

	/**
	 * Copied from the intent; it decides whether the filter header is attached and whether the
	 * no-data layout may appear.
	 */
	boolean showFilter;
	/**
	 * Inflated once, on the first response that carries data, by initHeaderView.
	 */
	View headerView;

	/**
	 * Starts this screen; passing driverId 0 shows the current driver's own evaluations under the
	 * personal center title.
	 */
	public static void launch(Context context, int driverId, String driverName, String averageScore,
	                          boolean showFilter) {
		Intent intent = new Intent(context, DriverReceivedEvaluationActivity.class);
		intent.putExtra(DID, driverId);
		intent.putExtra(DNAME, driverName);
		intent.putExtra(AVERAGE_SCORE, averageScore);
		intent.putExtra(SHOW_FILTER, showFilter);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_received_evaluation;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		averageScore = intent.getStringExtra(AVERAGE_SCORE);
		driverName = intent.getStringExtra(DNAME);
		showFilter = intent.getBooleanExtra(SHOW_FILTER, false);
		// When the score text contains the text_bad_comment string, its last character is dropped
		// before it is shown.
		if (averageScore.contains(res.getString(R.string.text_bad_comment))) {
			averageScore = averageScore.substring(0, averageScore.length() - 1);
		}

		driverID = intent.getIntExtra(DID, 0);
		String title = "";
		// A missing or zero id means the current driver, read from AppUtil; otherwise the title is
		// formatted with the given driver's name.
		if (driverID == 0) {
			driverID = AppUtil.getDriverId();
			title = res.getString(R.string.person_center_evaluate);
		} else {
			title = String.format(res.getString(R.string.text_received_evaluation),
			                      StringUtil.getDriverName(driverName));
		}

		topView.setContent(title, SpanStringUtil.evaluationCount(this, averageScore,
		                                                         res.getString(R.string.text_bad_comment)), getString(R.string.icon_star),
		                   R.drawable.star, Color.rgb(14, 136, 247), true);
		// Must exist before loadData runs, since every request goes through it and onDestroy
		// cancels its tasks.
		evaluationControl = new EvaluationControl();

		initializeView();

		loadData(1);
	}

	private void initializeView() {
		// In filter mode the adapter starts with its header-empty display on; initHeaderView turns
		// it off once the server reports a total of zero or less.
		adapter = new DriverReceivedEvaluationRecyclerAdapter(this, refreshLayout);
		if (showFilter) {
			adapter.setShowHeaderEmpty(true);
		}
		// The refresh layout supplies the page number it wants; each request goes through loadData
		// with the current filter.
		refreshLayout.setLoadDataListener(new YnLoadDataListener() {
			@Override
			public void onLoadData(int loadingPageNum) {
				loadData(loadingPageNum);
			}
		});
		refreshLayout.setEmptyText(getResources().getString(R.string.list_empty_no_evaluation_received));
		refreshLayout.setEmptyImgRes(R.drawable.icon_order_no);
	}

	/**
	 * Builds the filter header on the first call and updates its counts on every call. The radio
	 * fields are non-null only after that first call, so refreshFilterButton and onClick depend on
	 * it having run; clicks can only come from these buttons, which keeps that order.
	 */
	void initHeaderView(DriverReceivedEvaluationListBean.CountBean countBean) {
		if (headerView == null) {
			headerView = LayoutInflater.from(this).inflate(R.layout.layout_received_evaluation_head,
			                                               null);
			allRadio = (RadioButton) headerView.findViewById(R.id.radio_all);
			fiveScoreRadio = (RadioButton) headerView.findViewById(R.id.radio_5_score);
			fourScoreRadio = (RadioButton) headerView.findViewById(R.id.radio_4_score);
			threeScoreRadio = (RadioButton) headerView.findViewById(R.id.radio_3_score);
			haveTagRadio = (RadioButton) headerView.findViewById(R.id.radio_have_tag);
			haveCommentRadio = (RadioButton) headerView.findViewById(R.id.radio_have_comment);

			allRadio.setOnClickListener(this);
			fiveScoreRadio.setOnClickListener(this);
			fourScoreRadio.setOnClickListener(this);
			threeScoreRadio.setOnClickListener(this);
			haveTagRadio.setOnClickListener(this);
			haveCommentRadio.setOnClickListener(this);
			if (showFilter) {
				// The header is inflated and wired even when showFilter is false, but it is only
				// attached to the list when showFilter is true.
				refreshLayout.setHeader(headerView);
			}
			refreshFilterButton();
		}
		// A response without counts leaves the previous labels in place.
		if (countBean == null) {
			return;
		}
		// A total of zero or less turns off the header-empty display and keeps the current labels;
		// otherwise each button shows its count, so a total of 12 fills text_all_comment_format
		// with 12.
		if (countBean.getTotal() <= 0) {
			adapter.setShowHeaderEmpty(false);
		} else {
			allRadio.setText(getString(R.string.text_all_comment_format, countBean.getTotal()));
			fiveScoreRadio.setText(getString(R.string.text_5_score_text_format, countBean.getGood()));
			fourScoreRadio.setText(getString(R.string.text_4_score_text_format, countBean.getNormal()));
			threeScoreRadio.setText(getString(R.string.text_3_score_text_format, countBean.getBad()));
			haveTagRadio.setText(getString(R.string.text_have_tag_text_format, countBean.getTags()));
			haveCommentRadio
					.setText(getString(R.string.text_have_comment_text_format, countBean.getComment()));
		}
	}

	/**
	 * Restores the previous selection to the grey outline style, then paints the button for
	 * curFilterType with the solid style and remembers it. A type outside 0 to 5 leaves the old
	 * button reset and none highlighted.
	 */
	private void refreshFilterButton() {
		if (curFilterButton != null) {
			curFilterButton.setTextColor(res.getColor(R.color.text_444));
			curFilterButton.setBackgroundResource(R.drawable.bg_btn_grey_line_round_bg);
		}
		switch (curFilterType) {
		case 0:
			allRadio.setTextColor(res.getColor(R.color.white));
			allRadio.setBackgroundResource(R.drawable.bg_btn_raw_round_solid);
			curFilterButton = allRadio;
			break;
		case 1:
			fiveScoreRadio.setTextColor(res.getColor(R.color.white));
			fiveScoreRadio.setBackgroundResource(R.drawable.bg_btn_raw_round_solid);
			curFilterButton = fiveScoreRadio;
			break;
		case 2:
			fourScoreRadio.setTextColor(res.getColor(R.color.white));
			fourScoreRadio.setBackgroundResource(R.drawable.bg_btn_raw_round_solid);
			curFilterButton = fourScoreRadio;
			break;
		case 3:
			threeScoreRadio.setTextColor(res.getColor(R.color.white));
			threeScoreRadio.setBackgroundResource(R.drawable.bg_btn_raw_round_solid);
			curFilterButton = threeScoreRadio;
			break;
		case 4:
			haveTagRadio.setTextColor(res.getColor(R.color.white));
			haveTagRadio.setBackgroundResource(R.drawable.bg_btn_raw_round_solid);
			curFilterButton = haveTagRadio;
			break;
		case 5:
			haveCommentRadio.setTextColor(res.getColor(R.color.white));
			haveCommentRadio.setBackgroundResource(R.drawable.bg_btn_raw_round_solid);
			curFilterButton = haveCommentRadio;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_all:
			curFilterType = 0;
			// Each button sets at most one filter: score 5, 4 or 3, tags flag 1 or comment flag 1,
			// while "all" clears them. setFilter starts the page 1 reload before the highlight
			// moves.
			setFilter(0, 0, 0);
			break;
		case R.id.radio_5_score:
			curFilterType = 1;
			setFilter(0, 0, 5);
			break;
		case R.id.radio_4_score:
			curFilterType = 2;
			setFilter(0, 0, 4);
			break;
		case R.id.radio_3_score:
			curFilterType = 3;
			setFilter(0, 0, 3);
			break;
		case R.id.radio_have_tag:
			curFilterType = 4;
			setFilter(1, 0, 0);
			break;
		case R.id.radio_have_comment:
			curFilterType = 5;
			setFilter(0, 1, 0);
			break;
		// An unknown id changes no filter, but the highlight is still redrawn for the unchanged
		// type.
		default:
		}
		refreshFilterButton();
	}

	/**
	 * Requests one page of 20 evaluations for driverID with the current filter; page 1 replaces
	 * the list and any other page appends to it.
	 */
	void loadData(final int pageNum) {
		Map<String, Object> params = new ArrayMap<>();
		params.put("did", driverID);
		params.put("page", pageNum);
		params.put("perpage", 20);

		// Only one filter key is sent, checked in the order tags, comment, score; filterScore 4
		// with both flags 0 sends score=4.
		if (filterHaveTags > 0) {
			params.put("have_tags", filterHaveTags);
		} else if (filterHaveComment > 0) {
			params.put("have_comment", filterHaveComment);
		} else if (filterScore > 0) {
			params.put("score", filterScore);
		}

		evaluationControl.getDriverReceivedEvaluation(params, new NetListener<DriverReceivedEvaluationListBean>(
				this) {
			@Override
			protected void onControlResponseOk(
					ResponseData<DriverReceivedEvaluationListBean> responseData) {
				DriverReceivedEvaluationListBean listBean = responseData.getData();
				// A response without a data body changes neither the header nor the list.
				if (listBean == null) {
					return;
				}

				// Runs for every page, so the counts follow the latest server values.
				initHeaderView(listBean.getCount());

				List<DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean> list = listBean.getList();

				if (pageNum == 1) {
					adapter.setData(list);
					// The no-data layout shows only on page 1 when the list is empty, filters are
					// shown and the server reports a positive total, meaning the current filter
					// matches nothing although the driver does have evaluations.
					if ((list != null && list.size() > 0) || !showFilter || listBean.getCount() == null ||
							listBean.getCount().getTotal() <= 0) {
						LogUtil.d("width = " + headerView.getMeasuredHeight());
						noDataLayout.setVisibility(View.GONE);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
					}
				} else {
					adapter.addData(list);
				}
			}

			@Override
			protected void onControlResponseError(
					ResponseData<DriverReceivedEvaluationListBean> responseData) {
				// A failed request shows the server's message in a confirm dialog; the list keeps
				// its previous content.
				AppUtil.showConfirmDialog(DriverReceivedEvaluationActivity.this,
				                          responseData.getDataMsg());
			}

			@Override
			protected void onFinally(ResponseData<DriverReceivedEvaluationListBean> responseInfo) {
				super.onFinally(responseInfo);
			}
		});
	}

	private void setFilter(int filterHaveTags, int filterHaveComment, int filterScore) {
		this.filterHaveTags = filterHaveTags;
		this.filterHaveComment = filterHaveComment;
		this.filterScore = filterScore;
		loadData(1);
	}

	@Override
	protected void onDestroy() {
		// Cancels the controller's pending requests before the activity is torn down.
		if (evaluationControl != null) {
			evaluationControl.cancelAllTasks();
		}
		super.onDestroy();
	}
}
