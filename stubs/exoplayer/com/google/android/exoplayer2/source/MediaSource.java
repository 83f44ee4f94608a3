// Stand-in for ExoPlayer 2, which no registry here serves.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * ExoPlayer's prepareSource takes a listener and reports back; this one blocks and throws.
 */
public interface MediaSource {

    /** Loads what the media needs before it can play. */
    void prepareSource() throws IOException;
}
