/*
 * Connects AddExpActivity's layout to the activity for ButterKnife. bind looks up each required
 * view in source by id, stores nine of them in the activity's fields and routes six clicks to its
 * handler methods. unbind clears those fields again. Each description string names the field or
 * method, so a missing or mistyped view produces a readable error.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class AddExpActivity$$ViewBinder<T extends AddExpActivity> implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each find is followed by its cast and listener
		// before the next lookup overwrites it.
		View view;
		view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.titlebar_title, "field 'titleView'");
		view = finder
				.findRequiredView(source, R.id.exp_start_date, "field 'startDateView' and method 'selectStartDate'");
		target.startDateView = finder.castView(view, R.id.exp_start_date, "field 'startDateView'");
		// DebouncingOnClickListener filters repeat taps that arrive before the first one is
		// handled, so a quick double tap on the date field reaches selectStartDate once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.selectStartDate(v);
			}
		});
		view = finder.findRequiredView(source, R.id.exp_end_date, "field 'endDateView' and method 'selectEndDate'");
		target.endDateView = finder.castView(view, R.id.exp_end_date, "field 'endDateView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.selectEndDate(v);
			}
		});
		view = finder.findRequiredView(source, R.id.goods_category, "field 'goodsGridView'");
		target.goodsGridView = finder.castView(view, R.id.goods_category, "field 'goodsGridView'");
		view = finder.findRequiredView(source, R.id.place_category, "field 'placeGridView'");
		target.placeGridView = finder.castView(view, R.id.place_category, "field 'placeGridView'");
		view = finder.findRequiredView(source, R.id.industry_category, "field 'industryGridView'");
		target.industryGridView = finder.castView(view, R.id.industry_category, "field 'industryGridView'");
		view = finder.findRequiredView(source, R.id.exp_desc, "field 'descEditText'");
		target.descEditText = finder.castView(view, R.id.exp_desc, "field 'descEditText'");
		view = finder.findRequiredView(source, R.id.del_exp, "field 'delExpView' and method 'clickDeleteExp'");
		target.delExpView = finder.castView(view, R.id.del_exp, "field 'delExpView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickDeleteExp(v);
			}
		});
		view = finder.findRequiredView(source, R.id.no_exp_layout, "field 'noExpLayout'");
		target.noExpLayout = finder.castView(view, R.id.no_exp_layout, "field 'noExpLayout'");
		// The back, submit and no-experience views only get listeners and have no field, so unbind
		// has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.goback_btn, "method 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back(v);
			}
		});
		view = finder.findRequiredView(source, R.id.add_exp_submit, "method 'saveExp'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.saveExp(v);
			}
		});
		view = finder.findRequiredView(source, R.id.no_exp, "method 'setNoExp'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.setNoExp(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the nine bound fields are nulled; the click listeners stay on their views and still
		// reach target through the anonymous classes created in bind.
		target.titleView = null;
		target.startDateView = null;
		target.endDateView = null;
		target.goodsGridView = null;
		target.placeGridView = null;
		target.industryGridView = null;
		target.descEditText = null;
		target.delExpView = null;
		target.noExpLayout = null;
	}
}
