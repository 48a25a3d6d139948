/*
 * Declares the album cell views for a RecyclerView row: rounded cover image, album name label and
 * root layout, with the ids ButterKnife uses to fill them.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmelio.ejax.ngkb.R;

import org.raphets.roundimageview.RoundImageView;

public class MapPugAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAlbum)
        public RoundImageView ivAlbum;
        @BindView(R.id.tvAlbumName)
        public TextView tvAlbumName;
        @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;

    protected MapPugAdapter$ViewHolder() {
        super(null);
    }
}
