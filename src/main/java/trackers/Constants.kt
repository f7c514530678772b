package trackers

object Constants {
    const val TAG = "WM-ConstraintTracker"
}
