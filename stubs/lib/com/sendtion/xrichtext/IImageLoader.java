// Small stand-in for the XRichText library (com.sendtion.xrichtext) in this project, not the library itself.
package com.sendtion.xrichtext;

import android.widget.ImageView;

/**
 * Loads an image of the rich text into a view.
 */
public interface IImageLoader {
    void loadImage(String imgUrl, ImageView imageView, int imageWidth);
}
