package com.alrarix.guide;

import com.alrarix.guide.highlight.HighLightViewHelp;

/**
 * Entry of the highlight guide.
 */
public class RGuideViewManager {

    /**
     * Starts a new guide. The page params and view params created after this call belong to the
     * returned help, which shows the views in the order they were created.
     */
    public static HighLightViewHelp createHighLightViewHelp() {
        // Each call makes the new help the current one, so params created after it join this help.
        return new HighLightViewHelp();
    }
}
