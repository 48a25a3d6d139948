/*
 * Connects a SquarePreviewActivity to its inflated layout. Required views are looked up by id and
 * written into the activity's fields. Page selections on the ViewPager go to onPageChange, and
 * taps on the ad-play, download, pro, share and back views go to onClick. Each view that gets a
 * listener is also kept here, so unbind can detach exactly those listeners after nulling the
 * activity's fields. unbind clears the target first, so a second call throws.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;

public class SquarePreviewActivity_ViewBinding implements Unbinder {
  public SquarePreviewActivity target;

  public View adPlayView;

  public View viewPagerView;

  /**
   * Kept as a field because removeOnPageChangeListener needs the same instance that was added.
   */
  public ViewPager.OnPageChangeListener pageChangeListener;

  public View downloadPhotoView;

  public View openProView;

  public View shareView;

  public View pageBackView;

  @UiThread
  public SquarePreviewActivity_ViewBinding(final SquarePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tvDownloadCount, "field 'tvDownloadCount'", TextView.class);
    // The raw view is fetched once and used twice: it is cast into the target field and it also
    // receives the page listener.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded. Scroll progress and scroll-state changes are ignored, so
    // currentPosition changes only once a page is settled as selected.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageChange(p0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.ivAdPlay, "field 'ivAdPlay' and method 'onClick'");
    target.ivAdPlay = Utils.castView(view, R.id.ivAdPlay, "field 'ivAdPlay'", ImageView.class);
    adPlayView = view;
    // Taps go through ButterKnife's debouncing listener, which filters a rapid repeat tap before
    // it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flDownloadPhoto, "field 'flDownloadPhoto' and method 'onClick'");
    target.flDownloadPhoto = Utils.castView(view, R.id.flDownloadPhoto, "field 'flDownloadPhoto'", FrameLayout.class);
    downloadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenPro, "field 'tvOpenPro' and method 'onClick'");
    target.tvOpenPro = Utils.castView(view, R.id.tvOpenPro, "field 'tvOpenPro'", TextView.class);
    openProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no handler. They are looked up and cast in one step and need no
    // listener cleanup in unbind.
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivVideoAlbum = Utils.findRequiredViewAsType(source, R.id.ivVideoAlbum, "field 'ivVideoAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field on the activity. It is bound only for its click and kept so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquarePreviewActivity target = this.target;
    // A second call finds the target already cleared and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadCount = null;
    target.viewPager = null;
    target.ivAdPlay = null;
    target.flDownloadPhoto = null;
    target.tvOpenPro = null;
    target.tvDownload = null;
    target.videoView = null;
    target.ivVideoAlbum = null;
    target.ivShare = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    // The pager's listener is removed before both references are dropped, so the pager keeps no
    // callback into the activity.
    pageChangeListener = null;
    viewPagerView = null;
    adPlayView.setOnClickListener(null);
    adPlayView = null;
    downloadPhotoView.setOnClickListener(null);
    downloadPhotoView = null;
    openProView.setOnClickListener(null);
    openProView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
