package com.drasalor.dressesdesigns.latestdesigns;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading dialog. Its label, tv_progress_loading, can be looked up as soon as it is created.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
    }
}
