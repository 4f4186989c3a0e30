package app.threading

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

typealias PendingHeap<T> = Array<T?>

/**
 * ScheduledHeap is a binary min-heap of nodes in their natural order; the smallest node is at index 0.
 * Insertion and deletion of element need logarithmic time in size of heap.
 * Nodes stored in ScheduledHeap need HeapNode interface to be told their index and owner
 * (heap where the node is stored at the moment).
 *
 * @param T type of node stored in this Heap.
 */
open class ScheduledHeap<T> where T : HeapNode, T : Comparable<T> {

    /** Array of nodes in Heap. */
    @JvmField
    var heap: PendingHeap<T>? = null

    /** Read and written only through SIZE_UPDATER. */
    @Volatile
    private var `_size$volatile` = 0

    /**
     * Adds given node to Heap.
     *
     * @param node Node to insert.
     */
    @Suppress("UNCHECKED_CAST")
    fun add(node: T) {
        node.setHeap(this)

        var heap = heap
        if (heap == null) {
            // The array starts with room for four nodes.
            heap = arrayOfNulls<HeapNode>(4) as PendingHeap<T>
            this.heap = heap
        } else if (SIZE_UPDATER.get(this) >= heap.size) {
            heap = heap.copyOf(SIZE_UPDATER.get(this) * 2)
            this.heap = heap
        }

        val idx = SIZE_UPDATER.get(this)
        SIZE_UPDATER.set(this, idx + 1)

        heap[idx] = node
        node.setIndex(idx)
        siftUp(idx)
    }

    /**
     * Removes node at given index; index 0 pops the smallest node.
     *
     * @param index index of node to remove.
     * @return removed node.
     */
    fun removeAt(index: Int): T {
        var idx = index
        val heap = heap!!
        // Size is decremented first so it indexes the last node; the target is swapped into that
        // slot and popped from it.
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1)
        if (idx < SIZE_UPDATER.get(this)) {
            swap(idx, SIZE_UPDATER.get(this))
            val parent = (idx - 1) / 2
            // The node moved in from the end may be smaller than its new parent, so it sifts up;
            // otherwise it sifts down.
            if (idx > 0 && heap[idx]!! < heap[parent]!!) {
                swap(idx, parent)
                siftUp(parent)
            } else {
                while (true) {
                    var child = idx * 2
                    // The children of idx are 2*idx+1 and 2*idx+2; the smaller is taken, the left
                    // one on ties or when no right child exists.
                    val firstChild = child + 1
                    if (firstChild >= SIZE_UPDATER.get(this)) break
                    child += 2
                    if (child >= SIZE_UPDATER.get(this) || heap[child]!! >= heap[firstChild]!!) child = firstChild
                    if (heap[idx]!! <= heap[child]!!) break
                    swap(idx, child)
                    idx = child
                }
            }
        }
        return heap[SIZE_UPDATER.get(this)]!!.also { node ->
            node.setHeap(null)
            node.setIndex(-1)
            // The slot is cleared so the array no longer refers to the removed node.
            heap[SIZE_UPDATER.get(this)] = null
        }
    }

    fun siftUp(idx: Int) {
        var currentIdx = idx
        while (currentIdx > 0) {
            val heap = heap!!
            val parent = (currentIdx - 1) / 2
            // Equal keys stop the climb, so ties are not reordered.
            if (heap[parent]!! <= heap[currentIdx]!!) break
            swap(currentIdx, parent)
            currentIdx = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        val iValue = heap[j]!!
        val jValue = heap[i]!!
        heap[i] = iValue
        heap[j] = jValue
        // Both nodes learn their new index, which removeAt relies on.
        iValue.setIndex(i)
        jValue.setIndex(j)
    }

    companion object {
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<ScheduledHeap<*>> =
            AtomicIntegerFieldUpdater.newUpdater(ScheduledHeap::class.java, "_size\$volatile")
    }
}
