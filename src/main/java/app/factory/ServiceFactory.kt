package app.factory

/** Makes a new instance of what the implementing kind provides. */
interface ServiceFactory {
    fun construct(): Any
}
