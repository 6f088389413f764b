/*
 * Takes a text and a key from two input fields and runs one of two transformations on them,
 * showing the result in a text view that the copy view can put on the clipboard. One button passes
 * both inputs and a decoded charset name to FloatUtils.decryptRc4Hex; the other runs
 * SongListType2.crypt over the text's bytes and renders the output as lowercase hex. Both handlers
 * apply the same empty-field checks and show a decoded message when anything throws. Listener
 * objects reach the private handlers through static dispatch methods, and every user-facing string
 * comes from stringDecrypt.
 */
package com.app.heitao2026613.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.KeyboardUtils;

import toast.ToastUtils;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityRc4Binding;
import com.gyf.immersionbar.ImmersionBar;

import app.floating.FloatUtils;
import kotlinx.coroutines.internal.SongListType2;

public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

    private void backClick(View _view) {
        onBackPressed();
    }

    private void rc4Click(View _view) {
        // Both the text field and the key field must be non-empty; each empty case shows its own
        // toast and returns without touching the output view.
        if (TextUtils.isEmpty(((ActivityRc4Binding) binding).textInputEditText.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 51)).show();
        } else if (TextUtils.isEmpty(((ActivityRc4Binding) binding).textInputEditText2.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 51)).show();
        } else {
            // The keyboard is hidden only once both inputs are present, before the work starts.
            KeyboardUtils.hideKeyboard(binding.getRoot());
            // Any exception from the call replaces the output with a decoded error message, so an
            // old result is never left showing after a failure.
            try {
                ((ActivityRc4Binding) binding).textview.setText(FloatUtils.decryptRc4Hex(String.valueOf(((ActivityRc4Binding) binding).textInputEditText.getText()), String.valueOf(((ActivityRc4Binding) binding).textInputEditText2.getText()), stringDecrypt("", 51)));
            } catch (Exception eRc4) {
                eRc4.printStackTrace();
                ((ActivityRc4Binding) binding).textview.setText(stringDecrypt("", 51));
            }
        }
    }

    private void hexEncodeClick(View _view) {
        if (TextUtils.isEmpty(((ActivityRc4Binding) binding).textInputEditText.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 51)).show();
        } else if (TextUtils.isEmpty(((ActivityRc4Binding) binding).textInputEditText2.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 51)).show();
        } else {
            KeyboardUtils.hideKeyboard(binding.getRoot());
            try {
                byte[] bRc4;
                String strContent = String.valueOf(((ActivityRc4Binding) binding).textInputEditText.getText());
                String strKey = String.valueOf(((ActivityRc4Binding) binding).textInputEditText2.getText());
                // stringDecrypt returns an empty string when its own decoding fails, which is the
                // case the next check turns into the platform default charset.
                String strCharset = stringDecrypt("", 51);

                // Handle null or empty charset by using default encoding
                if (strCharset != null && !strCharset.isEmpty()) {
                    // The key string and the encoded text bytes go to SongListType2.crypt, and the
                    // returned array is what gets hex-encoded below.
                    bRc4 = SongListType2.crypt(strKey, strContent.getBytes(strCharset));
                } else {
                    // Use default platform charset
                    bRc4 = SongListType2.crypt(strKey, strContent.getBytes());
                }

                StringBuffer bfRc4 = new StringBuffer();
                String strHex = "";
                for (int i = 0 ; i < bRc4.length ; i++) {
                    // Masking with 0xFF maps the signed byte to 0..255, so a byte of -16 becomes
                    // 240 and prints as f0 instead of the sign-extended fffffff0.
                    strHex = Integer.toHexString(bRc4[i] & 0xFF);
                    // toHexString drops leading zeros, so byte 10 gives a and is padded to 0a;
                    // every byte becomes exactly two characters and the output is twice the array
                    // length.
                    if (strHex.length() < 2) {
                        bfRc4.append(0);
                    }
                    bfRc4.append(strHex);
                }
                ((ActivityRc4Binding) binding).textview.setText(bfRc4.toString());
            } catch (Exception eRc4) {
                eRc4.printStackTrace();
                ((ActivityRc4Binding) binding).textview.setText(stringDecrypt("", 51));
            }
        }
    }

    private void copyClick(View _view) {
        // The service name and the clip label are decoded constants, and the cast expects the
        // returned service to be a ClipboardManager.
        ClipboardManager cbRc = (ClipboardManager) context.getSystemService(stringDecrypt("", 51));
        // Copies whatever the output view currently shows, which may be an error message or empty
        // text.
        cbRc.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 51), ((ActivityRc4Binding) binding).textview.getText().toString()));
        ToastUtils.makeText(this, stringDecrypt("", 51)).show();
    }

// Decodes an obfuscated string constant.
public static String stringDecrypt(String hex, int key) {
        try {
        // Every two input characters make one byte: the first one's position in a lookup string
        // gives the high nibble and the second one's the low nibble, so an odd trailing character
        // is ignored.
        byte[] bytes = new byte[hex.length() / 2];
        char[] chars = hex.toCharArray();

        for (int i = 0; i < bytes.length; i++) {
        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
        }

        // The caller's key is mixed with 0x05; for 51, the only key passed in this class, that is
        // 0x33 ^ 0x05 = 0x36.
        byte keyByte = (byte) (key ^ 0x05);
        // The first byte has no predecessor to chain with, so it is only XORed with 0x15 (21).
        bytes[0] = (byte) (bytes[0] ^ 0x015);

        for (int i = 1; i < bytes.length; i++) {
        // Each later byte is XORed with the already-decoded byte before it and with keyByte, so
        // decoding must run strictly left to right.
        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
        }

        return new String(bytes, "");
        } catch (Exception e) {
        // Any exception, such as input shorter than two characters leaving no first byte, is
        // printed and an empty string is returned.
        e.printStackTrace();
        }
        return "";
        }

    // Entry points used by the shared click listener classes.
    public static void dispatchHexEncodeClick(Rc4Activity activity, View view) {
        // Static wrappers let the listener objects created in initActivity call the private
        // handlers, which other classes cannot reach directly.
        activity.hexEncodeClick(view);
    }

    public static void dispatchBackClick(Rc4Activity activity, View view) {
        activity.backClick(view);
    }

    public static void dispatchCopyClick(Rc4Activity activity, View view) {
        activity.copyClick(view);
    }

    public static void dispatchRc4Click(Rc4Activity activity, View view) {
        activity.rc4Click(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Makes the status bar transparent with the toolbar padded beneath it, and requests dark
        // status and navigation icons whenever the configuration's uiMode is not exactly 33.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(2131035026).statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f).init();
        // Once the toolbar is the action bar, the collapsing layout gets a decoded title and
        // subtitle, and the toolbar, both buttons and the copy view each get a listener built with
        // this activity and an integer code.
        setSupportActionBar(binding.toolbar);
        ((ActivityRc4Binding) binding).ctl.setTitle(stringDecrypt("", 51));
        ((ActivityRc4Binding) binding).ctl.setSubtitle(stringDecrypt("", 51));
        ((ActivityRc4Binding) binding).toolbar.setNavigationOnClickListener(new ClickDispatcher(24, this));
        ((ActivityRc4Binding) binding).button1.setOnClickListener(new ClickDispatcher4(25, this));
        ((ActivityRc4Binding) binding).button2.setOnClickListener(new ViewClickRouter(19, this));
        ((ActivityRc4Binding) binding).copy.setOnClickListener(new ClickDispatcher5(23, this));
    }
}
