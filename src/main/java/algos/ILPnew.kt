/*
 * Picks k vertices with the Gurobi solver so that the summed distance from every vertex to its
 * nearest picked vertex is as small as possible. preparations fills the vertex list,
 * neighbourhoods and distance matrix that calcResult reads. calcResult builds a binary model
 * indexed by distance level and solves it. It then recomputes the distance sum from distanceMatrix
 * and returns the picked vertices, that sum and (vertCount - k) divided by it.
 */
package algos

import gurobi.GRB
import gurobi.GRBEnv
import gurobi.GRBLinExpr
import gurobi.GRBModel
import org.jgrapht.graph.SimpleGraph

class ILPnew<V, E>(graph: SimpleGraph<V, E>) : Algo<V, E>(graph) {
    override fun preparations() {
        createVertexLists()
        calcNeighborhoods()
        createDistanceMatrix()
    }

    /**
     * The environment and model are created on each call and disposed before the score is
     * computed, so every call solves a fresh model.
     */
    override fun calcResult(): Triple<Set<V>, Int, Float> {
        val env = GRBEnv()
        env.set(GRB.IntParam.Threads, 1)
        env.start()

        val model = GRBModel(env)

        // variables x_vj
        // - v vertex
        // - j: j<=eccentricity(v)

        for (v in 0..<vertCount) {
            // x_v_j equal to 1 means v's nearest picked vertex lies at distance j. The level j
            // only runs up to eccentricity[v], so eccentricity 3 gives the variables x_v_0 to
            // x_v_3.
            for (j in 0..<eccentricity[v] + 1) {
                model.addVar(0.0, 1.0, 0.0, GRB.BINARY, "x_${v}_${j}")
            }
            // binarys!
            model.addVar(
                0.0, 1.0, 0.0, GRB.BINARY,
                "y_${v}"
            )
        }

        // update model
        model.update()

        // constraint 1: \sum_{v \in V} x_v0 = k
        var temp2 = GRBLinExpr()
        for (v in 0..<vertCount) {
            // x_v_0 marks v itself as picked, so summing these over all vertices counts the picked
            // set.
            temp2.addTerm(1.0, model.getVarByName("x_${v}_0"))
            // constraint 0 for each vertex: \sum_j x_vj = 1
            val temp = GRBLinExpr()
            for (j in 0..<eccentricity[v] + 1) {
                temp.addTerm(1.0, model.getVarByName("x_${v}_${j}"))
            }
            model.addConstr(
                temp, GRB.EQUAL, 1.0,
                "sum vertex${v}"
            )
        }
        model.addConstr(
            temp2, GRB.EQUAL, k.toDouble(),
            "choose k vertices"
        )

        // constraint 2: x_vi <= \sum_{chosen w} x_w0 where v is left side and w right sum.
        for (v in 0 ..< vertCount) {
            for (xi in 1..<eccentricity[v] + 1) {
                val temp = GRBLinExpr()
                for (vi in 0..<vertCount) {
                    // Collects every vertex at exactly distance xi from v. If none of them is
                    // picked, the sum is 0 and x_v_xi is forced to 0; for example, x_v_2 can be 1
                    // only if some vertex two steps from v is picked.
                    if (distanceMatrix[v][vi] == xi) {
                        temp.addTerm(1.0, model.getVarByName("x_${vi}_0"))
                    }
                }
                model.addConstr(
                    model.getVarByName("x_${v}_${xi}"),
                    GRB.LESS_EQUAL,
                    temp,
                    "ecc ${v} ${xi}"
                )
            }
        }

        // objective function
        val temp = GRBLinExpr()
        for (v in 0..<vertCount) {
            for (xi in 0..<eccentricity[v] + 1) {
                // Each vertex adds its level j to the objective. Minimising pushes it to the
                // smallest level the constraints allow, which is its distance to the nearest
                // picked vertex.
                temp.addTerm(
                    xi.toDouble(),
                    model.getVarByName("x_${v}_${xi}")
                )
            }
        }
        model.setObjective(temp, GRB.MINIMIZE)



        // Optimize model
        model.optimize()

        val bestSet = HashSet<V>(k)
        val bestSetIndices = HashSet<Int>()
        for (v in 0..<vertCount) {
            val y = model.getVarByName("x_${v}_0")
            // Compared against 0.99 rather than 1, since the solver may report a binary variable's
            // value slightly off a whole number.
            if (y.get(GRB.DoubleAttr.X) > 0.99) {
                bestSet.add(vertexList[v])
                bestSetIndices.add(v)
            }
        }

        model.dispose()
        env.dispose()

        // Recomputed from distanceMatrix as each vertex's minimum distance over the picked
        // indices, rather than read from the solver's objective.
        var cent = vertexList.indices.sumOf { v ->
            bestSetIndices.minOf {
                distanceMatrix[v][it]
            }
        }

        // The third value is (vertCount - k) / cent; for example, 10 vertices, k = 2 and cent = 16
        // give 0.5.
        return Triple(
            bestSet,
            cent,
            (vertCount - k).toFloat() / cent
        )
    }
}
