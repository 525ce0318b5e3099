package experiments

import kotlin.jvm.internal.Ref

class Sparse2CentImprovementComparator(
    private val centImprovements: Array<IntArray>,
    private val nextI: Ref.IntRef
) :
    Comparator<Int> {
    override fun compare(left: Int, right: Int): Int {
        return (centImprovements[nextI.element][right]).compareTo(centImprovements[nextI.element][left])
    }
}
