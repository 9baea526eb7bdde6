// Stand-in for the Firebase Analytics handle (the app only keeps it); it records and sends nothing.
package com.google.firebase.a;

public final class a_2 {
}
