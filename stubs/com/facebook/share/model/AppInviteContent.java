// Stand-in for the Facebook SDK's AppInviteContent with its Builder a_2 (field a = app link URL, a() = build).
package com.facebook.share.model;

public final class AppInviteContent {
    public final String applinkUrl;

    AppInviteContent(String applinkUrl) {
        this.applinkUrl = applinkUrl;
    }

    public static final class a_2 {
        public String a;

        public AppInviteContent a() {
            return new AppInviteContent(a);
        }
    }
}
