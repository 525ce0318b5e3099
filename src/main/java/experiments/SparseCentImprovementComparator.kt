/*
 * Orders vertex indices by descending value in the centImprovements row picked by the current
 * nextI, so larger improvements come first.
 */
package experiments

import java.util.concurrent.atomic.AtomicReference

class SparseCentImprovementComparator(
    private val centImprovements: Array<IntArray>,
    private val nextI: AtomicReference<Int?>
) :
    Comparator<Int> {
    override fun compare(left: Int, right: Int): Int {
        return (centImprovements[nextI.get()!!][right]).compareTo(centImprovements[nextI.get()!!][left])
    }
}
