// Stand-in for an obfuscated ExoPlayer interface (the player is not in the build): model.ValueHolder
// implements it; no member of it is called.
package com.google.android.exoplayer2;

public interface a_2 {
}
