// Stand-in for ExoPlayer 2, which no registry here serves.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stands in for the renderers too: it decodes and draws nothing, but prepare loads the source on
 * a background thread, then reports STATE_READY, or STATE_IDLE when the source failed.
 */
public class SimpleExoPlayer implements Player {

    private volatile int playbackState = STATE_IDLE;

    public void prepare(final MediaSource mediaSource) {
        playbackState = STATE_BUFFERING;
        new Thread(() -> {
            try {
                mediaSource.prepareSource();
                playbackState = STATE_READY;
            } catch (Exception e) {
                // The exception is dropped here, while ExoPlayer would also report it to listeners
                // as a player error.
                playbackState = STATE_IDLE;
            }
        }).start();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Nothing is rendered, so there is no playback to start.
    }

    @Override
    public void release() {
        playbackState = STATE_IDLE;
    }
}
