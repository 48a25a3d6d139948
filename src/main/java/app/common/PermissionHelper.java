/*
 * Permission checks and the two-step privacy consent flow shown at splash. showPrivacyDialog
 * builds a non-cancelable layer whose text embeds two clickable agreement links made by
 * createAgreementLink. Agreeing reports onAgree, while refusing opens showRefusedPrivacyDialog,
 * which offers agree, refuse and watch-only actions to the same PrivacyDialogListener. Each link
 * is an AgreementSpan that opens the user agreement (type 1) or the privacy policy (any other
 * type), and does so only when its context is a SplashActivity.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.SplashActivity;
import com.fenmelio.ejax.ngkb.app.MyApplication;

import com.blankj.utilcode.util.AppUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PermissionHelper {

    /**
     * 检查是否拥有指定的所有权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array has nothing to check and
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static SpannableString createAgreementLink(Context context, String agreementName, int type) {
        // The span covers the whole name, from 0 to its length, so every character of the link
        // text is clickable and styled.
        SpannableString spannableString = new SpannableString(agreementName);
        spannableString.setSpan(new AgreementSpan(context, ContextCompat.getColor(context, R.color.cl_c28d4c), type), 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Clickable, bold, underlined link text that opens an agreement page and ignores repeated taps
     * within 500 ms.
     */
    public static class AgreementSpan extends ClickableSpan {
        public Context context;
        public int color;
        public int type;
        /**
         * Time of the last accepted click in epoch milliseconds; it starts at 0, so the first
         * click always passes.
         */
        public long lastClickTime;

        public AgreementSpan(Context context, int color, int type) {
            this.context = context;
            this.color = color;
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Example: a tap at 10,000 ms after one accepted at 9,700 ms is only 300 ms later and
            // is ignored; ignored taps do not move lastClickTime.
            if ((System.currentTimeMillis() - lastClickTime) < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // With any other Context the click is accepted but opens nothing.
            if (context instanceof SplashActivity) {
                if (type == 1) {
                    // Type 1 maps to the user agreement; 2 and any other value map to the privacy
                    // policy.
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The superclass applies link color and underline first; the lines below then override
            // the color, add bold and clear any shadow.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(color);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

    /**
     * First consent dialog. Agreeing reports onAgree. Refusing opens the second dialog with the
     * same listener.
     */
    public static void showPrivacyDialog(final Context context, final PrivacyDialogListener listener) {
        AnyLayer contentDialog = AnyLayer.with(context);
        contentDialog.contentView(R.layout.dialog_notice_splash);
        contentDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.color_4d000000));
        // Neither outside taps nor Back close the layer, so it leaves only through its two
        // buttons.
        contentDialog.cancelableOnTouchOutside(false);
        contentDialog.cancelableOnClickKeyBack(false);
        contentDialog.bindData(dialog -> {

        });
        contentDialog.onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                dialog.dismiss();
                listener.onAgree();
            }
        });
        contentDialog.onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                dialog.dismiss();
                // Dismissed first so the refusal dialog does not stack on top of this one.
                showRefusedPrivacyDialog(context, listener);
            }
        });
        contentDialog.bindData(dialog -> {
            String appName = AppUtils.getAppName();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("感谢您使用")
                    .append(appName)
                    .append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读")
                    .append(createAgreementLink(context, "《用户协议》", 1))
                    .append("和")
                    .append(createAgreementLink(context, "《隐私政策》", 2))
                    .append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");
            TextView contentTv = dialog.getView(R.id.tvContent);
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight removes the colored background Android paints behind a
            // pressed link.
            contentTv.setHighlightColor(Color.TRANSPARENT);
            contentTv.setText(builder);
            // The three tip lines stay hidden while the application reports applyInitPermission as
            // false.
            if (!MyApplication.getApplicationInstance().applyInitPermission) {
                dialog.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                dialog.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                dialog.getView(R.id.tv_tips_3).setVisibility(View.GONE);
            }

        });
        contentDialog.show();
    }

    /**
     * Shown after a refusal. Agree reports onAgree, refuse reports onRefuse, and tv_only_watch
     * reports onOnlyWatch. Only the agree handler calls dialog.dismiss() first.
     */
    public static void showRefusedPrivacyDialog(final Context context, final PrivacyDialogListener listener) {
        AnyLayer contentDialog = AnyLayer.with(context);
        // Built fresh on each refusal with a second layout; the earlier layer has already been
        // dismissed.
        contentDialog.contentView(R.layout.dialog_notice_splash_two);
        contentDialog.cancelableOnTouchOutside(false);
        contentDialog.cancelableOnClickKeyBack(false);
        contentDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.color_4d000000));
        contentDialog.onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                dialog.dismiss();
                listener.onAgree();
            }
        });
        contentDialog.onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // This layer stays on screen, so the listener's code runs while the dialog is
                // still shown.
                listener.onRefuse();
            }
        });
        contentDialog.onClick(R.id.tv_only_watch, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                listener.onOnlyWatch();
            }
        });
        // Unlike the first dialog, this text has no app name and no tip lines.
        contentDialog.bindData(dialog -> {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("需同意")
                    .append(createAgreementLink(context, "《用户协议》", 1))
                    .append("和")
                    .append(createAgreementLink(context, "《隐私政策》", 2))
                    .append("后我们才能继续为您提供服务");
            TextView contentTv = dialog.getView(R.id.tvContent);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
            contentTv.setText(builder);
        });
        contentDialog.show();
    }
}
