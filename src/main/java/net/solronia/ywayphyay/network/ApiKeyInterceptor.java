/*
 * An OkHttp interceptor adding three headers to each request, two fixed and API-KEY from the key
 * that ApiClient.createServiceWithKey passes in.
 */
package net.solronia.ywayphyay.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

final class ApiKeyInterceptor implements Interceptor {
    final String apiKey;

    ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so a header already on the request is sent twice.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("X-TOKEN", "YOUR_X_TOKEN")
                .addHeader("APP-PACKAGE", "YOUR_APP_PACKAGE")
                .addHeader("API-KEY", apiKey)
                .build());
    }
}
