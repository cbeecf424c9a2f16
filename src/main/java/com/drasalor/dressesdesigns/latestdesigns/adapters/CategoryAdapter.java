/*
 * Shows a grid of categories, each with an image and a name, and opens a gallery for the tapped
 * one. Binding loads the image through GlideUtils and sets a click listener. The listener passes
 * the tap to checkAds, which may first show the shared interstitial ad kept in Constents. goToNext
 * then starts GalleryActivity with that category's id and name. The ad state (the ad itself,
 * adsCount, adsClick, adsRequestPermission) is static in Constents, so GalleryAdapter reads and
 * changes the same values.
 */
package com.drasalor.dressesdesigns.latestdesigns.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.drasalor.dressesdesigns.latestdesigns.Constents;
import com.drasalor.dressesdesigns.latestdesigns.GlideUtils;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.activity.GalleryActivity;
import com.drasalor.dressesdesigns.latestdesigns.model.CategoryModelClass;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.viewHolder> {

    /**
     * Rows are read by index on every bind and click, so items must not be removed while the list
     * is shown without notifying the adapter.
     */
    List<CategoryModelClass> categoryList;
    /**
     * Must be an Activity, because checkAds casts it to Activity to show the ad.
     */
    Context context;

    public CategoryAdapter(Context context, List<CategoryModelClass> categoryList) {

        this.context = context;
        this.categoryList = categoryList;

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_category, parent, false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // The progress bar is handed to the loader along with the image, so the loader can track
        // the load of this row's image.
        GlideUtils.loadImageWithProgress(context, holder.categoryImage, categoryList.get(position).getCategoryImage(), holder.progressBar);

        holder.tvName.setText(categoryList.get(position).getCategoryName());

        // The position captured at bind time is the index later used by goToNext to read the id
        // and name.
        holder.itemView.setOnClickListener(view -> checkAds(position));
    }

    /**
     * Only opens the gallery at once in three cases: no ad is loaded, the counter is not 0, or the
     * counter is wrapping. When adsCount is 0 and an ad exists, navigation waits for the ad
     * callback. If no ad is loaded, the counter is left alone. In that case a counter at 0 stays
     * at 0, and the next loaded ad shows on the first tap after it arrives.
     */
    private void checkAds(int position) {

        if (Constents.orignalInterstitialAd != null) {

            if (Constents.adsCount == 0) {

                // show() needs an Activity, which is why context is cast here.
                Constents.orignalInterstitialAd.show((Activity) context);

                // Each outcome below clears the shared ad reference. Navigation happens from the
                // dismiss and failure callbacks, so the user reaches the gallery after the ad is
                // closed.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        // Moving off 0 starts the ad-free run counted in the else branch below.
                        Constents.adsCount++;

                        Constents.orignalInterstitialAd = null;

                        // The ad is used up, so the shared flag is raised.
                        Constents.adsRequestPermission = true;

                        goToNext(position);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        // The ad is dropped unseen and the tap goes on; adsCount stays at 0.
                        Constents.orignalInterstitialAd = null;

                        Constents.adsRequestPermission = true;

                        goToNext(position);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        // Clearing as soon as the ad shows means a tap that arrives while it is on
                        // screen finds null and skips straight to goToNext.
                        Constents.orignalInterstitialAd = null;
                    }
                });

            } else {

                // Worked run with adsClick = 3: the counter goes 1 to 2, 2 to 3, then 3 to 0. Each
                // of those taps navigates straight away, and the tap after the reset can show an
                // ad.
                if (Constents.adsCount >= Constents.adsClick) {

                    Constents.adsCount = 0;
                } else {

                    Constents.adsCount++;
                }

                goToNext(position);
            }
        } else {

            goToNext(position);
        }
    }

    private void goToNext(int postion) {

        // Both values are read from the row at the given index at click time.
        String categoryId = categoryList.get(postion).getCategoryId();
        String categoryName = categoryList.get(postion).getCategoryName();

        // The receiving activity reads the extras by the keys "categoryId" and "categoryName".
        context.startActivity(new Intent(context, GalleryActivity.class).putExtra("categoryId", categoryId).putExtra("categoryName", categoryName));
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Holds the row's image, name and loading spinner, found once when the row view is created.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView categoryImage;
        TextView tvName;
        ProgressBar progressBar;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            categoryImage = itemView.findViewById(R.id.img_category_rcy);
            tvName = itemView.findViewById(R.id.tv_name_category_rcy);
            progressBar = itemView.findViewById(R.id.progressbar_dress);

        }
    }
}
