/*
 * Searches for the set of k vertices whose summed distance from every vertex to its nearest chosen
 * vertex (its farness) is smallest, using branch and bound. The search runs depth first with one
 * candidate manager per set position; level 0 is a CandidatesStart and every deeper level is a
 * CandidatesRest chained to the level above. Each deeper level lazily computes how much farness
 * each remaining vertex would remove and feeds candidates out in descending order of that
 * improvement. The arrays centralities and tempDistances, together with bestCentrality, are shared
 * between the loop and the managers, and a level must be reset whenever its parent picks a new
 * vertex.
 */
package experiments

import algos.Algo
import org.jgrapht.graph.SimpleGraph
import unnamed.calcCombinedCentrality
import unnamed.checkIfSubset
import unnamed.combineDistances
import java.util.LinkedList
import java.util.TreeSet

/**
 * Loop method that lazily calculates centrality increases of candidate vertices
 * [useUpperBound] determines whether to use the upper bound obtained by the greedy algorithm or set the upper bound to
 * the highest possible centrality score
 * [useDomVerts] determines whether to restrict the vertices for the combinations to those we determined to be sufficient for an optimal combination
 *
 **/
class GCCLazy<V, E>(graph: SimpleGraph<V, E>, val useUpperBound: Boolean, val useDomVerts: Boolean, val useGivenSol: Boolean, val sol: Set<V> = setOf()) : Algo<V, E>(graph) {
    /**
     * Indices kept by calcSufficientVertexSet; when useDomVerts is set, level 0 draws its
     * candidates from this set instead of all vertices.
     */
    private var initialSufficientIndices: MutableSet<Int> = HashSet(vertCount)

    /**
     * Neighborhoods are calculated before the sufficient set because calcSufficientVertexSet reads
     * them; the distance matrix is read throughout the search.
     */
    override fun preparations() {
        createVertexLists()
        calcNeighborhoods()
        createDistanceMatrix()
        if (useDomVerts) calcSufficientVertexSet()
    }

    /**
     * Visits vertices in index order and drops neighbors for which checkIfSubset holds against the
     * current vertex, plus vertices with exactly the same neighborhood, so only one of each such
     * group remains a candidate.
     */
    private fun calcSufficientVertexSet() {
        val result = initialSufficientIndices
        val eliminated = HashSet<Int>(vertCount)
        for (vi in vertexList.indices) {
            // An eliminated vertex is never added back, so a vertex is kept only if no earlier
            // kept vertex eliminated it.
            if (eliminated.contains(vi)) {
                continue
            }
            result.add(vi)
            val vertSet = HashSet<Int>(vertCount)
            for (neigh in neighborhoods[vi]) {
                // Collects neighbors of neighbors before the eliminated check, so even eliminated
                // neighbors still contribute to the distance-two set.
                vertSet.addAll(neighborhoods[neigh])
                if (eliminated.contains(neigh)) continue
                if (checkIfSubset(neighborhoods[neigh], vi, neighborhoods[vi])) {
                    result.remove(neigh)
                    eliminated.add(neigh)
                }
            }
            // After removing vi and its neighbors, vertSet holds the vertices exactly two steps
            // from vi, the only vertices that can share vi's neighborhood without being adjacent
            // to it.
            vertSet.removeAll(neighborhoods[vi])
            vertSet.remove(vi)
            for (vin in vertSet) {
                if (eliminated.contains(vin)) continue
                // Comparing sizes first is a cheap filter before the full set comparison.
                if (neighborhoods[vin].size == neighborhoods[vi].size && neighborhoods[vin] == neighborhoods[vi]) {
                    //remove the one with the higher index
                    result.remove(vin)
                    eliminated.add(vin)
                }
            }
        }
        // Converts the kept indices into vertices in sufficientVertices.
        sufficientVertices = HashSet(initialSufficientIndices.size)
        for (vi in initialSufficientIndices) sufficientVertices.add(vertexList[vi])
    }

