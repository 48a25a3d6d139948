/*
 * Declares the views of one photo cell in the album detail list: photo, select icon, time label
 * and select frame; the icSelect field is bound to the ivSelect id.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmelio.ejax.ngkb.R;

public class PersonalAlbumDetailAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        public ImageView ivPhoto;
        @BindView(R.id.ivSelect)
        public ImageView icSelect;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.flSelect)
        public FrameLayout flSelect;

        protected PersonalAlbumDetailAdapter$ViewHolder() {
            super(null);
        }
    }
