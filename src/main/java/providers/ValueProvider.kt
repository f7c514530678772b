/*
 * Provider under another name; get supplies each value.
 */
package providers

import inject.Provider

typealias ValueProvider<T> = Provider<T>
