/*
 * Shared base for the singleton players. A looper-bound handler processes INIT, RELEASE and SEEK
 * messages that create, tear down and seek a player manager. Player and cache manager classes are
 * read from static fields on StringUtils2 and AudioUtils, defaulting to DefaultPlayerManager and
 * DefaultCacheManager, and are instantiated by reflection. The player registers itself as the
 * cache listener and reports failures through a weakly held PlayerListener. Subclasses must assign
 * handler before any message is sent.
 */
package videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.audio4.AudioUtils;
import cache.CacheManager;
import cache.DefaultCacheManager;
import app.player.PlayerListener;
import listener.CacheListener;
import manager.DefaultPlayerManager;
import manager.PlayerManager;
import util.StringUtils2;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class BaseVideoPlayer implements CacheListener {
    /**
     * Copied into each new player manager on INIT; RELEASE resets it to false.
     */
    public boolean prepared = false;
    public PlayerHandler handler;
    public Context context;
    /**
     * Being weak, this reference does not keep the listener alive; getListener returns null when
     * no listener was set or it has been collected.
     */
    public WeakReference<PlayerListener> listenerRef;
    public CacheManager cacheManager;
    public PlayerManager playerManager;

    public BaseVideoPlayer() {
        super();
        new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onError(-192, -192);
                }
            }
        };
    }

    /**
     * Falls back to DefaultCacheManager when no class is configured and stores that default into
     * the shared static field. The class needs an accessible no-arg constructor; otherwise the
     * error is printed and null is returned.
     */
    public static CacheManager createCacheManager() {
        if (AudioUtils.cachedClass == null) {
            AudioUtils.cachedClass = DefaultCacheManager.class;
        }
        try {
            return (CacheManager) AudioUtils.cachedClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Relies on handler having been set by the subclass constructor; a null handler throws
     * NullPointerException here.
     */
    public final void sendReset() {
        Message endMsg = new Message();
        endMsg.what = PlayerHandler.RELEASE;
        handler.sendMessage(endMsg);
    }

    /**
     * Always returns null in this class.
     */
    public final PlayerListener getPlayerCallback() {
        return null;
    }

    public final PlayerListener getListener() {
        return listenerRef == null ? null : listenerRef.get();
    }

    /**
     * As an inner class, it reaches the enclosing player's managers, context, prepared flag and
     * listener.
     */
    public final class PlayerHandler extends Handler {
        final static int INIT = 0;
        final static int RELEASE = 2;
        final static int SEEK = 3;

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT:
                    try {
                        // Releasing the previous manager first ensures each INIT leaves only the
                        // newly created manager in use.
                        PlayerManager oldPlayer = playerManager;
                        if (oldPlayer != null) {
                            oldPlayer.release();
                        }
                        if (StringUtils2.managerClass == null) {
                            StringUtils2.managerClass = DefaultPlayerManager.class;
                        }
                        try {
                            playerManager = (PlayerManager) StringUtils2.managerClass.newInstance();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            playerManager = null;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            playerManager = null;
                        }
                        // A fresh cache manager is created on each INIT and registered with this
                        // player as its CacheListener.
                        cacheManager = createCacheManager();
                        if (cacheManager != null) {
                            cacheManager.setCacheListener(BaseVideoPlayer.this);
                        }
                        // The INIT message itself is handed to init, so whatever the sender put in
                        // it reaches the manager.
                        playerManager.init(context, msg, cacheManager);
                        if (playerManager != null) {
                            playerManager.setPrepared(prepared);
                        }
                        IjkMediaPlayer ijkPlayer = playerManager.getMediaPlayer();
                        if (!ijkPlayer.a) {
                            ijkPlayer.a = true;
                        }
                        // Starts preparation asynchronously; this handler does not wait for it to
                        // finish.
                        ijkPlayer._prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        PlayerListener listener = getListener();
                        if (listener != null) {
                            listener.onError(-192, -192);
                        }
                    }
                    break;
                // Releases both managers but keeps the references, then clears the prepared flag
                // on this player and on the manager.
                case RELEASE:
                    if (playerManager != null) {
                        playerManager.release();
                    }
                    if (cacheManager != null) {
                        cacheManager.release();
                    }
                    prepared = false;
                    if (playerManager != null) {
                        playerManager.setPrepared(false);
                    }
                    break;
                case SEEK:
                    // Seeks only when the message carries an object, but that object is not passed
                    // to seek.
                    if (msg.obj != null && playerManager != null) {
                        playerManager.seek();
                    }
                    break;
                // Any other message code is ignored.
                default:
                    break;
            }
        }
    }
}
