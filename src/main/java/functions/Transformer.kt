package functions

/**
 * Transforms an input value into an output, optionally given a second argument (a previous
 * result, a separator, a localizer...); when omitted the second argument is null.
 */
interface Transformer<I, O> {
    fun transform(data: I, summary: O? = null): O
}
