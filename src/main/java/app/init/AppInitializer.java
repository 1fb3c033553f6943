/*
 * A Runnable that sets up the application's key material. It builds a SecretKeyStore for the
 * package name, then derives and stores a key and reads the root IV into static fields of the
 * application class.
 */
package app.init;

import app.config4.SecretKeyStore;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

/**
 * 应用启动时在后台线程执行的初始化
 */
public final class AppInitializer implements Runnable {
    public final HVEEditorLibraryApplication application;

    public AppInitializer(final HVEEditorLibraryApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // 初始化密钥
        application.a = new SecretKeyStore(HVEEditorLibraryApplication.getContext(), HVEEditorLibraryApplication.getContext().getPackageName(), false);
        // Both static values come from the store assigned just above, so that assignment must
        // happen first.
        HVEEditorLibraryApplication.aesKey = application.a.deriveAndStoreKey(HVEEditorLibraryApplication.getContext().getPackageName());
        HVEEditorLibraryApplication.aesIv = application.a.getRootIv();
    }
}
