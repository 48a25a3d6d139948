/*
 * Lists photos with one entry per year, each showing its photo count and using its newest photo as
 * the cover. Years come from the date-record Realm, while counts and covers come from the photo
 * Realm. Both Realms are opened in onCreateView before the first load and closed in onDestroy.
 * onResume reloads the list, and a tapped year is passed to the hosting TimeAlbumActivity to show
 * its months.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.TimeAlbumActivity;
import com.fenmelio.ejax.ngkb.adapter.TimeYearAlbumAdapter;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.TimeAlbum;

import app.common.RealmManager;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按年显示照片列表
 */
public class PhotoYearFragment extends Fragment
        implements TimeYearAlbumAdapter.OnYearClickListener {

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;

    public View rootView;

    public Realm photoRealm, dateRealm;
    public RealmResults<PhotoInfo> photoResults;

    /**
     * Distinct years, newest first, filled by loadYearList and read by showYearAlbums, so it must
     * be filled before showYearAlbums runs.
     */
    public List<String> years = new ArrayList<>();

    /**
     * Collects years from the date records, newest first, then rebuilds the list. years is cleared
     * first; the contains check keeps each year once.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadYearList() {
        years.clear();
        RealmQuery<DateRealmBean> dateRealmQuery = dateRealm.where(DateRealmBean.class);
        dateRealmQuery.sort("dateTime", Sort.DESCENDING);
        Iterator iterator = dateRealmQuery.findAll().iterator();
        while (iterator.hasNext()) {
            DateRealmBean dateRealmBean = (DateRealmBean) iterator.next();
            // For example, a record whose text parses to 15 March 2021 yields the year "2021",
            // which is the value later matched against the photo query's year field.
            long date = TimeUtils.string2Millis(dateRealmBean.realmGet$dateTimeStr(), new SimpleDateFormat("yyyy年MM月dd日"));
            String year = TimeUtils.millis2String(date, new SimpleDateFormat("yyyy"));
            if (!years.contains(year)) {
                years.add(year);
            }
        }
        showYearAlbums();
    }

    /**
     * Builds one TimeAlbum for each year in years that has a visible photo, meaning one that is
     * neither secret nor hidden. For example, if years holds "2022" and "2021" and only 2021 has
     * 40 visible photos, the list gets one item with count "40" and the newest 2021 photo as its
     * cover.
     */
    public final void showYearAlbums() {
        List<TimeAlbum> albums = new ArrayList<>();
        for (String year : years) {
            RealmQuery<PhotoInfo> yearQuery = photoRealm.where(PhotoInfo.class);
            yearQuery.sort("fileTime", Sort.DESCENDING); // 按照修改的时间倒叙
            yearQuery.equalTo("year", year);
            yearQuery.equalTo("isSecret", Boolean.FALSE);
            yearQuery.equalTo("isHide", Boolean.FALSE);

            RealmResults yearPhotos = yearQuery.findAll();
            if (yearPhotos.size() == 0) {
                continue;
            }
            PhotoInfo first = (PhotoInfo) yearPhotos.get(0);
            if (first == null) {
                continue;
            }
            albums.add(new TimeAlbum(year, String.valueOf(yearPhotos.size()), first.realmGet$filePath()));
        }
        // The layout manager and adapter are replaced on every call, so each reload shows a fresh
        // snapshot. The empty view appears when no year qualified.
        rvContent.setLayoutManager(new LinearLayoutManager(requireActivity()));
        TimeYearAlbumAdapter adapter = new TimeYearAlbumAdapter(requireActivity(), albums, this);
        rvContent.setAdapter(adapter);
        if (albums.size() == 0) {
            lnEmpty.setVisibility(View.VISIBLE);
        } else {
            lnEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the kept view skips inflating, binding and opening the Realms again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_common_page, container, false);
        ButterKnife.bind(this, rootView);

        photoRealm = Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm());
        dateRealm = Realm.getInstance(RealmManager.getInstance().getDateResultRealm());
        loadYearList();
        RealmQuery<PhotoInfo> photoInfoRealmQuery = photoRealm.where(PhotoInfo.class);
        photoInfoRealmQuery.sort("fileTime", Sort.DESCENDING);
        photoInfoRealmQuery.equalTo("isSecret", Boolean.FALSE);
        photoInfoRealmQuery.equalTo("isHide", Boolean.FALSE);
        photoResults = photoInfoRealmQuery.findAll();
        photoResults.size();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadYearList();
    }

    /**
     * Requires the host to be TimeAlbumActivity; any other host throws ClassCastException.
     */
    @Override
    public void onAlbumClick(int position, String year) {
        ((TimeAlbumActivity)requireActivity()).showMonth(year);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both Realms are opened together in onCreateView, so a null photoRealm means that method
        // never opened them.
        if (photoRealm != null) {
            photoRealm.close();
            dateRealm.close();
        }
    }
}
