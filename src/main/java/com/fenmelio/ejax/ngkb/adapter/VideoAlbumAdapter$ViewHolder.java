/*
 * Declares the view fields of a video album row, each tagged with the id that
 * VideoAlbumAdapter$ViewHolder_ViewBinding looks up; that binding writes them directly, since they
 * are public.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmelio.ejax.ngkb.R;

public class VideoAlbumAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivPhoto)
    public ImageView ivPhoto;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    /**
     * The field is named icSelect but is bound to the id ivSelect.
     */
    @BindView(R.id.ivSelect)
    public ImageView icSelect;
    @BindView(R.id.lnTimeView)
    public LinearLayout lnTimeView;
    @BindView(R.id.icHeaderSelect)
    public ImageView icHeaderSelect;
    @BindView(R.id.tvHeaderTime)
    public TextView tvHeaderTime;
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;
    @BindView(R.id.flSelect)
    public FrameLayout flSelect;

    protected VideoAlbumAdapter$ViewHolder() {
        super(null);
    }
}
