/*
 * Yields element indices by walking containers from customList.first along each container's prev
 * link. When the current container has no prev, candidatesRest.addNextTopVertex() is called and
 * the link is read again, so a container linked there meanwhile becomes next. peekNext() returns
 * what next() would, without advancing.
 */
package experiments

class CustomListIterator(val customList: GCCLazy<*, *>.CandidatesRest.CustomList, val candidatesRest: GCCLazy<*, *>.CandidatesRest) :
    GCCLazy.Candidates.CustomIterator() {
    private var current: GCCLazy<*, *>.CandidatesRest.CustomList.Container? = null
    private var next: GCCLazy<*, *>.CandidatesRest.CustomList.Container? = null

    init {
        next = customList.first
    }

    override fun hasNext(): Boolean {
        // Before the first next(), current is null, so this call runs on every hasNext().
        if (current?.prev == null) {
            candidatesRest.addNextTopVertex()
        }
        if (next == null) {
            if (current?.prev != null) {
                next = current?.prev
            }
        }
        return next != null
    }

    override fun next(): Int {
        if (next == null) {
            if (current?.prev == null) {
                candidatesRest.addNextTopVertex()
            }
            if (current?.prev != null) {
                next = current?.prev
            }
        }
        if (next == null) {
            throw NoSuchElementException()
        }
        val nextIndex = next!!.elem
        current = next
        next = current!!.prev
        return nextIndex
    }

    override fun peekNext(): Int {
        if (next == null) {
            if (current?.prev == null) {
                candidatesRest.addNextTopVertex()
            }
            if (current?.prev != null) {
                next = current?.prev
            }
        }
        if (next == null) {
            throw NoSuchElementException()
        }
        // Only next may be filled in here; current stays put, so a following next() returns this
        // same value.
        val nextIndex = next!!.elem
        return nextIndex
    }
}
