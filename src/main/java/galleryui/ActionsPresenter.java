/*
 * Presents ActionsItem objects as clickable cards in a leanback row. onCreateViewHolder inflates
 * the card layout and wraps it in an ActionViewHolder; onBindViewHolder writes the item's title
 * and attaches an ItemClickListener that carries the item, the owning fragment and the binding.
 */
package galleryui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.y0_2;
import androidx.leanback.widget.Presenter;

import app.welvevia.truegallery.R;
import app.welvevia.truegallery.commons.ActionsItem;

import com.google.android.material.card.MaterialCardView;

import runtime.ParamChecks;
import views.ViewLookup;

public final class ActionsPresenter extends Presenter {
    /**
     * Fragment handed to every click listener, so card clicks can read and change its selection
     * and reach its back-pressed callback.
     */
    public final GalleryMediaTVFragment owner;

    public ActionsPresenter(GalleryMediaTVFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object obj) {
        ParamChecks.checkParameter(viewHolder, "viewHolder");
        ParamChecks.checkParameter(obj, "item");
        // Throws ClassCastException if the row holds anything but ActionsItem or the holder did
        // not come from onCreateViewHolder.
        ActionsItem actionsItem = (ActionsItem) obj;
        y0_2 binding = ((ActionViewHolder) viewHolder).binding;
        ((TextView) binding.j).setText(actionsItem.getTitle());
        ((MaterialCardView) binding.k).setOnClickListener(new ItemClickListener(actionsItem, this.owner, binding));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ParamChecks.checkParameter(parent, "parent");
        // Inflated detached (null root, attach false); the view is placed by the row that uses the
        // returned holder, not here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_actions, (ViewGroup) null, false);
        int i = R.id.action_name;
        TextView textView = (TextView) ViewLookup.findChildViewById(inflate, R.id.action_name);
        // A layout without the action_name child fails fast below, with the resource name in the
        // message, instead of failing later on a null view.
        if (textView != null) {
            MaterialCardView materialCardView = (MaterialCardView) inflate;
            y0_2 binding = new y0_2(materialCardView, textView, 13, 0);
            return new ActionViewHolder(binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
