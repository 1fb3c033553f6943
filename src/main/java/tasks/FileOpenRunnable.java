package tasks;

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean;
import com.fenvivik.clouddisktye.module.filelist.FileSelectRunnable;

/**
 * A merged runnable, made for a screen (target), the file and one of its tasks (kind), posted 800 ms
 * after a file sheet's row: 1 on my files' list (DiskFileListActivity), 2 on the home page
 * (HomePageFragment). Its two branches are FileSelectRunnable's (0 and 1), which it runs.
 */
public final class FileOpenRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final HomeFileListBean file;

    public FileOpenRunnable(int kind, Object target, HomeFileListBean file) {
        this.kind = kind;
        this.target = target;
        this.file = file;
    }

    @Override
    public void run() {
        new FileSelectRunnable(target, file, kind == 1 ? 0 : 1).run();
    }
}
