/*
 * Loads images into views and targets through Picasso with the application context, with overloads
 * for a URL, a local file or a drawable resource. The URL variants check for blank text with
 * checkUrlEmptry, then either return without touching the view or fall back to a default drawable.
 * Only some variants set placeholder or error images.
 */
package com.nortevex.driver.util;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;

import java.io.File;

/**
 * 图片资源加载器
 */
public class ImageLoader {

    public static void display(ImageView imageView, String url) {

        // The cast picks the Callback overload, which leaves the view unchanged when the URL is
        // blank.
        display(imageView, url, (Callback) null);
    }

    /**
     * 加载图片到Target，加载中及失败时显示默认图片
     */
    public static void display(String url, Target target) {
        RequestCreator c = Picasso.with(DriverApplication.getAppContext()).load(url);
        c.error(R.drawable.default_img);
        c.placeholder(R.drawable.default_img);
        c.into(target);
    }

    /**
     * 加载本地图片文件，文件不存在时不处理
     * 
     * @param imageView
     * @param file
     */
    public static void display(ImageView imageView, File file, Callback callback) {
        // The file must be non-null; when it does not exist nothing is loaded and the callback is
        // not called.
        if (file.exists()) {
            Picasso.with(DriverApplication.getAppContext()).load(file).into(imageView, callback);
        }
    }

    public static void display(ImageView imageView, String url, Callback callback) {

        if (checkUrlEmptry(url)) {
            return;
        }

        Picasso.with(DriverApplication.getAppContext()).load(url).into(imageView, callback);
    }

    public static void display(ImageView imageView, String url, int defaultImg) {

        display(imageView, url, defaultImg, null);
    }

    /**
     * 加载图片，url为空时显示默认图片
     */
    public static void display(ImageView imageView, String url, int defaultImg, Callback callback) {

        if (checkUrlEmptry(url)) {
            // The callback is not invoked in this branch.
            display(imageView, defaultImg);
        } else {
            RequestCreator c = Picasso.with(DriverApplication.getAppContext()).load(url);
            // A zero or negative resource id adds no placeholder, and no error image is set here.
            if (defaultImg > 0) {
                c.placeholder(defaultImg);
            }
            c.into(imageView, callback);
        }
    }

    public static void display(ImageView imageView, int defaultImg) {
        // A zero resource id loads nothing.
        if (defaultImg != 0) {
            Picasso.with(DriverApplication.getAppContext()).load(defaultImg).into(imageView);
        }
    }

    public static boolean checkUrlEmptry(String url) {
        return StringUtil.isEmptyOrWhite(url);
    }
}
