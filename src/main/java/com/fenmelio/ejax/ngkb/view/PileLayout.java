/*
 * Places children left to right so that each one overlaps the one before it. onMeasure adds up
 * each visible child's step (its width minus a third) and then adds the last third of the final
 * child. onLayout puts each child at the running total of those steps. Both passes skip GONE
 * children in the same way, so the measured width matches the space the children actually use.
 * ViewGroup's default drawing order draws later children over earlier ones.
 */
package com.fenmelio.ejax.ngkb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row of overlapping children (avatar pile): each child starts a third of the previous child's
 * width before that child ends, and later children are drawn on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int step(View child) {
        // Integer division rounds the overlap down, so the step rounds up. For example, a 100px
        // child steps 100 - 33 = 67px.
        return child.getMeasuredWidth() - child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int last = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Only the width of the last visible child is still held after the loop.
            last = child.getMeasuredWidth();
            width += step(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The last child is shown whole, not only its step.
        if (last > 0) {
            // Example: three 90px children give steps of 60 + 60 + 60 = 180, plus 90 / 3 = 30, for
            // 210px before padding. The lefts are 0, 60 and 120, so the last child spans 120 to
            // 210.
            width += last / 3;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size under an AT_MOST spec and replaces it under an EXACTLY
        // spec, so children can be clipped when the parent gives less room.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Every child's top is set at the top padding edge; nothing is centred vertically.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += step(child);
        }
    }
}
