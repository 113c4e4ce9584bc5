/*
 * Wraps a LinearLayout-rooted bottom-sheet layout and its single RecyclerView child in one object
 * whose fields never change. Both inflate overloads end in bind, which looks up the RecyclerView
 * by id and throws, naming that id, if it is absent.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentBottomSheetDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBottomSheetDialogContent;

  private FragmentBottomSheetDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBottomSheetDialogContent) {
    this.rootView = rootView;
    this.rvBottomSheetDialogContent = rvBottomSheetDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout params resolve against the parent
    // while inflate still returns the root. Attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDialogViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its id can be reported.
    int id;
    // There is only one required child, so the break path can report only the RecyclerView's id.
    missingId: {
      id = R.id.rvBottomSheetDialogContent;
      RecyclerView rvBottomSheetDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheetDialogContent == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, or it throws ClassCastException.
      return new FragmentBottomSheetDialogViewBinding((LinearLayout) rootView,
          rvBottomSheetDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
