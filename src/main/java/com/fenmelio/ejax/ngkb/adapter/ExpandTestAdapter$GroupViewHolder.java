/*
 * Declares the views of an expandable group header row: the time label, the select icon and the
 * time container, each filled from its @BindView id.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmelio.ejax.ngkb.R;

public class ExpandTestAdapter$GroupViewHolder {
    @BindView(R.id.tvHeaderTime)
    public TextView tvHeaderTime;
    @BindView(R.id.icHeaderSelect)
    public ImageView icHeaderSelect;
    @BindView(R.id.lnTimeView)
    public LinearLayout lnTimeView;
}
