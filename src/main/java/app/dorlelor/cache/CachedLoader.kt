package app.dorlelor.cache

/**
 * Returns null instead of loading when the cache reports this id and revision.
 */
class CachedLoader<T>(
    val cache: Cache,
    val loader: Loader<T>
) : Loader<T> {
  override fun load(request: LoadRequest): T? {
    // Nothing to load when the cache already holds this revision.
    if (cache.isCached(request.id, request.revision())) {
      return null
    }
    return loader.load(SelectionListener(cache, request))
  }
}
