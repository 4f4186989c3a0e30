package util.sequence

/**
 * Returns a sequence defined by the function [nextFunction].
 */
fun <T : Any> generateSequence(nextFunction: () -> T?): Sequence<T> =
    GeneratorSequence(nextFunction, ActionHandler(nextFunction, 0)).constrainOnce()
