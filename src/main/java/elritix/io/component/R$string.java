/*
 * Three string resource IDs, each a compile-time int constant read by name.
 */
package elritix.io.component;

public final class R$string {

    public static final int _internal_relativeTimeNow = 2131886080;
    public static final int below_anchor_behavior = 2131886209;
    public static final int fit_system_status_behavior = 2131886469;

}
