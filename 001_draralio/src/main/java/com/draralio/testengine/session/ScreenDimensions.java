package com.draralio.testengine.session;

import lombok.Data;

@Data
public class ScreenDimensions {
    /**
     * Plain ints default to 0 when unset.
     */
    private int screenWidth;
    private int screenHeight;
}
