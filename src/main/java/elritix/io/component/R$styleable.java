/*
 * Groups attribute resource IDs into one int array per custom view, in the form Android's
 * obtainStyledAttributes accepts. Each array is paired with index constants named
 * ViewName_attribute that give the position of each attribute in that array. Each index constant
 * must equal the position of its ID, so inserting or removing an entry shifts every later index.
 * App IDs match the values in R$attr. Entries taken from android.R.attr sit at the front of the
 * arrays that use them.
 */
package elritix.io.component;

public final class R$styleable {
    /**
     * Example: ArcEdgeLayout_elritix_arc_height is 2, and ArcEdgeLayout[2] is 2130969986, the same
     * value as R$attr.elritix_arc_height.
     */
    public static final int ArcEdgeLayout_elritix_arc_color = 0;
    public static final int ArcEdgeLayout_elritix_arc_direction = 1;
    public static final int ArcEdgeLayout_elritix_arc_height = 2;
    /**
     * Holds the three arc attribute IDs in ascending order, matching the indices above.
     */
    public static final int[] ArcEdgeLayout = new int[]{
            2130969984,
            2130969985,
            2130969986
    };
    public static final int AspectRatioLayout_ARL_aspect_ratio = 0;
    public static final int[] AspectRatioLayout = new int[]{
            2130968576
    };
    public static final int BannerView_elritix_indicator_bottom_margin = 0;
    public static final int BannerView_elritix_indicator_color_default = 1;
    public static final int BannerView_elritix_indicator_color_selected = 2;
    public static final int BannerView_elritix_indicator_newshap = 3;
    public static final int BannerView_elritix_indicator_size = 4;
    public static final int BannerView_elritix_ratio = 5;
    /**
     * BannerView[5] is 2130969992, equal to R$attr.elritix_ratio, so BannerView_elritix_ratio is
     * 5.
     */
    public static final int[] BannerView = new int[]{
            2130969987,
            2130969988,
            2130969989,
            2130969990,
            2130969991,
            2130969992
    };
    /**
     * ExpandableLayout indices follow the collapse attribute order: height, hint text, hint text
     * color, hint text size.
     */
    public static final int ExpandableLayout_collapseHeight = 0;
    public static final int ExpandableLayout_collapseHintText = 1;
    public static final int ExpandableLayout_collapseHintTextColor = 2;
    public static final int ExpandableLayout_collapseHintTextSize = 3;
    public static final int[] ExpandableLayout = new int[]{
            2130968864,
            2130968865,
            2130968866,
            2130968867
    };
    /**
     * ExpandableTextView uses only framework attributes, so its array holds android.R.attr values
     * rather than app IDs.
     */
    public static final int ExpandableTextView_android_textSize = 0;
    public static final int ExpandableTextView_android_textColor = 1;
    public static final int ExpandableTextView_android_text = 2;
    public static final int ExpandableTextView_android_maxLines = 3;
    /**
     * The order here sets the indices: textSize 0, textColor 1, text 2, maxLines 3.
     */
    public static final int[] ExpandableTextView = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.text,
            android.R.attr.maxLines
    };
    public static final int FastScroller_fastScrollBarColor = 0;
    public static final int FastScroller_fastScrollBarWidth = 1;
    public static final int[] FastScroller = new int[]{
            2130969119,
            2130969120
    };
    public static final int FlowLayout_horizontal_spacing = 0;
    public static final int FlowLayout_itemSpacing = 1;
    public static final int FlowLayout_lineSpacing = 2;
    public static final int FlowLayout_vertical_spacing = 3;
    /**
     * The first and last entries equal R$attr.horizontal_spacing and R$attr.vertical_spacing, and
     * the middle two are the itemSpacing and lineSpacing IDs.
     */
    public static final int[] FlowLayout = new int[]{
            2130969208,
            2130969280,
            2130969388,
            2130969995
    };
    /**
     * GradientTextView places GT_endColor before GT_startColor, matching their ID order.
     */
    public static final int GradientTextView_GT_endColor = 0;
    public static final int GradientTextView_GT_startColor = 1;
    public static final int[] GradientTextView = new int[]{
            2130968577,
            2130968578
    };
    /**
     * Single-entry array, so span_count is always index 0.
     */
    public static final int GridFlowLayout_span_count = 0;
    public static final int[] GridFlowLayout = new int[]{
            2130969673
    };
    public static final int IOSProgressBar_ipb_background_color = 0;
    public static final int IOSProgressBar_ipb_conner_radius = 1;
    public static final int IOSProgressBar_ipb_progress = 2;
    public static final int IOSProgressBar_ipb_progress_bar_orientation = 3;
    public static final int IOSProgressBar_ipb_progress_color = 4;
    public static final int IOSProgressBar_ipb_progress_conner_style = 5;
    public static final int IOSProgressBar_ipb_progress_divider_color = 6;
    public static final int IOSProgressBar_ipb_progress_divider_height = 7;
    public static final int IOSProgressBar_ipb_progress_max = 8;
    public static final int IOSProgressBar_ipb_progress_min = 9;
    public static final int IOSProgressBar_ipb_progress_show_divider = 10;
    /**
     * The entries are the ipb_ IDs from R$attr in the same order, so index k matches the k-th
     * constant above.
     */
    public static final int[] IOSProgressBar = new int[]{
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251
    };
    /**
     * IconTextView puts four framework attributes at indices 0 to 3 and eleven app attributes at 4
     * to 14.
     */
    public static final int IconTextView_android_textSize = 0;
    public static final int IconTextView_android_textColor = 1;
    public static final int IconTextView_android_gravity = 2;
    public static final int IconTextView_android_text = 3;
    public static final int IconTextView_badgeHeight = 4;
    public static final int IconTextView_badgePadding = 5;
    public static final int IconTextView_badgeSrc = 6;
    public static final int IconTextView_badgeWidth = 7;
    public static final int IconTextView_drawablePadding = 8;
    public static final int IconTextView_fontFamily = 9;
    public static final int IconTextView_fontRes = 10;
    public static final int IconTextView_iconSrc = 11;
    public static final int IconTextView_iconTintColor = 12;
    public static final int IconTextView_iconWidth = 13;
    public static final int IconTextView_showArrow = 14;
    /**
     * Framework IDs come first, so inserting one there would shift every app index from
     * badgeHeight onward.
     */
    public static final int[] IconTextView = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.gravity,
            android.R.attr.text,
            2130968710,
            2130968711,
            2130968713,
            2130968717,
            2130969051,
            2130969161,
            2130969169,
            2130969215,
            2130969218,
            2130969220,
            2130969649
    };
    /**
     * SegmentSeekBar carries the framework max and progress at 0 and 1, then two parallel
     * five-attribute sets: cpt_ at 2 to 6 and ssb_ at 7 to 11.
     */
    public static final int SegmentSeekBar_android_max = 0;
    public static final int SegmentSeekBar_android_progress = 1;
    public static final int SegmentSeekBar_cpt_progressBackgroundColor = 2;
    public static final int SegmentSeekBar_cpt_progressColor = 3;
    public static final int SegmentSeekBar_cpt_radius = 4;
    public static final int SegmentSeekBar_cpt_segmentDividerColor = 5;
    public static final int SegmentSeekBar_cpt_segmentPadding = 6;
    public static final int SegmentSeekBar_ssb_progressBackgroundColor = 7;
    public static final int SegmentSeekBar_ssb_progressColor = 8;
    public static final int SegmentSeekBar_ssb_radius = 9;
    public static final int SegmentSeekBar_ssb_segmentDividerColor = 10;
    public static final int SegmentSeekBar_ssb_segmentPadding = 11;
    /**
     * Example: SegmentSeekBar_cpt_radius is 4, and SegmentSeekBar[4] is 2130968980, equal to
     * R$attr.cpt_radius.
     */
    public static final int[] SegmentSeekBar = new int[]{
            android.R.attr.max,
            android.R.attr.progress,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969746
    };
    /**
     * TriangleFlagView indices 0 to 5 follow the tfv_ IDs in ascending order.
     */
    public static final int TriangleFlagView_tfv_bg_color = 0;
    public static final int TriangleFlagView_tfv_conner_direction = 1;
    public static final int TriangleFlagView_tfv_radius = 2;
    public static final int TriangleFlagView_tfv_text = 3;
    public static final int TriangleFlagView_tfv_text_color = 4;
    public static final int TriangleFlagView_tfv_text_size = 5;
    /**
     * TriangleFlagView[5] is 2130969896, the value of R$attr.tfv_text_size, matching
     * TriangleFlagView_tfv_text_size.
     */
    public static final int[] TriangleFlagView = new int[]{
            2130969891,
            2130969892,
            2130969893,
            2130969894,
            2130969895,
            2130969896
    };
}
