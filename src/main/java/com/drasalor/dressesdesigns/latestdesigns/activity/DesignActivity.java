/*
 * Pages through the dresses in Constents.dressListForViewPager with a curl transition, and lets
 * the user save or share the dress on the current page. view() opens the Room database, binds the
 * views and reads the starting page from the "position" extra. getDesignList then fills the pager,
 * and its page listener tracks the selected page in currentItem. If the dress id is not stored
 * yet, save and share both start an ImageDownload. The download writes the bytes to the cache
 * directory, records the file name against the dress id, and calls share when shareFile is set.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.drasalor.dressesdesigns.latestdesigns.Constents;
import com.drasalor.dressesdesigns.latestdesigns.CurlPageTransformer;
import com.drasalor.dressesdesigns.latestdesigns.CustomProgressDialog;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.adapters.DesignAdapter;
import com.drasalor.dressesdesigns.latestdesigns.model.DressModelClass;
import com.drasalor.dressesdesigns.latestdesigns.room.AppDatabase;
import com.drasalor.dressesdesigns.latestdesigns.room.RoomDao;
import com.drasalor.dressesdesigns.latestdesigns.room.SaveDesign;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class DesignActivity extends AppCompatActivity {

    List<DressModelClass> dressList = new ArrayList<>();
    ViewPager viewPager;
    ImageView btnNext, btnBack, btnSave, btnShare, btnBackPress;
    TextView tvEmpty, progressText;
    RoomDao roomDao;
    /**
     * Set from the "position" extra in view() and updated by onPageSelected. Save and share read
     * it when tapped.
     */
    int currentItem = 0;
    /**
     * Set once from the list size in getDesignList. Next stops at the last page because it refuses
     * to move when the next index equals this count.
     */
    int totalItems;
    LinearLayout layout;
    String fileName;
    CustomProgressDialog progressDialog;
    /**
     * Set by whichever of save or share was tapped last. onPostExecute reads it to decide whether
     * the finished download is passed to share.
     */
    boolean shareFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        view();
        btnBackPress.setOnClickListener(view -> onBackPressed());

        btnNext.setOnClickListener(view -> {
            // With 10 dresses on page 9, nextItem is 10. That equals totalItems, so nothing
            // happens and the pager index stays within 0 to 9.
            int nextItem = currentItem + 1;
            if(nextItem != totalItems){
                viewPager.setCurrentItem(nextItem);
            }
        });
        btnBack.setOnClickListener(view -> {
            // On page 0 the tap is ignored, so setCurrentItem never receives -1.
            if(currentItem != 0){
                viewPager.setCurrentItem(currentItem - 1);
            }
        });

        btnShare.setOnClickListener(view -> {
            shareFile = true;
            // The name has one-second resolution: "img_" + 8 digits + "_" + 6 digits + ".jpeg".
            // Two downloads started in the same second write to the same cache file. The download
            // keeps the name and dress id of this tap.
            fileName = "img_"+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + ".jpeg";
            String dressImage = dressList.get(currentItem).getDressImage();
            // The dress id arrives as a String and is parsed here. A non-numeric id throws
            // NumberFormatException out of the click handler.
            int dressId = Integer.parseInt(dressList.get(currentItem).getDressId());
            // A dress already recorded in the database is shared from its cached file without
            // downloading it again.
            if(roomDao.is_design_exist(dressId)) {
                share(dressId);
            } else {
                progressDialog.show();
                progressText.setText("Download: 0%");
                new ImageDownload(dressId, fileName).execute(dressImage);
            }
        });

        btnSave.setOnClickListener(view ->{
            shareFile = false;
            fileName = "img_"+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + ".jpeg";
            String dressImage = dressList.get(currentItem).getDressImage();
            int dressId = Integer.parseInt(dressList.get(currentItem).getDressId());
            // Save records a dress once. A stored id only shows a toast and starts no download.
            if(roomDao.is_design_exist(dressId)) {
                Toast.makeText(this, "Already Save!", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog.show();
                // The same dialog and label are reused across downloads, so the text is reset to
                // 0% before each one.
                progressText.setText("Download: 0%");
                new ImageDownload(dressId, fileName).execute(dressImage);
            }
        });

        getDesignList();
    }

    /**
     * Needs at least one saved row for the dress. get(0) throws on an empty result. The
     * authority string has to match the FileProvider declared for the app, or getUriForFile
     * throws.
     */
    private void share(int dressId) {
        // The stored file name is resolved under getCacheDir(), which is where onPostExecute wrote
        // the bytes.
        List<SaveDesign> saveDesignList = roomDao.getFileName(dressId);

        Uri imageUri = FileProvider.getUriForFile(
                this,
                "com.drasalor.dressesdesigns.latestdesigns",
                new File(getCacheDir(), saveDesignList.get(0).getFileUri()));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // This flag lets the app chosen in the chooser read the content URI for this share.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Design"));
    }

    /**
     * Reads the whole image into memory on a background thread. The bytes are written to disk in
     * onPostExecute on the UI thread. A failed download gives null.
     */
    private class ImageDownload extends AsyncTask<String, Integer, byte[]> {

        final int dressId;
        final String fileName;

        ImageDownload(int dressId, String fileName) {
            this.dressId = dressId;
            this.fileName = fileName;
        }

        @Override
        protected byte[] doInBackground(String... strings) {
            // Only the first argument is read. Both execute calls pass exactly one image address.
            String imageUrl = strings[0];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // Is -1 when the server sends no Content-Length. The percentage below is only
                // published when a length is reported.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                int totalBytesRead = 0;
                // Reads 1024 bytes at a time and appends them to the in-memory stream, so memory
                // use grows with the image size.
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
                    totalBytesRead += bytesRead;
                    outputStream.write(buffer, 0, bytesRead);
                    // With fileLength 200000 and 50000 bytes read, progress is 50000 / 200000 *
                    // 100 = 25. The float division keeps the fraction until the cast truncates it.
                    int progress = (int) ((float) totalBytesRead / fileLength * 100);
                    if (fileLength > 0) {
                        publishProgress(progress);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return outputStream.toByteArray();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // This runs on the UI thread, so the dialog label can be updated here.
            int progress = values[0];
            progressText.setText("Download: " + progress + "%");
        }

        @Override
        protected void onPostExecute(byte[] data) {
            super.onPostExecute(data);
            progressDialog.dismiss();
            if (data == null) {
                Toast.makeText(DesignActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Uses the fileName and dressId of the tap, not the page shown when the download ends.
            File file = new File(getCacheDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(data);

                // The row is inserted only after write returns, so a failed write leaves
                // is_design_exist false for this dress and a later tap downloads again.
                roomDao.saveDesign(new SaveDesign(dressId, fileName));
                progressDialog.dismiss();
                if(shareFile) {
                    share(dressId);
                }
            } catch (IOException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(DesignActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getDesignList() {
        // Copies the elements of the static list into this activity's own list. Later adds or
        // removes on dressListForViewPager do not change the pager.
        dressList.clear();
        dressList.addAll(Constents.dressListForViewPager);
        totalItems = dressList.size();
        DesignAdapter designAdapter = new DesignAdapter(this, dressList);
        viewPager.setAdapter(designAdapter);
        CurlPageTransformer page = new CurlPageTransformer();
        // The true argument asks the pager to draw its pages in reverse order while the
        // transformer animates them.
        viewPager.setPageTransformer(true,page);
        designAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        if (dressList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("Data not found");
        }
        // After startup this listener is the only code that changes currentItem. Next, back, save
        // and share all read it.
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

        // Opens the pager on the page given by the "position" extra that view() read.
        viewPager.setCurrentItem(currentItem);
    }

    private void view() {
        // allowMainThreadQueries lets the click handlers call the DAO synchronously on the UI
        // thread. fallbackToDestructiveMigration rebuilds the database on a version change that
        // has no migration. SavedActivity opens the same database name, so rows saved here appear
        // on that screen.
        AppDatabase roomDB = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_dresses_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
        roomDao = roomDB.roomDao();
        layout = findViewById(R.id.layout_design_button);
        tvEmpty = findViewById(R.id.tv_not_found);
        btnBackPress = findViewById(R.id.img_back_press);
        btnBack = findViewById(R.id.btn_back_design);
        btnSave = findViewById(R.id.btn_save_design);
        btnShare = findViewById(R.id.btn_share_design);
        btnNext = findViewById(R.id.btn_next_design);
        viewPager = findViewById(R.id.viewpager_design);
        String categoryName = getIntent().getStringExtra("categoryName");
        currentItem = getIntent().getIntExtra("position", 0);
        TextView tvCategoryName = findViewById(R.id.tv_category_name);
        tvCategoryName.setText(categoryName);
        progressDialog = new CustomProgressDialog(this);
        // The label is looked up in the dialog, not in the activity layout, so the download
        // percentage is shown inside the dialog.
        progressText = progressDialog.findViewById(R.id.tv_progress_loading);
    }
}
