/*
 * Click handler shared by action cards and media grid items, taking its branch from the kind set
 * by whichever constructor was used. For a Play card it turns the fragment's selectedItems into
 * Playlist entries, saves them through PlaylistPrefs and posts a delayed task on the main thread;
 * other action cards call the fragment's back-pressed callback. For a grid item it toggles the
 * item's selection, swaps its overlay image and adds or removes its media model in selectedItems,
 * the state the Play branch later reads.
 */
package galleryui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.y0_2;
import androidx.fragment.app.q0_2;

import app.welvevia.truegallery.commons.ActionsItem;
import app.welvevia.truegallery.commons.GridItem;
import app.welvevia.truegallery.utils.ListOfPlayLists;
import app.welvevia.truegallery.utils.Playlist;

import com.beltelio.uwmediapicker.R;
import com.beltelio.uwmediapicker.model.BaseGalleryMediaModel;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.playlist.ui.PlaylistPrefs;
import runtime.ParamChecks;
import store.PreferenceStore;
import ui.GuidanceBinding;

// Handles clicks on action cards (kind 0) and on media grid items (kind 1).
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Only the constructors set it; any value other than 0 takes the grid branch.
     */
    public final int kind;
    /**
     * Typed Object so one field serves both kinds; onClick casts it back according to kind.
     */
    public final Object item;
    public final GalleryMediaTVFragment fragment;
    /**
     * y0_2 for kind 0 and GuidanceBinding for kind 1; the two constructors take their arguments in
     * different orders.
     */
    public final Object binding;

    public ItemClickListener(ActionsItem item, GalleryMediaTVFragment fragment, y0_2 binding) {
        this.kind = 0;
        this.item = item;
        this.fragment = fragment;
        this.binding = binding;
    }

    public ItemClickListener(GridItem item, GuidanceBinding binding, GalleryMediaTVFragment fragment) {
        this.kind = 1;
        this.item = item;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ActionsItem actionsItem = (ActionsItem) this.item;
                final GalleryMediaTVFragment owner = this.fragment;
                final y0_2 binding2 = (y0_2) this.binding;
                ParamChecks.checkParameter(actionsItem, "$actionsItem");
                ParamChecks.checkParameter(owner, "this$0");
                ParamChecks.checkParameter(binding2, "$binding");
                // Only id 1 plays; every other id, such as Cancel's 2, goes to the back-pressed
                // callback.
                if (actionsItem.getId() == 1) {
                    final ArrayList list = owner.selectedItems;
                    if (list.isEmpty()) {
                        Toast.makeText(owner.requireContext(), "Please select atleast one media", 0).show();
                    } else {
                        MaterialCardView materialCardView = (MaterialCardView) binding2.k;
                        // The card is disabled before the save, so it cannot start another save
                        // with a further click.
                        materialCardView.setEnabled(false);
                        int i = 0;
                        final List<Playlist> list2 = new ArrayList<>();
                        for (Object obj : list) {
                            // i2 is the 1-based position of this item among all selected items,
                            // counting entries later skipped for a null path; e.g. selections a, b
                            // (no path), c give positions 1 and 3.
                            int i2 = i + 1;
                            // i turns negative only if the counter wraps past Integer.MAX_VALUE,
                            // which is reported as an overflow.
                            if (i < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            BaseGalleryMediaModel baseGalleryMediaModel = (BaseGalleryMediaModel) obj;
                            // Selections without a media path are left out, so the saved list can
                            // be shorter than selectedItems.
                            if (baseGalleryMediaModel.getMediaPath() != null) {
                                String mediaPath = baseGalleryMediaModel.getMediaPath();
                                ParamChecks.checkNotNull(mediaPath);
                                File file = new File(mediaPath);
                                // Item type 602 becomes VIDEO; any other type is taken as IMAGE.
                                UwMediaPickerMediaType uwMediaPickerMediaType = baseGalleryMediaModel.getItemType() == 602 ? UwMediaPickerMediaType.VIDEO : UwMediaPickerMediaType.IMAGE;
                                String name = file.getName();
                                String mediaPath2 = baseGalleryMediaModel.getMediaPath();
                                ParamChecks.checkNotNull(mediaPath2);
                                int duration;
                                // Images get the image_duration seconds stored by
                                // ImageDurationTVFragment, falling back to imageDurationSetting's
                                // default; videos get 0.
                                if (uwMediaPickerMediaType == UwMediaPickerMediaType.IMAGE) {
                                    PreferenceStore preferences = PlaylistPrefs.preferences;
                                    // PlaylistPrefs.preferences must be set first; a null store
                                    // goes to throwUninitialized.
                                    if (preferences == null) {
                                        ParamChecks.throwUninitialized("preferences");
                                        throw null;
                                    }
                                    duration = preferences.getInt("image_duration", ((Number) PlaylistPrefs.imageDurationSetting.defaultValue).intValue());
                                } else {
                                    duration = 0;
                                }
                                ParamChecks.checkNotNull(name);
                                list2.add(new Playlist(name, mediaPath2, uwMediaPickerMediaType, i2, duration));
                            }
                            i = i2;
                        }
                        PreferenceStore preferences2 = PlaylistPrefs.preferences;
                        // The built list is wrapped in ListOfPlayLists and saved.
                        PlaylistPrefs.savePlaylists(new ListOfPlayLists(list2));
                        Log.i("GalleryMediaTVFragment", "onBindViewHolder: " + list2);
                        // The d_2 task, built with the fragment, runs on the main looper 2000 ms
                        // after the save.
                        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.d_2(owner, 12), 2000L);
                    }
                } else {
                    // The field stays null until the fragment's onCreate sets it; in that case the
                    // click does nothing.
                    q0_2 callback = owner.backPressedCallback;
                    if (callback != null) {
                        callback.a();
                    }
                }
                return;
            default:
                GridItem gridItem = (GridItem) this.item;
                GuidanceBinding binding3 = (GuidanceBinding) this.binding;
                GalleryMediaTVFragment gridOwner = this.fragment;
                ParamChecks.checkParameter(gridItem, "$gridItem");
                ParamChecks.checkParameter(binding3, "$binding");
                ParamChecks.checkParameter(gridOwner, "this$0");
                // The item's flag is flipped first, then the image and list membership are set to
                // match the new state.
                gridItem.setSelected(!gridItem.isSelected());
                if (gridItem.isSelected()) {
                    ((ImageView) binding3.selectionView).setImageResource(R.drawable.uwmediapicker_ic_check_circled);
                    // Add and remove use the same media model, so toggling keeps selectedItems in
                    // step with the flags; remove drops only the first equal entry.
                    gridOwner.selectedItems.add(gridItem.getUwMediaPickerMediaModel());
                    return;
                }
                gridOwner.selectedItems.remove(gridItem.getUwMediaPickerMediaModel());
                ((ImageView) binding3.selectionView).setImageResource(R.drawable.uwmediapicker_shape_bg_media_unselected);
                return;
        }
    }
}
