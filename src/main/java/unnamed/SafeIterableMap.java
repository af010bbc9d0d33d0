/*
 * Keeps key-value pairs in insertion order in a doubly linked list of Node entries, with lookups
 * done by a linear equals scan, so find, putIfAbsent and remove cost time proportional to size.
 * Each iterator handed out is registered in a weak map. Before unlinking a node, remove notifies
 * every registered iterator so it can step past the node or shorten its range. Ascending and
 * descending iterators walk a range fixed when they are created, while IteratorWithAdditions also
 * reaches entries appended later.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * LinkedList, which pretends to be a map and supports modifications during iterations.
 * It is NOT thread safe.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Returns the first node whose key equals k. equals is called on the stored key, so stored
     * keys must be non-null.
     */
    protected Node<K, V> find(K k) {
        for (Node<K, V> iterator = head; iterator != null; iterator = iterator.next) {
            if (iterator.key.equals(k)) {
                return iterator;
            }
        }
        return null;
    }
    /**
     * Only the keys matter, and the values are a marker. Weak keys let iterators that callers drop
     * disappear after garbage collection.
     */
    private WeakHashMap<SupportRemove<K, V>, Boolean>
            iterators = new WeakHashMap<>();
    Node<K, V> head;
    private Node<K, V> tail;
    private int size = 0;

    public SafeIterableMap() {
    }

    /**
     * Appends without checking for duplicates, so callers such as putIfAbsent must search first.
     */
    protected Node<K, V> append(K key, V v) {
        Node<K, V> newNode = new Node<>(key, v);
        size++;
        if (tail == null) {
            head = newNode;
            tail = newNode;
            return newNode;
        }

        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        return newNode;
    }

    /**
     * An existing value is returned and left unchanged. A null result means the pair was added.
     */
    public V putIfAbsent(K key, V v) {
        Node<K, V> entry = find(key);
        if (entry != null) {
            return entry.value;
        }
        append(key, v);
        return null;
    }

    public V remove(K key) {
        Node<K, V> toRemove = find(key);
        if (toRemove == null) {
            return null;
        }
        // Iterators are told about the removal before the node is unlinked, because they read its
        // prev and next links to move on.
        size--;
        if (!iterators.isEmpty()) {
            for (SupportRemove<K, V> iter : iterators.keySet()) {
                iter.onRemove(toRemove);
            }
        }

        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }

        // The removed node's links are cleared only after every iterator has used them.
        toRemove.next = null;
        toRemove.prev = null;

        return toRemove.value;
    }

    public int size() {
        return size;
    }

    /**
     * The sum of entry hashes does not depend on order, while equals compares entries in order.
     */
    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<K, V> entry : this) {
            h += entry.hashCode();
        }
        return h;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        if (this.size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The range is fixed at head..tail now, so entries appended during iteration are not
        // visited.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public SafeIterableMap<K, V>.IteratorWithAdditions iteratorWithAdditions() {
        IteratorWithAdditions iterator = new IteratorWithAdditions();
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * eldest and newest return the head and tail nodes themselves, or null when the map is empty.
     */
    public Map.Entry<K, V> eldest() {
        return head;
    }

    public Map.Entry<K, V> newest() {
        return tail;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * nextNode is the node the next call to next() returns, and end is the last node of the range.
     * Once nextNode reaches end, computeNext yields null and iteration stops.
     */
    private static abstract class ListIteratorBase<K, V>
            implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
        Node<K, V> end, nextNode;

        ListIteratorBase(Node<K, V> start, Node<K, V> expectedEnd) {
            this.end = expectedEnd;
            this.nextNode = start;
        }

        abstract Node<K, V> previousOf(Node<K, V> node);

        abstract Node<K, V> nextOf(Node<K, V> node);

        @Override
        public boolean hasNext() {
            return nextNode != null;
        }

        private Node<K, V> computeNext() {
            if (nextNode == end || end == null) {
                return null;
            }

            return nextOf(nextNode);
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> result = nextNode;
            nextNode = computeNext();
            return result;
        }

        /**
         * For an ascending iterator over A, B, C with nextNode B and end C, removing C moves end
         * back to B. Removing B after that matches both fields at once and clears them, which ends
         * the iteration. Removing B while end is still C advances nextNode to C, because B's links
         * are still intact at this point.
         */
        @Override
        public void onRemove(Node<K, V> entry) {
            if (end == entry && entry == nextNode) {
                nextNode = null;
                end = null;
            }

            if (end == entry) {
                end = previousOf(end);
            }

            if (nextNode == entry) {
                nextNode = computeNext();
            }
        }

    }

    static class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> previousOf(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> nextOf(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Walks from tail to head, so the link roles are swapped: "previous" is next and "next" is
     * prev.
     */
    private static class DescendingIterator<K, V>
            extends ListIteratorBase<K, V> {

        DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> previousOf(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> nextOf(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Reads head and current.next on every call instead of fixing a range, so entries appended
     * during iteration are still visited.
     */
    private class IteratorWithAdditions implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {

        private boolean atStart = true;
        private Node<K, V> current;

        IteratorWithAdditions() {
        }

        @Override
        public void onRemove(Node<K, V> entry) {
            // Steps back to the removed node's predecessor so the following next() resumes after
            // it. If the removed node was the head, the iterator returns to its start state.
            if (entry == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

    }

    interface SupportRemove<K, V> {
        void onRemove(Node<K, V> entry);
    }

    /**
     * Key and value are fixed once created, and setValue throws. equals and hashCode call methods
     * on both the key and the value, so neither may be null there.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

}
