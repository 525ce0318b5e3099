/*
 * Searches for a set of k vertices that minimizes the sum, over all vertices, of the distance to
 * the nearest chosen vertex, without computing all-pairs distances up front. sparseMatrix holds
 * only the exact distances found so far, and dValues gives each vertex a lower bound for the rest.
 * doIterations alternates between two steps until no vertex with an unfinished BFS depends on an
 * estimate for its nearest chosen vertex. The first step is a branch-and-bound search over
 * k-subsets on these partial distances (checkEverySubSet). The second grows by one level the BFS
 * of every vertex whose nearest chosen vertex is only estimated. With useDomVerts, preparations
 * first shrinks the candidate set, and calcResult may skip the search entirely.
 */
package experiments

import algos.Algo
import algos.Algo.NextAction
import gnu.trove.map.hash.TIntIntHashMap
import gnu.trove.set.hash.TIntHashSet
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import org.jgrapht.graph.SimpleGraph
import unnamed.checkIfSubset

/**
 * useUpperBound seeds each search with the greedy bound. useGivenSol seeds it with sol, but only
 * when sol has exactly k vertices. Otherwise the search starts from vertCount squared.
 */
class GCCiterIndSparse<V, E>(graph: SimpleGraph<V, E>, val useUpperBound: Boolean, val useDomVerts: Boolean, val useGivenSol: Boolean, val sol: Set<V> = emptySet()) : Algo<V, E>(graph) {

    /**
     * Indices kept after dominance elimination; filled only when useDomVerts is set, and then also
     * the level-0 candidate list.
     */
    private var initialSufficientIndices: MutableSet<Int> = HashSet<Int>(vertCount)
    /**
     * Row v maps a vertex index to its exact distance from v; puts are made in both rows, so the
     * matrix stays symmetric.
     */
    internal val sparseMatrix = Array(vertCount) { TIntIntHashMap() }
    /**
     * Depth of each vertex's next BFS layer; starts at 2 because distances 0 and 1 are seeded in
     * doIterations.
     */
    private val dValues = IntArray(vertCount){2}

    override fun preparations() {
        // calcSufficientVertexSet reads vertexList and neighborhoods, so both must be built first.
        createVertexLists()
        calcNeighborhoods()
        if (useDomVerts) calcSufficientVertexSet()
    }

    /**
     * Works in index order. Each surviving vi is kept, and neighbours accepted by checkIfSubset
     * against vi are eliminated. Vertices at distance two whose neighbourhood has vi's size and no
     * element outside vi's (hence equals it) are eliminated as twins. A removed neighbour may be
     * one kept earlier, and eliminated vertices are never processed as vi.
     */
    private fun calcSufficientVertexSet() {
        val result = initialSufficientIndices
        val eliminated = HashSet<Int>(vertCount)

        for (vi in vertexList.indices) {
            if (eliminated.contains(vi)) {
                continue
            }
            result.add(vi)
            val vertSet = HashSet<Int>(vertCount)
            for (neigh in neighborhoods[vi]) {
                // Collects neighbours of neighbours; after vi and its neighbourhood are removed
                // below, only vertices at distance exactly two remain.
                vertSet += neighborhoods[neigh]
                if (eliminated.contains(neigh)) continue
                if (checkIfSubset(neighborhoods[neigh], vi, neighborhoods[vi])) {
                    result.remove(neigh)
                    eliminated.add(neigh)
                }
            }
            vertSet -= neighborhoods[vi]
            vertSet.remove(vi)
            for (vin in vertSet) {
                if (eliminated.contains(vin)) continue
                if (neighborhoods[vin].size == neighborhoods[vi].size && (neighborhoods[vin] - neighborhoods[vi]).isEmpty()) {
                    result.remove(vin)
                    eliminated.add(vin)
                }
            }
        }

        // Overwrites sufficientVertices with the kept indices mapped back to vertices.
        sufficientVertices = HashSet<V>(initialSufficientIndices.size)
        for (vi in initialSufficientIndices) {
            sufficientVertices.add(vertexList[vi])
        }
    }

