// Stand-in for dkplayer (com.dueeeke.videoplayer.player.VideoView): plays a URL through Android's VideoView, under the controller it is given.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView player;
    private View videoController;
    private String url;
    private boolean prepared;
    // The user's last choice: resume() restarts playback only if it was playing.
    private boolean playWanted;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        player.setOnCompletionListener(mp -> playWanted = false);
        addView(player, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The controller is laid over the picture and drives this player. */
    public void setVideoController(FrameLayout controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
        prepared = false;
    }

    public void start() {
        if (url == null) {
            return;
        }
        if (!prepared) {
            player.setVideoURI(Uri.parse(url));
            prepared = true;
        }
        playWanted = true;
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        if (prepared && playWanted) {
            player.start();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Play or pause, as a tap on the controller asks. */
    public void togglePlay() {
        if (playWanted) {
            playWanted = false;
            player.pause();
        } else {
            start();
        }
    }

    public void release() {
        player.stopPlayback();
        prepared = false;
        playWanted = false;
    }

    /** There is no full-screen mode to leave, so Back is never used here. */
    public boolean onBackPressed() {
        return false;
    }
}
