// Small stand-in for the XRichText library (com.sendtion.xrichtext) in this project, not the library itself.
package com.sendtion.xrichtext;

/**
 * Holds the image loader the rich text views would use.
 */
public class XRichText {

    private static final XRichText INSTANCE = new XRichText();

    private IImageLoader imageLoader;

    private XRichText() {
    }

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
