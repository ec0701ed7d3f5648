/*
 * Two independent ways of turning an encoded string back into content. `decrypt` builds a
 * byte-to-byte substitution map from the shared `keys` and `values` tables, using a block size
 * derived from its two integer arguments, then maps each character of the input through it.
 * `decodeGzipBase64` decodes Base64 text using a lookup table from `TextRenderer`, gunzips the
 * result when it starts with the gzip magic number, and returns UTF-8 text. The only state the two
 * methods share is the companion tables, which only `decrypt` reads.
 */
package app.strings

import render.TextRenderer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.zip.GZIPInputStream

class StringDecryptor {
    companion object {
        /**
         * 256 bytes computed from their index; `decrypt` reads them by block position to pick each
         * map key.
         */
        @JvmField
        val keys = ByteArray(256) { (it * 167 + 91).toByte() }

        /**
         * Read strictly in order from index 0 by `decrypt`, so the n-th key visited receives the
         * n-th value.
         */
        @JvmField
        val values = ByteArray(256) { (it * 59 + 200).toByte() }

        /**
         * Returns one byte per character of `cryptString`, so the result length equals the string
         * length.
         */
        fun decrypt(first: Int, second: Int, cryptString: String): ByteArray {
            // For a non-negative sum this lies in 1..65, e.g. first=1, second=1 gives 3.
            val blockSize: Int = ((first + second) % 65) + 1
            var length = values.size
            val map: MutableMap<Byte, Byte> = LinkedHashMap()
            val result = ByteArray(cryptString.length)
            // With blockSize 3 this is 85 and the starts are 0, 3, …, 255, so the last block
            // begins at 255 and holds only one key.
            val lastBlock = (length / blockSize)
            val blockStarts = IntArray(lastBlock + 1) { blockIndex ->
                blockSize * blockIndex
            }
            // Blocks are walked from last to first, pairing keys with values in order
            var block = lastBlock
            var valueIndex = 0
            while (block >= 0) {
                val start = blockStarts[block]
                var offset = 0
                // `length` is reset to each block's start after the block is walked, so every
                // block runs up to the start of the block after it. With blockSize 3: key 255 gets
                // values[0], then keys 252–254 get values[1..3], and so on.
                while (start + offset < length) {
                    // If a key byte appears twice, the later pairing overwrites the earlier one in
                    // the map.
                    map[keys[start + offset]] = values[valueIndex]
                    offset++
                    valueIndex++
                }
                block--
                length = start
            }
            var charIndex = 0
            var outIndex = 0
            while (charIndex < cryptString.length) {
                val next = outIndex + 1
                // `toByte()` keeps only the low 8 bits of the char code, so characters above 255
                // look up the same entry as their low byte.
                val value = map[cryptString[charIndex].code.toByte()]
                // Characters whose byte has no map entry produce 0.
                result[outIndex] = if (value == null) {
                    0.toByte()
                } else {
                    value.toByte()
                }
                charIndex++
                outIndex = next
            }
            return result
        }

        /**
         * Returns raw decoded bytes as UTF-8 when they are not gzip data or when decompression
         * fails with an IOException.
         */
        fun decodeGzipBase64(origin: String): String {
            // Blank input, including whitespace only, returns an empty string before any decoding.
            if (origin.isBlank()) return ""
            val bytes = try {
                origin.toByteArray(charset("US-ASCII"))
            } catch (e: UnsupportedCharsetException) {
                origin.toByteArray(Charset.defaultCharset())
            }
            val length = bytes.size
            val end = length + 0
            if (end > bytes.size) {
                throw IllegalArgumentException(
                    String.format(
                        "Source array with length %d cannot have offset of %d and process %d bytes.",
                        bytes.size, 0, length
                    )
                )
            }
            val decoded: ByteArray
            if (length != 0) {
                // A non-empty input under four bytes cannot form one Base64 quantum and is
                // rejected.
                if (length < 4) {
                    throw IllegalArgumentException(
                        "Base64-encoded string must have at least four characters, but length specified was $length"
                    )
                }
                val decodeTable = TextRenderer.getDecodeTable(0)
                // Upper bound on the output; 8 input characters give 6 bytes. The array is trimmed
                // to the bytes actually written afterwards.
                val outLength = length * 3 / 4
                val out = ByteArray(outLength)
                val chunk = ByteArray(4)
                var index = 0
                var chunkPos = 0
                var outPos = 0
                while (index < end) {
                    // Masking maps negative bytes to 0..255 so any input byte indexes the table.
                    val code = decodeTable[bytes[index].toInt() and 0xff]
                    if (code < -5) {
                        throw IOException(
                            String.format(
                                "Bad Base64 input character decimal %d in array position %d",
                                bytes[index].toInt() and 0xff, index
                            )
                        )
                    }
                    // Values of -1 and above are Base64 characters or padding; -5 to -2 are skipped
                    if (code >= -1) {
                        chunk[chunkPos] = bytes[index]
                        chunkPos++
                        if (chunkPos > 3) {
                            // Rejects a quantum that would not fit three bytes into `out` at
                            // `outPos`.
                            if (outPos < 0 || outPos + 2 >= outLength) {
                                throw IllegalArgumentException(
                                    String.format(
                                        "Destination array with length %d cannot have offset of %d and still store three bytes.",
                                        outLength, outPos
                                    )
                                )
                            }
                            val table = TextRenderer.getDecodeTable(0)
                            val written: Int
                            // '=' in the third slot means the quantum carries one byte, and '='
                            // only in the fourth means it carries two.
                            if (chunk[2] == '='.code.toByte()) {
                                val bits = ((table[chunk[0].toInt()].toInt() and 0xff) shl 18) or
                                        ((table[chunk[1].toInt()].toInt() and 0xff) shl 12)
                                out[outPos] = (bits ushr 16).toByte()
                                written = 1
                            } else if (chunk[3] == '='.code.toByte()) {
                                val bits = ((table[chunk[0].toInt()].toInt() and 0xff) shl 18) or
                                        ((table[chunk[1].toInt()].toInt() and 0xff) shl 12) or
                                        ((table[chunk[2].toInt()].toInt() and 0xff) shl 6)
                                out[outPos] = (bits ushr 16).toByte()
                                out[outPos + 1] = (bits ushr 8).toByte()
                                written = 2
                            } else {
                                val bits = ((table[chunk[0].toInt()].toInt() and 0xff) shl 18) or
                                        ((table[chunk[1].toInt()].toInt() and 0xff) shl 12) or
                                        ((table[chunk[2].toInt()].toInt() and 0xff) shl 6) or
                                        (table[chunk[3].toInt()].toInt() and 0xff)
                                out[outPos] = (bits shr 16).toByte()
                                out[outPos + 1] = (bits shr 8).toByte()
                                out[outPos + 2] = bits.toByte()
                                written = 3
                            }
                            outPos += written
                            // A quantum that ends with '=' stops decoding, so anything after
                            // padding is ignored.
                            if (bytes[index] == '='.code.toByte()) {
                                break
                            }
                            chunkPos = 0
                        }
                    }
                    index++
                }
                // Keeps only the bytes written, dropping the unused tail of the estimate.
                decoded = out.copyOf(outPos)
            } else {
                decoded = ByteArray(0)
            }
            var data: ByteArray = decoded
            // 0x8b1f is the gzip magic number
            if (decoded.size >= 4 && 0x8b1f == ((decoded[0].toInt() and 0xff) or ((decoded[1].toInt() shl 8) and 0xff00))) {
                val buffer = ByteArray(2048)
                var output: ByteArrayOutputStream? = null
                var input: ByteArrayInputStream? = null
                var gzipInput: GZIPInputStream? = null
                try {
                    output = ByteArrayOutputStream()
                    input = ByteArrayInputStream(decoded)
                    gzipInput = GZIPInputStream(input)
                    while (true) {
                        val read = gzipInput.read(buffer)
                        if (read < 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    data = output.toByteArray()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Each stream is closed separately and close errors are swallowed, so one
                    // failing close does not skip the others.
                    try {
                        output?.close()
                    } catch (e: Exception) {
                    }
                    try {
                        gzipInput?.close()
                    } catch (e: Exception) {
                    }
                    try {
                        input?.close()
                    } catch (e: Exception) {
                    }
                }
            }
            // Both the gunzipped and the raw path end here, decoded as UTF-8.
            return String(data, Charsets.UTF_8)
        }
    }
}
