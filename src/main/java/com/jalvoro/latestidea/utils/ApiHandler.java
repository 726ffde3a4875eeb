/*
 * Builds and caches two Retrofit implementations of WebServices, and both use Gson to convert
 * bodies. getApiService adds a header interceptor and full body logging, while getPlainApiService
 * adds neither. Each getter creates its service on the first call and returns that same instance
 * afterwards, so a base URL passed on a later call has no effect.
 */
package com.jalvoro.latestidea.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHandler {
    private static final long HTTP_TIMEOUT = TimeUnit.SECONDS.toMillis(100000);

    private static WebServices apiService;

    private static Retrofit retrofit = null;

    private static WebServices plainApiService;

    private static Retrofit plainRetrofit = null;

    public static WebServices getApiService(String BaseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // A new OkHttp client is built on every call, but only the client from the first call
        // reaches Retrofit. Connect, read and write timeouts are each 12000 seconds.
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder().connectTimeout(12000L, TimeUnit.SECONDS)
                .addInterceptor(new AddHeaderInterceptor()).readTimeout(12000L, TimeUnit.SECONDS)
                .writeTimeout(12000L, TimeUnit.SECONDS).addInterceptor(logging);
        OkHttpClient client = httpClient.build();

        if (apiService == null) {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiService = retrofit.create(WebServices.class);

        }
        return apiService;

    }
    public static WebServices getPlainApiService(String baseurl) {
        // This client has the same timeouts but no interceptors, so requests carry no added
        // headers and are not logged.
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder().connectTimeout(12000L, TimeUnit.SECONDS)
                .readTimeout(12000L, TimeUnit.SECONDS)
                .writeTimeout(12000L, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();

        if (plainApiService == null) {
            plainRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseurl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            plainApiService = plainRetrofit.create(WebServices.class);

        }
        return plainApiService;

    }

    /**
     * Copies each outgoing request, adds a JSON content type and an API key header, and passes the
     * copy down the chain. It is added before the logging interceptor, so the logged requests
     * include these headers.
     */
    public static class AddHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("X-API-KEY", "YOUR_API_KEY");

            return chain.proceed(builder.build());
        }
    }

}
