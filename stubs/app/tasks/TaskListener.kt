// Stand-in for an outside SDK's task listener under the name that the merged runnables give it: the
// executor task listener (k5.h_2.a) that MultiArgRunnable kind 9 tells about a failure.
package app.tasks

import k5.h_2

interface TaskListener : h_2.a
