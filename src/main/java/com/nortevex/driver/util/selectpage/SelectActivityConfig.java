package com.nortevex.driver.util.selectpage;

import java.io.Serializable;

/**
 * 通用选择的配置信息
 *
 *
*/
public class SelectActivityConfig implements Serializable {

    // 标题名称
    private String title;
    // 操作按钮名称
    private String operateStr;
    // 底部显示操作条（重置、保存）
    private boolean isBottomOpeVisible;
    // 是否显示操作按钮
    private boolean isOpeVisible;
    // 选择模式
    private int selectMode;
    // 标签样式
    private int labelImageRes;
    // 选中的样式
    private int selectedImgRes;
    // 未选中的样式
    private int noSelectedImgRes;
    // 最大可选数
    private int maxSelectedCount = 3;

    /**
     * 获取
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title keeps the layout's own title text (see
        // SelectBaseActivity.initViews).
        this.title = title;
    }

    /**
     * 获取
     *
     * @return operateStr
     */
    public String getOperateStr() {
        return operateStr;
    }

    /**
     * 设置
     *
     * @param operateStr
     */
    public void setOperateStr(String operateStr) {
        // A null or empty value keeps the operate button's layout text.
        this.operateStr = operateStr;
    }

    /**
     * 获取
     *
     * @return selectMode
     */
    public int getSelectMode() {
        return selectMode;
    }

    /**
     * 设置
     *
     * @param selectMode
     */
    public void setSelectMode(int selectMode) {
        // Must be SELECT_MODE_SINGLE or SELECT_MODE_MULTI, since SelectListView.setSelectedMode
        // throws on any other value. The default 0 is single.
        this.selectMode = selectMode;
    }

    /**
     * 获取
     *
     * @return labelImageRes
     */
    public int getLabelImageRes() {
        return labelImageRes;
    }

    /**
     * 设置
     *
     * @param labelImageRes
     */
    public void setLabelImageRes(int labelImageRes) {
        this.labelImageRes = labelImageRes;
    }

    /**
     * 获取
     *
     * @return selectedImgRes
     */
    public int getSelectedImgRes() {
        return selectedImgRes;
    }

    /**
     * 设置
     *
     * @param selectedImgRes
     */
    public void setSelectedImgRes(int selectedImgRes) {
        this.selectedImgRes = selectedImgRes;
    }

    /**
     * 获取
     *
     * @return noSelectedImgRes
     */
    public int getNoSelectedImgRes() {
        return noSelectedImgRes;
    }

    /**
     * 设置
     *
     * @param noSelectedImgRes
     */
    public void setNoSelectedImgRes(int noSelectedImgRes) {
        this.noSelectedImgRes = noSelectedImgRes;
    }

    /**
     * 获取
     *
     * @return isOpeVisible
     */
    public boolean isOpeVisible() {
        return isOpeVisible;
    }

    /**
     * 设置
     *
     * @param isOpeVisible
     */
    public void setOpeVisible(boolean isOpeVisible) {
        // When false, tapping a list item returns the result at once instead of waiting for the
        // operate button.
        this.isOpeVisible = isOpeVisible;
    }

    /**
     * 获取
     *
     * @return isBottomOpeVisible
     */
    public boolean isBottomOpeVisible() {
        return isBottomOpeVisible;
    }

    /**
     * 设置
     *
     * @param isBottomOpeVisible
     */
    public void setBottomOpeVisible(boolean isBottomOpeVisible) {
        // Shows the bottom reset and save buttons. Reset returns the first data item, and save
        // returns the selection.
        this.isBottomOpeVisible = isBottomOpeVisible;
    }

    /**
     * 获取
     *
     * @return maxSelectedCount
     */
    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    /**
     * 设置，同时切换为多选模式
     *
     * @param maxSelectedCount
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        // Setting a limit also switches to multi mode. To keep single mode with this count, call
        // setSelectMode after this. SelectListView turns a limit of zero or less into 1.
        this.maxSelectedCount = maxSelectedCount;
        selectMode = SelectListView.SELECT_MODE_MULTI;
    }

}
