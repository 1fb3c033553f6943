package app.plugin.dynamic;

import dalvik.system.DexClassLoader;

/** Loads a dynamic module's classes from its APKs, and its native libraries from their folders. */
public final class PluginClassLoader extends DexClassLoader {

    public PluginClassLoader(ClassLoader parent, String dexPath, String librarySearchPath) {
        super(dexPath, null, librarySearchPath, parent);
    }
}
