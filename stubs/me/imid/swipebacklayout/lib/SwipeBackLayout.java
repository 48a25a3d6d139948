// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib.SwipeBackLayout): a drag from the left edge slides the screen away and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private static final int EDGE_SIZE_DP = 20;

    private final int edgeSize;
    private final int touchSlop;
    private boolean enableGesture = true;
    private Activity activity;
    private View contentView;
    private float downX;
    private boolean tracking;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /** Moves the activity's decor content into this layout, which then stands in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decorView.getChildAt(0);
        if (decorChild == null || decorChild == this) {
            return;
        }
        decorView.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decorView.addView(this, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Only the left edge is tracked here; the library can also track the right and
                // bottom edges.
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null || !tracking) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                contentView.setTranslationX(Math.max(0f, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past a third of the width finishes at once, and otherwise the content
                // snaps back without animation; the library settles the view with an animation,
                // also weighs fling speed, and has a default threshold of 0.3.
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && contentView.getTranslationX() > getWidth() / 3f;
                tracking = false;
                dragging = false;
                if (finish) {
                    activity.finish();
                } else {
                    contentView.setTranslationX(0f);
                }
                return true;
            default:
                return true;
        }
    }
}
