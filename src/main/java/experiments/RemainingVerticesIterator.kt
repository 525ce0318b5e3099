/*
 * Adapts the remainingVertices iterator of a CandidatesStart to CustomIterator, passing hasNext
 * and next straight through to it.
 */
package experiments

class RemainingVerticesIterator(candidatesStart: GCCLazy<*, *>.CandidatesStart) : GCCLazy.Candidates.CustomIterator() {
    val iter = candidatesStart.remainingVertices.iterator()
    override fun peekNext(): Int {
        return 0
    }

    override fun hasNext(): Boolean {
        return iter.hasNext()
    }

    override fun next(): Int {
        return iter.next()
    }

}
