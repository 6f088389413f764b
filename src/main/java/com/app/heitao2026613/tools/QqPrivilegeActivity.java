/*
 * Takes a value from the input field, requests data for it over HTTP, and shows the result as a
 * rounded card with a circular avatar, a name and a list. initActivity styles the system bars and
 * the card, then wires the input's end icon to handleConfirmClick, which checks the input and
 * enqueues the request. The callback sends the body to handleResponse, which parses JSON into the
 * map and listmap fields and fills the views, or to handleFailure, which only dismisses the shared
 * dialog. The labels, keys and URL prefix come from stringDecrypt and decodeText.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import util.ResourceEdgeTreatment;
import app.util.UiUtils;

import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.QqPrivilegeAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityQqPrivilegeBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class QqPrivilegeActivity extends BaseActivity<ActivityQqPrivilegeBinding> {
    /**
     * Top-level object of the latest response; replaced on each successful parse and read by key
     * for the avatar and the name.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Rows for the list adapter, taken from one entry of map; if parsing that entry fails, the
     * rows from the last successful parse stay.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void handleBackClick(View view) {
        onBackPressed();
    }

    public void handleConfirmClick(View view) {
        // Empty or null input shows a warning toast and sends nothing.
        if(TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastUtils.warning(context,stringDecrypt("",26)).show();
            return;
        }
        // When UiUtils reports a VPN interface, the click stops here with no message.
        if(UiUtils.hasVpnInterface()){
            return;
        }
        HttpRequest requestB = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
        // The URL is a fixed prefix followed by the entered text exactly as typed.
        requestB.url = stringDecrypt("",26)+binding.textInputEditText.getText();
        requestB
        .build()
        .enqueue(
        new RequestCallback(0) {
            @Override
            public final void onSuccess(Object obj) {
                QqPrivilegeActivity.this.handleResponse((String) obj);
            }

            @Override
            public final void onFailure(Exception exc) {
                QqPrivilegeActivity.this.handleFailure(exc);
            }
        });
    }

    private void handleResponse(String html) {
        // The dialog is dismissed before parsing, so it closes whether or not the JSON is valid.
        UiUtils.currentDialog.dismiss();
                try {
                    map = (HashMap) new JsonParser().fromJson(html, new HelpMapType().type);
                    // That entry of map is typed only as Object, so it is turned back into JSON
                    // and parsed again with a list-of-maps type to get listmap.
                    listmap = (ArrayList) new JsonParser().fromJson(new JsonParser().toJson(map.get(decodeText(""))), new ListOfMapsTypeTokenB().type);
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    // The card is made visible before the avatar is loaded with center crop,
                    // immediate priority and a circular crop into binding.icon.
                    binding.constraint.setVisibility(View.VISIBLE);
                    ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(map.get(decodeText(""))).centerCrop()).priority(Priority.IMMEDIATE))
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(binding.icon);
                    // String.valueOf writes "null" for a missing key instead of throwing.
                    binding.name.setText(String.valueOf(map.get(decodeText(""))));
                    BaseAdapter adapter = new QqPrivilegeAdapter(listmap);
                    adapter.setOnItemClickListener(new androidx.collection.NoOpItemClickListener());
                    binding.rv.setAdapter(adapter);
                }catch (JsonParseException E){
                    E.printStackTrace();
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.constraint.setVisibility(View.GONE);
                    ToastUtils.error(context,decodeText("")).show();
                }
        
    }

    private void handleFailure(Exception exc) {
    // A failed request only closes the dialog; the card and both fields keep their last state.
    UiUtils.currentDialog.dismiss();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(QqPrivilegeActivity.this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.white);
        // Dark status bar text and dark navigation icons are used unless uiMode equals 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",26));
        binding.ctl.setSubtitle(stringDecrypt("",26));
        binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(view));
        // With up to 9999 off-screen item views cached, rows are kept rather than rebound while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);

        ResourceEdgeTreatment edgeTreatment = new ResourceEdgeTreatment(getResources());
        // Starts from a default shape model; each corner is then rounded by 12dp converted to
        // pixels.
        ShapeAppearanceModel.Builder clearanceNoPadding = new ShapeAppearanceModel().toBuilder();
        float f = UiUtils.dpToPx(context, 12.0F);
        clearanceNoPadding.setTopLeftCorner(CornerFamily.ROUNDED, f);
        float f1 = UiUtils.dpToPx(context, 12.0F);
        clearanceNoPadding.setTopRightCorner(CornerFamily.ROUNDED, f1);
        float f2 = UiUtils.dpToPx(context, 12.0F);
        clearanceNoPadding.setBottomRightCorner(CornerFamily.ROUNDED, f2);
        float f3 = UiUtils.dpToPx(context, 12.0F);
        clearanceNoPadding.setBottomLeftCorner(CornerFamily.ROUNDED, f3);
        // The bottom edge gets the resource-based treatment instead of a straight line, between
        // the rounded bottom corners.
        clearanceNoPadding.setBottomEdge(edgeTreatment);

        MaterialShapeDrawable shapeDrawable =
        new MaterialShapeDrawable(clearanceNoPadding.build());
        shapeDrawable.setFillColor(
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.refresh)));
        ViewCompat.setBackground(binding.linear, shapeDrawable);


        binding.textInputLayout.setEndIconOnClickListener(view -> handleConfirmClick(view));
    }

    // Decodes a hex-encoded, XOR-chained string.
    private static String decodeText(String str) {
        // Each pair of characters becomes one byte, with each character's index in the alphabet
        // string giving the high and low nibbles, so an odd last character is ignored. The first
        // byte is XORed with 0x32, and each later byte with the previous decoded byte and 63, so
        // one bad byte spoils everything after it. Empty input fails at bytes[0] and, like any
        // other error, returns an empty string after printing the trace.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int k = 0; k < len; k++) {
                int i = k * 2;
                int high = "".indexOf(chars[i]) << 4;
                int low = "".indexOf(chars[i + 1]);
                bytes[k] = (byte) (high | low);
            }

            byte xorKey = (byte) 63;
            byte prev = (byte) (bytes[0] ^ 0x32);
            bytes[0] = prev;
            for (int j = 1; j < len; j++) {
                prev = (byte) (prev ^ bytes[j] ^ xorKey);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Decodes a hex-encoded, XOR-chained string with the given key.
    public static String stringDecrypt(String str, int key) {
    	 
    	 // Uses the same pairing and chaining as decodeText, but the first byte is XORed with 0x09
    	 // and the chain key is key ^ 0x3E. For the 26 used in this class, that is 0x1A ^ 0x3E =
    	 // 0x24.
    	 try {
    	     int len = str.length() / 2;
    	             char[] chars = str.toCharArray();
    	     byte[] bytes = new byte[len];

    	     for (int k = 0; k < len; k++) {
    	             int i = k * 2;
    	              int high = "".indexOf(chars[i]) << 4;
    	              int low = "".indexOf(chars[i + 1]);
    	              bytes[k] = (byte) (high | low);
    	            }

    	   byte xorKey = (byte) (key ^ 0x3E);
    	        byte prev = (byte) (bytes[0] ^ 0x09);
    	        bytes[0] = prev;
    	        for (int j = 1; j < len; j++) {
    	            prev = (byte) (prev ^ bytes[j] ^ xorKey);
    	           bytes[j] = prev;
    	  	   }
    	       return new String(bytes, "");
    	 	  } catch (Exception e) {
    	  	 e.printStackTrace();
    	 	}
    	  return "";
        }
}