    override fun calcResult(): Triple<Set<V>, Int, Float> {
        // If k is at least the number of kept vertices, all of them are taken and the set is
        // padded with further vertices in vertexList order until it has k members.
        if (useDomVerts && k >= initialSufficientIndices.size) {
            val result = HashSet<V>(k)
            for (vi in initialSufficientIndices) {
                result.add(vertexList[vi])
            }
            for (vert in vertexList) {
                if (result.size >= k) break
                if (!result.contains(vert)) result.add(vert)
            }
            // The farness reported is vertCount - k, which corresponds to every unchosen vertex
            // being at distance 1; the normalized value is then exactly 1.
            return Triple(result, vertCount - k, 1f)
        }
        return checkEverySubSet()
    }

    /**
     * Best farness found so far; CandidatesRest reads it for its thresholds.
     */
    private var bestCentrality = 0
    /**
     * centralities[i] is the farness of the set formed by setIndices[0..i].
     */
    private var centralities = IntArray(0)
    /**
     * tempDistances[i][v] is the distance from v to the nearest of the first i+1 chosen vertices;
     * level d reads row d-1.
     */
    private var tempDistances = Array(0) { IntArray(0) }
    /**
     * Sets an initial upper bound, then enumerates sets in a depth-first state machine, pruning
     * any branch whose lower bound cannot beat bestCentrality.
     */
    private fun checkEverySubSet(): Triple<Set<V>, Int, Float> {
        checkedSubsets = 0
        var bestIndices = IntArray(k)
        if (useUpperBound) {
            val ub = calcUpperBoundGreedy()
            bestCentrality = ub.first
            bestIndices = ub.second
        } else if (useGivenSol && sol.size == k) {
            var ind = 0
            for (vertex in sol) {
                bestIndices[ind] = vertexToOrder[vertex]!!
                ind++
            }
            // Farness of the given set: for each vertex, the smallest distance to any chosen
            // vertex, summed; for example distances 0, 1, 2 and 1 give 4.
            bestCentrality = IntArray(vertCount) { i ->
                bestIndices.map { vi -> distanceMatrix[vi][i] }.minOrNull()!!
            }.sum()
        } else {
            // No vertex is farther than the diameter from any set, so with diameter 3 and 10
            // vertices the bound is 30.
            bestCentrality = diameter * vertCount
        }
        // Records the starting bound and its set before the search can lower bestCentrality.
        lastUpperBound = Triple(bestIndices.map { vertexList[it] }.toSet(), bestCentrality, (vertCount - k).toFloat() / bestCentrality)
        //Loop through all possible combinations and find minimal centrality
        var nextAction = NextAction.STAY
        val setIndices = IntArray(k) { -1 }
        var nextI = 0
        centralities = IntArray(k)
        tempDistances = Array(k) { IntArray(vertCount) }
        val initialVertexIndices = if (useDomVerts) initialSufficientIndices else vertexList.indices
        // initialize class managing the candidates
        val candidateListsPre = LinkedList<Candidates>()
        // Each deeper level wraps the level above, so the chain holds exactly k managers.
        candidateListsPre.addLast(CandidatesStart(0, initialVertexIndices))
        while (candidateListsPre.size < k) {
            candidateListsPre.addLast(CandidatesRest(candidateListsPre.size, candidateListsPre.last))
        }
        val candidateLists = candidateListsPre.toTypedArray()
        // With one vertex the farness is just its row sum of the distance matrix, so no managers
        // or pruning are needed.
        if (k == 1) {
            //Special case
            for (vi in initialVertexIndices) {
                val curCentrality = distanceMatrix[vi].sum()
                ++checkedSubsets
                if (curCentrality < bestCentrality) {
                    bestCentrality = curCentrality
                    bestIndices = intArrayOf(vi)
                }
            }
        } else {
            //Loop through all possible combinations of vertices
            while (!(nextI <= 0 && nextAction == NextAction.UP)) {
                // For k = 3 the loop picks at level 0, goes DOWN to level 1, picks, goes DOWN to
                // level 2 and scans every last vertex there, then goes UP; the loop ends once UP
                // is requested at level 0.
                when (nextAction) {
                    NextAction.UP -> {
                        // The child is reset because its improvements refer to the parent's old
                        // choice; since UP is the only way back to a parent, every child is in its
                        // reset state when the parent picks anew.
                        candidateLists[nextI].reset()
                        --nextI
                        if (candidateLists[nextI].hasEnoughRemaining()) {
                            nextAction = NextAction.STAY
                        }
                    }
                    NextAction.STAY -> {
                        // Level 0 is never pruned; deeper levels are pruned when even their best
                        // remaining improvements cannot drop below the best farness.
                        if (!((nextI > 0) && candidateLists[nextI].centralityLowerBound() >= bestCentrality)) {
                            //get next vertex index
                            val curVI = candidateLists[nextI].extractFirst()
                            setIndices[nextI] = curVI
                            centralities[nextI] = if (nextI == 0) {
                                // Row 0 refers to the distance matrix row itself rather than a
                                // copy, so only rows from 1 onward are ever passed as the output
                                // of combineDistances.
                                tempDistances[nextI] = distanceMatrix[curVI]
                                tempDistances[nextI].sum()
                            } else {
                                combineDistances(distanceMatrix[curVI], tempDistances[nextI - 1], tempDistances[nextI])
                            }
                            nextAction = NextAction.DOWN
                        } else {
                            nextAction = NextAction.UP
                        }

                    }
                    NextAction.DOWN -> {
                        nextI++
                        val spacesLeft = k - nextI
                        // When more than one position remains, the loop descends another level; at
                        // the last position every candidate is scored directly without creating a
                        // further level.
                        if (spacesLeft > 1) {
                            nextAction = if (candidateLists[nextI].hasEnoughRemaining()) {
                                NextAction.STAY
                            } else {
                                NextAction.UP
                            }
                        } else {
                            while (candidateLists[nextI].hasEnoughRemaining()) {
                                //go through every vertex in this layer here as a special case that directly calcs the centralities
                                setIndices[nextI] = candidateLists[nextI].extractFirst()
                                // Uses the vertex's improvement recorded by the level above as the
                                // bound; once that bound does not beat the best, the scan of this
                                // level stops. It is skipped for k = 2 because level 0 reports
                                // Int.MAX_VALUE.
                                if (k > 2 && centralities[nextI - 1] - candidateLists[nextI - 1].getCentImp(setIndices[nextI]) >= bestCentrality) {
                                    break
                                }
                                // The farness of the completed set equals the farness of the first
                                // k-1 vertices minus this vertex's improvement at the last level.
                                val cent = centralities[nextI - 1] - candidateLists[nextI].getCentImp(setIndices[nextI])
                                if (cent < bestCentrality) {
                                    bestCentrality = cent
                                    bestIndices = setIndices.clone()
                                }
                                ++checkedSubsets
                            }
                            nextAction = NextAction.UP
                        }
                    }
                }
            }
        }
        // For example, 10 vertices, k = 2 and best farness 12 give 8/12, roughly 0.67.
        val normCentrality = (vertCount - k).toFloat() / bestCentrality
        val bestSet = HashSet<V>(bestIndices.size)
        bestIndices.mapTo(bestSet) { vertexList[it] }
        return Triple(bestSet, bestCentrality, normCentrality)
    }

