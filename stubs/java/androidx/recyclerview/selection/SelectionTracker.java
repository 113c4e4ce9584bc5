// Stand-in for androidx.recyclerview:recyclerview-selection: the served versions need a newer
// androidx.core than this build's aapt accepts. Written from this app's own calls
// (activity/TeamSelectionActivity, adapter/recycler/TeamSelection*): only the members they use.
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Tracks the selected items of a RecyclerView. A tap on an item (a touch that goes down and up
 * without moving further than the touch slop) inside its selection hotspot selects it, a tap on a
 * selected item deselects it. Under a single-selection predicate, selecting an item deselects the
 * others. Each item whose state changes is rebound: the adapter gets notifyItemChanged with a
 * payload, so its onBindViewHolder reads isSelected again.
 */
public final class SelectionTracker<K> {

    private static final Object SELECTION_CHANGED = new Object();

    private final RecyclerView mRecyclerView;
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mPredicate;
    private final Selection<K> mSelection = new Selection<>();

    private SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                             SelectionPredicate<K> predicate) {
        mRecyclerView = recyclerView;
        mKeyProvider = keyProvider;
        mPredicate = predicate;
    }

    /** Selects the key; false if it was already selected. */
    public boolean select(@NonNull K key) {
        if (mSelection.mKeys.contains(key)) return false;
        if (!mPredicate.canSelectMultiple()) {
            for (K other : new ArrayList<>(mSelection.mKeys)) deselect(other);
        }
        mSelection.mKeys.add(key);
        notifyItemChanged(key);
        return true;
    }

    private void deselect(K key) {
        if (mSelection.mKeys.remove(key)) notifyItemChanged(key);
    }

    public boolean isSelected(K key) {
        return mSelection.mKeys.contains(key);
    }

    public boolean hasSelection() {
        return !mSelection.mKeys.isEmpty();
    }

    @NonNull
    public Selection<K> getSelection() {
        return mSelection;
    }

    private void notifyItemChanged(K key) {
        int position = mKeyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter != null) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED);
        }
    }

    private void onTap(MotionEvent e, ItemDetailsLookup<K> detailsLookup) {
        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
        if (details == null || details.getSelectionKey() == null) return;
        K key = details.getSelectionKey();
        if (isSelected(key)) {
            deselect(key);
        } else if (details.inSelectionHotspot(e)) {
            select(key);
        }
    }

    /** Whether several items may be selected at once. */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker and lets it follow the taps on the RecyclerView. */
    public static final class Builder<K> {

        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private SelectionPredicate<K> mPredicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        /** The selection id names the selection in the activity; the storage gives the key type. */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            // selectionId and storage are ignored here. The library uses them to save and restore
            // the selection through the tracker's onSaveInstanceState and onRestoreInstanceState.
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            mPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            SelectionTracker<K> tracker = new SelectionTracker<>(mRecyclerView, mKeyProvider, mPredicate);
            int touchSlop = ViewConfiguration.get(mRecyclerView.getContext()).getScaledTouchSlop();
            // Only taps are handled here. In the library, a long press on an item also selects it.
            mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                private float mDownX;
                private float mDownY;
                private boolean mTap;

                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            mDownX = e.getX();
                            mDownY = e.getY();
                            mTap = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mTap &= Math.hypot(e.getX() - mDownX, e.getY() - mDownY) <= touchSlop;
                            break;
                        case MotionEvent.ACTION_UP:
                            if (mTap && Math.hypot(e.getX() - mDownX, e.getY() - mDownY) <= touchSlop) {
                                tracker.onTap(e, mDetailsLookup);
                            }
                            mTap = false;
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            mTap = false;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            return tracker;
        }
    }
}
