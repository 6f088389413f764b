/*
 * Robolectric tests that drive the app's picture screens from start to finish: wallpaper and video
 * wallpaper browsing, avatar tabs, icon search and export, the number query screens, and the
 * picture filters and tools. Each test starts the app, calls reply() so that a local HTTP server
 * on ConfigServer's port gives one fixed answer, opens a screen with open(), and then works it
 * with clicks, pulls and picked files. The shared asked list records every requested path, so
 * paging can be checked by offset. Pictures are generated PNGs handed in through pick(), and
 * results are read back with shown() and dark(). halt() runs after each test, stops the server and
 * empties asked.
 */
package com.app.heitao2026613;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.util.FileUtils;
import app.util.UiUtils;
import com.app.heitao2026613.fragment.AvatarFragament;
import com.app.heitao2026613.tools.*;
import com.arialyy.aria.core.Aria;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * Wallpapers, avatars, icons and QQ tools, picture tools. The screens are opened with
 * the Intents the hubs and StringDecoder.openTool make. Lists are read under hidden ("") keys, so
 * their replies are made up with "" keys; pictures are made up and handed back through each
 * screen's own GetContent launcher.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesJobsTest extends AppTest {
    /**
     * Row value used by most list replies. Screens that page append an offset to it, 30 per page,
     * so the server sees /w.jpg0, /w.jpg30, /w.jpg60, and the paging asserts look for these paths
     * in asked.
     */
    static final String IMG = "http://127.0.0.1:" + server.ConfigServer.PORT + "/w.jpg";
    /**
     * Paths of every request the reply server receives, in order. It is shared by all tests and
     * emptied by stopApi, so each reply call starts a fresh record.
     */
    static final List<String> asked = new ArrayList<>();
    /**
     * The current reply server, or null when none runs; reply replaces it and stopApi stops it.
     */
    static HttpServer api;

    /** The app's servers at the setting's address, answering every request with {@code body}. */
    static void reply(String body) throws Exception {
        // ConfigServer is stopped first to free PORT, because the reply server binds the same
        // port. stopApi also empties asked, so requests made before this call are no longer
        // listed.
        server.ConfigServer.stop();
        stopApi();
        // Binding to the loopback address at PORT puts the server where the app's configured
        // address already points.
        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.ConfigServer.PORT), 0);
        // One context for "/" answers every path the same way and records the path before
        // replying, so the order of a screen's requests can be checked afterwards.
        api.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so a body with
            // non-ASCII characters still gets a matching Content-Length.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        api.start();
    }

    @After
    public void halt() {
        // Runs after every test, so a running reply server or a filled asked list cannot carry
        // over into the next test.
        stopApi();
    }

    static void stopApi() {
        // With no server running, only asked is cleared. stop(0) closes the server at once without
        // waiting for exchanges still in progress.
        if (api != null) {
            api.stop(0);
        }
        api = null;
        asked.clear();
    }

    /** One row under the hidden keys: {"":{"":[{"":value}]}}. */
    static String list(String value) {
        // The value is inserted without JSON escaping, so it must not contain double quotes or
        // backslashes; the SVG in the icon test uses only single quotes.
        return "{\"\":{\"\":[{\"\":\"" + value + "\"}]}}";
    }

    static int rows(RecyclerView rv) {
        // -1 marks a list that never got an adapter, which tells "nothing loaded" apart from a
        // loaded list. For example, a pull for more before any search leaves -1.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        // Waits up to 3000 ms for the holder, because rows are bound only after layout follows the
        // adapter update. The assertion message names the missing position.
        assertTrue("row " + position, runUntil(3000, () -> rv.findViewHolderForAdapterPosition(position) != null));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void endIcon(TextInputLayout layout) {
        // The end icon is found by Material's own view id. Tapping it is how the search and query
        // screens start a request.
        click(layout.findViewById(com.google.android.material.R.id.text_input_end_icon));
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // setup() takes the screen through create, start and resume. The explicit Intent names the
        // calling screen as its source.
        T shown = Robolectric.buildActivity(screen, new Intent(from, screen)).setup().get();
        idle(300);
        return shown;
    }

    /** A made-up PNG, left half {@code left}, right half {@code right}. */
    static File picture(String name, int w, int h, int left, int right) throws Exception {
        // ARGB_8888 keeps exact colours and PNG is lossless, so the pixel values the assertions
        // read back match the ones set here.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        // Columns from w / 2 to w - 1 take the right colour. For w = 40 that is columns 20 to 39;
        // for w = 90 it is columns 45 to 89.
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, right);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the pick button and hands {@code file} back through the screen's GetContent launcher. */
    static void pick(Activity a, View button, File file) {
        click(button);
        // The click must have started an activity for a result. The recorded request is used below
        // to send the reply to the waiting launcher.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The result's data is the file's Uri, the single Uri a GetContent launcher returns. The
        // original request Intent is passed so the shadow can match the result to its launcher.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(300);
    }

    static Bitmap shown(ImageView img) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable, so a
        // screen that shows no picture fails here.
        return ((BitmapDrawable) img.getDrawable()).getBitmap();
    }

    /** Sets the colour in the open colour picker and presses its select button. */
    static void chooseColour(FragmentActivity a, int colour) {
        // Every open ColorPickerDialog is set and confirmed. If no picker is open nothing happens,
        // and the colour assertions that follow fail instead.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ColorPickerDialog) {
                ((ColorPickerDialog) f).onColorChanged(colour);
                // The colour is set on the picker first, then the positive button confirms it as
                // the chosen colour.
                click(((AlertDialog) ((ColorPickerDialog) f).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            }
        }
    }

    static boolean dark(Bitmap b) {
        // Pixels are walked row by row through a single index: x = i % width, y = i / width. On a
        // 40-wide bitmap, i = 85 is pixel (5, 2).
        for (int i = 0; i < b.getWidth() * b.getHeight(); i++) {
            // Only the red channel is tested. On the white backgrounds used here, black drawing
            // drops red below 128 while white stays at 255.
            if (Color.red(b.getPixel(i % b.getWidth(), i / b.getWidth())) < 128) {
                return true;
            }
        }
        return false;
    }

    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Explicit starts are compared by class name; implicit ones, such as the live wallpaper
        // chooser, are compared by action.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void wallpapersBrowseCategoryPagesSearchAndDownload() throws Exception {
        MainActivity main = startApp();
        // Every request, category list and pages alike, gets the single row holding IMG.
        reply(list(IMG));
        WallpaperOneActivity one = open(main, WallpaperOneActivity.class);
        assertTrue(runUntil(5000, () -> rows(one.binding.rv) == 1));
        // Tapping the category opens the page screen. It is opened first with the server down, to
        // test a failed first page.
        click(row(one.binding.rv, 0));
        // with the servers down the first page fails, and a pull for more asks for nothing
        stopApi();
        WallpaperTwoActivity failed = follow(one, WallpaperTwoActivity.class);
        idle(1000);
        // The server is back up before the pull, so a second-page request would be answered and
        // recorded. asked holds only requests made after this reply.
        reply(list(IMG));
        failed.binding.srl.autoLoadMore();
        idle(1000);
        assertEquals(-1, rows(failed.binding.rv));
        assertFalse(asked.toString(), asked.contains("/w.jpg30"));
        click(row(one.binding.rv, 0));
        // On a second visit with the server up, page 0 loads, then the pull asks for offset 30,
        // giving two rows.
        WallpaperTwoActivity two = follow(one, WallpaperTwoActivity.class);
        assertTrue(runUntil(5000, () -> rows(two.binding.rv) == 1));
        two.binding.srl.autoLoadMore();
        assertTrue(runUntil(5000, () -> rows(two.binding.rv) == 2));
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList("/w.jpg0", "/w.jpg30")));
        // Tapping a page row queues IMG as an Aria download task and opens DownActivity.
        click(row(two.binding.rv, 1));
        assertTrue(Aria.download(two).taskExists(IMG));
        assertEquals(DownActivity.class.getName(), started(two));

        // the search (its menu entry is matched on a hidden title): pages of 30, a row downloads
        WallpaperSearchActivity search = open(one, WallpaperSearchActivity.class);
        // a pull for more before any search adds nothing
        search.binding.srl.autoLoadMore();
        idle(1000);
        assertEquals(-1, rows(search.binding.rv));
        // Search pages use the typed word as their base, so "cats" is asked for at /cats0 and then
        // /cats30.
        search.binding.textInputEditText.setText("cats");
        endIcon(search.binding.textInputLayout);
        assertTrue(runUntil(5000, () -> rows(search.binding.rv) == 1));
        search.binding.srl.autoLoadMore();
        assertTrue(runUntil(5000, () -> rows(search.binding.rv) == 2));
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList("/cats0", "/cats30")));
        // A search row also leads to DownActivity.
        click(row(search.binding.rv, 0));
        assertEquals(DownActivity.class.getName(), started(search));
    }

    @Test
    public void videoWallpapersBrowsePlayAndSetWithSound() throws Exception {
        MainActivity main = startApp();
        reply(list(IMG));
        VideoWallpaperOneActivity one = open(main, VideoWallpaperOneActivity.class);
        assertTrue(runUntil(5000, () -> rows(one.binding.rv) == 1));
        click(row(one.binding.rv, 0));
        VideoWallpaperTwoActivity two = follow(one, VideoWallpaperTwoActivity.class);
        assertTrue(runUntil(5000, () -> rows(two.binding.rv) == 1));
        // Only the second page offset, /w.jpg30, is checked here.
        two.binding.srl.autoLoadMore();
        assertTrue(runUntil(5000, () -> rows(two.binding.rv) == 2));
        assertTrue(asked.toString(), asked.contains("/w.jpg30"));
        // Tapping a video row opens the player screen rather than a download.
        click(row(two.binding.rv, 0));
        assertEquals(VideoWallpaperPlayerActivity.class.getName(), started(two));

        // Every source the shadow player sees reports a length of 60000 ms and no preparation
        // delay, so the picked file need not be real video; clip.mp4 is in fact a PNG.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoWallpaperActivity set = open(main, VideoWallpaperActivity.class);
        // With no file picked, the set button starts nothing. After a pick, it opens the system
        // live wallpaper chooser.
        click(set.binding.button2);
        assertNull(shadowOf(set).getNextStartedActivity());
        pick(set, set.binding.button1, picture("clip.mp4", 4, 4, Color.RED, Color.RED));
        click(set.binding.button2);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started(set));
        // Each toggle choice sends a broadcast whose boolean extra carries the sound setting:
        // false for button2, true for button1. The defaults passed to getBooleanExtra are the
        // opposite values, so a broadcast missing the extra fails.
        set.binding.toggle.check(R.id.button2);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertFalse(sent.get(sent.size() - 1).getBooleanExtra("", true));
        set.binding.toggle.check(R.id.button1);
        assertTrue(sent.get(sent.size() - 1).getBooleanExtra("", false));
    }

    @Test
    public void avatarTabsListPagesAndDownload() throws Exception {
        MainActivity main = startApp();
        reply(list(IMG));
        AvatarActivity avatars = open(main, AvatarActivity.class);
        // One category row gives exactly one tab.
        assertTrue(runUntil(5000, () -> avatars.binding.tabs.getTabCount() == 1));
        AvatarFragament page = MainBJobsTest.page(avatars, AvatarFragament.class);
        assertTrue(runUntil(5000, () -> rows(page.binding.rv) == 1));
        page.binding.srl.autoLoadMore();
        assertTrue(runUntil(5000, () -> rows(page.binding.rv) == 2));
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList("/w.jpg0", "/w.jpg30")));
        // The download task is queued against the activity that holds the fragment.
        click(row(page.binding.rv, 1));
        assertTrue(Aria.download(avatars).taskExists(IMG));
        // a further page that fails is asked for again by the next pull
        idle(1000);
        // With the server down, the pull for offset 60 fails. After reply, the next pull asks for
        // offset 60 again instead of moving on to 90, and adds the third row.
        stopApi();
        page.binding.srl.autoLoadMore();
        idle(1500);
        reply(list(IMG));
        page.binding.srl.autoLoadMore();
        assertTrue(runUntil(5000, () -> rows(page.binding.rv) == 3));
        assertTrue(asked.toString(), asked.contains("/w.jpg60") && !asked.contains("/w.jpg90"));

        // when the first page fails, a pull for more asks for nothing
        api.removeContext("/");
        api.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            byte[] b = list(IMG).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("jpg0") ? 500 : 200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        AvatarActivity failed = open(main, AvatarActivity.class);
        assertTrue(runUntil(5000, () -> failed.binding.tabs.getTabCount() == 1));
        AvatarFragament first = MainBJobsTest.page(failed, AvatarFragament.class);
        // Waiting for the first-page request makes sure the 500 was answered before the pull.
        assertTrue(runUntil(5000, () -> asked.contains("/w.jpg0")));
        idle(1000);
        first.binding.srl.autoLoadMore();
        idle(1000);
        assertEquals(-1, rows(first.binding.rv));
        assertFalse(asked.toString(), asked.contains("/w.jpg30"));

        // no categories, no pages
        reply("{\"\":{\"\":[]}}");
        AvatarActivity none = open(main, AvatarActivity.class);
        idle(1000);
        assertEquals(0, none.binding.tabs.getTabCount());
    }

    @Test
    public void iconSearchRefreshMoreRecolourAndExportPng() throws Exception {
        MainActivity main = startApp();
        // The row value is an 8 by 8 SVG with a filled rectangle.
        reply(list("<svg xmlns='http://www.w3.org/2000/svg' width='8' height='8'><rect width='8' height='8'/></svg>"));
        IconSearchActivity icons = open(main, IconSearchActivity.class);
        // A search with no text does nothing, and a pull before any search adds nothing; both
        // leave -1.
        endIcon(icons.binding.textInputLayout);
        assertEquals(-1, rows(icons.binding.rv));
        icons.binding.srl.autoLoadMore();
        idle(1000);
        assertEquals(-1, rows(icons.binding.rv));
        icons.binding.textInputEditText.setText("star");
        endIcon(icons.binding.textInputLayout);
        assertTrue(runUntil(5000, () -> rows(icons.binding.rv) == 1));
        icons.binding.srl.autoLoadMore();
        assertTrue(runUntil(5000, () -> rows(icons.binding.rv) == 2));
        // A refresh reloads from the first page, taking two rows back to one.
        icons.binding.srl.autoRefresh();
        assertTrue(runUntil(5000, () -> rows(icons.binding.rv) == 1));

        // Tapping a row opens the export dialog.
        click(row(icons.binding.rv, 0));
        Dialog export = ShadowDialog.getLatestDialog();
        // a size that is no number exports nothing
        ((TextView) export.findViewById(R.id.size)).setText("");
        click(export.findViewById(R.id.button2));
        click(row(icons.binding.rv, 0));
        export = ShadowDialog.getLatestDialog();
        // The colour picked for the icon appears as the colour view's background.
        click(export.findViewById(R.id.selectColor));
        chooseColour(icons, 0xFF3366CC);
        assertEquals(0xFF3366CC, ((ColorDrawable) export.findViewById(R.id.color).getBackground()).getColor());
        // the name is read under the same hidden key as the SVG text, so the icon is named here
        ((TextView) export.findViewById(R.id.name)).setText("star");
        ((TextView) export.findViewById(R.id.size)).setText("24");
        // The PNG is written under external storage plus app_name and named after the typed name.
        // It is 24 pixels wide, as the size field asked, and its path is passed to the media
        // scanner.
        click(export.findViewById(R.id.button2));
        File png = new File(FileUtils.getExternalStoragePath() + main.getString(R.string.app_name), "star");
        assertTrue(runUntil(5000, png::exists));
        assertEquals(24, BitmapFactory.decodeFile(png.getPath()).getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getPath()));
    }

    @Test
    public void qqBindingAndPrivilegeQueryANumber() throws Exception {
        MainActivity main = startApp();
        // binding: the query goes to the API picked from the config's list; the stand-in echoes it
        for (String api : new String[] {"/a/", "/b/"}) {
            // Two API base paths are added to the config's list. The loop variable api hides the
            // static server field only inside this loop.
            StartActivity.qq_query_binding_api.add(MainBJobsTest.entry("http://127.0.0.1:" + server.ConfigServer.PORT + api));
        }
        QqBindingActivity qq = open(main, QqBindingActivity.class);
        // button1 opens a list of the configured APIs. Item 1 picks /b/, and the positive button
        // confirms the choice.
        click(qq.binding.button1);
        AlertDialog apis = (AlertDialog) ShadowDialog.getLatestDialog();
        apis.getListView().performItemClick(null, 1, 1);
        click(apis.getButton(AlertDialog.BUTTON_POSITIVE));
        qq.binding.textInputEditText.setText("10001");
        endIcon(qq.binding.textInputLayout);
        // No reply server runs here, so the request goes to what ConfigServer serves on PORT. The
        // shown text holds the request path, with the number appended to the chosen base /b/.
        assertTrue(runUntil(5000, () -> qq.binding.textview.getText().toString().contains("path: /b/10001")));

        // One number returns two privilege rows.
        reply("{\"\":[{\"\":\"vip\"},{\"\":\"svip\"}]}");
        QqPrivilegeActivity privilege = open(main, QqPrivilegeActivity.class);
        privilege.binding.textInputEditText.setText("10001");
        endIcon(privilege.binding.textInputLayout);
        assertTrue(runUntil(5000, () -> rows(privilege.binding.rv) == 2));
        assertEquals(View.VISIBLE, privilege.binding.constraint.getVisibility());
        // Exactly one request was made, at the number's path.
        assertEquals(Arrays.asList("/10001"), asked);
        // A reply that is not JSON hides the result area again.
        reply("not json");
        endIcon(privilege.binding.textInputLayout);
        assertTrue(runUntil(5000, () -> privilege.binding.constraint.getVisibility() == View.GONE));
    }

    @Test
    public void pictureFiltersGreyBlurSketchAndWatermark() throws Exception {
        MainActivity main = startApp();
        // 40 by 40, left half red, right half blue.
        File red = picture("red.png", 40, 40, Color.RED, Color.BLUE);
        // a file that is no picture is passed over by each filter
        File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(note.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        // grey: 0.3 R + 0.59 G + 0.11 B, opaque; its save stops at the hidden (blank) file name
        PictureGreyActivity grey = open(main, PictureGreyActivity.class);
        pick(grey, grey.binding.button1, note);
        pick(grey, grey.binding.button1, red);
        // Red (255, 0, 0) gives 0.3 × 255 = 76.5, stored as 76. The blue half at x = 35 gives 0.11
        // × 255 = 28.05, stored as 28.
        assertEquals(Color.rgb(76, 76, 76), shown(grey.binding.img).getPixel(5, 5));
        assertEquals(Color.rgb(28, 28, 28), shown(grey.binding.img).getPixel(35, 5));
        click(grey.binding.button2);
        // The save ends by closing the dialog that UiUtils holds, and this waits for that.
        assertTrue(runUntil(5000, () -> !UiUtils.currentDialog.isShowing()));

        // blur: Blurry's copy is shown (its RenderScript blur does nothing under Robolectric)
        PictureBlurActivity blur = open(main, PictureBlurActivity.class);
        pick(blur, blur.binding.button1, note);
        pick(blur, blur.binding.button1, red);
        assertEquals(View.VISIBLE, blur.binding.card.getVisibility());
        // Width 40 matches the picked picture, so the shown copy keeps its size.
        assertEquals(40, shown(blur.binding.img).getWidth());

        // sketch: the picture is taken; its GPUImage filter needs OpenGL ES 2.0, which Robolectric lacks
        PictureSketchActivity sketch = open(main, PictureSketchActivity.class);
        pick(sketch, sketch.binding.button1, note);
        pick(sketch, sketch.binding.button1, red);
        // The card appears once a picture is taken, though no filtered output is checked.
        assertEquals(View.VISIBLE, sketch.binding.card.getVisibility());

        // watermark: the typed text is drawn in the picked colour over the picture
        PictureWaterActivity water = open(main, PictureWaterActivity.class);
        pick(water, water.binding.button1, note);
        pick(water, water.binding.button1, picture("white.png", 200, 200, Color.WHITE, Color.WHITE));
        click(water.binding.selectColor);
        chooseColour(water, Color.BLACK);
        water.binding.seekbar3.setProgress(255);
        // Before any text the white picture has no dark pixel. After MARK is typed with black
        // chosen, some pixel's red drops below 128.
        assertFalse(dark(shown(water.binding.img)));
        water.binding.textInputEditText.setText("MARK");
        assertTrue("no watermark drawn", dark(shown(water.binding.img)));
    }

    @Test
    public void pictureToolsCompressCutReadColourWriteTextAndHide() throws Exception {
        MainActivity main = startApp();
        // 90 by 60, dark red left half, dark blue right half.
        File photo = picture("photo.png", 90, 60, Color.rgb(200, 40, 40), Color.rgb(40, 40, 200));
        // Saved results are looked for in the app_name folder under external storage.
        File folder = new File(FileUtils.getExternalStoragePath(), main.getString(R.string.app_name));

        PictureCompressActivity compress = open(main, PictureCompressActivity.class);
        File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(note.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        pick(compress, compress.binding.button1, note);
        // A file that is not a picture leaves the size text without the " → " separator. A real
        // picture adds it.
        assertFalse(compress.binding.textview.getText().toString().contains(" → "));
        pick(compress, compress.binding.button1, photo);
        assertTrue(compress.binding.textview.getText().toString().contains(" → "));
        click(compress.binding.button2);
        // Saving writes exactly one .jpg into the folder.
        assertTrue(runUntil(5000, () -> folder.list((d, n) -> n.endsWith(".jpg")).length == 1));

        // nine: a 3x3 cut, each piece 667/2049 of a side, with gaps of 24/2049 between them
        PictureNineActivity nine = open(main, PictureNineActivity.class);
        pick(nine, nine.binding.button1, photo);
        assertTrue(runUntil(5000, () -> nine.binding.image9.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, nine.binding.layoutResult.getVisibility());
        for (ImageView cell : Arrays.asList(nine.binding.image1, nine.binding.image5, nine.binding.image9)) {
            // For the 90 by 60 photo, each piece is 90 × 667 / 2049 ≈ 29.3, so 29 wide, and 60 ×
            // 667 / 2049 ≈ 19.5, so 19 high.
            assertEquals(29, shown(cell).getWidth());
            assertEquals(19, shown(cell).getHeight());
        }
        // Piece 1 lies in the left half, so it is red. Piece 9 starts near 90 × 1382 / 2049 ≈
        // 60.7, past column 45, so it is blue.
        assertEquals(Color.rgb(200, 40, 40), shown(nine.binding.image1).getPixel(5, 5));
        assertEquals(Color.rgb(40, 40, 200), shown(nine.binding.image9).getPixel(5, 5));

        // colour: touching the picture reads the colour under the finger
        PictureColorActivity colour = open(main, PictureColorActivity.class);
        pick(colour, colour.binding.button1, picture("blue.png", 40, 40, Color.BLUE, Color.BLUE));
        long now = SystemClock.uptimeMillis();
        // A down event at the view's centre. On an all-blue picture any point gives #FF0000FF,
        // opaque blue in ARGB hex.
        colour.binding.img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                colour.binding.img.getWidth() / 2f, colour.binding.img.getHeight() / 2f, 0));
        assertEquals("#FF0000FF", colour.binding.textview.getText().toString());

        // text: the typed words are drawn, black on white
        PictureTextActivity text = open(main, PictureTextActivity.class);
        text.binding.textInputEditText.setText("HELLO");
        click(text.binding.button2);
        // The corner stays white while some pixel elsewhere is dark.
        assertEquals(Color.WHITE, shown(text.binding.img).getPixel(0, 0));
        assertTrue("no text drawn", dark(shown(text.binding.img)));

        // hide: the task's run (kind 7) shows the progress and starts its worker (kind 5); the result
        // shows the first picture over white and the second over black, and is saved and scanned
        PictureHideActivity hide = open(main, PictureHideActivity.class);
        pick(hide, hide.binding.button1, picture("light.png", 20, 20, Color.rgb(200, 200, 200), Color.rgb(200, 200, 200)));
        pick(hide, hide.binding.button2, picture("dark.png", 20, 20, Color.rgb(60, 60, 60), Color.rgb(60, 60, 60)));
        // Until the result card appears, the loading view shows and button3 is disabled; both are
        // restored afterwards.
        hide.binding.button3.performClick();
        assertEquals(View.VISIBLE, hide.binding.loading.getVisibility());
        assertFalse(hide.binding.button3.isEnabled());
        assertTrue(runUntil(5000, () -> hide.binding.card.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, hide.binding.loading.getVisibility());
        assertTrue(hide.binding.button3.isEnabled());
        // For centre pixel p with red c and alpha a, c·a/255 is how p looks over black and c·a/255
        // + 255 − a is how it looks over white. Expecting 30 and 228 gives a ≈ 57 and c ≈ 30 × 255
        // / 57 ≈ 134, within a tolerance of 2.
        int p = shown(hide.binding.img).getPixel(10, 10);
        int a = Color.alpha(p);
        assertEquals(228, Color.red(p) * a / 255 + 255 - a, 2);
        assertEquals(30, Color.red(p) * a / 255, 2);
        // The result is written once as a .png in the folder and its path is passed to the media
        // scanner.
        assertTrue(runUntil(5000, () -> folder.list((d, n) -> n.endsWith(".png")).length == 1));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(folder.listFiles((d, n) -> n.endsWith(".png"))[0].getPath()));
    }

    @Test
    public void solidColourUploadAndExtractAudio() throws Exception {
        MainActivity main = startApp();
        PictureColorMakeActivity make = open(main, PictureColorMakeActivity.class);
        click(make.binding.selectColor);
        chooseColour(make, 0xFF00AA00);
        // seekbar1 sets the width, so progress 30 gives a 30-pixel-wide bitmap; the height follows
        // seekbar2's progress.
        make.binding.seekbar1.setProgress(30);
        Bitmap solid = shown(make.binding.img);
        assertEquals(30, solid.getWidth());
        assertEquals(make.binding.seekbar2.getProgress(), solid.getHeight());
        // Every checked pixel has the chosen colour.
        assertEquals(0xFF00AA00, solid.getPixel(10, 10));

        // upload: the file goes as a multipart POST; the stand-in's echo of it is shown
        PictureUrlActivity upload = open(main, PictureUrlActivity.class);
        File note = new File(main.getCacheDir(), "note.txt");
        Files.write(note.toPath(), "hello picture".getBytes(StandardCharsets.UTF_8));
        // Any file can be picked for upload, and the picked path is shown as is.
        pick(upload, upload.binding.button1, note);
        assertEquals(note.getPath(), upload.binding.path.getText().toString());
        click(upload.binding.button2);
        // The shown response contains the file's text and a POST method field.
        assertTrue(runUntil(5000, () -> upload.binding.textview.getText().toString().contains("hello picture")));
        assertTrue(upload.binding.textview.getText().toString().contains("\"method\":\"POST\""));

        // extract audio: the picked path is shown; the extraction stops at the hidden (blank)
        // file name and closes its dialog
        ExtractAudioActivity extract = open(main, ExtractAudioActivity.class);
        pick(extract, extract.binding.button1, note);
        // The path field shows the picked file exactly as its path string.
        assertEquals(note.getPath(), extract.binding.path.getText().toString());
        click(extract.binding.button2);
        assertTrue(runUntil(5000, () -> !UiUtils.currentDialog.isShowing()));
    }
}
