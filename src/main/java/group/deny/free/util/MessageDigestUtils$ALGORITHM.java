/*
 * Digest algorithms, each paired with its lowercase algorithm name string.
 */
package group.deny.free.util;

public enum MessageDigestUtils$ALGORITHM {
    MD5("md5"),
    SHA_1("sha-1");
    private String name;

    MessageDigestUtils$ALGORITHM(String str) {
        this.name = str;
    }
}
