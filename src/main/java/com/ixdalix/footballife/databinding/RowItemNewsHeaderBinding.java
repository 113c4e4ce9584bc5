/*
 * Exposes the row_item_news_header layout as a RelativeLayout root plus its NewsHeaderView child.
 * The inflate methods inflate unattached, add the row to the parent on request, then call bind.
 * bind finds nhvNewsHeader by id or throws, so a binding never exists without its header view.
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
import com.ixdalix.footballife.ui.NewsHeaderView;

public final class RowItemNewsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NewsHeaderView nhvNewsHeader;

  /**
   * Only bind calls this, after it has confirmed the header view exists.
   */
  private RowItemNewsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull NewsHeaderView nhvNewsHeader) {
    this.rootView = rootView;
    this.nhvNewsHeader = nhvNewsHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_news_header, parent, false);
    // Attaching is done by hand after inflating with attach false. The returned root stays the
    // row, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNewsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.nhvNewsHeader;
      NewsHeaderView nhvNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (nhvNewsHeader == null) {
        break missingId;
      }

      return new RowItemNewsHeaderBinding((RelativeLayout) rootView, nhvNewsHeader);
    }
    // Turns the failed id into a name such as package:id/nhvNewsHeader for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
