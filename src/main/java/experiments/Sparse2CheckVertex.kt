package experiments

import kotlin.jvm.internal.Ref
import kotlin.math.min

class Sparse2CheckVertex(
    private val setIndices: IntArray,
    private val nextI: Ref.IntRef,
    private val owner: GCCiterIndSparse2,
    private val curCentrality: Ref.IntRef,
    private val centImprovements: Array<IntArray>,
    private val bestCentrality: Ref.IntRef,
    private val tempDistances: Array<IntArray>,
    private val bestIndices: Ref.ObjectRef<IntArray>
) : Function1<Int, Boolean> {
    override fun invoke(vi: Int): Boolean {
        setIndices[nextI.element] = vi
        if (owner.k > 2 && curCentrality.element - centImprovements[nextI.element - 1][vi] >= bestCentrality.element) {
            return false
        }
        var cent = 0
        for (ui in 0 until owner.vertCount) {
            cent += min(tempDistances[nextI.element - 1][ui], owner.getDistance(vi, ui))
        }
        if (cent < bestCentrality.element) {
            bestCentrality.element = cent
            bestIndices.element = setIndices.copyOf()
        }
        ++owner.checkedSubsets
        return true
    }
}
