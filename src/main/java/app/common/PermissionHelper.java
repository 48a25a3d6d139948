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

import app.info.AppInfo;

import o.a.a.g_2;
import o.a.a.i_2;

/**
 * Builds the consent dialogs for the splash screen and the clickable agreement links inside them.
 */
public class PermissionHelper {

    /**
     * 检查是否拥有指定的所有权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array has nothing to check, so the method returns true. One denied permission
        // is enough to return false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static SpannableString createAgreementLink(Context context, String agreementName, int type) {
        SpannableString spannableString = new SpannableString(agreementName);
        // The span runs from 0 to the full length, so the whole title is one link. Exclusive
        // bounds stop text appended next to it in a builder from joining the link.
        spannableString.setSpan(new AgreementSpan(context, ContextCompat.getColor(context, R.color.cl_c28d4c), type), 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A clickable agreement title. Type 1 opens the user agreement, and any other value opens the
     * privacy policy.
     */
    public static class AgreementSpan extends ClickableSpan {
        public Context context;
        public int color;
        public int type;
        public long lastClickTime;

        public AgreementSpan(Context context, int color, int type) {
            this.context = context;
            this.color = color;
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A tap within 500 ms of the last accepted tap is ignored, so a double tap opens one
            // page. lastClickTime starts at 0, so the first tap always passes.
            if ((System.currentTimeMillis() - lastClickTime) < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // Only a SplashActivity context opens a page. In any other context the tap is accepted
            // but does nothing.
            if (context instanceof SplashActivity) {
                if (type == 1) {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(color);
            ds.setUnderlineText(true);
            // Draws the link bold, underlined and in the span's color, and drops any shadow the
            // TextView paint carries.
            ds.clearShadowLayer();
        }
    }

    /**
     * First consent dialog. Agreeing reports onAdShow. Refusing opens the second dialog with the
     * same listener.
     */
    public static void showPrivacyDialog(final Context context, final AdStateListener adStateListener) {
        g_2 contentDialog = g_2.v(context);
        contentDialog.h(R.layout.dialog_notice_splash);
        contentDialog.a(ContextCompat.getColor(context, R.color.color_4d000000));
        contentDialog.f(false);
        contentDialog.e(false);
        contentDialog.d(dialog -> {

        });
        contentDialog.n(R.id.tvKnow, new i_2.o_2() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.j();
                adStateListener.onAdShow();
            }
        });
        contentDialog.n(R.id.tvRefuse, new i_2.o_2() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.j();
                showRefusedPrivacyDialog(context, adStateListener);
            }
        });
        contentDialog.d(dialog -> {
            String appName = AppInfo.a();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("感谢您使用")
                    .append(appName)
                    .append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读")
                    .append(createAgreementLink(context, "《用户协议》", 1))
                    .append("和")
                    .append(createAgreementLink(context, "《隐私政策》", 2))
                    .append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");
            TextView contentTv = dialog.k(R.id.tvContent);
            // ClickableSpans in a TextView get no taps without LinkMovementMethod. The transparent
            // highlight hides the pressed background.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
            contentTv.setText(builder);
            // The three tip lines stay hidden while the application reports configInitialized as
            // false.
            if (!MyApplication.getApplicationInstance().configInitialized) {
                dialog.k(R.id.tv_tips_1).setVisibility(View.GONE);
                dialog.k(R.id.tv_tips_2).setVisibility(View.GONE);
                dialog.k(R.id.tv_tips_3).setVisibility(View.GONE);
            }

        });
        contentDialog.u();
    }

    /**
     * Shown after a refusal. Agree reports onAdShow, refuse reports onAdClose, and tv_only_watch
     * reports onAdClick. Only the agree handler calls dialog.j() first.
     */
    public static void showRefusedPrivacyDialog(final Context context, final AdStateListener adStateListener) {
        g_2 contentDialog = g_2.v(context);
        contentDialog.h(R.layout.dialog_notice_splash_two);
        contentDialog.f(false);
        contentDialog.e(false);
        contentDialog.a(ContextCompat.getColor(context, R.color.color_4d000000));
        contentDialog.n(R.id.tvKnow, new i_2.o_2() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.j();
                adStateListener.onAdShow();
            }
        });
        contentDialog.n(R.id.tvRefuse, new i_2.o_2() {
            @Override
            public void a(g_2 dialog, View view) {
                adStateListener.onAdClose();
            }
        });
        contentDialog.n(R.id.tv_only_watch, new i_2.o_2() {
            @Override
            public void a(g_2 dialog, View view) {
                adStateListener.onAdClick();
            }
        });
        contentDialog.d(dialog -> {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("需同意")
                    .append(createAgreementLink(context, "《用户协议》", 1))
                    .append("和")
                    .append(createAgreementLink(context, "《隐私政策》", 2))
                    .append("后我们才能继续为您提供服务");
            TextView contentTv = dialog.k(R.id.tvContent);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
            contentTv.setText(builder);
        });
        contentDialog.u();
    }
}
