/*
 * IOException wrapping a cause together with a caller-supplied integer error code.
 */
package app.media;

import java.io.IOException;

public final class ErrorCodeException extends IOException {
    public final int errorCode;

    public ErrorCodeException(int i, Throwable th) {
        super(th);
        this.errorCode = i;
    }
}
