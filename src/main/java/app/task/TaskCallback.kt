package app.task

/** Result callback of a retried banner load (MultiTaskRunnable kind 2): the banner height in dp. */
typealias TaskCallback = (Int) -> Unit
