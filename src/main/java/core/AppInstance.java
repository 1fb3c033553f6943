package core;

import android.content.Context;

/** What an app instance gives: its context and its identifier (the package it stands for). */
public interface AppInstance {
    Context getContext();

    String getIdentifier();
}