    /**
     * Level 0 manager: candidates are simply the initial vertices in the order set by
     * DescendingVertexComparator, with no improvements computed.
     */
    inner class CandidatesStart(depth: Int, initialVertices: Iterable<Int>) : Candidates(depth) {
        val remainingVertices = LinkedList<Int>()
        override fun extractFirst(): Int {
            return remainingVertices.pollFirst()
        }

        override fun hasEnoughRemaining(): Boolean {
            // At depth 0 this requires at least k vertices, enough to fill the whole set.
            return remainingVertices.size >= k - depth
        }

        override fun getCentImp(vert: Int): Int {
            // Int.MAX_VALUE serves as an unbounded improvement, so level 1 never stops early and
            // computes improvements for all remaining vertices.
            return Int.MAX_VALUE
        }

        override fun centralityLowerBound(): Int {
            // -1 never reaches bestCentrality, so level 0 never prunes.
            return -1
        }

        override fun reset() {
            //nothing to do here
        }

        override fun minimalCentralityThreshold(): Int {
            return 0
        }

        override fun parentThreshold(): Int {
            return 0
        }

        override fun addNextTopVertex() {
            //not implemented for this subclass
        }

        override fun addAllRemainingTo(c: MutableCollection<Int>) {
            c.addAll(remainingVertices)
        }

        override fun forEachRemaining(f: (Int) -> Unit) {
            for (vi in remainingVertices) f(vi)
        }

        override fun getRemainingIterator(): CustomIterator {
            return RemainingVerticesIterator(this)
        }

        init {
            remainingVertices.addAll(initialVertices)
            // remainingVertices is declared above this block, so it is already initialized when
            // the block fills and sorts it.
            if (remainingVertices.size > 1) remainingVertices.sortWith(DescendingVertexComparator(this@GCCLazy))
        }
    }

