/*
 * Loads a channel list as plain text, splits it into lines and uses UiUtils.substringBetween to
 * pull a name and an address out of each line, then shows the entries in a two-column staggered
 * grid. The fetch runs once at start, behind a loading dialog, and only when
 * UiUtils.hasVpnInterface() is false. Typing in the search field filters the stored entries by a
 * case-insensitive substring match on one field, and clearing the field restores the full list.
 * listmap holds every entry and list holds the raw lines; filter runs only while their sizes
 * match.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.adapter.IptvAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityIptvBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.RequestCallback;
import http.HttpRequest;
import app.util.UiUtils;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    private HashMap<String, Object> map = new HashMap<>(); // 临时（取名字和地址）；
    private HashMap<String, Object> map1 = new HashMap<>(); // 临时
    /**
     * Full parsed list; the adapter is built on it, and an empty search restores it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(); // 存储（取名字和地址）
    private IptvAdapter iptvAdapter; // 适配器
    /**
     * Rows shown after filtering; after loading it points to the same list object as listmap.
     */
    private ArrayList<HashMap<String, Object>> arrayList; //搜索后的列表
    private ArrayList<String> list = new ArrayList<>(); // 临时

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(2131035026);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 56));
        binding.ctl.setSubtitle(stringDecrypt("", 56));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Keeps up to 9999 off-screen item views cached, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(9999);

        // When this branch is skipped nothing is loaded, iptvAdapter stays null, and both paths of
        // the search listener below do nothing.
        if (!UiUtils.hasVpnInterface()) {
            UiUtils.showLoadingDialog(this);
            getIptv();
        }
        //添加搜索
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            //时时搜索.........
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full list again rather than the previous result, so
                // deleting characters widens the match.
                if (!TextUtils.isEmpty(s)) { //当前搜索的文本不是空 内容
                    //实时显示当前搜索的文本
                    filter(String.valueOf(s));

                } else if (iptvAdapter != null) {
                    //没有搜索的时候显示历史列表所有项
                    iptvAdapter.refreshData(listmap);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getIptv() {
        HttpRequest httpRequest = new HttpRequest();
        // 设置请求地址
        httpRequest.url = stringDecrypt("", 56);
        httpRequest.build().enqueue(new IptvActivity$1(this) {

            @Override
            public void onSuccess(Object data) {
                String body = (String) data;
                // The dialog shown in initActivity is closed on both success and error, so the
                // screen is not left blocked.
                UiUtils.currentDialog.dismiss();
                try {
                    map.clear();
                    list.clear();
                    listmap.clear();
                    // list keeps one raw piece per line, and filter later checks that listmap has
                    // the same count.
                    list = new ArrayList<>(Arrays.asList(body.split(stringDecrypt(""))));
                    for (int i = 0; i < list.size(); i++) {
                        // A new map is needed for each line because listmap stores references;
                        // reusing one map would make every row show the last line.
                        map = new HashMap<>();
                        // Each field is the text UiUtils.substringBetween finds between two
                        // markers in the current line.
                        map.put(stringDecrypt(""), UiUtils.substringBetween(list.get(i),
                                "", stringDecrypt("")));
                        map.put(stringDecrypt(""), UiUtils.substringBetween(list.get(i),
                                        stringDecrypt(""), ""));
                        listmap.add(map);
                    }
                    // 保存一份用于本地搜索的数据
                    arrayList = listmap;
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // 瀑布流
                    binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    // 配置适配器
                    iptvAdapter = new IptvAdapter(listmap);

                    //绑定点击事件
                    iptvAdapter.setOnItemClickListener(new MultiCallbackListener(8, this));
                    // 列表适配
                    binding.rv.setAdapter(iptvAdapter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                UiUtils.currentDialog.dismiss();
            }
        });
    }

    /**
     * Each regex match adds one entry whose two fields are capture groups 1 and 2; entries are
     * appended to listmap without clearing it first.
     */
    private void parseM3U8Content(String content) {
        String patternString = stringDecrypt("", 56);
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            HashMap<String, Object> item = new HashMap<>();
            String firstGroup = matcher.group(1);
            String secondGroup = matcher.group(2);
            item.put(stringDecrypt("", 56), firstGroup);
            item.put(stringDecrypt("", 56), secondGroup);
            listmap.add(item);
        }
    }

    /**
     * Builds a new result list on every call and hands it to the adapter; nothing happens before
     * loading finishes, or when listmap and list differ in size.
     */
    public void filter(String text){
        //新建一个过滤集合 用于保存过滤的内容 也就是内容里有包含text字样的内容
        arrayList = new ArrayList<>();
        //疑似避免 搜索期间内容正被操作 而崩溃
        if (iptvAdapter != null && listmap.size() == list.size()) {
            //遍历已经存在的集合（listmap）
            for (int i = 0; i < listmap.size(); i++) {
                //包含（加入过滤集合）不包含排除
                if (String.valueOf(listmap.get(i).get(stringDecrypt("", 56))).toLowerCase().contains(text.toLowerCase())) {
                    //将过滤的内容添加到集合
                    arrayList.add(listmap.get(i));
                }
            }
            //给recycleview传入过滤的内容
            iptvAdapter.refreshData(arrayList);
        }
    }

    /**
     * Same pair-to-byte decoding and chained XOR as in HotSearchActivity, with key 0x36 ^ t and
     * 0x5C as the first-byte mask. With t = 56 the key is 0x0E, so bytes 0x10, 0x20 give 0x5C ^
     * 0x10 = 0x4C, then 0x4C ^ 0x20 ^ 0x0E = 0x62. Any exception returns an empty string.
     */
    public static String stringDecrypt(String encodedString, int t) { // 将十六进制字符串转为字节数组
        try {
            t = 0x36 ^ t;
            int len = encodedString.length() / 2;
            char[] chars = encodedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("" // 把十六进制字符串转为字节数组
                        .indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            int key = t; // 密钥
            byte key1 = (byte)key;
            byte prev = (byte) (0x5c ^ bytes[0]);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key1);
                bytes[i] = prev;
            }
            String s = new String(bytes, ""); // 最后按字节数组输出字符串（解密过程）
            return s;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Uses a fixed key of 2 and 0x1E as the first-byte mask; inside the load callback it supplies
     * the line separator, the markers and the map keys.
     */
    public static String stringDecrypt(String encodedString) { // 将十六进制字符串转为字节数组
        try {
            int len = encodedString.length() / 2;
            char[] chars = encodedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("" // 把十六进制字符串转为字节数组
                        .indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            int key = 2; // 密钥
            byte key1 = (byte)key;
            byte prev = (byte) (0x1e ^ bytes[0]);     //根据第一个密文的byte值和密钥异或算出明文
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {          //从第二个密文的byte值开始,解密
                prev = (byte) (prev ^ bytes[i] ^ key1);
                bytes[i] = prev;
            }
            String s = new String(bytes, ""); // 最后按字节数组输出字符串（解密过程）
            return s;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarder to onBackPressed, for callers that hold only the activity.
     */
    public static void onBackClicked(IptvActivity activity, View v) {
        activity.onBackPressed();
    }
}
