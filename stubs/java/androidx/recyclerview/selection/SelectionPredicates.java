// Stand-in for androidx.recyclerview:recyclerview-selection: the served versions need a newer
// androidx.core than this build's aapt accepts. Written from this app's own calls
// (activity/TeamSelectionActivity, adapter/recycler/TeamSelection*): only the members they use.
package androidx.recyclerview.selection;

/** Rules on what can be selected. */
public final class SelectionPredicates {

    private SelectionPredicates() {
    }

    /** Any item can be selected, but only one at a time. */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectSingleAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSelectMultiple() {
                return false;
            }
        };
    }
}
