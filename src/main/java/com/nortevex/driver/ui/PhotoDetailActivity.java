/*
 * Shows one image full screen with pinch-zoom, opened through launch with an image path. launch
 * puts the path in the "extra_data" extra, which onCreate reads and passes to ImageLoader.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.squareup.picasso.Callback;
import com.nortevex.driver.R;
import com.nortevex.driver.util.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDetailActivity extends ActivityBase {

    @ViewInject(R.id.my_title)
    TextView mTitleTv;

    @ViewInject(R.id.photo_view)
    ImageView mPhotoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_detail);
        ViewUtils.inject(this);

        mTitleTv.setText(R.string.get_detail);
        String path = getIntent().getStringExtra("extra_data");
        ImageLoader.display(mPhotoView, path, new Callback() {
            @Override
            public void onSuccess() {
                // The zoom attacher is added only after the image loads; on error the view stays a
                // plain image without zoom.
                PhotoViewAttacher mAttacher = new PhotoViewAttacher(mPhotoView);
                mAttacher.update();
            }

            @Override
            public void onError() {

            }
        });

    }

    @OnClick(R.id.btn_back)
    protected void back(View v) {
        super.onBackPressed();
    }

    /**
     * Builds the intent with the path under the same key that onCreate reads, so callers need not
     * know that key.
     */
    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("extra_data", path);
        context.startActivity(intent);
    }
}
