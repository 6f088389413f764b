package com.app.heitao2026613.fragment;

import callback.RequestCallback;

/**
 * The probe of one resource a sniffed page loads: gets {content type, content length} of its
 * address and hands them, on the UI thread, to the fragment's image, video or audio list.
 */
public class SniffWebFragment$1$1 extends RequestCallback {
    public final SniffWebFragment$1 val$listener;
    public final String url;

    public SniffWebFragment$1$1(SniffWebFragment$1 listener, String url) {
        super(1);
        this.val$listener = listener;
        this.url = url;
    }

    @Override
    public void onSuccess(Object object) {
        String[] result = (String[]) object;
        val$listener.outer.context.runOnUiThread(new SniffResultRunnable(this, result, url, 0));
    }

    @Override
    public void onFailure(Exception e) {
    }

    public static String stringDecrypt(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                data[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte key = (byte) 8;
            byte keyByte = (byte) (data[0] ^ 0x38);
            data[0] = keyByte;
            for (int i = 1; i < len; i++) {
                keyByte = (byte) (key ^ data[i] ^ keyByte);
                data[i] = keyByte;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
