/*
 * A failure tagged with an ErrorCode; the message names the code.
 */
package installations

class InstallationsException(val code: ErrorCode, cause: Throwable? = null) :
    Exception("Firebase Installations failed: $code", cause) {

    enum class ErrorCode { BAD_CONFIG, UNAVAILABLE }
}
