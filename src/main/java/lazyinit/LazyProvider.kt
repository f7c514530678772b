/*
 * Another name for Provider; values come from get.
 */
package lazyinit

import inject.Provider

typealias LazyProvider<T> = Provider<T>
