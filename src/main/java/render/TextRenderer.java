package render;

import java.util.Arrays;

/**
 * The Base64 alphabet table that StringDecryptor.decodeGzipBase64 reads: each byte value's 6-bit value,
 * -1 for the padding '=', -5 for white space (skipped), -9 for a byte that is not Base64.
 */
public final class TextRenderer {
    public static byte[] getDecodeTable(int options) {
        byte[] table = new byte[256];
        Arrays.fill(table, (byte) -9);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) table[alphabet.charAt(i)] = (byte) i;
        for (char c : new char[] {' ', '\t', '\n', '\r', '\f'}) table[c] = -5;
        table['='] = -1;
        return table;
    }
}
