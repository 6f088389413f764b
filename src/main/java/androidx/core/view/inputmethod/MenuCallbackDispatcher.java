/*
 * One class serves as the callback for several unrelated screens: it stores a kind tag and an
 * owner object, and each interface method casts the owner to the type it expects and forwards the
 * event to it. The constructor's pair must therefore match the method that will be called, or the
 * cast throws a ClassCastException. Only onItemClick reads kind, choosing among a video parse
 * screen, a playlist fragment and a movie search fragment. Each of the other methods assumes a
 * single owner type.
 */
package androidx.core.view.inputmethod;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.app.heitao2026613.VideoParseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityPictureNineBinding;
import com.app.heitao2026613.movie.activity.MovieDetailsActivity;
import com.app.heitao2026613.movie.fragment.MovieSearchFragment;
import com.app.heitao2026613.movie.fragment.MovieSearchFragment$2;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.adapter.MusicAdapter;
import com.app.heitao2026613.music.fragment.MusicListFragment;
import com.app.heitao2026613.music.fragment.PlayListFragment$2;
import com.app.heitao2026613.tools.PictureNineActivity;
import com.app.heitao2026613.tools.PictureNineActivity$1;
import com.app.heitao2026613.tools.ToolsActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;



import app.util.ImageHolder;
import app.util.UiUtils;





public final class MenuCallbackDispatcher implements ActivityResultCallback, Toolbar.OnMenuItemClickListener, BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener {
    /**
     * Selects the branch in onItemClick: 1 and 14 have their own cases, and any other value takes
     * the movie search branch.
     */
    public final int kind;
    /**
     * Target that every callback casts to its expected type; the dispatcher keeps a reference to
     * it for as long as the dispatcher exists.
     */
    public final Object owner;

