/*
 * Shows personal albums in a RecyclerView, with a fixed header row at position 0 ahead of them.
 * getItemViewType tags position 0, so onCreateViewHolder inflates the header layout there and the
 * album row layout everywhere else. onBindViewHolder fills album rows from the RealmResults,
 * shifted by one. Taps on the header or on a row pass the holder's adapter position to
 * OnAlbumClickListener, so the listener gets 0 for the header and album index plus one for an
 * album.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.realm.RealmResults;

import org.raphets.roundimageview.RoundImageView;

public class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Backing query results. Every count and bind reads size and items from them, so they must
     * stay valid while the list is on screen.
     */
    public RealmResults<PersonalAlbum> albums;
    /**
     * May be null; each click handler checks it before calling.
     */
    public OnAlbumClickListener listener;

    public AlbumAdapter(RealmResults<PersonalAlbum> albums, OnAlbumClickListener listener) {
        this.albums = albums;
        this.listener = listener;
    }

    // one extra item for the header at position 0
    @Override
    public int getItemCount() {
        // Example: 3 albums give 4 items, with the header at 0 and albums at 1 to 3. An empty
        // result still shows the header alone.
        return albums.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 18 marks the header view type
        if (position == 0)
            return 18;
        // Every non-header position falls through to the default view type 0, which
        // onCreateViewHolder maps to the album row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).lnRootView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(holder.getAdapterPosition());
            });
        } else if (holder instanceof ViewHolder) {
            // Offset by one because position 0 is the header, so position 3 reads albums.get(2).
            PersonalAlbum album = albums.get(position - 1);
            // Only a non-null album fills the row and gets a click handler.
            if (album != null) {
                // Glide ties the load to the row view and shows ic_default while the image loads.
                Glide.with(holder.itemView).load(album.realmGet$albumImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_default)).into(((ViewHolder) holder).ivAlbum);
                ((ViewHolder) holder).tvAlbumName.setText(album.realmGet$albumName());
                ((ViewHolder) holder).lnRootView.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onItemClick(holder.getAdapterPosition());
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must match the value getItemViewType returns for position 0.
        if (viewType == 18)
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_header, parent, false));
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false));
    }

    /**
     * Receives the adapter position of the tapped row, including 0 for the header.
     */
    public interface OnAlbumClickListener {
        void onItemClick(int position);
    }


    /**
     * Holds the album image, name and root layout of one album row, bound by Butter Knife from
     * item_album.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAlbum)
        public RoundImageView ivAlbum;
        @BindView(R.id.tvAlbumName)
        public TextView tvAlbumName;
        @BindView(R.id.lnRootView)
        public LinearLayout lnRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the header's root layout, whose click is forwarded to the listener.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lnRootView)
        public LinearLayout lnRootView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
