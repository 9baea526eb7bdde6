// Stand-in for Facebook Audience Network's AdError (the stand-in's ads never fail).
package com.facebook.ads;

public final class AdError {
}
