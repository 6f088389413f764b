/*
 * Shows a news page. initActivity styles the system bars and wires the toolbar. When
 * UiUtils.hasVpnInterface is false, it also requests a URL and fills the views from the JSON
 * reply. The reply is parsed into the map field, which is then replaced by one nested object. That
 * object supplies two blurred image URLs, lines joined into the news text, and the date and weiyu
 * texts. onOptionsItemSelected reads the same map to queue a download with Aria and open
 * DownActivity, so it relies on that reply having arrived. A toggle group switches between linear1
 * and linear2.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;

import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityNewsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.FileUtils;
import app.util.UiUtils;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {
    /**
     * Starts empty and is replaced in onSuccess. A menu download chosen before a reply finds no
     * values, and String.valueOf turns each missing one into the text null.
     */
    private HashMap<String, Object> map = new HashMap<>();

    public void onBackClick(View view) {
        onBackPressed();
    }

    // Hex-decodes the input and undoes a chained XOR keyed by i.
    public static String stringDecrypt(String str, int i) {
        try {
            byte[] hexStringToByteArray = new byte[str.length() / 2];

            for(int j = 0; j < hexStringToByteArray.length; ++j) {
                int k = j * 2;
                hexStringToByteArray[j] = (byte)("".indexOf(str.toCharArray()[k]) << 4 | "".indexOf(str.toCharArray()[k + 1]));
            }

            // Every call to this method here passes i = 69, so key is 69 ^ 36 = 97. The first byte
            // is XORed with 3 and each later one with the previous output and key: decoded 0x30
            // 0x10 becomes 0x33, then 0x33 ^ 0x10 ^ 0x61 = 0x42.
            byte key = (byte)(i ^ 36);
            byte last = (byte)(hexStringToByteArray[0] ^ 3);
            hexStringToByteArray[0] = last;

            for(int n = 1; n < hexStringToByteArray.length; ++n) {
                last = (byte)(last ^ hexStringToByteArray[n] ^ key);
                hexStringToByteArray[n] = last;
            }

            return new String(hexStringToByteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(2131558402, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is matched by its title text, not by its id.
        if (((String) item.getTitle()).equals(stringDecrypt("", 69))) {
            // The name is a prefix, the current time in a fixed pattern and a suffix, so each
            // download's name depends on when it was started.
            String fileName = stringDecrypt("", 69) + (new SimpleDateFormat(stringDecrypt("", 69))).format(new Date()) + stringDecrypt("", 69);
            // Queues the download with Aria from a URL in map and stores another map value as the
            // extend field. The file is saved under external storage, a folder named by a string
            // resource, and fileName. Aria's permission and occupied-path checks are skipped.
            Aria.download(this.context).load(String.valueOf(this.map.get(stringDecrypt("", 69)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(this.map.get(stringDecrypt("", 69)))).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 69) + this.getString(2131820600) + stringDecrypt("", 69) + fileName).create();
            this.startActivity(new Intent(this.context, DownActivity.class));
        }

        // Default handling still runs for every item, the matched one included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityNewsBinding)this.binding).toolbar);
        immersionBar.statusBarColor(17170445);
        immersionBar.navigationBarColor(2131035026);
        // 33 is night mode with a normal UI type
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33, 0.2F);
        // Settings made on the builder above take effect only once init is called.
        immersionBar.init();
        this.setSupportActionBar(((ActivityNewsBinding)this.binding).toolbar);
        ((ActivityNewsBinding)this.binding).ctl.setTitle(stringDecrypt("", 69));
        ((ActivityNewsBinding)this.binding).ctl.setSubtitle(stringDecrypt("", 69));
        ((ActivityNewsBinding)this.binding).toolbar.setNavigationOnClickListener(new ClickDispatcher5(19, this));
        // The page is fetched only when no VPN interface is reported; otherwise map stays empty
        // and the views keep what the layout gives them.
        if (!UiUtils.hasVpnInterface()) {
            HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(this.context);
            request.url = stringDecrypt("", 69);
            // Both outcomes close the shared progress dialog; failure does nothing else.
            request.build().enqueue(new RequestCallback(0) {
                @Override
                public void onFailure(Exception e) {
                    UiUtils.currentDialog.dismiss();
                }

                public static String stringDecrypt2(String str) {
                    try {
                        byte[] hexStringToByteArray = new byte[str.length() / 2];

                        for(int i = 0; i < hexStringToByteArray.length; ++i) {
                            int j = i * 2;
                            hexStringToByteArray[i] = (byte)("".indexOf(str.toCharArray()[j]) << 4 | "".indexOf(str.toCharArray()[j + 1]));
                        }

                        // Same scheme as stringDecrypt, with 52 on the first byte and 24 on the
                        // rest: decoded 0x30 0x10 becomes 0x04, then 0x04 ^ 0x10 ^ 0x18 = 0x0C.
                        byte last = (byte)(hexStringToByteArray[0] ^ 52);
                        hexStringToByteArray[0] = last;

                        for(int k = 1; k < hexStringToByteArray.length; ++k) {
                            last = (byte)(last ^ hexStringToByteArray[k] ^ 24);
                            hexStringToByteArray[k] = last;
                        }

                        return new String(hexStringToByteArray, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    NewsActivity activity = NewsActivity.this;
                    String response = (String) obj;
                    // Closed before parsing, so a malformed reply does not leave the dialog open.
                    UiUtils.currentDialog.dismiss();

                    try {
                        // The whole reply is read as a map, then map is replaced by one nested
                        // object. Every later lookup, here and in the download menu, uses that
                        // inner object's keys.
                        activity.map = (HashMap)(new Gson()).fromJson(response, (new MapTypeTokenC()).type);
                        activity.map = (HashMap)(new Gson()).fromJson((new Gson()).toJson(activity.map.get(stringDecrypt2(""))), (new ChannelMapTypeToken()).type);
                        // Each of img and image gets a centre-cropped, blurred picture from a map
                        // entry, loaded at immediate priority.
                        Glide.with(activity.context).load(activity.map.get(stringDecrypt2(""))).centerCrop().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(((ActivityNewsBinding)activity.binding).img);
                        Glide.with(activity.context).load(activity.map.get(stringDecrypt2(""))).centerCrop().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(((ActivityNewsBinding)activity.binding).image);
                        TransitionManager.beginDelayedTransition(((ActivityNewsBinding)activity.binding).getRoot(), new AutoTransition());
                        String json = (new Gson()).toJson(activity.map.get(stringDecrypt2("")));
                        // The entry is read again as a list of strings, and each line is followed
                        // by a separator in the builder, the last one included.
                        String[] lines = (String[])((ArrayList)(new Gson()).fromJson(json, (new StringListTypeToken()).type)).toArray(new String[0]);
                        StringBuilder builder = new StringBuilder();

                        for (String line : lines) {
                            builder.append(line).append(stringDecrypt2(""));
                        }

                        ((ActivityNewsBinding)activity.binding).news.setText(builder.toString());
                        ((ActivityNewsBinding)activity.binding).name.setText(stringDecrypt2(""));
                        ((ActivityNewsBinding)activity.binding).date.setText((CharSequence) activity.map.get(stringDecrypt2("")));
                        ((ActivityNewsBinding)activity.binding).weiyu.setText((CharSequence) activity.map.get(stringDecrypt2("")));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        ((ActivityNewsBinding)this.binding).toggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // Only check events count. Each button shows its own panel and hides the other, so
                // the group works as a two-way switch.
                if (checkedId == 2131230834 && isChecked) {
                    // Animates the visibility swap across the whole page.
                    androidx.collection.LayoutTransitionHelper.beginAutoTransition(((ActivityNewsBinding)NewsActivity.this.binding).getRoot());
                    ((ActivityNewsBinding)NewsActivity.this.binding).linear1.setVisibility(View.VISIBLE);
                    ((ActivityNewsBinding)NewsActivity.this.binding).linear2.setVisibility(View.GONE);
                }

                if (checkedId == 2131230835 && isChecked) {
                    androidx.collection.LayoutTransitionHelper.beginAutoTransition(((ActivityNewsBinding)NewsActivity.this.binding).getRoot());
                    ((ActivityNewsBinding)NewsActivity.this.binding).linear1.setVisibility(View.GONE);
                    ((ActivityNewsBinding)NewsActivity.this.binding).linear2.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
