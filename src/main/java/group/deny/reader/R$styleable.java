/*
 * Attribute ids for PlainTextView's styleable, in a fixed order; the index constants point into
 * that array.
 */
package group.deny.reader;

public final class R$styleable {
    public static final int PlainTextView_android_lineSpacingExtra = 4;
    public static final int PlainTextView_android_lines = 3;
    public static final int PlainTextView_android_text = 2;
    public static final int PlainTextView_android_textColor = 1;
    public static final int PlainTextView_android_textSize = 0;
    /**
     * The order matters: ptv_indent is index 5 and holds the same id as R$attr.ptv_indent.
     */
    public static final int[] PlainTextView = {16842901, 16842904, 16843087, 16843092, 16843287, 2130969579, 2130969580};
    public static final int PlainTextView_ptv_indent = 5;
    public static final int PlainTextView_ptv_paragraphSpacingExtra = 6;
}
