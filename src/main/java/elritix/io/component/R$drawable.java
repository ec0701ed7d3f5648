/*
 * Three drawable resource IDs, each held as a compile-time int constant.
 */
package elritix.io.component;

public final class R$drawable {

    public static final int bg_banner_mask = 2131230962;
    public static final int ic_update_tint = 2131231388;
    public static final int vl_book_depth = 2131231856;

}