    public MenuCallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    /** Shows the nine pieces of a cut picture (a list of bitmaps) in the cells of PictureNineActivity. */
    public void accept(Object obj) {
        // Here the owner must be an ImageHolder and obj the result list; a null list takes the
        // branch that only hides the progress view.
        ImageHolder imageHolder = (ImageHolder) this.owner;
        List list = (List) obj;
        ImageHolder.ImageListener imageListener = imageHolder.listener;
        // Without a listener there is no screen to update, so the result is dropped.
        if (imageListener != null) {
            if (list != null) {
                Bitmap bitmap = imageHolder.image;
                PictureNineActivity pictureNineActivity = ((PictureNineActivity$1) imageListener).this$0;
                // The source bitmap is recycled and the holder's image cleared before the pieces
                // are shown, so the holder no longer supplies that image afterwards.
                bitmap.recycle();
                PictureNineActivity.getHolder(pictureNineActivity).image = null;
                // Clears and hides (8 is View.GONE) every view from getImageViews, so nothing from
                // an earlier result stays visible.
                Iterator it = PictureNineActivity.getImageViews(pictureNineActivity).iterator();
                while (it.hasNext()) {
                    ImageView imageView = (ImageView) it.next();
                    imageView.setImageBitmap(null);
                    imageView.setVisibility(8);
                }
                // Earlier pieces are recycled before being replaced; the null check covers the
                // case where none are stored.
                if (PictureNineActivity.getBitmaps(pictureNineActivity) != null) {
                    Iterator it2 = PictureNineActivity.getBitmaps(pictureNineActivity).iterator();
                    while (it2.hasNext()) {
                        Bitmap bitmap2 = (Bitmap) it2.next();
                        bitmap2.recycle();
                    }
                }
                PictureNineActivity.setBitmaps(pictureNineActivity, null);
                // Cell i gets list element i, so the list must hold at least as many bitmaps as
                // there are cells, or get throws IndexOutOfBoundsException; visibility 0 is
                // View.VISIBLE.
                for (int i = 0; i < PictureNineActivity.getCellViews(pictureNineActivity).size(); i++) {
                    ((ImageView) PictureNineActivity.getCellViews(pictureNineActivity).get(i)).setImageBitmap((Bitmap) list.get(i));
                    ((ImageView) PictureNineActivity.getCellViews(pictureNineActivity).get(i)).setVisibility(0);
                }
                // The new list is stored so the next result can recycle these bitmaps in turn.
                PictureNineActivity.setBitmaps(pictureNineActivity, list);
                ((ActivityPictureNineBinding) pictureNineActivity.binding).layoutProgress.setVisibility(8);
                ((ActivityPictureNineBinding) pictureNineActivity.binding).layoutResult.setVisibility(0);
                return;
            }
            // Null result: the progress view is hidden and the result area is hidden as well, so
            // neither is shown.
            PictureNineActivity pictureNineActivity6 = ((PictureNineActivity$1) imageListener).this$0;
            ((ActivityPictureNineBinding) pictureNineActivity6.binding).layoutProgress.setVisibility(8);
            ((ActivityPictureNineBinding) pictureNineActivity6.binding).layoutResult.setVisibility(8);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Casts the result to a Uri and hands it to the owning PictureNineActivity, which must be
        // the owner for this callback.
        PictureNineActivity.handleImageUri((PictureNineActivity) this.owner, (Uri) obj);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Delegates to the tools screen, whose return value tells the toolbar whether the click
        // was handled.
        return ((ToolsActivity) this.owner).onMenuItemClick(menuItem);
    }

    @Override // com.app.heitao2026613.music.adapter.MusicAdapter.OnMoreClickListener
    public void onMoreClick(HashMap hashMap) {
        // The owner is the fragment's Inner helper, and its outer field reaches the fragment that
        // supplies the context and activity.
        MusicListFragment musicListFragment = ((MusicListFragment.Inner) this.owner).outer;
        // The request argument is the row value under the key from stringDecrypt, and
        // String.valueOf turns a missing value into the text "null". requireActivity throws if the
        // fragment is detached, and the cast needs a MusicActivity.
        UiUtils.requestData(musicListFragment.context, String.valueOf(hashMap.get(MusicListFragment.Inner.stringDecrypt("2e6076"))), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }

    @Override // com.app.heitao2026613.base.BaseAdapter.OnItemClickListener
    public void onItemClick(View view, int i, Object obj) {
        switch (this.kind) {
            case 1:
                // The row map and the position are passed in a different order than they arrive,
                // with the map before the index.
                VideoParseActivity.dispatchInitActivity5((VideoParseActivity) this.owner, view, (HashMap) obj, i);
                return;
            case 14:
                PlayListFragment$2 playListFragment$2 = (PlayListFragment$2) this.owner;
                HashMap hashMap = (HashMap) obj;
                // Switches the pager to page 0 first, then loads the chosen playlist into the
                // activity's music list fragment.
                Fragment playlistFragment = playListFragment$2.outer;
                ((MusicActivity) playlistFragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) playlistFragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap.get(PlayListFragment$2.decryptString("6f7a"))));
                return;
            // Every kind other than 1 and 14 lands here, so the owner must be a
            // MovieSearchFragment$2.
            default:
                MovieSearchFragment$2 movieSearchFragment$2 = (MovieSearchFragment$2) this.owner;
                HashMap hashMap2 = (HashMap) obj;
                MovieSearchFragment movieSearchFragment = movieSearchFragment$2.this$0;
                // Copies several row values into extras for MovieDetailsActivity; each key comes
                // from decryptString, and String.valueOf turns a missing entry into the text
                // "null".
                Intent intent = new Intent(movieSearchFragment.requireContext(), MovieDetailsActivity.class);
                intent.putExtra(MovieSearchFragment$2.decryptString("3b5f5c58"), String.valueOf(hashMap2.get(MovieSearchFragment$2.decryptString("23495b6b615f5c58"))));
                intent.putExtra(MovieSearchFragment$2.decryptString("365c514a415b4a"), String.valueOf(hashMap2.get(MovieSearchFragment$2.decryptString("23495b6b6c5c514a415b4a"))));
                intent.putExtra(MovieSearchFragment$2.decryptString("3c545c5652"), String.valueOf(hashMap2.get(MovieSearchFragment$2.decryptString("23495b6b7f495a"))));
                intent.putExtra(MovieSearchFragment$2.decryptString("2747585c434948"), String.valueOf(hashMap2.get(MovieSearchFragment$2.decryptString("23495b6b7d47585c434948"))));
                intent.putExtra(MovieSearchFragment$2.decryptString("25554756554541"), String.valueOf(hashMap2.get(MovieSearchFragment$2.decryptString("215d59456a615f5c58"))));
                // This extra is cut from a row value with substringBetween, using a start marker
                // from decryptString and an empty end string.
                intent.putExtra(MovieSearchFragment$2.decryptString("254c5d485c574e"), UiUtils.substringBetween(String.valueOf(hashMap2.get(MovieSearchFragment$2.decryptString("23495b6b7f4c5d48767a574e"))), MovieSearchFragment$2.decryptString("715050"), ""));
                movieSearchFragment.startActivity(intent);
                return;
        }
    }
}
