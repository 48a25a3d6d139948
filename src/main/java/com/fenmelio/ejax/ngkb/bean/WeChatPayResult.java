/*
 * Holds the payload Gson parses from the WeChat prepay response. All fields are public strings
 * that are read directly, with no checks.
 */
package com.fenmelio.ejax.ngkb.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the rest/pay/v1/wxAppPay response: the prepay data copied into a WeChat PayReq.
 */
public class WeChatPayResult {
    public DataBean data;

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * The JSON key is package, which is a Java keyword, so this annotation maps it onto
         * packageValue.
         */
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
