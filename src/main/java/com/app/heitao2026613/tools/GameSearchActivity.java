/*
 * Searches for games by loading a query URL into a KWebView, scraping the returned HTML into a
 * list of maps, and showing them in a RecyclerView whose items open GameBrowserActivity. The
 * end-icon click starts a search. The web view's HTML callback hands the page to a new thread.
 * resultParser then builds listmap and swaps the adapter on the UI thread. The item click handler
 * reads rows by position from that same listmap. Each string constant comes from stringDecrypt.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;

import com.app.heitao2026613.DispatchRunnable;
import com.app.heitao2026613.adapter.GameSearchAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityGameSearchBinding;
import com.app.heitao2026613.widget.KWebView;
import com.gyf.immersionbar.ImmersionBar;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
   private KWebView webView;
   // parses a result page; runs off the main thread (see onSearchSubmit)
   private Consumer<String> resultParser;

   private HashMap<String, Object> map = (new HashMap<>());
   /**
    * Replaced as a whole on each parse; the adapter gets this same list instance, so a click
    * position indexes the rows currently shown.
    */
   private ArrayList<HashMap<String, Object>> listmap = (new ArrayList<>());


   @Override
   public void initActivity(Bundle savedInstanceState) {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.titleBar(binding.toolbar);
      immersionBar.statusBarColor(android.R.color.transparent);
      immersionBar.navigationBarColor(2131035026);
      immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
      immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
      immersionBar.init();
      setSupportActionBar(binding.toolbar);
      binding.ctl.setTitle(stringDecrypt("", 83));
      binding.ctl.setSubtitle(stringDecrypt("", 83));
      binding.toolbar.setNavigationOnClickListener(v -> {
         onBackPressed();
      });

      webView = new KWebView(this);
      binding.rv.setItemViewCacheSize(9999);
      // The search continues here after handleClick calls loadUrl: page HTML arrives in
      // onSearchSubmit.
      webView.setHtmlCallback(this::onSearchSubmit);
      resultParser = htmlSource -> {
         try {
            // A fresh list per page keeps rows from an earlier search out of the new results.
            listmap = new ArrayList<>();
            // Narrows the page twice between marker pairs, then splits that section into one chunk
            // per result.
            for(String item:UiUtils.substringBetween(UiUtils.substringBetween(htmlSource, stringDecrypt("", 83), stringDecrypt("", 83)), stringDecrypt("", 83), stringDecrypt("", 83)).split(stringDecrypt("", 83))) {
               HashMap<String, Object> map = (new HashMap<>());
               // Each row gets three fields, each cut from its chunk between marker pairs; the
               // second also goes through a replace.
               map.put(stringDecrypt("", 83), UiUtils.substringBetween(item, stringDecrypt("", 83), stringDecrypt("", 83)));
               map.put(stringDecrypt("", 83), UiUtils.substringBetween(UiUtils.substringBetween(item, stringDecrypt("", 83), stringDecrypt("", 83)), stringDecrypt("", 83), stringDecrypt("", 83)).replace(stringDecrypt("", 83), stringDecrypt("", 83)));
               map.put(stringDecrypt("", 83), UiUtils.substringBetween(UiUtils.substringBetween(item, stringDecrypt("", 83), stringDecrypt("", 83)), stringDecrypt("", 83), stringDecrypt("", 83)));
               listmap.add(map);
            }
            // Views may only be changed on the UI thread, so the adapter swap is posted there, and
            // the transition animates the list change.
            runOnUiThread(() -> {
               TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
               BaseAdapter adapter = new GameSearchAdapter(listmap);
               adapter.setOnItemClickListener((view, position, item) -> onResultItemClick(this, view, (HashMap) item, position));
               binding.rv.setAdapter(adapter);
            });
         } catch(Exception exc){
            // Any exception while parsing is only logged.
            exc.printStackTrace();
         }
      };

      binding.textInputLayout.setEndIconOnClickListener(v -> handleClick(this, v));
   } // end of initActivity

   private boolean onSearchSubmit(String query) {
      // Closes the loading dialog opened by handleClick before the HTML goes to a new thread.
      UiUtils.currentDialog.dismiss();
      (new Thread(new DispatchRunnable(5, this, query))).start();
      return true;
   }

   public static void parseSearchResult(GameSearchActivity activity, String html) {
      // Static bridge into resultParser, which is null until initActivity has set it.
      activity.resultParser.accept(html);
   }

   public static void onResultItemClick(GameSearchActivity activity, View view, HashMap item, int position) {
      Intent intent = (new Intent());
      // Uses the row at position in listmap rather than the passed item, and sends one of its
      // fields, after a prefix, as an extra.
      intent.putExtra(stringDecrypt("", 83), stringDecrypt("", 83) + activity.listmap.get(position).get(stringDecrypt("", 83)));
      intent.setClass(activity.context, GameBrowserActivity.class);
      activity.startActivity(intent);
   }

   public static void handleClick(GameSearchActivity activity, View v) {
      // Empty input shows a toast and returns before any dialog or page load.
      if(TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
         ToastUtils.makeText(activity.context, stringDecrypt("", 83)).show();
         return;
      }
      UiUtils.showLoadingDialog(activity.context);
      // The query text is appended directly to a URL prefix.
      activity.webView.loadUrl(stringDecrypt("", 83) + activity.binding.textInputEditText.getText());
   }

   public static void onBackClick(GameSearchActivity activity, View v) {
      activity.onBackPressed();
   }
   /**
    * Turns each pair of characters into one byte from their positions in an alphabet string, then
    * undoes a chained XOR.
    */
   public static String stringDecrypt(String data, int num1) {
      try {
         // 每两个字符还原为一个字节
         byte[] arr = new byte[data.length() / 2];
         char[] dataChars = data.toCharArray();
         for(int i = 0; i < arr.length; i++) {
            int num11 = "".indexOf(dataChars[i * 2]) << 4;
            int num22 = "".indexOf(dataChars[i * 2 + 1]);
            arr[i] = (byte) (num11 | num22);
         }
         // 最终解密后的结果
         byte result;
         // With num1 83, num3 is 83 ^ 3 = 80; bytes 0x10, 0x20 become 0x10 ^ 0x52 = 0x42, then
         // 0x42 ^ 0x20 ^ 0x50 = 0x32.
         byte num3 = (byte) (num1 ^ 0x03);
         // 第一个字节 xor 0x52
         result = (byte) (arr[0] ^ 0x52);
         arr[0] = result;
         // 后续字节与前一个结果及 num3 依次异或，结果写回 arr[]
         for(int num = 1; num < arr.length; num++) {
            result = (byte) (result ^ arr[num] ^ num3);
            arr[num] = result;
         }
         return new String(arr, "");
      } catch(Exception ex) {
         // An out-of-range index or an unknown charset name is printed and gives back an empty
         // string.
         ex.printStackTrace();
         return "";
      }
   }
}
