/*
 * Solves the same k-vertex choice as an assignment model, where every vertex is assigned to one
 * picked vertex and the summed assignment distances are minimised. calcResult builds vertCount
 * squared assignment variables plus one selection variable per vertex, then solves the model. It
 * reads the selection variables back and scores the result from distanceMatrix, just as ILPnew
 * does.
 */
package algos

import gurobi.GRB
import gurobi.GRBEnv
import gurobi.GRBLinExpr
import gurobi.GRBModel
import org.jgrapht.graph.SimpleGraph

class ILPold<V, E>(graph: SimpleGraph<V, E>) : Algo<V, E>(graph) {
    override fun preparations() {
        createVertexLists()
        calcNeighborhoods()
        createDistanceMatrix()
    }

    override fun calcResult(): Triple<Set<V>, Int, Float> {
        val env = GRBEnv()
        env.set(GRB.IntParam.Threads, 1)
        env.start()

        val model = GRBModel(env)

        // variables x_vj
        // - v vertex
        // - j even in same way

        for (v in 0..<vertCount) {
            // x_v_j equal to 1 means v is assigned to vertex j. Unlike ILPnew, j ranges over all
            // vertices regardless of distance.
            for (j in 0..<vertCount) {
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

        // constraint 0 for each vertex: \sum_j x_vj = 1
        var termy = GRBLinExpr()
        for (v in 0..<vertCount) {
            // y_v marks v as picked, and the constraint below fixes the sum of all y to k.
            termy.addTerm(1.0, model.getVarByName("y_${v}"))
            val lh = GRBLinExpr()
            for (j in 0..<vertCount) {
                lh.addTerm(1.0, model.getVarByName("x_${v}_${j}"))
            }
            model.addConstr(
                lh, GRB.EQUAL, 1.0,
                "sum vertex${v}"
            )
        }
        model.addConstr(
            termy, GRB.EQUAL, k.toDouble(),
            "sum vertex y"
        )

        // constraint 2
        for (v in 0..<vertCount) {
            for (vj in 0..<vertCount)
            // v may be assigned to vj only if y_vj is 1, so every vertex ends up assigned to a
            // picked vertex.
            model.addConstr(
                model.getVarByName("x_${v}_${vj}"), GRB.LESS_EQUAL, model.getVarByName("y_${vj}"),
                "chossen${v}"
            )
        }

        // objective function
        val temp = GRBLinExpr()
        for (v in 0..<vertCount) {
            for (vi in 0..<vertCount) {
                // The cost of assigning v to vi is their distance, so minimising sends each vertex
                // to its nearest picked vertex.
                temp.addTerm(
                    distanceMatrix[v][vi].toDouble(),
                    model.getVarByName("x_${v}_${vi}")
                )
            }
        }
        model.setObjective(temp, GRB.MINIMIZE)



        // Optimize model
        model.optimize()

        val bestSet = HashSet<V>(k)
        val bestSetIndices = HashSet<Int>()
        for (v in 0..<vertCount) {
            val y = model.getVarByName("y_${v}")
            // The selection is read from y here, not from x_v_0 as in ILPnew, and the 0.99
            // threshold absorbs solver rounding.
            if (y.get(GRB.DoubleAttr.X) > 0.99) {
                bestSet.add(vertexList[v])
                bestSetIndices.add(v)
            }
        }

        model.dispose()
        env.dispose()

        var cent = vertexList.indices.sumOf { v ->
            bestSetIndices.minOf {
                distanceMatrix[v][it]
            }
        }

        // Uses the same return layout as ILPnew: the picked vertices, the summed nearest
        // distances, and (vertCount - k) / cent.
        return Triple(
            bestSet,
            cent,
            (vertCount - k).toFloat() / cent
        )
    }
}
