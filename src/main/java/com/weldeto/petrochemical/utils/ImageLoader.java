/*
 * Wraps Glide requests in three styles of image loading: plain, rounded-corner and circular, each
 * with overloads that drop the error and loading drawables. The fullest overload of each style
 * builds the RequestOptions and starts the load; the shorter ones pass 0 for the omitted resource
 * ids and delegate to it.
 */
package com.weldeto.petrochemical.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

//Glide工具
public class ImageLoader {

    //普通加载（错误占位图，加载中占位图，加载图片，加载布局）
    public static void glideLoader(Context context, Object obj,int ImgErro,int ImgLoading ,ImageView view) {

        // RESOURCE caches only the decoded, transformed result on disk, not the original source
        // data.
        RequestOptions options = new RequestOptions()
                .placeholder(ImgLoading)//加载中
                .error(ImgErro)//请求失败
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(obj)
                .apply(options)
                .into(view);


    }
    //普通加载（加载中占位图，加载图片，加载布局）
    public static void glideLoader(Context context, Object obj,int ImgLoading ,ImageView view) {
        // Passes 0 for the error drawable id.
        glideLoader( context,  obj, 0, ImgLoading , view);
    }

    //普通加载（加载图片，加载布局）
    public static void glideLoader(Context context, Object obj , ImageView view) {
        glideLoader( context,  obj, 0, 0 , view);
    }

    //圆角加载（错误占位图，加载中占位图，加载图片，加载布局，角度）
    public static void radiusLoader(Context context, Object obj,int ImgErro,int ImgLoading ,ImageView view, int angle) {
        // A zero angle is replaced by 10, so radiusLoader(ctx, url, view, 0) rounds exactly as if
        // 10 had been passed.
        if (angle == 0) {
            angle = 10;
        }
        // Transformations run in the given order: the image is center-cropped first, then
        // GlideRoundTransform receives the cropped bitmap.
        RequestOptions options = new RequestOptions()
                .placeholder(ImgLoading)//加载中
                .error(ImgErro)    //请求失败
                .transform(new CenterCrop(), new GlideRoundTransform(context, angle))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(obj)
                .apply(options)
                .into(view);
    }
    //圆角加载（加载中占位图，加载图片，加载布局，角度）
    public static void radiusLoader(Context context, Object obj ,int ImgLoading ,ImageView view, int angle) {
        radiusLoader( context,  obj,0,ImgLoading ,view,angle);
    }
    //圆角加载（加载图片，加载布局，角度）
    public static void radiusLoader(Context context, Object obj ,ImageView view, int angle) {
        radiusLoader( context,  obj,0,0 ,view,angle);
    }

    /**
     * 圆形头像加载
     */
    public static void loaderRounded(Context context, Object obj,int ImgErro,int ImgLoading ,ImageView view) {

        // Only GlideCircleTransform is applied here, with no center-crop step before it.
        RequestOptions options = new  RequestOptions()
                .placeholder(ImgLoading)//加载中
                .error(ImgErro)    //请求失败
                .transform( new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(obj)
                .apply(options)
                .into(view);

    }

    public static void loaderRounded(Context context, Object obj ,int ImgLoading ,ImageView view) {
        loaderRounded( context,  obj,0,ImgLoading ,view);
    }

    public static void loaderRounded(Context context, Object obj ,ImageView view) {
        loaderRounded( context,  obj,0,0 ,view);
    }
}
