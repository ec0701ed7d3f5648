/*
 * Resource ids for the PlainTextView indent and paragraph spacing attributes.
 */
package group.deny.reader;

public final class R$attr {
    public static final int ptv_indent = 2130969579;
    public static final int ptv_paragraphSpacingExtra = 2130969580;
}
