package algos

import java.util.concurrent.atomic.AtomicReference
import org.jgrapht.graph.SimpleGraph

/** Algorithm searching a set of k vertices with minimal summed distance to all
 * vertices by one branch and bound over the full distance matrix: GCCiter's
 * search, run once on the exact distances.
 * @param useUpperBound boolean for if an upper bound based on a quick greedy
 * insertion method should be used.
 * @param useDomVerts boolean for if the initial set of vertices should consist of
 * one from each closed neighborhood which is a superset of any other.
 * @param useGivenSol boolean for if a given solution should be used as an
 * initial upper bound.
 * @param sol the given solution used if [useGivenSol] is set. */
class GCC<V, E>(
    graph: SimpleGraph<V, E>,
    useUpperBound: Boolean,
    useDomVerts: Boolean,
    useGivenSol: Boolean,
    sol: Set<V> = setOf()
) :
    GCCiter<V, E>(graph, useUpperBound, useDomVerts, useGivenSol, sol, false) {

    override fun preparations() {
        super.preparations()
        createDistanceMatrix()
    }

    override fun doIterations(): Triple<Set<V>, Int, Float> {
        val solution = checkEverySubSet()
        val bestSet = HashSet<V>(solution.first.size)
        for (it in solution.first) bestSet.add(vertexList[it])
        return Triple(bestSet, solution.second, (vertCount - k).toFloat() / solution.second)
    }

    override fun checkVertexClosure(
        setIndices: IntArray, nextI: AtomicReference<Int?>, curCentrality: AtomicReference<Int?>,
        improvements: Array<IntArray>, bestCentrality: AtomicReference<Int?>,
        tempDistances: Array<IntArray>, bestIndices: AtomicReference<IntArray?>
    ): (Int) -> Boolean = GCCCheckEverySubSetCheckVertexClosure(
        setIndices, nextI, this, curCentrality, improvements, bestCentrality, tempDistances, bestIndices
    )
}
