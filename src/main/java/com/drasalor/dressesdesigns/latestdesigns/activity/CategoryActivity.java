/*
 * Shows the dress categories fetched from the server in a one-column list, with a banner ad.
 * onCreate binds the views through view(), wires the back button, loads the ad and then calls
 * getCategoryList. getCategoryList shows the progress dialog and queues the request. The Retrofit
 * callback builds a fresh CategoryAdapter from the response and switches between the list and the
 * empty label.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.drasalor.dressesdesigns.latestdesigns.CustomProgressDialog;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.adapters.CategoryAdapter;
import com.drasalor.dressesdesigns.latestdesigns.model.CategoryModelClass;
import com.drasalor.dressesdesigns.latestdesigns.server.ResponseCategory;
import com.drasalor.dressesdesigns.latestdesigns.server.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Replaced by the server's list on each successful response, so the adapter holds the list
     * from the response body, not this initial empty one.
     */
    List<CategoryModelClass> categoryList = new ArrayList<>();
    RecyclerView rcyCategory;
    TextView tvEmpty;
    CustomProgressDialog progressDialog;
    ImageView btnBackPress;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Must run before the listener and the request below, since both use fields that view()
        // assigns.
        view();
        btnBackPress.setOnClickListener(view1 -> onBackPressed());

        AdView category_banner_adView = findViewById(R.id.category_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        category_banner_adView.loadAd(adRequest);
        getCategoryList();
    }

    private void getCategoryList() {
        // The dialog is shown before the request is queued. Each callback branch dismisses it:
        // success, error status and failure.
        progressDialog.show();
            categoryList.clear();

                RetrofitClient
                        .getInstance()
                        .getApi().getCategory()
                        .enqueue(new Callback<ResponseCategory>() {
                            @Override
                            public void onResponse(@NonNull Call<ResponseCategory> call, @NonNull Response<ResponseCategory> response) {
                                // isSuccessful covers HTTP status 200 to 299. Any other status
                                // only shows the toast and leaves the list and label as they were.
                                if(response.isSuccessful()) {
                                    categoryList = response.body().getCategories();
                                    // A span count of 1 puts one item per row, so the grid behaves
                                    // like a vertical list.
                                    LinearLayoutManager layoutManager = new GridLayoutManager(CategoryActivity.this, 1);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rcyCategory.setLayoutManager(layoutManager);
                                    CategoryAdapter categoryAdapter = new CategoryAdapter(CategoryActivity.this, categoryList);
                                    rcyCategory.setAdapter(categoryAdapter);
                                    progressDialog.dismiss();
                                    categoryAdapter.notifyDataSetChanged();

                                    // An empty array from a successful call shows "Data not
                                    // found". A failed call shows "No internet!" in the same
                                    // label.
                                    if (categoryList.size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        rcyCategory.setVisibility(View.VISIBLE);
                                    } else {
                                        tvEmpty.setText("Data not found");
                                        rcyCategory.setVisibility(View.GONE);
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(CategoryActivity.this, "Something want wrong!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ResponseCategory> call, @NonNull Throwable t) {
                                progressDialog.dismiss();
                                tvEmpty.setText("No internet!");
                                rcyCategory.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        });

    }

    /**
     * The views exist only after setContentView, so this runs after it in onCreate.
     */
    private void view() {
        progressDialog = new CustomProgressDialog(this);
        btnBackPress = findViewById(R.id.img_back_press);
        rcyCategory = findViewById(R.id.rcy_category);
        tvEmpty = findViewById(R.id.tv_not_found);
    }
}
