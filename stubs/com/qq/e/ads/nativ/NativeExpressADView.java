// Stand-in for the Tencent GDT feed ad view; no ads are delivered here, so it renders nothing.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Renders nothing and reports no result here, unlike GDT, where render() draws the ad and
     * tells its listener whether rendering succeeded or failed.
     */
    public void render() {
    }
}
