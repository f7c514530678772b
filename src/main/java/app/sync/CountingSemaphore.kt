/*
 * A plain java.util.concurrent Semaphore started with the given permit count.
 */
package app.sync

import java.util.concurrent.Semaphore

class CountingSemaphore(permits: Int) : Semaphore(permits)
