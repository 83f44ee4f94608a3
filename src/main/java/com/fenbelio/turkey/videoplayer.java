/*
 * Plays one HLS stream. onCreate reads the URL from the "urlStraming" extra and wraps it in a
 * source that fetches through the application's data source factory. It then binds a new player to
 * the layout's view and prepares it. onDestroy releases that player.
 */
package com.fenbelio.turkey;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Player screen. Plays the HLS stream whose URL arrives in the "urlStraming" extra, loaded through
 * the application's data source factory.
 */
public class videoplayer extends Activity {

    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);

        // With no extra this is null, and Uri.parse(null) throws, so the screen must be started
        // with the extra set.
        String url = getIntent().getStringExtra("urlStraming");
        MediaSource mediaSource = new HlsMediaSource.Factory(
                ((PlayerApplicationClass) getApplication()).buildDataSourceFactory())
                .createMediaSource(Uri.parse(url));

        player = ExoPlayerFactory.newSimpleInstance(this);
        PlayerView playerView = findViewById(R.id.playerView);
        playerView.setPlayer(player);
        player.prepare(mediaSource);
        // Playback starts as soon as the player is ready.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is only assigned in onCreate, so this relies on onCreate having completed.
        player.release();
    }
}
