package net.solronia.ywayphyay.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The server's base URL: the given address, unless the system property api.base.url names
     * another.
     */
    static String baseUrl() {
        return System.getProperty("api.base.url", "https://api.service.example/api/v1/");
    }

    /**
     * Each call builds everything afresh. The two factories differ only in the interceptor; both
     * read the base URL from baseUrl().
     */
    public static <S> S createService(Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build())
                .build()
                .create(serviceClass);
    }

    public static <S> S createServiceWithKey(Class<S> serviceClass, String key) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(new ApiKeyInterceptor(key)).build())
                .build()
                .create(serviceClass);
    }
}
