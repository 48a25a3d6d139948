/*
 * Grid span rule for the personal album list. Each span is looked up in the activity's photo list
 * at call time, so that list must hold at least as many items as the adapter reports, or
 * get(position) goes out of range.
 */
package app.core;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenmelio.ejax.ngkb.PersonalAlbumActivity;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

public class PersonalAlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PersonalAlbumActivity activity;

    public PersonalAlbumSpanSizeLookup(PersonalAlbumActivity personalAlbumActivity) {
        this.activity = personalAlbumActivity;
    }

    // Items without a type take one cell, typed items span three cells
    @Override
    public int getSpanSize(int position) {
        // A null type counts as untyped too, since TextUtils.isEmpty is true for both null and "".
        return TextUtils.isEmpty(((PhotoInfo) PersonalAlbumActivity.getAllPhotos(activity).get(position)).type) ? 1 : 3;
    }

}
