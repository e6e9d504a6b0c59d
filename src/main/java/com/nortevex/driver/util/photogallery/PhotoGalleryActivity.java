/*
 * Shows a list of images full screen, one per page, with a dot indicator and a tap to close. lauch
 * packs the list and the start index into Intent extras. onCreate reads them back through
 * onIntent, builds one centered page per image, links page changes to the indicator, and then
 * jumps to the start index.
 */
package com.nortevex.driver.util.photogallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.YnViewPagerAdapter;
import com.nortevex.driver.datacenter.bean.YnImageBean;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.ui.view.YNViewPager;
import com.nortevex.driver.util.ImageLoaderByFresco;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryActivity extends ActivityBase {

    @ViewInject(R.id.vp_photo)
    private YNViewPager vp;
    private int defIndex;

    @ViewInject(R.id.indicator)
    GalleryIndicatorView indicatorView;

    private List<YnImageBean> imgs;
    private YnViewPagerAdapter adapter;

    /**
     * The list object itself must implement Serializable, as ArrayList does, or the cast throws
     * ClassCastException.
     */
    public static void lauch(Context context, List<YnImageBean> imgs,
            int defIndex) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("extra_data", (Serializable) imgs);
        intent.putExtra("extra_param", defIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        // Fills the @ViewInject fields from the layout, so it must follow setContentView and come
        // before vp or indicatorView is used.
        ViewUtils.inject(this);
        onIntent(getIntent());
        // A missing or empty list returns here, leaving the pager with no adapter.
        if (imgs == null || imgs.size() <= 0) {
            return;
        }
        // More than 10 images makes setDnotNum throw, so the indicator is hidden then.
        if (imgs.size() <= 10) {
            indicatorView.setDnotNum(imgs.size());
            indicatorView.setSelectedDnot(0);
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        List<View> viewList = new ArrayList<View>();
        // One variable is reused across loop passes; each image view is added to its own page at
        // once.
        SimpleDraweeView iv = null;
        for (YnImageBean b : imgs) {
            LinearLayout lv = new LinearLayout(this);
            // Type 2 loads a local resource id and type 1 a network address through the Fresco
            // helper. Any other type leaves the page empty but still adds it, so the page count
            // always equals the list size.
            switch (b.getAddrType()) {
                case 2:
                    iv = new SimpleDraweeView(this);
                    iv.setImageResource(b.getResId());
                    lv.addView(iv);
                    break;
                case 1:
                    iv = ImageLoaderByFresco.getInstance().display(b.getNetAddr(),
                            0);
                    lv.addView(iv);
                    break;
                case 0:
                    break;
                default:
                    break;
            }

            // A tap anywhere on the page, including empty space around the image, closes the
            // gallery.
            lv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoGalleryActivity.this.finish();
                }
            });

            // Each page fills the pager, and the gravity below centers the image inside it.
            lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            lv.setGravity(Gravity.CENTER);

            viewList.add(lv);
        }

        this.adapter = new YnViewPagerAdapter(viewList);
        vp.setAdapter(adapter);
        // The listener is added before setCurrentItem, so a jump to defIndex can reach the
        // indicator.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
               // The pager has one page per image, and setDnotNum made one dot per image when the
               // indicator is shown, so index is in range.
               if (imgs.size() <= 10) {
                   indicatorView.setSelectedDnot(index);
               }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // defIndex comes from the extra and defaults to 0, whose dot was already selected above.
        vp.setCurrentItem(this.defIndex);
    }

    @SuppressWarnings("unchecked")
    private void onIntent(Intent intent) {
        // Yields null when the extra is absent, which onCreate handles by returning early.
        this.imgs = (List<YnImageBean>) intent.getSerializableExtra("extra_data");
        this.defIndex = intent.getIntExtra("extra_param", 0);
    }
}
