/*
 * Holds typed references to seven views of the transfer list layout under a RelativeLayout root.
 * Callers get an instance either by inflating the layout or by binding an existing tree. Both
 * paths end in bind, which fetches each view by id, stops at the first one that is absent and
 * reports it by resource name. Every child field is public and final, so callers read the fields
 * directly but cannot replace them.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.ErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityTransferListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind is what gives it the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTransferList;

  @NonNull
  public final ErrorView evTransferListError;

  @NonNull
  public final LinearLayout llTransferListBannerContainer;

  @NonNull
  public final LinearLayout llTransferListLoadingMore;

  @NonNull
  public final MaterialToolbar mtTransferList;

  @NonNull
  public final ProgressBar pbTransferListLoading;

  @NonNull
  public final RecyclerView rvTransferList;

  /**
   * Takes eight parameters: the root first, then the views in lookup order. Since the constructor
   * is private, bind is its only caller.
   */
  private ActivityTransferListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablTransferList, @NonNull ErrorView evTransferListError,
      @NonNull LinearLayout llTransferListBannerContainer,
      @NonNull LinearLayout llTransferListLoadingMore, @NonNull MaterialToolbar mtTransferList,
      @NonNull ProgressBar pbTransferListLoading, @NonNull RecyclerView rvTransferList) {
    this.rootView = rootView;
    this.ablTransferList = ablTransferList;
    this.evTransferListError = evTransferListError;
    this.llTransferListBannerContainer = llTransferListBannerContainer;
    this.llTransferListLoadingMore = llTransferListLoadingMore;
    this.mtTransferList = mtTransferList;
    this.pbTransferListLoading = pbTransferListLoading;
    this.rvTransferList = rvTransferList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, if any, serves only to build layout params, and
    // the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_transfer_list, parent, false);
    // Attaching is a separate step so that bind still gets the layout root; with true here, the
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ablTransferList;
      AppBarLayout ablTransferList = ViewBindings.findChildViewById(rootView, id);
      if (ablTransferList == null) {
        break missingId;
      }

      id = R.id.evTransferListError;
      // The generic lookup result is cast to ErrorView on assignment. If the view under this id is
      // of another class, that cast fails with ClassCastException here.
      ErrorView evTransferListError = ViewBindings.findChildViewById(rootView, id);
      if (evTransferListError == null) {
        break missingId;
      }

      id = R.id.llTransferListBannerContainer;
      LinearLayout llTransferListBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTransferListBannerContainer == null) {
        break missingId;
      }

      id = R.id.llTransferListLoadingMore;
      LinearLayout llTransferListLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (llTransferListLoadingMore == null) {
        break missingId;
      }

      id = R.id.mtTransferList;
      MaterialToolbar mtTransferList = ViewBindings.findChildViewById(rootView, id);
      if (mtTransferList == null) {
        break missingId;
      }

      id = R.id.pbTransferListLoading;
      ProgressBar pbTransferListLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTransferListLoading == null) {
        break missingId;
      }

      id = R.id.rvTransferList;
      RecyclerView rvTransferList = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferList == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so the constructor never receives a
      // null view.
      return new ActivityTransferListBinding((RelativeLayout) rootView, ablTransferList,
          evTransferListError, llTransferListBannerContainer, llTransferListLoadingMore,
          mtTransferList, pbTransferListLoading, rvTransferList);
    }
    // Example: if pbTransferListLoading is missing, five lookups succeed and the sixth breaks out
    // with id set to R.id.pbTransferListLoading. rvTransferList is skipped, and getResourceName
    // turns the id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
