package galleryui;

import androidx.leanback.widget.p1_2;

import ui.GuidanceBinding;

/**
 * The binding's root becomes the holder's view. The binding stays reachable for later updates.
 */
public final class GridViewHolder extends p1_2 {
    public final GuidanceBinding binding;

    public GridViewHolder(GuidanceBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
