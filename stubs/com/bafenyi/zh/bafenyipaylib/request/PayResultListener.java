// Stand-in for the maker's bafenyi pay SDK request listeners.
package com.bafenyi.zh.bafenyipaylib.request;

public class PayResultListener {

    public interface TimeStampResult {
        void onResult(String timeStamp);

        void onError(Throwable e);
    }

    public interface ReportResult {
        void onSuccess();

        void onError(Throwable e);
    }
}
