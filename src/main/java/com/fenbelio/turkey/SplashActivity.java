/*
 * Shows a start screen whose button opens MainActivity, and on first launch a non-cancelable
 * agreement dialog. Agreeing records a flag in private shared preferences so the dialog is skipped
 * on later launches. Declining closes the screen without recording anything, so the dialog returns
 * next time.
 */
package com.fenbelio.turkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class SplashActivity extends Activity {

    /**
     * Preference key whose presence, not its value, marks that the user agreed; onCreate only
     * checks it against null.
     */
    String alreadySeenOnBoarding = "alreadySeenOnBoarding";
    /**
     * Name of the shared preferences file that holds the agreement flag.
     */
    public static String valucartPreferences = "TvChannelsturkey.";
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);

        TextView tvStart = findViewById(R.id.tvStart);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                // SplashActivity is not finished here, so Back from MainActivity returns to this
                // screen.
                startActivity(i);
            }
        });

        SharedPreferences prefs = getSharedPreferences(valucartPreferences, MODE_PRIVATE);
        if (prefs.getString(alreadySeenOnBoarding, null) == null) {
            agreementDialog();
        }
    }

    public void agreementDialog() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.popup_aggreement_dialog, null);
        TextView tvNotAgree = promptsView.findViewById(R.id.tvNotAgree);
        tvNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        TextView tvAgree = promptsView.findViewById(R.id.tvAgree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences.Editor editor = getSharedPreferences(valucartPreferences, MODE_PRIVATE).edit();
                editor.putString(alreadySeenOnBoarding, "yes");
                // apply() writes in the background; the dialog is already dismissed and the user
                // can press Start at once.
                editor.apply();
            }
        });
        // The listeners above run only on clicks, by which time dialog is assigned. Back does not
        // dismiss the dialog, so only Agree or Not Agree closes it.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setView(promptsView);
        dialog.show();
    }
}
