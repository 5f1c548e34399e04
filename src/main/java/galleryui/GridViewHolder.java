/*
 * Leanback view holder whose view is the GuidanceBinding root; the binding is kept so its views
 * can be updated after creation.
 */
package galleryui;

import androidx.leanback.widget.Presenter;

import ui.GuidanceBinding;

public final class GridViewHolder extends Presenter.ViewHolder {
    public final GuidanceBinding binding;

    public GridViewHolder(GuidanceBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
