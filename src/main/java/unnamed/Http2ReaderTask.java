/*
 * Runs a frame-reading loop and, on every exit path, closes the connection and the reader, with a
 * code pair that tells normal end, I/O failure and other failure apart.
 */
package unnamed;

import java.io.IOException;

public final class Http2ReaderTask implements ResultSupplier {
    public final Http2Connection connection;
    public final Http2Reader reader;

    public Http2ReaderTask(Http2Connection connection, Http2Reader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    // Reads frames until the stream ends, then closes the connection with codes matching the outcome.
    @Override
    public final Object invoke() {
        Http2Reader http2Reader = this.reader;
        Http2Connection http2Connection = this.connection;
        try {
            // A false first read, made with the preface flag set, becomes an IOException.
            if (!http2Reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (http2Reader.nextFrame(false, this)) {
            }
        } catch (IOException e) {
            // I/O errors are absorbed: the connection gets codes 2, 2 plus the cause, then the
            // task returns normally.
            http2Connection.close(2, 2, e);
            CommonUtils.closeQuietly(http2Reader);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Other throwables close with codes 3, 3 and are then rethrown.
            http2Connection.close(3, 3, null);
            CommonUtils.closeQuietly(http2Reader);
            throw th;
        }
        http2Connection.close(1, 9, null);
        CommonUtils.closeQuietly(http2Reader);
        return Unit.INSTANCE;
    }
}
