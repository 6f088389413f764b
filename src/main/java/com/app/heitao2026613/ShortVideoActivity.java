/*
 * Takes a link typed or pasted into a text field, sends it to the currently chosen entry of
 * StartActivity.shortvideo_api, and plays the result in a video view fitted with a standard
 * controller. initActivity sets up the bars, player and listeners and takes the first entry's
 * value as the default api. The settings menu item opens a single-choice dialog, and onApiChosen
 * then updates api and position together. submitSearch builds header and parameter maps from the
 * chosen entry and calls getVideoUrl, which sends either a string-body POST or one of two
 * parameter requests, each handled by its own callback. The player is paused, resumed and released
 * along with the activity lifecycle.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;
import app.floating.FloatUtils;
import okhttp3.MediaType;
import json.JsonConverter;
import network.RequestCall;
import network.StringBodyRequest;
import request.ParamRequestBuilder;
import request.StringBodyRequestBuilder;
import request.UrlRequestBuilder;
import app.util.UiUtils;
import app.util.WindowInsetsPaddingListener;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

  /**
   * Holds the title, complete, error, prepare, gesture and VOD components, and is attached to the
   * video view once in initActivity.
   */
  private StandardVideoController controller;
  /**
   * Value read from the chosen config entry and passed as the request URL. It stays null if
   * shortvideo_api is empty when the activity starts.
   */
  private String api;
  /**
   * Index into StartActivity.shortvideo_api of the chosen entry. It starts at 0 to match the
   * default api, selects the request config in submitSearch, and preselects the item in the
   * chooser dialog.
   */
  private int position = 0;
  /**
   * Last URL computed from a response; the POST callback writes it directly, and setVideoUrl and
   * videoUrlOf give other classes the same access.
   */
  private String videoUrl;

  @Override
  @SuppressLint("RestrictedApi")
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar bar = ImmersionBar.with(this);
    bar.transparentStatusBar();
    bar.titleBar(binding.toolbar);
    // On Android, uiMode 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark icons
    // are used unless the device is in exactly that mode. The 0.2 is the alpha ImmersionBar uses
    // where dark icons cannot be applied.
    bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, (float) 0.2);
    bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, (float) 0.2);
    bar.init();
    setSupportActionBar(binding.toolbar);
    {
      binding.ctl.setTitle(stringDecrypt("", 76));
      binding.ctl.setSubtitle(stringDecrypt("", 76));
      binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(7, this));
      // Pads the linear container by the window insets so its content is not drawn under the
      // system bars.
      com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.linear,new WindowInsetsPaddingListener(10, binding.linear));
    }
    binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
    controller = new StandardVideoController(this);
    controller.addControlComponent(new TitleView(this));
    controller.addControlComponent(new CompleteView(this));
    controller.addControlComponent(new ErrorView(this));
    controller.addControlComponent(new PrepareView(this));
    controller.addControlComponent(new GestureView(this));
    controller.addControlComponent(new VodControlView(this));
    binding.videoview.setVideoController(controller);
    // An empty config list throws here, and the catch leaves api null instead of crashing the
    // activity.
    try {
      api = String.valueOf(StartActivity.shortvideo_api.get((int) (0)).get(stringDecrypt("", 76)));
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    binding.textInputEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the error that submitSearch shows for empty input as soon as the user edits the
        // field.
        binding.textInputLayout.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    binding.fab.setOnClickListener(new ToolClickListener(5, this));
    binding.textInputLayout.setEndIconOnClickListener(new ClickDispatcher(5, this));
  }

  /**
   * Sends toolbar navigation through onBackPressed, so a fullscreen player is exited before the
   * activity finishes.
   */
  void goBack(View view) {
    onBackPressed();
  }

  /**
   * Sends a request only when the field has text. The header map is parsed from the chosen entry's
   * JSON. The parameter map is parsed from JSON in which a placeholder is first replaced by the
   * link that findFirstMatch extracts from the input. isPost is always false here, so only the
   * non-POST branch of getVideoUrl runs from this path.
   */
  void submitSearch(View view) {
    if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
      getVideoUrl(api,
          String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 76))),
          (HashMap) new JsonConverter().fromJson(String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 76))), new ShortVideoActivity$4().type),
          (HashMap) new JsonConverter().fromJson(String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 76)))
              .replace(stringDecrypt("", 76), FloatUtils.INSTANCE.findFirstMatch(String.valueOf(binding.textInputEditText.getText()))), new ShortVideoActivity$1().type),
          String.valueOf(binding.textInputEditText.getText()), false);
      // Returning here skips the empty-input error below.
      return;
    }
    binding.textInputLayout.setErrorEnabled(true);
    binding.textInputLayout.setError(stringDecrypt("", 76));
  }

  void pasteClipboard(View view) {
    binding.textInputEditText.setText(UiUtils.getClipboardText(context));
  }

  /**
   * getCheckedItemPosition returns -1 when no item is checked, so in that case api and position
   * keep their old values. Choosing the third entry, for example, sets position to 2 and api to
   * that entry's value, which keeps the two fields in step for submitSearch.
   */
  void onApiChosen(DialogInterface dialog, int which) {
    int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
    if (checkedItemPosition != -1) {
      api = String.valueOf(StartActivity.shortvideo_api.get(checkedItemPosition).get(stringDecrypt("", 76)));
      position = checkedItemPosition;
      Toast.makeText(this, stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  @SuppressLint("SourceLockedOrientationActivity")
  public void onBackPressed() {
    // Outside fullscreen, back finishes the activity, with a shared-element transition if one is
    // running.
    if (!binding.videoview.isFullScreen()) {
      supportFinishAfterTransition();
      return;
    }
    // In fullscreen, back only forces portrait and leaves fullscreen; the activity stays open.
    Activity activity = PlayerUtils.scanForActivity(context);
    if (null != activity && binding.videoview.isFullScreen()) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      binding.videoview.stopFullScreen();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item id 0 is the id onOptionsItemSelected checks to open the API chooser.
    menu.add(Menu.NONE, (int) (0), (int) (0), stringDecrypt("", 76)).setIcon(R.drawable.settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the player's resources once the activity is being destroyed, so playback cannot
    // continue afterwards.
    binding.videoview.release();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Builds one display name per config entry, so the list indexes match positions in
    // shortvideo_api and the current position is preselected. The negative button has no listener,
    // so it only closes the dialog.
    if ((int) (item.getItemId()) == (int) (0)) {
      String[] names = new String[StartActivity.shortvideo_api.size()];
      for (int i = 0; i < (int) (StartActivity.shortvideo_api.size()) ; i++) {
               names[(int) (i)] = String.valueOf(StartActivity.shortvideo_api.get((int) (i)).get(stringDecrypt("", 76)));
      }
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 76), new PermissionDialogClickListener(this, 2));
      builder.setNegativeButton(stringDecrypt("", 76), null);
      builder.setSingleChoiceItems(names, position, null);
      AlertDialog alertDialog = builder.create();
      alertDialog.setTitle(stringDecrypt("", 76));
      alertDialog.show();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses playback when the activity leaves the foreground, and onResume resumes it.
    binding.videoview.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.videoview.resume();
  }

  /**
   * Returns without a request or a loading dialog when UiUtils.hasVpnInterface reports true.
   * Otherwise it stops any current video and shows the loading dialog that every callback later
   * dismisses through UiUtils.currentDialog.
   */
  private void getVideoUrl(String url, String apiName, HashMap<String, String> header, HashMap<String, String> param, final String vid, final boolean isPost) {
    if (UiUtils.hasVpnInterface()) {
      return;
    }
    binding.videoview.release();
    UiUtils.showLoadingDialog(context);
    if (isPost) {
      // Request with the parameters sent as a string body
      StringBodyRequestBuilder builder = new StringBodyRequestBuilder();
      builder.headers = header;
      // The parameter map is sent as a JSON string body, not as form parameters.
      builder.content = new JsonConverter().toJson(param);
      String mediaTypeText = stringDecrypt("", 76);
      builder.mediaType = MediaType.parse(mediaTypeText);
      builder.url = url;
      Object defaultMediaType = StringBodyRequest.DEFAULT_MEDIA_TYPE;
      String requestUrl = builder.url;
      HashMap requestParams = builder.params;
      HashMap requestHeaders = builder.headers;
      String content = builder.content;
      MediaType mediaType = builder.mediaType;
      // The builder's fields are copied into the request by hand; params is never set on this
      // builder, so whatever it holds by default goes along.
      StringBodyRequest request = new StringBodyRequest(requestUrl, requestParams, requestHeaders);
      request.content = content;
      request.mediaType = mediaType;
      // A null body aborts with IllegalArgumentException before any call is made.
      if (content == null) {
        throw new IllegalArgumentException("");
      }
      // MediaType.parse returns null for text it cannot parse, so the request falls back to the
      // default media type.
      if (mediaType == null) {
        request.mediaType = StringBodyRequest.DEFAULT_MEDIA_TYPE;
      }
      RequestCall call = new RequestCall();
      call.request = request;
      call.execute(new ShortVideoDownloadListener(this) {
        // Converts the hex text to bytes through a lookup string, XORs a constant into the first
        // byte, then XORs each later byte with the previous result and key 63. Any exception
        // yields an empty string.
        private String decryptString(String encryptedHex) {
          try {
            int len = encryptedHex.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = encryptedHex.toCharArray();
            for (int i = 0; i < len; i++) {
              bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte k = (byte) 63;
            bytes[0] ^= (byte) 0xa;
            for (int i = 1; i < len; i++) {
              bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
          } catch (Exception e) {
            e.printStackTrace();
            return "";
          }
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        public final void onSuccess(Object result) {
          // The cast happens before the try, so only failures after it fall into the catch below.
          // The dialog is dismissed first so it closes on every outcome.
          final String response = (String) result;
          ShortVideoActivity activity = ShortVideoActivity.this;
          UiUtils.currentDialog.dismiss();
          try {

            if (response.contains(decryptString(""))) {
              String separator;
              if (response.contains(decryptString(""))) {
                separator = decryptString("");
              } else {
                separator = decryptString("");
              }
              Context context = activity.context;
              // Takes the response text after the first separator and splits it on that separator,
              // so each part is one candidate link without its leading separator.
              String[] parts = UiUtils.substringBetween(response, separator, "").split(separator);
              for (int i = 0; i < (int) (parts.length); i++) {
                // The separator is put back in front of each part before findFirstMatch extracts a
                // link from it. videoUrl is overwritten on each pass, so after the loop it holds
                // the last part's value.
                videoUrl = FloatUtils.INSTANCE.findFirstMatch(separator + parts[(int) (i)].replace(decryptString(""), ""));
                if (separator.equals(decryptString(""))) {
                  Context context1 = activity.context;
                  // For this separator, the link is rebuilt from the whole span between the
                  // separator and an end marker, replacing the value findFirstMatch produced.
                  videoUrl = separator + UiUtils.substringBetween(response, separator, decryptString(""));
                }
                new Thread(new androidx.core.widget.PostedTaskRunnable(3, this)).start();
              }

            } else {
              // Any response without the marker, and any exception while parsing it, hides the
              // result panel with an animation and shows a short message.
              TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
              activity.binding.linear.setVisibility(View.INVISIBLE);
              Toast.makeText(activity.context, decryptString(""), Toast.LENGTH_SHORT).show();
            }

          } catch (Exception e) {
            e.printStackTrace();
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            activity.binding.linear.setVisibility(View.INVISIBLE);
            Toast.makeText(activity.context, decryptString(""), Toast.LENGTH_SHORT).show();
          }

        }

        @Override
        public final void onError(Exception e) {
          // A failed request only closes the loading dialog; the user sees no message.
          UiUtils.currentDialog.dismiss();
        }
      });
    } else {
      // The two apiName checks are independent, so an apiName matching neither sends no request.
      if (apiName.equals(stringDecrypt("", 76))) {
        UrlRequestBuilder urlRequest = new UrlRequestBuilder();
        urlRequest.headers = header;
        urlRequest.params = param;
        // The link extracted from vid is appended directly to the base URL, while headers and
        // parameters still come from the config maps.
        urlRequest.url = new StringBuilder(url).append(FloatUtils.INSTANCE.findFirstMatch(vid)).toString();
        urlRequest.build().execute(new ShortVideoLoadListener(this));
      }
      if (apiName.equals(stringDecrypt("", 76))) {
        ParamRequestBuilder paramRequest = new ParamRequestBuilder();
        paramRequest.headers = header;
        paramRequest.params = param;
        paramRequest.url = url;
        paramRequest.build().execute(new ShortVideoParseListener(this));
      }
    }
  }

  /**
   * Static accessors let code outside the class set and read the private videoUrl of a given
   * activity.
   */
  public static void setVideoUrl(ShortVideoActivity activity, String videoUrl) {
    activity.videoUrl = videoUrl;
  }

  public static String videoUrlOf(ShortVideoActivity activity) {
    return activity.videoUrl;
  }

  /**
   * Hex-parses the input, XORs a constant into the first byte, then XORs each later byte with the
   * previous result and 0x42 ^ key. Every call here passes 76, which gives a key of 14. Any
   * exception is printed and an empty string is returned.
   */
  public static String stringDecrypt(String encryptedHex, int key) {
    try {
      // 1. 将字符串解析为字节数组
      int len = encryptedHex.length() / 2;
      byte[] bytes = new byte[len];
      char[] chars = encryptedHex.toCharArray();
      for (int i = 0; i < len; i++) {
        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
      }
      // 2. 使用混合密钥 (0x42 XOR key) 按照加密逻辑解密
      byte k = (byte) (0x42 ^ key);
      bytes[0] ^= (byte) '<';
      for (int i = 1; i < len; i++) {
        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
      }
      // 3. 转换为字符串返回
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
