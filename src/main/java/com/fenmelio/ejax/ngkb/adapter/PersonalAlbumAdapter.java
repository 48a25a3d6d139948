/*
 * Feeds a RecyclerView with one create-album header followed by one row per personal album from a
 * Realm result set. Position 0 gets view type 18 and a header holder that opens
 * PersonalAlbumActivity in create mode; each later position maps to albums[position - 1] and shows
 * the name, a cover or fallback icon, and a visible photo count queried from the same Realm. Row
 * taps open that activity with the album, and both kinds of tap do nothing while the top activity
 * is already a PersonalAlbumActivity.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.PersonalAlbumActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import org.raphets.roundimageview.RoundImageView;

public class PersonalAlbumAdapter extends RecyclerView.Adapter {
    /**
     * Live album results; list positions are one higher than indexes here because of the header.
     */
    public RealmResults<PersonalAlbum> albums;

    /**
     * Realm queried for photo counts during each bind, so it must stay open while the list is
     * shown.
     */
    public Realm realm;

    public PersonalAlbumAdapter(RealmResults<PersonalAlbum> albums, Realm realm) {
        this.albums = albums;
        this.realm = realm;
    }

    /**
     * Counts photos that are neither secret nor hidden and whose personalDirectory text contains
     * the name encoded as a JSON string; a fresh query runs on each call, once per bound row.
     */
    public final int countPhotosInDirectory(String directory) {
        RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
        query.equalTo("isSecret", false);
        query.equalTo("isHide", false);
        // Gson wraps the name in quotes, so Trip is searched as "Trip" and a value holding only
        // "Trips" does not count toward Trip.
        query.contains("personalDirectory", new Gson().toJson(directory));
        RealmResults<PhotoInfo> results = query.findAll();
        return results.size();
    }

    @Override
    public int getItemCount() {
        // one extra item for the "create album" header
        return albums.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header uses type 18; every other position falls back to the default type 0, which
        // onCreateViewHolder maps to album rows.
        if (position == 0)
            return 18;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The header holder fails the instanceof check, so only album rows reach here, and
            // position 1 shows albums[0].
            final PersonalAlbum album = albums.get(position - 1);
            if (album != null) {
                // With the length test below, a 7-character name stays on one line, while an
                // 8-character name ABCDEFGH is split after its sixth character into ABCDEF and GH.
                String showText = album.realmGet$albumName();
                // long names are wrapped onto a second line
                if (album.realmGet$albumName().length() > 7)
                    showText = album.realmGet$albumName().substring(0, 6) + "\n" + album.realmGet$albumName().substring(6);
                ((ViewHolder) holder).tvAlbumName.setText(showText);
                String url = album.realmGet$albumImg();
                // With no cover URL, auto-created albums pick a bundled image by number 1 to 3,
                // other numbers leave the image view as it was, and user albums get the generic
                // default.
                if (TextUtils.isEmpty(url)) {
                    if (album.realmGet$isAutoCreate()) {
                        switch (album.realmGet$autoCreateAlbum()) {
                            case 1:
                                ((ViewHolder) holder).ivAlbum.setImageResource(R.mipmap.ic_personal_default_1);
                                break;
                            case 2:
                                ((ViewHolder) holder).ivAlbum.setImageResource(R.mipmap.ic_personal_default_2);
                                break;
                            case 3:
                                ((ViewHolder) holder).ivAlbum.setImageResource(R.mipmap.ic_personal_default_3);
                                break;
                        }
                    } else
                        ((ViewHolder) holder).ivAlbum.setImageResource(R.mipmap.ic_default);
                } else {
                    Log.i("fawf", "onBindViewHolder: " + url);
                    Glide.with(holder.itemView).load(url).centerCrop().into(((ViewHolder) holder).ivAlbum);
                }
                ((ViewHolder) holder).tvAlbumCount.setText(String.format("%s%s", countPhotosInDirectory(album.realmGet$albumName()), holder.itemView.getContext().getString(R.string.count_unit)));
            }
            ((ViewHolder) holder).clRootView.setOnClickListener(v -> {
                // Taps are ignored when the activity returned by ActivityUtils.getTopActivity() is already a
                // PersonalAlbumActivity.
                if (ActivityUtils.getTopActivity() instanceof PersonalAlbumActivity) {
                    return;
                }
                // The listener is set even when the album at this position is null, and then the
                // personalAlbum extra is null.
                Intent intent = new Intent(v.getContext(), PersonalAlbumActivity.class);
                intent.putExtra("personalAlbum", album);
                v.getContext().startActivity(intent);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 18, returned only for position 0, inflates the create header layout; any other type
        // inflates an album row.
        if (viewType == 18)
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_create, parent, false));
        else
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_album, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAlbum)
        public RoundImageView ivAlbum;
        @BindView(R.id.tvAlbumName)
        public TextView tvAlbumName;
        @BindView(R.id.tvAlbumCount)
        public TextView tvAlbumCount;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Header holder whose click is set once at creation, since its action does not depend on
     * position; it opens the album screen with isCreate set.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;

        public HeaderViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
            clRootView.setOnClickListener(v -> {
                if (ActivityUtils.getTopActivity() instanceof PersonalAlbumActivity) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), PersonalAlbumActivity.class);
                intent.putExtra("isCreate", true);
                v.getContext().startActivity(intent);
            });
        }
    }
}
