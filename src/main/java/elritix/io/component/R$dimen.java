/*
 * Dimension resource IDs named default_conner_radius and default_divider_height.
 */
package elritix.io.component;

public final class R$dimen {
    public static final int default_conner_radius = 2131165345;
    public static final int default_divider_height = 2131165347;
}
