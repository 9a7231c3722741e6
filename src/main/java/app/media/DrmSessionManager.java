/*
 * Contract for DRM session handling: prepare and release do nothing by default, and NO_DRM offers
 * one shared NoOpDrmSessionManager instance.
 */
package app.media;

import android.os.Looper;

import c1.p_2;

import sessions.DrmSessionResult;

public interface DrmSessionManager {
    public static final NoOpDrmSessionManager NO_DRM = new NoOpDrmSessionManager();

    default void prepare() {
    }

    default void release() {
    }

    DrmSessionResult acquireSession(EventDispatcher eventDispatcher, p_2 format);

    int getCryptoType(p_2 format);

    void setPlayer(Looper looper, k1.j playerId);
}
