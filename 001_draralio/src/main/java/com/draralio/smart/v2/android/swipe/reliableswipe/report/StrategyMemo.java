package com.draralio.smart.v2.android.swipe.reliableswipe.report;

/** Which swipe way worked last on Android; kept by the caller across swipes. */
public class StrategyMemo extends com.draralio.smart.v2.StrategyMemo {
}
