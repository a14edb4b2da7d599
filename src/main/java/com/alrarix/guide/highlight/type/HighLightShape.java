/*
 * Enumerates the two outline shapes available for a highlight region.
 */
package com.alrarix.guide.highlight.type;

/**
 * ================================================
 * 描    述：HighLight Shape
 */
public enum HighLightShape {
    CIRCULAR, RECTANGULAR
}
