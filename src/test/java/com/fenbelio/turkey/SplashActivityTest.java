/*
 * Robolectric tests of the splash screen's agreement dialog and its start button, read through
 * ShadowDialog and the application's started activities. The first two tests launch SplashActivity
 * twice and count the dialogs shown, so the second launch shows whatever the first answer left
 * behind. The last test taps tvStart and expects MainActivity to start.
 */
package com.fenbelio.turkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeClosesTheDialogAndIsRememberedOnTheNextLaunch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must not dismiss the dialog; only an answer closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvAgree).performClick();
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // One dialog across both launches: after agreeing, the second launch shows none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void notAgreeClosesTheSplashAndAsksAgainOnTheNextLaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tvNotAgree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two dialogs: after declining, the second launch asks again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startOpensTheChannelList() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.findViewById(R.id.tvStart).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
