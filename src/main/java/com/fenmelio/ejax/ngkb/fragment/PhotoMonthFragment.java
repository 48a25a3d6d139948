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

import h.c.a.a.w;

import app.realm.b0;
import app.realm.e0;
import app.realm.p_2;
import app.realm.r;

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

    public r photoRealm, dateRealm;
    public b0<PhotoInfo> photoResults;

    public List<String> years = new ArrayList<>();
    public HashMap<String, List<String>> monthsByYear = new HashMap<>();

    /**
     * Rebuilds the month list from scratch on every call. years and monthsByYear are cleared
     * first, so repeated calls from onResume do not stack. Needs photoRealm and dateRealm, which
     * onCreateView opens before its first call.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadMonthAlbums() {
        monthsByYear.clear();
        years.clear();
        List<MonthTimeAlbum> albums = new ArrayList<>();
        RealmQuery<DateRealmBean> dateRealmQuery = dateRealm.o0(DateRealmBean.class);
        dateRealmQuery.A("dateTime", e0.DESCENDING);
        Iterator iterator = dateRealmQuery.o().iterator();
        while (iterator.hasNext()) {
            DateRealmBean dateRealmBean = (DateRealmBean) iterator.next();
            // Year and month come from the same long. "MM" keeps the leading zero, so March is
            // "03", and that string is what the photo query is given.
            long date = w.d(dateRealmBean.realmGet$dateTimeStr(), new SimpleDateFormat("yyyy年MM月dd日"));
            String year = w.c(date, new SimpleDateFormat("yyyy"));
            String month = w.c(date, new SimpleDateFormat("MM"));
            // Date records arrive newest first, so each year's "title" row is added before any of
            // its "body" month rows.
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

                RealmQuery<PhotoInfo> yearMonthDayPhoto = photoRealm.o0(PhotoInfo.class);
                yearMonthDayPhoto.A("fileTime", e0.DESCENDING); // 按照修改的时间倒叙
                yearMonthDayPhoto.j("year", year);
                yearMonthDayPhoto.h("isSecret", Boolean.FALSE);
                yearMonthDayPhoto.h("isHide", Boolean.FALSE);
                yearMonthDayPhoto.j("month", month);

                p_2 yearMonthDayPhotoList = yearMonthDayPhoto.o();
                // A month with no matching photos, or with a null first result, gets no row. Its
                // year row stays.
                if (yearMonthDayPhotoList.size() == 0) {
                    continue;
                }
                PhotoInfo first = (PhotoInfo) yearMonthDayPhotoList.get(0);
                if (first == null) {
                    continue;
                }
                // The count is the matching photo total as text, e.g. 12 photos give "12". The
                // cover is the first result, the newest by fileTime.
                albums.add(new MonthTimeAlbum("body", month, String.valueOf(yearMonthDayPhotoList.size()), first.realmGet$filePath()));
            }
            monthsByYear.put(year, months);
        }

        TimeMonthAdapter adapter = new TimeMonthAdapter(requireActivity(), albums, this);
        rvContent.setAdapter(adapter);
        // Year rows count here too, so the empty view shows only when no date record produced a
        // year.
        if (albums.size() == 0) {
            lnEmpty.setVisibility(View.VISIBLE);
        } else {
            lnEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept rootView is returned as is, skipping another bind, Realm open and load. onResume
        // still refreshes the list.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_common_page, container, false);
        ButterKnife.bind(this, rootView);

        photoRealm = r.j0(RealmManager.getInstance().getPhotoResultRealm());
        dateRealm = r.j0(RealmManager.getInstance().getDateResultRealm());
        loadMonthAlbums();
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
        loadMonthAlbums();
    }

    @Override
    public void onMonthClick(int position, String month) {
        ((TimeAlbumActivity)requireActivity()).showDay(month);
    }

    public void onSelectionChanged(String changed) {

    }
}
