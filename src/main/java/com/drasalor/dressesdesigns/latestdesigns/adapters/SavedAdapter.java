package com.drasalor.dressesdesigns.latestdesigns.adapters;

import android.content.Context;

import com.drasalor.dressesdesigns.latestdesigns.room.SaveDesign;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * One page per saved design, showing its file from the cache dir in DesignAdapter's page.
 */
public class SavedAdapter extends DesignAdapter {

    List<SaveDesign> designList;

    public SavedAdapter(Context context, List<SaveDesign> designList) {
        super(context, Collections.emptyList());
        this.designList = designList;
    }

    @Override
    String getImage(int position) {
        return new File(context.getCacheDir(), designList.get(position).getFileUri()).getPath();
    }

    @Override
    public int getCount() {
        return designList.size();
    }
}
