/*
 * Turns the string map returned by an Alipay payment call into an object with three string fields.
 * The constructor is the only place those fields are set. The getters and toString only expose
 * them, so the object does not change after construction.
 */
package com.fenmelio.ejax.ngkb.bean;

import java.util.Map;

/**
 * Result of an Alipay payV2 call, read from the SDK's map: resultStatus 9000 success, 6001
 * cancelled, 8000/6004 waiting for confirmation, anything else failed.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus, result and memo all null instead of throwing, so callers
        // must handle a null getResultStatus().
        if (rawResult == null) {
            return;
        }
        // Keys other than the three matched below are ignored. A Map cannot hold a key twice, so
        // each field is assigned at most once.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
