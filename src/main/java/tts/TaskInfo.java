/*
 * Plain mutable holder pairing an int value and a name with an optional Bundle of extras.
 */
package tts;

import android.os.Bundle;

public final class TaskInfo {
    public int value;
    public String name;
    public Bundle extras;
}
