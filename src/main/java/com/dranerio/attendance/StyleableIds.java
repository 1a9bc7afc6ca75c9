package com.dranerio.attendance;

public final class StyleableIds
{
    public static final int[] CircleImageView = new int[]
            {
                    2130771968, 2130771969
            };

    public static final int[] ExpandableLayout =
            {
                    2130771970, 2130771971, 2130771972
            };
    /**
     * Each constant is an index into its matching array above. For example,
     * ExpandableLayout_el_duration = 2 selects the third entry.
     */
    public static final int
            CircleImageView_border_color = 0x00000001,
            CircleImageView_border_width = 0x00000000,

    ExpandableLayout_el_contentLayout = 0x000000001,
            ExpandableLayout_el_duration = 0x000000002,
            ExpandableLayout_el_headerLayout = 0x000000000;
}
