/*
 * Turns iterators and seeded generators into lazy sequences.
 */
package app.util

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    // The sequence can be iterated only once, because the iterator cannot restart.
    return Sequence { this }.constrainOnce()
}

fun <T : Any> generateSequence(nextFunction: (T) -> T?, seed: T?): Sequence<T> =
	if (seed == null) EmptySequence
	else GeneratorSequence({ seed }, nextFunction)
