// Stand-in for the legacy AdMob SDK's MediationAdRequest: a parameter type only; no ad is requested.
package com.google.ads.mediation;

public class MediationAdRequest {
}
