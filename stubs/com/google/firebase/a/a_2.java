// Stand-in for the Firebase Analytics handle (only kept; it sends nothing).
package com.google.firebase.a;

public final class a_2 {
}
