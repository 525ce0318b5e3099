/*
 * Picks k vertices that minimise the sum of each vertex's distance level to the chosen set, using
 * a Gurobi integer program. Preparations build neighborhoods and a reduced candidate set. If that
 * set has at most k members, calcResult fills the answer directly; otherwise it runs the ILP. The
 * ILP starts with levels 0 to 2 per vertex. After each solve it adds a deeper level and a
 * BFS-layer constraint for vertices sitting on their open top level, and it stops once none do.
 */
package algos

import gurobi.GRB
import gurobi.GRBEnv
import gurobi.GRBLinExpr
import gurobi.GRBModel
import java.util.LinkedList
import org.jgrapht.graph.SimpleGraph
import unnamed.checkIfSubset

/**
 * Iterative ILP that raises the eccentricity levels of vertices on demand instead of using precomputed distances.
 */
class ILPIterNoDists<V, E>(graph: SimpleGraph<V, E>, val glob: Boolean) : Algo<V, E>(graph) {

    /**
     * Candidate indices filled by calcSufficientVertexSet; only these get level-0 variables.
     */
    private var initialSufficientIndices: MutableSet<Int> = HashSet(vertCount)

    /**
     * Vertex lists and neighborhoods must exist before the candidate set is computed.
     */
    override fun preparations() {
        createVertexLists()
        calcNeighborhoods()
        calcSufficientVertexSet()
    }

    /**
     * Keeps candidate vertices, dropping those whose neighborhood is covered by another vertex.
     */
    private fun calcSufficientVertexSet() {
        // result aliases the field, so adds and removes below change initialSufficientIndices
        // directly.
        val result = initialSufficientIndices
        val eliminated = HashSet<Int>(vertCount)
        // Indices are visited in order, and a vertex eliminated by an earlier one is never added.
        for (vi in vertexList.indices) {
            if (vi in eliminated)
                continue
            result.add(vi)
            val vertSet = HashSet<Int>(vertCount)
            for (neigh in neighborhoods[vi]) {
                vertSet.addAll(neighborhoods[neigh])
                if (neigh in eliminated)
                    continue
                // A neighbor is eliminated when checkIfSubset holds for its neighborhood against
                // vi and vi's neighborhood.
                if (checkIfSubset(neighborhoods[neigh], vi, neighborhoods[vi])) {
                    result.remove(neigh)
                    eliminated.add(neigh)
                }
            }
            // After these removals, vertSet holds the vertices two steps away that are neither vi
            // nor adjacent to it.
            vertSet.removeAll(neighborhoods[vi])
            vertSet.remove(vi)
            for (vin in vertSet) {
                if (vin in eliminated)
                    continue
                // Comparing sizes is a cheap filter before full set equality; a non-adjacent
                // vertex with the same neighborhood is dropped.
                if (neighborhoods[vin].size == neighborhoods[vi].size &&
                        neighborhoods[vin] == neighborhoods[vi]) {
                    result.remove(vin)
                    eliminated.add(vin)
                }
            }
        }
        sufficientVertices = initialSufficientIndices.map { vertexList[it] }.toHashSet()
    }

    // Triple: the set of k vertices, eccentricities sum, GCC score
    override fun calcResult(): Triple<Set<V>, Int, Float> {
        // With more candidates than k, the ILP is needed; otherwise every candidate fits in the
        // answer.
        if (k < initialSufficientIndices.size)
            return calcResultILP()
        val result = HashSet<V>(k)
        for (vi in initialSufficientIndices)
            result.add(vertexList[vi])
        // Remaining slots are filled in vertexList order. For example, with 3 candidates and k =
        // 5, the first 2 non-candidates are added.
        for (vert in vertexList) {
            if (result.size >= k)
                break
            if (vert in result)
                continue
            result.add(vert)
        }
        // Reports vertCount - k as the sum, and the score is that value divided by itself.
        return Triple(result, vertCount - k, 1.0f)
    }

