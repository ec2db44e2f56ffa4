/*
 * Holds a capture rectangle and formats it as ffmpeg size "WxH" and display input "display+x,y".
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

public record WindowGeometry(int x, int y, int width, int height) {

    public String videoSize() {
        return width + "x" + height;
    }

    public String displayInput(String display) {
        return display + "+" + x + "," + y;
    }
}
