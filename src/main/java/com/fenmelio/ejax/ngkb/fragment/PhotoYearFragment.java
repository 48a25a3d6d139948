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

import h.c.a.a.w;

import app.realm.b0;
import app.realm.e0;
import app.realm.p_2;
import app.realm.r;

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

    public r photoRealm, dateRealm;
    public b0<PhotoInfo> photoResults;

    public List<String> years = new ArrayList<>();

    /**
     * Collects years from the date records, newest first, then rebuilds the list. years is never
     * cleared; the contains check keeps each year once across repeated onResume calls.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadYearList() {
        RealmQuery<DateRealmBean> dateRealmQuery = dateRealm.o0(DateRealmBean.class);
        dateRealmQuery.A("dateTime", e0.DESCENDING);
        Iterator iterator = dateRealmQuery.o().iterator();
        while (iterator.hasNext()) {
            DateRealmBean dateRealmBean = (DateRealmBean) iterator.next();
            long date = w.d(dateRealmBean.realmGet$dateTimeStr(), new SimpleDateFormat("yyyy年MM月dd日"));
            String year = w.c(date, new SimpleDateFormat("yyyy"));
            if (!years.contains(year)) {
                years.add(year);
            }
        }
        showYearAlbums();
    }

    /**
     * One row per year with at least one matching photo. A year with none, or with a null first
     * result, is left out. The empty view shows when no year qualifies.
     */
    public final void showYearAlbums() {
        List<TimeAlbum> albums = new ArrayList<>();
        for (String year : years) {
            RealmQuery<PhotoInfo> yearMonthDayPhoto = photoRealm.o0(PhotoInfo.class);
            yearMonthDayPhoto.A("fileTime", e0.DESCENDING); // 按照修改的时间倒叙
            yearMonthDayPhoto.j("year", year);
            yearMonthDayPhoto.h("isSecret", Boolean.FALSE);
            yearMonthDayPhoto.h("isHide", Boolean.FALSE);

            p_2 yearMonthDayPhotoList = yearMonthDayPhoto.o();
            if (yearMonthDayPhotoList.size() == 0) {
                continue;
            }
            PhotoInfo first = (PhotoInfo) yearMonthDayPhotoList.get(0);
            if (first == null) {
                continue;
            }
            // The count is the year's matching photo total as text, e.g. 40 photos give "40". The
            // cover is the first result, the newest by fileTime.
            albums.add(new TimeAlbum(year, String.valueOf(yearMonthDayPhotoList.size()), first.realmGet$filePath()));
        }
        // A new layout manager and adapter are set on each call, replacing the previous list.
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
        // Returning the kept rootView skips rebinding and reopening Realm. loadYearList still runs
        // from onResume.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_common_page, container, false);
        ButterKnife.bind(this, rootView);

        photoRealm = r.j0(RealmManager.getInstance().getPhotoResultRealm());
        dateRealm = r.j0(RealmManager.getInstance().getDateResultRealm());
        loadYearList();
        RealmQuery<PhotoInfo> photoInfoRealmQuery = photoRealm.o0(PhotoInfo.class);
        photoInfoRealmQuery.A("fileTime", e0.DESCENDING);
        photoInfoRealmQuery.h("isSecret", Boolean.FALSE);
        photoInfoRealmQuery.h("isHide", Boolean.FALSE);
        photoResults = photoInfoRealmQuery.o();
        photoResults.size();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadYearList();
    }

    @Override
    public void onYearAlbumClick(int position, String month) {
        ((TimeAlbumActivity)requireActivity()).showMonth(month);
    }
}