    fun calcResultILP(): Triple<Set<V>, Int, Float> {
        //we're going to do inclusive BFS, so we need queue for past vertices
        //and a set for checking uniqueness: is curV present in the set
        val prevVerts: Array<MutableSet<Int>> = Array(vertCount) { i: Int ->
            val res = HashSet<Int>(neighborhoods[i])
            res.add(i) //here's the inclusion
            res }
        // Each queue starts with the neighbors, the first BFS frontier beyond the vertex itself.
        val vertQueues: Array<LinkedList<Int>> = Array(vertCount) { i: Int -> LinkedList<Int>(neighborhoods[i]) }
        //marks vertices whose BFS has no more vertices to reach
        val finishedBFS = BooleanArray(vertCount)
        //highest eccentricity level currently modelled per vertex
        val dValues = IntArray(vertCount) { 2 }

        // Turns solver output off and limits it to one thread; the environment must be started
        // before the model is built.
        val env = GRBEnv()
        env.set(GRB.IntParam.OutputFlag, 0)
        env.set(GRB.IntParam.Threads, 1)
        env.start()
        val model = GRBModel(env)

        //Variables
        for (i in 0 until vertCount) {
            //only vertices from the initial sufficient vertex set can be chosen (level 0)
            if (i in initialSufficientIndices)
                // Names follow x_vertex_level, and later getVarByName lookups rely on this exact
                // pattern.
                model.addVar(0.0, 1.0, 0.0, GRB.BINARY, "x_" + i + "_0")
            model.addVar(0.0, 1.0, 0.0, GRB.BINARY, "x_" + i + "_1")
            model.addVar(0.0, 1.0, 0.0, GRB.BINARY, "x_" + i + "_2")
        }
        // Variables become visible to getVarByName only after update.
        model.update()

        //Constraints
        //we need the sum(x_i_0) to refer them in further constraints
        val term0 = GRBLinExpr()
        //per vertex constraints
        for (i in 0 until vertCount) {
            val term = GRBLinExpr()
            if (i in initialSufficientIndices) {
                term0.addTerm(1.0, model.getVarByName("x_" + i + "_0"))
                term.addTerm(1.0, model.getVarByName("x_" + i + "_0"))
            }
            term.addTerm(1.0, model.getVarByName("x_" + i + "_1"))
            term.addTerm(1.0, model.getVarByName("x_" + i + "_2"))
            // Each vertex takes exactly one level.
            model.addConstr(term, GRB.EQUAL, 1.0, "sum vertex" + i)
        }
        // Exactly k candidates take level 0, meaning they are chosen.
        model.addConstr(term0, GRB.EQUAL, k.toDouble(), "choose k vertices")
        //ecc = 1 criteria
        for (i in 0 until vertCount) {
            val term = GRBLinExpr()
            for (j in neighborhoods[i]) {
                if (j in initialSufficientIndices)
                    term.addTerm(1.0, model.getVarByName("x_" + j + "_0"))
            }
            // Level 1 is allowed only if some chosen candidate is a neighbor. A vertex with no
            // candidate neighbors must take level 0 or 2.
            model.addConstr(model.getVarByName("x_" + i + "_1"), GRB.LESS_EQUAL, term, "ecc " + i + " 1")
        }

        //Objective
        val termi = GRBLinExpr()
        // Each variable's coefficient equals its level, so level 0 costs nothing and level 2 costs
        // 2.
        for (i in 0 until vertCount) {
            if (i in initialSufficientIndices) {
                for (j in 0 until 3) {
                    termi.addTerm(j.toDouble(), model.getVarByName("x_" + i + '_' + j)) }
                continue
            }
            for (j in 1 until 3) {
                termi.addTerm(j.toDouble(), model.getVarByName("x_" + i + '_' + j)) }
        }
        model.setObjective(
            termi,
            GRB.MINIMIZE
        )

        val increaseD = HashSet<Int>()
        var solved = false
        do {
            iterations++
            val curTime = System.currentTimeMillis()
            model.optimize()
            iterTime.add(System.currentTimeMillis() - curTime)

            for (vi in 0 until vertCount) {
                val viVar = model.getVarByName("x_" + vi + '_' + dValues[vi])
                // The top level has no constraint yet, so a vertex resting on it may be
                // underestimated. Vertices whose BFS is finished have no deeper layer and are
                // skipped.
                if (finishedBFS[vi] || viVar.get(GRB.DoubleAttr.X) <= 0.99)
                    continue
                // Local mode raises only this vertex. Global mode raises every unfinished vertex
                // once and stops scanning.
                if (!glob) {
                    increaseD.add(vi)
                    dValues[vi]++
                    continue
                }
                for (ui in 0 until vertCount) {
                    if (finishedBFS[ui])
                        continue
                    increaseD.add(ui)
                    dValues[ui]++
                }
                break
            }
            // No unfinished vertex sits on its top level, so the solution stands and the loop
            // exits.
            if (increaseD.isEmpty()) {
                solved = true
                continue
            }

            //adding the new level variables and extending the per vertex sum constraints
            for (vi in increaseD) {
                // The objective coefficient is passed directly and equals the new level.
                model.addVar(0.0, 1.0, dValues[vi].toDouble(), GRB.BINARY, "x_" + vi + '_' + dValues[vi])
            }
            model.update()
            for (vi in increaseD) {
                // The new variable joins the existing exactly-one constraint, so the vertex still
                // takes a single level.
                val c = model.getConstrByName("sum vertex" + vi)
                val v = model.getVarByName("x_$vi" + '_' + dValues[vi])
                model.chgCoeff(c, v, 1.0)
            }
            for (vi in increaseD) {
                //extend the BFS of vi by one layer and bound its previous level by the candidates found there
                val term = GRBLinExpr()
                // The range is fixed before polling, so only the current frontier is expanded; the
                // vertices appended become the next layer.
                for (i in 0 until vertQueues[vi].size) {
                    for (ni in neighborhoods[vertQueues[vi].pollFirst()]) {
                        if (ni in prevVerts[vi])
                            continue
                        prevVerts[vi].add(ni)
                        vertQueues[vi].addLast(ni)
                        if (ni in initialSufficientIndices)
                            term.addTerm(1.0, model.getVarByName("x_" + ni + "_0"))
                    }
                }
                // An empty queue means nothing farther is reachable, so this vertex is never
                // raised again.
                if (vertQueues[vi].isEmpty())
                    finishedBFS[vi] = true
                // The former top level is now bounded. With dValues raised from 2 to 3, x_vi_2 is
                // allowed only if a candidate two steps away is chosen.
                model.addConstr(model.getVarByName("x_$vi" + '_' + (dValues[vi] - 1)), GRB.LESS_EQUAL,
                                         term, "ecc " + vi + ' ' + (dValues[vi] - 1))
            }
            increaseD.clear()

        } while (!solved)

        //GET RESULT
        var cent = 0
        val bestSet = HashSet<V>(k)
        val bestSetIndices = HashSet<Int>()
        for (vi in 0 until vertCount) {
            if (vi in initialSufficientIndices) {
                val v = model.getVarByName("x_" + vi + "_0")
                if (v.get(GRB.DoubleAttr.X) > 0.99) {
                    bestSet.add(vertexList[vi])
                    bestSetIndices.add(vi)
                }
            }
            // Adds each vertex's chosen level, taken from levels 1 to dValues - 1.
            for (i in 1 until dValues[vi]) {
                val v = model.getVarByName("x_" + vi + '_' + i)
                if (v.get(GRB.DoubleAttr.X) > 0.99)
                    cent += i
            }
        }
        // Frees solver resources, disposing the model before its environment.
        model.dispose()
        env.dispose()
        // The score is (vertCount - k) / cent; for example, 10 vertices, k = 2 and cent = 12 give
        // 8/12 ≈ 0.667.
        return Triple(bestSet, cent, (vertCount - k).toFloat() / cent)
    }
}
