/*
 * Each get asks the fetcher for the named SharedPreferences, opened with the fetcher's mode.
 */
package parser

import android.content.Context
import android.content.SharedPreferences
import fetch.StorageFetcher
import inject.Provider

class StorageProvider(val context: Context, val fetcher: StorageFetcher, val name: String) : Provider<SharedPreferences> {
    override fun get() = fetcher.fetch(context, name)
}
