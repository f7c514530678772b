/*
 * Holds one const string, TAG, which is inlined wherever it is used.
 */
package workertags

object WorkerTags {
    const val TAG = "WM-ConstraintTrkngWrkr"
}
