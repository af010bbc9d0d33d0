package unnamed

/**
 * Holds work for an adapter that does not exist yet: actions given before [setAdapter] run, in
 * order, once the adapter is set; later ones run at once.
 */
class PendingAdapterActions<A : Any> {

    private var adapter: A? = null
    private val pending = ArrayList<(A) -> Unit>()

    fun whenAdapterReady(action: (A) -> Unit) {
        val ready = adapter
        if (ready != null) {
            action(ready)
        } else {
            pending.add(action)
        }
    }

    /**
     * A new adapter replaces the old one; the queued actions run against it.
     */
    fun setAdapter(adapter: A) {
        this.adapter = adapter
        val queued = ArrayList(pending)
        pending.clear()
        queued.forEach { it(adapter) }
    }
}
