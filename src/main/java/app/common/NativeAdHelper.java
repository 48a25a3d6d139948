/*
 * Shows a TTNativeExpressAd inside a container supplied by the caller. renderExpressAd starts
 * rendering and attaches a listener that either hides the container when rendering fails or swaps
 * its children for the ad view on success. It then hooks the dislike dialog, where picking a
 * reason clears the container. adTypes is a static mutable list shared app-wide, and getAdTypes
 * returns it by reference.
 */
package app.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenmelio.ejax.ngkb.bean.AdTypeBean;

import java.util.ArrayList;
import java.util.List;

public class NativeAdHelper {
    public static List<AdTypeBean> adTypes = new ArrayList<>();

    public static void renderExpressAd(Activity activity,TTNativeExpressAd expressAd, ViewGroup container) {
        expressAd.render();
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render hides the whole container so no empty space remains.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                container.setVisibility(View.VISIBLE);
                // Old children are removed first, so only one ad view sits in the container.
                container.removeAllViews();
                container.addView(view);
            }
        });
        setDislikeCallback(activity,expressAd,container);
    }

    public static void setDislikeCallback(Activity activity,TTNativeExpressAd expressAd, ViewGroup container) {
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason empties the container but leaves its visibility as it
                // was.
                container.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static List<AdTypeBean> getAdTypes() {
        return adTypes;
    }
}
