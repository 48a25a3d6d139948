/*
 * Builds the keypad entirely in code as a vertical stack of four horizontal rows of TextView keys,
 * and forwards taps to a single listener. Digit keys pass their own label to onNumberInput, and
 * the delete key calls onDeleteDigit. The blank bottom-left cell only takes up space. The listener
 * can be set or replaced at any time, and taps made while none is set do nothing.
 */
package com.fenmelio.ejax.ngkb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PIN keypad: keys 1-9, 0 and delete in four rows; each digit key reports its digit as a String.
 */
public class NumberLockPanel extends LinearLayout {

    public static final String DELETE_TEXT = "删除";

    private OnNumberListener listener;

    public NumberLockPanel(Context context) {
        this(context, null);
    }

    public NumberLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The empty first key in the last row fills the left cell, which puts 0 in the middle
        // column under 2, 5 and 8.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE_TEXT}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (String key : keys) {
                // A width of 0 with a weight of 1 gives each of the three keys an equal third of
                // the row's width.
                row.addView(createKey(context, key), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createKey(Context context, String key) {
        TextView view = new TextView(context);
        view.setText(key);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        // Digits are one character long and get 28sp. The delete label is two characters and gets
        // 16sp, and the empty key (length 0) also gets 16sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 28 : 16);
        // Converts 16dp to pixels for the current screen density. For example, at density 2.0 this
        // gives 32px above and below each label.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        // The blank key gets no click listener, so tapping it does nothing.
        if (key.isEmpty()) {
            return view;
        }
        view.setOnClickListener(v -> {
            // The listener field is read when the click happens, so a listener set after
            // construction still receives taps.
            if (listener == null) return;
            if (DELETE_TEXT.equals(key)) {
                listener.onDeleteDigit();
            } else {
                listener.onNumberInput(key);
            }
        });
        return view;
    }

    public void setOnNumberPressListener(OnNumberListener listener) {
        this.listener = listener;
    }

    public interface OnNumberListener {
        void onNumberInput(String numberKey);

        void onDeleteDigit();
    }
}
