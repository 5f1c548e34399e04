/*
 * Narrows getRoot to the card type: the constructor only accepts a MaterialCardView root, and
 * getRoot casts super's root back to it, so callers need no cast.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import ui.GuidanceBinding;

/** Binding of layout_grid_item (kind 0 of GuidanceBinding). */
public final class GridItemBinding extends GuidanceBinding {
    public GridItemBinding(MaterialCardView root, ImageView isSelected, ImageView myImage, TextView videoDuration) {
        super(root, isSelected, myImage, videoDuration);
    }

    @Override
    public MaterialCardView getRoot() {
        return (MaterialCardView) super.getRoot();
    }
}
