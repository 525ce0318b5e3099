/*
 * Tests one candidate vertex for the current subset slot: it records the vertex, skips it when its
 * precomputed improvement cannot beat the best score, else scores it against the distances kept
 * for earlier slots and stores any new best with its indices.
 */
package algos

import java.util.concurrent.atomic.AtomicReference
import unnamed.calcCombinedCentrality

internal class GCCCheckEverySubSetCheckVertexClosure(private val setIndices: IntArray,
                    private val nextI: AtomicReference<Int?>,
                    private val owner: GCC<*, *>,
                    private val curCentrality: AtomicReference<Int?>,
                    private val centImprovements: Array<IntArray>,
                    private val bestCentrality: AtomicReference<Int?>,
                    private val tempDistances: Array<IntArray>,
                    private val bestIndices: AtomicReference<IntArray?>) : Function1<Int, Boolean> {

    override fun invoke(vi: Int): Boolean {
        setIndices[nextI.get()!!] = vi
        // The pruning check applies only when k exceeds 2.
        if (owner.k > 2 && curCentrality.get()!! - centImprovements[nextI.get()!! - 1][vi] >= bestCentrality.get()!!)
            return false
        val cent = calcCombinedCentrality(owner.distanceMatrix[vi], tempDistances[nextI.get()!! - 1])
        if (cent < bestCentrality.get()!!) {
            bestCentrality.set(cent)
            // Cloned because setIndices is rewritten on later calls.
            bestIndices.set(setIndices.clone())
        }
        owner.checkedSubsets++
        return true
    }
}
