package com.alrarix.guide.highlight.type;

/**
 * ================================================
 * 描    述：描述框类型
 */
public enum BorderLineType {
    /**
     * Solid border line; DASH_LINE draws the border dashed instead.
     */
    FULL_LINE, // 实线
    DASH_LINE // 虚线
}
