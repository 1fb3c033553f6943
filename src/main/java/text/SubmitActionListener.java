/*
 * Editor action listener that consumes send, done and Enter key-down actions and returns false for
 * all others, leaving them unhandled.
 */
package text;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SubmitActionListener implements TextView.OnEditorActionListener
{
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        // event can be null, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
            actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))
        {
            return true;
        }
        return false;
    }
}
