/*
 * Wraps the uwmediapicker_item_gallery_image layout. inflate builds the view tree and passes its
 * root to bind, which finds the selected and thumbnail ImageViews by id and returns them together
 * with the ConstraintLayout root. bind either returns a binding with both children present or
 * throws, naming the first missing id.
 */
package com.beltelio.uwmediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltelio.uwmediapicker.R;

import v5.r_2;

public final class UwmediapickerItemGalleryImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemGalleryImageImgSelected;

  @NonNull
  public final ImageView itemGalleryImageImgThumbnail;

  private UwmediapickerItemGalleryImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemGalleryImageImgSelected,
      @NonNull ImageView itemGalleryImageImgThumbnail) {
    this.rootView = rootView;
    this.itemGalleryImageImgSelected = itemGalleryImageImgSelected;
    this.itemGalleryImageImgThumbnail = itemGalleryImageImgThumbnail;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRoot_2, returned as a plain View.
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static UwmediapickerItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UwmediapickerItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout's own view; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.uwmediapicker_item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UwmediapickerItemGalleryImageBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // The selected image is looked up before the thumbnail, so if both are missing the error names
    // item_gallery_image_img_selected; if both are found the method returns inside the block.
    missingId: {
      id = R.id.item_gallery_image_img_selected;
      ImageView itemGalleryImageImgSelected = r_2.u(rootView, id);
      if (itemGalleryImageImgSelected == null) {
        break missingId;
      }

      id = R.id.item_gallery_image_img_thumbnail;
      ImageView itemGalleryImageImgThumbnail = r_2.u(rootView, id);
      if (itemGalleryImageImgThumbnail == null) {
        break missingId;
      }

      return new UwmediapickerItemGalleryImageBinding((ConstraintLayout) rootView,
          itemGalleryImageImgSelected, itemGalleryImageImgThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
