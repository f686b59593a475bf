/*
 * Interface of ten callbacks with no default bodies, covering string payloads for events, login
 * status and titles, a gallery request with a start index and image list, and a sort button flag.
 */
package de.fenmenia.nga.web;

import java.util.List;

public interface FenmeniaWebViewModel {
    void onAdjustEventFound(String event);

    void onFetchAppCheckToken();

    void onLoginStatusFound(String first, String second);

    void onReavailablePushConsent();

    void onTitleFound(String first, String second, String third);

    void onUpdateBadges();

    void openGallery(int startIndex, List<String> images);

    void showPushOptIn(String value);

    void updateTrackingConsent();

    void enableSortButton(boolean enabled);
}
