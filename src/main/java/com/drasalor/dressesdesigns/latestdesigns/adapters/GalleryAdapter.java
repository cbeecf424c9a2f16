/*
 * Shows one category's dresses as an image grid and opens a full view of the tapped dress. Binding
 * loads each image with a progress bar and passes taps to checkAds. checkAds runs the same
 * interstitial-ad counting as CategoryAdapter on the same static Constents fields. goToNext then
 * copies the whole list into the shared Constents.dressListForViewPager and starts DesignActivity
 * with the tapped index and the category name.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.drasalor.dressesdesigns.latestdesigns.Constents;
import com.drasalor.dressesdesigns.latestdesigns.GlideUtils;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.activity.DesignActivity;
import com.drasalor.dressesdesigns.latestdesigns.model.DressModelClass;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.viewHolder> {

    Context context;
    /**
     * Source for both the grid and the shared copy made in goToNext.
     */
    List<DressModelClass> dressList;
    /**
     * Not shown in the grid; only forwarded to DesignActivity as an extra.
     */
    String categoryName;

    public GalleryAdapter(Context context, List<DressModelClass> dressList, String categoryName) {
        this.context = context;
        this.dressList = dressList;
        this.categoryName = categoryName;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_gallery, parent, false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // The same loader as in the category grid; the spinner is passed so the loader can track
        // the load of this row's image.
        GlideUtils.loadImageWithProgress(context, holder.dressImage, dressList.get(position).getDressImage(), holder.progressBar);

        // The bind-time position becomes the index sent to DesignActivity.
        holder.itemView.setOnClickListener(view -> checkAds(position));
    }

    /**
     * adsCount and the ad reference are shared statics, so taps here and in CategoryAdapter
     * advance the same counter. With adsClick = 3, three ad-free taps come between ads.
     */
    private void checkAds(int position) {

        if (Constents.orignalInterstitialAd != null) {

            if (Constents.adsCount == 0) {

                // show() needs an Activity, so this adapter must be built with an Activity
                // context.
                Constents.orignalInterstitialAd.show((Activity) context);

                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        Constents.adsCount++;

                        Constents.orignalInterstitialAd = null;

                        // The ad is spent, so the shared flag is raised.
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

                        // Clearing here stops a second tap during the ad from calling show()
                        // again.
                        Constents.orignalInterstitialAd = null;
                    }
                });

            } else {

                // This runs only while an ad is loaded. Without one, the counter is left
                // unchanged.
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


        // Clearing first keeps dresses from an earlier category out of the shared list.
        Constents.dressListForViewPager.clear();
        // The copy keeps this adapter's order, so the position sent below points to the same dress
        // in the shared list. For example, a tap on index 4 of 10 dresses sends 4, which is the
        // fifth entry of the copy.
        Constents.dressListForViewPager.addAll(dressList);

        context.startActivity(new Intent(context, DesignActivity.class).putExtra("position", postion).putExtra("categoryName", categoryName));
    }

    @Override
    public int getItemCount() {
        return dressList.size();
    }

    /**
     * Holds the dress image and its spinner, looked up once per created row view.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView dressImage;
        ProgressBar progressBar;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            dressImage = itemView.findViewById(R.id.img_rcy_gallery);
            progressBar = itemView.findViewById(R.id.progressbar_gallery);

        }
    }
}
