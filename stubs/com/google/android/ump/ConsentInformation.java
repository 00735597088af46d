// Stand-in for the User Messaging Platform SDK, which no registry here serves: the user's consent state.
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
