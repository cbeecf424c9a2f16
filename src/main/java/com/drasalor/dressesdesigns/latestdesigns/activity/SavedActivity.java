/*
 * Pages through the designs saved in the Room database and lets the user share the one on screen.
 * getSavedDesigns opens the "db_dresses_app" database that the design screen writes to, reads the
 * saved rows and fills the pager with a SavedAdapter. Next and back move the pager, and the page
 * listener keeps currentItem in step so share picks the matching row. Each row's stored name is
 * resolved under the cache directory, where the design screen wrote the image.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.drasalor.dressesdesigns.latestdesigns.CurlPageTransformer;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.adapters.SavedAdapter;
import com.drasalor.dressesdesigns.latestdesigns.room.AppDatabase;
import com.drasalor.dressesdesigns.latestdesigns.room.RoomDao;
import com.drasalor.dressesdesigns.latestdesigns.room.SaveDesign;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedActivity extends AppCompatActivity {
    TextView tvEmpty;
    ViewPager viewPager;
    ImageView btnNext, btnBack, btnShare, btnBackPress;
    /**
     * Starts at 0 to match the pager's first page. After that only onPageSelected changes it.
     */
    int currentItem = 0;
    int totalItems;
    LinearLayout layout;
    List<SaveDesign> designList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        view();
        btnBackPress.setOnClickListener(view -> onBackPressed());

        btnNext.setOnClickListener(view -> {
            int nextItem = currentItem + 1;
            // With 3 saved designs, page 2 gives nextItem 3, which equals totalItems, so the tap
            // does nothing.
            if(nextItem != totalItems){
                viewPager.setCurrentItem(nextItem);
            }
        });
        btnBack.setOnClickListener(view -> {
            if(currentItem != 0){
                viewPager.setCurrentItem(currentItem - 1);
            }
        });
        btnShare.setOnClickListener(view ->{

            // designList is the same list the adapter shows, so the pager position indexes the row
            // on screen. The authority string must match the app's declared FileProvider, or
            // getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    "com.drasalor.dressesdesigns.latestdesigns",
                    new File(getCacheDir(), designList.get(currentItem).getFileUri()));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Design"));
        });
        // Runs once in onCreate, so designs saved later appear only when this activity is created
        // again.
        getSavedDesigns();
    }

    private void getSavedDesigns() {
        AppDatabase room = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_dresses_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
        RoomDao roomDao = room.roomDao();
        designList.clear();
        // The DAO's list replaces the field. The clear above only empties the previous list
        // object.
        designList = roomDao.getDesign();
        // The rows are all read, so this screen's database instance is closed.
        room.close();
        totalItems = designList.size();
        SavedAdapter savedAdapter = new SavedAdapter(this, designList);
        viewPager.setAdapter(savedAdapter);
        CurlPageTransformer page = new CurlPageTransformer();
        viewPager.setPageTransformer(true,page);
        savedAdapter.notifyDataSetChanged();

        // With no saved rows the pager and button bar are hidden and "Data not found" is shown.
        if (designList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("Data not found");
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void view() {
        tvEmpty = findViewById(R.id.tv_not_found);
        btnBackPress = findViewById(R.id.img_back_press);
        btnBack = findViewById(R.id.btn_back_design);
        btnShare = findViewById(R.id.btn_share_design);
        btnNext = findViewById(R.id.btn_next_design);
        viewPager = findViewById(R.id.viewpager_design);
        layout = findViewById(R.id.layout_design_button);
    }
}
