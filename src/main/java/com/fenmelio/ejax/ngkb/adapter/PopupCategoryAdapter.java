/*
 * Lists album categories as rows of a popup, each showing the album name, with an indicator icon
 * only on the first row. A tap on a row passes its current adapter position and the album name to
 * OnCategoryClickListener. The list is held by reference and read at every bind and count.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;

import java.util.List;

public class PopupCategoryAdapter extends RecyclerView.Adapter<PopupCategoryAdapter.ViewHolder> {

    public List<AlbumCategory> albums;
    public OnCategoryClickListener listener;

    public PopupCategoryAdapter(List<AlbumCategory> albums, OnCategoryClickListener listener) {
        this.albums = albums;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupCategoryAdapter.ViewHolder holder, int position) {
        AlbumCategory album = albums.get(position);
        // Only position 0 shows the indicator. Other rows hide it explicitly so a recycled first
        // row does not keep it.
        if (position==0){
            holder.ivIndicator.setVisibility(View.VISIBLE);
        }else {
            holder.ivIndicator.setVisibility(View.GONE);
        }
        holder.tvCategory.setText(album.realmGet$albumName());
        // album is captured at bind time, while the position passed on is read when the tap
        // happens. With a null listener the tap does nothing.
        holder.lnRootView.setOnClickListener(v -> {
            if (listener!=null){
                listener.onCategoryClick(holder.getAdapterPosition(),album.realmGet$albumName());
            }
        });
    }



    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIndicator)
        public ImageView ivIndicator;
        @BindView(R.id.tvCategory)
        public TextView tvCategory;
        @BindView(R.id.lnRootView)
        public LinearLayout lnRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public interface OnCategoryClickListener {
        /**
         * position is RecyclerView.NO_POSITION (-1) if the row is tapped while it has no adapter
         * position.
         */
        void onCategoryClick(int position,String name);
    }
}
