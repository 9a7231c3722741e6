/*
 * DrmSessionManager that handles no DRM. A format whose r field is null gets a null session and
 * crypto type 0. Any other format gets an error result with code 6001 and crypto type 1.
 */
package app.media;

import android.os.Looper;

import c1.p_2;

import sessions.DrmSessionResult;

public final class NoOpDrmSessionManager implements DrmSessionManager {
    @Override // app.media.DrmSessionManager
    public final DrmSessionResult acquireSession(EventDispatcher eventDispatcher, p_2 format) {
        if (format.r == null) {
            return null;
        }
        return new DrmSessionResult(new ErrorCodeException(6001, new DrmUnsupportedException()));
    }

    @Override // app.media.DrmSessionManager
    public final int getCryptoType(p_2 format) {
        return format.r != null ? 1 : 0;
    }

    @Override // app.media.DrmSessionManager
    public final void setPlayer(Looper looper, k1.j playerId) {
    }
}
