/*
 * Builds Retrofit service proxies against the address from Constant.server(), with Gson reading
 * JSON replies. A lazily created single instance hands out the services. Each create call builds a
 * new OkHttpClient and Retrofit, so timeouts are set per service.
 */
package com.cydatia.tlmovie.http;

import com.cydatia.tlmovie.utils.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRequest {

    private static final int DEFAULT_TIMEOUT = 10;

    private static ApiRequest instance;

    private ApiRequest() {
    }

    public static ApiRequest getInstance() {
        if (instance == null) {
            instance = new ApiRequest();
        }
        return instance;
    }

    public <T> T create(final Class<T> service) {
        return this.create(DEFAULT_TIMEOUT, service);
    }

    /**
     * A positive timeOut, in seconds, sets the connect, read and write timeouts and turns on retry
     * after connection failure. Zero or a negative value leaves OkHttp's defaults.
     */
    public <T> T create(int timeOut, final Class<T> service) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (timeOut > 0) {
            builder.connectTimeout(timeOut, TimeUnit.SECONDS);
            builder.readTimeout(timeOut, TimeUnit.SECONDS);
            builder.writeTimeout(timeOut, TimeUnit.SECONDS);
            //错误重连
            builder.retryOnConnectionFailure(true);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.server() + "/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
