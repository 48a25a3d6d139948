/*
 * Retrofit endpoints for the payment service: Alipay and WeChat order creation, payment result
 * lookup and a server timestamp. Each returns an RxJava Observable of a raw map, and each query
 * map is sent as URL parameters.
 */
package app.core.pay;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PayApi {
    @GET("rest/pay/v1/aliAppPay")
    Observable<HashMap<String, Object>> getAliAppPay(@QueryMap Map<String, String> map);

    @GET("rest/pay/v1/wxAppPay")
    Observable<HashMap<String, Object>> getWxAppPay(@QueryMap Map<String, String> map);

    @GET("rest/pay/v1/result")
    Observable<HashMap<String, Object>> getPayResult(@QueryMap Map<String, String> map);

    @GET("rest/comm/v1/timestamp")
    Observable<HashMap<String, String>> getTimeStampApi();

}
