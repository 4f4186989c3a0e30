package callback

/** A function of three arguments, as M3U8LooperHelper names it. */
typealias TripleArgFunction<A, B, C, R> = (A, B, C) -> R
