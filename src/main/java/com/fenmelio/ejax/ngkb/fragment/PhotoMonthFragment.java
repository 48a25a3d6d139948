/*
 * Shows photos grouped by month under year headers, using two Realm databases: one of date records
 * and one of photo records. On creating its view, the fragment opens both Realms and builds the
 * list. It keeps the root view, so a later onCreateView returns that view unchanged. onResume
 * rebuilds the list every time, and onDestroy closes both Realms. Tapping a month asks the hosting
 * TimeAlbumActivity to show that month's days, so the fragment must be hosted by that activity.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.TimeAlbumActivity;
import com.fenmelio.ejax.ngkb.adapter.TimeMonthAdapter;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.MonthTimeAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import app.common.RealmManager;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 按月显示照片列表
 */
public class PhotoMonthFragment extends Fragment
        implements TimeMonthAdapter.OnMonthClickListener {

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;

    public View rootView;

    /**
     * Opened in onCreateView and closed in onDestroy; every query in this class runs against these
     * two instances.
     */
    public Realm photoRealm, dateRealm;
    public RealmResults<PhotoInfo> photoResults;

    /**
     * Rebuilt on each load: years lists years in the order first seen, and monthsByYear holds the
     * months already emitted for each year, which is used to skip duplicates.
     */
    public List<String> years = new ArrayList<>();
    public HashMap<String, List<String>> monthsByYear = new HashMap<>();

    /**
     * Walks the date records newest first. It adds a header item the first time a year appears,
     * then one body item for each new month that has a visible photo. For example, records for 15
     * and 3 March 2021 both give "2021" and "03": the first record adds a "2021" header and a "03"
     * body item, and the second adds nothing.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadMonthAlbums() {
        monthsByYear.clear();
        years.clear();
        List<MonthTimeAlbum> albums = new ArrayList<>();
        RealmQuery<DateRealmBean> dateRealmQuery = dateRealm.where(DateRealmBean.class);
        dateRealmQuery.sort("dateTime", Sort.DESCENDING);
        Iterator iterator = dateRealmQuery.findAll().iterator();
        while (iterator.hasNext()) {
            DateRealmBean dateRealmBean = (DateRealmBean) iterator.next();
            // The date text is parsed with a year-month-day pattern, then reformatted into a
            // four-digit year and a two-digit month. These are the strings the photo query below
            // compares with its year and month fields.
            long date = TimeUtils.string2Millis(dateRealmBean.realmGet$dateTimeStr(), new SimpleDateFormat("yyyy年MM月dd日"));
            String year = TimeUtils.millis2String(date, new SimpleDateFormat("yyyy"));
            String month = TimeUtils.millis2String(date, new SimpleDateFormat("MM"));
            if (!years.contains(year)) {
                years.add(year);
                albums.add(new MonthTimeAlbum(year, "title"));
            }

            List<String> months = monthsByYear.get(year);
            if (months == null) {
                months = new ArrayList<>();
            }
            if (!months.contains(month)) {
                months.add(month);

                // Only photos that are neither secret nor hidden count. Sorting by newest fileTime
                // first makes element 0 the cover image.
                RealmQuery<PhotoInfo> monthQuery = photoRealm.where(PhotoInfo.class);
                monthQuery.sort("fileTime", Sort.DESCENDING); // 按照修改的时间倒叙
                monthQuery.equalTo("year", year);
                monthQuery.equalTo("isSecret", Boolean.FALSE);
                monthQuery.equalTo("isHide", Boolean.FALSE);
                monthQuery.equalTo("month", month);

                RealmResults monthPhotos = monthQuery.findAll();
                // A month with no visible photos gets no body item, but its year header has
                // already been added above.
                if (monthPhotos.size() == 0) {
                    continue;
                }
                PhotoInfo first = (PhotoInfo) monthPhotos.get(0);
                if (first == null) {
                    continue;
                }
                albums.add(new MonthTimeAlbum("body", month, String.valueOf(monthPhotos.size()), first.realmGet$filePath()));
            }
            monthsByYear.put(year, months);
        }

        // Each call replaces the adapter with a new one, so every resume shows a fresh snapshot.
        // The empty view appears only when not even a year header was added.
        TimeMonthAdapter adapter = new TimeMonthAdapter(requireActivity(), albums, this);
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
        // Reusing the inflated view keeps the existing bindings and open Realms instead of
        // creating them again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_common_page, container, false);
        ButterKnife.bind(this, rootView);

        // Both Realms must be open before loadMonthAlbums runs, because it queries them.
        photoRealm = Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm());
        dateRealm = Realm.getInstance(RealmManager.getInstance().getDateResultRealm());
        loadMonthAlbums();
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
        loadMonthAlbums();
    }

    /**
     * Casts the host activity, so any host other than TimeAlbumActivity throws ClassCastException.
     */
    @Override
    public void onMonthClick(int position, String month) {
        ((TimeAlbumActivity)requireActivity()).showDay(month);
    }

    public void onSelectionChanged(String changed) {

    }

    /**
     * The null check covers a fragment destroyed before onCreateView opened its Realms; both
     * Realms are opened together there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoRealm != null) {
            photoRealm.close();
            dateRealm.close();
        }
    }
}
