/*
 * Tests one vertex at slot nextI with the same bound pruning as before. It then adjusts
 * curCentrality using only the entries in vi's sparse row and records a better set.
 */
package experiments

import java.util.concurrent.atomic.AtomicReference

class SparseCheckVertex(
    private val setIndices: IntArray,
    private val nextI: AtomicReference<Int?>,
    private val owner: GCCiterIndSparse<*, *>,
    private val curCentrality: AtomicReference<Int?>,
    private val centImprovements: Array<IntArray>,
    private val bestCentrality: AtomicReference<Int?>,
    private val tempDistances: Array<IntArray>,
    private val bestIndices: AtomicReference<IntArray?>
) : Function1<Int, Boolean> {
    override fun invoke(vi: Int): Boolean {
        setIndices[nextI.get()!!] = vi
        if (owner.k > 2 && curCentrality.get()!! - centImprovements[nextI.get()!! - 1][vi] >= bestCentrality.get()!!) {
            return false
        }
        // The loop starts from curCentrality and subtracts gains instead of summing over every
        // vertex.
        var cent = curCentrality.get()!!
        for (ui in owner.sparseMatrix[vi].keys()) {
            // Only entries in vi's sparse row can lower the total, and only when they are shorter.
            // For example, a current distance of 7 against 3 subtracts 4, while 2 against 5
            // subtracts 0.
            cent -= kotlin.math.max(0, tempDistances[nextI.get()!! - 1][ui] - owner.sparseMatrix[vi].get(ui))
        }
        if (cent < bestCentrality.get()!!) {
            bestCentrality.set(cent)
            bestIndices.set(setIndices.copyOf())
        }
        ++owner.checkedSubsets
        return true
    }
}
