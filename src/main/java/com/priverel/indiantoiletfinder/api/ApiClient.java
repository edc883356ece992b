/*
 * Builds one shared Retrofit proxy for ToiletApi. The proxy sits on an OkHttp client with fixed
 * timeouts, a header-adding interceptor and, in debug builds, full request and response logging.
 * getInstance creates an ApiClient once, keeps only its ToiletApi and drops the client object, so
 * all later callers share the same proxy and HTTP client. Every request passes through
 * AuthInterceptor, which reads the current user when the call is made, not when the client is
 * built.
 */
package com.priverel.indiantoiletfinder.api;

import com.priverel.indiantoiletfinder.BuildFlags;
import com.priverel.indiantoiletfinder.ToiletApplication;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiClient {
    // The Java system property toilet.api.baseUrl, when set, points the client at another server.
    private static String baseUrl = System.getProperty("toilet.api.baseUrl", "https://api.backend.example/");
    private ToiletApi api;

    private static ToiletApi instance;

    /**
     * Runs after the field initialisers, so httpClient is already built here; Gson converts
     * request and response bodies.
     */
    private ApiClient(String baseUrl) {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(ToiletApi.class);
    }

    /**
     * Synchronised so that two threads calling at once cannot build two clients. baseUrl is fixed
     * when the class loads, so setting the property after that has no effect.
     */
    public static synchronized ToiletApi getInstance() {
        if (instance == null) {
            instance = new ApiClient(baseUrl).getApi();
        }
        return instance;
    }

    private static HttpLoggingInterceptor loggingInterceptor;

    private AuthInterceptor authInterceptor = new AuthInterceptor();

    // Built after the auth interceptor so that the client can register it.
    private OkHttpClient httpClient = createHttpClient();

    public ToiletApi getApi() {
        return api;
    }

    public OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as a network interceptor, so it runs on each network attempt, including redirects.
        // The application-level logging interceptor sees each request before these headers are
        // added.
        builder.networkInterceptors().add(authInterceptor);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(50, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        if (BuildFlags.isDebug) {
            loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.interceptors().add(loggingInterceptor);
        }
        return builder.build();
    }

    public static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder newRequest = chain.request().newBuilder();
            // The user is looked up on every request; when none is returned, the request goes out
            // without a userId header.
            User activeUser = PrefUtils.getUserWithLoginPrompt(ToiletApplication.getInstance(), false);
            if (activeUser != null) {
                newRequest.addHeader("userId", activeUser.getId());
            }
            newRequest.addHeader("apiKey", "YOUR_API_KEY");
            newRequest.addHeader("Accept", "application/json");
            newRequest.addHeader("Content-Type", "application/json");
            return chain.proceed(newRequest.build());
        }
    }
}
