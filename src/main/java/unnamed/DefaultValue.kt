package unnamed

fun <T : Any> lf<T>.withDefaultValue(creator: as3<T>): ui2<T> =
    ui2.v<T> { emitter -> emitDefaultValue(this, creator, emitter) }
        .h0(this)

private fun <T : Any> emitDefaultValue(
    subject: lf<T>,
    creator: as3<T>,
    emitter: ij2<T>
) {
    // The creator is called only while subject.B0() returns null.
    if (subject.B0() == null) {
        creator.x(
            { subject.d(it) },
            { emitter.a(it) }
        )
    }
}
