/*
 * A second name for Provider, with its single get method.
 */
package factories

import inject.Provider

typealias InstanceFactory<T> = Provider<T>
