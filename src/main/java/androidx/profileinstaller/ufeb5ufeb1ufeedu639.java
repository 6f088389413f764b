package androidx.profileinstaller;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;

import com.app.heitao2026613.BuyerWeifareActivity;
import com.app.heitao2026613.ShortVideoActivity$3;
import com.app.heitao2026613.adapter.VideoSniffAdapter;
import com.app.heitao2026613.databinding.ItemVideoSniffBinding;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.PictureColorMakeActivity;
import com.app.heitao2026613.tools.PictureGreyActivity;
import com.app.heitao2026613.tools.PictureHideActivity;
import com.app.heitao2026613.tools.PictureHideActivity$1;
import com.app.heitao2026613.ShortVideoParseCallback;
import com.app.heitao2026613.BangItemClickListener;
import com.google.android.exoplayer2.source.rtsp.RtspClient;
import com.google.android.exoplayer2.source.rtsp.RtspHeaders;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMessageUtil;
import com.google.android.exoplayer2.source.rtsp.ufe99u644ufea9u62c_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import session.MediaInfo;
import session.MediaTrack;
import session.SessionInfo;
import session.SessionInfoParser;
import session.SessionRequest;
import session.SessionResponse;
import session.SessionTiming;
import session.TrackTiming;

import http.HttpRequest;

import core.EventSource;
import core.MalformedDataException;

import common.Checks;
import common.MediaUtil;

import model.EventForwarder;
import model.MapTypeToken;

import collection.ArrayFixedList;
import collection.ArrayFixedMap;
import collection.FixedList;
import collection.FixedListMultimap;

import strings.LineJoiner;
import util.StringHelper;
import ui.Toasts;
import text.StringDecoder;
import loader.UriLoader;
import tasks.ErrorRelay;
import data.Payload;

/**
 * A Runnable that picks its action by switching_field. target and argument are cast to the types
 * that case expects, so a mismatch fails with ClassCastException only when run executes, not when
 * the object is built.
 */
