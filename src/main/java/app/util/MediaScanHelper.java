/*
 * Opens a media scanner connection on construction; when it connects, scans pendingPath with
 * mimeType if a path was set, then clears both, and disconnects once a scan completes.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public String pendingPath;
    public String mimeType;

    public MediaScanHelper(Context context) {
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // pendingPath must be set before the connection is made, because this callback runs once
        // per connect.
        if (pendingPath != null) {
            connection.scanFile(pendingPath, mimeType);
        }
        pendingPath = null;
        mimeType = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
