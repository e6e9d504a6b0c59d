/*
 * Shows a fixed array of image resource ids, one full-screen Fresco image per item. Each id is
 * turned into a resource URI when its view is bound.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;

public class CourseAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private int[] imgIds;

    public CourseAdapter(Context context, int[] imgIds) {
        this.layoutInflater = LayoutInflater.from(context);
        this.imgIds = imgIds;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array gives zero items.
        return imgIds != null ? imgIds.length : 0;
    }

    @Override
    public Integer getItem(int position) {
        return imgIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false applies its layout params without attaching the view.
            // The layout's root must be a SimpleDraweeView, because of the cast below.
            convertView = layoutInflater.inflate(R.layout.course_img_layout, parent, false);
        }
        ImageLoaderByFresco.getInstance().displayFullScreen((SimpleDraweeView) convertView,
                "res://../" + imgIds[position]);
        return convertView;
    }
}
