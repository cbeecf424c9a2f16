/*
 * Full-screen dialog asking whether to leave the app. The cancel button only dismisses it. The
 * confirm button finishes the activity's task stack and then ends the process.
 */
package com.drasalor.dressesdesigns.latestdesigns.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasalor.dressesdesigns.latestdesigns.R;

public class PopupExitApp extends DialogFragment {

    TextView btnExitDone, btnExitCancel;


    /**
     * Returns a new dialog on each call; no instance is reused.
     */
    public static PopupExitApp getInstance() {
        return new PopupExitApp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the LoadingScreenTheme style to the dialog window; it must be set in onCreate,
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadingScreenTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_popup_exit_app, container, false);

        btnExitDone = view.findViewById(R.id.tv_yes_exit_app_popup);
        btnExitCancel = view.findViewById(R.id.tv_no_exit_app_popup);

        btnExitCancel.setOnClickListener(v -> {
            dismiss();
        });

        btnExitDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity. System.exit then stops the process, so nothing runs after it.
                getActivity().finishAffinity();
                System.exit(0);

            }
        });

        return view;
    }

}
