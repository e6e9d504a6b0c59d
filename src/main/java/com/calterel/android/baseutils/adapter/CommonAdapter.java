/*
 * Ties the generic adapter base to ViewHolder as its holder type and passes the context and layout
 * id up to it.
 */
package com.calterel.android.baseutils.adapter;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CommonAdapter<T> extends BaseCommonAdapter<T,ViewHolder> {
    public CommonAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    /**
     * 创建一个ViewHolder
     */
    @Override
    protected ViewHolder createHolderIfNotExist(Context context,ViewGroup parent,int layoutId,int position){
        // Builds a new holder on every call from the given context, parent, layout id and
        // position.
        return new ViewHolder(context,parent,layoutId,position);
    }
}
