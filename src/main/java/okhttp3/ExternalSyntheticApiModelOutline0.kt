/*
 * Wraps single JDK calls as top-level functions: exception wrapping, supplier and cache lookups,
 * StringJoiner building, merging and rendering, and creation of futures, stamped locks, lock views
 * and streams. Each one forwards its arguments unchanged and returns the library's result, so the
 * functions share no state and need no call order.
 */
package okhttp3

import java.io.IOException
import java.io.UncheckedIOException
import java.util.StringJoiner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.StampedLock
import java.util.function.Supplier
import java.util.stream.Stream
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

fun newUncheckedIOException(e: IOException): UncheckedIOException {
    return UncheckedIOException(e)
}

fun getFromSupplier(supplier: Supplier<*>): Any? {
    return supplier.get()
}

fun getFromCache(cache: `ClassValueCtorCache$cache$1`, clazz: Class<*>): Any? {
    return cache.get(clazz)
}

fun joinerToString(joiner: StringJoiner): String {
    return joiner.toString()
}

fun newStringJoiner(
    charSequence: CharSequence,
    charSequence2: CharSequence,
    charSequence3: CharSequence
): StringJoiner {
    // The arguments go to StringJoiner as delimiter, prefix and suffix, in that order.
    return StringJoiner(charSequence, charSequence2, charSequence3)
}

fun mergeJoiners(joiner: StringJoiner, other: StringJoiner): StringJoiner {
    // Appends other's joined contents without its prefix or suffix, and returns joiner itself.
    return joiner.merge(other)
}

fun newCompletableFuture(): CompletableFuture<Any?> {
    return CompletableFuture<Any?>()
}

fun readLockOf(lock: StampedLock): Lock {
    return lock.asReadLock()
}

fun newStampedLock(): StampedLock {
    return StampedLock()
}

fun streamOf(os: Array<Any?>): Stream<Any?> {
    // The spread gives one stream element per array slot, so a three-slot array yields three
    // elements, nulls included.
    return Stream.of(*os)
}

// Intentionally does nothing.
fun noOp() {}

fun writeLockOf(lock: StampedLock): Lock {
    // The returned view is a plain Lock over the StampedLock, and calling its newCondition throws
    // UnsupportedOperationException.
    return lock.asWriteLock()
}
