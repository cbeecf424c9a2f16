/*
 * Backs a ViewPager with one inflated page per list item, and each page loads its image through
 * GlideUtils. getImage and getCount are the two hooks that SavedAdapter overrides to page over
 * another list.
 */
package com.drasalor.dressesdesigns.latestdesigns.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drasalor.dressesdesigns.latestdesigns.GlideUtils;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.model.DressModelClass;

import java.util.List;

/**
 * One page per dress, showing its image with its own progress bar.
 */
public class DesignAdapter extends PagerAdapter {

    Context context;
    List<DressModelClass> dressList;

    public DesignAdapter(Context context, List<DressModelClass> dressList) {
        this.context = context;
        // Keeps the caller's list itself, not a copy.
        this.dressList = dressList;
    }

    /**
     * What GlideUtils loads for the page at position.
     */
    String getImage(int position) {
        return dressList.get(position).getDressImage();
    }

    @Override
    public int getCount() {
        return dressList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the page comes back unattached and is added by hand below, as
        // a PagerAdapter must do.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_layout_design, container, false);
        GlideUtils.loadImageWithProgress(context, view.findViewById(R.id.img_design), getImage(position), view.findViewById(R.id.progressbar_design));
        container.addView(view);
        // The page view doubles as the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts it back.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
