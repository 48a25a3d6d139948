/*
 * Shows a list of PhotoInfo entries in a RecyclerView, drawing an entry with a non-empty type as a
 * date header and any other entry as a photo or video tile. Every row inflates the same item
 * layout, and onBindViewHolder picks the header strip or the tile by visibility. Selection lives
 * in selectedPositions, keyed by adapter position, and is changed by the click handlers and by
 * selectAll and setSelected. The select icons show only while selectMode is true. Clicks, long
 * presses and selection changes go out through OnPhotoActionListener.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import com.blankj.utilcode.util.VibrateUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.common.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor; getItemCount and every bind read it as it is at that
     * moment.
     */
    public List<PhotoInfo> photos;
    public OnPhotoActionListener listener;
    /**
     * Read only at bind time to show or hide both select icons; setSelectMode alone does not
     * redraw rows.
     */
    public boolean selectMode;
    /**
     * Returned by getItemViewType for header entries; it differs from 0, the type the base adapter
     * gives all other entries.
     */
    private static final int TYPE_HEADER = 18;
    /**
     * Maps adapter position to a selected flag, and a missing key reads as false. Header rows and
     * tile rows share this one map.
     */
    public SparseBooleanArray selectedPositions=new SparseBooleanArray();

    public PhotoAdapter(List<PhotoInfo> photos, OnPhotoActionListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate item_photo, so header and tile rows hold the same views; bind
        // hides the half that does not apply.
        if (viewType==TYPE_HEADER){
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
        }else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull PhotoAdapter.ViewHolder holder, int position) {

        PhotoInfo photoInfo = photos.get(position);
        // A non-empty type marks a header entry, the same test getItemViewType uses.
        if (!TextUtils.isEmpty(photoInfo.type)){
            // fileTimeStr must match the pattern given here to be parsed. The result has no time
            // of day, so it is the start of that day.
            long timeStampMillis = TimeUtils.string2Millis(photoInfo.realmGet$fileTimeStr(), new SimpleDateFormat(
                    "yyyy\u5e74MM\u6708dd\u65e5"));
            Calendar calendar=Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            String headerYear = TimeUtils.millis2String(timeStampMillis, new SimpleDateFormat("yyyy"));
            // Compares years as strings. A header from the current year gets the shorter pattern
            // without the year, and one from any other year keeps the full pattern.
            String dateFormat= (String.valueOf(currentYear)).equals(headerYear)?"MM\u6708dd\u65e5":"yyyy\u5e74MM\u6708dd\u65e5";
            String dateText = TimeUtils.millis2String(timeStampMillis, new SimpleDateFormat(
                    dateFormat));

            // headers from the last seven days get an extra label after the date
            if ((System.currentTimeMillis()-timeStampMillis) <= DateUtils.WEEK_IN_MILLIS){
                String time=dateText+"  "+ AppUtils.getWeekdayName(timeStampMillis);
                holder.tvHeaderTime.setText(time);
            }else {
                holder.tvHeaderTime.setText(dateText);
            }
            // Header row: show the date strip and hide the tile.
            holder.lnTimeView.setVisibility(View.VISIBLE);
            holder.clRootView.setVisibility(View.GONE);
        }else {
            holder.lnTimeView.setVisibility(View.GONE);
            holder.clRootView.setVisibility(View.VISIBLE);
            // A fileType containing "video" marks a video. getVideoDuration is called with
            // filePath on every bind of such a row, and the play icon is shown.
            if (photoInfo.realmGet$fileType().contains("video")){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(AppUtils.formatDuration(AppUtils.getVideoDuration(photoInfo.realmGet$filePath())));
                holder.ivPlayer.setVisibility(View.VISIBLE);
            }else {
                holder.tvTime.setVisibility(View.GONE);
                holder.ivPlayer.setVisibility(View.GONE);
            }

            // Glide loads filePath into ivPhoto and shows ic_default while the image loads.
            Glide.with(holder.itemView)
                    .load(photoInfo.realmGet$filePath())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default))
                    .into(holder.ivPhoto);
        }

        // Both icons follow selectMode, but only one is visible in a row because its parent strip
        // or tile is hidden.
        if (selectMode){
            holder.icHeaderSelect.setVisibility(View.VISIBLE);
            holder.icSelect.setVisibility(View.VISIBLE);
        }else {
            holder.icHeaderSelect.setVisibility(View.GONE);
            holder.icSelect.setVisibility(View.GONE);
        }


        // Recycled holders keep their old icon, so both icons are reset from the map on every
        // bind.
        if (selectedPositions.get(position, false)) {
            holder.icHeaderSelect.setImageResource(R.mipmap.ic_select_s);
            holder.icSelect.setImageResource(R.mipmap.ic_select_s);
        } else {
            holder.icHeaderSelect.setImageResource(R.mipmap.ic_select_n);
            holder.icSelect.setImageResource(R.mipmap.ic_select_n);
        }

        // Tapping a header flips that header's own map entry and reports the new flag with its
        // fileTimeStr. The map key is the position captured at this bind, while the listener
        // receives holder.getAdapterPosition().
        holder.lnTimeView.setOnClickListener(v -> {
            if (selectedPositions.get(position, false)) {
                selectedPositions.put(position, false);
                holder.icHeaderSelect.setImageResource(R.mipmap.ic_select_n);
            } else {
                selectedPositions.put(position, true);
                holder.icHeaderSelect.setImageResource(R.mipmap.ic_select_s);
            }
            if (listener!=null){
                listener.onHeaderSelected(holder.getAdapterPosition(), photoInfo.realmGet$fileTimeStr(), selectedPositions.get(position, false));
            }
        });


        // Tapping the select frame flips the tile's flag and updates its icon. This happens even
        // when listener is null, and in that case nothing is reported.
        holder.flSelect.setOnClickListener(v -> {
            if (selectedPositions.get(position, false)) {
                selectedPositions.put(position, false);
                holder.icSelect.setImageResource(R.mipmap.ic_select_n);
            } else {
                selectedPositions.put(position, true);
                holder.icSelect.setImageResource(R.mipmap.ic_select_s);
            }
            if (listener!=null){
                listener.onSelectChanged(selectedPositions.get(position, false),photoInfo);
            }
        });

        holder.ivPhoto.setOnClickListener(v ->{
            if (listener!=null){
                // The listener receives "video" when fileType contains "video" and "image"
                // otherwise.
                listener.onItemClick(!photoInfo.realmGet$fileType().contains("video")?"image":"video",photoInfo);
            }
        });
        // A long press vibrates for 100 ms and calls onItemLongPress with true and false, but only
        // if listener is set. It then flips this tile's selection the same way a tap on the select
        // frame does.
        holder.ivPhoto.setOnLongClickListener(v ->{
            if (listener!=null){
                VibrateUtils.vibrate(100L);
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
                listener.onSelectChanged(selectedPositions.get(position, false),photoInfo);
            }
            // Returning true consumes the long click, so no plain click fires on release.
            return true;
        });
    }



    @Override
    public int getItemViewType(int position) {
        PhotoInfo photoInfo = photos.get(position);
        // Non-header entries get the base adapter's type, 0.
        return !TextUtils.isEmpty(photoInfo.type)?TYPE_HEADER:super.getItemViewType(position);

    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * 全选
     */
    public void selectAll(boolean isSelected) {
        // true sets keys 0 to size-1, headers included; false empties the whole map. For example,
        // 5 entries make keys 0 to 4 true. Rows show the change only on their next bind.
        if (isSelected) {
            for (int i = 0; i < photos.size(); i++) {
                selectedPositions.put(i, true);
            }
        } else {
            selectedPositions.clear();
        }
    }

    /**
     * 设置单个选择状态
     */
    public void setSelected(int position, boolean isSelected) {
        // Sets one key directly, without calling the listener or redrawing the row.
        selectedPositions.put(position, isSelected);
    }


    /**
     * The constructor fills every bound field from itemView, so all views are set before
     * onBindViewHolder runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPhoto)
        public ImageView ivPhoto;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.ivSelect)
        public ImageView icSelect;
        @BindView(R.id.lnTimeView)
        public LinearLayout lnTimeView;
        @BindView(R.id.icHeaderSelect)
        public ImageView icHeaderSelect;
        @BindView(R.id.tvHeaderTime)
        public TextView tvHeaderTime;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;
        @BindView(R.id.flSelect)
        public FrameLayout flSelect;
        @BindView(R.id.ivPlayer)
        public ImageView ivPlayer;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The adapter calls each method only when listener is not null.
     */
    public interface OnPhotoActionListener {

        void onSelectChanged(boolean isSelected,PhotoInfo photoInfo);

        void onItemClick(String type,PhotoInfo photoInfo);

        /**
         * This adapter always passes true for selectMode and false for isMoreSelection.
         */
        void onItemLongPress(boolean selectMode,boolean isMoreSelection,String type);

        /**
         * pos is the holder's adapter position at tap time, and timeStr is the header's
         * fileTimeStr.
         */
        void onHeaderSelected(int pos,String timeStr,boolean isSelected);
    }
}
