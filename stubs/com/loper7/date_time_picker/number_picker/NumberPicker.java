// Stand-in for the date-time picker library's NumberPicker (not served): only its listener type
// d, under the obfuscated name app.ui.listener.CallbackDispatcher implements. No line of the tree
// shows its method, and nothing in the tree makes a picker.
package com.loper7.date_time_picker.number_picker;

public class NumberPicker {
    public interface d {
    }
}
