/*
 * Searches a remote icon service, lists the results in a pull-to-refresh RecyclerView, and lets
 * the user preview, recolour and save one icon as a PNG-style bitmap. A search, a refresh and a
 * load-more all go through requestSearchPage, which shares the page counter and the list fields
 * with the callbacks. A search or refresh replaces listmap and sets a new adapter, while load-more
 * appends to the same list and notifies the existing adapter. The export dialog keeps the chosen
 * colour in color and the markup to render in svgcode, which pickColor rewrites and the save
 * button reads. The static accessors expose the private methods and fields to the listener and
 * runnable classes that are built with this activity.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.DialogClickDispatcher;
import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.MediaScanRouter;
import com.app.heitao2026613.MultiTaskRunnable;
import com.app.heitao2026613.R;
import com.app.heitao2026613.ToolClickListener;
import com.app.heitao2026613.adapter.IconSearchAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityIconSearchBinding;
import com.app.heitao2026613.databinding.DialogIconSearchBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.util.FileUtils;
import app.util.UiUtils;
import toast.ToastUtils;
import http.RequestBuilder;
import callback.RequestCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import json.JsonParser;
import json.JsonParseException;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Every labelled string in this activity is produced at runtime by stringDecrypt or a callback's
 * own decrypt helper rather than written as a literal.
 */
