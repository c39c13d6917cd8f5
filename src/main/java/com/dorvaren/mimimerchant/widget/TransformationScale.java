/*
 * Glide target that shows the loaded bitmap and then resizes the ImageView to keep the image's
 * aspect ratio at the view's current width. The new params use MATCH_PARENT width, so the parent
 * must be a RelativeLayout.
 */
package com.dorvaren.mimimerchant.widget;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 控制图片加载后 自适应控件高度
 */
public class TransformationScale extends ImageViewTarget<Bitmap> {

     private ImageView target;
    public TransformationScale(ImageView view) {
        super(view);
        this.target = view;
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        view.setImageBitmap(resource);
        if(resource != null){
            int width = resource.getWidth();
            int height =resource.getHeight();
            //根据原图和imageview的大小计算缩放比,这里默认是按imageview的宽度缩放的
            float scale = (float) (target.getWidth()*0.1) / (float) (width*0.1);
            //按照缩放比动态计算imageview的高度 注意:一定要用原图的高度乘以缩放比，要不然拉伸后的高度会不正确
            int scaleHeight= (int) (height*scale);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,scaleHeight);
            // Bottom margin is in raw pixels, not dp.
            layoutParams.bottomMargin = 10;
            target.setLayoutParams(layoutParams);
        }
    }
}
