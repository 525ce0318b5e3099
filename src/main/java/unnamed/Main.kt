/*
 * Command-line entry point that reads an edge-list graph and builds the algorithm named by the
 * third argument, with option flags taken from the remaining arguments. It then sets k, runs
 * preparations and then calcResult. It prints the best set with its summed distance, its
 * centrality and the algorithm's counters. Bad arguments print the usage line and exit with status
 * 2.
 */
package unnamed

import algos.Algo
import algos.GCC
import algos.GCCiter
import algos.GCCiterSparse
import algos.ILPIterNoDists
import algos.ILPnew
import algos.ILPold
import algos.Plain
import experiments.GCCLazy
import experiments.GCCiterIndSparse
import experiments.GCCiterIndSparse2
import java.io.File
import kotlin.system.exitProcess
import org.jgrapht.graph.DefaultEdge
import org.jgrapht.graph.SimpleGraph

const val USAGE = "usage: java -jar gcc.jar GRAPH K ALGORITHM [ub] [dom] [glob] [sol=V1,V2,...]"

/** Reads a graph file with one edge `u v` a line; blank lines and lines starting with `#` are skipped. */
fun readGraph(file: File): SimpleGraph<String, DefaultEdge> {
    val graph = SimpleGraph<String, DefaultEdge>(DefaultEdge::class.java)
    for (line in file.readLines()) {
        val parts = line.trim().split(Regex("\\s+"))
        // A blank line splits to a single empty token, so testing parts[0] covers both blank and
        // comment lines.
        if (parts[0].isEmpty() || parts[0].startsWith("#")) continue
        graph.addVertex(parts[0])
        graph.addVertex(parts[1])
        graph.addEdge(parts[0], parts[1])
    }
    return graph
}

/** Creates the algorithm named [name] with the options of [args], or null for an unknown name. */
fun createAlgo(name: String, graph: SimpleGraph<String, DefaultEdge>, args: List<String>): Algo<String, DefaultEdge>? {
    val ub = "ub" in args
    val dom = "dom" in args
    val glob = "glob" in args
    val solArg = args.find { it.startsWith("sol=") }
    // sol= takes comma-separated vertex names; the presence of the argument alone, not its
    // content, sets the given-solution flag.
    val sol = solArg?.removePrefix("sol=")?.split(",")?.toSet() ?: setOf()
    val given = solArg != null
    // Flags match as exact tokens in any order. Plain, ILPold and ILPnew ignore them, and only
    // GCCiter, GCCiterSparse and ILPIterNoDists receive glob.
    return when (name) {
        "Plain" -> Plain(graph)
        "GCC" -> GCC(graph, ub, dom, given, sol)
        "GCCiter" -> GCCiter(graph, ub, dom, given, sol, glob)
        "GCCiterSparse" -> GCCiterSparse(graph, ub, dom, given, sol, glob)
        "ILPold" -> ILPold(graph)
        "ILPnew" -> ILPnew(graph)
        "ILPIterNoDists" -> ILPIterNoDists(graph, glob)
        "GCCLazy" -> GCCLazy(graph, ub, dom, given, sol)
        "GCCiterIndSparse" -> GCCiterIndSparse(graph, ub, dom, given, sol)
        "GCCiterIndSparse2" -> GCCiterIndSparse2(graph, ub, dom, given, sol)
        else -> null
    }
}

fun main(args: Array<String>) {
    val k = args.getOrNull(1)?.toIntOrNull()
    // The graph file is read only after the argument count and k pass, so usage errors skip it.
    val algo = if (args.size < 3 || k == null) null
    else createAlgo(args[2], readGraph(File(args[0])), args.drop(3))
    if (algo == null) {
        System.err.println(USAGE)
        exitProcess(2)
    }
    // algo is non-null only when k parsed, so the assertion holds; k must be set before
    // preparations and calcResult.
    algo.k = k!!
    algo.preparations()
    val (set, farness, centrality) = algo.calcResult()
    println("set: " + set.sorted().joinToString(" "))
    println("farness: $farness")
    println("centrality: $centrality")
    println("iterations: ${algo.iterations}")
    println("checkedSubsets: ${algo.checkedSubsets}")
    println("centImpCalcs: ${algo.centImpCalcs}")
    println("bfsExpansions: ${algo.bfsExpansions}")
    println("sufficientVertices: ${algo.sufficientVertices.size}")
    algo.lastUpperBound?.let { println("lastUpperBound: ${it.second} " + it.first.sorted().joinToString(" ")) }
}
