/*
 * Shows a list of pictures full-screen in a pager, one centred page per picture, and any tap on a
 * page closes the activity. lauch packs the list and a start index into the intent, and initView
 * reads them back and builds the pages. When there are at most 10 pictures, initView also sets up
 * the dot indicator and keeps the selected dot in step with the shown page. An absent or empty
 * list returns early and leaves the pager without an adapter.
 */
package com.nortevex.driver.common.widget.photogallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures to page through, with a dot per picture; a tap closes it.
 */
public class PhotoGalleryActivity extends BaseActivity {

    YNViewPager vp;

    GalleryIndicatorView indicatorView;

    private int defIndex;

    private List<YnImageBean> imgs;

    /**
     * The list is cast to Serializable, so it must be a serializable list such as ArrayList with
     * serializable beans. The two extra keys must match the ones read back in initView.
     */
    public static void lauch(Context context, List<YnImageBean> imgs, int defIndex) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("extra_data", (Serializable) imgs);
        intent.putExtra("extra_param", defIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        imgs = (List<YnImageBean>) getIntent().getSerializableExtra("extra_data");
        defIndex = getIntent().getIntExtra("extra_param", 0);
        if (imgs == null || imgs.size() <= 0) {
            return;
        }
        // setDnotNum takes at most 10 dots, so the indicator is hidden for more pictures.
        if (imgs.size() <= 10) {
            indicatorView.setDnotNum(imgs.size());
            indicatorView.setSelectedDnot(0);
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        List<View> viewList = new ArrayList<View>();
        for (YnImageBean b : imgs) {
            LinearLayout lv = new LinearLayout(this);
            // A picture whose address type is neither resource nor network gets an empty page,
            // which still closes the activity when tapped.
            if (b.getAddrType() == YnImageBean.ADDR_TYPE_RES) {
                SimpleDraweeView iv = new SimpleDraweeView(this);
                iv.setImageResource(b.getResId());
                lv.addView(iv);
            } else if (b.getAddrType() == YnImageBean.ADDR_TYPE_NET) {
                lv.addView(ImageLoaderByFresco.getInstance().display(b.getNetAddr(), 0));
            }
            lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            lv.setGravity(Gravity.CENTER);
            viewList.add(lv);
        }
        vp.setAdapter(new YnViewPagerAdapter(viewList));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Repeats the size check from above, so no dot is selected while the indicator is
                // hidden.
                if (imgs.size() <= 10) {
                    indicatorView.setSelectedDnot(index);
                }
            }
        });
        // Called after the listener is attached, so starting on a later page also moves the dot
        // there.
        vp.setCurrentItem(defIndex);
    }
}
