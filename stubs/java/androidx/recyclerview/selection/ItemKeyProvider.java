// Stand-in for androidx.recyclerview:recyclerview-selection: the served versions need a newer
// androidx.core than this build's aapt accepts. Written from this app's own calls
// (activity/TeamSelectionActivity, adapter/recycler/TeamSelection*): only the members they use.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Maps adapter positions to selection keys and back. */
public abstract class ItemKeyProvider<K> {

    /** The key of the item at the position, or null if it has none. */
    @Nullable
    public abstract K getKey(int position);

    /** The adapter position of the item with the key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(@NonNull K key);
}
