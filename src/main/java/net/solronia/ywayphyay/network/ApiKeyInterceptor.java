package net.solronia.ywayphyay.network;

import a.ac;
import a.ad;
import a.ar;

import java.io.IOException;

final class ApiKeyInterceptor implements ac {
    final String apiKey;

    ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public ar a(ad chain) throws IOException {
        // Sends the same two fixed headers as TokenInterceptor, plus API-KEY holding the key given
        // at construction.
        return chain.a(chain.a().e()
                .b("X-TOKEN", "YOUR_X_TOKEN")
                .b("APP-PACKAGE", "YOUR_APP_PACKAGE")
                .b("API-KEY", apiKey)
                .a());
    }
}
