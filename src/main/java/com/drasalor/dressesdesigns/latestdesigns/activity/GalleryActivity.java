/*
 * Shows the dresses of one category in a three-column grid, with a banner ad. view() reads the
 * categoryId and categoryName extras and binds the views. getDesignList then requests that
 * category's dresses and, on success, passes them to a GalleryAdapter. The progress dialog is
 * shown before the request and dismissed in each callback branch. The empty label replaces the
 * grid when the result is empty or the call fails.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.drasalor.dressesdesigns.latestdesigns.CustomProgressDialog;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.adapters.GalleryAdapter;
import com.drasalor.dressesdesigns.latestdesigns.model.DressModelClass;
import com.drasalor.dressesdesigns.latestdesigns.server.ResponseDress;
import com.drasalor.dressesdesigns.latestdesigns.server.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends AppCompatActivity {
    RecyclerView rcyGallery;
    ImageView btnBackPress;
    TextView tvEmpty, progressText;
    String categoryId, categoryName;
    CustomProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        view();

        AdView gallery_banner_adView = findViewById(R.id.gallery_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        gallery_banner_adView.loadAd(adRequest);

        // Runs after view() because the request needs categoryId and the views that view()
        // assigns.
        getDesignList();
        btnBackPress.setOnClickListener(v -> onBackPressed());
    }

    private void view() {
        // A missing extra gives null, and the value is passed to getDresses unchanged.
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        TextView tvCategoryName = findViewById(R.id.tv_category_name);
        tvCategoryName.setText(categoryName);
        progressDialog = new CustomProgressDialog(this);
        progressText = progressDialog.findViewById(R.id.tv_progress_loading);
        rcyGallery = findViewById(R.id.rcy_gallery);
        tvEmpty = findViewById(R.id.tv_not_found);
        btnBackPress = findViewById(R.id.img_back_press);
    }

    private void getDesignList() {
        progressDialog.show();
        RetrofitClient
                .getInstance()
                .getApi().getDresses(categoryId)
                .enqueue(new Callback<ResponseDress>() {
                    @Override
                    public void onResponse(Call<ResponseDress> call, Response<ResponseDress> response) {
                        if(response.isSuccessful()) {
                            List<DressModelClass> dressList = response.body().getDresses();
                            // A span count of 3 puts three dresses per row, so nine dresses fill
                            // three rows.
                            LinearLayoutManager layoutManager = new GridLayoutManager(GalleryActivity.this, 3);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rcyGallery.setLayoutManager(layoutManager);
                            // categoryName is passed to the adapter along with the list so it
                            // travels with each dress.
                            GalleryAdapter galleryAdapter = new GalleryAdapter(GalleryActivity.this, dressList, categoryName);
                            rcyGallery.setAdapter(galleryAdapter);
                            progressDialog.dismiss();
                            // On an empty result the label keeps the text from the layout, because
                            // only onFailure sets its text here.
                            if(dressList.size()>0) {
                                tvEmpty.setVisibility(View.GONE);
                                rcyGallery.setVisibility(View.VISIBLE);
                            } else {
                                rcyGallery.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A status outside 200 to 299 only shows a toast, and the grid and
                            // label keep their previous state.
                            progressDialog.dismiss();
                            Toast.makeText(GalleryActivity.this, "Something want wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDress> call, Throwable t) {
                        // A network or conversion failure shows "No internet!", as the categories do.
                        progressDialog.dismiss();
                        tvEmpty.setText("No internet!");
                        rcyGallery.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }
}
