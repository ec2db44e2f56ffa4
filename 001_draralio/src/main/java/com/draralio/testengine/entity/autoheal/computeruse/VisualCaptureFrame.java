package com.draralio.testengine.entity.autoheal.computeruse;

/**
 * A captured viewport screenshot with its device-px image dims, the CSS viewport dims and the
 * device pixel ratio. origImage{Px}{W,H} is expected to equal round(viewportCss{W,H} x dpr)
 * within +/-2.
 */
public record VisualCaptureFrame(
        byte[] screenshotPng,
        int origImagePxW,
        int origImagePxH,
        int viewportCssW,
        int viewportCssH,
        double dpr
) {
    /**
     * Tolerance of 2 px absorbs rounding; e.g. 1280 CSS px at dpr 1.5 expects 1920, accepting 1918
     * to 1922.
     */
    public boolean dimsConsistent() {
        int expectedW = (int) Math.round(viewportCssW * dpr);
        int expectedH = (int) Math.round(viewportCssH * dpr);
        return Math.abs(expectedW - origImagePxW) <= 2
                && Math.abs(expectedH - origImagePxH) <= 2;
    }
}
