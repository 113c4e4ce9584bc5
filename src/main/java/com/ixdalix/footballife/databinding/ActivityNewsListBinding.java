/*
 * Binds the views of activity_news_list, a RelativeLayout root holding an app bar and toolbar, a
 * swipe-to-refresh layout, a RecyclerView, two loading indicators, a message text and a banner
 * container. Callers either go through an inflate overload or hand an existing root to bind; both
 * paths end in bind. bind resolves eight children by id in declaration order. A missing child
 * leaves the labelled block and becomes a NullPointerException carrying that child's resource
 * name, so a returned instance always has every field non-null.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablNewsList;

  @NonNull
  public final LinearLayout llNewsListBannerContainer;

  @NonNull
  public final LinearLayout llNewsListLoadingMore;

  @NonNull
  public final MaterialToolbar mtNewsList;

  @NonNull
  public final ProgressBar pbNewsListLoading;

  @NonNull
  public final RecyclerView rvNewsList;

  @NonNull
  public final SwipeRefreshLayout srlNewsList;

  @NonNull
  public final TextView tvNewsListMessage;

  private ActivityNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablNewsList, @NonNull LinearLayout llNewsListBannerContainer,
      @NonNull LinearLayout llNewsListLoadingMore, @NonNull MaterialToolbar mtNewsList,
      @NonNull ProgressBar pbNewsListLoading, @NonNull RecyclerView rvNewsList,
      @NonNull SwipeRefreshLayout srlNewsList, @NonNull TextView tvNewsListMessage) {
    this.rootView = rootView;
    this.ablNewsList = ablNewsList;
    this.llNewsListBannerContainer = llNewsListBannerContainer;
    this.llNewsListLoadingMore = llNewsListLoadingMore;
    this.mtNewsList = mtNewsList;
    this.pbNewsListLoading = pbNewsListLoading;
    this.rvNewsList = rvNewsList;
    this.srlNewsList = srlNewsList;
    this.tvNewsListMessage = tvNewsListMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root is returned detached
    // and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the boolean is handled by the addView below, so
    // passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup writes its id before searching, so when a check breaks out of this block the id
    // left behind is exactly the one that failed. The order decides which missing view is reported
    // first.
    missingId: {
      id = R.id.ablNewsList;
      AppBarLayout ablNewsList = ViewBindings.findChildViewById(rootView, id);
      if (ablNewsList == null) {
        break missingId;
      }

      id = R.id.llNewsListBannerContainer;
      LinearLayout llNewsListBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNewsListBannerContainer == null) {
        break missingId;
      }

      id = R.id.llNewsListLoadingMore;
      LinearLayout llNewsListLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (llNewsListLoadingMore == null) {
        break missingId;
      }

      id = R.id.mtNewsList;
      MaterialToolbar mtNewsList = ViewBindings.findChildViewById(rootView, id);
      if (mtNewsList == null) {
        break missingId;
      }

      id = R.id.pbNewsListLoading;
      ProgressBar pbNewsListLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbNewsListLoading == null) {
        break missingId;
      }

      id = R.id.rvNewsList;
      RecyclerView rvNewsList = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsList == null) {
        break missingId;
      }

      id = R.id.srlNewsList;
      SwipeRefreshLayout srlNewsList = ViewBindings.findChildViewById(rootView, id);
      if (srlNewsList == null) {
        break missingId;
      }

      id = R.id.tvNewsListMessage;
      TextView tvNewsListMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsListMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups succeed, so a wrong root
      // type shows up as ClassCastException rather than as a missing-view error.
      return new ActivityNewsListBinding((RelativeLayout) rootView, ablNewsList,
          llNewsListBannerContainer, llNewsListLoadingMore, mtNewsList, pbNewsListLoading,
          rvNewsList, srlNewsList, tvNewsListMessage);
    }
    // Example: if rvNewsList is absent, the lookups for ablNewsList through pbNewsListLoading pass
    // and id is left at R.id.rvNewsList, so the message names that resource. srlNewsList and
    // tvNewsListMessage are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
