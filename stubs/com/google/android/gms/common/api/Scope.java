// Stand-in for Google Play services' OAuth Scope (e.g. Games.SCOPE_GAMES).
package com.google.android.gms.common.api;

public final class Scope {
}
