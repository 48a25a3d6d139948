/*
 * Builds signed requests to the payment service and turns its replies into callbacks. Each pay or
 * query method puts its arguments plus the device's android_id into one map and hashes it with
 * signParams. It then sends a second map that carries the hash as sign in place of appSecret.
 * Requests run on the io scheduler and every callback fires on the main thread through
 * mainThread(). Missing fields, parse errors and network errors all end in onFailure, or in
 * onError for the timestamp call.
 */
package app.core.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenmelio.ejax.ngkb.bean.WeChatPayResult;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayVerifier {
    /**
     * The arguments, in order: app id, app secret, timestamp, amount, goods code, goods name and
     * production flag. On success the callback gets the reply's data field as a string.
     */
    public static void startAliPay(Context context, final String str, final String str2, final String str3, final String str4, final String str5, final String str6, final boolean z, final AliPayCallback aliPayCallback) {
        // The device id is both signed and sent, so the two maps must carry the same value.
        final String string = Settings.System.getString(context.getContentResolver(), "android_id");
        HashMap hashMap = new HashMap();
        hashMap.put("appId", str);
        hashMap.put("appSecret", str2);
        hashMap.put("timeStamp", str3);
        hashMap.put("amount", str4);
        hashMap.put("goodsCode", str5);
        hashMap.put("goodsName", str6);
        // Production is signed as a Boolean but sent as z + "". StringBuilder.append writes both
        // as true or false, so the signed text matches what is sent.
        hashMap.put("production", z);
        hashMap.put("deviceId", string);
        final String signParams = signParams(hashMap);
        HashMap hashMap2 = new HashMap();
        // appSecret only enters the signature; it is not among the query parameters sent.
        hashMap2.put("sign", signParams);
        hashMap2.put("appId", str);
        hashMap2.put("timeStamp", str3);
        hashMap2.put("amount", str4);
        hashMap2.put("goodsCode", str5);
        hashMap2.put("goodsName", str6);
        hashMap2.put("production", z + "");
        hashMap2.put("deviceId", string);
        Log.i("original_pay_util", "参数getAliAppPay: " + new Gson().toJson(hashMap2));
        // onSubscribe ignores the Disposable, so the request runs to the end whatever the caller's
        // lifecycle.
        PayRetrofit.createService(PayApi.class).getAliAppPay(hashMap2).subscribeOn(Schedulers.io()).observeOn(mainThread()).subscribe(new Observer<HashMap<String, Object>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(HashMap<String, Object> hashMap) {
                Log.i("original_pay_util", "支付宝onNext: " + new Gson().toJson(hashMap));
                String json = new Gson().toJson(hashMap);
                // The map is turned back into JSON so JSONObject can read fields out of it.
                if (TextUtils.isEmpty(json)) {
                    aliPayCallback.onFailure();
                    return;
                }
                try {
                    // If data is missing, getString throws JSONException, which leads to
                    // onFailure. An empty string also counts as failure.
                    String string = new JSONObject(json).getString("data");
                    if (TextUtils.isEmpty(string)) {
                        aliPayCallback.onFailure();
                    } else {
                        aliPayCallback.onSuccess(string);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    aliPayCallback.onFailure();
                }
            }

            @Override
            public void onError(Throwable th) {
                Log.i("original_pay_util", "支付宝onError: " + th.getMessage());
                aliPayCallback.onFailure();
            }
        });
    }

    /**
     * Looks up whether goodsCode was paid for on this device. Only appId, timeStamp, goodsCode and
     * deviceId are signed alongside appSecret.
     */
    public static void queryOrderResult(Context context, final String str, final String str2, final String str3, final String str4, final VipCheckCallback vipCheckCallback) {
        final String string = Settings.System.getString(context.getContentResolver(), "android_id");
        HashMap hashMap = new HashMap();
        hashMap.put("appId", str);
        hashMap.put("appSecret", str2);
        hashMap.put("timeStamp", str3);
        hashMap.put("goodsCode", str4);
        hashMap.put("deviceId", string);
        final String signParams = signParams(hashMap);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("sign", signParams);
        hashMap2.put("appId", str);
        hashMap2.put("timeStamp", str3);
        hashMap2.put("goodsCode", str4);
        hashMap2.put("deviceId", string);
        // This call takes the same threading path as the pay requests: io for the call, main
        // thread for the callback.
        PayRetrofit.createService(PayApi.class).getPayResult(hashMap2).subscribeOn(Schedulers.io()).observeOn(mainThread()).subscribe(new Observer<HashMap<String, Object>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(HashMap<String, Object> hashMap) {
                Log.i("original_pay_util", "订单查询onNext: " + new Gson().toJson(hashMap));
                String json = new Gson().toJson(hashMap);
                if (TextUtils.isEmpty(json)) {
                    vipCheckCallback.onFailure();
                    return;
                }
                try {
                    // The payment state is read from msg, not from data.
                    String string = new JSONObject(json).getString("msg");
                    if (TextUtils.isEmpty(string)) {
                        vipCheckCallback.onFailure();
                    } else {
                        // Only an exact "payed" gives true. Any other non-empty msg reports false
                        // rather than failure.
                        vipCheckCallback.onResult2(TextUtils.equals(string, "payed"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    vipCheckCallback.onFailure();
                }
            }

            @Override
            public void onError(Throwable th) {
                Log.i("original_pay_util", "订单查询onError: " + th.getMessage());
                vipCheckCallback.onFailure();
            }
        });
    }

    /**
     * Asks the server for its timestamp, which this class does not use itself; callers pass their
     * own timeStamp into the signed methods.
     */
    public static void fetchTimeStamp(final PayQueryCallback query) {
        PayRetrofit.createService(PayApi.class).getTimeStampApi().subscribeOn(Schedulers.io()).observeOn(mainThread()).subscribe(new Observer<HashMap<String, String>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(HashMap<String, String> hashMap) {
                // The data value is passed on as is, so the callback gets null when the key is
                // absent.
                query.onResult(hashMap.get("data"));
            }

            @Override
            public void onError(Throwable th) {
                query.onError(th);
            }
        });
    }

    /**
     * Same signing and parameters as startAliPay, but it calls the WeChat endpoint and parses the
     * reply into a typed result.
     */
    public static void startWeChatPay(Context context, final String str, final String str2, final String str3, final String str4, final String str5, final String str6, final boolean z, final WeChatPayCallback weChatPayCallback) {
        final String string = Settings.System.getString(context.getContentResolver(), "android_id");
        HashMap hashMap = new HashMap();
        hashMap.put("appId", str);
        hashMap.put("appSecret", str2);
        hashMap.put("timeStamp", str3);
        hashMap.put("amount", str4);
        hashMap.put("goodsCode", str5);
        hashMap.put("goodsName", str6);
        hashMap.put("production", z);
        hashMap.put("deviceId", string);
        final String signParams = signParams(hashMap);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("sign", signParams);
        hashMap2.put("appId", str);
        hashMap2.put("timeStamp", str3);
        hashMap2.put("amount", str4);
        hashMap2.put("goodsCode", str5);
        hashMap2.put("goodsName", str6);
        hashMap2.put("production", z + "");
        hashMap2.put("deviceId", string);
        Log.i("original_pay_util", "getWeChatAppPay: " + new Gson().toJson(hashMap2));
        PayRetrofit.createService(PayApi.class).getWxAppPay(hashMap2).subscribeOn(Schedulers.io()).observeOn(mainThread()).subscribe(new Observer<HashMap<String, Object>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(HashMap<String, Object> hashMap) {
                Log.i("original_pay_util", "微信onNext: " + new Gson().toJson(hashMap));
                String json = new Gson().toJson(hashMap);
                if (TextUtils.isEmpty(json)) {
                    weChatPayCallback.onFailure();
                    return;
                }
                // The map is turned into JSON and back so Gson can bind it to WeChatPayResult.
                WeChatPayResult weChatPayResult = new Gson().fromJson(json, WeChatPayResult.class);
                if (weChatPayResult == null) {
                    weChatPayCallback.onFailure();
                    return;
                }
                // Only a non-null data object counts as success; the fields inside it are not
                // checked here.
                WeChatPayResult.DataBean dataBean = weChatPayResult.data;
                if (dataBean == null) {
                    weChatPayCallback.onFailure();
                } else {
                    weChatPayCallback.onSuccess(dataBean);
                }
            }

            @Override
            public void onError(Throwable th) {
                Log.i("original_pay_util", "微信onError: " + th.getMessage());
                weChatPayCallback.onFailure();
            }
        });
    }

    // The callbacks show toasts and dialogs: deliver them on the main thread.
    private static Scheduler mainThread() {
        // Handler::post serves as the Executor, so each emission is posted as a message on the
        // main looper.
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }

    // Joins key=value pairs ordered by lower-cased key with '&' and returns their MD5
    public static String signParams(HashMap<String, Object> hashMap) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            // Keys are lower-cased only for sorting. The pairs written below keep their original
            // case, for example appId=... after amount=....
            arrayList.add(entry.getKey().toLowerCase());
        }
        Collections.sort(arrayList);
        String str2 = "";
        Iterator it = arrayList.iterator();
        while (true) {
            String str3 = "&";
            if (!it.hasNext()) {
                // This drops the trailing '&'. An empty map leaves str2 empty, and substring(0,
                // -1) then throws.
                return md5(str2.substring(0, str2.length() - 1));
            }
            String str4 = (String) it.next();
            for (Map.Entry entry : hashMap.entrySet()) {
                // A pair is added only when its lower-cased key is not yet a substring of the text
                // built so far. For keys appId, appSecret, timeStamp, goodsCode and deviceId this
                // gives appId=a&appSecret=s&deviceId=d&goodsCode=g&timeStamp=t.
                if (str4.equals(((String) entry.getKey()).toLowerCase()) && !str2.contains(str4)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str2);
                    sb.append((String) entry.getKey());
                    sb.append("=");
                    // Values go in through their toString form, so a Boolean becomes true or
                    // false.
                    sb.append(entry.getValue());
                    sb.append(str3);
                    str2 = sb.toString();
                }
            }
        }
    }

    public static String md5(String str) {
        String str2 = "";
        // Empty or null input returns "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes())) {
                // Masking with 255 turns the signed byte into 0 to 255, so -1 becomes ff.
                String hexString = Integer.toHexString(b & 255);
                // Single digits get a leading zero, so the result is always 32 hex characters.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(hexString);
                str2 = sb.toString();
            }
            return str2;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return str2;
        }
    }

    /**
     * Exactly one of these methods is called for each Alipay request, on the main thread.
     */
    public interface AliPayCallback {
        void onFailure();

        void onSuccess(String str);
    }

    /**
     * onResult may get null when the reply has no data field.
     */
    public interface PayQueryCallback {
        void onError(Throwable th);

        void onResult(String str);

    }

    /**
     * onResult2 carries whether the order state is "payed". onFailure covers a missing msg and any
     * error.
     */
    public interface VipCheckCallback {
        void onFailure();
        void onResult2(boolean ok);
    }

    /**
     * onSuccess receives the reply's non-null data object.
     */
    public interface WeChatPayCallback {
        void onFailure();
        void onSuccess(WeChatPayResult.DataBean dataBean);

    }
}
