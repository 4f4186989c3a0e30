package medialoader

import kotlinx.coroutines.CoroutineScope

/** The load that the view model runs on the IO dispatcher: query, then hand the items to the callback. */
class LoadMediaBlock<T>(
    private val loader: MediaLoader<T>,
    private val callback: MediaLoader.Callback<T>,
    private val projection: Map<String, Class<*>>,
    private val selection: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onLoaded(loader.query(projection, selection))
    }
}
