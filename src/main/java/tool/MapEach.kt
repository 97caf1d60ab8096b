/*
 * Adds mapEach, a lazy, non-null mapping over any sequence.
 */
package tool

fun <T : Any, R : Any> Sequence<T>.mapEach(transform: (T) -> R): Sequence<R> {
    // Transform runs only when the result is iterated, once per element.
    return this.map(transform)
}
