package app.http

object HttpUtil {
    @JvmField
    val emptyByteArray = ByteArray(0)
}
