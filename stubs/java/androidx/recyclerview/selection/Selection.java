// Stand-in for androidx.recyclerview:recyclerview-selection: the served versions need a newer
// androidx.core than this build's aapt accepts. Written from this app's own calls
// (activity/TeamSelectionActivity, adapter/recycler/TeamSelection*): only the members they use.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The selected keys, in the order they were selected. */
public class Selection<K> implements Iterable<K> {

    final Set<K> mKeys = new LinkedHashSet<>();

    Selection() {
    }

    @NonNull
    @Override
    public Iterator<K> iterator() {
        return mKeys.iterator();
    }
}
