// Stand-in for the maker's bafenyi SDK HTTP client factory: one plain OkHttpClient.
package com.bafenyi.zh.bafenyilib.request.http_config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ClientFactory {

    public static final ClientFactory INSTANCE = new ClientFactory();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private ClientFactory() {
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
