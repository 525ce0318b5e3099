/*
 * Orders vertex indices by descending vertCount squared minus their distance-row sum, so smaller
 * total distance sorts first.
 */
package experiments

class DescendingVertexComparator(private val gcc: GCCLazy<*, *>) : Comparator<Int> {
    override fun compare(left: Int, right: Int): Int {
        return (gcc.vertCount * gcc.vertCount - gcc.distanceMatrix[right].sum()).compareTo(gcc.vertCount * gcc.vertCount - gcc.distanceMatrix[left].sum())
    }
}
