/*
 * Binds the fragment_news_details_gallery_item layout, a RelativeLayout holding an image, a
 * description TextView and a plain View, and exposes them as final fields. Creation goes through
 * inflate, which inflates detached and may add the root to a parent, and then through bind. bind
 * resolves the three ids in order and throws a NullPointerException with the resource name of the
 * first one missing.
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

public final class FragmentNewsDetailsGalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNewsDetailsGalleryImage;

  @NonNull
  public final TextView tvNewsDetailsGalleryDescription;

  /**
   * Typed as plain View, so only View methods are available without a cast. The lookup accepts any
   * view class that carries this id.
   */
  @NonNull
  public final View viewNewsDetailsGalleryDescriptionBackground;

  private FragmentNewsDetailsGalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNewsDetailsGalleryImage,
      @NonNull TextView tvNewsDetailsGalleryDescription,
      @NonNull View viewNewsDetailsGalleryDescriptionBackground) {
    this.rootView = rootView;
    this.ivNewsDetailsGalleryImage = ivNewsDetailsGalleryImage;
    this.tvNewsDetailsGalleryDescription = tvNewsDetailsGalleryDescription;
    this.viewNewsDetailsGalleryDescriptionBackground = viewNewsDetailsGalleryDescriptionBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root that bind expects;
    // attaching, if asked for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_details_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id last tried, so a break leaves it pointing at the missing view for the
    // message below.
    missingId: {
      id = R.id.ivNewsDetailsGalleryImage;
      ImageView ivNewsDetailsGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsDetailsGalleryImage == null) {
        break missingId;
      }

      id = R.id.tvNewsDetailsGalleryDescription;
      TextView tvNewsDetailsGalleryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailsGalleryDescription == null) {
        break missingId;
      }

      id = R.id.viewNewsDetailsGalleryDescriptionBackground;
      View viewNewsDetailsGalleryDescriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewNewsDetailsGalleryDescriptionBackground == null) {
        break missingId;
      }

      // Casting the root requires fragment_news_details_gallery_item to have a RelativeLayout
      // root; otherwise a ClassCastException is thrown.
      return new FragmentNewsDetailsGalleryItemBinding((RelativeLayout) rootView,
          ivNewsDetailsGalleryImage, tvNewsDetailsGalleryDescription,
          viewNewsDetailsGalleryDescriptionBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
