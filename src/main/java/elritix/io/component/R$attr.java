/*
 * Integer resource IDs for the custom XML attributes of this package's views. Each value reappears
 * as an entry in one of the R$styleable arrays, which is how a view's attribute list refers to it.
 * Constants are listed in ascending value order. Because they are compile-time constants, their
 * values are inlined wherever they are read.
 */
package elritix.io.component;

public final class R$attr {
    /**
     * Sole entry of R$styleable.AspectRatioLayout.
     */
    public static final int ARL_aspect_ratio = 2130968576;
    /**
     * GT_endColor and GT_startColor make up R$styleable.GradientTextView, with the end color at
     * index 0 and the start color at index 1.
     */
    public static final int GT_endColor = 2130968577;
    public static final int GT_startColor = 2130968578;
    /**
     * The badge, drawablePadding, font, icon and showArrow values below fill positions 4 to 14 of
     * R$styleable.IconTextView.
     */
    public static final int badgeHeight = 2130968710;
    public static final int badgePadding = 2130968711;
    public static final int badgeSrc = 2130968713;
    public static final int badgeWidth = 2130968717;
    /**
     * The four collapse values make up R$styleable.ExpandableLayout in this order.
     */
    public static final int collapseHeight = 2130968864;
    public static final int collapseHintText = 2130968865;
    public static final int collapseHintTextColor = 2130968866;
    public static final int collapseHintTextSize = 2130968867;
    /**
     * The cpt_ values fill indices 2 to 6 of R$styleable.SegmentSeekBar.
     */
    public static final int cpt_progressBackgroundColor = 2130968978;
    public static final int cpt_progressColor = 2130968979;
    public static final int cpt_radius = 2130968980;
    public static final int cpt_segmentDividerColor = 2130968981;
    public static final int cpt_segmentPadding = 2130968982;
    public static final int drawablePadding = 2130969051;
    public static final int fastScrollBarColor = 2130969119;
    public static final int fastScrollBarWidth = 2130969120;
    public static final int fontFamily = 2130969161;
    public static final int fontRes = 2130969169;
    public static final int horizontal_spacing = 2130969208;
    public static final int iconSrc = 2130969215;
    public static final int iconTintColor = 2130969218;
    public static final int iconWidth = 2130969220;
    /**
     * The eleven ipb_ values make up R$styleable.IOSProgressBar in this same order, at indices 0
     * to 10.
     */
    public static final int ipb_background_color = 2130969241;
    public static final int ipb_conner_radius = 2130969242;
    public static final int ipb_progress = 2130969243;
    public static final int ipb_progress_bar_orientation = 2130969244;
    public static final int ipb_progress_color = 2130969245;
    public static final int ipb_progress_conner_style = 2130969246;
    public static final int ipb_progress_divider_color = 2130969247;
    public static final int ipb_progress_divider_height = 2130969248;
    public static final int ipb_progress_max = 2130969249;
    public static final int ipb_progress_min = 2130969250;
    public static final int ipb_progress_show_divider = 2130969251;
    public static final int showArrow = 2130969649;
    public static final int span_count = 2130969673;
    /**
     * The tfv_ values make up R$styleable.TriangleFlagView, at indices 0 to 5.
     */
    public static final int tfv_bg_color = 2130969891;
    public static final int tfv_conner_direction = 2130969892;
    public static final int tfv_radius = 2130969893;
    public static final int tfv_text = 2130969894;
    public static final int tfv_text_color = 2130969895;
    public static final int tfv_text_size = 2130969896;
    /**
     * The first three elritix_ values belong to ArcEdgeLayout and the next six to BannerView.
     */
    public static final int elritix_arc_color = 2130969984;
    public static final int elritix_arc_direction = 2130969985;
    public static final int elritix_arc_height = 2130969986;
    public static final int elritix_indicator_bottom_margin = 2130969987;
    public static final int elritix_indicator_color_default = 2130969988;
    public static final int elritix_indicator_color_selected = 2130969989;
    public static final int elritix_indicator_newshap = 2130969990;
    public static final int elritix_indicator_size = 2130969991;
    public static final int elritix_ratio = 2130969992;
    public static final int vertical_spacing = 2130969995;
}
