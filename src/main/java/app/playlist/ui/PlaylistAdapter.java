/*
 * Shows the playlist entries in a RecyclerView. Each row is inflated from layout_image_item,
 * checked for its icon, name and time views, and wrapped in a binding held by PlaylistViewHolder.
 * Binding a row shows the file name. Video entries get a fixed camera icon and a hidden time view;
 * other entries load the file as the image and open the duration dialog when the time view is
 * tapped. Row ids come from each entry's path, and the fragment manager is shared with
 * DurationClickListener.
 */
package app.playlist.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;
import androidx.recyclerview.widget.RecyclerView;

import app.welvevia.truegallery.R;
import app.welvevia.truegallery.utils.Playlist;

import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;

import g.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import v5.r_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements s1.a_2 {
    public final Function0 owner;
    /**
     * DurationClickListener uses this to show the duration dialog.
     */
    public final FragmentManager fragmentManager;
    /**
     * The constructor stores the caller's list without copying it. The item count and every
     * position are read from it directly, so the caller's later changes to the list show up here.
     */
    public final List playlists;

    @Override
    public final int getItemCount() {
        return this.playlists.size();
    }

    // An entry's path is its stable id, so moves and duration changes keep each row's id.
    @Override
    public final long getItemId(int position) {
        // The int hash code is widened to long, so every id falls within the int range.
        return ((Playlist) this.playlists.get(position)).getPath().hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with attachToRoot set to false leaves attaching the row to RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_item, parent, false);
        // id_ always holds the view being looked up, so the exception names the first view that is
        // missing.
        int id_ = R.id.icon;
        ImageView icon = (ImageView) r_2.u(root, R.id.icon);
        ImageView imageView = icon;
        if (icon != null) {
            id_ = R.id.name;
            TextView name = (TextView) r_2.u(root, R.id.name);
            TextView textView = name;
            if (name != null) {
                id_ = R.id.time;
                TextView time = (TextView) r_2.u(root, R.id.time);
                TextView textView2 = time;
                if (time != null) {
                    MaterialCardView card = (MaterialCardView) root;
                    h_2 binding = new h_2(card, imageView, textView, textView2, 7);
                    return new PlaylistViewHolder(binding);
                }
            }
        }

        // This line is reached only when a lookup returned null. For example, a layout without
        // R.id.time produces a message with that resource's name.
        String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id_));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        PlaylistViewHolder pdHolder = (PlaylistViewHolder) holder;
        Intrinsics.checkNotNullParameter(pdHolder, "holder");

        // Marking the holder as not recyclable keeps each holder's visibility and click listener
        // from being reused for another entry. Non-video binds never set the time view back to
        // visible, so this matters.
        pdHolder.setIsRecyclable(false);
        Playlist playList = (Playlist) this.playlists.get(pos);
        File f = new File(playList.getPath());
        h_2 holderBinding = pdHolder.binding;
        ((TextView) holderBinding.l).setText((CharSequence) f.getName());
        // Video rows hide the time view and get no duration listener.
        if (playList.getType() == UwMediaPickerMediaType.VIDEO) {
            ((TextView) holderBinding.m).setVisibility(View.GONE);
            // Both branches have Glide request a 250 by 250 image that is fit to center.
            Intrinsics.checkNotNull(((RequestBuilder) Glide.with((holderBinding.q()).getContext()).load(Integer.valueOf(R.drawable.baseline_videocam_24)).apply(RequestOptions.overrideOf(250, 250)).fitCenter()).into((ImageView) holderBinding.k));
        } else {
            ((RequestBuilder) Glide.with((holderBinding.q()).getContext()).load(Uri.fromFile(f)).apply(RequestOptions.overrideOf(250, 250)).fitCenter()).into((ImageView) holderBinding.k);

            ((TextView) holderBinding.m).setOnClickListener(new DurationClickListener(playList, this, holderBinding, pos));

        }
    }

    public PlaylistAdapter(ArrayList playlists, FragmentManager fragmentManager, Function0 owner) {
        this.playlists = playlists;
        this.fragmentManager = fragmentManager;
        this.owner = owner;

        // This is set in the constructor because RecyclerView rejects changing stable ids once an
        // observer is registered.
        this.setHasStableIds(true);
    }
}
