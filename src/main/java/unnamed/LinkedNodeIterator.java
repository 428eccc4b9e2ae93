/*
 * Iterates a LinkedList's nodes and returns each LinkedNode itself, starting at owner.head and
 * following next links. The first flag marks that iteration has not started yet. onNodeRemoved
 * steps current back, so removing the node the iterator stands on does not strand it.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends LinkedNodeBase implements Iterator {
    public boolean first;
    public LinkedNode current;
    public final LinkedList owner;

    public LinkedNodeIterator(LinkedList linkedList) {
        this.owner = linkedList;
        this.first = true;
    }

    @Override // unnamed.LinkedNodeBase
    public final void onNodeRemoved(LinkedNode linkedNode) {
        // Example: at node B with predecessor A, removing B moves current to A, so the next call
        // follows A's next link. If there is no predecessor, first is set again and iteration
        // restarts at head.
        if (linkedNode == this.current) {
            LinkedNode previous = this.current.previous;
            this.current = previous;
            this.first = previous == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.first) {
            return this.owner.head != null;
        }
        LinkedNode linkedNode = this.current;
        return (linkedNode == null || linkedNode.next == null) ? false : true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.owner.head;
        } else {
            LinkedNode linkedNode = this.current;
            this.current = linkedNode != null ? linkedNode.next : null;
        }
        return this.current;
    }
}
