package app.footprint;

import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.FootPrintingPanelFragment;

/** Scrolls the beat panel's track to a position, posted while the editor plays. */
public final class FootPrintScrollRunnable implements Runnable {
    public final FootPrintingPanelFragment fragment;

    public final int scrollX;

    public FootPrintScrollRunnable(FootPrintingPanelFragment fragment, int scrollX) {
        this.fragment = fragment;
        this.scrollX = scrollX;
    }

    @Override
    public void run() {
        fragment.scrollView.scrollTo(scrollX, 0);
    }
}
