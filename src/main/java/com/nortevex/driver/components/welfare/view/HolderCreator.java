/*
 * Factory contract whose createViewHolder returns a holder of type VH.
 */
package com.nortevex.driver.components.welfare.view;

/**
 * 自定义Holder的创建类
 */
public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
