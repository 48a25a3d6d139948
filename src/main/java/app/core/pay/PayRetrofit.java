/*
 * Holds one shared Retrofit instance for the payment service and creates API proxies from it.
 */
package app.core.pay;

import com.bafenyi.zh.bafenyilib.request.http_config.ClientFactory;
import com.bafenyi.zh.bafenyilib.request.http_config.NullOnEmptyConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PayRetrofit {
    /**
     * Built once when the class loads. NullOnEmptyConverterFactory is added ahead of Gson, and
     * Retrofit asks converters in that order.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://pay.example/api/")
            .client(ClientFactory.INSTANCE.getOkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Each call returns a new proxy that shares the same client and converters.
     */
    public static <T> T createService(Class<T> cls) {
        return retrofit.create(cls);
    }

}
