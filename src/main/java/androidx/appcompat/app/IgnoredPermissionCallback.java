package androidx.appcompat.app;

import java.util.ArrayList;

import permission.PermissionCallback;

/**
 * The callback of the voice-effect recorder's permission request (ClickDispatcher 1): the click
 * only asks, and recording starts on a later click, so neither answer does more.
 */
public final class IgnoredPermissionCallback implements PermissionCallback {
    @Override
    public void onPermissionGranted(ArrayList<String> permissions, boolean isAllGranted) {
    }

    @Override
    public void onPermissionDenied(ArrayList<String> permissions, boolean isAllDenied) {
    }
}
