/*
 * Handles the reply to a download request. On success it closes the shared progress dialog and
 * builds a file name from two request parameters plus a piece of the response. It checks that the
 * target path stays under the app's download folder, then queues the download with Aria and shows
 * a snackbar. Failure only closes the dialog, and hexToText turns the hex literals used here back
 * into text.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.app.heitao2026613.tools.ViewActionClickListener;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import json.JsonParseException;
import json.JsonParser;
import network.RequestCallback;

public final class DownloadCallback extends RequestCallback {
        public final HashMap params;
        public final Context context;
        public final HashMap extras;
        public final View view;
        public DownloadCallback(HashMap params, Context context, HashMap extras, View view) {
            super(0);
            this.params = params;
            this.context = context;
            this.extras = extras;
            this.view = view;
        }

        /**
         * Reads hex digit pairs into bytes, for example "a1" becomes 10<<4|1 = 161. It XORs the
         * first byte with 0x3c and each later byte with the already decoded previous byte and 72,
         * then reads the result as UTF-8. Digits outside 0-9a-f make indexOf return -1, and an odd
         * trailing digit is ignored. An empty or null input throws inside the try and yields "".
         */
        public static String hexToText(String inputHexString)
        {
            try
            {
                // 将十六进制字符串转换为字节数组
                int length = inputHexString.length();
                int byteArrayLength = length / 2;
                byte[] byteArray = new byte[byteArrayLength];
                char[] charArray = inputHexString.toCharArray();
                for (int i = 0; i < byteArrayLength; i++)
                {
                    int pos = i * 2;
                    byteArray[i] = (byte) ("0123456789abcdef".indexOf(charArray[pos]) << 4 | "0123456789abcdef".indexOf(charArray[pos + 1]));
                }

                // 首字节单独异或，其余字节与前一字节及密钥异或
                byte secretKey = (byte) 72;
                byteArray[0] = (byte) (byteArray[0] ^ 0x3c);
                for (int i = 1; i < byteArrayLength; i++)
                {
                    byteArray[i] = (byte) (byteArray[i - 1] ^ byteArray[i] ^ secretKey);
                }

                // 返回解密结果
                return new String(byteArray, "UTF-8");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public final void onFailure(Exception e) {
            // currentDialog is read from the static DownloadHelper field at call time, so
            // whichever dialog is stored there is the one closed.
            DownloadHelper.currentDialog.dismiss();
        }
        @Override
        public final void onSuccess(Object s) {
            String response = (String) s;
            DownloadHelper.currentDialog.dismiss();
            // Each of the two parameter values has four single characters replaced or removed. The
            // values are then joined by separators with the text the response holds between two
            // markers.
            String name = String.valueOf(params.get(hexToText("5d5b4e55524f"))).replace(hexToText("06"),hexToText("d31b6f")).replace(hexToText("03"),hexToText("d31b6b")).replace(hexToText("13"), "").replace(hexToText("40"), "")
                    + hexToText("11") + String.valueOf(params.get(hexToText("4f54494161674440"))).replace(hexToText("06"),hexToText("d31b6f")).replace(hexToText("03"),hexToText("d31b6b")).replace(hexToText("13"), "").replace(hexToText("40"), "")
                    + hexToText("12") + DownloadHelper.substringBetween(response, hexToText("5a415557445d01"), hexToText("314f"));
            // The folder is the external storage path plus an app string resource and a fixed
            // suffix, and the file path is that folder joined directly with the name.
            String folder = FileUtils.getExternalStoragePath() + hexToText("13") + context.getString(2131820600) + hexToText("138e3e6412037bf6");
            String filePath = folder + name;
            // A name that resolves outside the folder, for instance through .. segments, ends the
            // method without downloading or showing anything.
            if (!isInsideFolder(folder, filePath)) {
                return;
            }
            try {
                Aria.download(context)
                        .load(DownloadHelper.substringBetween(response, hexToText("494f5619"), hexToText("36")))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(new JsonParser().toJson(extras))
                        .setFilePath(filePath)
                        .create();
                Snackbar.make(view, hexToText("d91a4d1c19441627620d25701c147b2b1d48102557370141"), Snackbar.LENGTH_LONG)
                        .setAction(hexToText("d9244c201376"), new ViewActionClickListener(3, context))
                        .show();
            } catch (JsonParseException | NullPointerException e) {
                // Only JSON and null-pointer failures are caught here; any other runtime exception
                // reaches the caller.
                e.printStackTrace();
            }
        }

        /**
         * Returns true only if the path's canonical form starts with the base directory plus a
         * separator. Without a trailing separator the folder's parent becomes the base: "/a/b" is
         * checked against "/a/", while "/a/b/" is checked against "/a/b/". Under "/a/b/",
         * "/a/b/../c" (canonical "/a/c") fails, and canonicalization errors also give false.
         */
        private static boolean isInsideFolder(String folder, String path) {
            try {
                File base = new File(folder).getAbsoluteFile();
                if (!folder.endsWith(File.separator) && !folder.endsWith("/")) {
                    base = base.getParentFile();
                }
                if (base == null) {
                    return false;
                }
                String basePath = base.getCanonicalPath();
                if (!basePath.endsWith(File.separator)) {
                    basePath = basePath + File.separator;
                }
                return new File(path).getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                return false;
            }
        }
    }
