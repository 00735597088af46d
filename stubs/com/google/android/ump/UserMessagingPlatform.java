// Stand-in for the User Messaging Platform SDK, which no registry here serves: consent always says ads may be requested. No network, no consent form.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public boolean canRequestAds() {
                return true;
            }
        };
    }
}
