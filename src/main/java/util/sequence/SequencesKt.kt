package util.sequence

/**
 * Returns a sequence defined by the function [nextFunction].
 */
fun <T : Any> generateSequence(nextFunction: () -> T?): Sequence<T> =
    SequenceWrapper(GeneratorSequence(nextFunction, ActionHandler(nextFunction, 0)))
