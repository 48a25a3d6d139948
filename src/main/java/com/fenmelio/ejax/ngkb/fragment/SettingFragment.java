/*
 * Shows the settings screen: a membership card whose look follows the stored VIP flag and
 * subscription expiry, plus rows that open the welfare, more-apps, feedback, about, share and
 * rating screens. initViews subscribes to the default EventBus and onDestroyView unsubscribes, so
 * the two must stay paired for each view. onResume redraws the card through refreshVipState each
 * time the fragment comes back, and onClick routes every bound tap by view id. The host activity
 * must be MainActivity, since onResume and the membership taps cast to it.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.ms.banner.Banner;
import com.fenmelio.ejax.ngkb.only_watch.OnlyAboutActivity;
import com.fenmelio.ejax.ngkb.MainActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.WelfareActivity;
import com.fenmelio.ejax.ngkb.bean.VipEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.base.BaseFragment;
import app.common.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {

    /**
     * Views filled in by SettingFragment_ViewBinding; they are null before binding and after
     * unbind, so touch them only while the view exists.
     */
    @BindView(R.id.bannerMore)
    public Banner bannerMore;
    @BindView(R.id.lnMoreApp)
    public LinearLayout lnMoreApp;
    @BindView(R.id.ivOpenPro)
    public ImageView ivOpenPro;
    @BindView(R.id.ivWelfareCenter)
    public ImageView ivWelfareCenter;
    @BindView(R.id.clVip)
    public ConstraintLayout clVip;
    @BindView(R.id.tvOpenPro)
    public TextView tvOpenPro;
    @BindView(R.id.tvOpenTip)
    public TextView tvOpenTip;
    @BindView(R.id.tvVipTip)
    public TextView tvVipTip;
    @BindView(R.id.viewVipBg)
    public View viewVipBg;
    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registers for VipEvent delivery on the main thread; EventBus throws if the same object
        // registers twice, which is why the matching unregister sits in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * One handler for all eight clickable ids; the binding class wires each of them to this
     * method.
     */
    @OnClick({R.id.ivWelfareCenter, R.id.flMoreApp, R.id.flInvited, R.id.flScore, R.id.flFeedback, R.id.flAboutUs, R.id.clVip, R.id.tvOpenPro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivWelfareCenter:
                logEvent("044_1.0.0_function34");
                // Each navigation case returns early if ActivityUtils.getTopActivity() is already that activity, so a
                // repeated tap does not stack a second copy.
                if (ActivityUtils.getTopActivity() instanceof WelfareActivity) return;
                // Started through the activity rather than the fragment, so the result for request
                // code 0x101 comes back to the host activity's onActivityResult.
                requireActivity().startActivityForResult(new Intent(requireContext(), WelfareActivity.class), 0x101);
                break;
            case R.id.flMoreApp:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.flInvited:
                BFYMethod.share(requireContext());
                break;
            case R.id.flScore:
                BFYMethod.score(requireContext());
                break;
            case R.id.flFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.flAboutUs:
                if (ActivityUtils.getTopActivity() instanceof OnlyAboutActivity) return;
                startActivity(new Intent(requireContext(), OnlyAboutActivity.class));
                break;
            case R.id.clVip:
            case R.id.tvOpenPro:
                // Members get no action from either the card or the button; only when the stored
                // isVip flag is false, which is also the default when it is unset, is the event
                // logged and the purchase flow opened.
                if (SPUtils.getInstance().getBoolean("isVip", false)) {
                    return;
                }
                logEvent("018_1.0.0_paid1");
                ((MainActivity) requireActivity()).openProActivityForResult("019_1.0.0_paid2", 0x2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops VipEvent delivery once the view and its bound fields are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent event) {
        //已开通VIP
        if (event.isVip) {

        } else {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Membership state is re-read on every resume, so a purchase finished in another activity
        // shows when the user returns.
        refreshVipState();

        ((MainActivity) requireActivity()).privacyPolicyShowState(viewTag);
    }

    /**
     * Chooses one of three card states. Review mode or disabled ads hides the whole card and
     * stops. A stored VIP flag shows the bought background, hides the open button and sets both
     * tips. Otherwise, with a subscription, the tip shows the expiry date followed by the expire
     * string, and the button wording depends on compareDates. With neither, the views keep
     * whatever they already showed.
     */
    public final void refreshVipState() {
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            clVip.setVisibility(View.GONE);
            return;
        }
        if (SPUtils.getInstance().getBoolean("isVip", false)) {
            viewVipBg.setBackgroundResource(R.mipmap.ic_bg_pro_buy);
            tvOpenPro.setVisibility(View.GONE);
            tvVipTip.setText(R.string.pro_tip_1);

            tvOpenTip.setText(R.string.pro_tip_3);

        } else {
            if (AppUtils.hasSubscribed()) {
                viewVipBg.setBackgroundResource(R.mipmap.ic_bg_pro_buy);
                // Today's date, formatted as yyyy.MM.dd before it is compared with the expiry
                // date.
                String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
                tvOpenTip.setText(String.format("%s%s", AppUtils.getExpireDate(), getString(R.string.expire)));

                tvOpenPro.setTextColor(ContextCompat.getColor(requireContext(), R.color.cl_FF356C));

                // compareDates is called twice with the same arguments; a result of 3 or 2 picks
                // the member wording and the center button, and any other result picks the renewal
                // wording and button.
                if (AppUtils.compareDates(currentTime, AppUtils.getExpireDate()) == 3 || AppUtils.compareDates(currentTime, AppUtils.getExpireDate()) == 2) {
                    tvVipTip.setText(R.string.pro_tip_1);
                    tvOpenPro.setText(R.string.pro_center);
                } else {
                    tvVipTip.setText(R.string.pro_tip_2);
                    tvOpenPro.setText(R.string.renew_now);
                }
            }
        }

    }
}
