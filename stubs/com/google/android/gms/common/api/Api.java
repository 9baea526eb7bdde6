// Stand-in for Google Play services' Api handle (e.g. Games.API), added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
}
