package com.nortevex.driver.adapter;

import android.view.View;

import com.nortevex.driver.datacenter.bean.YnImageBean;
import com.nortevex.driver.ui.PreviewImageActivity;
import com.nortevex.driver.util.StringUtil;

	/**
	 * Stateless singleton shared by all receipt thumbnails.
	 */
	class DistriPointAdapter$PreviewImageClickListener implements View.OnClickListener {

		static DistriPointAdapter$PreviewImageClickListener instance = new DistriPointAdapter$PreviewImageClickListener();

		private DistriPointAdapter$PreviewImageClickListener() {
		}

		@Override
		public void onClick(View v) {
			// The tag is the image url set by DistriPointAdapter.displayImage; nothing opens when
			// the string is empty or blank.
			String tag = String.valueOf(v.getTag());
			if (!StringUtil.isEmptyOrWhite(tag)) {
				YnImageBean image = new YnImageBean();
				image.setNetAddr(tag);
				PreviewImageActivity.launch(v.getContext(), image, false);
			}
		}
	}
