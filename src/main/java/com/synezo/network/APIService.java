/*
 * Retrofit declarations for the app's server. Each call returns an RxJava Observable of the raw
 * Response, so callers see both the status and the String body. Paths resolve against the Retrofit
 * base address, while the @Url call uses the full address it is given.
 */
package com.synezo.network;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The app's server takes the Base64 of a JSON request as the body and answers JSON.
 */
public interface APIService {
    @POST("api")
    Observable<Response<String>> connectServer(@Body String data);

    @POST("notify/register")
    Observable<Response<String>> registerNotify(@Body String data);

    /**
     * A GET of a whole address: the AppNext offers and the proxy check.
     */
    @GET
    Observable<Response<String>> getAppNextAds(@Url String url);

    /**
     * The country code, city and address ("query") of the caller.
     */
    @GET("ipinfo/json")
    Observable<Response<String>> getInfoDevice();
}
