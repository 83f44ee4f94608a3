/*
 * Fetches one channel entry's stream description from the channel API and hands it to a callback.
 * loadChannelStream starts a new thread for each call, and that thread runs request. request
 * builds the URL from Constants.API_URL, checks the HTTP status and parses the body with strict
 * Gson. The JSON or any exception is then posted to the main looper, so exactly one callback
 * method runs there per call. The only shared state is the lazily made singleton and its
 * main-looper Handler, and calls are neither queued nor merged.
 */
package com.fenbelio.turkey.network;

import android.os.Handler;
import android.os.Looper;

import com.fenbelio.turkey.Constants;
import com.fenbelio.turkey.interfaces.APIResponseCallback;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.Strictness;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the channel API for a channel entry's stream: GET Constants.API_URL?channel=entry, answered
 * with a JSON object such as {"url": "..."}.
 */
public class APIManager {

    private static APIManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that two threads calling this at the same time cannot each create an
     * instance.
     */
    public static synchronized APIManager getInstance() {
        if (instance == null) {
            instance = new APIManager();
        }
        return instance;
    }

    /**
     * Sends the request off the main thread and calls back on the main thread, with the parsed JSON
     * or with the failure: no connection, a status that is not 2xx, or a body that is not JSON.
     */
    public void loadChannelStream(final String channel, final APIResponseCallback<JsonElement> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JsonElement response = request(channel);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponseLoaded(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponseError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private JsonElement request(String channel) throws IOException {
        // URLEncoder form-encodes the entry, so "TRT 1" is sent as "TRT+1", which URLDecoder on
        // the server turns back into a space.
        URL url = new URL(Constants.API_URL + "?channel=" + URLEncoder.encode(channel, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            int status = connection.getResponseCode();
            // Integer division maps 200–299 to 2; a 404, for example, gives 4 and throws before
            // the body is read.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (Reader body = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                JsonElement json = new GsonBuilder().setStrictness(Strictness.STRICT).create()
                        .fromJson(body, JsonElement.class);
                // Gson gives null when the reader is already at end of input, so an empty body
                // becomes an error instead of a null response.
                if (json == null) {
                    throw new IOException("Empty body from " + url);
                }
                return json;
            }
        } finally {
            // Runs on every path, after try-with-resources has closed the reader.
            connection.disconnect();
        }
    }
}
