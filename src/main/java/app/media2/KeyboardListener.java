/*
 * Watches the activity's visible window height on every global layout pass and treats a jump of
 * more than 200 pixels as the soft keyboard opening or closing. The first pass only records a
 * baseline height. Later passes compare against that baseline, which moves only when a jump passes
 * the threshold. On a drop it pushes the height change and shown state into the VideoClipsActivity
 * reached through the listener, flags whichever text panel is on top of the open panel stack, and
 * may set a hint text. On a rise it clears the shown state.
 */
package app.media2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.TrailerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;

import app.clips.listener.ActivityHolderRef;
import util.StringUtils2;

import java.util.Stack;

public final class KeyboardListener {
    // View to monitor for keyboard visibility.
    public final View decorView;
    // Callback to notify about keyboard visibility changes.
    public KeyboardCallback listener;
    // Stores the previous height of the decor view.
    public int previousHeight;

    // Interface for keyboard visibility callbacks.
    public interface KeyboardCallback {
    }

    // Constructor.
    public KeyboardListener(Activity activity) {
        // Get the decor view of the activity.
        decorView = activity.getWindow().getDecorView();
        // Add a global layout listener to detect keyboard visibility changes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Get the visible display frame.
                Rect rec = new Rect();
                // Height of the part of the window left visible, which is the value compared
                // across layout passes.
                decorView.getWindowVisibleDisplayFrame(rec);
                int height = rec.height();
                // Initialize the previous height.
                if (previousHeight == 0) {
                    // A stored height of zero means no baseline yet, so the first pass records one
                    // and notifies nobody.
                    previousHeight = height;
                }
                else {
                    // Check if the height has changed.
                    if (previousHeight == height) {
                        // Height is the same.
                    }
                    else {
                        // Calculate the difference in height.
                        final int numberFive = 200;
                        // Example: baseline 2200 and new height 1400 give 800, above 200, so the
                        // keyboard counts as shown with height 800. A change of 100 matches
                        // neither branch and leaves the baseline untouched, so small changes add
                        // up against the old baseline.
                        int heightChange = previousHeight - height;
                        if (heightChange > numberFive) {
                            // Keyboard is visible.
                            if (listener != null) {
                                // Get the VideoClipsActivity.
                                VideoClipsActivity videoClipsActivity = ((ActivityHolderRef) listener).activity;
                                videoClipsActivity.R_2 = true;
                                videoClipsActivity.S = heightChange;
                                videoClipsActivity.p.keyboardHeight = heightChange;
                                videoClipsActivity.p.keyboardShown.setValue(true);
                                Stack<com.huawei.hms.videoeditor.ui.mediaeditor.menu.PanelStack.Entry> fragmentContainers = MenuFragment.openPanels();
                                if (fragmentContainers != null && !fragmentContainers.isEmpty()) {
                                    // Only the topmost entry of the panel stack decides which
                                    // keyboard-up flag is set, and other fragment types set none.
                                    Object currentFragment = fragmentContainers.lastElement().fragment;
                                    if (currentFragment instanceof EditPanelFragment) {
                                        videoClipsActivity.p.textPanelKeyboardUp = true;
                                    }
                                    else if (currentFragment instanceof TextTemplatePanelFragment) {
                                        videoClipsActivity.p.templatePanelKeyboardUp = true;
                                    }
                                    else if (currentFragment instanceof TrailerFragment) {
                                        videoClipsActivity.p.trailerKeyboardUp = true;
                                    }
                                }
                                // If the current asset is a normal template word asset, set the hint.
                                if (videoClipsActivity.S != 0 && videoClipsActivity.p.h() != null
                                        && videoClipsActivity.p.h() instanceof HVEWordAsset
                                        && ((HVEWordAsset) videoClipsActivity.p.h()).P == HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE) {
                                    // Get the hint from SharedPreferences.
                                    VoiceSettings.getInstance();
                                    // Hint text comes from the into_info preferences under
                                    // TEXT_TEMPLATE_HINT; an empty or missing value falls back to
                                    // the inputtext string resource.
                                    String hintString = videoClipsActivity.u.getSharedPreferences("into_info", Context.MODE_PRIVATE).getString("TEXT_TEMPLATE_HINT", "");
                                    if (!StringUtils2.isEmpty(hintString)) {
                                        videoClipsActivity.P.setText(hintString);
                                    }
                                    else {
                                        videoClipsActivity.P.setText(R.string.inputtext);
                                    }
                                    videoClipsActivity.P(true);
                                }
                            }
                            // The baseline moves only after a jump past the threshold, so the next
                            // comparison is against the new keyboard state.
                            previousHeight = height;
                        }
                        else if (height - previousHeight > numberFive) {
                            // Keyboard is not visible.
                            if (listener != null) {
                                // Get the VideoClipsActivity.
                                VideoClipsActivity videoClipsActivity = ((ActivityHolderRef) listener).activity;
                                // Example: baseline 1400 and new height 2200 give a rise of 800,
                                // so the shown state is cleared, while keyboardHeight and S keep
                                // their last values.
                                videoClipsActivity.R_2 = false;
                                videoClipsActivity.p.keyboardShown.setValue(false);
                                videoClipsActivity.P(false);
                            }
                            previousHeight = height;
                        }
                    }
                }
            }
        });
    }
}
