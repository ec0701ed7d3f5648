/*
 * Color resource IDs for default tfv_ background and text colors and for default background and
 * progress colors.
 */
package elritix.io.component;

public final class R$color {
    public static final int color_tfv_default_bg_color = 2131099776;
    public static final int color_tfv_default_text_color = 2131099777;
    public static final int default_background_color = 2131099806;
    public static final int default_progress_color = 2131099807;
}
