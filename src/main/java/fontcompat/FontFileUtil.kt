package fontcompat

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

object FontFileUtil {
    /** Maps the file behind uri into memory, or null when it can't be opened. */
    fun mapFile(context: Context, uri: Uri): MappedByteBuffer? = try {
        (context.contentResolver.openInputStream(uri) as FileInputStream?)?.channel?.use { it.map(FileChannel.MapMode.READ_ONLY, 0, it.size()) }
    } catch (e: Exception) {
        // Any failure, including a stream that isn't a file stream, gives null. The mapping
        // outlives the closed channel.
        null
    }
}
