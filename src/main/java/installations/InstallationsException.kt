package installations

class InstallationsException(code: ErrorCode = ErrorCode.BAD_CONFIG, cause: Throwable? = null) :
    Exception("Firebase Installations failed: $code", cause) {

    enum class ErrorCode { BAD_CONFIG, UNAVAILABLE }
}
