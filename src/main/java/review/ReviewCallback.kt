package review

/**
 * Runs when the Play review flow that SwitchRunnable 14 started has ended (TaskRunnerAdapter
 * already logs "rate_gp"); kind 0 has nothing further to do.
 */
class ReviewCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
