// Stand-in for ExoPlayer 2, which no registry here serves.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * ExoPlayer's open takes a DataSpec, with position and length; this one takes only a URI.
 */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data at uri and returns its length, or -1 when it is not known. */
    long open(Uri uri) throws IOException;

    /** Returns how many bytes were read, or -1 at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
