/*
 * Leanback view holder for an action card: the binding's k field, cast to MaterialCardView,
 * becomes the holder's view, and the binding is kept so the presenter can reach its views later.
 */
package galleryui;

import androidx.appcompat.widget.y0_2;
import androidx.leanback.widget.Presenter;

import com.google.android.material.card.MaterialCardView;

public final class ActionViewHolder extends Presenter.ViewHolder {
    public final y0_2 binding;

    public ActionViewHolder(y0_2 binding) {
        super((MaterialCardView) binding.k);
        this.binding = binding;
    }
}
