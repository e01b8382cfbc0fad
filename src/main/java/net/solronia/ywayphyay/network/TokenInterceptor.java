package net.solronia.ywayphyay.network;

import a.ac;
import a.ad;
import a.ar;

import java.io.IOException;

final class TokenInterceptor implements ac {

    @Override
    public ar a(ad chain) throws IOException {
        // Every outgoing request is rebuilt with the two fixed headers; no API key is added.
        return chain.a(chain.a().e()
                .b("X-TOKEN", "YOUR_X_TOKEN")
                .b("APP-PACKAGE", "YOUR_APP_PACKAGE")
                .a());
    }
}
