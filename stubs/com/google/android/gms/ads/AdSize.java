// Part of the Mobile Ads stand-in: a is the banner size under its shortened name.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
