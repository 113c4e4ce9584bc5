/*
 * Wraps the inflated fragment_myteam_news_slider layout and keeps typed references to its event
 * image, thumbnail, title and container, so callers avoid repeated lookups. Callers either use one
 * of the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind resolves each required child in a fixed order. It throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always has every field set.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.EventImageView;

public final class FragmentMyteamNewsSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EventImageView cstMyTeamNewsSliderEventImage;

  @NonNull
  public final ImageView ivMyTeamNewsSliderThumbnail;

  /**
   * This is the same object as rootView. bind takes it from a cast of the root rather than a child
   * lookup, so it needs no null check.
   */
  @NonNull
  public final RelativeLayout rlMyTeamNewsSliderContainer;

  @NonNull
  public final TextView tvMyTeamNewsSliderTitle;

  private FragmentMyteamNewsSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull EventImageView cstMyTeamNewsSliderEventImage,
      @NonNull ImageView ivMyTeamNewsSliderThumbnail,
      @NonNull RelativeLayout rlMyTeamNewsSliderContainer,
      @NonNull TextView tvMyTeamNewsSliderTitle) {
    this.rootView = rootView;
    this.cstMyTeamNewsSliderEventImage = cstMyTeamNewsSliderEventImage;
    this.ivMyTeamNewsSliderThumbnail = ivMyTeamNewsSliderThumbnail;
    this.rlMyTeamNewsSliderContainer = rlMyTeamNewsSliderContainer;
    this.tvMyTeamNewsSliderTitle = tvMyTeamNewsSliderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyteamNewsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyteamNewsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // here. The view is added by hand below because inflating with attachToRoot true would return
    // the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_myteam_news_slider, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyteamNewsSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cstMyTeamNewsSliderEventImage;
      EventImageView cstMyTeamNewsSliderEventImage = ViewBindings.findChildViewById(rootView, id);
      if (cstMyTeamNewsSliderEventImage == null) {
        break missingId;
      }

      id = R.id.ivMyTeamNewsSliderThumbnail;
      ImageView ivMyTeamNewsSliderThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivMyTeamNewsSliderThumbnail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      RelativeLayout rlMyTeamNewsSliderContainer = (RelativeLayout) rootView;

      id = R.id.tvMyTeamNewsSliderTitle;
      TextView tvMyTeamNewsSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTeamNewsSliderTitle == null) {
        break missingId;
      }

      return new FragmentMyteamNewsSliderBinding((RelativeLayout) rootView,
          cstMyTeamNewsSliderEventImage, ivMyTeamNewsSliderThumbnail, rlMyTeamNewsSliderContainer,
          tvMyTeamNewsSliderTitle);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
