// Stand-in for the legacy AdMob SDK's NetworkExtras: the common type AdRequest.setNetworkExtras takes.
package com.google.ads.mediation;

public interface NetworkExtras {
}
