/*
 * Holds attribute-id arrays for several view styles, each paired with index constants that name a
 * position in the array sharing its prefix. An index is meaningful only against its own array, and
 * the constants are listed alphabetically rather than by index, so the array order is the one to
 * check. Adding, removing or reordering an array entry shifts every position after it, so each
 * index constant with that prefix must be renumbered along with it.
 */
package com.norvania.mobilegamehelper;

/**
 * A utility class that defines indices for properties and other resources
 * that are referenced in code.
 */
public final class StyleableIds {
    /**
     * ActionBar has two entries: index 0 is the title and 1 the mode, the reverse of the order
     * these two constants are declared in.
     */
    public static final int ActionBar_actionBarMode = 1;
    public static final int ActionBar_actionBarTitle = 0;

    public static final int[] ActionBar = {2130772101, 2130772102};
    /**
     * Eleven entries, so the AbsListView_ indices run 0 to 10 and each of those numbers is named
     * exactly once; fastScrollAlwaysVisible at 10 selects the last element.
     */
    public static final int[] AbsListView = {2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056,
            2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
    /**
     * To read a value, pair AbsListView with an index from this group; for example choiceMode = 9
     * picks the tenth of the eleven entries.
     */
    public static final int AbsListView_cacheColorHint = 6;
    public static final int AbsListView_choiceMode = 9;
    public static final int AbsListView_drawSelectorOnTop = 1;
    public static final int AbsListView_fastScrollAlwaysVisible = 10;
    public static final int AbsListView_fastScrollEnabled = 7;
    public static final int AbsListView_listSelector = 0;
    public static final int AbsListView_scrollingCache = 3;
    public static final int AbsListView_smoothScrollbar = 8;
    public static final int AbsListView_stackFromBottom = 2;
    public static final int AbsListView_textFilterEnabled = 4;
    public static final int AbsListView_transcriptMode = 5;
    /**
     * Five entries; the ListView_ indices 0 to 4 each appear once, with overScrollFooter at 4 the
     * last.
     */
    public static final int[] ListView = {2130772062, 2130772063, 2130772064, 2130772065, 2130772066};
    /**
     * dividerHeight is index 0 and the two divider flags follow at 1 and 2.
     */
    public static final int ListView_dividerHeight = 0;
    public static final int ListView_footerDividersEnabled = 2;
    public static final int ListView_headerDividersEnabled = 1;
    public static final int ListView_overScrollFooter = 4;
    public static final int ListView_overScrollHeader = 3;
    /**
     * Four entries for the column count, landscape column count and left and right column padding,
     * at indices 0, 1, 2 and 3.
     */
    public static final int[] PinterestLikeAdapterView = {2130771970, 2130771971, 2130771972, 2130771973};
    public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
    public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
    public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
    public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
    /**
     * Fourteen entries, indices 0 to 13, each named once; SlidingMenu_selectorDrawable = 13 is the
     * final element and SlidingMenu_mode = 0 the first.
     */
    public static final int[] SlidingMenu = {2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072,
            2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080};
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    /**
     * viewAbove at 1 and viewBehind at 2 follow mode at 0, so the first three SlidingMenu slots
     * are these three.
     */
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    /**
     * Sixty-seven entries, so the View_ indices span 0 to 66; View_id is the first and
     * View_accessibilityFocusable the last.
     */
    public static final int[] View = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
            2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
            2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997,
            2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006,
            2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015,
            2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024,
            2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033,
            2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040};
    /**
     * Every number from 0 through 66 is used exactly once by the View_ constants in this group, so
     * no View entry is left without a name.
     */
    public static final int View_accessibilityFocusable = 66;
    public static final int View_alpha = 50;
    public static final int View_clickable = 36;
    public static final int View_contentDescription = 47;
    public static final int View_drawingCacheQuality = 40;
    public static final int View_duplicateParentState = 42;
    public static final int View_fadeScrollbars = 18;
    public static final int View_fadingEdge = 28;
    public static final int View_fadingEdgeLength = 30;
    public static final int View_filterTouchesWhenObscured = 39;
    public static final int View_fitsSystemWindows = 14;
    public static final int View_focusable = 11;
    public static final int View_focusableInTouchMode = 12;
    public static final int View_hapticFeedbackEnabled = 46;
    public static final int View_id = 0;
    public static final int View_importantForAccessibility = 65;
    public static final int View_isScrollContainer = 17;
    public static final int View_keepScreenOn = 41;
    public static final int View_layerType = 61;
    public static final int View_layoutDirection = 62;
    public static final int View_longClickable = 37;
    public static final int View_minHeight = 43;
    public static final int View_minWidth = 44;
    public static final int View_nextFocusDown = 34;
    public static final int View_nextFocusForward = 35;
    public static final int View_nextFocusLeft = 31;
    public static final int View_nextFocusRight = 32;
    public static final int View_nextFocusUp = 33;
    public static final int View_onClick = 48;
    public static final int View_overScrollMode = 49;
    /**
     * padding at 4 precedes paddingLeft 5, paddingTop 6, paddingRight 7, paddingBottom 8,
     * paddingStart 9 and paddingEnd 10, so the seven padding slots are contiguous from 4 to 10.
     */
    public static final int View_padding = 4;
    public static final int View_paddingBottom = 8;
    public static final int View_paddingEnd = 10;
    public static final int View_paddingLeft = 5;
    public static final int View_paddingRight = 7;
    public static final int View_paddingStart = 9;
    public static final int View_paddingTop = 6;
    public static final int View_requiresFadingEdge = 29;
    /**
     * rotation, rotationX and rotationY occupy 55 to 57, and scaleX and scaleY take the next two
     * slots, 58 and 59.
     */
    public static final int View_rotation = 55;
    public static final int View_rotationX = 56;
    public static final int View_rotationY = 57;
    public static final int View_saveEnabled = 38;
    public static final int View_scaleX = 58;
    public static final int View_scaleY = 59;
    public static final int View_scrollX = 2;
    public static final int View_scrollY = 3;
    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
    public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
    public static final int View_scrollbarDefaultDelayBeforeFade = 20;
    public static final int View_scrollbarFadeDuration = 19;
    public static final int View_scrollbarSize = 21;
    public static final int View_scrollbarStyle = 16;
    public static final int View_scrollbarThumbHorizontal = 22;
    public static final int View_scrollbarThumbVertical = 23;
    public static final int View_scrollbarTrackHorizontal = 24;
    public static final int View_scrollbarTrackVertical = 25;
    public static final int View_scrollbars = 15;
    public static final int View_soundEffectsEnabled = 45;
    public static final int View_tag = 1;
    public static final int View_textAlignment = 64;
    public static final int View_textDirection = 63;
    public static final int View_transformPivotX = 53;
    public static final int View_transformPivotY = 54;
    public static final int View_translationX = 51;
    public static final int View_translationY = 52;
    public static final int View_verticalScrollbarPosition = 60;
    public static final int View_visibility = 13;
    /**
     * Ten entries with indices 0 to 9, each named once by the ViewGroup_ constants, from
     * animateLayoutChanges at 0 to splitMotionEvents at 9.
     */
    public static final int[] ViewGroup = {2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046,
            2130772047, 2130772048, 2130772049, 2130772050};
    public static final int ViewGroup_addStatesFromChildren = 7;
    public static final int ViewGroup_alwaysDrawnWithCache = 6;
    public static final int ViewGroup_animateLayoutChanges = 0;
    public static final int ViewGroup_animationCache = 4;
    public static final int ViewGroup_clipChildren = 1;
    public static final int ViewGroup_clipToPadding = 2;
    public static final int ViewGroup_descendantFocusability = 8;
    public static final int ViewGroup_layoutAnimation = 3;
    public static final int ViewGroup_persistentDrawingCache = 5;
    public static final int ViewGroup_splitMotionEvents = 9;
    /**
     * Two entries: border width at index 0 and border color at 1.
     */
    public static final int[] CircleImageView = {2130772081, 2130772082};
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    /**
     * A single entry, so its only valid index is 0.
     */
    public static final int[] ViewPagerIndicator = {2130772083};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    /**
     * The first entry is the platform orientation attribute rather than an app-defined one, which
     * is why its index constant carries the android_ prefix; nine entries in all, indices 0 to 8.
     */
    public static final int[] CirclePageIndicator = {android.R.attr.orientation, 2130772084, 2130772086, 2130772088,
            2130772089, 2130772090, 2130772091, 2130772092, 2130772093};
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_bgcolor = 3;
    public static final int CirclePageIndicator_centered = 1;
    public static final int CirclePageIndicator_fillColor = 4;
    public static final int CirclePageIndicator_pageColor = 5;
    public static final int CirclePageIndicator_radius = 6;
    public static final int CirclePageIndicator_snap = 7;
    public static final int CirclePageIndicator_strokeColor = 8;
    /**
     * strokeWidth is at index 2, between centered and bgcolor, not next to strokeColor at 8.
     */
    public static final int CirclePageIndicator_strokeWidth = 2;
    /**
     * Seven entries, indices 0 to 6, each named once; GalleryIndicator_point_style = 6 is the last
     * and GalleryIndicator_count = 0 the first.
     */
    public static final int[] GalleryIndicator = {2130772094, 2130772095, 2130772096, 2130772097, 2130772098,
            2130772099, 2130772100};
    public static final int GalleryIndicator_count = 0;
    public static final int GalleryIndicator_point_normal_color = 4;
    public static final int GalleryIndicator_point_radius = 5;
    /**
     * point_seleted_color sits at index 3, before point_normal_color at 4, so the two color slots
     * are not in declaration order.
     */
    public static final int GalleryIndicator_point_seleted_color = 3;
    public static final int GalleryIndicator_point_size = 2;
    public static final int GalleryIndicator_point_style = 6;
    public static final int GalleryIndicator_space = 1;
}
