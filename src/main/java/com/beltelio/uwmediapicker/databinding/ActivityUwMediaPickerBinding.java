/*
 * Wraps the views of the activity_uw_media_picker layout. inflate turns the layout into a view
 * tree and passes its root to bind, which looks up each required child by id and hands all of them
 * to the private constructor. Callers get a RotateLayout root plus six typed child views. A
 * binding object is only created through bind, called directly or through inflate, and bind throws
 * rather than return one with a child absent.
 */
package com.beltelio.uwmediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.welvevia.orientation.RotateLayout;

import com.beltelio.uwmediapicker.R;

import v5.r_2;

public final class ActivityUwMediaPickerBinding {
  /**
   * Stored as RotateLayout because bind casts the view it is given; a root of any other type fails
   * in that cast with ClassCastException.
   */
  @NonNull
  private final RotateLayout rootView;

  @NonNull
  public final ImageView imgToolbarBack;

  @NonNull
  public final FrameLayout lytProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvToolbarDone;

  @NonNull
  public final TextView tvToolbarMediaSelectCount;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityUwMediaPickerBinding(@NonNull RotateLayout rootView,
      @NonNull ImageView imgToolbarBack, @NonNull FrameLayout lytProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvToolbarDone,
      @NonNull TextView tvToolbarMediaSelectCount, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarBack = imgToolbarBack;
    this.lytProgressBar = lytProgressBar;
    this.recyclerView = recyclerView;
    this.tvToolbarDone = tvToolbarDone;
    this.tvToolbarMediaSelectCount = tvToolbarMediaSelectCount;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRoot_2, widened to View.
    return getRoot_2();
  }

  @NonNull
  public RotateLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityUwMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUwMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so the return value stays the
    // layout's own root rather than the parent; attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_uw_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUwMediaPickerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // A lookup that comes back null breaks out of this labelled block, skipping the constructor
    // and falling to the throw below; if all six are found the method returns inside the block.
    // For example, if tvToolbarDone is absent, id equals R.id.tvToolbarDone at the break, and the
    // message names that resource.
    missingId: {
      id = R.id.imgToolbarBack;
      ImageView imgToolbarBack = r_2.u(rootView, id);
      if (imgToolbarBack == null) {
        break missingId;
      }

      id = R.id.lytProgressBar;
      FrameLayout lytProgressBar = r_2.u(rootView, id);
      if (lytProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = r_2.u(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvToolbarDone;
      TextView tvToolbarDone = r_2.u(rootView, id);
      if (tvToolbarDone == null) {
        break missingId;
      }

      id = R.id.tvToolbarMediaSelectCount;
      TextView tvToolbarMediaSelectCount = r_2.u(rootView, id);
      if (tvToolbarMediaSelectCount == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = r_2.u(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RotateLayout; none of the lookups above check that.
      return new ActivityUwMediaPickerBinding((RotateLayout) rootView, imgToolbarBack,
          lytProgressBar, recyclerView, tvToolbarDone, tvToolbarMediaSelectCount, tvToolbarTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
