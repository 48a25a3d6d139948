/*
 * Lists photos and videos for picking, with a selection toggle per position stored in a
 * SparseBooleanArray keyed by position. onBindViewHolder hides the content of entries whose type
 * field is non-empty. Otherwise it loads the thumbnail and, for videos, shows the duration and a
 * play icon. The selection icon is always visible and its image follows selectedItems. Tapping the
 * selection frame toggles that position and reports the new state through OnPhotoSelectListener.
 * selectAll changes only the stored selection, so the caller must refresh the list to redraw.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.common.AppUtils;

import java.util.List;

public class CreatePhotoAdapter extends RecyclerView.Adapter<CreatePhotoAdapter.ViewHolder> {
    public OnPhotoSelectListener listener;
    public List<PhotoInfo> photos;
    /**
     * Keys are adapter positions. A missing key reads as false.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public CreatePhotoAdapter(List<PhotoInfo> photos, OnPhotoSelectListener listener) {
        this.photos = photos;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final PhotoInfo photo = photos.get(position);
        // TextUtils.isEmpty treats null and "" alike. Any entry with a non-empty type hides
        // clRootView and skips the image load, but the selection code below still runs for it.
        if (!TextUtils.isEmpty(photo.type)) {
            holder.clRootView.setVisibility(View.GONE);
        } else {
            holder.clRootView.setVisibility(View.VISIBLE);
            // A fileType containing "video" shows the duration read from the file plus the play
            // overlay. Other types hide both, so recycled rows drop them.
            if (photo.realmGet$fileType().contains("video")) {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(AppUtils.formatDuration(AppUtils.getVideoDuration(photo.realmGet$filePath())));
                holder.ivPlayer.setVisibility(View.VISIBLE);
            } else {
                holder.tvTime.setVisibility(View.GONE);
                holder.ivPlayer.setVisibility(View.GONE);
            }
            // ic_default shows while the thumbnail loads.
            Glide.with(holder.itemView).load(photo.realmGet$filePath()).apply(new RequestOptions().placeholder(R.mipmap.ic_default)).into(holder.ivPhoto);
        }
        // Made visible on every bind, unlike AllPhotoAdapter, where visibility follows selection
        // mode.
        holder.icSelect.setVisibility(View.VISIBLE);
        if (selectedItems.get(position, false)) {
            holder.icSelect.setImageResource(R.mipmap.ic_select_s);
        } else {
            holder.icSelect.setImageResource(R.mipmap.ic_select_n);
        }


        // Toggles the bind-time position and swaps the icon at once, without a rebind.
        holder.flSelect.setOnClickListener(v -> {
            if (selectedItems.get(position, false)) {
                selectedItems.put(position, false);
                holder.icSelect.setImageResource(R.mipmap.ic_select_n);
            } else {
                selectedItems.put(position, true);
                holder.icSelect.setImageResource(R.mipmap.ic_select_s);
            }
            // isSelected is the state after the toggle, so true means just picked.
            if (listener != null) listener.onPickChanged(selectedItems.get(position, false), photo);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses item_photo, so that layout must hold all six ids bound by this holder.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    /**
     * true puts keys 0 to size minus one, and false clears every entry. Nothing is redrawn here.
     */
    public void selectAll(boolean isSelected) {
        if (isSelected) {
            for (int i = 0; i < photos.size(); i++) {
                selectedItems.put(i, true);
            }
        } else {
            selectedItems.clear();
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Called only from the selection frame tap, once per toggle.
     */
    public interface OnPhotoSelectListener {
        void onPickChanged(boolean isSelected, PhotoInfo photo);
    }

    /**
     * Holds one pick cell's views. clRootView wraps the content that is hidden for typed entries.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        public ImageView ivPhoto;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.ivSelect)
        public ImageView icSelect;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;
        @BindView(R.id.flSelect)
        public FrameLayout flSelect;
        @BindView(R.id.ivPlayer)
        public ImageView ivPlayer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
