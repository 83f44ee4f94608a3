// Stand-in for ExoPlayer 2, which no registry here serves.
package com.google.android.exoplayer2;

public interface Player {

    /** Not prepared, released, or stopped by an error. */
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    /**
     * ExoPlayer also defines STATE_ENDED, 4, which this stub lacks.
     */
    int STATE_READY = 3;

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
