// Stand-in for the Hyphenate (Easemob) chat SDK's group manager, which no registry serves.
// Written from the app's calls only.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Loads the groups kept on the device. The in-memory chat keeps none, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
