/*
 * Lists a time album grouped by month under year headings, using one layout for both kinds of row.
 * An entry whose type is "title" shows only the year line, while any other entry shows a month
 * card with a cover, month label and photo count. Month taps go to the listener with the row's
 * current position and its month.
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
import com.fenmelio.ejax.ngkb.bean.MonthTimeAlbum;

import com.bumptech.glide.Glide;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class TimeMonthAdapter extends RecyclerView.Adapter<TimeMonthAdapter.ViewHolder> {
    public Context context;
    public List<MonthTimeAlbum> albums;
    public OnMonthClickListener listener;

    public TimeMonthAdapter(Context context, List<MonthTimeAlbum> albums, OnMonthClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        MonthTimeAlbum albumDetail = albums.get(position);
        // Both branches set both visibilities, because a recycled holder may have last shown the
        // other kind of row.
        if (albumDetail.type.equals("title")){
            // The value and its unit string are joined without a space, here and for the month
            // label below.
            viewHolder.tvYear.setText(String.format("%s%s", albumDetail.year, context.getString(R.string.year)));
            viewHolder.tvYear.setVisibility(View.VISIBLE);
            viewHolder.clContent.setVisibility(View.GONE);
        }else {
            viewHolder.tvYear.setVisibility(View.GONE);
            viewHolder.clContent.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(String.format("%s%s", albumDetail.month, context.getString(R.string.month)));
            Glide.with(context).load(albumDetail.album).into(viewHolder.ivAlbum);
            // photo_count is a format string whose placeholder receives the entry's size.
            viewHolder.tvCount.setText(String.format(context.getString(R.string.photo_count), albumDetail.size));
        }
        // The listener is attached on every row, but title rows hide clContent, so only month
        // cards can be tapped.
        viewHolder.clContent.setOnClickListener(v->{
            if (listener != null) {
                // getAdapterPosition is read at tap time, so it reflects moves since binding. It
                // is NO_POSITION (-1) if the row has been removed.
                listener.onMonthClick(viewHolder.getAdapterPosition(), albumDetail.month);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_album_month, viewGroup, false));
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
        @BindView(R.id.clContent)
        public ConstraintLayout clContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static interface OnMonthClickListener{
        void onMonthClick(int position, String month);
    }
}
