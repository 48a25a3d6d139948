/*
 * Shows a fixed array of drawable resource ids as swipeable pages. It reuses the photo page
 * layout, loads each id with Glide, and reports zero pages when the array is null.
 */
package app.core.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenmelio.ejax.ngkb.R;

import com.bumptech.glide.Glide;

public class ResourcePagerAdapter extends PagerAdapter {
    public Context context;
    public int[] resourceIds;

    public ResourcePagerAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (resourceIds == null) {
            return 0;
        }
        return resourceIds.length;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Only the PhotoView from the shared layout is used; the play button and tag views keep
        // their layout defaults.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_pager_photo, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photoView);
        // The int is loaded as a resource id. position stays below getCount, so it is within the
        // array.
        Glide.with(context).load(resourceIds[position]).into(photoView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The inflated view itself is the page key, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE; // 表示需要重新加载
    }
}
