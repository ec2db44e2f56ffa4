package com.draralio.smart.v2.android.tap.reliabletap;

import com.draralio.smart.v2.TargetResolver;

/** How the Android tap engine looks up its element. */
public interface ElementResolver extends TargetResolver {
}
