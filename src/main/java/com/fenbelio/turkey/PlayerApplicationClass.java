/*
 * Application subclass that computes an HTTP user agent once at startup and hands out ExoPlayer
 * data source factories that send it.
 */
package com.fenbelio.turkey;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class PlayerApplicationClass extends Application {

    private static final String TAG = "PlayerApplicationClass";

    protected String userAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        // userAgent is set only here, so the factory methods must be called after onCreate; before
        // that the HTTP factory would get a null user agent.
        userAgent = Util.getUserAgent(this, "PlayerApplicationClass");



    }

    /**
     * Creates a new data source factory, providing data via the network.
     */
    public DataSource.Factory buildDataSourceFactory() {
        // Wraps the HTTP factory in a DefaultDataSourceFactory, which also serves local and other
        // non-HTTP URIs.
        return new DefaultDataSourceFactory(this, buildHttpDataSourceFactory());
    }

    /**
     * Creates a new HTTP data source factory.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }
}
