/*
 * Turns the server address into Retrofit clients whose calls give plain strings as RxJava
 * observables. All three public getters build an identical, new client on each call, so any of
 * them reaches the same server.
 */
package com.synezo.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the clients of the app's server. Its address is the system property "server.url"; the
 * default is the replacement server from stubs/ on this machine.
 */
public class NUtilities {
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8089/";

    public static String getServerUrl() {
        String url = System.getProperty("server.url", DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static APIService create() {
        return new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static APIService getApiService() {
        return create();
    }

    public static APIService getApiServiceAppNext() {
        return create();
    }

    public static APIService registerNotification() {
        return create();
    }
}
