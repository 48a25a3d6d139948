/*
 * Displays photos and videos in a RecyclerView and tracks a multi-selection by position in a
 * SparseBooleanArray. onBindViewHolder loads each thumbnail and shows a duration label for videos.
 * It shows or hides the selection icon by selectionMode, and the icon's checked image follows
 * selectedItems. A tap on the photo reports onItemClick. A long press vibrates, calls
 * onLongPressed and toggles that position, and a tap on the selection frame toggles it too; each
 * toggle reports onSelectChanged. setSelectionMode and selectAll only change state, so the caller
 * must refresh the list for bound rows to show it.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import com.blankj.utilcode.util.VibrateUtils;
import com.bumptech.glide.Glide;
import app.common.AppUtils;

import java.util.List;

public class AllPhotoAdapter extends RecyclerView.Adapter<AllPhotoAdapter.ViewHolder> {
    public OnPhotoActionListener listener;
    public List<PhotoInfo> photos;
    /**
     * Controls only whether the selection icon is visible. Toggling through the frame or a long
     * press works in either mode.
     */
    public boolean selectionMode;
    /**
     * Keys are adapter positions. A missing key reads as false, so an empty array means nothing is
     * selected.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public AllPhotoAdapter(List<PhotoInfo> photos, OnPhotoActionListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final PhotoInfo photo = photos.get(position);
        if (photo != null) {
            Glide.with(holder.itemView).load(photo.realmGet$filePath()).into(holder.ivPhoto);
            // Any fileType containing "video", such as "video/mp4", counts as a video. Its
            // duration is read from the file at bind time and formatted for the label.
            if (photo.realmGet$fileType().contains("video")) {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(AppUtils.formatDuration(AppUtils.getVideoDuration(photo.realmGet$filePath())));
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }

            if (selectionMode) {
                holder.icSelect.setVisibility(View.VISIBLE);
            } else {
                holder.icSelect.setVisibility(View.GONE);
            }

            // Rebinding restores the checked image from selectedItems, so a recycled view does not
            // keep another position's icon.
            if (selectedItems.get(position, false)) {
                holder.icSelect.setImageResource(R.mipmap.ic_select_s);
            } else {
                holder.icSelect.setImageResource(R.mipmap.ic_select_n);
            }

            // Reports the position at tap time together with the photo captured at bind.
            holder.ivPhoto.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), photo));
            holder.ivPhoto.setOnLongClickListener(v -> {
                if (listener != null) {
                    // Vibrates for 100 milliseconds before notifying the listener.
                    VibrateUtils.vibrate(100L);
                    // Passes isSelect true and isSelectAll false. The type is "video" or "image",
                    // taken from the same fileType check used for the duration label.
                    listener.onLongPressed(true, false, photo.realmGet$fileType().contains("video") ? "video" : "image");
                }

                // Toggles the entry for the bind-time position: absent or false becomes true, and
                // true becomes false. The icon is swapped at once, without a rebind.
                if (selectedItems.get(position, false)) {
                    selectedItems.put(position, false);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_n);
                } else {
                    selectedItems.put(position, true);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_s);
                }
                if (listener != null)
                    listener.onSelectChanged(selectedItems.get(position, false), photo);

                // Returns true, so the long press is consumed and no plain click fires on release.
                return true;
            });

            // Same toggle as the long press, but without vibration or onLongPressed.
            holder.flSelect.setOnClickListener(v -> {
                if (selectedItems.get(position, false)) {
                    selectedItems.put(position, false);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_n);
                } else {
                    selectedItems.put(position, true);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_s);
                }
                if (listener != null)
                    listener.onSelectChanged(selectedItems.get(position, false), photo);
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    /**
     * true puts keys 0 to size minus one; with 5 photos that is keys 0 through 4. false clears
     * every entry. Nothing is redrawn here.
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
     * Callbacks for taps, long presses and selection toggles. onSelectChanged fires once per
     * toggle with the new state.
     */
    public interface OnPhotoActionListener {
        void onItemClick(int position, PhotoInfo photo);

        void onLongPressed(boolean isSelect, boolean isSelectAll, String type);

        void onSelectChanged(boolean isSelected, PhotoInfo photo);
    }

    /**
     * Holds one cell's thumbnail, selection icon, duration label and selection frame, bound from
     * item_photo.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        public ImageView ivPhoto;
        @BindView(R.id.ivSelect)
        public ImageView icSelect;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.flSelect)
        public FrameLayout flSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
