package app.datastore

/** The last state of a data store, ended by cause. */
class FinalState<T>(@JvmField val cause: Throwable)
