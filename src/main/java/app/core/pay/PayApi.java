package app.core.pay;

import app.rx.n_2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PayApi {
    @GET("rest/pay/v1/aliAppPay")
    n_2<HashMap<String, Object>> getAliAppPay(@QueryMap Map<String, String> map);

    @GET("rest/pay/v1/wxAppPay")
    n_2<HashMap<String, Object>> getWxAppPay(@QueryMap Map<String, String> map);

    @GET("rest/pay/v1/result")
    n_2<HashMap<String, Object>> getPayResult(@QueryMap Map<String, String> map);

    @GET("rest/comm/v1/timestamp")
    n_2<HashMap<String, String>> getTimeStampApi();

}
