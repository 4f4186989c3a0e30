/*
 * Wraps one signal string in a holder with a read-only property.
 */
package app.signal

class SignalInfo(val signalString: String)
