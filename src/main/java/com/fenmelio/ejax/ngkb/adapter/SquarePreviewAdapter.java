/*
 * Fills the small image grid inside one square post card with up to four of the post's image
 * resource ids. SquareAdapter creates one of these per bind and passes in the post, its ids and
 * the preview listener. Every cell tap reports that same post and the full id array, not the
 * tapped cell, and a null listener turns taps into no-ops.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

import com.bumptech.glide.Glide;
import app.common.core.base.listener.OnPreviewItemClickListener;

import org.raphets.roundimageview.RoundImageView;

public class SquarePreviewAdapter extends RecyclerView.Adapter<SquarePreviewAdapter.ViewHolder> {
    public int[] photoIds;
    public SquarePhoto photo;
    public OnPreviewItemClickListener listener;

    public SquarePreviewAdapter(int[] photoIds, SquarePhoto photo, OnPreviewItemClickListener listener) {
        this.photoIds = photoIds;
        this.photo = photo;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Glide reads each int as a resource id, and the position always stays below both four and
        // the array length.
        Glide.with(viewHolder.itemView.getContext()).load(photoIds[position]).into(viewHolder.ivPhoto);
        viewHolder.clRootView.setOnClickListener(v->{
            if (listener != null) {
                listener.onPreviewItemClick(photo, photoIds);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_preview, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // at most four previews are shown
        return Math.min(photoIds.length, 4);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        public RoundImageView ivPhoto;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
