// Stand-in for ExoPlayer 2, which no registry here serves.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** An HLS stream. Preparing it loads its playlist through a source of the given factory. */
public final class HlsMediaSource implements MediaSource {

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri, dataSourceFactory);
        }
    }

    private final Uri playlistUri;
    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(Uri playlistUri, DataSource.Factory dataSourceFactory) {
        this.playlistUri = playlistUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void prepareSource() throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        ByteArrayOutputStream playlist = new ByteArrayOutputStream();
        try {
            dataSource.open(playlistUri);
            byte[] buffer = new byte[4096];
            for (int read; (read = dataSource.read(buffer, 0, buffer.length)) != -1; ) {
                playlist.write(buffer, 0, read);
            }
        } finally {
            dataSource.close();
        }
        // Only the header is checked here; ExoPlayer's HLS source parses the playlist and loads
        // its media playlists and segments.
        if (!playlist.toString("UTF-8").startsWith("#EXTM3U")) {
            throw new IOException("Not an HLS playlist: " + playlistUri);
        }
    }
}
