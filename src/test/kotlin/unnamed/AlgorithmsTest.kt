package unnamed

import gurobi.GRB
import gurobi.GRBEnv
import gurobi.GRBException
import gurobi.GRBLinExpr
import gurobi.GRBModel
import gurobi.GRBQuadExpr
import java.io.File
import org.jgrapht.graph.DefaultEdge
import org.jgrapht.graph.SimpleGraph
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.Arguments
import org.junit.jupiter.params.provider.MethodSource

class AlgorithmsTest {
    companion object {
        val graphs = mapOf(
            "example" to File("examples/graph.txt").readText(),
            // a tree on which the search with ub and dom used to stop at farness 8 for k = 4 (optimum 7)
            "tree" to "v0 v1\nv1 v2\nv2 v3\nv1 v4\nv1 v5\nv0 v6\nv0 v7\nv7 v8\nv6 v9\nv3 v10\n",
            "ring" to (0 until 12).joinToString("\n") { "r$it r${(it + 1) % 12}" } + "\nr0 r6\nr3 r8\n\n# chords\nr2 r10\n",
            // graphs on which ojAlgo's integer solver answered OPTIMAL with a worse set than Plain's
            "ring12" to "v0 v1\nv1 v2\nv2 v3\nv3 v4\nv1 v5\nv4 v6\nv6 v7\nv0 v8\nv5 v9\nv3 v10\nv10 v11\nv0 v7\nv11 v7\nv6 v11\nv8 v4\n",
            "tree22" to "v0 v1\nv0 v2\nv2 v3\nv0 v4\nv2 v5\nv0 v6\nv3 v7\nv2 v8\nv5 v9\nv3 v10\nv6 v11\nv9 v12\nv0 v13\nv11 v14\n" +
                "v13 v15\nv8 v16\nv8 v17\nv5 v18\nv18 v19\nv12 v20\nv18 v21\nv7 v6\nv16 v6\nv6 v9\n",
        )
        val cases = listOf("example" to 2, "tree" to 1, "tree" to 4, "ring" to 3, "ring12" to 3, "tree22" to 5)
        private val searchOptions = listOf("", "ub", "dom", "ub dom", "sol")
        val options = mapOf(
            "Plain" to listOf(""), "ILPold" to listOf(""), "ILPnew" to listOf(""),
            "ILPIterNoDists" to listOf("", "glob"),
            "GCC" to searchOptions, "GCCLazy" to searchOptions,
            "GCCiterIndSparse" to searchOptions, "GCCiterIndSparse2" to searchOptions,
            "GCCiter" to searchOptions + listOf("glob", "ub dom glob"),
            "GCCiterSparse" to searchOptions + listOf("glob", "ub dom glob"),
        )

        @JvmStatic
        fun algorithms() = options.flatMap { (name, opts) ->
            opts.flatMap { opt -> cases.map { (graph, k) -> Arguments.of(name, opt, graph, k) } }
        }
    }

    @TempDir
    lateinit var dir: File

    private fun graph(name: String): SimpleGraph<String, DefaultEdge> =
        readGraph(File(dir, name).apply { writeText(graphs[name] ?: name) })

    private fun run(name: String, graph: SimpleGraph<String, DefaultEdge>, k: Int, vararg args: String) =
        createAlgo(name, graph, args.toList())!!.also { it.k = k; it.preparations() }

    /** Farness of [set] by Plain's distance matrix. */
    private fun farness(graph: SimpleGraph<String, DefaultEdge>, set: Set<String>): Int {
        val plain = run("Plain", graph, 1)
        return plain.vertexList.sumOf { v -> set.minOf { plain.distanceMatrix[plain.vertexToOrder[v]!!][plain.vertexToOrder[it]!!] } }
    }

