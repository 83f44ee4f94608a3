/*
 * Tests videoplayer end to end against the channel API process. It opens the screen with a
 * playlist URL, then waits until the player is ready and the API has logged the playlist request
 * with the application's user agent. Finally it destroys the screen and expects the player to be
 * idle.
 */
package com.fenbelio.turkey;

import static com.fenbelio.turkey.TestSupport.apiAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class videoplayerTest {

    @Test
    public void playerLoadsThePlaylistWithTheAppsUserAgentAndGetsReady() throws Exception {
        TestSupport.startChannelApi();
        PlayerApplicationClass application = (PlayerApplicationClass) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, videoplayer.class)
                .putExtra("urlStraming", apiAddress + "/cnnturk.m3u8");

        ActivityController<videoplayer> controller = Robolectric.buildActivity(videoplayer.class, intent).setup();
        final videoplayer screen = controller.get();
        // Util.getUserAgent builds "name/version (...)", so this pins the name and version that
        // the application passes.
        assertTrue(application.userAgent.startsWith("PlayerApplicationClass/1.0 "));
        TestSupport.idleUntil(() -> screen.player.getPlaybackState() == Player.STATE_READY
                && TestSupport.apiLog.contains("GET /cnnturk.m3u8 " + application.userAgent));

        controller.destroy();
        // onDestroy's release returns the player to STATE_IDLE.
        assertEquals(Player.STATE_IDLE, screen.player.getPlaybackState());
    }
}
