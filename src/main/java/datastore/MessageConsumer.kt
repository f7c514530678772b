/*
 * Declares no members; implementing it only marks a type.
 */
package datastore

interface MessageConsumer