public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {
    /**
     * Reused at each parse level: a success callback first stores the whole response here, then
     * overwrites it with one nested object. setMap can also replace it from outside.
     */
    private HashMap<String,Object> map=new HashMap<>();
    private final HashMap<String,Object> extraMap=new HashMap<>();
    /**
     * Backs the result adapter; a search or refresh replaces it with a new list, and load-more
     * appends to it. The insert notification after a load-more is only correct while the adapter
     * shows this same list object.
     */
    private ArrayList<HashMap<String,Object>> listmap=new ArrayList<>();
    /**
     * Holds only the latest page from a load-more, so its size gives the count of rows just
     * appended.
     */
    private ArrayList<HashMap<String,Object>> listmapa=new ArrayList<>();
    /**
     * The page number sent with the next request, post-incremented as it is sent. For example, a
     * search sets it to 1, sends 1 and leaves 2; the next load-more sends 2 and leaves 3.
     */
    private int page=1;
    /**
     * The colour shown in the picker; ExportImage resets it to black each time the export dialog
     * opens, so a previous choice does not carry over.
     */
    private int color=Color.BLACK;
    /**
     * Markup that the save button renders when the recolour checkbox is ticked; it starts as the
     * icon's original markup and pickColor replaces it.
     */
    private String svgcode;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status and navigation icons are used unless uiMode equals exactly 33; the whole
        // uiMode value is compared, not a masked night-mode field.
        ImmersionBar.with(this).titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)   //透明
                .navigationBarColor(R.color.cardview_dark_background)
                .statusBarDarkFont(getResources().getConfiguration().uiMode!= 33, 0.2f)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode!= 33, 0.2f)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",117));
        binding.ctl.setSubtitle(stringDecrypt("",117));
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(14,this));
        // Keeps up to 9999 off-screen item views cached instead of recycling them, trading memory
        // for fewer rebinds.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(new ClickDispatcher(15,this));
        //设置下拉刷新接口
        binding.srl.setOnRefreshListener(new androidx.activity.result.ListCallbackDispatcher(7,this));
        //设置上提加载接口
        binding.srl.setOnLoadMoreListener(new androidx.activity.result.ActivityResultDispatcher(12,this));
    }

    private void handleBack(View v) {
        // Returns through the activity's normal back handling instead of calling finish directly.
        onBackPressed();
    }

    private void performSearch(View v) {
        // An empty query shows a toast and sends no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())){
            ToastUtils.makeText(context,stringDecrypt("",117)).show();
            return;
        }
        // With a VPN interface present the method returns silently: no toast, no loading dialog
        // and no request.
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        // The loading dialog is shown before the request, and both callbacks of the new-search
        // branch dismiss it through UiUtils.currentDialog.
        UiUtils.showLoadingDialog(context);
        // Restarts paging so a new query always fetches the first page.
        page = 1;
        requestSearchPage(0);
    }

    private void refreshList(RefreshLayout res){
        // Returns before any request when a VPN interface is present.
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        // A refresh reloads from page 1 and, unlike a search, shows no loading dialog; the refresh
        // layout's own indicator is ended in the callback.
        page = 1;
        requestSearchPage(1);
    }

    private void loadMoreList(RefreshLayout response) {
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        // Nothing is searched yet, so there is no list to add a page to.
        if (binding.rv.getAdapter() == null) {
            // Ends the load-more footer as failed; without this the footer would keep spinning.
            response.finishLoadMore(false);
            return;
        }
        requestSearchPage(2);
    }

    // type: 0 = new search, 1 = refresh, 2 = load more
    private void requestSearchPage(int type) {
        // All three branches build the same request with the current query text and page. They
        // differ only in what the callback does: a search sets a new adapter and closes the
        // loading dialog, a refresh does the same but ends the refresh indicator, and a load-more
        // appends rows and ends the footer.
        switch (type) {
            case 0: {
                // addField entries are request headers and addParam entries are query parameters;
                // the user agent header is the device WebView's default.
                RequestBuilder builder = new RequestBuilder();
                builder.url = stringDecrypt("",117);
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), WebSettings.getDefaultUserAgent(context));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), String.valueOf(binding.textInputEditText.getText()));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                // Sends the current page and advances the counter for the next load-more.
                builder.addParam(stringDecrypt("",117), String.valueOf(page++));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.build().execute(new IconSearchActivity$4(IconSearchActivity.this) {
                        // Same two-hex-digits-per-byte chained XOR scheme as stringDecrypt, but
                        // with its own fixed first-byte and chaining constants.
                        public static String decrypt(String str) {
                            try {
                                int len = str.length() / 2;
                                char[] charArray = str.toCharArray();
                                byte[] bytes = new byte[len];
                                for (int k = 0; k < len; k++) {
                                    int i = k * 2;
                                    bytes[k] = (byte) ("".indexOf(charArray[i]) << 4 | "".indexOf(charArray[i + 1]));
                                }
                                bytes[0]=(byte) (bytes[0]^0x21);
                                for (int i=1;i<len;i++){
                                    bytes[i]=(byte) (bytes[i]^35^bytes[i-1]);
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }

                        @Override
                        public void onSuccess(Object object) {
                            // Dismissed before parsing, so the loading dialog closes even if the
                            // body cannot be parsed.
                            UiUtils.currentDialog.dismiss();
                            try {
                                // The body is parsed three times: into a map, then one nested
                                // value is re-serialised and parsed into a map, then a nested
                                // value from that map is parsed into the list of row maps. The
                                // toJson round trip converts an untyped nested value into the
                                // target type.
                                map=new JsonParser().fromJson((String) object, new ProfileMapTypeToken().type);
                                map=new JsonParser().fromJson(new JsonParser().toJson(map.get(decrypt(""))), new PlaylistMapTypeToken().type);
                                listmap=new JsonParser().fromJson(new JsonParser().toJson(map.get(decrypt(""))), new MapListTypeToken().type);
                                // Animates the swap from the old list to the new adapter.
                                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                                // A fresh adapter replaces any earlier one, so the list always
                                // starts at the new first page.
                                IconSearchAdapter adapter = new IconSearchAdapter(listmap);
                                adapter.setOnItemClickListener(new ListenerDispatcher(5,this));
                                binding.rv.setAdapter(adapter);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // On failure the list is left unchanged.
                            UiUtils.currentDialog.dismiss();
                        }
                    });
            }
            break;
            case 1: {
                RequestBuilder builder = new RequestBuilder();
                builder.url = stringDecrypt("",117);
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), WebSettings.getDefaultUserAgent(context));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), String.valueOf(binding.textInputEditText.getText()));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), String.valueOf(page++));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.build().execute(new IconSearchActivity$2(IconSearchActivity.this) {
                        public static String decrypt(String str) {
                            try {
                                int len = str.length() / 2;
                                char[] charArray = str.toCharArray();
                                byte[] bytes = new byte[len];
                                for (int k = 0; k < len; k++) {
                                    int i = k * 2;
                                    bytes[k] = (byte) ("".indexOf(charArray[i]) << 4 | "".indexOf(charArray[i + 1]));
                                }
                                bytes[0]=(byte) (bytes[0]^0x58);
                                for (int i=1;i<len;i++){
                                    bytes[i]=(byte) (bytes[i]^119^bytes[i-1]);
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }

                        @Override
                        public void onSuccess(Object object) {
                            // The refresh indicator is reported as successful before parsing, so
                            // it shows success even when parsing then fails.
                            binding.srl.finishRefresh(true);
                            try {
                                map=new JsonParser().fromJson((String) object, new NewsMapTypeToken().type);
                                map=new JsonParser().fromJson(new JsonParser().toJson(map.get(decrypt(""))), new ShareMapType().type);
                                // Replaces listmap rather than appending, so earlier pages are
                                // dropped from the list.
                                listmap=new JsonParser().fromJson(new JsonParser().toJson(map.get(decrypt(""))), new ListOfMapsTypeToken().type);
                                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                                IconSearchAdapter adapter = new IconSearchAdapter(listmap);
                                adapter.setOnItemClickListener(new androidx.activity.result.ListCallbackDispatcher(8,this));
                                binding.rv.setAdapter(adapter);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // A failed refresh leaves the current list and page counter as they
                            // were, except that page was already advanced when the request was
                            // built.
                            binding.srl.finishRefresh(false);
                        }
                    });
            }
            break;
            case 2: {
                RequestBuilder builder = new RequestBuilder();
                builder.url = stringDecrypt("",117);
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addField(stringDecrypt("",117), WebSettings.getDefaultUserAgent(context));
                builder.addField(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), String.valueOf(binding.textInputEditText.getText()));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), String.valueOf(page++));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                builder.addParam(stringDecrypt("",117), stringDecrypt("",117));
                // Unlike the other two branches, this one uses a plain RequestCallback, since it
                // touches no dialog.
                builder.build().execute(new RequestCallback(0) {
                        public static String decrypt(String str) {
                            try {
                                int len = str.length() / 2;
                                char[] charArray = str.toCharArray();
                                byte[] bytes = new byte[len];
                                for (int k = 0; k < len; k++) {
                                    int i = k * 2;
                                    bytes[k] = (byte) ("".indexOf(charArray[i]) << 4 | "".indexOf(charArray[i + 1]));
                                }
                                bytes[0]=(byte) (bytes[0]^0x17);
                                for (int i=1;i<len;i++){
                                    bytes[i]=(byte) (bytes[i]^98^bytes[i-1]);
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }

                        @Override
                        public void onSuccess(Object object) {
                            binding.srl.finishLoadMore(true);
                            try {
                                map=new JsonParser().fromJson((String) object, new RankMapTypeToken().type);
                                map=new JsonParser().fromJson(new JsonParser().toJson(map.get(decrypt(""))), new MapTypeTokenD().type);
                                // The new page goes into listmapa so its size is known after it is
                                // merged into listmap.
                                listmapa=new JsonParser().fromJson(new JsonParser().toJson(map.get(decrypt(""))), new ListOfMapsTypeTokenB().type);
                                listmap.addAll(listmapa);
                                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                                // The inserted range starts at the old size. For example, with 20
                                // rows and a page of 10, listmap grows to 30 and rows 20 to 29 are
                                // announced. loadMoreList only sends this request once an adapter
                                // exists.
                                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmapa.size(),listmapa.size());
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            binding.srl.finishLoadMore(false);
                        }
                    });
            }
            break;
        }
    }

    /**
     * Static so a listener that holds only the dialog can call it; the View argument is not used.
     */
    private static void closeDialog(AlertDialog alertDialog,View v) {
        alertDialog.dismiss();
    }

    private void showCopyToast(String code){
        // The toast appends the part of the saved path that UiUtils.substringBetween returns,
        // starting from the external storage root.
        ToastUtils.makeText(context,stringDecrypt("",117)+ UiUtils.substringBetween(code, FileUtils.getExternalStoragePath(),"")).show();
    }

    private void finishScan(String savePath,String uriString,Uri contentUri) {
        // Broadcasts an intent carrying contentUri. It then closes the loading dialog shown before
        // the export and queues the follow-up task; runOnUiThread runs it at once on the main
        // thread, or posts it there from any other thread.
        Intent mediaScanIntent = new Intent(stringDecrypt("",117));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        UiUtils.currentDialog.dismiss();
        runOnUiThread(new androidx.profileinstaller.UiTaskRunnable(4,this,savePath));
    }

    private void pickColor(DialogIconSearchBinding binding,HashMap map,View v) {
        // Dialog type 0 with presets off; the picker opens on the current color, and the alpha
        // slider lets the user pick transparency even though the recolour step below uses only the
        // RGB bits.
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setAllowPresets(false);
        builder.setColor(color);
        builder.setShowAlphaSlider(true);
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            public static String decrypt(String str) {
                try {
                    int len = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int k = 0; k < len; k++) {
                        int i = k * 2;
                        bytes[k] = (byte) ("".indexOf(charArray[i]) << 4 | "".indexOf(charArray[i + 1]));
                    }
                    bytes[0]=(byte) (bytes[0]^0x38);
                    for (int i=1;i<len;i++){
                        bytes[i]=(byte) (bytes[i]^23^bytes[i-1]);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onColorSelected(int dialogId, int color) {
                // The colour is always stored and shown on the swatch; the preview markup changes
                // only when the checkbox is ticked.
                setColor(IconSearchActivity.this,color);
                binding.color.setBackgroundColor(color);
                if (binding.checkbox.isChecked()){
                    // Recolouring always starts from the row map's original markup, so repeated
                    // picks replace the colour instead of stacking edits. The markup is split on a
                    // delimiter; parts[0] is kept as the prefix, and each later part gets its
                    // colour value set. Because split drops the delimiter, it is appended back
                    // before each part.
                    String[] parts = String.valueOf(map.get(decrypt(""))).split(decrypt(""));
                    StringBuilder sb1=new StringBuilder();
                    for (int i = 1; i < parts.length; i++) {
                        if (parts[i].contains(decrypt(""))){
                            // color & 0xFFFFFF drops alpha and %06x zero-pads. For example,
                            // 0xFF00A0FF becomes "00a0ff". replaceAll reads its first argument as
                            // a regular expression, so the text taken from the markup is matched
                            // as a pattern.
                            sb1.append(decrypt("")).append(parts[i].replaceAll(UiUtils.substringBetween(parts[i], decrypt(""), decrypt("")), decrypt("") + String.format("%06x", color & 0xFFFFFF)));
                        }else {
                            sb1.append(decrypt("")).append(parts[i].replaceAll(decrypt(""), decrypt("") + String.format("%06x", color & 0xFFFFFF))).append(decrypt(""));
                        }
                    }
                    try {
                        // If parsing fails, the preview keeps the previous icon, but svgcode is
                        // still set to the rewritten markup on the next step.
                        SVG svg=SVG.getFromString(parts[0]+sb1);
                        binding.icon.setSVG(svg);
                    } catch (SVGParseException e) {
                        e.printStackTrace();
                    }
                    setSvgcode(IconSearchActivity.this,parts[0]+sb1);
                    // Restores the name field from the row map after each recolour.
                    binding.name.setText(String.valueOf(map.get(decrypt(""))));
                }
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        // Shown as a fragment through the support fragment manager with a fixed tag.
        dialog.show(getSupportFragmentManager(), stringDecrypt("",117));
    }

    private void exportBitmap(PictureDrawable pictureDrawable,DialogIconSearchBinding binding1) {
        Paint paint=new Paint();
        paint.setColor(Color.TRANSPARENT);
        // The bitmap takes the drawable's intrinsic size, which is the size the picture was
        // rendered at in ExportImage, so width and height must be positive for createBitmap.
        Bitmap bitmap=Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(),pictureDrawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        canvas.drawRect(0,0,bitmap.getWidth()+50,bitmap.getHeight()+50,paint);
        // Stretches the drawable over the whole canvas, so the picture fills the bitmap exactly.
        pictureDrawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        pictureDrawable.draw(canvas);
        // The file goes into a folder whose path includes the app name; the file name is the
        // dialog's name field plus a fixed suffix. A null path means saving failed.
        String savePath = UiUtils.saveBitmap(bitmap, stringDecrypt("",117) +context.getString(R.string.app_name)+ stringDecrypt("",117), String.valueOf(binding1.name.getText()) + stringDecrypt("",117));
        if (savePath != null) {
            // Null MIME types let the scanner infer the type from the file extension; the router
            // gets the save path for the completion step.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{savePath},
                    null,
                    new MediaScanRouter(this,savePath,1)
            );
        } else {
            // On a failed save only the loading dialog is closed; no toast is shown.
            UiUtils.currentDialog.dismiss();
        }
    }

    private void ExportImage(HashMap<String,Object> map) {
        // Reset before the dialog opens, so the picker starts from black for every icon.
        color=Color.BLACK;
        DialogIconSearchBinding binding1=DialogIconSearchBinding.inflate(LayoutInflater.from(context));
        AlertDialog alertDialog=new MaterialAlertDialogBuilder(context).create();
        alertDialog.setView(binding1.getRoot());
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Integer division runs first, so the width is truncated to a tenth before scaling. For
        // example, 1085 px gives 108 × 9 = 972 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().setWindowAnimations(R.style.MyDialogFadeAnimation);
        // Seeds svgcode with the original markup, so a ticked checkbox with no colour picked still
        // exports the unmodified icon.
        setSvgcode(IconSearchActivity.this,String.valueOf(map.get(stringDecrypt("",117))));
        try {
            // A parse failure leaves the preview empty but keeps the dialog usable.
            SVG svg=SVG.getFromString(String.valueOf(map.get(stringDecrypt("",117))));
            binding1.icon.setSVG(svg);
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
        binding1.name.setText(String.valueOf(map.get(stringDecrypt("",117))));
        binding1.selectColor.setOnClickListener(new DialogClickDispatcher(this,binding1,map,1));
        binding1.button1.setOnClickListener(new DialogActionClickListener(alertDialog, 0));
        binding1.button2.setOnClickListener(v -> {
            // The dialog closes before the input is parsed, so a non-numeric size ends the action
            // with nothing exported and no message.
            alertDialog.dismiss();
            try {
                // A ticked checkbox renders the recoloured svgcode, otherwise the row's original
                // markup, both as a square picture whose side is the size field. Rendering happens
                // on the main thread; only the bitmap work moves to the new thread.
                PictureDrawable pictureDrawable=binding1.checkbox.isChecked()?new PictureDrawable(SVG.getFromString(svgcode).renderToPicture(
                        Integer.parseInt(String.valueOf(binding1.size.getText())),
                        Integer.parseInt(String.valueOf(binding1.size.getText())),
                        null
                )):new PictureDrawable(SVG.getFromString(String.valueOf(map.get(stringDecrypt("",117)))).renderToPicture(
                        Integer.parseInt(String.valueOf(binding1.size.getText())),
                        Integer.parseInt(String.valueOf(binding1.size.getText())),
                        null
                ));
                // Shown only after rendering succeeds; it is dismissed either after the media scan
                // completes or when saving fails.
                UiUtils.showLoadingDialog(context);
                new Thread(new MultiTaskRunnable(this,pictureDrawable,binding1,1)).start();
            } catch (SVGParseException | NumberFormatException e) {
                e.printStackTrace();
            }
        });
    }

    public static String stringDecrypt(String String, int k1) {
        try {
            // Each two input characters become one byte: the first character's index in the lookup
            // string gives the high four bits and the second's gives the low four. A trailing odd
            // character is ignored.
            int len = String.length() / 2;
            char[] charArray = String.toCharArray();
            byte[] bytes = new byte[len];
            for (int k = 0; k < len; k++) {
                int i = k * 2;
                int k2=("".indexOf(charArray[i]) << 4 | "".indexOf(charArray[i + 1]));
                bytes[k] = (byte) k2 ;
            }
            // With k1 = 117, the chaining key is 117 ^ 53 = 64.
            int k2=k1^53;
            bytes[0]=(byte) (bytes[0]^77);
            // Each byte is XORed with the key and the previous already-decoded byte, so decoding
            // must run left to right.
            for (int i=1;i<len;i++){
                bytes[i]=(byte) (bytes[i]^k2^bytes[i-1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, such as a bad charset name or a short array, is printed and yields an
            // empty string.
            e.printStackTrace();
        }
        return "";
    }

    // Static accessors for use outside this class.
    public static void saveIconBitmap(IconSearchActivity activity, PictureDrawable drawable, DialogIconSearchBinding binding) {
        // Used from the worker thread that ExportImage starts, so exportBitmap runs off the main
        // thread.
        activity.exportBitmap(drawable, binding);
    }

    public static void setMap(IconSearchActivity activity, HashMap map) {
        // Replaces the map that the success callbacks overwrite as they parse.
        activity.map = map;
    }

    public static void onLoadMore(IconSearchActivity activity, RefreshLayout response) {
        // Goes through loadMoreList so the no-adapter and VPN checks still apply.
        activity.loadMoreList(response);
    }

    public static void showSavedToast(IconSearchActivity activity, String path) {
        activity.showCopyToast(path);
    }

    public static ArrayList getListmapa(IconSearchActivity activity) {
        return activity.listmapa;
    }

    public static void showExportDialog(IconSearchActivity activity, HashMap map) {
        activity.ExportImage(map);
    }

    public static void onSelectColor(IconSearchActivity activity, DialogIconSearchBinding binding, HashMap map, View view) {
        activity.pickColor(binding, map, view);
    }

    public static HashMap getMap(IconSearchActivity activity) {
        return activity.map;
    }

    public static void setColor(IconSearchActivity activity, int color) {
        activity.color = color;
    }

    public static void onRefresh(IconSearchActivity activity, RefreshLayout response) {
        // Goes through refreshList, which resets page to 1 before requesting.
        activity.refreshList(response);
    }

    public static void setSvgcode(IconSearchActivity activity, String svgcode) {
        activity.svgcode = svgcode;
    }

    public static void onSearchClick(IconSearchActivity activity, View view) {
        // Goes through performSearch, so an empty query or a VPN stops the search.
        activity.performSearch(view);
    }

    public static void setListmapa(IconSearchActivity activity, ArrayList listmapa) {
        activity.listmapa = listmapa;
    }

    public static void onScanCompleted(IconSearchActivity activity, String savePath, String uriString, Uri contentUri) {
        // Forwards the scanner's results to finishScan, which ends the loading dialog.
        activity.finishScan(savePath, uriString, contentUri);
    }

    public static ArrayList getListmap(IconSearchActivity activity) {
        return activity.listmap;
    }

    public static void onCancelClick(AlertDialog dialog, View view) {
        // Needs no activity, since closing only touches the given dialog.
        closeDialog(dialog, view);
    }

    public static void setListmap(IconSearchActivity activity, ArrayList listmap) {
        // Replacing listmap from outside while an adapter is set breaks the load-more insert
        // notification unless the adapter shows the new list.
        activity.listmap = listmap;
    }

    public static void onNavigationClick(IconSearchActivity activity, View view) {
        // Lets the toolbar listener trigger normal back handling.
        activity.handleBack(view);
    }
}
