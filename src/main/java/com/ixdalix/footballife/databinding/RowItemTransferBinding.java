/*
 * Wraps one inflated transfer row, a RelativeLayout containing a single TransferView, and exposes
 * that view as a non-null field. Inflation always finishes in bind, which finds the child by id
 * and either constructs the wrapper or throws a NullPointerException that names the missing id.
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
import com.ixdalix.footballife.ui.TransferView;

/**
 * Instances of RowItemTransferBinding contain references to views within a specific layout.
 * The Views belonging to the layout are made @NonNull, they can assume the views that have an ID will not be null.
 */
public final class RowItemTransferBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TransferView tvTransfer;

    private RowItemTransferBinding(@NonNull RelativeLayout rootView, @NonNull TransferView tvTransfer) {
        this.rootView = rootView;
        this.tvTransfer = tvTransfer;
    }

    @NonNull
    public static RowItemTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the root joins the parent through
        // addView below, and only when attachToParent is true, in which case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.row_item_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemTransferBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path,
        // with id still naming the view that was not found.
        missingId: {
            id = R.id.tvTransfer;
            TransferView tvTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvTransfer == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout to match getRoot's return type.
            return new RowItemTransferBinding((RelativeLayout) rootView, tvTransfer);
        }
        // Turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
