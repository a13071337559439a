/*
 * Integer constants for screen identifiers, shelf style types and per-style dictionary icon sizes.
 */
package com.evmelin.dreye.entry;

/**
 * Const Value definition
 */

public class DreConstValue
{
    public final static int UI_ENTRY = 0;
    public final static int UI_DREMAIN = 1;
    public final static int UI_DREDEFINE = 2;
    public final static int UI_NONE = -1;

    public final static int STYLETYPE_NORMAL = 0;
    public final static int STYLETYPE_GOOD = 1;
    public final static int STYLETYPE_OLD = 2;

    /**
     * DictView.initialData picks a normal and a selected size by style. STYLETYPE_OLD has no
     * sizes, so DictView keeps its defaults.
     */
    public final static int STYLE_NORMAL_WIDTH = 80, STYLE_NORMAL_HEIGHT = 282,
            STYLE_NORMAL_SELECTED_WIDTH = 95, STYLE_NORMAL_SELECTED_HEIGHT = 300;
    public final static int STYLE_GOOD_WIDTH = 126, STYLE_GOOD_HEIGHT = 157,
            STYLE_GOOD_SELECTED_WIDTH = 148, STYLE_GOOD_SELECTED_HEIGHT = 180;
}
