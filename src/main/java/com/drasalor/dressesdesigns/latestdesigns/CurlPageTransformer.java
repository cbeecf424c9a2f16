package com.drasalor.dressesdesigns.latestdesigns;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Turns pages like the leaves of a book: every page stays in place, and the page on the left
 * turns about its left edge to uncover the page under it. Needs reverse drawing order, so that
 * the turning page is drawn on top.
 */
public class CurlPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(0);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(position < 0 ? 90 * position : 0);
        page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
    }
}
