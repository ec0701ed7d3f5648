package net.lorrefen.freenovel;

/**
 * Index constants and attribute arrays for custom views. Each View_attr constant is the position
 * of that attribute inside the array of the same view name below.
 */
public final class R$styleable {
   /**
    * BubbleView indices run 0 to 5 and match the six entries of the BubbleView array. Changing
    * either side alone makes lookups read the wrong attribute.
    */
   public static final int BubbleView_bubble_gravity = 0;
   public static final int BubbleView_direction = 1;
   public static final int BubbleView_direction_margin = 2;
   public static final int BubbleView_margin_direction = 3;
   public static final int BubbleView_showImg = 4;
   public static final int BubbleView_text = 5;
   public static final int LineLimitFlowLayout_item_spacing = 0;
   public static final int LineLimitFlowLayout_line_count = 1;
   public static final int LineLimitFlowLayout_max_select = 2;
   public static final int LineLimitFlowLayout_tag_gravity = 3;
   public static final int LoadingView_loadingColor = 0;
   public static final int PinField_distanceInBetween = 0;
   public static final int PinField_fieldBgColor = 1;
   public static final int PinField_fieldColor = 2;
   public static final int PinField_highlightColor = 3;
   public static final int PinField_highlightEnabled = 4;
   public static final int PinField_highlightSingleFieldMode = 5;
   public static final int PinField_highlightType = 6;
   public static final int PinField_isCursorEnabled = 7;
   public static final int PinField_isCustomBackground = 8;
   public static final int PinField_lineThickness = 9;
   public static final int PinField_noOfFields = 10;
   /**
    * SegmentSeekBar keeps two parallel attribute sets. The cpt_ names take indices 2 to 6, and the
    * ssb_ names take 7 to 11.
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
   public static final int SquarePinField_cornerRadius = 0;
   public static final int StarView_bgColor = 0;
   public static final int StarView_bgDrawable = 1;
   public static final int StarView_half = 2;
   public static final int StarView_halfDrawable = 3;
   public static final int StarView_isChange = 4;
   public static final int StarView_isDrawable = 5;
   public static final int StarView_paintSize = 6;
   public static final int StarView_rating = 7;
   public static final int StarView_starColor = 8;
   public static final int StarView_starCount = 9;
   public static final int StarView_starDrawable = 10;
   public static final int StarView_starMarge = 11;
   public static final int StarView_starSize = 12;
   public static final int StarView_starStyle = 13;
   public static final int StatusLayout_defaultShow = 0;
   public static final int StatusLayout_emptyLayout = 1;
   public static final int StatusLayout_emptyRecommendLayout = 2;
   public static final int StatusLayout_errorLayout = 3;
   public static final int StatusLayout_loadingLayout = 4;
   public static final int TriangleView_trv_color = 0;
   public static final int TriangleView_trv_direction = 1;
   /**
    * Entries in every array ascend, and the index constants follow that order. Inserting an
    * attribute shifts the index of every attribute after it.
    */
   public static final int[] BubbleView = new int[]{2130968758, 2130969010, 2130969011, 2130969417, 2130969656, 2130969825};
   public static final int[] LineLimitFlowLayout = new int[]{2130969288, 2130969390, 2130969465, 2130969820};
   public static final int[] LoadingView = new int[]{2130969407};
   public static final int[] PinField = new int[]{2130969013, 2130969126, 2130969127, 2130969196, 2130969197, 2130969198, 2130969199, 2130969253, 2130969254, 2130969389, 2130969526};
   public static final int[] SegmentSeekBar = new int[]{16843062, 16843063, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746};
   public static final int[] SquarePinField = new int[]{2130968966};
   public static final int[] StarView = new int[]{2130968734, 2130968735, 2130969181, 2130969182, 2130969252, 2130969255, 2130969546, 2130969589, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754};
   public static final int[] StatusLayout = new int[]{2130969002, 2130969073, 2130969074, 2130969091, 2130969408};
   public static final int[] TriangleView = new int[]{2130969961, 2130969962};
}
