// Stands in for Matisse's image engine type (com.zhihu.matisse, not served); the stand-in picker
// shows no thumbnails, so it calls none of the engine's loaders.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