    @ParameterizedTest(name = "{0} {1} on {2}, k = {3}")
    @MethodSource("algorithms")
    fun `each algorithm finds a set of Plain's farness`(name: String, option: String, graphName: String, k: Int) {
        val graph = graph(graphName)
        val best = run("Plain", graph, k).calcResult().second
        val args = if (option == "sol") arrayOf("sol=" + graph.vertexSet().toList().takeLast(k).joinToString(","))
        else option.split(" ").filter { it.isNotEmpty() }.toTypedArray()
        val (set, sum, centrality) = run(name, graph, k, *args).calcResult()
        assertEquals(k, set.size)
        assertEquals(best, sum)
        assertEquals(best, farness(graph, set))
        assertEquals((graph.vertexSet().size - k).toFloat() / best, centrality)
    }

    @Test
    fun `a neighbour is dominated when its other neighbours are all neighbours of vi`() {
        assertTrue(checkIfSubset(setOf(0, 2), 0, setOf(1, 2)))
        assertTrue(checkIfSubset(setOf(0), 0, setOf(1, 2)))
        assertFalse(checkIfSubset(setOf(0, 2, 3), 0, setOf(1, 2)))
    }

    @Test
    fun `when k reaches the sufficient vertices they are returned without a search or a model`() {
        val star = graph("c l1\nc l2\nc l3\nc l4\nc l5\n")
        for (name in listOf("GCC", "GCCiter", "GCCiterSparse", "GCCLazy", "GCCiterIndSparse", "GCCiterIndSparse2", "ILPIterNoDists")) {
            val algo = run(name, star, 2, "dom")
            val (set, sum, centrality) = algo.calcResult()
            assertEquals(setOf("c"), algo.sufficientVertices, name)
            assertTrue("c" in set && set.size == 2, name)
            assertEquals(4, sum, name)
            assertEquals(1.0f, centrality, name)
            assertEquals(0, algo.checkedSubsets + algo.iterations, name)
        }
    }

    @Test
    fun `a given solution is the first upper bound`() {
        val tree = graph("tree")
        for (name in listOf("GCC", "GCCLazy", "GCCiterSparse")) {
            val algo = run(name, tree, 2, "sol=v8,v10")
            val (set, sum, _) = algo.calcResult()
            assertEquals(setOf("v8", "v10"), algo.lastUpperBound!!.first, name)
            assertEquals(farness(tree, setOf("v8", "v10")), algo.lastUpperBound!!.second, name)
            assertEquals(farness(tree, set), sum, name)
            assertTrue(sum < algo.lastUpperBound!!.second, name)
        }
    }

    @Test
    fun `glob expands every wave at once, the local variant only the needed ones`() {
        val path = graph((0 until 11).joinToString("\n") { "p$it p${it + 1}" })
        for (name in listOf("GCCiter", "GCCiterSparse")) {
            val local = run(name, path, 2)
            val global = run(name, path, 2, "glob")
            assertEquals(18, local.calcResult().second, name)
            assertEquals(18, global.calcResult().second, name)
            assertTrue(global.iterations < local.iterations, name)
            assertTrue(global.bfsExpansions > local.bfsExpansions, name)
        }
        val local = run("ILPIterNoDists", path, 2)
        val global = run("ILPIterNoDists", path, 2, "glob")
        assertEquals(18, local.calcResult().second)
        assertEquals(18, global.calcResult().second)
        assertTrue(global.iterations < local.iterations)
    }

    @Test
    fun `an objective part that the solver refuses is an error of the model`() {
        val model = GRBModel(GRBEnv())
        val x = model.addVar(0.0, 1.0, 0.0, GRB.BINARY, "x")
        model.update()
        assertThrows(GRBException::class.java) { model.setObjective(GRBQuadExpr().apply { addTerm(1.0, x, x) }, GRB.MINIMIZE) }
        assertThrows(GRBException::class.java) { model.setObjectiveN(GRBLinExpr().apply { addTerm(1.0, x) }, 0, 0, 1.0, 0.0, 0.0, "o") }
    }
}
