/*
 * Handles the result of a permission request: when every permission is granted it closes the given
 * dialog and creates two directories under external storage, each path joining a decoded
 * separator, the app name and a decoded suffix; on denial it either requests the denied
 * permissions again or shows a decoded toast.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.R;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionRequest;

public class ProgressDialogHelper$1 implements PermissionCallback {
	public final AlertDialog dialog;
	public final Context context;

	public ProgressDialogHelper$1(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	// Hex-decodes the input, then XORs each byte with the previous decoded byte and a fixed key.
	public static String decryptString(String hexString) {
		try {
			// An odd-length input drops its last character; an empty input gives len 0, so the
			// b[0] access below throws and the catch returns an empty string.
			int len = hexString.length() / 2;
			char[] hexChars = hexString.toCharArray();
			byte[] b = new byte[len];
			for (int i = 0; i < len; i++) {
				// Each pair of hex digits forms one byte, high nibble first.
				b[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1])));
			}
			byte key = 84;
			byte prev;
			b[0] = (byte) (b[0] ^ 76);
			prev = b[0];
			// Each byte depends on the previous decoded byte, so the loop must run in order.
			for (int i = 1; i < len; i++) {
				prev = (byte) (prev ^ b[i] ^ key);
				b[i] = prev;
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public final void onDenied(ArrayList<String> deniedPermissions, boolean isSuccess) {
		// When isSuccess is true, only the denied permissions are requested again; otherwise a
		// short toast is shown, since 0 is Toast.LENGTH_SHORT.
		if (isSuccess) {
			PermissionRequest.startRequest(context, deniedPermissions);
		} else {
			Toast.makeText(context, decryptString("a4326d063e4d242f4a3e245d2115410d0845"), 0).show();
		}
	}

	@Override
	public final void onGranted(ArrayList<String> permissions, boolean isAllGranted) {
		// A partial grant does nothing, leaving the dialog open and no directories created.
		if (isAllGranted) {
			dialog.dismiss();
			FileUtils.makeDirectories(
				FileUtils.getExternalStoragePath() + decryptString("63")
					+ context.getString(R.string.app_name) + decryptString("639301461f0b59cd"));
			FileUtils.makeDirectories(
				FileUtils.getExternalStoragePath() + decryptString("63")
					+ context.getString(R.string.app_name) + decryptString("639e2a710d3a5afc"));
		}
	}
}
