// Stand-in for the legacy AdMob SDK's Ad: a marker type only; no ad is ever shown.
package com.google.ads;

public interface Ad {
}
