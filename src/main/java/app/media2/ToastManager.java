package app.media2;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.videoeditor.ui.R;

public final class ToastManager {
        // Handler for managing toast display.
    public final Handler handler;
    
    // Reference to the toast view.
    public Toast toast;
    
    // Reference to the content view within the toast.
    public TextView contentView;
    
    // Flag to indicate if a toast is currently showing.
    public boolean showing = false;
    
    // Handles toast display messages.
    private final class ToastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only message sent. It ends the busy window so the next showToast can
            // display.
            if (msg.what == 1) {
                showing = false;
            }
        }
    }
    
    // Constructor.
    public ToastManager() {
        // The no-argument Handler binds to the current thread's Looper, so construction must
        // happen on a thread that has one.
        handler = new ToastHandler();
    }

    // Displays a toast message with the given text.
    public void showToast(FragmentActivity activity, String text) {
        // Calls during the busy window are dropped, not queued.
        if (showing) {
            // If a toast is already showing, do nothing.
            return;
        }
        
        // Create a new toast if one doesn't exist.
        if (toast == null) {
            // Built once and reused. The layout and gravity set with the first activity are kept
            // for later calls.
            toast = new Toast(activity);
            final int laySpace = 100;
            final int gravity = Gravity.BOTTOM;
            View view = LayoutInflater.from(activity).inflate(R.layout.toast_custom, null);
            contentView = view.findViewById(R.id.content);
            contentView.setText(text);
            toast.setView(view);
            
            // Set the toast's gravity and offset.
            toast.setGravity(gravity, 0, DimensionUtils.dp2Px(activity, laySpace));
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            // If a toast already exists, update its text.
            contentView.setText(text);
        }
        
        // Show the toast.
        toast.show();
        
        // Set the showing flag to true.
        showing = true;
        
        // Calculate the toast display duration.
        final int numberClick = 2000;
        final int numberFive = 1500;
        // The wait is 2000 ms for a short toast and 3500 ms otherwise. Duration is always
        // LENGTH_SHORT here, so it is 2000.
        int duration = (toast.getDuration() == Toast.LENGTH_SHORT) ? numberClick : numberClick + numberFive;
        
        // Send a message to the handler to reset the showing flag after the calculated duration.
        handler.sendEmptyMessageDelayed(1, duration);
    }
}
