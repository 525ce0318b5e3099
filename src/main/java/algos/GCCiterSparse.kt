package algos

import gnu.trove.list.array.TIntArrayList
import gnu.trove.set.hash.TIntHashSet
import org.jgrapht.graph.SimpleGraph
import unnamed.checkIfSubset
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

class GCCiterSparse<V, E>(
	graph: SimpleGraph<V, E>, val useUpperBound: Boolean, val useDomVerts: Boolean, val useGivenSol: Boolean, val sol: Set<V> = setOf(), val glob: Boolean
) : Algo<V, E>(graph)
{
	private var initialSufficientIndices: MutableSet<Int> = HashSet(vertCount)
	private val sparseMatrix = Array(vertCount) { Array(0) { TIntArrayList(0) } } //[vert][dist][set of verts]
	/**
	 * dValues[v] is the first distance v has not yet expanded. Any vertex missing from v's rows is
	 * at least that far away, so this is a lower bound.
	 */
	private val dValues = IntArray(vertCount) { 2 } //dist of each vertex

	override fun preparations()
	{
		createVertexLists()
		calcNeighborhoods()
		calcDiameterUpperBound()
		if (useDomVerts) calcSufficientVertexSet()
	}

	private fun calcDiameterUpperBound()
	{
		val queue = LinkedList(listOf(0))
		val visited = HashSet(setOf(0))

		var dist = -1
		while (queue.isNotEmpty())
		{
			dist++
			for (i in 0 until queue.size)
			{
				val vi = queue.pollFirst()
				for (ni in neighborhoods[vi])
				{
					if (!visited.contains(ni))
					{
						queue.addLast(ni)
						visited.add(ni)
					}
				}
			}
		}
		// dist ends as vertex 0's eccentricity e. Every distance is at most 2e, so rows need 2e+1
		// slots; for the path 0-1-2, e=2 gives 5.
		diameter = dist * 2 + 1
	}

	private fun calcSufficientVertexSet()
	{
		val result = initialSufficientIndices
		val eliminated = HashSet<Int>(vertCount)

		for (vi in vertexList.indices)
		{
			if (eliminated.contains(vi)) continue
			result.add(vi)
			val vertSet = HashSet<Int>(vertCount)
			for (neigh in neighborhoods[vi])
			{
				vertSet.addAll(neighborhoods[neigh])
				if (eliminated.contains(neigh)) continue
				// A neighbour is eliminated when checkIfSubset accepts its neighbourhood against
				// vi's. Eliminated vertices are never re-added to the result.
				if (checkIfSubset(neighborhoods[neigh], vi , neighborhoods[vi]))
				{
					result.remove(neigh)
					eliminated.add(neigh)
				}
			}

			// What remains are the vertices at distance two. These are the only non-adjacent
			// vertices that can share vi's nonempty neighbourhood.
			vertSet.removeAll(neighborhoods[vi]); vertSet.remove(vi)
			for (vin in vertSet)
			{
				if (eliminated.contains(vin)) continue
				// Comparing sizes first is a cheap test that avoids most full set comparisons.
				if (neighborhoods[vin].size == neighborhoods[vi].size)
				{
					if (neighborhoods[vin] == neighborhoods[vi])
					{
						result.remove(vin)
						eliminated.add(vin)
					}
				}
			}
		}
		sufficientVertices = HashSet(initialSufficientIndices.size)
		for (vi in initialSufficientIndices) sufficientVertices.add(vertexList[vi])
	}


	override fun calcResult(): Triple<Set<V>, Int, Float>
	{
		if (useDomVerts && k >= initialSufficientIndices.size)
		{
			val result = HashSet<V>(k)
			for (vi in initialSufficientIndices) result.add(vertexList[vi])
			for (vert in vertexList)
			{
				if (result.size >= k) break
				if (!result.contains(vert)) result.add(vert)
			}
			// Each unchosen vertex is counted at distance 1, the smallest possible, so the
			// normalised value is 1.
			return Triple(result, vertCount - k, 1f)
		}
		else return doIterations()
	}

	private fun sparseSum(vi: Int): Int
	{
		var sum = 0
		var cur = sparseMatrix[vi]; var amount = vertCount
		for (d in 0 until diameter){ sum += cur[d].size() * d; amount -= cur[d].size()}
		// Every vertex not yet listed is counted at dValues[vi]. The result is a lower bound on
		// vi's distance sum and is exact once vi's search is exhausted.
		sum += dValues[vi] * amount; return sum
	}


	private fun combineSparseDistances(fromArray: IntArray, fromVertex: Int, to: IntArray): Int
	{
		var sum = 0
		for (vi in 0 until vertCount){to[vi] = fromArray[vi]; sum += to[vi]}
		for (d in 0 until diameter)
		{
			for (vi in sparseMatrix[fromVertex][d]) if (d < to[vi]){ sum -= to[vi] - d; to[vi] = d}
		}
		return sum
	}

	internal fun calcCombinedSparseCentrality(fromArraySum: Int, fromArray: IntArray, fromVertex: Int): Int
	{
		var sum = fromArraySum
		for (d in 0 until diameter)
		{
			for (vi in sparseMatrix[fromVertex][d]) if (d < fromArray[vi]) sum -= fromArray[vi] - d
		}
		return sum
	}

	///Does actual iterations of the algorithm. Returns a solution.
	private fun doIterations(): Triple<Set<V>, Int, Float>
	{
		// Level 0 holds the vertex itself and level 1 its neighbours. Deeper levels stay empty
		// until the BFS expands them.
		for (vi in 0 until vertCount) sparseMatrix[vi] = Array(diameter){ when(it) {0 -> TIntArrayList(1).also{res -> res.add(vi)}; 1 -> TIntArrayList(neighborhoods[vi].size).also{res -> for(n in neighborhoods[vi]) res.add(n)}; else -> TIntArrayList(1)} }

		class BFS_iterator(private val vertex: Int) : Iterator<Any>
		{
			var queue: TIntArrayList = sparseMatrix[vertex][1]
			override fun hasNext() = !queue.isEmpty()

			override fun next(): Any
			{
				val dist = dValues[vertex]; var newQueue = TIntHashSet(queue.size())
				for (q in queue) for (nb in neighborhoods[q]) newQueue.add(nb)
				// A neighbour of level dist-1 lies at level dist-2, dist-1 or dist, so removing
				// the two earlier levels leaves exactly the new level dist.
				for (vi in sparseMatrix[vertex][dist-2]) newQueue.remove(vi); for (vi in sparseMatrix[vertex][dist-1]) newQueue.remove(vi)
				val distArray = TIntArrayList(newQueue.size())
				// The distance is symmetric, so it is also recorded in ui's row. This is skipped
				// once ui has already expanded to dist, because ui's own search has then listed
				// this vertex.
				for (ui in newQueue){distArray.add(ui); if(dValues[ui] <= dist) sparseMatrix[ui][dist].add(vertex)}
				newQueue.clear()
				// This replaces any entries other searches appended at this level. The BFS has
				// just found those same vertices again.
				sparseMatrix[vertex][dist] = distArray
				dValues[vertex]++; queue = distArray; return 0
			}
		}

		val bfs = Array(vertCount) { BFS_iterator(it) }
		val increaseD = HashSet<Int>()
		var solved = false
		lateinit var lastSolution: Pair<Set<Int>, Int>
		do
		{
			iterations++

			val curTime = System.currentTimeMillis()

			lastSolution = checkEverySubSet()
			iterTime.add(System.currentTimeMillis() - curTime)
			// Unlisted pairs start at max of the two bounds, the larger lower bound on their
			// distance. Listed distances then overwrite it.
			val solDists = lastSolution.first.associateWith{ vi -> IntArray(vertCount){ max(dValues[vi], dValues[it]) } };
			for (v1 in lastSolution.first) for (d in 0 until diameter) for (v2 in sparseMatrix[v1][d]) solDists[v1]!![v2] = d

			for (v1 in 0 until vertCount)
			{
				if(!bfs[v1].hasNext()) continue; val v2 = lastSolution.first.minByOrNull { solDists[it]!![v1] }!!
				// A listed distance is below both vertices' bounds, so it is exact. Otherwise the
				// nearest chosen vertex is known only as a bound, and v1 must expand one more
				// level.
				if (solDists[v2]!![v1] < max(dValues[v1], dValues[v2])) continue
				if (glob)
				{
					for (ui in 0 until vertCount) if (bfs[ui].hasNext()) increaseD.add(ui)
					break
				}
				else increaseD.add(v1)
			}
			if (increaseD.isEmpty()) solved = true //If no vertices' periphery are needed in subset sums, then we can end!!
			else
			{
				for (vi in increaseD){bfs[vi].next(); bfsExpansions++}
				increaseD.clear()
			}
		}
		while (!solved)

		// For example, 10 vertices, k=2 and a sum of 12 give 8/12, about 0.67.
		val normCentrality = (vertCount - k).toFloat() / lastSolution.second
		return Triple(HashSet<V>(lastSolution.first.size).also{set -> for(it in lastSolution.first) set.add(vertexList[it])}, lastSolution.second,  normCentrality)
	}

	private fun checkEverySubSet(): Pair<Set<Int>, Int>
	{
		checkedSubsets = 0
		val bestIndices = AtomicReference<IntArray?>(IntArray(k))
		val bestCentrality = AtomicReference<Int?>()
		if (useUpperBound) {val ub = calcUpperBoundGreedy(); bestCentrality.set(ub.first); bestIndices.set(ub.second) }
		else if (useGivenSol && sol.size == k)
		{
			var ind = 0;
			for (vertex in sol){bestIndices.get()!![ind] = vertexToOrder[vertex]!!; ind++}
			val solDists = bestIndices.get()!!.map { bfsDistances(it) }
			// Each vertex's distance to its nearest given vertex is taken, so the sum is the exact
			// value for the given set.
			val bestDists = IntArray(vertCount) { vi -> solDists.minOf { it[vi] } }
			bestCentrality.set(bestDists.sum())
		}
		else
		{
			// No distance sum can reach vertCount*vertCount, because each of the vertCount terms
			// is below vertCount. Any real subset therefore beats this start.
			bestCentrality.set(vertCount * vertCount)
		}
		lastUpperBound = Triple(bestIndices.get()!!.map { vertexList[it] }.toSet(), bestCentrality.get()!!, (vertCount -k).toFloat()/ bestCentrality.get()!!)

		var nextAction = NextAction.STAY
		val setIndices = IntArray(k){-1} // List of the currently chosen set
		val nextI = AtomicReference<Int?>(0)
		var spacesLeft = k - nextI.get()!!
		val centImprovements = Array(k){IntArray(vertCount)} //[d][v] is the absolute increase in centrality sum from any init array
		val vertOrder = Array(k){LinkedList<Int>()} //[d] is a queue so vertOrder[d].pollFirst() is the highest absolute improvement
		var curVI = 0
		val curCentrality = AtomicReference<Int?>(0)
		val centralities = IntArray(k) //the highest centrality sum for each set size
		val tempDistances = Array(k) { IntArray(vertCount) } //[d][v]
		val centImprovementSums = IntArray(k) //sum of the top vert applied to specfic init array.
		val topImprovementVerts = Array<Deque<Int>>(k) { LinkedList() } //[d]

		// If dominating vertices can be used, initialize with all dominant vertices, else all vertices.
		val initialVertexIndices = if (useDomVerts) initialSufficientIndices else vertexList.indices
		for (vi in initialVertexIndices)
		{
			// Level 0 subtracts from the vertCount*vertCount start, so a larger improvement means
			// a smaller sparseSum.
			centImprovements[nextI.get()!!][vi] = vertCount * vertCount - sparseSum(vi)
			vertOrder[nextI.get()!!].add(vi)
		}
		if (vertOrder[nextI.get()!!].size > 1) vertOrder[nextI.get()!!].sortWith(GCCiterSparseCheckEverySubSetInlinedSortByDescendingClosure(centImprovements, nextI)) //The highest improvements are first, then descending out
		for (i in 0 until spacesLeft)
		{
			topImprovementVerts[nextI.get()!!].addLast(vertOrder[nextI.get()!!].pollFirst()) //Move k verts with highest improvements into top improvements queue. The rest remain in vertOrder.
		}
		if (k != 1)
		{
			while (nextI.get()!! > 0 || nextAction != NextAction.UP)
			{
				when (nextAction)
				{
					NextAction.UP -> //Decrease d and reset all arrays for that d, leaving vertOrder and topImprovements filled with correct values.
					{
						vertOrder[nextI.get()!!].clear(); centImprovementSums[nextI.get()!!] = 0; topImprovementVerts[nextI.get()!!].clear() //Reset the values of this d
						nextI.set(nextI.get()!! - 1); spacesLeft = k - nextI.get()!!
						curCentrality.set(centralities[nextI.get()!!]) //Set curCentrality to the correct subset sum for the new d.
						// A level is re-entered only while it still holds spacesLeft candidates,
						// enough to fill the remaining slots. Otherwise the search keeps climbing.
						if (topImprovementVerts[nextI.get()!!].size == spacesLeft) nextAction = NextAction.STAY
					}
					NextAction.STAY -> //Fill in correct information for current d and add to current subset sum
					{
						if (nextI.get()!! > 0) //If there are any parents
						{
							// The parent sum minus the best spacesLeft improvements bounds every
							// completion of this branch. If that cannot beat the best, the branch
							// is cut.
							if (centralities[nextI.get()!! - 1] - centImprovementSums[nextI.get()!!] >= bestCentrality.get()!!) {nextAction = NextAction.UP; continue} //Exit early if centrality sum too high.
							else
							{
								var mc = centImprovementSums[nextI.get()!!] - centImprovements[nextI.get()!!][topImprovementVerts[nextI.get()!!].last()]
								if (curCentrality.get()!! - mc > bestCentrality.get()!!)
								{
									mc = (curCentrality.get()!! - mc - bestCentrality.get()!!)
									// Candidates at the tail cannot supply the improvement still
									// needed, so they are dropped for this level.
									while (vertOrder[nextI.get()!!].isNotEmpty() && centImprovements[nextI.get()!!][vertOrder[nextI.get()!!].last()] <= mc) vertOrder[nextI.get()!!].pollLast()
									if (vertOrder[nextI.get()!!].isEmpty()) if (centImprovements[nextI.get()!!][topImprovementVerts[nextI.get()!!].last()] <= mc)
									{
										nextAction = NextAction.UP; continue
									}
								}
							}
						}
						// Candidates are consumed in descending order, and children draw only from
						// what is left. This means each k-subset is visited at most once.
						curVI = topImprovementVerts[nextI.get()!!].pollFirst()!!; setIndices[nextI.get()!!] = curVI //Add best improvement vert to subset
						curCentrality.set(if (nextI.get()!! == 0) combineSparseDistances(dValues, curVI, tempDistances[nextI.get()!!])
						else combineSparseDistances(tempDistances[nextI.get()!!-1], curVI, tempDistances[nextI.get()!!])) //Add distances from best improvement vert and give us curCentrality, and store the distances in [d][v].
						centralities[nextI.get()!!] = curCentrality.get()!!
						centImprovementSums[nextI.get()!!] -= centImprovements[nextI.get()!!][curVI] //Subtract improvement and move the next best improvement vert from vertOrder up to topImprovements, as in init phase
						if (vertOrder[nextI.get()!!].isNotEmpty()){ val top = vertOrder[nextI.get()!!].pollFirst(); topImprovementVerts[nextI.get()!!].addLast(top); centImprovementSums[nextI.get()!!] += centImprovements[nextI.get()!!][top]}
						nextAction = NextAction.DOWN
					}
					NextAction.DOWN -> //Increase d, fill vertOrder[d] with all neighbour verts with improvements higher than max(parent second lowest improvement and peek curVertOrder improvement), then move the k best of them to top improvements.
					{
						nextI.set(nextI.get()!! + 1); spacesLeft = k - nextI.get()!!
						if (spacesLeft > 1) //If not leaf
						{
							val last = topImprovementVerts[nextI.get()!!-1].pollLast()!!
							var pt = centImprovementSums[nextI.get()!!-1] - centImprovements[nextI.get()!!-1][last] - if (topImprovementVerts[nextI.get()!!-1].size < spacesLeft) 0 else centImprovements[nextI.get()!!-1][topImprovementVerts[nextI.get()!!-1].last()] //pt = parent second highest improvement
							topImprovementVerts[nextI.get()!!-1].addLast(last) //Since you can only access the second best when you can access the first, they need to be "really" emptied and refilled from topImprovementVerts in between every iteration
							if (nextI.get()!! > 1 && curCentrality.get()!! - pt > bestCentrality.get()!!) pt = (curCentrality.get()!! - pt - bestCentrality.get()!!) //Not parent or bound is tighter than parents
							else pt = 0
							// Both lists are in descending improvement order. The first candidate
							// at or below pt ends the scan, since all later ones are no better.
							for (vi in topImprovementVerts[nextI.get()!!-1]) if (centImprovements[nextI.get()!!-1][vi] <= pt) break else
							{
								centImprovements[nextI.get()!!][vi] = curCentrality.get()!! - calcCombinedSparseCentrality(curCentrality.get()!!, tempDistances[nextI.get()!!-1], vi) //Combine the parent distances with vi to get centImp, but dont store the distances since they are no longer needed.
								centImpCalcs++
								vertOrder[nextI.get()!!].add(vi)
							}
							for (vi in vertOrder[nextI.get()!!-1]) if (centImprovements[nextI.get()!!-1][vi] <= pt) break else
							{
								centImprovements[nextI.get()!!][vi] = curCentrality.get()!! - calcCombinedSparseCentrality(curCentrality.get()!!, tempDistances[nextI.get()!!-1], vi) //Combine the parent distances with vi to get centImp, but dont store the distances since they are no longer needed.
								centImpCalcs++
								vertOrder[nextI.get()!!].add(vi)
							}
							// There are too few candidates left to fill the remaining slots, so
							// this branch holds no full subset.
							if (vertOrder[nextI.get()!!].size < spacesLeft) {nextAction = NextAction.UP; continue}
							if (vertOrder[nextI.get()!!].size > 1) vertOrder[nextI.get()!!].sortWith(GCCiterSparseCheckEverySubSetInlinedSortByDescendingClosure2(centImprovements, nextI))
							for (i in 0 until spacesLeft) { val top = vertOrder[nextI.get()!!].pollFirst(); centImprovementSums[nextI.get()!!] += centImprovements[nextI.get()!!][top]; topImprovementVerts[nextI.get()!!].addLast(top)} //Move k highest improvements from vertOrder to topImprovementVerts and calculate the improvement sum.

							nextAction = NextAction.STAY
						}
						else //if leaf we test all verts in topImprovementVerts (these should't have been calculated) and vertOrder, and if no more will fit we go up.
						{
							val checkVertex: (Int) -> Boolean = GCCiterSparseCheckEverySubSetCheckVertexClosure(setIndices, nextI, this, curCentrality, centImprovements, bestCentrality, tempDistances, bestIndices)
							for (vi in topImprovementVerts[nextI.get()!!-1]) if (!checkVertex(vi)) break
							for (vi in vertOrder[nextI.get()!!-1]) if (!checkVertex(vi)) break
							nextAction = NextAction.UP
						}
					}
				}
			}
		}
		else
		{
			for (vi in topImprovementVerts[0]) vertOrder[0].add(vi)
			for (vi in vertOrder[0])
			{
				curCentrality.set(sparseSum(vi)); checkedSubsets++
				if (curCentrality.get()!! < bestCentrality.get()!!) {bestCentrality.set(curCentrality.get()); bestIndices.set(intArrayOf(vi))}
			}
		}
		return Pair(bestIndices.get()!!.toSet(), bestCentrality.get()!!)
	}
}
