/*
 * Loads images for the picture selector through Glide. The plain and GIF loads go straight into
 * the given ImageView. The two long-image loads decode a Bitmap first, so showBitmap can measure
 * it and choose between the plain view and the zoomable SubsamplingScaleImageView. Folder covers
 * and grid cells are fixed-size, centre-cropped thumbnails with a placeholder while they load.
 */
package com.dorvaren.mimimerchant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dorvaren.mimimerchant.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Lets the picture selector load its images through Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created on the first call to createGlideEngine and returned by every later call.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * One shared engine; it holds no state.
     */
    public static GlideEngine createGlideEngine() {
        // The first check skips the lock once the engine exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网络图片适配长图方案，callback shows and hides the selector's loading view.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap gives setResource a Bitmap, so its width and height can decide whether this is
        // a long image.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // super keeps ImageViewTarget's placeholder handling.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Without this the selector's loading view would stay up after a failed
                        // load.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        // Loading is hidden before the image is placed, whichever view showBitmap
                        // picks.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        showBitmap(resource, imageView, longImageView);
                    }
                });
    }

    /**
     * 加载网络图片适配长图方案
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        showBitmap(resource, imageView, longImageView);
                    }
                });
    }

    /**
     * 加载相册目录，with rounded corners
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // RoundedBitmapDrawable takes the radius in pixels, so this is 8 px at any
                        // screen density.
                        circularBitmapDrawable.setCornerRadius(8);
                        // Overriding setResource replaces BitmapImageViewTarget's plain
                        // setImageBitmap with the rounded drawable.
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载gif
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * A long image goes to the zoomable view and the plain one is hidden; any other image goes to
     * the plain view.
     */
    private static void showBitmap(Bitmap resource, ImageView imageView,
                                   SubsamplingScaleImageView longImageView) {
        // A null bitmap leaves both views as they were.
        if (resource == null) {
            return;
        }
        // Without a long-image view nothing counts as long, so the plain ImageView is used.
        boolean eqLongImage = longImageView != null
                && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        if (longImageView != null) {
            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
        }
        // Exactly one of the two views ends up visible.
        imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
        if (eqLongImage) {
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setPanEnabled(true);
            // A double-tap zoom animates over 100 ms.
            longImageView.setDoubleTapZoomDuration(100);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            // cachedBitmap passes the already decoded bitmap. The initial state, with centre (0,
            // 0), opens the view at the top of the image.
            longImageView.setImage(ImageSource.cachedBitmap(resource),
                    new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            imageView.setImageBitmap(resource);
        }
    }
}
