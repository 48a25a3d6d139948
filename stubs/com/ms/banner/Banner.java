// Stand-in for Banner (com.ms.banner.Banner): a pager that shows the pages of the adapter it is given.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class Banner extends ViewPager {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
