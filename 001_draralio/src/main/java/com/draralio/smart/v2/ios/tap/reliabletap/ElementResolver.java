package com.draralio.smart.v2.ios.tap.reliabletap;

import com.draralio.smart.v2.TargetResolver;

/** How the iOS tap engine looks up its element. */
public interface ElementResolver extends TargetResolver {
}
