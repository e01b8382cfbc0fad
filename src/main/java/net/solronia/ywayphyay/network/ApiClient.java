package net.solronia.ywayphyay.network;

import a.aj;

import c.ap;

public class ApiClient {

    /**
     * Each call builds everything afresh. The two factories differ only in the interceptor, so a
     * base URL change must be made in both.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return new ap()
                .a("https://api.service.example/api/v1/")
                .a(c.a.a.a_2.a())
                .a(new aj().a(new TokenInterceptor()).a())
                .a()
                .a(serviceClass);
    }

    public static <S> S createServiceWithKey(Class<S> serviceClass, String key) {
        return new ap()
                .a("https://api.service.example/api/v1/")
                .a(c.a.a.a_2.a())
                .a(new aj().a(new ApiKeyInterceptor(key)).a())
                .a()
                .a(serviceClass);
    }
}
