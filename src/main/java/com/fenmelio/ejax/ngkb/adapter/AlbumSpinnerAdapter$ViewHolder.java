/*
 * Holds the album image and name views that a spinner row binds by id through Butter Knife.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmelio.ejax.ngkb.R;

public class AlbumSpinnerAdapter$ViewHolder {
  @BindView(R.id.ivAlbum)
  public ImageView ivAlbum;

  @BindView(R.id.tvAlbumName)
  public TextView tvAlbumName;
}
