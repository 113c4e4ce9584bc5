/*
 * Gives typed access to the three required views of fragment_news_details_gallery_container under
 * its RelativeLayout root: an ad view, a page-info TextView and a ViewPager2. Both inflate
 * overloads inflate the layout detached, add it to the parent only on request, and finish in bind.
 * bind looks up the ad view, the page info and the pager in that order and throws on the first one
 * not found.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdalix.footballife.R;
import com.google.android.gms.ads.AdView;

public final class FragmentNewsDetailsGalleryContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adviewNewsDetailsGallery;

  @NonNull
  public final TextView tvNewsDetailsGalleryPageInfo;

  @NonNull
  public final ViewPager2 vpNewsDetailsGallery;

  private FragmentNewsDetailsGalleryContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adviewNewsDetailsGallery, @NonNull TextView tvNewsDetailsGalleryPageInfo,
      @NonNull ViewPager2 vpNewsDetailsGallery) {
    this.rootView = rootView;
    this.adviewNewsDetailsGallery = adviewNewsDetailsGallery;
    this.tvNewsDetailsGalleryPageInfo = tvNewsDetailsGalleryPageInfo;
    this.vpNewsDetailsGallery = vpNewsDetailsGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsGalleryContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent provide layout params while still
    // returning the inflated root for bind.
    View root = inflater.inflate(R.layout.fragment_news_details_gallery_container, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryContainerBinding bind(@NonNull View rootView) {
    int id;
    // Code after this block runs only when a lookup returned null. id then names that view, for
    // example vpNewsDetailsGallery when only the pager is absent.
    missingId: {
      id = R.id.adviewNewsDetailsGallery;
      AdView adviewNewsDetailsGallery = ViewBindings.findChildViewById(rootView, id);
      if (adviewNewsDetailsGallery == null) {
        break missingId;
      }

      id = R.id.tvNewsDetailsGalleryPageInfo;
      TextView tvNewsDetailsGalleryPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailsGalleryPageInfo == null) {
        break missingId;
      }

      id = R.id.vpNewsDetailsGallery;
      ViewPager2 vpNewsDetailsGallery = ViewBindings.findChildViewById(rootView, id);
      if (vpNewsDetailsGallery == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; another root class throws ClassCastException.
      return new FragmentNewsDetailsGalleryContainerBinding((RelativeLayout) rootView,
          adviewNewsDetailsGallery, tvNewsDetailsGalleryPageInfo, vpNewsDetailsGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