public final class ufeb5ufeb1ufeedu639 implements Runnable {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public ufeb5ufeb1ufeedu639(int str, Object obj, Object obj2) {
        this.switching_field = str;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Always builds case 11. The context goes to argument and the string to target, matching the
     * casts in that case.
     */
    public ufeb5ufeb1ufeedu639(Context context, String str) {
        this.switching_field = 11;
        this.argument = context;
        this.target = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ProfileInstallerInitializer.ﻝبـق((ProfileInstallerInitializer) obj2, (Context) obj);
                return;
            case 1:
                BuyerWeifareActivity.showMessage((BuyerWeifareActivity) obj2, (String) obj);
                return;
            case 2: {
                ShortVideoActivity$3 shortVideoCallback = (ShortVideoActivity$3) obj2;
                String str2 = (String) obj;
                HttpRequest request = new HttpRequest();
                request.url = StringHelper.extractLink(ShortVideoActivity$3.decode("68796561") + str2.replace(ShortVideoActivity$3.decode("5c"), ""));
                request.execute().enqueue(new ShortVideoParseCallback(shortVideoCallback, str2));
                return;
            }
            case 3:
                VideoSniffAdapter.processBitmap((ItemVideoSniffBinding) obj2, (Bitmap) obj);
                return;
            case 4:
                IconSearchActivity.onResult((IconSearchActivity) obj2, (String) obj);
                return;
            case 5:
                PictureColorMakeActivity.onResult((PictureColorMakeActivity) obj2, (String) obj);
                return;
            case 6:
                PictureGreyActivity.application((PictureGreyActivity) obj2, (String) obj);
                return;
            case 7: {
                PictureHideActivity$1 hideTask = (PictureHideActivity$1) obj2;
                Bitmap bitmap = (Bitmap) obj;
                // The worker thread starts before the view calls and runs alongside them, so its
                // work cannot rely on initView having finished.
                new Thread(new androidx.lifecycle.u628ufe99u630u646_2(5, hideTask, bitmap)).start();
                PictureHideActivity activity = hideTask.this$0;
                PictureHideActivity.initView(activity);
                PictureHideActivity.initListener(activity);
                PictureHideActivity.setY(activity, false);
                return;
            }
            case 8: {
                RtspClient.MessageListener messageListener = (RtspClient.MessageListener) obj2;
                FixedList immutableList = (FixedList) obj;
                RtspClient rtspClient = messageListener.this$0;
                // getClass serves as a null check and throws NullPointerException at once if the
                // outer client is null.
                rtspClient.getClass();
                RtspClient.MessageSender messageSender = rtspClient.messageSender;
                SparseArray<SessionRequest> sparseArray = rtspClient.pendingRequests;
                Pattern pattern = RtspMessageUtil.STATUS_LINE_PATTERN;
                // The first line decides the message kind. A status line is a response to one of
                // this client's requests.
                if (pattern.matcher((CharSequence) immutableList.get(0)).matches()) {
                    // Response to one of the pending requests
                    Matcher matcher = pattern.matcher((CharSequence) immutableList.get(0));
                    Checks.checkArgument(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    int parseInt = Integer.parseInt(group);
                    // The blank line separates headers from body and must come after the first
                    // line. If no blank line is found, indexOf returns -1 and checkArgument fails.
                    int indexOf = immutableList.indexOf("");
                    Checks.checkArgument(indexOf > 0);
                    List subList = immutableList.subList(1, indexOf);
                    RtspHeaders.Builder builder = new RtspHeaders.Builder();
                    builder.addAll(subList);
                    RtspHeaders rtspHeaders = new RtspHeaders(builder);
                    String str3 = RtspMessageUtil.CRLF;
                    LineJoiner joiner = new LineJoiner(str3);
                    // Body lines are rejoined with RtspMessageUtil.CRLF between them, so ["a",
                    // "b"] becomes "a" + CRLF + "b".
                    String decode = joiner.join(immutableList.subList(indexOf + 1, immutableList.size()));
                    String str4 = rtspHeaders.get("CSeq");
                    str4.getClass();
                    // A missing CSeq header fails with NullPointerException and a non-numeric one
                    // with NumberFormatException. Neither is a MalformedDataException, so the
                    // catch below does not turn them into a playback error.
                    int parseInt2 = Integer.parseInt(str4);
                    ufe99u644ufea9u62c_2.ufeddu628u640u642_2 callback = rtspClient.sessionInfoListener;
                    // A response whose CSeq matches no pending request is dropped. The entry is
                    // removed before handling, so a repeated response with the same CSeq is also
                    // ignored.
                    SessionRequest rtspRequest = sparseArray.get(parseInt2);
                    if (rtspRequest != null) {
                        sparseArray.remove(parseInt2);
                        int i2 = rtspRequest.method;
                        try {
                            if (parseInt == 200) {
                                switch (i2) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        // These methods need no follow-up after a 200.
                                        return;
                                    case 2: {
                                        SessionInfo parse = SessionInfoParser.parse(decode);
                                        SessionTiming playbackRange = SessionTiming.DEFAULT;
                                        String str5 = parse.attributes.get("range");
                                        if (str5 != null) {
                                            try {
                                                playbackRange = SessionTiming.parse(str5);
                                            } catch (MalformedDataException e) {
                                                callback.onSessionTimelineRequestFailed("SDP format error.", e);
                                                return;
                                            }
                                        }
                                        Uri uri = rtspClient.uri;
                                        FixedList.Builder builder2 = new FixedList.Builder<>();
                                        for (int i3 = 0; i3 < parse.mediaList.length; i3++) {
                                            MediaInfo mediaInfo = (MediaInfo) parse.mediaList.get(i3);
                                            // Encodings are uppercased first, so the match below
                                            // ignores case.
                                            String encoding = StringHelper.toUpperCase(mediaInfo.format.encoding);
                                            encoding.getClass();
                                            // Only encodings with a known payload reader become tracks
                                            switch (encoding) {
                                                case "MPEG4-GENERIC":
                                                case "L8":
                                                case "AC3":
                                                case "AMR":
                                                case "L16":
                                                case "VP8":
                                                case "VP9":
                                                case "H264":
                                                case "H265":
                                                case "OPUS":
                                                case "PCMA":
                                                case "PCMU":
                                                case "AMR-WB":
                                                case "MP4V-ES":
                                                case "H263-1998":
                                                case "H263-2000":
                                                    builder2.add(new MediaTrack(mediaInfo, uri));
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        ArrayFixedList build = builder2.build();
                                        // hasUpdatedTimelineAndTracks is set only when at least
                                        // one track was accepted.
                                        if (build.isEmpty()) {
                                            callback.onSessionTimelineRequestFailed("No playable track.", null);
                                            return;
                                        } else {
                                            callback.onSessionTimelineUpdated(playbackRange, build);
                                            rtspClient.hasUpdatedTimelineAndTracks = true;
                                            return;
                                        }
                                    }
                                    case 4: {
                                        String str6 = rtspHeaders.get("Public");
                                        ArrayFixedList methods;
                                        if (str6 == null) {
                                            FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
                                            methods = ArrayFixedList.EMPTY;
                                        } else {
                                            FixedList.Builder methodsBuilder = new FixedList.Builder<>();
                                            int sdkInt = MediaUtil.SDK_INT;
                                            // With limit -1, trailing empty fields are kept and
                                            // passed to parseMethodString. "OPTIONS, DESCRIBE"
                                            // gives two parts; "OPTIONS," gives "OPTIONS" and "".
                                            String[] parts = str6.split(",\\s?", -1);
                                            for (String part : parts) {
                                                methodsBuilder.add(RtspMessageUtil.parseMethodString(part));
                                            }
                                            methods = methodsBuilder.build();
                                        }
                                        FixedList copyOf = FixedList.copyOf(methods);
                                        // Once the keep-alive monitor exists (it is created after
                                        // a successful method 6), this response is only a
                                        // keep-alive reply and sends nothing.
                                        if (rtspClient.keepAliveMonitor == null) {
                                            // An absent or empty Public list is read as "no
                                            // restriction", so method 2 is still requested. Only a
                                            // non-empty list without method 2 fails the timeline.
                                            if (!copyOf.isEmpty() && !copyOf.contains(2)) {
                                                callback.onSessionTimelineRequestFailed("DESCRIBE not supported.", null);
                                                return;
                                            }
                                            messageSender.getClass();
                                            messageSender.sendRequest(messageSender.getRequestWithCommonHeaders(2, rtspClient.sessionId, ArrayFixedMap.EMPTY, rtspClient.uri));
                                            return;
                                        }
                                        return;
                                    }
                                    case 5: {
                                        // Methods 5 and 6 toggle rtspState between 2 and 1. Each
                                        // checks the opposite state first, so an out-of-order
                                        // response fails checkState.
                                        Checks.checkState(rtspClient.rtspState == 2);
                                        rtspClient.rtspState = 1;
                                        rtspClient.hasPendingPauseRequest = false;
                                        long j = rtspClient.pendingSeekPositionUs;
                                        // This value marks "no pending seek"; the method 6 path
                                        // resets it after playback starts. A pending seek restarts
                                        // playback in milliseconds, e.g. 2 500 000 us becomes 2500
                                        // ms.
                                        if (j != -9223372036854775807L) {
                                            rtspClient.startPlayback(MediaUtil.usToMs(j));
                                            return;
                                        }
                                        return;
                                    }
                                    case 6: {
                                        String str7 = rtspHeaders.get("Range");
                                        // A malformed Range header throws here and reaches the
                                        // outer catch as a playback error. A malformed RTP-Info
                                        // header falls back to an empty list instead.
                                        SessionTiming playbackRange2 = str7 == null ? SessionTiming.DEFAULT : SessionTiming.parse(str7);
                                        ArrayFixedList trackTimings;
                                        try {
                                            String str8 = rtspHeaders.get("RTP-Info");
                                            if (str8 == null) {
                                                FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
                                                trackTimings = ArrayFixedList.EMPTY;
                                            } else {
                                                trackTimings = TrackTiming.parseList(str8, rtspClient.uri);
                                            }
                                        } catch (MalformedDataException unused) {
                                            FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
                                            trackTimings = ArrayFixedList.EMPTY;
                                        }
                                        FixedList copyOf2 = FixedList.copyOf(trackTimings);
                                        Checks.checkState(rtspClient.rtspState == 1);
                                        rtspClient.rtspState = 2;
                                        if (rtspClient.keepAliveMonitor == null) {
                                            RtspClient.KeepAliveMonitor keepAliveMonitor = rtspClient.new KeepAliveMonitor();
                                            rtspClient.keepAliveMonitor = keepAliveMonitor;
                                            // isStarted stops a second post of the same monitor.
                                            // The first keep-alive runs 30000 ms (30 s) after
                                            // playback starts.
                                            if (!keepAliveMonitor.isStarted) {
                                                keepAliveMonitor.isStarted = true;
                                                keepAliveMonitor.keepAliveHandler.postDelayed(keepAliveMonitor, 30000L);
                                            }
                                        }
                                        rtspClient.pendingSeekPositionUs = -9223372036854775807L;
                                        // The range start goes from milliseconds to microseconds,
                                        // e.g. 1500 ms becomes 1 500 000 us.
                                        rtspClient.playbackEventListener.onPlaybackStarted(MediaUtil.msToUs(playbackRange2.startTimeMs), copyOf2);
                                        return;
                                    }
                                    case 10: {
                                        String str9 = rtspHeaders.get("Session");
                                        String str10 = rtspHeaders.get("Transport");
                                        // Both Session and Transport are required. The optional
                                        // second group is parsed only to validate it as an
                                        // integer, and the number itself is discarded.
                                        if (str9 != null && str10 != null) {
                                            Matcher matcher2 = RtspMessageUtil.SESSION_HEADER_PATTERN.matcher(str9);
                                            if (matcher2.matches()) {
                                                String group2 = matcher2.group(1);
                                                group2.getClass();
                                                String group3 = matcher2.group(2);
                                                if (group3 != null) {
                                                    try {
                                                        Integer.parseInt(group3);
                                                    } catch (NumberFormatException e2) {
                                                        throw MalformedDataException.create(str9, e2);
                                                    }
                                                }
                                                // The session id is stored before continuing, so the
                                                // next track setup sends it.
                                                Checks.checkState(rtspClient.rtspState != -1);
                                                rtspClient.rtspState = 1;
                                                rtspClient.sessionId = group2;
                                                rtspClient.continueSetupRtspTrack();
                                                return;
                                            }
                                            throw MalformedDataException.create(str9, null);
                                        }
                                        throw MalformedDataException.create("Missing mandatory session or transport header", null);
                                    }
                                    default:
                                        // A 200 for a method code not listed here is a programming
                                        // error. IllegalStateException is not caught by the
                                        // MalformedDataException handler.
                                        throw new IllegalStateException();
                                }
                            } else if (parseInt == 401) {
                                // Only one authorization retry is made. After it the flag is set,
                                // so a second 401, or a 401 without user info, falls through to
                                // the generic error below.
                                if (rtspClient.rtspAuthUserInfo != null && !rtspClient.receivedAuthorizationRequest) {
                                    FixedList immutableList2 = rtspHeaders.namesAndValues.get(RtspHeaders.convertToStandardHeaderName("WWW-Authenticate"));
                                    // At least one WWW-Authenticate header must be present in a
                                    // 401.
                                    if (immutableList2.isEmpty()) {
                                        throw MalformedDataException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Stops at the first digest challenge, otherwise keeps the last one
                                    for (int i4 = 0; i4 < immutableList2.size()
                                            && (rtspClient.rtspAuthenticationInfo = RtspMessageUtil.parseWwwAuthenticateHeader((String) immutableList2.get(i4))).authenticationMechanism
                                            != 2; i4++) {}
                                    messageSender.retryLastRequest();
                                    rtspClient.receivedAuthorizationRequest = true;
                                    return;
                                }
                            } else if (parseInt == 301 || parseInt == 302) {
                                // A redirect resets the state to 0 unless it is -1. User info in
                                // Location is stripped from the new uri and kept as credentials,
                                // then method 2 is sent to that uri.
                                if (rtspClient.rtspState != -1) {
                                    rtspClient.rtspState = 0;
                                }
                                String str11 = rtspHeaders.get("Location");
                                if (str11 != null) {
                                    Uri parse3 = Uri.parse(str11);
                                    rtspClient.uri = RtspMessageUtil.removeUserInfo(parse3);
                                    rtspClient.rtspAuthUserInfo = RtspMessageUtil.parseUserInfo(parse3);
                                    messageSender.getClass();
                                    messageSender.sendRequest(messageSender.getRequestWithCommonHeaders(2, rtspClient.sessionId, ArrayFixedMap.EMPTY, rtspClient.uri));
                                    return;
                                }
                                callback.onSessionTimelineRequestFailed("Redirection without new location.", null);
                                return;
                            }
                            // Every status not handled above ends here, giving a message such as
                            // "<method name> 404".
                            String methodName = RtspMessageUtil.toMethodString(i2);
                            StringBuilder append = new StringBuilder().append(methodName).append(" ");
                            RtspClient.ﻝبـق(rtspClient, new RtspMediaSource.RtspPlaybackException(append.append(parseInt).toString()));
                            return;
                        } catch (MalformedDataException e3) {
                            RtspClient.ﻝبـق(rtspClient, new RtspMediaSource.RtspPlaybackException(e3));
                        }
                    }
                    return;
                }
                // Request sent by the server: answered with 405 Method Not Allowed
                Matcher matcher3 = RtspMessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) immutableList.get(0));
                Checks.checkArgument(matcher3.matches());
                String group4 = matcher3.group(1);
                group4.getClass();
                RtspMessageUtil.parseMethodString(group4);
                String group5 = matcher3.group(2);
                group5.getClass();
                Uri.parse(group5);
                int indexOf2 = immutableList.indexOf("");
                Checks.checkArgument(indexOf2 > 0);
                List subList2 = immutableList.subList(1, indexOf2);
                RtspHeaders.Builder builder3 = new RtspHeaders.Builder();
                builder3.addAll(subList2);
                RtspHeaders rtspHeaders2 = new RtspHeaders(builder3);
                String str12 = RtspMessageUtil.CRLF;
                new LineJoiner(str12).join(immutableList.subList(indexOf2 + 1, immutableList.size()));
                String str13 = rtspHeaders2.get("CSeq");
                str13.getClass();
                int parseInt3 = Integer.parseInt(str13);
                RtspClient senderClient = messageSender.this$0;
                String userAgent = senderClient.userAgent;
                String sessionId = senderClient.sessionId;
                // The response echoes the server's CSeq so the server can match it to its request.
                RtspHeaders.Builder builder4 = new RtspHeaders.Builder(userAgent, sessionId, parseInt3);
                SessionResponse responseWriter = new SessionResponse(405, new RtspHeaders(builder4), "");
                RtspHeaders responseHeaders = responseWriter.headers;
                // Every response written here must carry a CSeq header.
                Checks.checkArgument(responseHeaders.get("CSeq") != null);
                FixedList.Builder builder5 = new FixedList.Builder<>();
                int i5 = responseWriter.status;
                String str;
                // A status outside this table throws IllegalArgumentException. This path always
                // builds 405.
                switch (i5) {
                    case 200:
                        str = "OK";
                        break;
                    case 301:
                        str = "Move Permanently";
                        break;
                    case 302:
                        str = "Move Temporarily";
                        break;
                    case 400:
                        str = "Bad Request";
                        break;
                    case 401:
                        str = "Unauthorized";
                        break;
                    case 404:
                        str = "Not Found";
                        break;
                    case 405:
                        str = "Method Not Allowed";
                        break;
                    case 461:
                        str = "Unsupported Transport";
                        break;
                    case 500:
                        str = "Internal Server Error";
                        break;
                    case 505:
                        str = "RTSP Version Not Supported";
                        break;
                    default:
                        switch (i5) {
                            case 454:
                                str = "Session Not Found";
                                break;
                            case 455:
                                str = "Method Not Valid In This State";
                                break;
                            case 456:
                                str = "Header Field Not Valid";
                                break;
                            case 457:
                                str = "Invalid Range";
                                break;
                            default:
                                throw new IllegalArgumentException();
                        }
                }
                int i6 = MediaUtil.SDK_INT;
                Locale locale = Locale.US;
                // Produces a status line such as "RTSP/1.0 405 Method Not Allowed".
                builder5.add("RTSP/1.0 " + i5 + " " + str);
                FixedListMultimap headerValues = responseHeaders.namesAndValues;
                Iterator iterator = headerValues.map.keySet().unmodifiableIterator();
                while (iterator.hasNext()) {
                    String name = (String) iterator.next();
                    FixedList values = headerValues.get(name);
                    for (int i9 = 0; i9 < values.size(); i9++) {
                        Object[] objArr = {name, values.get(i9)};
                        // Each value of a repeated header gets its own line, e.g. "CSeq: 7".
                        builder5.add(String.format(Locale.US, "%s: %s", objArr));
                    }
                }
                // The empty line ends the headers. The body, empty here, follows.
                builder5.add("");
                builder5.add(responseWriter.body);
                ArrayFixedList build2 = builder5.build();
                senderClient.messageChannel.send(build2);
                int i7 = messageSender.cSeq;
                int i8 = parseInt3 + 1;
                // Keeps the next client CSeq above the one the server used, so a later request
                // never reuses it. With cSeq 4 and a server CSeq of 7, cSeq becomes 8; with cSeq 9
                // it stays 9.
                messageSender.cSeq = Math.max(i7, i8);
                return;
            }
            case 9: {
                UriLoader.Request loadRequest = (UriLoader.Request) obj2;
                Uri uri = (Uri) obj;
                loadRequest.busy = false;
                loadRequest.load(uri);
                return;
            }
            case 10: {
                ErrorRelay errorRelay = (ErrorRelay) obj2;
                Exception e = (Exception) obj;
                EventSource.Listener listener = errorRelay.owner;
                int sdkInt = MediaUtil.SDK_INT;
                listener.this$0.collector.onError(e);
                return;
            }
            case 11:
                Toasts.make((Context) obj, StringDecoder.decode("f601560508712b1b662e3e6b0c0075") + ((String) obj2)).show();
                return;
            case 12: {
                EventForwarder forwarder = (EventForwarder) obj2;
                MapTypeToken mapTypeToken = (MapTypeToken) obj;
                EventSource.Listener listener = forwarder.owner;
                int sdkInt = MediaUtil.SDK_INT;
                listener.this$0.listeners.sendEvent(25, new BangItemClickListener(12, mapTypeToken));
                return;
            }
            // Any switching_field other than 0 to 12 lands here and casts target to
            // EventForwarder.
            default: {
                EventForwarder forwarder = (EventForwarder) obj2;
                Payload payload = (Payload) obj;
                EventSource.Listener listener = forwarder.owner;
                int sdkInt = MediaUtil.SDK_INT;
                listener.this$0.collector.onPayload(payload);
                return;
            }
        }
    }
}
