package com.cymevio.pl.lib_core.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every API request carries: the client type (1, Android, as in the request
 * params) and the JSON Accept. The token is sent per call.
 */
public class HeadersInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("clientType", "1")
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
