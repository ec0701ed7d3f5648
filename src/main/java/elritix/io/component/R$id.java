/*
 * Resource ID constants for UP and DOWN, four corner directions, horizontal and vertical, round
 * and cut, each a compile-time int.
 */
package elritix.io.component;

public final class R$id {

    public static final int DOWN = 2131361801;
    public static final int UP = 2131361823;
    public static final int cut = 2131362255;
    /**
     * The four dir_ values are consecutive, one per corner.
     */
    public static final int dir_bottom_left = 2131362306;
    public static final int dir_bottom_right = 2131362307;
    public static final int dir_top_left = 2131362308;
    public static final int dir_top_right = 2131362309;
    public static final int horizontal = 2131362541;
    public static final int round = 2131363274;
    public static final int vertical = 2131363938;

}
