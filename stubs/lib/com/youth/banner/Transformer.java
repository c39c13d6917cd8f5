// Small stand-in for the Banner library (com.youth.banner, 1.4 API) in this project, not the library itself.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change animations for Banner.setBannerAnimation.
 */
public class Transformer {

    /**
     * Plain sliding between pages.
     */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            // pages keep the ViewPager's own slide
        }
    };
}
