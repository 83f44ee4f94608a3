// Stand-in for ExoPlayer 2, which no registry here serves.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Makes sources that read local files themselves and other URIs through the base factory. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        // The context is ignored here; ExoPlayer uses it to read asset and content URIs, which
        // this stub sends to the base factory.
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private FileInputStream file;
            private DataSource base;

            @Override
            public long open(Uri uri) throws IOException {
                if (uri.getScheme() == null || uri.getScheme().equals("file")) {
                    file = new FileInputStream(uri.getPath());
                    return new File(uri.getPath()).length();
                }
                base = baseDataSourceFactory.createDataSource();
                return base.open(uri);
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return file != null ? file.read(buffer, offset, readLength) : base.read(buffer, offset, readLength);
            }

            @Override
            public void close() throws IOException {
                if (file != null) {
                    file.close();
                }
                if (base != null) {
                    base.close();
                }
            }
        };
    }
}
