/*
 * Two-method callback: a request ends by calling onResponseLoaded with its result or
 * onResponseError with its failure.
 */
package com.fenbelio.turkey.interfaces;

/**
 * Receives the result of an API request on the main thread.
 */
public interface APIResponseCallback<T> {

    void onResponseLoaded(T response);

    void onResponseError(Throwable error);
}
