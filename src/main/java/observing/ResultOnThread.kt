package observing

import lookup.LazyRequest
import observers.ResultObserver
import java.util.concurrent.Executor

/** Delivers a request's outcome to its observer through scheduler. */
class ResultOnThread<T>(private val source: LazyRequest<T>, private val scheduler: Executor) {

    /**
     * The request runs where it was set to run; only the delivery moves to scheduler.
     */
    fun subscribe(observer: ResultObserver<T>) = source.start { result -> scheduler.execute { observer.accept(result) } }
}
