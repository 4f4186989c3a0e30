package app.vimeo

/** Orders a Vimeo video's thumbnails (width, url) by their width key, the largest first; keys that are no number come last. */
class KeyComparator : Comparator<Pair<String, String>> {
    override fun compare(a: Pair<String, String>, b: Pair<String, String>): Int =
        (b.first.toIntOrNull() ?: -1).compareTo(a.first.toIntOrNull() ?: -1)
}
