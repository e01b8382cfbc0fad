/*
 * The interceptor ApiClient.createService installs: it copies each request with X-TOKEN and
 * APP-PACKAGE headers added and passes that copy down the chain.
 */
package net.solronia.ywayphyay.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

final class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("X-TOKEN", "YOUR_X_TOKEN")
                .addHeader("APP-PACKAGE", "YOUR_APP_PACKAGE")
                .build());
    }
}
