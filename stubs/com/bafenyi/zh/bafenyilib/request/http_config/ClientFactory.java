// Stand-in for the maker's bafenyi SDK HTTP client factory: one plain OkHttpClient, with the pay-server stand-in
// (server.pay.PayServer) answering the maker's pay calls on this machine.
package com.bafenyi.zh.bafenyilib.request.http_config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import server.pay.PayServer;

public final class ClientFactory {

    public static final ClientFactory INSTANCE = new ClientFactory();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new PayServer())
            .build();

    private ClientFactory() {
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
