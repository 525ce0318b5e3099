package algos

import gnu.trove.set.hash.TIntHashSet
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import org.jgrapht.graph.SimpleGraph
import unnamed.calcCombinedCentrality
import unnamed.checkIfSubset
import unnamed.combineDistances

/** Algorithm searching a set of k vertices with minimal summed distance to all
 * vertices, iteratively refining a bounded distance matrix.
 * @param glob if `true` the BFS waves of all vertices that can still expand are
 * expanded as soon as one vertex needs it. If `false` only the BFS waves of the
 * vertices that need it are expanded.
 * @param useUpperBound boolean for if an upper bound based on a quick greedy
 * insertion method should be used.
 * @param useDomVerts boolean for if the initial set of vertices should consist of
 * one from each closed neighborhood which is a superset of any other.
 * @param useGivenSol boolean for if a given solution should be used as an
 * initial upper bound.
 * @param sol the given solution used if [useGivenSol] is set. */
open class GCCiter<V, E>(
    graph: SimpleGraph<V, E>,
    val useUpperBound: Boolean,
    val useDomVerts: Boolean,
    val useGivenSol: Boolean,
    val sol: Set<V> = setOf(),
    val glob: Boolean
) :
    Algo<V, E>(graph) {

    private var initialSufficientIndices: MutableSet<Int> = HashSet(vertCount)
    /**
     * Cap of each vertex's row. An entry equal to the larger cap of its two endpoints is a lower
     * bound, and any smaller entry is exact. It starts at 2 to match the initial matrix.
     */
    private val dValues = IntArray(vertCount) { 2 }

    override fun preparations() {
        createVertexLists()
        calcNeighborhoods()
        if (useDomVerts) calcSufficientVertexSet()
    }

    /** If a neighbor's closed neighborhood is a subset of a vertex's, remove the
     * neighbor from the initialSufficientIndices; vertices with an equal closed
     * neighborhood are removed as well. */
    private fun calcSufficientVertexSet() {
        val result = initialSufficientIndices
        val eliminated = HashSet<Int>(vertCount)
        for (vi in vertexList.indices) {
            // Eliminated vertices never start a pass, but a vertex added earlier can still be
            // removed by a later one.
            if (vi in eliminated) continue
            result.add(vi)
            val vertSet = HashSet<Int>(vertCount)
            for (neigh in neighborhoods[vi]) {
                // This runs before the eliminated check, so eliminated neighbors still contribute
                // their own neighbors.
                vertSet.addAll(neighborhoods[neigh])
                if (neigh in eliminated) continue
                if (checkIfSubset(
                        neighborhoods[neigh], vi,
                        neighborhoods[vi]
                    )
                ) {
                    result.remove(neigh)
                    eliminated.add(neigh)
                }
            }
            // What is left are vertices two hops away, and only these are compared for an equal
            // neighborhood.
            vertSet.removeAll(neighborhoods[vi])
            vertSet.remove(vi)
            for (vin in vertSet) {
                if (vin in eliminated) continue
                // The size test is a cheap filter before the full set comparison.
                if (neighborhoods[vin].size == neighborhoods[vi].size &&
                    neighborhoods[vin] == neighborhoods[vi]
                ) {
                    result.remove(vin)
                    eliminated.add(vin)
                }
            }
        }
        sufficientVertices = HashSet(initialSufficientIndices.size)
        for (vi in initialSufficientIndices) sufficientVertices.add(vertexList[vi])
    }

    override fun calcResult(): Triple<Set<V>, Int, Float> {
        // initialSufficientIndices is only filled when useDomVerts is set, so the check needs the
        // flag. Returning here also leaves the search with more than k level-0 candidates.
        if (useDomVerts && k >= initialSufficientIndices.size) {
            /** If k is at least the number of vertices in the
             * initialSufficientIndices, that set (filled up with further
             * vertices) is returned directly. */
            val result = HashSet<V>(k)
            for (vi in initialSufficientIndices) result.add(vertexList[vi])

            for (vert in vertexList) {
                if (result.size >= k) break
                if (vert !in result) result.add(vert)
            }
            // The value n−k is returned without consulting any distances.
            return Triple(result, vertCount - k, 1.0f)
        }
        return doIterations()
    }

    protected open fun doIterations(): Triple<Set<V>, Int, Float> {
        // Initial bounded matrix: 0 on the diagonal, 1 for neighbors, and 2 for every other pair,
        // which never exceeds their true distance.
        distanceMatrix = Array(vertCount) { i ->
            IntArray(vertCount) { j ->
                if (i == j) 0 else if (i in neighborhoods[j]) 1 else 2
            }
        }

        // expands the BFS wave around one vertex by one level per step
        class Bfs(private val vertex: Int) : Iterator<TIntHashSet> {
            var queue = TIntHashSet(neighborhoods[vertex])
            var dist = 2

            override fun hasNext(): Boolean = !queue.isEmpty
            override fun next(): TIntHashSet {
                val newQueue = TIntHashSet(queue.size())
                for (q in queue) {
                    for (nb in neighborhoods[q]) {
                        // Only vertices whose entry is still at least dist can lie on this
                        // frontier. Smaller entries are exact and were reached earlier.
                        if (distanceMatrix[vertex][nb] >= dist) newQueue.add(nb)
                    }
                }
                dist++
                queue = newQueue
                return queue
            }
        }

        val bfs = Array(vertCount) { Bfs(it) }
        val increaseD = HashSet<Int>()
        var solved = false
        var lastSolution: Pair<Set<Int>, Int>
        do {
            iterations++
            val curTime = System.currentTimeMillis()
            lastSolution = checkEverySubSet()
            iterTime.add(System.currentTimeMillis() - curTime)

            for (v1 in 0 until vertCount) {
                if (!bfs[v1].hasNext()) continue
                // Needs a non-empty solution, so k must be at least 1.
                val v2 = lastSolution.first.minByOrNull { distanceMatrix[v1][it] }!!
                // The entry is only a lower bound while it equals the larger cap of its two
                // endpoints. A smaller value is exact, so v1's nearest solution vertex needs no
                // further BFS level.
                if (distanceMatrix[v1][v2] < max(dValues[v1], dValues[v2])) continue
                if (!glob) {
                    increaseD.add(v1)
                } else {
                    for (ui in 0 until vertCount) {
                        if (bfs[ui].hasNext()) increaseD.add(ui)
                    }
                    // One vertex needing expansion is enough. Every expandable wave is queued once
                    // and the scan stops.
                    break
                }
            }

            // Nothing needs expanding, so every distance from a vertex to its nearest solution
            // vertex is exact. All other entries are lower bounds, so no other k-set can have a
            // smaller true sum.
            if (increaseD.isEmpty()) solved = true
            else {
                for (vi in increaseD) {
                    val curD = dValues[vi]
                    val next = bfs[vi].next()
                    bfsExpansions++
                    for (ui in 0 until vertCount) {
                        if (ui in next) {
                            // The BFS of ui reads row ui, so both halves are written to keep the
                            // matrix symmetric.
                            distanceMatrix[vi][ui] = curD
                            distanceMatrix[ui][vi] = curD
                        } else if (distanceMatrix[vi][ui] == max(curD, dValues[ui])) {
                            // Entries not reached at distance curD that still sit at the joint cap
                            // are lower bounds and move up to the new cap. For example, with
                            // curD=2 and dValues[ui]=2 an entry 2 becomes 3, while with
                            // dValues[ui]=4 an entry 4 stays 4.
                            distanceMatrix[vi][ui] = max(curD+1, dValues[ui])
                            distanceMatrix[ui][vi] = max(curD+1, dValues[ui])
                        }
                    }
                    // Bfs.dist and dValues both start at 2 and both advance only here, so the next
                    // frontier is always at distance dValues[vi].
                    dValues[vi]++
                }
                increaseD.clear()
            }
        } while (!solved)
        // n−k is the smallest possible sum, since each of the other n−k vertices is at distance at
        // least 1. For example, n=10, k=2 and a sum of 12 give about 0.67.
        val normCentrality = (vertCount - k).toFloat() / lastSolution.second
        val bestSet = HashSet<V>(lastSolution.first.size)
        for (it in lastSolution.first) bestSet.add(vertexList[it])
        return Triple(bestSet, lastSolution.second, normCentrality)
    }

    /** Searches all subsets of k vertices, pruning branches that cannot improve
     * on the best centrality found so far, and returns the best indices together
     * with their centrality. */
    protected fun checkEverySubSet(): Pair<Set<Int>, Int> {
        checkedSubsets = 0
        // AtomicReference serves as a mutable box shared with the sort and check closures.
        val bestIndices = AtomicReference<IntArray?>(IntArray(k))
        val bestCentrality = AtomicReference<Int?>(0)
        if (useUpperBound) {
            calcUpperBoundGreedy().let { (c, i) ->
                bestCentrality.set(c)
                bestIndices.set(i)
            }
        } else if (useGivenSol && sol.size == k) {
            var ind = 0
            for (vertex in sol) {
                bestIndices.get()!![ind] = vertexToOrder[vertex]!!
                ind++
            }
            val bestDists = IntArray(vertCount)
            for (i in 0 until vertCount) {
                // Centrality of the given set under the current bounded matrix: each vertex's
                // distance to its nearest member, summed.
                bestDists[i] = bestIndices.get()!!.minOfOrNull { distanceMatrix[it][i] }!!
            }
            bestCentrality.set(bestDists.sum())
        } else {
            // Fallback bound. The level-0 improvements below are measured against the same n·n.
            bestCentrality.set(vertCount * vertCount)
        }
        lastUpperBound = Triple(bestIndices.get()!!.map { vertexList[it] }.toSet(),
            bestCentrality.get()!!,
            (vertCount - k).toFloat()/bestCentrality.get()!!)

        /** Tools for iteration */
        // variable used to tell the iterator what to do next
        var nextAction = NextAction.STAY
        // temporary solution indices array for checking and assigning bestIndices
        val setIndices = IntArray(k) { -1 }
        // the level in the search tree we are currently on
        val nextI = AtomicReference<Int?>(0)
        // the number of available slots in the search tree
        var spacesLeft = k - nextI.get()!!
        // the marginal gains the vertices provide at each level
        val improvements = Array(k) { IntArray(vertCount) }
        // the orders the present vertices should be considered in
        // by decreasing value of improvements as the value for that vertex is
        // potentially less,
        // there is a chance to short-cut the check of the rest of the vertices
        val vertOrder = Array(k) { LinkedList<Int>() }
        // the vertex index currently being checked
        var curVI = 0
        // current sum centrality value
        val curCentrality = AtomicReference<Int?>(0)
        // sum centrality values of the partial solutions per level
        val centralities = IntArray(k)
        // the iterated distances between one vertex at the current level and
        // all further levels
        val tempDistances = Array(k) { IntArray(vertCount) }
        // an approximation for the sum of improvements all vertices in the
        // list provide if the first ones are checked and added
        val impSums = IntArray(k)
        // the first vertices which need to be taken into consideration
        // because they might form part of an improvement
        val bestVs: Array<Deque<Int>> = Array(k) { LinkedList<Int>() }

        /** Starting the actual subset iteration:
         * iterating over all vertices at what would be the first level  */

        val initialVertexIndices = if (useDomVerts) initialSufficientIndices else vertexList.indices
        for (vi in initialVertexIndices) {
            // compute the possible total improvement single out this vertex can provide
            improvements[nextI.get()!!][vi] = vertCount * vertCount - distanceMatrix[vi].sum()
            // add the vertex to the vertices to consider
            vertOrder[nextI.get()!!].add(vi)
        }
        // if there is more than one vertex to consider sort them by decreasing improvement
        if (vertOrder[nextI.get()!!].size > 1) vertOrder[nextI.get()!!].sortWith(GCCiterCheckEverySubSetInlinedSortByDescendingClosure(improvements, nextI))
        // and add the respective amount to the vertices that need to be checked
        // (can be less for following iterations)
        for (i in 0 until spacesLeft) {
            // Fills the level-0 window with the k best candidates. Each one is polled out of
            // vertOrder, so the window and vertOrder never share a vertex.
            bestVs[nextI.get()!!].addLast(vertOrder[nextI.get()!!].pollFirst())
        }
        /** Depending on k:
         * - Execute steps of iterations below */
        if (k != 1) {
            /** The actual subset iteration:
             * Here the iterator is prepared and executes the steps of the
             * iterations depending on what the last step determined. */
            while (nextI.get()!! > 0 || nextAction != NextAction.UP) {
                when (nextAction) {
                    NextAction.UP -> {
                        // clear this level's data if nothing is to be found anymore
                        vertOrder[nextI.get()!!].clear()
                        impSums[nextI.get()!!] = 0
                        bestVs[nextI.get()!!].clear()
                        nextI.set(nextI.get()!! - 1)
                        spacesLeft = k - nextI.get()!!
                        // get current centrality
                        curCentrality.set(centralities[nextI.get()!!])
                        // stay on this level if it still has enough candidates
                        if (bestVs[nextI.get()!!].size == spacesLeft) {
                            // A level is only resumed while its window still holds spacesLeft
                            // candidates. A shorter window means vertOrder ran dry and the level
                            // is finished.
                            nextAction = NextAction.STAY
                        }
                        // otherwise nextAction stays UP
                    }
                    NextAction.STAY -> {
                        // the first time stay is called, the level is 0,
                        // subsequently the level is above the root

                        // "upper bound check" of remaining sub-solution:
                        //  impSums[nextI] approximates the maximal improvement the
                        //  remaining candidates of this level provide
                        if (nextI.get()!! > 0 ) {
                            // Parent centrality minus the best improvements still in the window.
                            // If even that cannot beat the best sum, the level is finished.
                            if (centralities[nextI.get()!! - 1] - impSums[nextI.get()!!] >= bestCentrality.get()!!) {
                                nextAction = NextAction.UP
                                continue
                            }
                            var mc = impSums[nextI.get()!!] - improvements[nextI.get()!!][bestVs[nextI.get()!!].last()]
                            /** More detailed check: centrality minus this removed and the best
                             * improvements combined should not be greater than the set's
                             * centrality. */
                            if (curCentrality.get()!! - mc > bestCentrality.get()!!) {
                                // mc becomes the deficit a replacement for the last window entry
                                // must cover. vertOrder is sorted descending, so its tail holds
                                // the weakest candidates, and they are dropped while they cannot
                                // cover it.
                                mc = (curCentrality.get()!! - mc) - bestCentrality.get()!!
                                /** We check if we have enough improvements left to
                                 * reach the deficit needed. */
                                while (vertOrder[nextI.get()!!].isNotEmpty() && improvements[nextI.get()!!][vertOrder[nextI.get()!!].last()] <= mc) {
                                    /** just remove them if they're not good enough */
                                    vertOrder[nextI.get()!!].pollLast()
                                }
                                // skip this branch if not
                                if (vertOrder[nextI.get()!!].isEmpty()) {
                                    // Go up only when neither a queued candidate nor the last
                                    // window entry can cover the deficit.
                                    if (improvements[nextI.get()!!][bestVs[nextI.get()!!].last()] <= mc) {
                                        nextAction = NextAction.UP
                                        continue
                                    }
                                }
                            }
                        }
                        curVI = bestVs[nextI.get()!!].pollFirst()!!
                        setIndices[nextI.get()!!] = curVI
                        // add the value of the new vertex to the other levels
                        // to compute distances for next level
                        curCentrality.set(if (nextI.get()!! == 0) {
                            // special distance to root
                            tempDistances[nextI.get()!!] = distanceMatrix[curVI]
                            // At the root tempDistances[0] is the matrix row itself, not a copy,
                            // so it must only be read.
                            tempDistances[nextI.get()!!].sum()
                        } else {
                            combineDistances(distanceMatrix[curVI], tempDistances[nextI.get()!! - 1], tempDistances[nextI.get()!!])
                        })
                        centralities[nextI.get()!!] = curCentrality.get()!!
                        // Slide the window: drop the taken vertex's improvement and, while
                        // candidates remain, pull the next one in so the window keeps its size.
                        impSums[nextI.get()!!] -= improvements[nextI.get()!!][curVI]
                        if (vertOrder[nextI.get()!!].isNotEmpty()) {
                            val top = vertOrder[nextI.get()!!].pollFirst()
                            bestVs[nextI.get()!!].addLast(top)
                            impSums[nextI.get()!!] += improvements[nextI.get()!!][top]
                        }
                        // go down a level
                        nextAction = NextAction.DOWN
                    }
                    NextAction.DOWN -> {
                        // go down a level
                        nextI.set(nextI.get()!! + 1)
                        // get number of spacesLeft
                        spacesLeft = k - nextI.get()!!
                        if (spacesLeft > 1) {
                            // approximated improvement of the previous level's candidates
                            // without its last two entries
                            val last = bestVs[nextI.get()!! - 1].pollLast()!!
                            // The parent window's improvement sum without its last entry, and
                            // without the second-to-last too when the window is full.
                            var pt = (impSums[nextI.get()!! - 1] - improvements[nextI.get()!! - 1][last]) -
                                    if (bestVs[nextI.get()!! - 1].size < spacesLeft) 0 else improvements[nextI.get()!! - 1][bestVs[nextI.get()!! - 1].last()]
                            bestVs[nextI.get()!! - 1].addLast(last)
                            // minimal improvement a candidate must provide to be considered
                            pt = if ( nextI.get()!!>1 && (curCentrality.get()!! - pt) > bestCentrality.get()!!) {
                                // should be always >0 !
                                curCentrality.get()!! - pt - bestCentrality.get()!!
                            } else {
                                // no threshold
                                0
                            }
                            // compute the improvements of the previous level's candidates
                            // for this level, in order, until they become too small
                            for (vi in bestVs[nextI.get()!! - 1]) {
                                // The parent lists are in descending improvement order, so the
                                // first candidate at or below the threshold ends the scan.
                                // Candidates come only from the parent's remaining lists, so each
                                // subset is visited once.
                                if (improvements[nextI.get()!!-1][vi] <= pt) break
                                improvements[nextI.get()!!][vi] =
                                    curCentrality.get()!! - calcCombinedCentrality(tempDistances[nextI.get()!! - 1], distanceMatrix[vi])
                                centImpCalcs++
                                vertOrder[nextI.get()!!].add(vi)
                            }
                            for (vi in vertOrder[nextI.get()!! - 1]) {
                                if (improvements[nextI.get()!! - 1][vi] <= pt) break
                                improvements[nextI.get()!!][vi] =
                                    curCentrality.get()!! - calcCombinedCentrality(tempDistances[nextI.get()!! - 1], distanceMatrix[vi])
                                centImpCalcs++
                                vertOrder[nextI.get()!!].add(vi)
                            }
                            // if there are enough vertices found with sufficiently high improvements:
                            if (vertOrder[nextI.get()!!].size >= spacesLeft) {
                                // order improvements here by their changed values as in this level they might be less
                                if (vertOrder[nextI.get()!!].size > 1) vertOrder[nextI.get()!!].sortWith(GCCiterCheckEverySubSetInlinedSortByDescendingClosure2(improvements, nextI))
                                // sort these good ones in to bestVs as next best vertices to check, increments impSum
                                for (i in 0 until spacesLeft) {
                                    val top = vertOrder[nextI.get()!!].pollFirst()
                                    impSums[nextI.get()!!] += improvements[nextI.get()!!][top]
                                    bestVs[nextI.get()!!].addLast(top)
                                }
                            } else {
                                // Too few candidates are left to fill the remaining slots.
                                nextAction = NextAction.UP
                                continue
                            }
                            // and start from the beginning, initialized to STAY so a "good subset" of level will be performed if existent
                            nextAction = NextAction.STAY
                        } else {
                            // last level: check the complete solutions formed with
                            // each remaining candidate
                            val checkVertex = checkVertexClosure(
                                setIndices,
                                nextI, curCentrality, improvements, bestCentrality, tempDistances, bestIndices
                            )
                            // Stops at the first candidate the closure rejects.
                            for (vi in bestVs[nextI.get()!! - 1]) if (!checkVertex(vi)) break
                            for (vi in vertOrder[nextI.get()!! - 1]) if (!checkVertex(vi)) break
                            nextAction = NextAction.UP
                        }
                    }
                }
            }
            /** Special case k=1:
             * every considered vertex is checked on its own */
        } else {
            // just take all considered vertices,
            for (vi in bestVs[0]) {
                // Moves the single window entry back so that every level-0 candidate gets checked.
                vertOrder[0].add(vi)
            }
            // check the centrality of each of these vertices
            for (vi in vertOrder[0]) {
                curCentrality.set(distanceMatrix[vi].sum())
                checkedSubsets++
                // on ties the first checked vertex is kept
                if (curCentrality.get()!! < bestCentrality.get()!!) {
                    bestCentrality.set(curCentrality.get()!!)
                    // A new array replaces the shared one rather than being written into it.
                    bestIndices.set(intArrayOf(vi))
                }
            }

        }
        return Pair(bestIndices.get()!!.toSet(), bestCentrality.get()!!)
    }

    /** The last-level check of [checkEverySubSet]: completes the partial solution
     * with one candidate and keeps it if it beats the best one. */
    protected open fun checkVertexClosure(
        setIndices: IntArray, nextI: AtomicReference<Int?>, curCentrality: AtomicReference<Int?>,
        improvements: Array<IntArray>, bestCentrality: AtomicReference<Int?>,
        tempDistances: Array<IntArray>, bestIndices: AtomicReference<IntArray?>
    ): (Int) -> Boolean = GCCiterCheckEverySubSetCheckVertexClosure(
        setIndices, nextI, this, curCentrality, improvements, bestCentrality, tempDistances, bestIndices
    )

}
