/*
 * Serializable settings bundle for the generic selection page, passed as an intent extra and
 * applied by SelectBaseActivity.initViews to the title, the top and bottom action buttons, the
 * list header and the selection limits.
 */
package com.nortevex.driver.common.widget.selectpage;

import java.io.Serializable;

/**
 * 通用选择页面配置
 * 
 * 
 */
public class SelectActivityConfig implements Serializable {
	
	private String label; //列表头部label
	
	private String title; // 标题
	private String operateStr; // 操作菜单
	/**
	 * Defaults to 0. setMaxSelectedCount sets it to 1, so calling setSelectMode after
	 * setMaxSelectedCount overrides that switch.
	 */
	private int selectMode; // 选择模式 单选、多选
	private int labelImageRes; // 标签图标

	private int selectedImgRes; // 选中图标
	private int noSelectedImgRes; // 没选中图标

	/**
	 * When false, the confirm menu is hidden and a selected item immediately ends the page through
	 * onItemSelected.
	 */
	private boolean isOpeVisible; // 取消、确定是否可见
	private boolean isBottomOpeVisible; // 底部编辑布局是否可见
	/**
	 * Used when no limit is set, and always passed to the list view even in single-select mode.
	 */
	private int maxSelectedCount = 3;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOperateStr() {
		return operateStr;
	}

	public void setOperateStr(String operateStr) {
		this.operateStr = operateStr;
	}

	public int getSelectMode() {
		return selectMode;
	}

	public void setSelectMode(int selectMode) {
		this.selectMode = selectMode;
	}

	public int getLabelImageRes() {
		return labelImageRes;
	}

	public void setLabelImageRes(int labelImageRes) {
		this.labelImageRes = labelImageRes;
	}

	public int getSelectedImgRes() {
		return selectedImgRes;
	}

	public void setSelectedImgRes(int selectedImgRes) {
		this.selectedImgRes = selectedImgRes;
	}

	public int getNoSelectedImgRes() {
		return noSelectedImgRes;
	}

	public void setNoSelectedImgRes(int noSelectedImgRes) {
		this.noSelectedImgRes = noSelectedImgRes;
	}

	public boolean isOpeVisible() {
		return isOpeVisible;
	}

	public void setOpeVisible(boolean isOpeVisible) {
		this.isOpeVisible = isOpeVisible;
	}

	public boolean isBottomOpeVisible() {
		return isBottomOpeVisible;
	}

	public void setBottomOpeVisible(boolean isBottomOpeVisible) {
		this.isBottomOpeVisible = isBottomOpeVisible;
	}

	public int getMaxSelectedCount() {
		return maxSelectedCount;
	}

	public void setMaxSelectedCount(int maxSelectedCount) {
		this.maxSelectedCount = maxSelectedCount;
		// 设置最大选择数时切换为多选
		selectMode = 1;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
