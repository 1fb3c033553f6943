/*
 * Callbacks through which MaterialsRepository reports content pages, download state, whether more
 * pages exist, load status and download URLs.
 */
package app.ui.materials;

import animation.CutInfo;

import java.util.ArrayList;

public interface MaterialsLoadListener {
    void onContentsLoaded(ArrayList contentList);

    void onDownloadStateChanged(CutInfo info);

    void onFlagChanged(boolean flag);

    void onLoadStatus(int status);

    void onLoadUrlEvent(LoadUrlEvent event);
}
