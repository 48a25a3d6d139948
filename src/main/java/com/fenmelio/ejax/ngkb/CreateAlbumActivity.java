/*
 * The personal-album Realm is opened in initViews and closed in onDestroy, and createAlbum uses it
 * for both the duplicate check and the insert. The keyboard opens on the name field after a short
 * delay and is hidden before the screen leaves.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a new personal album from the photos picked in an album dialog: extra "filePath" is the
 * Gson list of PhotoInfo. Asks for the name, refuses an empty or existing one, stores the album
 * and hands the photos to AdProgressActivity's add-to-album page.
 */
public class CreateAlbumActivity extends BaseActivity {

    public EditText etAlbumName;
    public Realm albumRealm;
    public ArrayList<PhotoInfo> photos = new ArrayList<>();

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // A missing or empty extra, or JSON that parses to null, leaves the list empty; malformed
        // JSON makes Gson throw.
        String json = getIntent().getStringExtra("filePath");
        if (!TextUtils.isEmpty(json)) {
            List<PhotoInfo> list = new Gson().fromJson(json, new TypeToken<List<PhotoInfo>>() {
            }.getType());
            if (list != null) {
                photos.addAll(list);
            }
        }
        // Open for the life of the screen; every query in createAlbum runs on this instance, on
        // the main thread.
        albumRealm = Realm.getInstance(getPersonalAlbumRealm());

        TextView tvPageTitle = findViewById(R.id.tvPageTitle);
        tvPageTitle.setText(R.string.new_album);
        etAlbumName = findViewById(R.id.etAlbumName);
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvCreateAlbum).setOnClickListener(v -> createAlbum());
        etAlbumName.postDelayed(() -> {
            etAlbumName.requestFocus();
            KeyboardUtils.showSoftInput(this);
        }, 300L);
    }

    /**
     * Same checks and toasts as PersonalAlbumActivity.createAlbum: the name is trimmed, and an
     * empty or already existing name creates nothing.
     */
    public final void createAlbum() {
        String albumName = etAlbumName.getText().toString().trim();
        if (TextUtils.isEmpty(albumName)) {
            ToastUtils.showShort(R.string.toast_input_album);
            return;
        }
        // An exact, case-sensitive match on the trimmed name: " Trip " is checked and stored as
        // "Trip", while "trip" counts as a different album.
        if (albumRealm.where(PersonalAlbum.class).equalTo("albumName", albumName).findFirst() != null) {
            ToastUtils.showShort(R.string.toast_exit_album);
            return;
        }
        // The unmanaged album is stored by copy and is the one handed on, so it stays readable
        // after this screen closes its realm.
        PersonalAlbum personalAlbum = new PersonalAlbum();
        personalAlbum.realmSet$createTime(System.currentTimeMillis());
        personalAlbum.realmSet$albumName(albumName);
        albumRealm.beginTransaction();
        albumRealm.copyToRealm(personalAlbum);
        albumRealm.commitTransaction();

        // The keyboard is hidden before the next screen starts or this one finishes.
        KeyboardUtils.hideSoftInput(this);
        // The album is created even when no photos came in; in that case the screen only closes.
        if (!photos.isEmpty()) {
            AdProgressActivity.startWithAlbum(this, 1, photos, personalAlbum, false);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (albumRealm != null) {
            albumRealm.close();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_create_album;
    }
}
