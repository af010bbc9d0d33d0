/*
 * Returns the boxed Java class for a TypedMarker, e.g. int maps to java.lang.Integer.
 * Non-primitive classes are returned unchanged.
 */
package unnamed

val <T: Any> TypedMarker<T>.javaObjectType: Class<T>
    get() {
        // The cast throws ClassCastException if the receiver is not a
        // ClassBasedDeclarationContainer.
        val type = (this as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
        if (!type.isPrimitive) return type as Class<T>
        return when (type.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> Void::class.java
            else -> type
        } as Class<T>
    }
