/*
 * Shows progressBar while Glide loads an image into imageView, and hides it when the request ends,
 * whether it succeeds or fails.
 */
package com.drasalor.dressesdesigns.latestdesigns;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {

    /**
     * Loads the image at url (or a file path) into imageView and hides progressBar once the image
     * has arrived or failed.
     */
    public static void loadImageWithProgress(Context context, ImageView imageView, String url, ProgressBar progressBar) {
        // Made visible first, because an earlier load into the same views may have hidden the bar.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // false leaves Glide's own handling in place, so it still sets the error drawable,
                // if any, on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // false lets Glide put the drawable into imageView itself.
                return false;
            }
        }).into(imageView);
    }
}