    override fun calcResult(): Triple<Set<V>, Int, Float> {
        // When k covers every kept index, all of them go into the result, padded in vertexList
        // order up to k. The sum is then reported as vertCount - k with normalized value 1, and no
        // search is run.
        if (useDomVerts && k >= initialSufficientIndices.size) {
            val result = HashSet<V>(k)
            for (vi in initialSufficientIndices) {
                result.add(vertexList[vi])
            }
            for (vert in vertexList) {
                if (result.size >= k) break
                if (!result.contains(vert)) {
                    result.add(vert)
                }
            }
            return Triple(result, vertCount - k, 1f)
        } else {
            return doIterations()
        }
    }

    // distances not yet stored in the sparse matrix are estimated by the larger current BFS depth of both vertices
    private fun getDistance(v1: Int, v2: Int): Int {
        // This is a lower bound: v1's own BFS has stored every vertex closer than dValues[v1], so
        // an unstored partner lies at least that far, and likewise for v2.
        return if (sparseMatrix[v1].contains(v2)) sparseMatrix[v1][v2] else max(dValues[v1],dValues[v2])
    }

    private fun doIterations(): Triple<Set<V>, Int, Float> {

        // One lazy BFS per vertex. Each next() returns the following layer and skips vertices
        // whose row already records a smaller distance, so layers come out at distances 2, 3, ...
        // in step with dValues.
        val bfs = Array(vertCount) {
            class BfsIterator(val vertex: Int) : Iterator<TIntHashSet> {
                var queue = TIntHashSet(neighborhoods[vertex].size)
                var dist = 2
                init { queue.addAll(neighborhoods[vertex]) }
                override fun hasNext() = !(queue.isEmpty)
                override fun next(): TIntHashSet {
                    val newQueue = TIntHashSet(queue.size())
                    for (q in queue) {
                        for (nb in neighborhoods[q]) {
                            if (sparseMatrix[vertex].contains(nb) && sparseMatrix[vertex][nb] < dist) continue
                            newQueue.add(nb)
                        }
                    }
                    dist++
                    queue = newQueue
                    return queue
                }
            }
            BfsIterator(it)
        }

        // Seeds distance 0 to itself and 1 to each neighbour; the BFS skip test and the initial
        // dValues of 2 both rely on this.
        for (vi in sparseMatrix.indices) {
            sparseMatrix[vi].put(vi, 0)
            for (ui in neighborhoods[vi]) {
                sparseMatrix[vi].put(ui, 1)
            }
        }

        val increaseD = HashSet<Int>()
        var solved = false
        var lastSolution: Pair<Set<Int>, Int>

        do {
            iterations++

            val curTime = System.currentTimeMillis()
            // Solves on the current partial distances; iterTime records each solve's duration.
            lastSolution = checkEverySubSet()
            iterTime.add(System.currentTimeMillis() - curTime)

            // A vertex is marked for expansion when the distance to its nearest solution vertex is
            // estimated rather than stored; vertices with an exhausted BFS are never marked. The
            // solution set is non-empty whenever k is positive.
            for (v1 in 0 until vertCount) {
                if (!bfs[v1].hasNext()) continue
                val v2 = lastSolution.first.minByOrNull { getDistance(v1, it) }!!
                if (!sparseMatrix[v1].contains(v2)) {
                    increaseD.add(v1)
                }
            }

            if (!increaseD.isEmpty()) {
                for (vi in increaseD) {
                    val curD = dValues[vi]
                    // The returned layer lies at distance dValues[vi] from vi and is stored in
                    // both rows; then the bound moves past it.
                    for (ui in bfs[vi].next()) {
                        sparseMatrix[vi].put(ui, curD)
                        sparseMatrix[ui].put(vi, curD)
                    }
                    dValues[vi] += 1
                }
                increaseD.clear()
            } else {
                // No vertex with an unfinished BFS uses an estimate for its nearest chosen vertex,
                // so the loop ends.
                solved = true
            }

        } while (!solved)

        // E.g. vertCount 10, k 2 and sum 16 give 8 / 16 = 0.5.
        val normCentrality : Float = (vertCount - k).toFloat() / lastSolution.second.toFloat()
        val bestSet = HashSet<V>(lastSolution.first.size)
        for (vi in lastSolution.first) {
            bestSet.add(vertexList[vi])
        }
        return Triple(bestSet, lastSolution.second, normCentrality)
    }

