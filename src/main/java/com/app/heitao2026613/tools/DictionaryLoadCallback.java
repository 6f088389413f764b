/*
 * Handles the result of a dictionary request for the activity reached through the owner holder. On
 * success, it parses the response text into a map, then twice replaces that map with a nested
 * entry found under a hex-decoded key, and shows the final map as the single row of a
 * RecyclerView. Both the success and failure paths close UiUtils.currentDialog first. The key
 * strings pass through decodeHexXor before each lookup.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.adapter.DictionaryAdapter;
import com.app.heitao2026613.databinding.ActivityDictionaryBinding;

import app.util.UiUtils;

import java.util.HashMap;

import callback.RequestCallback;
import json.JsonParseException;
import json.JsonParser;

public final class DictionaryLoadCallback extends RequestCallback {
  public final DictionaryActivity$1 owner;
  public DictionaryLoadCallback(final DictionaryActivity$1 owner) {
    super(0);
    this.owner = owner;
  }
  public static final int defaultMode = 0;
  // Hex-decodes the input, then undoes a chained XOR over the bytes.
  public static String decodeHexXor(final String s) {
    try {
      // Two hex characters make one byte, so an odd trailing character is dropped. Only lowercase
      // digits are recognised. An empty input makes result[0] throw, and the catch turns that into
      // an empty string.
      int length = (s.length()) / 2;
      char[] hex = s.toCharArray();
      byte[] result = new byte[length];
      String digits = "0123456789abcdef";
      for (int i = 0; i < length; i++) {
        int high = (digits.indexOf(hex[i * 2])) << 4;
        int low = digits.indexOf(hex[i * 2 + 1]);
        result[i] = (byte) (high | low);
      }
      byte key = (byte) 125;
      // The first byte uses its own mask. Each later byte is XORed with the byte before it, which
      // was already decoded, and then with the key. Because of this the loop must run in ascending
      // order.
      result[0] = (byte) (result[0] ^ 100);
      for (int i = 1; i < length; i++) {
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "UTF-8");
    } catch (final Exception e) {
      e.printStackTrace();
      return "";
    }
  }
  @Override
  public final void onSuccess(Object o) {
    String content = (String) o;
    DictionaryActivity$1 holder = owner;
    // The dialog is dismissed before parsing starts, so it also closes when a JsonParseException
    // is caught below.
    UiUtils.currentDialog.dismiss();
    try {
      DictionaryActivity activity = holder.activity;
      // The old map and list are cleared before parsing. If parsing fails, the activity is left
      // with an emptied list rather than stale data.
      DictionaryActivity.getMap(activity).clear();
      DictionaryActivity.getListmap(activity).clear();
      final JsonParser parser = new JsonParser();
      final HotWordMapTypeToken mapType = new HotWordMapTypeToken();
      DictionaryActivity.setMap(activity,
          (HashMap) parser.fromJson(content,
              mapType.type));
      // Serializing the nested value back to JSON and parsing it again turns that value into a
      // fresh HashMap of the given token type. That map then replaces the activity's map. The next
      // step repeats this on the result.
      DictionaryActivity.setMap(activity,
          (HashMap) new JsonParser()
              .fromJson(
                  new JsonParser()
                      .toJson(DictionaryActivity.getMap(activity)
                          .get(decodeHexXor("00786868"))),
                  new ChartMapTypeToken().type));
      DictionaryActivity.setMap(activity,
          (HashMap) new JsonParser()
              .fromJson(
                  new JsonParser()
                      .toJson(DictionaryActivity.getMap(activity)
                          .get(decodeHexXor("06737e75"))),
                  new SearchMapType().type));
      // The list receives just the innermost map, so the adapter gets a single row.
      DictionaryActivity.getListmap(activity)
          .add(DictionaryActivity.getMap(activity));
      TransitionManager.beginDelayedTransition(
          ((ActivityDictionaryBinding) activity.binding).getRoot(),
          new AutoTransition());
      ((ActivityDictionaryBinding) activity.binding).rv.setVisibility(
          View.VISIBLE);
      final DictionaryAdapter adapter = new DictionaryAdapter(
          DictionaryActivity.getListmap(activity));
      // The click listener receives this callback as its target, with kind 5.
      adapter.setmOnItemClickListener(new MultiCallbackListener(5, this));
      ((ActivityDictionaryBinding) activity.binding).rv.setAdapter(
          adapter);
    } catch (final JsonParseException e) {
      e.printStackTrace();
    }
  }
  /**
   * Failure only closes the dialog. The activity's map and list are left untouched.
   */
  @Override
  public final void onFailure(Exception e) {
    UiUtils.currentDialog.dismiss();
  }
}
