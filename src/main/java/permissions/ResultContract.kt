package permissions

import android.content.Context
import android.content.Intent

/**
 * Turns an input into the Intent that starts an activity for a result, and that result into an
 * output; getSynchronousResult may answer without launching.
 */
abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Null means the activity must be launched; a value skips the launch.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
