/*
 * Gives typed access to the row_item_news_gallery_picture layout: a RelativeLayout root and the
 * NewsGalleryPictureView it contains under id ngpvNewsGalleryPicture. The inflate methods build
 * the tree and delegate to bind. bind looks the picture view up and throws a NullPointerException
 * with the id's name if it is absent. Otherwise it wraps both views without further checks.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.NewsGalleryPictureView;

public final class RowItemNewsGalleryPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved once in bind and kept for the life of the binding; it is not looked up again.
   */
  @NonNull
  public final NewsGalleryPictureView ngpvNewsGalleryPicture;

  private RowItemNewsGalleryPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull NewsGalleryPictureView ngpvNewsGalleryPicture) {
    this.rootView = rootView;
    this.ngpvNewsGalleryPicture = ngpvNewsGalleryPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNewsGalleryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the row is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemNewsGalleryPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_news_gallery_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNewsGalleryPictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.ngpvNewsGalleryPicture;
      NewsGalleryPictureView ngpvNewsGalleryPicture = ViewBindings.findChildViewById(rootView, id);
      if (ngpvNewsGalleryPicture == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new RowItemNewsGalleryPictureBinding((RelativeLayout) rootView,
          ngpvNewsGalleryPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
