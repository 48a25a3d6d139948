/*
 * Declares the views of one photo row in the expandable list: image, time label, select icon and
 * its frame, and the root layout, each tied to its @BindView id.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fenmelio.ejax.ngkb.R;

public class ExpandTestAdapter$ViewHolder {
    @BindView(R.id.ivPhoto)
    public ImageView ivPhoto;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.ivSelect)
    public ImageView ivSelect;
    @BindView(R.id.flSelect)
    public FrameLayout flSelect;
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;
}
