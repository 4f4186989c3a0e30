/*
 * Orders the nodes of a graph so each node follows everything it depends on, using a depth-first
 * walk over adjacency, a map from each node to a list of its dependencies, and fails when the
 * graph has a cycle.
 */
package app.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.SimpleArrayMap;

public final class DependencyGraph {
    public Serializable tag;
    public Object extra;
    public Object adjacency;
    public Object source;

    /** Depth-first visit that appends each node after its dependencies. */
    public final void visit(Object node, ArrayList list, HashSet hashSet) {
        // A node already in the output was fully handled, so a dependency shared by several nodes
        // is emitted only once.
        if (list.contains(node)) {
            return;
        }
        if (hashSet.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(node);
        ArrayList arrayList = (ArrayList) ((SimpleArrayMap) this.adjacency).getOrDefault(node, null);
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                visit(arrayList.get(i), list, hashSet);
            }
        }
        // hashSet holds only the nodes on the current path, so removing this one lets another
        // branch reach it later without a false cycle error; for A->B and B->C the list ends as
        // [C, B, A].
        hashSet.remove(node);
        list.add(node);
    }
}
