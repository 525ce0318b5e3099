/*
 * Finds, by exhaustive search, the set of k vertices whose combined distance row has the smallest
 * sum. preparations must run before calcResult, because it builds the vertex list, the
 * neighbourhoods and the distance matrix. calcResult visits every increasing index tuple using a
 * depth pointer and an action state in place of recursion. It keeps one partial distance row per
 * depth, so each step merges in only one new row.
 */
package algos

import org.jgrapht.graph.SimpleGraph
import unnamed.combineDistances

class Plain<V, E>(graph: SimpleGraph<V, E>) : Algo<V, E>(graph) {
    override fun preparations() {
        createVertexLists()
        calcNeighborhoods()
        createDistanceMatrix()
    }

    override fun calcResult(): Triple<Set<V>, Int, Float> {
        checkedSubsets = 0

        var bestCentrality = -1
        var bestIndices = IntArray(0)

        // epic iteration:
        var nextAction = NextAction.STAY
        // Slots start at -1 because STAY increments a slot before using it, so the first index
        // tried is 0.
        val setIndices = IntArray(k) { -1 }
        var nextI: Int = 0
        var spacesLeft = k - nextI
        var curVI = 0
        var curCentrality = 0
        val tempDistances: Array<IntArray> = Array(k) { IntArray(vertCount) }

        while (true) {
            if (nextI <= 0 && nextAction == NextAction.UP) break

            when (nextAction) {
                NextAction.UP -> {
                    nextI--
                    spacesLeft = k - nextI
                    nextAction = NextAction.STAY
                }

                NextAction.STAY -> {
                    // Leaves enough indices for the slots still to fill: with vertCount 5 and k 2,
                    // slot 0 stops at 3 and slot 1 stops at 4.
                    if (setIndices[nextI] < vertCount - spacesLeft) {
                        setIndices[nextI]++
                        curVI = setIndices[nextI]

                        curCentrality = if (nextI == 0) {
                            tempDistances[nextI] = distanceMatrix[curVI]
                            tempDistances[nextI].sum()
                        } else {
                            // Merges the new vertex's row with its prefix's row, so all sets
                            // sharing that prefix reuse one result.
                            combineDistances(distanceMatrix[curVI], tempDistances[nextI - 1], tempDistances[nextI])
                        }
                        if (nextI == k - 1) {
                            if (bestCentrality == -1 || curCentrality < bestCentrality) {
                                bestCentrality = curCentrality
                                bestIndices = setIndices.clone()
                            }
                            checkedSubsets++
                        } else {
                            nextAction = NextAction.DOWN
                        }
                    } else {
                        nextAction = NextAction.UP
                    }
                }

                NextAction.DOWN -> {
                    nextI++
                    spacesLeft = k - nextI
                    // Starting one below the next candidate keeps indices strictly increasing, so
                    // each set is checked once.
                    setIndices[nextI] = setIndices[nextI - 1]
                    nextAction = NextAction.STAY
                }
            }
        }

        // Divides the number of vertices outside the set by the best distance sum.
        val normCentrality = (vertCount - k).toFloat() / bestCentrality.toFloat()
        val bestSet = HashSet<V>(k)
        bestIndices.forEach { bestSet.add(vertexList[it]) }
        return Triple(bestSet, bestCentrality, normCentrality)
    }
}
