/*
 * Two-argument function reference to createSegment that builds a SemaphoreSegment. The id must be
 * a Number and is widened to Long. previous may be null when there is no earlier segment, and 0 is
 * passed as the third argument. INSTANCE is the shared reference to pass around.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(id: Any?, previous: Any?): Any? {
        val segmentId = (id as Number).toLong()
        val previousSegment = previous as SemaphoreSegment?
        return SemaphoreSegment(segmentId, previousSegment, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentCreator(
            2, SemaphoreSupport::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
