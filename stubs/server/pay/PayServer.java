// Stand-in for the maker's pay server (the base URL that app.core.pay.PayRetrofit names), which can't be had here:
// an OkHttp interceptor on the maker SDK's client (ClientFactory) that answers PayApi's four calls on this machine,
// with no network. The time stamp comes from the clock; the Alipay order string and the WeChat prepay fields are
// built from the request; an order reads unpaid unless a test's own call set PayUtil.orderPaid.
// Any other request goes on unchanged.
package server.pay;

import com.bafenyi.zh.bafenyipaylib.PayUtil;

import java.io.IOException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayServer implements Interceptor {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String path = url.encodedPath();
        JSONObject body = new JSONObject();
        try {
            if (path.endsWith("/rest/comm/v1/timestamp")) {
                body.put("data", String.valueOf(System.currentTimeMillis()));
            } else if (path.endsWith("/rest/pay/v1/aliAppPay")) {
                body.put("data", "app_id=" + url.queryParameter("appId")
                        + "&out_trade_no=" + orderNo(url)
                        + "&subject=" + url.queryParameter("goodsName")
                        + "&total_amount=" + url.queryParameter("amount")
                        + "&sign=" + url.queryParameter("sign"));
            } else if (path.endsWith("/rest/pay/v1/wxAppPay")) {
                JSONObject data = new JSONObject();
                data.put("appid", url.queryParameter("appId"));
                data.put("partnerid", url.queryParameter("appId"));
                data.put("prepayid", orderNo(url));
                data.put("package", "Sign=WXPay");
                data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("sign", url.queryParameter("sign"));
                body.put("data", data);
            } else if (path.endsWith("/rest/pay/v1/result")) {
                body.put("msg", PayUtil.orderPaid ? "payed" : "unpaid");
            } else {
                return chain.proceed(request);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(JSON, body.toString())).build();
    }

    /** One order per goods code and request time. */
    private static String orderNo(HttpUrl url) {
        return url.queryParameter("goodsCode") + "_" + url.queryParameter("timeStamp");
    }
}
