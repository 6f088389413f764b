/*
 * Shared static helpers for the app's screens: dialogs sized to a fraction of the screen width
 * with a fade window animation, bitmap and video-frame utilities, string and number formatting,
 * theme and shape helpers, and a network-interface check. Most user-facing text, resource names
 * and addresses pass through decrypt, which turns a hex string into text at call time. The only
 * shared state is currentDialog, set by showLoadingDialog and dismissed by other code. The
 * picture-hiding task calls saveBitmap off the main thread and dismisses currentDialog when it
 * gets null back.
 */
package app.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.DispatchClickListener;
import com.app.heitao2026613.R;
import com.app.heitao2026613.databinding.DialogPermissionBinding;
import com.app.heitao2026613.tools.DialogActionClickListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.transition.MaterialContainerTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequest;

public class UiUtils {
	/**
	 * Holds the latest loading dialog from showLoadingDialog; a later call overwrites it, and
	 * callers such as the picture-hiding task dismiss it through this field.
	 */
	public static AlertDialog currentDialog;

	/**
	 * Returns the frame the retriever picks when no time is given, or null when the source cannot
	 * be opened; the retriever is released in finally on both paths.
	 */
	public static Bitmap getVideoFrame(String videoPath) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath, new HashMap<String, String>());
			return retriever.getFrameAtTime();
		} catch (RuntimeException exception) {
			exception.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (RuntimeException | IOException ignored) {
				ignored.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns the absolute path of the written PNG, or null when bitmap is null or writing fails.
	 * folderName is joined to the storage path by plain concatenation, so it needs its own
	 * separators: the hide-picture task passes "/" + app name + "/".
	 */
	public static String saveBitmap(Bitmap bitmap, String folderName, String name) {
		if (bitmap != null) {
			String folderPath = FileUtils.getExternalStoragePath().concat(folderName);
			// The folder is made only when missing; an existing file with the same name is
			// overwritten by the output stream.
			if (!new File(folderPath).exists()) {
				FileUtils.makeDirectories(FileUtils.getExternalStoragePath().concat(folderName));
			}
			File saveDir = new File(FileUtils.getExternalStoragePath().concat(folderName));
			File savePath = new File(saveDir, name);
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(savePath);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
				fileOutputStream.flush();
				// The path is returned before finally closes the stream; a failure on close is
				// only printed, so the caller still gets the path.
				return savePath.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Both buttons get null handlers here; DialogButtonsListener is attached before show() and
	 * receives the dialog, context and message.
	 */
	public static void showConfirmDialog(Context context, String title, String message) {
		final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(decrypt("c93058191c4f"), null)
				.setNegativeButton(decrypt("c91b6801214f"), null).create();
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setOnShowListener(new DialogButtonsListener(dialog, context, message));
		dialog.show();

		// The width and animation are applied after show(), when the dialog's window already has
		// its attributes.
		WindowManager.LayoutParams windowLayoutParams = dialog.getWindow().getAttributes();
		// Dividing first drops the remainder: a width of 1085 px gives 108 * 9 = 972 px, the same
		// as 1080 px.
		windowLayoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
		dialog.getWindow().setAttributes(windowLayoutParams);
		dialog.getWindow().setWindowAnimations(R.style.dialog_alpha_animation);
	}

	public static void showPermissionDialog(final Context context) {
		DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
		AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
				.setView(binding.getRoot())
				.create();
		alertDialog.show();

		WindowManager.LayoutParams windowParams = alertDialog.getWindow().getAttributes();

		// Narrower than the confirm dialog: 8/10 of the screen, e.g. 1080 px gives 864 px.
		windowParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;
		alertDialog.getWindow().setAttributes(windowParams);
		alertDialog.getWindow().setWindowAnimations(R.style.dialog_alpha_animation);

		binding.lottie.setAnimation(decrypt("4a7e74783a35686d70"));
		binding.title.setText(decrypt("c9165b3c39440f0a6f1b0178"));
		binding.subTitle.setText(decrypt("c424633a2e7c2e046d193f561702562a3669e673b51e731c0b572e165b3c3944cb73b70a6f1b017804046f1022411b1e75141a4f29304a083a7f372c712d287329024d3622411b3a78330a6f1b017806024d3d2f451b2a530939440f0160122e7c232d47190160122e7c21046f1828500a3b55"));

		binding.button1.setText(decrypt("c91b6801214f"));
		binding.button2.setText(decrypt("ca19771f0a6f"));

		// button1 gets DialogActionClickListener kind 3 and button2 DispatchClickListener kind 2;
		// both hold the dialog, and the second also holds the context.
		binding.button1.setOnClickListener(new DialogActionClickListener(alertDialog, 3));
		binding.button2.setOnClickListener(new DispatchClickListener(2, context, alertDialog));
	}

	/**
	 * Picks the unit by the thresholds 1024, 1024² and 1024³, then divides as a double and formats
	 * with the decoded pattern. For example, 1536 falls in the second branch and formats 1.5
	 * before the second suffix. Zero has its own string, and negative sizes take the first branch.
	 */
	public static String formatFileSize(long size) {
		NumberFormat format = new DecimalFormat(decrypt("0f7c6f71"));
		if (size == 0) {
			return decrypt("1c03");
		} else if (size < 1024) {
			return format.format((double) size) + decrypt("6e");
		} else if (size < 1048576) {
			return format.format((double) size / 1024) + decrypt("6778");
		} else if (size < 1073741824) {
			return format.format((double) size / 1048576) + decrypt("617e");
		} else {
			return format.format((double) size / 1073741824) + decrypt("6b74");
		}
	}

	public static String formatDuration(long duration) {
		// The duration is in milliseconds, rounded to whole seconds first so that 59.5 s and more
		// carry into the minutes. For example, 125400 gives minutes 2 and 5 seconds. Both values
		// are under 10, so each gets the decoded prefix.
		long totalSeconds = Math.round(duration / 1000.0f);
		long minutes = totalSeconds / 60;
		long roundedSeconds = totalSeconds % 60;

		// Minutes are never capped at 60: 3725000 ms gives 3725 s, so 62 minutes and 5 seconds,
		// with no hour part. From 10 minutes up there is no prefix.
		String result = minutes < 10 ? decrypt("1c") : "";
		result += minutes + decrypt("16");

		if (roundedSeconds < 10) {
			result += decrypt("1c");
		}

		result += roundedSeconds;
		return result;
	}

	/**
	 * Returns the text after the first occurrence of start, up to the first end after it. For
	 * example, "a[b]c" with "[" and "]" gives "b". A null or empty end, or an end that is not
	 * found, returns the rest of the string. A null or empty str, a null start, or a start that is
	 * not found returns "". An empty start matches at 0 and keeps the whole string.
	 */
	public static String substringBetween(String str, String start, String end) {
		if (str == null || str.isEmpty() || start == null) {
			return "";
		}
		try {
			int startIndex = str.indexOf(start);
			if (startIndex == -1) {
				return "";
			}
			startIndex += start.length();
			String subStr = str.substring(startIndex);
			if (end == null || end.equals("")) {
				return subStr;
			}
			int endIndex = subStr.indexOf(end);
			if (endIndex == -1) {
				return subStr;
			}
			return subStr.substring(0, endIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The request object comes from the helper in androidx.activity.result. Its address is the
	 * decoded base with id appended, and the response goes to TranslationDialogCallback together
	 * with the context and container.
	 */
	public static void requestData(final Context context, String id, final View container) {
		http.HttpRequest requestBuilder = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
		requestBuilder.url = decrypt("446d71753b64713332346f7369303c7c30307a636e2c6b2d6b76787a78672d2d6d70787f7679787f7e7b796f602d2369776b7b5b5c28") + id;

		requestBuilder.getCall().enqueue(new TranslationDialogCallback(context, container));
	}

	// Hex-decodes the input, then XORs each byte with the previous decoded byte and a fixed key.
	public static String decrypt(String hexString) {
		try {
			// An odd trailing hex digit is ignored, because len halves the length.
			int len = hexString.length() / 2;
			char[] hexChars = hexString.toCharArray();
			byte[] b = new byte[len];
			for (int i = 0; i < len; i++) {
				b[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1])));
			}
			byte key = 113;
			byte prev;
			// Only the first byte is XORed with 44. Each later byte is XORed with the previous
			// decoded byte and the key, so decoding runs strictly left to right. Empty input makes
			// b[0] throw; the exception is caught, and the method returns "".
			b[0] = (byte) (b[0] ^ 44);
			prev = b[0];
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

	/** The colour of the theme attribute {@code attr}, or of the colour resource {@code fallbackColor} when the theme has none. */
	public static int getColor(Context context, int attr, int fallbackColor) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(attr, value, true)) {
			// With resolveRefs true, a resource reference leaves a nonzero resourceId that is
			// looked up as a colour; otherwise data already holds the literal colour.
			return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
		}
		return ContextCompat.getColor(context, fallbackColor);
	}

	public static String decodeText(String hexString) {
		try {
			int len = hexString.length() / 2;
			char[] hexChars = hexString.toCharArray();
			byte[] b = new byte[len];
			for (int i = 0; i < len; i++) {
				b[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
			}
			return new String(b, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String parsePermissions(String hexString) {
		return decodeText(hexString);
	}

	/**
	 * Makes a two-stop gradient from top-left to bottom-right. Color.parseColor throws for a
	 * string it cannot parse, and nothing here catches it.
	 */
	public static void setGradientBackground(View view, String startColor, String endColor) {
		view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
			Color.parseColor(startColor), Color.parseColor(endColor)
		}));
	}

	public static String getClipboardText(Context context) {
		// The service name is decoded at call time. A null manager, no primary clip or an empty
		// clip gives "". Only the first item is read, and an item without text also gives "".
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(decrypt("4f7e7468637c7f6267"));
		if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
			CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
			return text == null ? "" : text.toString();
		}
		return "";
	}

	/**
	 * The keyboard is hidden first with flag 2, HIDE_NOT_ALWAYS. If the context is not an Activity
	 * or nothing has focus, the exception is printed and the dialog is still shown.
	 */
	public static void showLoadingDialog(Context context) {
		try {
			((InputMethodManager) context.getSystemService(decrypt("45766f74705a4379606d767a"))).hideSoftInputFromWindow(
				((Activity) context).getCurrentFocus().getWindowToken(),
				2
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
		currentDialog = new MaterialAlertDialogBuilder(context).create();
		View view = View.inflate(context, R.layout.dialog_loading, null);
		currentDialog.setView(view);
		currentDialog.show();
		currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(decrypt("0f6271717171717171"))));
		WindowManager.LayoutParams windowParams = currentDialog.getWindow().getAttributes();
		// Both sides use the screen width, so the window is square: 1080 px gives 216 * 3 = 648 px
		// by 648 px, with the background dimmed to 0.6.
		windowParams.width = (context.getResources().getDisplayMetrics().widthPixels / 5) * 3;
		windowParams.height = (context.getResources().getDisplayMetrics().widthPixels / 5) * 3;
		windowParams.dimAmount = 0.6f;
		currentDialog.getWindow().setAttributes(windowParams);
		currentDialog.getWindow().setWindowAnimations(R.style.dialog_alpha_animation);
	}

	public static void playContainerTransform(CoordinatorLayout container, View startView, View endView) {
		MaterialContainerTransform transform = new MaterialContainerTransform();
		transform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
		transform.setScrimColor(Color.TRANSPARENT);
		transform.setDuration(400);
		transform.setStartView(startView);
		transform.setEndView(endView);
		transform.addTarget(endView);
		// The visibility changes come after beginDelayedTransition, so the transform captures the
		// starting state and animates from startView to endView over 400 ms. Only endView is a
		// target.
		TransitionManager.beginDelayedTransition(container, transform);
		startView.setVisibility(View.INVISIBLE);
		endView.setVisibility(View.VISIBLE);
	}

	public static void applyShadowBackground(Context context, ViewGroup view, int shadowColor, int elevationDp, int topLeftRadiusDp, int topRightRadiusDp) {
		// The bottom corners are fixed at 0 dp, so only the top two corners come from the
		// arguments; the shadow surface is filled white.
		float bottomLeftRadiusDp = 0;
		float bottomRightRadiusDp = 0;
		MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
		shapeDrawable.setElevation(dpToPx(context, elevationDp));
		shapeDrawable.setShadowColor(shadowColor);
		shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
		shapeDrawable.setShadowCompatRotation(0);
		shapeDrawable.setShadowCompatibilityMode(0);
		shapeDrawable.initializeElevationOverlay(context);
		ShapeAppearanceModel.Builder builder = shapeDrawable.getShapeAppearanceModel().toBuilder();
		float topLeftRadius = dpToPx(context, topLeftRadiusDp);
		builder.setTopLeftCorner(CornerFamily.ROUNDED, topLeftRadius);
		float topRightRadius = dpToPx(context, topRightRadiusDp);
		builder.setTopRightCorner(CornerFamily.ROUNDED, topRightRadius);
		float bottomRightRadius = dpToPx(context, bottomRightRadiusDp);
		builder.setBottomRightCorner(CornerFamily.ROUNDED, bottomRightRadius);
		float bottomLeftRadius = dpToPx(context, bottomLeftRadiusDp);
		builder.setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeftRadius);
		shapeDrawable.setShapeAppearanceModel(builder.build());
		ViewCompat.setBackground(view, shapeDrawable);
	}

	/**
	 * The cast truncates: at density 1.5, 5 dp gives 7.5, stored as 7 px.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * The radii are taken clockwise from top-left, an order different from applyShadowBackground's
	 * top-left then top-right arguments; each is converted from dp and truncated.
	 */
	public static void setCardCornerRadii(Context context, MaterialCardView card, int topLeft, int topRight, int bottomRight, int bottomLeft) {
		ShapeAppearanceModel.Builder builder = card.getShapeAppearanceModel().toBuilder();
		float topLeftRadius = dpToPx(context, topLeft);
		builder.setTopLeftCorner(CornerFamily.ROUNDED, topLeftRadius);
		float topRightRadius = dpToPx(context, topRight);
		builder.setTopRightCorner(CornerFamily.ROUNDED, topRightRadius);
		float bottomRightRadius = dpToPx(context, bottomRight);
		builder.setBottomRightCorner(CornerFamily.ROUNDED, bottomRightRadius);
		float bottomLeftRadius = dpToPx(context, bottomLeft);
		builder.setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeftRadius);
		card.setShapeAppearanceModel(builder.build());
	}

	public static boolean hasVpnInterface() {
		List<String> interfaces = new ArrayList<>();
		// Only interfaces that are up are recorded. Any exception while listing, including a null
		// enumeration passed to Collections.list, is swallowed, so the list may be partial or
		// empty and the result false.
		try {
			for (NetworkInterface networkInterface : Collections.list(
				NetworkInterface.getNetworkInterfaces())
			) {
				if (networkInterface.isUp()) {
					interfaces.add(networkInterface.getName());
				}
			}
		} catch (Exception ignored) {
		}
		// True when an up interface's name exactly equals either decoded name; a name containing
		// one of them does not count.
		boolean hasVpn = interfaces.contains(decrypt("58706a2f")) ||
				interfaces.contains(decrypt("5c717131"));
		return hasVpn;
	}

	/**
	 * Adds only a public constructor that passes the dialog and context on to
	 * ProgressDialogHelper$1.
	 */
	public static final class PermissionDialogListener extends ProgressDialogHelper$1 {
		public PermissionDialogListener(AlertDialog dialog, Context context) {
			super(dialog, context);
		}
	}
}
