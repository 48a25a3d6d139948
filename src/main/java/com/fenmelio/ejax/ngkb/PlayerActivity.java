/*
 * Plays one video file in a full-page JzvdStd player. initViews reads the "filePath" intent extra,
 * configures the player and starts playback. Back presses and pausing are routed to Jzvd's static
 * controls. The player field is filled by the ButterKnife binding class for this activity.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class PlayerActivity extends BaseActivity {

    @BindView(R.id.videoPlayer)
    public JzvdStd videoPlayer;


    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }


    /**
     * Jzvd.backPress() returning true means the player consumed back, so the activity is only finished
     * when it returns false.
     */
    @Override public void onBackPressed() {
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override public void onPause() {
        super.onPause();
        // Stops and releases all Jzvd players whenever the activity is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_player;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        String filePath = getIntent().getStringExtra("filePath");
        // Without the extra, the player stays unconfigured and nothing plays.
        if (filePath == null) {
            return;
        }
        Log.i("fwfw", "initView: " + filePath);
        videoPlayer.setUp(filePath, "", 0);
        videoPlayer.setScreenNormal();
        // The field is checked because it can be null.
        if (videoPlayer.fullscreenButton != null) {
            videoPlayer.fullscreenButton.setImageResource(R.mipmap.ic_full_screen);
            videoPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
            // LayoutParams sizes are in pixels, so the hidden button takes a fixed 30 by 30 pixel
            // slot.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
            videoPlayer.fullscreenButton.setLayoutParams(layoutParams);
        }
        // Playback starts as soon as setup is done.
        videoPlayer.startVideo();

    }


}
