/*
 * Binds fragment_news_details_gallery_v3, whose RelativeLayout root holds a single required
 * RecyclerView. inflate inflates the layout detached, optionally adds it to the parent and then
 * calls bind. bind looks up that one id and either returns the binding or throws a
 * NullPointerException naming the id.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentNewsDetailsGalleryV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvNewsDetailsGalleryV3;

  private FragmentNewsDetailsGalleryV3Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvNewsDetailsGalleryV3) {
    this.rootView = rootView;
    this.rvNewsDetailsGalleryV3 = rvNewsDetailsGalleryV3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsGalleryV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself, which bind needs; parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_news_details_gallery_v3, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsGalleryV3Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only failure this label can report is a missing
    // rvNewsDetailsGalleryV3.
    missingId: {
      id = R.id.rvNewsDetailsGalleryV3;
      RecyclerView rvNewsDetailsGalleryV3 = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsDetailsGalleryV3 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentNewsDetailsGalleryV3Binding((RelativeLayout) rootView,
          rvNewsDetailsGalleryV3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
