package app.remote.spc

/** Base of the parsers of tag values (RotationParser). */
open class BaseParser
