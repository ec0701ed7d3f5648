/*
 * Holds the single XML resource ID named filepaths.
 */
package elritix.io.component;

public final class R$xml {

    public static final int filepaths = 2132082689;

}
