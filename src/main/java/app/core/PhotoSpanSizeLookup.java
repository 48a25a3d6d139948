/*
 * Grid span rule for the secret-space photo list, reading each item's type from the activity's
 * allPhotos at call time.
 */
package app.core;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenmelio.ejax.ngkb.SecretSpaceActivity;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

public class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SecretSpaceActivity activity;

    public PhotoSpanSizeLookup(SecretSpaceActivity secretSpaceActivity) {
        this.activity = secretSpaceActivity;
    }

    // Items without a type take one cell, typed items span three cells
    @Override
    public int getSpanSize(int position) {
        // The list is read live, so positions must stay within allPhotos.size() while the grid
        // lays out.
        return TextUtils.isEmpty(((PhotoInfo) activity.allPhotos.get(position)).type) ? 1 : 3;
    }

}
