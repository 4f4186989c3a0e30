// Stand-in for a library internal under its R8 name (a branch of app.video.detect.TaskRunnable that R8 merged in); typed as its call site needs.
package events

class ResultEvent(val value: Any?)
