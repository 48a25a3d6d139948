/*
 * Countdown for the give-up dialog. Each tick writes the remaining whole seconds plus a string
 * resource into countText. When time runs out, the owning helper shows the reward video for that
 * dialog with flag 2, and a completed watch then opens the unlock-success dialog.
 */
package app.common;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.fenmelio.ejax.ngkb.R;

import per.goweii.anylayer.AnyLayer;

public class GiveUpCountDownTimer extends CountDownTimer {
    public final TextView countText;
    public final AnyLayer dialog;
    public final TaskDialogHelper owner;

    public GiveUpCountDownTimer(TaskDialogHelper owner, long millisInFuture, long countDownInterval, TextView countText, AnyLayer dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.countText = countText;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        owner.showRewardVideoAd(dialog, 2);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 2600 ms left displays as 2.
        countText.setText(String.format("%s%s",
                millisUntilFinished / 1000,
                TaskDialogHelper.getActivity(owner).getString(R.string.start_second_task)));
    }
}
