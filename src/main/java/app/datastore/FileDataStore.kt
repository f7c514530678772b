package app.datastore

import java.io.File

/** Data stored in one file; only one store may be active per file. */
class FileDataStore(private val file: File) {
    @JvmField
    val stateFlow = DataStateFlow()

    init {
        // The path set is shared by all stores; the lock makes check-and-add atomic, and a second
        // store on the same path throws IllegalStateException.
        synchronized(activeFilesLock) {
            check(activeFiles.add(file.absolutePath)) { "There are multiple DataStores active for the same file: $file" }
        }
    }

    fun getFile() = file

    companion object {
        @JvmField
        val activeFiles = mutableSetOf<String>()
        @JvmField
        val activeFilesLock = Any()
    }
}
