// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): pulling its content down at the top shows a refreshing header until finishRefresh().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SmartRefreshLayout extends FrameLayout {

    private static final int HEADER_HEIGHT_DP = 60;
    // With no one to report the refresh to, the header closes by itself after this time.
    private static final long AUTO_FINISH_MILLIS = 3000L;

    private final int headerHeight;
    private final int touchSlop;
    private final Runnable finishRunnable = this::finishRefresh;
    private ProgressBar header;
    private View content;
    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = new ProgressBar(getContext());
        header.setVisibility(View.GONE);
        int size = headerHeight / 2;
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (headerHeight - size) / 2;
        addView(header, params);
    }

    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(finishRunnable);
        refreshing = false;
        if (header != null) {
            header.setVisibility(View.GONE);
        }
        if (content != null) {
            // The content jumps straight back here; SmartRefreshLayout animates it back to the top
            // when a refresh ends.
            content.setTranslationY(0f);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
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
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(0f, Math.min((ev.getY() - downY) / 2f, headerHeight * 2f));
                content.setTranslationY(offset);
                header.setVisibility(offset > 0f ? View.VISIBLE : View.GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationY() >= headerHeight) {
                    refreshing = true;
                    content.setTranslationY(headerHeight);
                    postDelayed(finishRunnable, AUTO_FINISH_MILLIS);
                } else {
                    finishRefresh();
                }
                return true;
            default:
                return true;
        }
    }
}
