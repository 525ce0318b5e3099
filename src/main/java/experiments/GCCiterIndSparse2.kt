/*
 * Searches for a k-vertex set that minimises the summed distance from every vertex to its nearest
 * chosen vertex. It works on a sparse table of known shortest-path distances plus, per vertex, a
 * lower bound for all pairs not yet stored. preparations builds vertex data and, with useDomVerts,
 * a reduced candidate set; calcResult either returns those candidates directly or runs
 * doIterations. Each iteration runs the branch-and-bound checkEverySubSet on the current bounds,
 * then widens the breadth-first search of every vertex whose nearest chosen vertex rests on a
 * bound. sparseMatrix and dValues are shared by all of these and only grow between iterations.
 */
package experiments

import algos.Algo
import gnu.trove.map.hash.TIntIntHashMap
import gnu.trove.set.hash.TIntHashSet
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import org.jgrapht.graph.SimpleGraph
import unnamed.checkIfSubset

class GCCiterIndSparse2<V, E>(
    graph: SimpleGraph<V, E>,
    val useUpperBound: Boolean,
    val useDomVerts: Boolean,
    val useGivenSol: Boolean,
    val sol: Set<V> = emptySet()
) : Algo<V, E>(graph) {
    /**
     * Indices kept by calcSufficientVertexSet; it stays empty unless useDomVerts is set, so
     * calcResult then always goes to doIterations.
     */
    private var initialSufficientIndices: MutableSet<Int> = HashSet<Int>(vertCount)


    /**
     * Per vertex, a map from vertex index to stored shortest-path distance; it is seeded with 0
     * and 1 in doIterations and then filled one BFS layer at a time, always in both directions.
     */
    private val sparseMatrix = Array(vertCount) { TIntIntHashMap() }
    /**
     * Distance of the next BFS layer of a vertex not yet stored; every vertex closer than this is
     * stored in its map, so an unstored pair is at least this far apart.
     */
    private val dValues = IntArray(vertCount) { 2 }

    override fun preparations() {
        createVertexLists()
        calcNeighborhoods()
        if (useDomVerts)
            calcSufficientVertexSet()
    }


    /**
     * Walks vertices in index order, keeping each one not already eliminated and eliminating
     * neighbours accepted by checkIfSubset and farther vertices with the same neighbourhood, then
     * turns the kept indices into sufficientVertices.
     */
    private fun calcSufficientVertexSet() {
        val result = initialSufficientIndices
        val eliminated = HashSet<Int>(vertCount)
        for (vi in vertexList.indices) {
            if (eliminated.contains(vi)) continue
            result += vi
            val vertSet = HashSet<Int>(vertCount)
            for (neigh in neighborhoods[vi]) {
                // Neighbours of neighbours are collected before the eliminated check, so
                // eliminated neighbours still contribute.
                vertSet += neighborhoods[neigh]
                if (eliminated.contains(neigh)) continue
                if (checkIfSubset(neighborhoods[neigh], vi, neighborhoods[vi])) {
                    // Removing also undoes an earlier keep when neigh has a lower index than vi.
                    result.remove(neigh)
                    eliminated += neigh
                }
            }
            // Leaves only vertices reached through a neighbour that are neither vi nor one of its
            // neighbours.
            vertSet -= neighborhoods[vi]
            vertSet.remove(vi)
            for (vin in vertSet) {
                if (eliminated.contains(vin)) continue
                // The size test is a cheap rejection before comparing whole sets; vi itself stays
                // and only its twin is dropped.
                if (neighborhoods[vin].size == neighborhoods[vi].size && neighborhoods[vin] == neighborhoods[vi]) {
                    result.remove(vin)
                    eliminated += vin
                }
            }
        }

        sufficientVertices = HashSet<V>(initialSufficientIndices.size)
        for (vi in initialSufficientIndices) {
            sufficientVertices.add(vertexList[vi])
        }
    }



    override fun calcResult(): Triple<Set<V>, Int, Float> {
        // When k covers all candidates, e.g. 3 candidates and k = 5, the result is those three
        // plus the first two other vertices in vertexList order, with vertCount - k as the sum and
        // 1 as the normalised value, computed without any distances.
        if (useDomVerts && k >= initialSufficientIndices.size) {
            val result = HashSet<V>(k)
            for (vi in initialSufficientIndices) {
                result += vertexList[vi]
            }
            for (vert in vertexList) {
                if (result.size >= k) break
                if (!result.contains(vert)) result += vert
            }
            return Triple(result, vertCount - k, 1f)
        } else {
            return doIterations()
        }
    }

    // Known distance if stored, otherwise the larger of both current bounds
    internal fun getDistance(v1: Int, v2: Int): Int {
        // Stored pairs give their distance; otherwise e.g. dValues 3 and 2 give 3, the larger
        // lower bound.
        return if (sparseMatrix[v1].contains(v2)) sparseMatrix[v1][v2]
        else maxOf(dValues[v1], dValues[v2])
    }

    private fun doIterations(): Triple<Set<V>, Int, Float> {
        // Yields the next BFS layer around the vertex on each call of next()
        class BfsIterator(private val vertex: Int) : Iterator<TIntHashSet> {
            /**
             * Holds the layer returned last, starting with the direct neighbours.
             */
            var queue = TIntHashSet(neighborhoods[vertex].size)
            /**
             * Distance of the layer the next call to next() builds.
             */
            var dist = 2

            init {
                queue.addAll(neighborhoods[vertex])
            }

            override fun hasNext(): Boolean {
                return !queue.isEmpty()
            }

            override fun next(): TIntHashSet {
                val newQueue = TIntHashSet(queue.size())
                for (q in queue) {
                    for (nb in neighborhoods[q]) {
                        // Skips vertices with a stored distance below dist, which covers earlier
                        // layers as well as entries written by other vertices' searches; an entry
                        // equal to dist does not stop a vertex.
                        if (sparseMatrix[vertex].contains(nb) && sparseMatrix[vertex][nb] < dist) continue
                        newQueue.add(nb)
                    }
                }
                dist++
                queue = newQueue
                // An empty layer makes hasNext false, which marks the search of this vertex as
                // exhausted.
                return queue
            }
        }

        // One iterator per vertex survives across all iterations, so each call to next() continues
        // where the last one stopped.
        val bfs = Array(vertCount) { BfsIterator(it) }

        // Seeds distances 0 and 1, which matches the initial dValues of 2.
        for (vi in sparseMatrix.indices) {
            sparseMatrix[vi].put(vi, 0)
            for (ui in neighborhoods[vi]) {
                sparseMatrix[vi].put(ui, 1)
            }
        }

        val increaseD = HashSet<Int>()
        var solved = false
        var lastSolution: Pair<Set<Int>, Int>
        // Refines the distance bounds until the best subset only relies on stored distances
        do {
            iterations++
            val curTime = System.currentTimeMillis()

            lastSolution = checkEverySubSet()

            iterTime.add(System.currentTimeMillis() - curTime)
            for (v1 in 0 until vertCount) {
                if (!bfs[v1].hasNext()) continue
                // The solution vertex that currently looks nearest to v1; the !! relies on the
                // solution being non-empty.
                val v2 = lastSolution.first.minByOrNull { getDistance(v1, it) }!!
                // If that nearest distance is only a bound, v1's search must grow by a layer;
                // exhausted searches are skipped above.
                if (!sparseMatrix[v1].contains(v2)) {
                    increaseD += v1
                }
            }
            // Stops once every vertex has a stored distance to its nearest chosen vertex or no
            // layers left.
            if (increaseD.isEmpty()) {
                solved = true
            } else {
                for (vi in increaseD) {
                    val curD = dValues[vi]
                    // The layer at distance curD is stored both ways; e.g. with dValues 2 the
                    // first next() gives the distance-2 layer and dValues becomes 3.
                    for (ui in bfs[vi].next()) {
                        sparseMatrix[vi].put(ui, curD)
                        sparseMatrix[ui].put(vi, curD)
                    }
                    dValues[vi] = curD + 1
                }
                increaseD.clear()
            }
        } while (!solved)

        // For example, 10 vertices, k = 2 and a sum of 16 give (10 - 2) / 16 = 0.5.
        val normCentrality: Float = (vertCount - k).toFloat() / lastSolution.second

        val bestSet = HashSet<V>(lastSolution.first.size)
        for (vi in lastSolution.first) {
            bestSet += vertexList[vi]
        }

        return Triple(bestSet, lastSolution.second, normCentrality)
    }



    /**
     * Depth-first branch and bound that fills the k positions one level at a time, using bounds
     * from getDistance, and returns the best index set with its distance sum.
     */
    private fun checkEverySubSet(): Pair<Set<Int>, Int> {
        checkedSubsets = 0
        // AtomicReferences are handed to the comparators and to Sparse2CheckVertex, so those
        // objects read and update the same values as this loop.
        val bestIndices = AtomicReference<IntArray?>(IntArray(k))
        val bestCentrality = AtomicReference<Int?>(0)

        // The starting bound comes from the greedy bound, from sol when it has exactly k vertices,
        // or else from vertCount squared.
        if (useUpperBound) {
            val ub = calcUpperBoundGreedy()
            bestCentrality.set(ub.first)
            bestIndices.set(ub.second)
        } else if (useGivenSol && sol.size == k) {
            var ind = 0
            for (vertex in sol) {
                bestIndices.get()!![ind] = vertexToOrder[vertex]!!
                ++ind
            }

            // Sums, over all vertices, the bounded distance to the nearest vertex of sol.
            val dists = IntArray(vertCount)
            for (vi in 0 until vertCount) {
                dists[vi] = bestIndices.get()!!.minOfOrNull { getDistance(it, vi) }!!
            }

            bestCentrality.set(dists.sum())
        } else {
            bestCentrality.set(vertCount * vertCount)
        }

        // Records the starting bound as lastUpperBound before the search.
        val set = bestIndices.get()!!.map { vertexList[it] }.toSet()
        lastUpperBound = Triple(
            set, bestCentrality.get()!!,
            (vertCount - k).toFloat() / bestCentrality.get()!!
        )


        var nextAction = NextAction.STAY
        val nextI = AtomicReference<Int?>(0)
        val setIndices = IntArray(k) { -1 }
        var spacesLeft = k - nextI.get()!!
        // Per level i: centImprovements[i][v] is how much adding v lowers the sum given the
        // vertices chosen above, vertOrder[i] holds the remaining candidates,
        // topImprovementVerts[i] the spacesLeft candidates taken next, and centImprovementSums[i]
        // their summed improvements.
        val centImprovements = Array(k) { IntArray(vertCount) }
        val vertOrder = Array(k) { LinkedList<Int>() }
        var curVI = 0
        val curCentrality = AtomicReference<Int?>(0)
        val centralities = IntArray(k)
        // tempDistances[i][u] is the distance from u to the nearest of the first i + 1 chosen
        // vertices; centralities[i] is its sum.
        val tempDistances = Array(k) { IntArray(vertCount) }
        val centImprovementSums = IntArray(k)
        val topImprovementVerts = Array<Deque<Int>>(k) { LinkedList<Int>() }

        val initialVertexIndices = if (useDomVerts) initialSufficientIndices else vertexList.indices

        for (vi in initialVertexIndices) {
            var sum = 0
            for (ui in 0 until vertCount) sum += getDistance(vi, ui)
            // Improvement against a baseline of vertCount squared; e.g. with 4 vertices and a
            // distance sum of 5 it is 16 - 5 = 11.
            centImprovements[nextI.get()!!][vi] = vertCount * vertCount - sum
            vertOrder[nextI.get()!!] += vi
        }

        vertOrder[nextI.get()!!].apply {
            if (size > 1) sortWith(Sparse2CentImprovementComparator(centImprovements, nextI))
        }

        // Moves the first k candidates of the sorted order into the top list.
        for (i in 0 until spacesLeft) {
            topImprovementVerts[nextI.get()!!].addLast(vertOrder[nextI.get()!!].pollFirst())
        }

        if (k == 1) {
            // With one position the top list is appended back and every candidate's full sum is
            // compared.
            for (vi in topImprovementVerts[0]) vertOrder[0] += vi
            for (vi in vertOrder[0]) {
                curCentrality.set(0)
                for (ui in 0 until vertCount) {
                    curCentrality.set(curCentrality.get()!! + getDistance(vi, ui))
                }
                checkedSubsets++
                if (curCentrality.get()!! < bestCentrality.get()!!) {
                    bestCentrality.set(curCentrality.get())
                    bestIndices.set(intArrayOf(vi))
                }
            }
        } else {
            // Branch and bound over the positions of the subset, moving down, staying or moving up a level
            while (nextI.get()!! > 0 || nextAction != NextAction.UP) {
                when (nextAction) {
                    NextAction.UP -> {
                        vertOrder[nextI.get()!!].clear()
                        centImprovementSums[nextI.get()!!] = 0
                        topImprovementVerts[nextI.get()!!].clear()

                        nextI.set(nextI.get()!! - 1)
                        spacesLeft = k - nextI.get()!!
                        curCentrality.set(centralities[nextI.get()!!])

                        // Enough candidates remain at this level to fill the open positions, so
                        // the next one is tried; otherwise the climb goes on.
                        if (topImprovementVerts[nextI.get()!!].size == spacesLeft) nextAction = NextAction.STAY
                    }
                    NextAction.STAY -> {
                        if (nextI.get()!! > 0) {
                            // The summed improvements of the top candidates bound what the open
                            // positions can remove from the parent's sum; if even that cannot beat
                            // the best, this level is abandoned.
                            if (centralities[nextI.get()!! - 1] - centImprovementSums[nextI.get()!!] >= bestCentrality.get()!!) {
                                nextAction = NextAction.UP
                                continue
                            } else {
                                // Improvement still reachable from the top candidates without the
                                // last one; the candidate picked here must make up the rest, so
                                // candidates at or below localUpperBound are trimmed from the back
                                // of vertOrder.
                                var bestPotCent =
                                    centImprovementSums[nextI.get()!!] - centImprovements[nextI.get()!!][topImprovementVerts[nextI.get()!!].last()]
                                if (curCentrality.get()!! - bestPotCent > bestCentrality.get()!!) {
                                    val localUpperBound = curCentrality.get()!! - bestPotCent - bestCentrality.get()!!
                                    while (vertOrder[nextI.get()!!].isNotEmpty() && centImprovements[nextI.get()!!][vertOrder[nextI.get()!!].last()] <= localUpperBound) {
                                        vertOrder[nextI.get()!!].pollLast()
                                    }
                                    if (vertOrder[nextI.get()!!].isEmpty()) {
                                        if (centImprovements[nextI.get()!!][topImprovementVerts[nextI.get()!!].last()] <= localUpperBound) {
                                            nextAction = NextAction.UP
                                            continue
                                        }
                                    }
                                }
                            }
                        }
                        // Picks the next candidate; earlier picks at this level are gone from both
                        // lists, so no set is built twice in another order.
                        curVI = topImprovementVerts[nextI.get()!!].pollFirst()!!
                        setIndices[nextI.get()!!] = curVI

                        var sum = 0
                        var ui = 0
                        if (nextI.get()!! == 0) {
                            while (ui < vertCount) {
                                tempDistances[nextI.get()!!][ui] = getDistance(ui, curVI)
                                sum += tempDistances[nextI.get()!!][ui]
                                ++ui
                            }
                        }
                        else {
                            // Each vertex keeps the smaller of its distance to the chosen vertices
                            // so far and to curVI.
                            while (ui < vertCount) {
                                tempDistances[nextI.get()!!][ui] = min(
                                    tempDistances[nextI.get()!! - 1][ui],
                                    getDistance(ui, curVI)
                                )
                                sum += tempDistances[nextI.get()!!][ui]
                                ++ui
                            }
                        }

                        curCentrality.set(sum)
                        centralities[nextI.get()!!] = curCentrality.get()!!
                        // The picked vertex leaves the summed improvements, and one candidate from
                        // vertOrder refills the top list when any remain.
                        centImprovementSums[nextI.get()!!] -= centImprovements[nextI.get()!!][curVI]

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
                        // More than one position left: candidate improvements are recomputed
                        // against the current set before descending further.
                        if (spacesLeft > 1) {
                            val top = topImprovementVerts[nextI.get()!! - 1].pollLast()!!
                            var potImprovSum =
                                centImprovementSums[nextI.get()!! - 1] - centImprovements[nextI.get()!! - 1][top] -
                                        if (topImprovementVerts[nextI.get()!! - 1].size < spacesLeft) 0 else centImprovements[nextI.get()!! - 1][topImprovementVerts[nextI.get()!! - 1].last()]
                            topImprovementVerts[nextI.get()!! - 1].addLast(top)
                            // Below level 1 a threshold is derived from the parent's best possible
                            // improvement; candidates whose parent improvement does not exceed it
                            // are not carried down.
                            potImprovSum = if (nextI.get()!! > 1 && curCentrality.get()!! - potImprovSum > bestCentrality.get()!!)
                                curCentrality.get()!! - potImprovSum - bestCentrality.get()!!
                            else 0

                            for (vi in topImprovementVerts[nextI.get()!! - 1]) {
                                // Stops at the first candidate at or below the threshold, so the
                                // parent lists are read in their sorted order.
                                if (centImprovements[nextI.get()!! - 1][vi] <= potImprovSum) break
                                var sum = 0
                                for (ui in 0 until vertCount) {
                                    sum += min(
                                        tempDistances[nextI.get()!! - 1][ui],
                                        getDistance(vi, ui)
                                    )
                                }
                                centImprovements[nextI.get()!!][vi] = curCentrality.get()!! - sum
                                centImpCalcs++
                                vertOrder[nextI.get()!!] += vi
                            }
                            for (vi in vertOrder[nextI.get()!! - 1]) {
                                if (centImprovements[nextI.get()!! - 1][vi] <= potImprovSum) break
                                var sum = 0
                                for (ui in 0 until vertCount) {
                                    sum += min(
                                        tempDistances[nextI.get()!! - 1][ui],
                                        getDistance(vi, ui)
                                    )
                                }
                                centImprovements[nextI.get()!!][vi] = curCentrality.get()!! - sum
                                centImpCalcs++
                                vertOrder[nextI.get()!!] += vi
                            }

                            // Fewer candidates than open positions cannot complete a set, so the
                            // search climbs back up.
                            if (vertOrder[nextI.get()!!].size < spacesLeft) {
                                nextAction = NextAction.UP
                                continue
                            } else {
                                vertOrder[nextI.get()!!].apply {
                                    if (size > 1) sortWith(Sparse2CentImprovementComparator2(centImprovements, nextI))
                                }
                                for (i in 0 until spacesLeft) {
                                    val vi = vertOrder[nextI.get()!!].pollFirst()
                                    centImprovementSums[nextI.get()!!] += centImprovements[nextI.get()!!][vi]
                                    topImprovementVerts[nextI.get()!!].addLast(vi)
                                }
                            }
                            nextAction = NextAction.STAY
                        } else {
                            // Last position: Sparse2CheckVertex checks candidates from the
                            // parent's top list, then the rest of vertOrder, and all() stops at
                            // the first one for which it returns false.
                            Sparse2CheckVertex(
                                setIndices, nextI, this, curCentrality,
                                centImprovements, bestCentrality, tempDistances, bestIndices
                            ).let { checkVertices ->
                                topImprovementVerts[nextI.get()!! - 1].all { vi -> checkVertices(vi) }
                                vertOrder[nextI.get()!! - 1].all { vi -> checkVertices(vi) }
                            }
                            nextAction = NextAction.UP
                        }
                    }
                }
            }
        }

        // The best index set and its distance sum under the current bounds.
        return Pair(bestIndices.get()!!.toSet(), bestCentrality.get()!!)
    }

}
