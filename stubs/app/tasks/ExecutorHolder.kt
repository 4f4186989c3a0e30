// Stand-in for an outside SDK's task holder under the name that the merged runnables give it
// (app.callbacks2.ArgsRunnable, DispatchRunnable): only the executor that they hand their task to.
package app.tasks

import java.util.concurrent.Executor

class ExecutorHolder(@JvmField val executor: Executor)
