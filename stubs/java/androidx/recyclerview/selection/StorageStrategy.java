// Stand-in for androidx.recyclerview:recyclerview-selection: the served versions need a newer
// androidx.core than this build's aapt accepts. Written from this app's own calls
// (activity/TeamSelectionActivity, adapter/recycler/TeamSelection*): only the members they use.
package androidx.recyclerview.selection;

/** The key type of a selection (this stand-in does not save selections in instance state). */
public final class StorageStrategy<K> {

    private StorageStrategy() {
    }

    /** For Long keys, such as stable item ids. */
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
