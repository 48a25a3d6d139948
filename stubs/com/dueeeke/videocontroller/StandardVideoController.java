// Stand-in for dkplayer (com.dueeeke.videocontroller.StandardVideoController): a title over the video; a tap plays or pauses.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends FrameLayout {

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (getParent() instanceof VideoView) {
                ((VideoView) getParent()).togglePlay();
            }
        });
    }

    /** Adds the title bar; a live stream would have no progress to show, and none is shown here. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        // dkplayer's default set also adds prepare, completion, error and gesture views and play
        // controls; only the title is added here.
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}
