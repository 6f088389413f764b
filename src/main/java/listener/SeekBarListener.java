package listener;

import androidx.annotation.NonNull;

import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.activity.MusicActivity$2;
import com.google.android.material.slider.Slider;

/** The player's seekbar while the user drags it: the progress updater leaves it alone. */
public final class SeekBarListener implements Slider.OnChangeListener {
    public final MusicActivity$2 owner;

    public SeekBarListener(MusicActivity$2 owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            MusicActivity.setSeeking(owner.activity, true);
        }
    }
}
