@file:Suppress("MaxLineLength")
@file:JvmName("StreamUtils")

package unnamed

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.math.min

/**
 * Reads a byte array of the expected size from an InputStream.
 * Reads loop with the internal buffer of 8192 length until EOF of the stream is reached or the exact array size is read.
 * @return a new array with size of exactly size or smaller if EOF was reached earlier.
 */
fun InputStream.readBytes(size: Int): ByteArray {
    val outputStream = ByteArrayOutputStream(size)
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var leftReadBytes = size
    do {
        // min caps each read so nothing beyond size is taken from the stream. For example, size
        // 10000 reads up to 8192 bytes, then 1808.
        val readBytes = read(buffer, 0, min(leftReadBytes, buffer.size))
        if (readBytes > 0) {
            leftReadBytes -= readBytes
            outputStream.write(buffer, 0, readBytes)
        }
    } while (readBytes != -1 && leftReadBytes > 0)
    return outputStream.toByteArray()
}

/**
 * Reads bytes of the InputStream into a ByteBuffer of a specified size.
 * Reads loop with the internal buffer of 8192 length until EOF of the stream is reached or the exact array size is read.
 * @return a byte buffer with size of exactly size or smaller if EOF was reached earlier.
 */
fun InputStream.readByteBuffer(size: Int): ByteBuffer {
    val outputBuffer = ByteBuffer.allocate(size)
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var leftReadBytes = size
    do {
        val readBytes = read(buffer, 0, min(leftReadBytes, buffer.size))
        if (readBytes > 0) {
            leftReadBytes -= readBytes
            outputBuffer.put(buffer, 0, readBytes)
        }
    } while (readBytes != -1 && leftReadBytes > 0)
    // flip sets the limit to the bytes actually written, so reading 5000 of 8000 bytes leaves 5000
    // readable.
    outputBuffer.flip()
    return outputBuffer
}
