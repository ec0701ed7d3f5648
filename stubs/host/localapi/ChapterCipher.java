/*
 * Part of the local API server (the stand-in for the app's remote backend): the chapter-content encoding
 * of the API. The client's app.strings.StringDecryptor.decrypt(bookId, chapterId, content) maps each
 * character of "content" (by its low byte) through a byte table paired from StringDecryptor.keys and
 * .values, in blocks whose size depends on the two ids, and reads the bytes as UTF-8. This side builds the
 * same pairing and inverts it, so that decrypt gives the chapter text back.
 */
package localapi;

import app.strings.StringDecryptor;

import java.nio.charset.StandardCharsets;

final class ChapterCipher {
    private ChapterCipher() {
    }

    static String encode(int bookId, int chapterId, String text) {
        byte[] keys = StringDecryptor.keys, values = StringDecryptor.values;
        int blockSize = (bookId + chapterId) % 65 + 1;
        char[] charFor = new char[256];
        int length = values.length, valueIndex = 0;
        for (int block = length / blockSize; block >= 0; block--) {
            int start = blockSize * block;
            for (int i = start; i < length; i++) charFor[values[valueIndex++] & 0xff] = (char) (keys[i] & 0xff);
            length = start;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder(bytes.length);
        for (byte b : bytes) out.append(charFor[b & 0xff]);
        return out.toString();
    }
}
