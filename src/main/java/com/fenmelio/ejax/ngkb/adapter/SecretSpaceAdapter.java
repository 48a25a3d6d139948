/*
 * Shows the PhotoInfo entries of a Realm query result as photo and video tiles, loading each from
 * originalPath. It reuses the item_photo layout but touches only four of its views: the image, the
 * duration label, the select icon and the select frame. Taps, long presses and selection changes
 * go to OnSecretPhotoListener. Selection is kept in selectedPositions, which selectAll and the
 * click handlers change, while selectMode decides whether the select icon shows.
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

import com.bumptech.glide.Glide;
import app.common.AppUtils;

import io.realm.RealmResults;

/**
 * The items come from the RealmResults collection, so size and contents are read live. Selection is keyed by
 * position and is not moved when items shift.
 */
public class SecretSpaceAdapter extends RecyclerView.Adapter<SecretSpaceAdapter.ViewHolder> {

    public RealmResults<PhotoInfo> photos;
    public OnSecretPhotoListener listener;
    /**
     * Read only on bind; setSelectMode changes no visible row by itself.
     */
    public boolean selectMode;
    /**
     * Position-keyed flags; an absent key reads as false.
     */
    public SparseBooleanArray selectedPositions=new SparseBooleanArray();

    public SecretSpaceAdapter(RealmResults<PhotoInfo> photos, OnSecretPhotoListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as PhotoAdapter's rows. The header strip and play icon in it keep whatever
        // visibility the layout gives them.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SecretSpaceAdapter.ViewHolder holder, int position) {

        PhotoInfo photoInfo = photos.get(position);
        // A null entry leaves the holder as it was, with its previous image, icons and handlers.
        if (photoInfo!=null){
            // No placeholder is set, so the view shows nothing new until the load finishes.
            Glide.with(holder.itemView)
                    .load(photoInfo.realmGet$originalPath())
                    .into(holder.ivPhoto);
            // Video rows show the duration from getVideoDuration of originalPath; other rows hide
            // the label.
            if (photoInfo.realmGet$fileType().contains("video")){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(AppUtils.formatDuration(AppUtils.getVideoDuration(photoInfo.realmGet$originalPath())));
            }else {
                holder.tvTime.setVisibility(View.GONE);
            }
            if (selectMode){
                holder.icSelect.setVisibility(View.VISIBLE);
            }else {
                holder.icSelect.setVisibility(View.GONE);
            }

            // The icon is reset on every bind because recycled holders keep their last image.
            if (selectedPositions.get(position, false)) {
                holder.icSelect.setImageResource(R.mipmap.ic_select_s);
            } else {
                holder.icSelect.setImageResource(R.mipmap.ic_select_n);
            }

            // Reports the adapter position at tap time together with the captured entry.
            holder.ivPhoto.setOnClickListener(v ->{
                listener.onItemClick(holder.getAdapterPosition(),photoInfo);
            });
            // When listener is set, this vibrates for 100 ms and passes true and false for
            // selectMode and isMoreSelection. It then flips the tile's flag the same way a tap on
            // the select frame does.
            holder.ivPhoto.setOnLongClickListener(v ->{
                if (listener!=null){
                    com.blankj.utilcode.util.VibrateUtils.vibrate(100L);
                    listener.onItemLongPress(true,false,!photoInfo.realmGet$fileType().contains("video")?"image":"video");
                }
                if (selectedPositions.get(position, false)) {
                    selectedPositions.put(position, false);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_n);
                } else {
                    selectedPositions.put(position, true);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_s);
                }
                if (listener!=null){
                    listener.onItemSelected(selectedPositions.get(position, false),photoInfo);
                }
                // Returning true consumes the long click.
                return true;
            });

            // Flips the flag keyed by the bind-time position, updates the icon, and reports the
            // new value with the entry.
            holder.flSelect.setOnClickListener(v -> {
                if (selectedPositions.get(position, false)) {
                    selectedPositions.put(position, false);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_n);
                } else {
                    selectedPositions.put(position, true);
                    holder.icSelect.setImageResource(R.mipmap.ic_select_s);
                }
                if (listener!=null){
                    listener.onItemSelected(selectedPositions.get(position, false),photoInfo);
                }
            });
        }

    }

    /**
     * 全选
     */
    public void selectAll(boolean isSelected) {
        // true sets keys 0 to size-1 from the result's size at call time; false empties the map.
        // For example, 3 results give keys 0, 1 and 2. No row is redrawn here.
        if (isSelected) {
            for (int i = 0; i < photos.size(); i++) {
                selectedPositions.put(i, true);
            }
        } else {
            selectedPositions.clear();
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Only four views of the row are bound, and ButterKnife.bind fills them in the constructor.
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
            ButterKnife.bind(this,itemView);
        }
    }


    public interface OnSecretPhotoListener {
        void onItemSelected(boolean isSelected,PhotoInfo photoInfo);

        /**
         * From this adapter, selectMode is always true and isMoreSelection always false.
         */
        void onItemLongPress(boolean selectMode,boolean isMoreSelection,String type);

        /**
         * position is getAdapterPosition() read when the tap happens.
         */
        void onItemClick(int position, PhotoInfo photoInfo);
    }
}
