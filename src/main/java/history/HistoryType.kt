package history

/** Where a list of found videos comes from: a page's own media requests, YouTube or Vimeo. */
enum class HistoryType { Other, Youtube, Vimeo }
