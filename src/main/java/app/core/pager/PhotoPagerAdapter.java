/*
 * Pages through PhotoInfo entries in a ViewPager, loading each entry's original image with Glide
 * into a PhotoView. Video entries show a play button that opens PlayerActivity with the original
 * path, plus a tag overlay, and turn zoom off. Taps on the photo or the overlay go to the optional
 * PhotoTapListener. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds
 * every page, so changes to the shared list show up.
 */
package app.core.pager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenmelio.ejax.ngkb.PlayerActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    public Context context;
    public PhotoTapListener listener;
    /**
     * Kept by reference, so getCount and instantiateItem always see the caller's current list.
     */
    public List<PhotoInfo> photos;

    public PhotoPagerAdapter(Context context, List<PhotoInfo> photoInfos, PhotoTapListener listener) {
        this.context = context;
        this.listener = listener;
        this.photos = photoInfos;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_pager_photo, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photoView);
        ImageView ivPlay = itemView.findViewById(R.id.ivPlay);
        View viewTag = itemView.findViewById(R.id.viewTag);
        final PhotoInfo info = photos.get(position);
        Log.i("fwaeff", "instantiateItem: " + info.realmGet$filePath());
        Glide.with(context).load(info.realmGet$originalPath()).into(photoView);
        // fileType must be non-null here. Any value containing "video", such as "video/mp4", is
        // treated as a clip.
        if (info.realmGet$fileType().contains("video")) {
            ivPlay.setVisibility(View.VISIBLE);
            photoView.setZoomable(false);
            viewTag.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
            photoView.setZoomable(true);
            viewTag.setVisibility(View.GONE);
        }
        // Set for every page, but it can only be tapped on videos, because ivPlay is GONE
        // otherwise.
        ivPlay.setOnClickListener(view -> {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("filePath", info.realmGet$originalPath());
            context.startActivity(intent);
        });
        viewTag.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPhotoTap();
            }
        });
        photoView.setOnPhotoTapListener((view, x, y) -> {
            if (listener != null) {
                listener.onPhotoTap();
            }
        });
        // The page must be attached before it is returned, and the returned view doubles as the
        // page key that isViewFromObject compares.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE; // 表示需要重新加载
    }

    public interface PhotoTapListener {
        void onPhotoTap();
    }

}
