/*
 * Orders candidate indices by their improvement at the current slot, largest first, because b and
 * a are passed swapped.
 */
package algos

import java.util.concurrent.atomic.AtomicReference

class GCCiterSparseCheckEverySubSetInlinedSortByDescendingClosure<T>(private val centImprovements: Array<IntArray>,
                                         private val nextI: AtomicReference<Int?>) : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValuesBy(b, a) { centImprovements[nextI.get()!!][(it as Number).toInt()] }
}
