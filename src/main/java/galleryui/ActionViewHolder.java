package galleryui;

import androidx.appcompat.widget.y0_2;
import androidx.leanback.widget.p1_2;

import com.google.android.material.card.MaterialCardView;

/**
 * Keeps the binding so the presenter can set the title and click listener on the same views.
 */
public final class ActionViewHolder extends p1_2 {
    public final y0_2 binding;

    public ActionViewHolder(y0_2 binding) {
        super((MaterialCardView) binding.k);
        this.binding = binding;
    }
}
