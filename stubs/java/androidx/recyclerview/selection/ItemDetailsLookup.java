// Stand-in for androidx.recyclerview:recyclerview-selection: the served versions need a newer
// androidx.core than this build's aapt accepts. Written from this app's own calls
// (activity/TeamSelectionActivity, adapter/recycler/TeamSelection*): only the members they use.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Finds the item under a touch. */
public abstract class ItemDetailsLookup<K> {

    /** The item under the event, or null when the event is not over an item. */
    @Nullable
    public abstract ItemDetails<K> getItemDetails(@NonNull MotionEvent e);

    /** Position and key of one item, and where a tap on it selects it. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        @Nullable
        public abstract K getSelectionKey();

        /** Whether a tap at the event selects the item; nowhere unless overridden. */
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return false;
        }
    }
}
