/*
 * Handles the reply that lists the available qualities. It closes the shared progress dialog,
 * walks the JSON response down to one nested map and checks one text field for four markers. It
 * then shows a single-choice dialog of the matching labels and hands ImportClickListener the
 * identifier list, whose order matches the labels.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonParseException;
import json.JsonParser;
import network.RequestCallback;

public final class TranslationDialogCallback extends RequestCallback {
        public final Context context;
        public final View view;
        public TranslationDialogCallback(Context context, View view) {
            super(0);
            this.context = context;
            this.view = view;
        }

        /**
         * Decodes hex with 0x35 for the first byte and 57 as the chaining key; strings encoded for
         * another decoder's constants come out wrong. Errors print a stack trace and return "".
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
                byte secretKey = (byte) 57;
                byteArray[0] = (byte) (byteArray[0] ^ 0x35);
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
            // Only closes the dialog; the exception itself is not reported or logged.
            DownloadHelper.currentDialog.dismiss();
        }
        @Override
        public final void onSuccess(Object s) {
            String response = (String) s;
            Context context = this.context;
            DownloadHelper.currentDialog.dismiss();
            try {
                // Each level is serialized back to JSON and parsed again with its own type token
                // so the nested value becomes a HashMap. The catch below covers JSON and
                // null-pointer failures from any of these levels.
                HashMap map = (HashMap) new JsonParser().fromJson(response, new HashMapTypeToken().type);
                HashMap dataMap = (HashMap) new JsonParser().fromJson(new JsonParser().toJson(map.get(hexToText("513c2c2c"))), new ObjectMapHolder().type);
                HashMap list0 = (HashMap) new JsonParser().fromJson(new JsonParser().toJson(dataMap.get(hexToText("46253830373e3130"))), new StringObjectMap().type);
                // A missing status field becomes the text "null" through String.valueOf.
                String status = String.valueOf(list0.get(hexToText("53302426352c3e")));
                List<String> readableQualities = new ArrayList<>();
                List<String> qualityIdentifiers = new ArrayList<>();
                // The four checks run independently in a fixed order and each appends to both
                // lists, so index i of the labels always matches index i of the identifiers.
                if (status.contains(hexToText("74343333343b"))) {
                    readableQualities.add(hexToText("d3480e7f522b8b7233343b"));
                    qualityIdentifiers.add(hexToText("073b3939"));
                }
                if (status.contains(hexToText("78245a42"))) {
                    readableQualities.add(hexToText("dc7b0a444f2b9579247a"));
                    qualityIdentifiers.add(hexToText("06383b623f247a"));
                }
                if (status.contains(hexToText("78245a3b3a33"))) {
                    readableQualities.add(hexToText("d37f1e5b5b389279247a"));
                    qualityIdentifiers.add(hexToText("043a33"));
                }
                if (status.contains(hexToText("74393b4e35"))) {
                    readableQualities.add(hexToText("d36a0d5f4b299175393b"));
                    qualityIdentifiers.add(hexToText("0135"));
                }
                // showDialog takes context and view as parameters with the same names as the
                // fields, so the values passed here are the ones it uses.
                showDialog(readableQualities, qualityIdentifiers, list0, dataMap, context, view);
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * The first label is preselected. With a null listener, tapping a list item only changes
         * the selection, and the negative button just dismisses.
         */
        private void showDialog(List<String> readableQualities, List<String> qualityIdentifiers, HashMap list0, HashMap map, Context context, View view) {
            String[] qualityArray = readableQualities.toArray(new String[0]);
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
            AlertDialog dialog = materialAlertDialogBuilder.setPositiveButton(hexToText("d1650a5a6c39"), new ImportClickListener(this, context, qualityIdentifiers, list0, map, view))
                    .setNegativeButton(hexToText("d05320496907"), null)
                    .setSingleChoiceItems(qualityArray, 0, null)
                    .create();
            dialog.setTitle(hexToText("dc4f1562652578503056541b"));
            dialog.show();
            // Width is set on the window attributes after show(). Integer division comes first, so
            // a 1080 px screen gives 108 * 9 = 972, and 1085 px also gives 972.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            //对话框占用屏幕宽度9/10
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }
