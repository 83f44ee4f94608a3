/*
 * Shows and hides a blocking loading dialog for an Activity, posting both steps to the UI thread
 * so callers on any thread can use them. The dialog is kept in a field between showLoading and
 * hideLoading.
 */
package com.fenbelio.turkey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class Library {

    private ProgressDialog progressDialog = null;
    private Context context;
    private Activity activity;

    public Library(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    public void showLoading() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    progressDialog = ProgressDialog.show(context, "", "Loading...", true, true);
                    progressDialog.setCancelable(false);
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The null check covers hideLoading running before any dialog was shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });
    }
}
