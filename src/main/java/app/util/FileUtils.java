/*
 * Static helpers for file work under the external storage root: creating folders and files,
 * deleting a tree, copying a file, and resolving a picked uri to a filesystem path. getFilePath
 * returns file uris directly and maps the three document providers' ids to paths or lookups. Any
 * other uri goes to the content resolver, and queryData does every lookup by reading the DATA
 * column of the first row. Failures are printed, not thrown.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Paths on the shared storage and plain file operations. */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void makeDirectories(String path) {
        File dir = new File(path);
        // mkdirs also creates missing parents; its result is ignored, so a failure shows only
        // later, when the folder is used.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                makeDirectories(file.getParent());
            }
            // Returns false without error when the file already exists; the result is ignored.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, which ends the recursion there;
        // children go first because a folder must be empty to be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }

    public static void copyFile(String sourcePath, String destPath) {
        createFile(destPath);
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(destPath, false)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy removes the partial destination file.
            new File(destPath).delete();
        }
    }

    /** The file path behind a picked {@code file:} or {@code content:} uri, or null when it has none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A limit of 2 keeps later colons in the rest, so "primary:Music/a:b.mp3" gives
            // ["primary", "Music/a:b.mp3"].
            String[] id = DocumentsContract.getDocumentId(uri).split(":", 2);
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    return id.length == 2 && "primary".equalsIgnoreCase(id[0]) ? getExternalStoragePath() + "/" + id[1] : null;
                case "com.android.providers.downloads.documents":
                    if (id.length == 2 && "raw".equalsIgnoreCase(id[0])) {
                        return id[1];
                    }
                    try {
                        // A numeric id is looked up in the public downloads table; a non-numeric
                        // id yields null.
                        return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id[id.length - 1])), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // Any type other than image or video falls back to the audio table.
                    Uri content = "image".equals(id[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(id[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    return queryData(context, content, "_id=?", new String[]{id[id.length - 1]});
                default:
                    return null;
            }
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if DATA is absent, and the catch below turns that
                // into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
