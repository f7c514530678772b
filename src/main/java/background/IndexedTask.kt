/*
 * Another name for app.room.InvalidationTask, used in the background package.
 */
package background

typealias IndexedTask = app.room.InvalidationTask
