/*
 * Holds one ad entry: an int type plus two native express ad objects from two ad libraries, all
 * three stored as passed.
 */
package com.fenmelio.ejax.ngkb.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

public class AdTypeBean {
    public int type;
    public TTNativeExpressAd ttNativeExpressAd;
    public NativeExpressADView nativeExpressADView;

    public AdTypeBean(int type, TTNativeExpressAd ttNativeExpressAd, NativeExpressADView nativeExpressADView) {
        this.type = type;
        this.ttNativeExpressAd = ttNativeExpressAd;
        this.nativeExpressADView = nativeExpressADView;
    }

}
