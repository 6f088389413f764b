/*
 * Shows a web page in an AgentWeb view under a toolbar, loading the address passed in the
 * launching intent, and adds download handling around it. Page titles from the chrome client
 * replace the toolbar title, and the back key steps back through the web history before it closes
 * the activity. A download link opens a confirmation dialog whose positive button queues the file
 * with the system DownloadManager. A long press on an image starts an Aria download into an images
 * folder and opens DownActivity. The options menu reloads the page, copies its current address, or
 * starts an activity with an intent carrying that address, and static handle methods let outside
 * listener objects reach the private click handlers.
 */
package com.app.heitao2026613.tools;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.util.FileUtils;

import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.R;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityBrowserHideBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import toast.ToastUtils;

public class BrowserHideActivity extends BaseActivity<ActivityBrowserHideBinding> {

  /**
   * Built once in initActivity; onBackPressed and the menu handlers use it without a null check,
   * so they rely on initActivity having run first.
   */
  private AgentWeb mAgentWeb;
  private String imagePath1 = null;

  private WebViewClient mWebViewClient = new WebViewClient() {
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
  };

  private WebChromeClient mWebChromeClient =
      new WebChromeClient() {
        @Override
        public final void onReceivedTitle(WebView view, String title) {
          super.onReceivedTitle(view, title);
          // Each title the web view reports replaces the toolbar title, which initActivity blanks
          // until the first title arrives.
          binding.toolBar.setTitle(title);
        }
      };

  private void onBackClick(View v) {
    finish();
  }

