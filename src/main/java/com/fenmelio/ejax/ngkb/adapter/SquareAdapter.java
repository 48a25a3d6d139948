/*
 * Feeds a RecyclerView of square posts in which some rows hold a native ad instead of a post. A
 * row's item_type picks one of two view types, and onCreateViewHolder and the casts in
 * onBindViewHolder must agree on that split. Post cards take their image resource ids from
 * photoIdCache by post id and hand them either to Glide as a video cover or to a nested
 * SquarePreviewAdapter grid. Follow taps go to the constructor's listener, and preview taps go to
 * the one set with setPreviewListener.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.AdTypeBean;
import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

import app.common.NativeAdHelper;
import com.bumptech.glide.Glide;
import app.common.core.base.listener.OnPreviewItemClickListener;

import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<SquarePhoto> photos;
    public OnFollowClickListener clickListener;
    public OnPreviewItemClickListener previewListener;
    /**
     * Maps a post id, as returned by realmGet$id(), to the image resource ids shown for that post.
     * It is read on every post bind, so an entry must exist before the row binds.
     */
    public final SparseArray<int[]> photoIdCache;

    public SquareAdapter(Activity activity, List<SquarePhoto> photos, OnFollowClickListener clickListener) {
        this.activity = activity;
        this.photos = photos;
        this.clickListener = clickListener;
        photoIdCache = new SparseArray<>();
    }

    public void setPreviewListener(OnPreviewItemClickListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 291 marks an ad row
        if (photos.get(position).item_type == 1) {
            return 291;
        }
        // Non-ad rows fall back to RecyclerView's default type 0, which onCreateViewHolder maps to
        // the post layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SquarePhoto photo = photos.get(position);
        if (photo.item_type == 1){
            HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
            AdTypeBean adTypeBean = photo.adTypeBean;
            // Type 1 renders nativeExpressADView and then moves it into this container. Any other
            // type hands ttNativeExpressAd and the container to NativeAdHelper instead.
            if (adTypeBean.type == 1){
                adTypeBean.nativeExpressADView.render();
                // A recycled holder may still show an earlier ad, so the container is emptied
                // before the new view goes in.
                if (holder.flInsertAd.getChildCount() > 0) {
                    holder.flInsertAd.removeAllViews();
                }
                // The ad view may still sit in another holder's container, which gives it up first.
                if (photo.adTypeBean.nativeExpressADView.getParent() != null) {
                    ((ViewGroup) photo.adTypeBean.nativeExpressADView.getParent()).removeView(photo.adTypeBean.nativeExpressADView);
                }
                holder.flInsertAd.addView(photo.adTypeBean.nativeExpressADView);
            }else {
                NativeAdHelper.renderExpressAd(activity, adTypeBean.ttNativeExpressAd, holder.flInsertAd);
            }
        }else{
            ViewHolder holder = (ViewHolder)viewHolder;
            holder.tvSquareTitle.setText(photo.realmGet$title());
            // Count and unit are joined with no space; for example, photoCount 12 gives "12"
            // directly followed by the count_unit string.
            holder.tvPhotoCount.setText(String.format("%s%s", photo.realmGet$photoCount(), activity.getString(R.string.count_unit)));
            holder.tvFollowCount.setText(String.format("%s%s", photo.realmGet$followCount(), activity.getString(R.string.person_unit)));
            // Text, background and text color all follow isFollow. They are set on every bind so
            // that a recycled card never keeps another post's follow state.
            holder.tvFollow.setText(photo.realmGet$isFollow() ? R.string.followed : R.string.follow);
            holder.tvFollow.setBackgroundResource(photo.realmGet$isFollow() ? R.drawable.shape_bg_light_gray_circle : R.drawable.shape_bg_light_purple_circle);
            holder.tvFollow.setTextColor(ContextCompat.getColor(activity, photo.realmGet$isFollow() ? R.color.tv_40000 : R.color.colorPrimary));
            int[] photoIds = photoIdCache.get(photo.realmGet$id());
            // Each branch sets all four visibilities, since a recycled holder may come from the
            // other kind of post. A video shows only the first id of its array, as a still cover;
            // Glide reads the int as a resource id.
            if (photo.realmGet$type().equals("video")) {
                holder.ivVideoAlbum.setVisibility(View.VISIBLE);
                holder.ivPlayer.setVisibility(View.VISIBLE);
                holder.rvContent.setVisibility(View.GONE);
                holder.tvPhotoCount.setVisibility(View.GONE);
                Glide.with(holder.itemView.getContext()).load(photoIds[0]).into(holder.ivVideoAlbum);
            }else{
                holder.ivVideoAlbum.setVisibility(View.GONE);
                holder.ivPlayer.setVisibility(View.GONE);
                holder.rvContent.setVisibility(View.VISIBLE);
                holder.tvPhotoCount.setVisibility(View.VISIBLE);
                // Each bind of a photo post builds a fresh SquarePreviewAdapter with this post's
                // ids and listener. Setting it is deferred through post to a later turn of the UI
                // thread's message queue.
                holder.rvContent.post(()->{
                    SquarePreviewAdapter adapter = new SquarePreviewAdapter(photoIds, photo, previewListener);
                    ((ViewHolder)viewHolder).rvContent.setAdapter(adapter);
                });
            }
            // The listener receives the post and the position this row was bound at, as captured
            // by the lambda.
            holder.tvFollow.setOnClickListener(v->{
                if (clickListener != null) {
                    clickListener.onFollowClick(photo, position);
                }
            });
            // A tap anywhere on the card reports the whole id array, making the same call that the
            // grid cells make.
            holder.clRootView.setOnClickListener(v->{
                if (previewListener != null) {
                    previewListener.onPreviewItemClick(photo, photoIds);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // This check must mirror getItemViewType, because onBindViewHolder casts ad rows to
        // HeaderViewHolder.
        if (viewType == 291) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_ad, viewGroup, false));
        }
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square, viewGroup, false));
    }

    /**
     * This only swaps the backing list and signals no change, so the caller must notify the
     * adapter before the RecyclerView reads the new size.
     */
    public void setResult(List<SquarePhoto> photos) {
        this.photos = photos;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.flInsertAd)
        public FrameLayout flInsertAd;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvSquareTitle)
        public TextView tvSquareTitle;
        @BindView(R.id.tvPhotoCount)
        public TextView tvPhotoCount;
        @BindView(R.id.tvFollowCount)
        public TextView tvFollowCount;
        @BindView(R.id.tvFollow)
        public TextView tvFollow;
        @BindView(R.id.rvContent)
        public RecyclerView rvContent;
        @BindView(R.id.ivVideoAlbum)
        public ImageView ivVideoAlbum;
        @BindView(R.id.ivPlayer)
        public ImageView ivPlayer;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFollowClickListener{
        void onFollowClick(SquarePhoto photo, int position);
    }
}
