/*
 * Inflates or binds the media-confirm layout and checks its two required views. inflate always
 * goes through bind, and bind throws, naming the first missing id, instead of returning a partial
 * binding.
 */
package app.welvevia.truegallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welvevia.truegallery.R;

import com.google.android.material.button.MaterialButton;

import v5.r_2;

/** Holds the root, the image_list RecyclerView and the set button of fragment_media_confirm. */
public final class FragmentMediaConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final MaterialButton set;

  private FragmentMediaConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imageList, @NonNull MaterialButton set) {
    this.rootView = rootView;
    this.imageList = imageList;
    this.set = set;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent adds the view
    // explicitly and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.image_list;
      RecyclerView imageList = r_2.u(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.set;
      MaterialButton set = r_2.u(rootView, id);
      if (set == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentMediaConfirmBinding((ConstraintLayout) rootView, imageList, set);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name form of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
