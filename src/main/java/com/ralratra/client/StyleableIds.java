/*
 * Pairs attribute-id arrays with index constants for eight custom attribute sets. Each int[] lists
 * the attribute resource ids of one set, and each Name_attr int is that attribute's position
 * inside the Name array. The arrays together cover 0x7f010000 to 0x7f010037, one block per set
 * with no overlap, and the ids rise within each array. An index has meaning only against its own
 * array, and declarations are interleaved, so find a set by its name rather than by where it sits
 * in the file.
 */
package com.ralratra.client;

/** 类似style的属性（在view公用属性的时候用到）
 * 
 */
public final class StyleableIds {
	/**
	 * circle_box_style_bottomCoverColor is 1, which picks the second id, 0x7f010037.
	 * circle_box_style_topCoverColor, declared further down, is 0.
	 */
	public static final int circle_box_style_bottomCoverColor = 1;
	public static final int[] circle_box_style = { 0x7f010036, 0x7f010037 };
	/**
	 * ExpandableTextView has five ids, 0x7f01000f to 0x7f010013, so its indices run from 0 to 4.
	 * maxCollapsedLines at 0 selects 0x7f01000f, and collapseDrawable at 4 selects 0x7f010013.
	 */
	public static final int[] ExpandableTextView = { 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013 };
	public static final int SwitchButton_radius = 15;
	public static final int RangeBar_barWeight = 2;
	public static final int circle_box_style_topCoverColor = 0;
	public static final int ExpandableTextView_collapseDrawable = 4;
	public static final int RangeBar_tickCount = 0;
	public static final int SwitchButton_thumb_marginBottom = 5;
	public static final int SwitchButton_thumb_marginTop = 4;
	public static final int CircleProgressBar_roundProgressColor = 2;
	public static final int RangeBar_barColor = 3;
	public static final int SwitchButton_animationVelocity = 14;
	public static final int CircleProgressBar_roundWidth = 3;
	public static final int RangeBar_tickHeight = 1;
	public static final int RangeBar_thumbColorNormal = 9;
	public static final int ExpandableTextView_maxCollapsedLines = 0;
	public static final int SwitchButton_thumbPressedColor = 13;
	public static final int ExpandableTextView_animAlphaStart = 2;
	public static final int SwitchButton_measureFactor = 16;
	public static final int RangeBar_thumbRadius = 6;
	public static final int SwitchButton_insetLeft = 17;
	public static final int CircleProgressBar_textSize = 5;
	public static final int RangeBar_connectingLineColor = 5;
	public static final int RangeBar_connectingLineWeight = 4;
	public static final int SwitchButton_insetRight = 18;
	public static final int RangeBar_thumbImagePressed = 8;
	public static final int SwitchButton_thumb_marginLeft = 6;
	public static final int RangeBar_thumbColorPressed = 10;
	public static final int SwitchButton_thumb_height = 9;
	public static final int ExpandableTextView_animDuration = 1;
	public static final int SwitchButton_offColor = 11;
	public static final int CircleProgressBar_max = 6;
	public static final int CircleProgressBar_progress = 7;
	public static final int CircleProgressBar_style = 10;
	public static final int CircleProgressBar_text = 8;
	public static final int CircleProgressBar_textColor = 4;
	public static final int SwitchButton_thumb_width = 8;
	public static final int SwitchButton_onDrawable = 0;
	public static final int ExpandableLayout_el_contentLayout = 1;
	/**
	 * ExpandableLayout holds three ids: el_headerLayout is 0, el_contentLayout is 1 and
	 * el_duration is 2, covering 0x7f01000c to 0x7f01000e.
	 */
	public static final int[] ExpandableLayout = { 0x7f01000c, 0x7f01000d, 0x7f01000e };
	public static final int SwitchButton_insetTop = 19;
	public static final int CustomTheme_gifViewStyle = 0;
	public static final int SwitchButton_thumb_margin = 3;
	public static final int RangeBar_thumbImageNormal = 7;
	public static final int ExpandableTextView_expandDrawable = 3;
	public static final int ExpandableLayout_el_duration = 2;
	public static final int ExpandableLayout_el_headerLayout = 0;
	public static final int GifView_paused = 1;
	/**
	 * CircleProgressBar spans eleven ids, 0x7f010000 to 0x7f01000a, and each of its indices 0 to
	 * 10 is used exactly once. style at 10 gives the last id.
	 */
	public static final int[] CircleProgressBar = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
			0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a };
	public static final int CircleProgressBar_roundColor = 0;
	public static final int CircleProgressBar_textIsDisplayable = 9;
	public static final int SwitchButton_thumb_marginRight = 7;
	public static final int CircleProgressBar_roundMinColor = 1;
	/**
	 * SwitchButton has 21 ids starting at 0x7f010021, with indices 0 to 20. For example,
	 * thumb_width at 8 gives 0x7f010029, and insetBottom at 20 gives the last id, 0x7f010035.
	 */
	public static final int[] SwitchButton = { 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
			0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
			0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035 };
	public static final int[] GifView = { 0x7f010014, 0x7f010015 };
	/**
	 * The C-style brackets after the name declare the same int[] type as the other arrays.
	 * CustomTheme holds one id, 0x7f01000b, which CustomTheme_gifViewStyle reads at index 0.
	 */
	public static final int CustomTheme[] = { 0x7f01000b };
	/**
	 * RangeBar has eleven ids, 0x7f010016 to 0x7f010020, with indices 0 to 10; thumbColorPressed
	 * at 10 selects 0x7f010020.
	 */
	public static final int[] RangeBar = { 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
			0x7f01001e, 0x7f01001f, 0x7f010020 };
	public static final int SwitchButton_onColor = 10;
	public static final int SwitchButton_thumbColor = 12;
	public static final int SwitchButton_thumbDrawable = 2;
	public static final int SwitchButton_offDrawable = 1;
	public static final int SwitchButton_insetBottom = 20;
	/**
	 * GifView_gif at 0 and GifView_paused at 1 index the two GifView ids, 0x7f010014 and
	 * 0x7f010015.
	 */
	public static final int GifView_gif = 0;

}
