package app.threading

/**
 * Node in ScheduledHeap. Keeps track of the heap that owns it and of its position there.
 */
interface HeapNode {
    /**
     * Sets Heap as an owner of Node.
     *
     * @param heap ScheduledHeap that sets as an owner, or null when the node is removed.
     */
    fun setHeap(heap: ScheduledHeap<*>?)

    /**
     * Sets position in Heap that node takes.
     *
     * @param index index in Array in ScheduledHeap, or -1 when the node is removed.
     */
    fun setIndex(index: Int)
}