    /**
     * Branch and bound over k-subsets using getDistance, so unstored pairs count at their lower
     * bound. Level i of each array belongs to the i-th chosen vertex. vertOrder holds that
     * vertex's remaining candidates, and topImprovementVerts holds the best spacesLeft of them.
     * centImprovementSums holds their improvement total, and tempDistances holds each vertex's
     * distance to the nearest of the first i+1 chosen vertices. nextAction switches between
     * choosing (STAY), descending (DOWN) and backtracking (UP).
     */
    private fun checkEverySubSet(): Pair<Set<Int>, Int> {
        checkedSubsets = 0

        // These AtomicReferences are passed to the comparators and to SparseCheckVertex, so those
        // objects read the same level and bound holders as this loop.
        val bestIndices = AtomicReference<IntArray?>(IntArray(k))
        val bestCentrality = AtomicReference<Int?>(0)
        if (useUpperBound) {
            val ub = calcUpperBoundGreedy()
            bestCentrality.set(ub.first)
            bestIndices.set(ub.second)
        } else if (useGivenSol && sol.size == k) {
            var ind = 0
            for (vertex in sol) {
                bestIndices.get()!![ind] = vertexToOrder[vertex]!!
                ind++
            }
            // Scores the given set as the sum over all vertices of the distance to its nearest
            // member.
            val bestDistsBuf = IntArray(vertCount) { i -> bestIndices.get()!!.minOfOrNull { getDistance(it, i) }!! }
            bestCentrality.set(bestDistsBuf.sum())
        } else {
            bestCentrality.set(vertCount * vertCount)
        }

        // lastUpperBound records the starting set and value before any search.
        lastUpperBound = Triple(bestIndices.get()!!.map { vertexList[it] }.toSet(), bestCentrality.get()!!, (vertCount - k).toFloat() / bestCentrality.get()!!.toFloat())

        var nextAction = NextAction.STAY
        val setIndices = IntArray(k) { -1 }
        val nextI = AtomicReference<Int?>(0)
        var spacesLeft = k - nextI.get()!!
        val centImprovements = Array(k) { IntArray(vertCount) }
        val vertOrder = Array(k) { LinkedList<Int>() }
        var vertIndex = 0
        val curCentrality = AtomicReference<Int?>(0)
        val centralities = IntArray(k)
        val tempDistances = Array(k) { IntArray(vertCount) }
        val centImprovementSums = IntArray(k)
        val topImprovementVerts = Array<Deque<Int>>(k) { LinkedList<Int>() }

        val initialVertexIndices: Iterable<Int> = if (useDomVerts) initialSufficientIndices else vertexList.indices

        for (vi in initialVertexIndices) {
            // Level-0 improvement is vertCount squared minus vi's estimated farness, which counts
            // stored distances plus dValues for each unstored vertex. E.g. vertCount 4, row {vi:0,
            // a:1, b:1} and dValues 2 give 16 - (2 + 2) = 12.
            centImprovements[nextI.get()!!][vi] = vertCount * vertCount - sparseMatrix[vi].values().sum() - (vertCount - sparseMatrix[vi].size()) * dValues[vi]
            vertOrder[nextI.get()!!].add(vi)
        }

        if (vertOrder[nextI.get()!!].size > 1) vertOrder[nextI.get()!!].sortWith(SparseCentImprovementComparator(centImprovements, nextI))
        // Moves the first k sorted candidates into level 0's top deque.
        for (i in 0 until spacesLeft) {
            topImprovementVerts[nextI.get()!!].addLast(vertOrder[nextI.get()!!].pollFirst())
        }

        if (k != 1) {
            while (true) {

                when (nextAction) {
                    // Clears the abandoned level and restores the parent's centrality. If the
                    // parent still has spacesLeft top candidates it chooses again; otherwise UP
                    // repeats.
                    NextAction.UP -> {
                        vertOrder[nextI.get()!!].clear()
                        centImprovementSums[nextI.get()!!] = 0
                        topImprovementVerts[nextI.get()!!].clear()

                        nextI.set(nextI.get()!! - 1)
                        spacesLeft = k - nextI.get()!!
                        curCentrality.set(centralities[nextI.get()!!])

                        if (topImprovementVerts[nextI.get()!!].size == spacesLeft) nextAction = NextAction.STAY

                    }
                    NextAction.STAY -> {
                        if (nextI.get()!! > 0) {
                            // Prunes when the parent's centrality minus the summed improvements of
                            // the current top candidates cannot drop below the best.
                            if (centralities[nextI.get()!! - 1] - centImprovementSums[nextI.get()!!] >= bestCentrality.get()!!) {
                                nextAction = NextAction.UP
                                continue
                            }

                            // mc leaves out the weakest top candidate. If the others cannot reach
                            // the best, the gap left is the least improvement a further candidate
                            // needs, and tail entries of vertOrder at or below it are dropped.
                            var mc = centImprovementSums[nextI.get()!!] - centImprovements[nextI.get()!!][topImprovementVerts[nextI.get()!!].last()]
                            if (curCentrality.get()!! - mc > bestCentrality.get()!!) {
                                mc = curCentrality.get()!! - mc - bestCentrality.get()!!

                                while (vertOrder[nextI.get()!!].isNotEmpty() && centImprovements[nextI.get()!!][vertOrder[nextI.get()!!].last()] <= mc) vertOrder[nextI.get()!!].pollLast()

                                if (vertOrder[nextI.get()!!].isEmpty() && centImprovements[nextI.get()!!][topImprovementVerts[nextI.get()!!].last()] <= mc) {
                                    nextAction = NextAction.UP
                                    continue
                                }
                            }
                        }

                        // Chooses the first top candidate; its improvement leaves the running sum,
                        // and the next candidate from vertOrder, if any, takes its place.
                        vertIndex = topImprovementVerts[nextI.get()!!].pollFirst()
                        setIndices[nextI.get()!!] = vertIndex

                        var sum = 0
                        // Each level's row is the element-wise minimum of the parent's row and the
                        // distances to vertIndex, so its sum is the centrality of the set chosen
                        // so far.
                        if (nextI.get()!! == 0) {
                            for (i in 0 until vertCount) {
                                tempDistances[nextI.get()!!][i] = getDistance(i,vertIndex)
                                sum += tempDistances[nextI.get()!!][i]
                            }
                        } else {
                            for (i in 0 until vertCount) {
                                tempDistances[nextI.get()!!][i] = min(tempDistances[nextI.get()!! - 1][i], getDistance(i,vertIndex))
                                sum += tempDistances[nextI.get()!!][i]
                            }
                        }

                        curCentrality.set(sum)
                        centralities[nextI.get()!!] = curCentrality.get()!!
                        centImprovementSums[nextI.get()!!] -= centImprovements[nextI.get()!!][vertIndex]

                        if (vertOrder[nextI.get()!!].isNotEmpty()) {
                            val top = vertOrder[nextI.get()!!].pollFirst()
                            topImprovementVerts[nextI.get()!!].addLast(top)
                            centImprovementSums[nextI.get()!!] += centImprovements[nextI.get()!!][top]
                        }

                        nextAction = NextAction.DOWN

                    }
                    NextAction.DOWN -> {
                        nextI.set(nextI.get()!! + 1)
                        spacesLeft = k - nextI.get()!!

                        // With more than one slot left, the next level builds its own candidate
                        // list; with one left, candidates are checked directly.
                        if (spacesLeft > 1) {
                            val last = topImprovementVerts[nextI.get()!! - 1].pollLast()
                            // pt is the parent's top sum without its last entry, and also without
                            // the second-to-last when the deque holds at least spacesLeft entries.
                            // pollLast and addLast leave the deque unchanged.
                            var pt = centImprovementSums[nextI.get()!! - 1] - centImprovements[nextI.get()!! - 1][last] - if (topImprovementVerts[nextI.get()!! - 1].size < spacesLeft) 0 else centImprovements[nextI.get()!! - 1][topImprovementVerts[nextI.get()!! - 1].last()]
                            topImprovementVerts[nextI.get()!! - 1].addLast(last)
                            // At the second level, or when the bound is not exceeded, no threshold
                            // applies.
                            pt = if (nextI.get()!! > 1 && curCentrality.get()!! - pt > bestCentrality.get()!!) curCentrality.get()!! - pt - bestCentrality.get()!! else 0

                            // Re-scores parent candidates against the current tempDistances,
                            // counting the drop over vi's stored row entries. E.g. tempDistances 2
                            // and 3 at vertices 0 and 1 away from vi give 2 + 2 = 4. Each scan
                            // stops at the first parent improvement at or below pt.
                            for (vi in topImprovementVerts[nextI.get()!! - 1]) {
                                if (centImprovements[nextI.get()!! - 1][vi] <= pt) break
                                var sum = curCentrality.get()!!
                                for (ui in sparseMatrix[vi].keys()) {
                                    sum -= max(0, tempDistances[nextI.get()!! - 1][ui] - sparseMatrix[vi][ui])
                                }
                                centImprovements[nextI.get()!!][vi] = curCentrality.get()!! - sum
                                centImpCalcs++
                                vertOrder[nextI.get()!!].add(vi)
                            }
                            // The chosen vertex was already polled from the parent's lists, so it
                            // cannot be picked again below.
                            for (vi in vertOrder[nextI.get()!! - 1]) {
                                if (centImprovements[nextI.get()!! - 1][vi] <= pt) break
                                var sum = curCentrality.get()!!
                                for (ui in sparseMatrix[vi].keys()) {
                                    sum -= max(0, tempDistances[nextI.get()!! - 1][ui] - sparseMatrix[vi][ui])
                                }
                                centImprovements[nextI.get()!!][vi] = curCentrality.get()!! - sum
                                centImpCalcs++
                                vertOrder[nextI.get()!!].add(vi)
                            }
                            // Too few candidates to fill the remaining slots means no complete set
                            // can be built here.
                            if (vertOrder[nextI.get()!!].size < spacesLeft) {
                                nextAction = NextAction.UP
                                continue
                            }

                            if (vertOrder[nextI.get()!!].size > 1) vertOrder[nextI.get()!!].sortWith(SparseCentImprovementComparator2(centImprovements, nextI))

                            for (i in 0 until spacesLeft) {
                                val top = vertOrder[nextI.get()!!].pollFirst()
                                centImprovementSums[nextI.get()!!] += centImprovements[nextI.get()!!][top]
                                topImprovementVerts[nextI.get()!!].addLast(top)
                            }
                            nextAction = NextAction.STAY
                        } else {
                            // For the last slot, parent candidates go through SparseCheckVertex,
                            // first from the top deque and then from vertOrder. Each list's scan
                            // stops at the first false result.
                            val checkVertex: (Int) -> Boolean = SparseCheckVertex(setIndices, nextI, this, curCentrality, centImprovements, bestCentrality, tempDistances, bestIndices)

                            for (vi in topImprovementVerts[nextI.get()!! - 1]) {
                                if (!checkVertex(vi)) break
                            }

                            for (vi in vertOrder[nextI.get()!! - 1]) {
                                if (!checkVertex(vi)) break
                            }
                            nextAction = NextAction.UP
                        }
                    }
                }

                // Backtracking from level 0 ends the search.
                if (nextI.get()!! <= 0 && nextAction == NextAction.UP) break
            }
        } else {
            // With k = 1 there are no deeper levels; each candidate is scored by its estimated
            // farness, and any score below the best replaces it.
            for (v in topImprovementVerts[0]) {
                vertOrder[0].add(v)
            }
            for (v in vertOrder[0]) {
                curCentrality.set(sparseMatrix[v].values().sum() + (vertCount - sparseMatrix[v].size()) * dValues[v])
                checkedSubsets++
                if (curCentrality.get()!! < bestCentrality.get()!!) {
                    bestCentrality.set(curCentrality.get()!!)
                    bestIndices.set(intArrayOf(v))
                }
            }
        }
        return Pair(bestIndices.get()!!.toSet(), bestCentrality.get()!!)
    }
}
