package com.alrarix.guide.highlight;

/**
 * Margins, in pixels, that place the decor layout inside the guide overlay; filled in by
 * OnHLDecorPositionCallback.
 */
public class HighLightMarginInfo {
    /**
     * All four default to 0 and are cut down to whole pixels when applied.
     */
    public float leftMargin;
    public float topMargin;
    public float rightMargin;
    public float bottomMargin;
}
