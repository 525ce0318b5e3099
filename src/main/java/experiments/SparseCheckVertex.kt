package experiments

import kotlin.jvm.internal.Ref

class SparseCheckVertex(
    private val setIndices: IntArray,
    private val nextI: Ref.IntRef,
    private val owner: GCCiterIndSparse,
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
        var cent = curCentrality.element
        for (ui in owner.sparseMatrix[vi].keys()) {
            cent -= kotlin.math.max(0, tempDistances[nextI.element - 1][ui] - owner.sparseMatrix[vi].get(ui))
        }
        if (cent < bestCentrality.element) {
            bestCentrality.element = cent
            bestIndices.element = setIndices.copyOf()
        }
        ++owner.checkedSubsets
        return true
    }
}
