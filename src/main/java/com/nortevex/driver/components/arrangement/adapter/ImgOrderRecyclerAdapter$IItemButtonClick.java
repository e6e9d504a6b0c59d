package com.nortevex.driver.components.arrangement.adapter;

/**
 * Receives the adapter position of a tapped picture or retake button.
 */
public interface ImgOrderRecyclerAdapter$IItemButtonClick {
        //重拍订单
         void clickReTakePic(int position);

        //点击图片
         void clickPicture(int position);
    }
