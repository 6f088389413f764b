/*
 * Sorts one resource found while sniffing a web page into the search activity's image, video or
 * audio collection. The type string in values[0] is tested against three markers in a fixed order,
 * and the first match wins. The matching entry map is added to the fragment's list, and the tab
 * title is rebuilt from the new list size. The same map is then passed to the matching result
 * fragment. Resources that match no marker are dropped without any notice.
 */
package com.app.heitao2026613.fragment;

import android.text.TextUtils;

import com.app.heitao2026613.SearchActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Work posted to run later. Kind 0 records a resource found on a sniffed page.
 */
public final class SniffResultRunnable implements Runnable {
    /**
     * Only 0 has a case. Any other value makes run do nothing.
     */
    public final int kind;
    public final Object owner;
    /**
     * For kind 0, values holds the type string at index 0 and a second value at index 1, and args
     * holds the string stored with every entry.
     */
    public final Object values;
    public final Object args;

    public SniffResultRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.values = obj2;
        this.args = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SniffWebFragment$1$1 sniffCallback = (SniffWebFragment$1$1) this.owner;
                String[] strArr = (String[]) this.values;
                String str = (String) this.args;
                // Reaches the fragment through the listener's outer reference.
                SniffWebFragment sniffWebFragment = sniffCallback.val$listener.outer;
                try {
                    // A null or empty type string is skipped, because TextUtils.isEmpty treats
                    // both as empty.
                    if (!TextUtils.isEmpty(strArr[0])) {
                        if (strArr[0].contains(SniffWebFragment$1$1.stringDecrypt("510c040e0a"))) {
                            HashMap hashMap = new HashMap();
                            // An image entry has two keys. Unlike the video and audio entries, it
                            // does not store values[0].
                            hashMap.put(SniffWebFragment$1$1.stringDecrypt("d17225506023"), str);
                            hashMap.put(SniffWebFragment$1$1.stringDecrypt("dd490b4a5d37"), strArr[1]);
                            SniffWebFragment.getImageList(sniffWebFragment).add(hashMap);
                            // The tab text is a prefix, the new list size and a suffix, so a
                            // fourth image puts 4 between them. Tab 1 must exist, or
                            // requireNonNull throws and the catch below swallows the error.
                            Objects.requireNonNull(((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(1)).setText(SniffWebFragment$1$1.stringDecrypt("dd762d516606a7") + SniffWebFragment.getImageList(sniffWebFragment).size() + SniffWebFragment$1$1.stringDecrypt("11"));
                            ((SearchActivity) sniffWebFragment.requireActivity()).sniffImageFragment.addImages(hashMap);
                        } else if (strArr[0].contains(SniffWebFragment$1$1.stringDecrypt("4e17050902"))) {
                            HashMap hashMap2 = new HashMap();
                            hashMap2.put(SniffWebFragment$1$1.stringDecrypt("d17225506023"), str);
                            hashMap2.put(SniffWebFragment$1$1.stringDecrypt("df5e0256731d"), strArr[0]);
                            hashMap2.put(SniffWebFragment$1$1.stringDecrypt("dd490b4a5d37"), strArr[1]);
                            // The entry is added before the UI is updated, so if an exception
                            // follows, the list keeps the entry even though the tab and fragment
                            // never showed it.
                            SniffWebFragment.getVideoList(sniffWebFragment).add(hashMap2);
                            // The video count goes on tab 2, and the audio count goes on tab 3
                            // below.
                            Objects.requireNonNull(((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(2)).setText(SniffWebFragment$1$1.stringDecrypt("d0472967433bb1") + SniffWebFragment.getVideoList(sniffWebFragment).size() + SniffWebFragment$1$1.stringDecrypt("11"));
                            ((SearchActivity) sniffWebFragment.requireActivity()).sniffVideoFragment.addImages(hashMap2);
                        } else if (strArr[0].contains(SniffWebFragment$1$1.stringDecrypt("591c19050e"))) {
                            HashMap hashMap3 = new HashMap();
                            hashMap3.put(SniffWebFragment$1$1.stringDecrypt("d17225506023"), str);
                            hashMap3.put(SniffWebFragment$1$1.stringDecrypt("df5e0256731d"), strArr[0]);
                            hashMap3.put(SniffWebFragment$1$1.stringDecrypt("dd490b4a5d37"), strArr[1]);
                            // The audio entry has the same three keys as the video entry.
                            SniffWebFragment.getAudioList(sniffWebFragment).add(hashMap3);
                            Objects.requireNonNull(((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(3)).setText(SniffWebFragment$1$1.stringDecrypt("d17e2452433bb1") + SniffWebFragment.getAudioList(sniffWebFragment).size() + SniffWebFragment$1$1.stringDecrypt("11"));
                            ((SearchActivity) sniffWebFragment.requireActivity()).sniffAudioFragment.addImages(hashMap3);
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
