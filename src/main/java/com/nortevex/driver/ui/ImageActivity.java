/*
 * Shows one image passed as the imgs extra and closes the screen when the image is tapped. A
 * nonzero resource id is shown from the app's resources. Otherwise BitmapUtils loads the image
 * from the bean's normal path into the view.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.ImageBean;

/**
 * 
 * ClassName: ImageActivity <br/>
 * Function: 显示单张图片，点击图片关闭 <br/>
 * 
 */
public class ImageActivity extends ActivityBase  {

	private ImageView currentImageView;
	ImageBean currentImageBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail);
		currentImageView = (ImageView) findViewById(R.id.imageview);
		currentImageBean = (ImageBean) getIntent().getSerializableExtra("imgs");
		// A resource id of 0 means no bundled image, so the path is used instead.
		if (currentImageBean.getImageResourceId() == 0) {
			BitmapUtils bitmapUtils = new BitmapUtils(this);
	        bitmapUtils.display(currentImageView, currentImageBean.getNormalImagePath());
		} else {
			currentImageView.setImageResource(currentImageBean.getImageResourceId());
		}

		currentImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
