package com.draralio.smart.v2.ios.swipe.reliableswipe.report;

/** Which swipe way worked last on iOS; kept by the caller across swipes. */
public class StrategyMemo extends com.draralio.smart.v2.StrategyMemo {
}
