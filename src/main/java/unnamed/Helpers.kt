package unnamed

/** Stores the element-wise minimum of [a] and [b] in [to] and returns its sum. */
fun combineDistances(a: IntArray, b: IntArray, to: IntArray): Int {
    var sum = 0
    for (i in to.indices) {
        to[i] = minOf(a[i], b[i])
        sum += to[i]
    }
    return sum
}

/** The sum of the element-wise minimum of [a] and [b]. */
fun calcCombinedCentrality(a: IntArray, b: IntArray): Int {
    var sum = 0
    for (i in a.indices) sum += minOf(a[i], b[i])
    return sum
}

/** Whether every vertex of the neighbour's neighbourhood other than [vi] lies in vi's neighbourhood. */
fun checkIfSubset(neighborhoodOfNeighbour: Set<Int>, vi: Int, neighborhoodOfVi: Set<Int>): Boolean {
    for (ui in neighborhoodOfNeighbour) {
        if (ui != vi && ui !in neighborhoodOfVi) return false
    }
    return true
}
