/*
 * Shows every image resource id of one post as a list and opens the full-screen preview on a tap.
 * Each cell loads its id through Glide and, when clicked, starts SquarePreviewActivity with the
 * whole array and the tapped index.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.SquarePreviewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

public class SquarePhotoDetailAdapter extends RecyclerView.Adapter<SquarePhotoDetailAdapter.ViewHolder> {
    public int[] photoIds;

    public SquarePhotoDetailAdapter(int[] photoIds) {
        this.photoIds = photoIds;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes photoIds directly, and getItemCount keeps it within the array;
        // Glide reads the int as a resource id.
        Glide.with(holder.itemView.getContext()).load(photoIds[position]).into(holder.ivPhoto);
        holder.ivPhoto.setOnClickListener(v -> {
            // skip when the preview screen is already on top
            if (ActivityUtils.getTopActivity() instanceof SquarePreviewActivity) return;
            Intent intent = new Intent(v.getContext(), SquarePreviewActivity.class);
            // The extras carry the full array, "image" as the page kind and the tapped index; for
            // example, tapping the third cell sends currentPosition 2.
            intent.putExtra("resource", photoIds);
            intent.putExtra("pageValue", "image");
            intent.putExtra("currentPosition", position);
            v.getContext().startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_photo_detail, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so the list shows no rows instead of failing.
        return photoIds == null ? 0 : photoIds.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        public ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