    /**
     * Class that represents potential candidates that could be added to a set at a specific recursion depth
     * [depth] is the index of the first thing you would add to the set and the distance of the candidate vertices to the
     * vertices in the active set (that contains depth vertices) can be calculated with tempDistances[depth - 1]
     *
     **/
    abstract class Candidates(val depth: Int) {

        /**
         * Removes and returns the next candidate; later candidates are the only ones left for
         * deeper levels.
         */
        abstract fun extractFirst(): Int
        abstract fun hasEnoughRemaining(): Boolean
        abstract fun getCentImp(vert: Int): Int
        abstract fun centralityLowerBound(): Int
        abstract fun reset()
        abstract fun minimalCentralityThreshold(): Int
        abstract fun parentThreshold(): Int
        abstract fun addNextTopVertex()
        abstract fun addAllRemainingTo(c: MutableCollection<Int>)
        abstract fun forEachRemaining(f: (Int) -> Unit)
        abstract fun getRemainingIterator(): CustomIterator

        /**
         * Iterator over the remaining candidates that can also peek at the next element
         */
        abstract class CustomIterator : Iterator<Int> {
            /**
             * Lets a child read the parent's improvement of the next vertex without consuming it.
             */
            abstract fun peekNext(): Int
        }
    }

    /**
     * Similar to [CandidatesStart] but this one works with uneven changes in centrality by lazily calculating the first
     * few vertices that could be added
     */
    inner class CandidatesRest(depth: Int, val previous: Candidates) : Candidates(depth) {

        /**
         * Linked list that only supports addLast and pollFirst. It keeps track of the sum of the improvements of its
         * first l elements (topLSum) as well as the last and second last of these elements.
         * **/
        inner class CustomList {
            /**
             * Each Container's prev points to the element added after it, so walking from first
             * via prev goes from head to tail.
             */
            internal var first: Container? = null
            private var secondLastOfTopLC: Container? = null
            private var lastOfTopLC: Container? = null
            private var last: Container? = null
            /**
             * Sum of the improvements of the first l elements, or of all elements while fewer than
             * l are present.
             */
            var topLSum = 0
                private set
            val secondLastOfTopL: Int? get() = secondLastOfTopLC?.elem
            val lastOfTopL: Int? get() = lastOfTopLC?.elem
            var size = 0
                private set

            inner class Container(val elem: Int) {
                var prev: Container? = null
            }

            /**
             * Appending only affects topLSum while the list is still at most l long; positions l
             * and l-1 become the tracked last and second-last entries.
             */
            fun addLast(elem: Int) {
                val elemC = Container(elem)
                if (last == null) {
                    last = elemC
                    first = elemC
                } else {
                    last?.prev = elemC
                    last = elemC
                }
                ++size
                if (size <= getL()) {
                    topLSum += centImprovements[elem]
                }
                if (size == getL()) {
                    lastOfTopLC = last
                } else if (size == getL() - 1) {
                    secondLastOfTopLC = last
                }
            }

            /**
             * Shifts the top-l window by one: with l = 2 and a(5), b(3), c(2), topLSum 8 drops a
             * to 3 and gains c, giving 5, and the tracked entries become b and c.
             */
            fun pollFirst(): Int? {
                val result = first?.elem
                first = first?.prev
                if (first == null) last = null
                secondLastOfTopLC = lastOfTopLC
                lastOfTopLC = lastOfTopLC?.prev
                if (result != null) {
                    --size
                    topLSum -= centImprovements[result]
                }
                // Adds the element that just moved into position l, if such an element exists.
                if (lastOfTopLC != null) topLSum += centImprovements[lastOfTopLC!!.elem]
                return result
            }

            fun peekFirst(): Int? = first?.elem
            fun peekLast(): Int? = last?.elem
            fun addAllElementsTo(c: MutableCollection<Int>) {
                var cur = first
                while (cur != null) {
                    c.add(cur.elem)
                    cur = cur.prev
                }
            }

            fun forEach(f: (Int) -> Unit) {
                var cur = first
                while (cur != null) {
                    f(cur.elem)
                    cur = cur.prev
                }
            }

            fun iterator(): CustomIterator {
                return CustomListIterator(this, this@CandidatesRest)
            }

            fun clear() {
                first = null
                secondLastOfTopLC = null
                lastOfTopLC = null
                last = null
                size = 0
                topLSum = 0
            }
        }

        /**
         * reset marks that initialize must run before the next access; done stops any further
         * filling after initialize found too few candidates.
         */
        private var reset = true
        private var done = false
        /**
         * Number of positions still to fill, counting this level.
         */
        private fun getL(): Int {
            return k - depth
        }

        /**
         * Refills the ordered list after each removal so that hasEnoughRemaining and the lower
         * bound stay current.
         */
        override fun extractFirst(): Int {
            if (reset) initialize()
            val first = topImprovementVerts.pollFirst()!!
            addNextTopVertex()
            return first
        }

        override fun hasEnoughRemaining(): Boolean {
            if (reset) initialize()
            // Counts only vertices already placed in the ordered list, not those still in
            // vertOrder or not yet evaluated.
            return topImprovementVerts.size >= getL()
        }

        override fun getCentImp(vert: Int): Int {
            return centImprovements[vert]
        }

        override fun centralityLowerBound(): Int {
            // Current farness minus the l largest improvements available at this level.
            if (reset) initialize()
            // current centrality minus the largest possible improvement by the remaining l vertices
            return centralities[depth - 1] - topImprovementVerts.topLSum
        }

        /**
         * Clears all lazily built state so the next access rebuilds it from the parent's current
         * choice; an already reset level is left untouched.
         */
        override fun reset() {
            if (!reset) {
                reset = true
                done = false
                updatedUntil = Int.MAX_VALUE
                topImprovementVerts.clear()
                otherCandidates.clear()
                vertOrder.clear()
            }
        }

        /**
         * Current farness minus the top l-1 improvements minus bestCentrality.
         */
        override fun minimalCentralityThreshold(): Int {
            if (reset) initialize()
            val maxImp = topImprovementVerts.topLSum - getCentImp(topImprovementVerts.lastOfTopL!!)
            return centralities[depth - 1] - maxImp - bestCentrality
        }

        override fun parentThreshold(): Int {
            if (reset) initialize()
            // Uses this level's own chosen farness and the top l-2 improvements, so both tracked
            // entries must exist.
            val maxImp = topImprovementVerts.topLSum - getCentImp(topImprovementVerts.lastOfTopL!!) - getCentImp(topImprovementVerts.secondLastOfTopL!!)
            return centralities[depth] - maxImp - bestCentrality
        }

        override fun getRemainingIterator(): CustomIterator {
            return topImprovementVerts.iterator()
        }

        /**
         * Largest improvement any not yet evaluated vertex could still have, taken from the
         * parent's improvement of the next vertex; 0 means all have been evaluated.
         */
        private var updatedUntil: Int = Int.MAX_VALUE
        /**
         * Improvement of each vertex relative to the set chosen at the levels above; entries are
         * overwritten when a vertex is evaluated again.
         */
        private val centImprovements = IntArray(vertCount)
        private val topImprovementVerts = CustomList()
        /**
         * Sorts by descending improvement; ties compare as 1, so equal improvements are kept as
         * separate entries, and only first, pollFirst and add are used.
         */
        private val vertOrder = TreeSet<Int> { vi1, vi2 ->
            val dif = centImprovements[vi2] - centImprovements[vi1]
            if (dif == 0) 1 else dif
        }
        /**
         * Walks the parent's remaining candidates in the parent's order of improvement.
         */
        private var iter: CustomIterator = CustomList().iterator()
        /**
         * Parent candidates not yet evaluated at this level.
         */
        private val otherCandidates = HashSet<Int>()
        /**
         * Evaluates parent candidates until the best evaluated one is at least updatedUntil, then
         * moves every evaluated vertex with improvement at least updatedUntil into the ordered
         * list, since no unevaluated vertex can outrank it.
         */
        override fun addNextTopVertex() {
            if (done) return
            while (true) {
                if (vertOrder.isNotEmpty()) {
                    val minI = vertOrder.first()
                    // The parent's improvement bounds this level's, so once the best evaluated
                    // vertex reaches the bound, nothing left can overtake it.
                    if (getCentImp(minI) >= updatedUntil) break
                }
                if (iter.hasNext()) {
                    val next = iter.next()
                    calcCentImp(next)
                    vertOrder.add(next)
                    otherCandidates.remove(next)
                    if (iter.hasNext()) {
                        val tc = previous.getCentImp(iter.peekNext())
                        if (tc < updatedUntil) updatedUntil = tc
                    } else {
                        // With no vertices left to evaluate, the bound drops to 0 so everything in
                        // vertOrder is released.
                        updatedUntil = 0
                        break
                    }
                } else {
                    updatedUntil = 0
                    break
                }
            }

            while (vertOrder.isNotEmpty()) {
                val minI = vertOrder.first()
                if (getCentImp(minI) < updatedUntil) {
                    break
                }
                val first = vertOrder.pollFirst()!!
                topImprovementVerts.addLast(first)
            }
        }

        /**
         * Gives the union of ordered, evaluated and unevaluated candidates; a child level starts
         * from this set.
         */
        override fun addAllRemainingTo(c: MutableCollection<Int>) {
            topImprovementVerts.addAllElementsTo(c)
            c.addAll(vertOrder)
            c.addAll(otherCandidates)
        }

        override fun forEachRemaining(f: (Int) -> Unit) {
            topImprovementVerts.forEach(f)
            for (vi in vertOrder) f(vi)
            for (vi in otherCandidates) f(vi)
        }

        /**
         * Improvement equals the current farness minus the farness after adding vert to the set in
         * tempDistances[depth-1].
         */
        private fun calcCentImp(vert: Int) {
            ++centImpCalcs
            centImprovements[vert] =
                centralities[depth - 1] - calcCombinedCentrality(tempDistances[depth - 1], distanceMatrix[vert])
        }

        /**
         * Starts lazily from the parent's remaining candidates and fills the ordered list until it
         * holds l vertices.
         */
        private fun initialize() {
            reset = false
            iter = previous.getRemainingIterator()
            updatedUntil = previous.getCentImp(iter.peekNext())
            previous.addAllRemainingTo(otherCandidates)
            while (topImprovementVerts.size < getL()) {
                val prevSize = topImprovementVerts.size
                addNextTopVertex()
                // If a call added nothing, no more candidates exist, so filling stops and done
                // blocks further attempts.
                if (prevSize >= topImprovementVerts.size) {
                    //couldn't find enough candidates
                    done = true
                    break
                }
            }
        }

    }


}
