package com.app.heitao2026613;

import android.graphics.Point;
import android.view.View;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.FragmentAvatarBinding;
import com.app.heitao2026613.databinding.FragmentWallBinding;
import com.app.heitao2026613.fragment.AvatarFragament;
import com.app.heitao2026613.fragment.StickerFragment;
import com.app.heitao2026613.fragment.WallFragment;

import java.util.HashMap;

import ufea1u633u646u627.ufeb5ufeadu638u62f_2;

import ufec1u64au639ufedd.ufeafu643u639u636_2;

// Shared implementation of several callback interfaces; the dispatch id selects the handler.
public final class CallbackDispatcher implements BaseAdapter.OnItemClickListener,
        u630ufeddu641u646.ufeb5ufeb1ufeedu639, u630ufeddu641u646.ufe99u644ufea9u62c_2,
        u639ufef1ufe99ufee9.ufeedufecdufeabufec9_2.ufeddu62cufeedu642_2.ufeddu628u640u642_2,
        ufeafu643u639u636_2.ufeddu628u640u642_2 {
    public final int dispatchId;
    public final Object target;
    /**
     * The extra value captured at creation. Its type depends on which interface method is called
     * and on dispatchId.
     */
    public final Object arg;

    public CallbackDispatcher(int dispatchId, Object target, Object arg) {
        this.dispatchId = dispatchId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void invoke(Object response) {
        // In every branch the callback's response argument is cast to the host type, and the host
        // method is called with target and arg.
        switch (dispatchId) {
            case 5: {
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2 self = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2) target;
                ufeb5ufeadu638u62f_2 captured = (ufeb5ufeadu638u62f_2) arg;
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd host = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd) response;
                host.ﺵكـﻅ(self, captured);
                return;
            }
            case 6: {
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2 self = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2) target;
                ufea1u633u646u627.u645ufeb5u647ufea5_2 captured = (ufea1u633u646u627.u645ufeb5u647ufea5_2) arg;
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd host = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd) response;
                host.سيقﻉ(self, captured);
                return;
            }
            case 7: {
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2 self = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2) target;
                ufeb5u628u632ufef1.ufeafu643u639u636_2 captured = (ufeb5u628u632ufef1.ufeafu643u639u636_2) arg;
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd host = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd) response;
                host.ﺯﺵتﻝ(self, captured);
                return;
            }
            // Covers id 8, which the four-argument constructor sets, and any other id not listed
            // above.
            default: {
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2 self = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2) target;
                String captured = (String) arg;
                ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd host = (ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd) response;
                host.ﺹﻅﻍز(self, captured);
                return;
            }
        }
    }

    @Override
    public void فمضﺝ(ufe99u62fu627ufed9.ufe99u644ufea9u62c_2 response) {
        // Id 1 loads more avatar data and every other id loads wall data. In both, arg must be the
        // matching fragment binding.
        switch (dispatchId) {
            case 1: {
                AvatarFragament self = (AvatarFragament) target;
                FragmentAvatarBinding binding = (FragmentAvatarBinding) arg;
                AvatarFragament.loadMoreData(self, binding, response);
                return;
            }
            default: {
                WallFragment self = (WallFragment) target;
                FragmentWallBinding binding = (FragmentWallBinding) arg;
                WallFragment.loadMoreData(self, binding, response);
                return;
            }
        }
    }

    @Override
    public void ﺙلﺩج(ufe99u62fu627ufed9.ufe99u644ufea9u62c_2 response) {
        {
            // This method ignores dispatchId and always treats target as a StickerFragment with a
            // wall binding.
            StickerFragment self = (StickerFragment) target;
            FragmentWallBinding binding = (FragmentWallBinding) arg;
            StickerFragment.onRefresh(self, binding, response);
            return;
        }
    }

    @Override
    public ufeedufea9ufeb1ufec1.u627ufeb9ufeedu648_2 ﻝبـق(int batchId,
            ufeb5u628u632ufef1.u640u634ufea5u639_2 spec, int[] globalIndexes) {
        u639ufef1ufe99ufee9.ufeedufecdufeabufec9_2.u628ufe99u630u646_2 self = (u639ufef1ufe99ufee9.ufeedufecdufeabufec9_2.u628ufe99u630u646_2) target;
        // arg must be an int array indexed by batchId. globalIndexes needs at least one entry per
        // item in the spec.
        int batchOffset = ((int[]) arg)[batchId];
        int maxWidth = self.ﺯكعض;
        int maxHeight = self.ﻝفﻱه;
        boolean tightHeight = self.ﺵبهﺩ;
        int maxArea;
        // If either limit is unbounded, maxArea stays at MAX_VALUE and every item is flagged true
        // below.
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            maxArea = Integer.MAX_VALUE;
            for (int j = 0; j < spec.ﺙلﺩج; j++) {
                ufea1u633u646u627.u636u62aufeedu630_2 s = spec.ﻭﻍﺫﻉ[j];
                int width = s.يﺭسل;
                int height = s.ﺩذحﺽ;
                // Items with a zero or negative size are skipped when picking the area threshold.
                if (width > 0 && height > 0) {
                    int limitH;
                    int limitW;
                    // Swap the limits when the item's orientation differs from the limits' orientation.
                    if (tightHeight && (width > height ? 1 : 0) != (maxWidth > maxHeight ? 1 : 0)) {
                        limitH = maxWidth;
                        limitW = maxHeight;
                    } else {
                        limitW = maxWidth;
                        limitH = maxHeight;
                    }
                    // These cross products compare width/height with limitW/limitH without
                    // division. For 1280x720 in 1920x1080, both equal 1382400, so the width branch
                    // is taken with best.x = 1920.
                    int widthCross = width * limitH;
                    int heightCross = height * limitW;
                    Point best;
                    if (widthCross >= heightCross) {
                        best = new Point(limitW, ufec1u64au639ufedd.u640u634ufea5u639_2.ﻝجﻭق(heightCross, width));
                    } else {
                        best = new Point(ufec1u64au639ufedd.u640u634ufea5u639_2.ﻝجﻭق(widthCross, height), limitH);
                    }
                    int itemWidth = s.يﺭسل;
                    int area = itemWidth * height;
                    // An item counts only if both sides reach 98% of the best fit, truncated: 1920
                    // * 0.98 gives 1881. Among those, the smallest area wins.
                    if (itemWidth >= (int) (best.x * 0.98F) && height >= (int) (best.y * 0.98F) && area < maxArea) {
                        maxArea = area;
                    }
                }
            }
        } else {
            maxArea = Integer.MAX_VALUE;
        }
        ufeedufea9ufeb1ufec1.ufea9u630u62dufebd_2.ufeafufeb5u62aufedd defaultValue = ufeedufea9ufeb1ufec1.ufea9u630u62dufebd_2.ﻝجﻭق;
        ufeedufea9ufeb1ufec1.ufea9u630u62dufebd_2.ufeddu628u640u642_2 builder = new ufeedufea9ufeb1ufec1.ufea9u630u62dufebd_2.ufeddu628u640u642_2<>();
        for (int j = 0; j < spec.ﺙلﺩج; j++) {
            ufea1u633u646u627.u636u62aufeedu630_2 s = spec.ﻭﻍﺫﻉ[j];
            int width = s.يﺭسل;
            int height;
            int area;
            // A width or height of -1 marks an unknown size. Such items get area -1 and pass only
            // when maxArea is still MAX_VALUE.
            if (width != -1 && (height = s.ﺩذحﺽ) != -1) {
                area = width * height;
            } else {
                area = -1;
            }
            // If no item met the 98% test, maxArea is still MAX_VALUE and every item is flagged
            // true.
            boolean filtered = maxArea == Integer.MAX_VALUE || area != -1 && area <= maxArea;
            builder.بﺙذن(new u639ufef1ufe99ufee9.ufeedufecdufeabufec9_2.u641u645u636ufe9d_2(batchId,
                    spec, j, self, globalIndexes[j], batchOffset, filtered));
        }
        return builder.ثيغه();
    }

    @Override
    public void onItemClicked(View view, int position, Object item) {
        // arg must be a String array and the clicked item a HashMap.
        DownActivity.onSwitchOptionClick((DownActivity) target, (String[]) arg, view, (HashMap) item, position);
    }

    public CallbackDispatcher(ufeedu630ufea9ufeb5.ufeafufeb5u62aufedd.ufeddu628u640u642_2 self,
            String text, long firstTime, long secondTime) {
        // Fixed at 8, which invoke handles in its default branch. Only self and text are stored.
        this.dispatchId = 8;
        this.target = self;
        this.arg = text;
    }
}
