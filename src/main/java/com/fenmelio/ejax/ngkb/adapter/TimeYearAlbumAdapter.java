/*
 * Shows one row per TimeAlbum: the year with a localized suffix, a photo count and a cover image
 * loaded by Glide. A tap on the row is reported to an OnYearClickListener with the row's position
 * and year. Views come from item_time_album and are located by ButterKnife in ViewHolder, and
 * getItemCount reads the size of the list passed to the constructor.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.TimeAlbum;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class TimeYearAlbumAdapter extends RecyclerView.Adapter<TimeYearAlbumAdapter.ViewHolder> {
    public Context context;
    public List<TimeAlbum> albums;
    public OnYearClickListener listener;

    public TimeYearAlbumAdapter(Context context, List<TimeAlbum> albums, OnYearClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_album,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeAlbum item = albums.get(position);
        // Example: year "2020" gives "2020" followed by the text of R.string.year.
        holder.tvTime.setText(String.format("%s%s",item.year,context.getString(R.string.year)));
        // R.string.photo_count is used as a format pattern, with item.size as its only argument.
        holder.tvCount.setText(String.format(context.getString(R.string.photo_count),item.size));
        // The placeholder shows until Glide finishes loading item.album into this recycled image
        // view.
        Glide.with(context).load(item.album).apply(new RequestOptions().placeholder(R.mipmap.ic_default)).into(holder.ivAlbum);
        holder.clRootView.setOnClickListener(view->{
            if (listener != null) {
                // The position is read at click time, so it follows later moves of the row, while
                // year is the value captured at bind time; with a null listener the tap does
                // nothing.
                listener.onAlbumClick(holder.getAdapterPosition(),item.year);
            }
        });
    }



    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvYear)
        public TextView tvYear;
        @BindView(R.id.ivAlbum)
        public RoundImageView ivAlbum;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvCount)
        public TextView tvCount;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above from view; they must be set before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives taps on a row's root layout.
     */
    public interface OnYearClickListener {
        void onAlbumClick(int position, String year);
    }
}
