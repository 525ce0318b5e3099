/*
 * Checks one vertex as the next set member. It writes the vertex at slot nextI and may prune it by
 * a bound. Otherwise it sums the per-vertex minimum distances and keeps the best set in the shared
 * AtomicReferences.
 */
package experiments

import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

class Sparse2CheckVertex(
    private val setIndices: IntArray,
    private val nextI: AtomicReference<Int?>,
    private val owner: GCCiterIndSparse2<*, *>,
    private val curCentrality: AtomicReference<Int?>,
    private val centImprovements: Array<IntArray>,
    private val bestCentrality: AtomicReference<Int?>,
    private val tempDistances: Array<IntArray>,
    private val bestIndices: AtomicReference<IntArray?>
) : Function1<Int, Boolean> {
    override fun invoke(vi: Int): Boolean {
        setIndices[nextI.get()!!] = vi
        // When k exceeds 2, a candidate whose precomputed improvement cannot bring curCentrality
        // below the best is skipped. It returns false and is not counted.
        if (owner.k > 2 && curCentrality.get()!! - centImprovements[nextI.get()!! - 1][vi] >= bestCentrality.get()!!) {
            return false
        }
        var cent = 0
        for (ui in 0 until owner.vertCount) {
            // Each vertex adds the smaller of the distance held in row nextI-1 and its distance
            // from vi. For example, 3 versus 4 adds 3.
            cent += min(tempDistances[nextI.get()!! - 1][ui], owner.getDistance(vi, ui))
        }
        if (cent < bestCentrality.get()!!) {
            bestCentrality.set(cent)
            // A copy is stored because later calls overwrite setIndices.
            bestIndices.set(setIndices.copyOf())
        }
        ++owner.checkedSubsets
        return true
    }
}