  /** Decodes an obfuscated string constant. */
  public static String stringDecrypt(String encoded, int key) {
    try {
      // Every two input characters become one byte, the first supplying the high four bits and the
      // second the low four; an odd trailing character is ignored by the integer division.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++) {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      // The mask mixes the caller's key with a fixed constant, and each byte after the first is
      // XORed with the previous decoded byte and the mask, so one wrong byte also changes every
      // byte after it.
      byte mask = (byte) (key ^ 0x7a);
      byte current = (byte) (bytes[0] ^ 0x27);
      bytes[0] = current;
      for (int index = 1; index < length; index++) {
        current = (byte) (current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Any exception is printed and turned into an empty result, so callers never see the failure
      // itself.
      e.printStackTrace();
      return "";
    }
  }

  // Entry points for the shared click listeners.
  public static void handleCopyLinkClick(
      BrowserHideActivity activity, AlertDialog dialog, String text, View view) {
    // Forwards to the private handler with the given dialog and text, so the caller decides which
    // text is copied.
    activity.onCopyLinkClick(dialog, text, view);
  }

  public static void handleBackClick(BrowserHideActivity activity, View view) {
    activity.onBackClick(view);
  }

  @Override
  public void initActivity(Bundle bdl) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.fitsSystemWindows(true);
    immersionBar.statusBarColor(R.color.colorPrimary);
    immersionBar.navigationBarColor(R.color.colorPrimary);
    immersionBar.statusBarDarkFont(true, 0.2F);
    immersionBar.navigationBarDarkIcon(true, 0.2F);
    immersionBar.init();
    binding.toolBar.setTitle("");
    // Registering the toolbar as the action bar is what lets onCreateOptionsMenu place its items
    // there; requireNonNull fails at once if no action bar results.
    setSupportActionBar(binding.toolBar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    binding.toolBar.setNavigationOnClickListener(new ViewClickRouter(7, this));
    {
      // AgentWeb puts its web view into the binding root at match-parent size (-1, -1), shows a
      // progress indicator in the accent colour, opens other pages directly and intercepts unknown
      // URL schemes; go() loads the address read from the launching intent's extra.
      mAgentWeb =
          AgentWeb.with(this)
              .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
              .useDefaultIndicator(getResources().getColor(R.color.colorAccent))
              .setWebChromeClient(mWebChromeClient)
              .setWebViewClient(mWebViewClient)
              .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
              .interceptUnkownUrl()
              .createAgentWeb()
              .ready()
              .go(getIntent().getStringExtra(stringDecrypt("", 23)));

      mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
      mAgentWeb
          .getWebCreator()
          .getWebView()
          .setDownloadListener(
              (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                // Runs for each download the page triggers; the dialog shows the download URL as
                // its message and offers a positive and a negative button.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setPositiveButton(stringDecrypt("", 23), null);
                builder.setNegativeButton(stringDecrypt("", 23), null);

                AlertDialog mDialog = builder.create();

                mDialog.setTitle(stringDecrypt("", 23));
                mDialog.setMessage(url);
                // Button listeners are attached in the show listener because getButton returns the
                // buttons only after the dialog is shown; a listener set this way also keeps the
                // button from dismissing the dialog by itself, so the handler dismisses it
                // explicitly.
                mDialog.setOnShowListener(
                    dialog -> {
                      mDialog
                          .getButton(AlertDialog.BUTTON_POSITIVE)
                          .setOnClickListener(
                              view -> {
                                try {
                                  mDialog.dismiss();
                                  ToastUtils.makeText(this, stringDecrypt("", 23)).show();
                                  // The inner catch only logs a request that fails, for example a
                                  // URI DownloadManager does not accept, after the toast is
                                  // already shown; the outer catch only dismisses the dialog
                                  // again.
                                  try {
                                    DownloadManager.Request request1 =
                                        new DownloadManager.Request(Uri.parse(url));
                                    request1.allowScanningByMediaScanner();
                                    // The notification stays visible while downloading and after
                                    // completion, and the transfer may use metered and roaming
                                    // networks.
                                    request1.setNotificationVisibility(
                                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    request1.setAllowedOverMetered(true);
                                    request1.setVisibleInDownloadsUi(true);
                                    request1.setAllowedOverRoaming(true);
                                    // guessFileName combines the URL, the Content-Disposition
                                    // header and the MIME type into the name used in the public
                                    // Downloads folder.
                                    String fileName1 =
                                        URLUtil.guessFileName(url, contentDisposition, mimetype);
                                    request1.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS, fileName1);
                                    DownloadManager downloadManager1 =
                                        (DownloadManager) getSystemService(stringDecrypt("", 23));
                                    downloadManager1.enqueue(request1);
                                  } catch (Exception e1) {
                                    e1.printStackTrace();
                                  }
                                } catch (Exception e) {
                                  mDialog.dismiss();
                                }
                              });
                      mDialog
                          .getButton(AlertDialog.BUTTON_NEGATIVE)
                          .setOnClickListener(
                              new DialogActionListener(this, mDialog, url, 0));
                    });
                // Window features have to be requested before show() sets up the dialog's content.
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.show();

                // Width is set after show() so it overrides the size applied when the dialog
                // appeared; integer division gives about nine tenths, e.g. a 1080 px screen gives
                // 108 × 9 = 972 px, and 1085 px also gives 972.
                WindowManager.LayoutParams attrs = mDialog.getWindow().getAttributes();
                attrs.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                mDialog.getWindow().setAttributes(attrs);
                mDialog.getWindow().setWindowAnimations(R.style.CustomAlertDialog);
              });
      mAgentWeb
          .getWebCreator()
          .getWebView()
          .setOnLongClickListener(
              v -> {
                // The hit test tells what lies under the long press; only plain images and images
                // inside links are handled.
                WebView.HitTestResult result =
                    mAgentWeb.getWebCreator().getWebView().getHitTestResult();

                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                  String image = result.getExtra();
                  // The name is a prefix, the current time formatted by SimpleDateFormat, and a
                  // suffix, so two presses within the same formatted time produce the same name.
                  String fileName2 =
                      stringDecrypt("", 23)
                          + new SimpleDateFormat(stringDecrypt("", 23)).format(new Date())
                          + stringDecrypt("", 23);
                  // The image URL is also kept as the task's extend field; the target path joins
                  // the external storage root, the download_images string and the generated file
                  // name.
                  Aria.download(context)
                      .load(image)
                      .ignoreCheckPermissions()
                      .ignoreFilePathOccupy()
                      .setExtendField(image)
                      .setFilePath(
                          FileUtils.getExternalStoragePath()
                              + stringDecrypt("", 23)
                              + getString(R.string.download_images)
                              + stringDecrypt("", 23)
                              + fileName2)
                      .create();
                  startActivity(new Intent(context, DownActivity.class));
                  // Returning true consumes the long press so the web view's own long-press
                  // handling does not run; any other hit type returns false and keeps it.
                  return true;
                }

                return false;
              });
    }
  }

  @Override
  public void onBackPressed() {
    // back() is true when AgentWeb stepped back in the page history; the activity closes only when
    // there is nothing left to go back to.
    if (!mAgentWeb.back()) {
      finish();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // the items onOptionsItemSelected handles: 0 reload, 1 copy the address, 2 open elsewhere
    menu.add(0, 0, 0, stringDecrypt("", 23));
    menu.add(0, 1, 1, stringDecrypt("", 23));
    menu.add(0, 2, 2, stringDecrypt("", 23));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem it) {
    int mi = it.getItemId();
    String tt = (String) it.getTitle();

    // The three checks are independent, and every item, matched or not, is still passed on to the
    // superclass.
    if (mi == 0) {
      mAgentWeb.getWebCreator().getWebView().reload();
    }

    if (mi == 1) {
      // Copies the address of the page now shown, which can differ from the starting one after
      // navigation, then confirms with a toast.
      ClipboardManager clipboard1 =
          (ClipboardManager) getSystemService(stringDecrypt("", 23));
      ClipData clip1 =
          ClipData.newPlainText(
              stringDecrypt("", 23), mAgentWeb.getWebCreator().getWebView().getUrl());
      clipboard1.setPrimaryClip(clip1);
      ToastUtils.makeText(this, stringDecrypt("", 23)).show();
    }

    if (mi == 2) {
      // The current page address, not the one first loaded, is parsed and set as the intent's
      // data.
      Uri uri1 = Uri.parse(mAgentWeb.getWebCreator().getWebView().getUrl());
      Intent intentBrowser1 = new Intent();
      intentBrowser1.setAction(stringDecrypt("", 23));
      intentBrowser1.setData(uri1);
      startActivity(intentBrowser1);
    }

    return super.onOptionsItemSelected(it);
  }

  private void onCopyLinkClick(AlertDialog dialog, String text, View v) {
    // The dialog closes first, then the given text goes to the clipboard as a plain-text clip,
    // replacing whatever clip was there.
    dialog.dismiss();
    ClipboardManager clipboard =
        (ClipboardManager) getSystemService(stringDecrypt("", 23));
    ClipData clip = ClipData.newPlainText(stringDecrypt("", 23), text);
    clipboard.setPrimaryClip(clip);
  }


}
