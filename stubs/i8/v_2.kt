/* Stand-in for okio's BufferedSource type. */
package i8

interface v_2
