/*
 * Wraps the uwmediapicker_item_gallery_video layout: a ConstraintLayout root with selected and
 * thumbnail ImageViews and TextViews for duration and size. inflate turns the layout into views
 * and passes the root to bind, which resolves the four children by id in order. bind builds the
 * binding only when none of them is null. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing child.
 */
package com.beltelio.uwmediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltelio.uwmediapicker.R;

import v5.r_2;

public final class UwmediapickerItemGalleryVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemGalleryVideoImgSelected;

  @NonNull
  public final ImageView itemGalleryVideoImgThumbnail;

  @NonNull
  public final TextView itemGalleryVideoTvVideoDuration;

  @NonNull
  public final TextView itemGalleryVideoTvVideoSize;

  private UwmediapickerItemGalleryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemGalleryVideoImgSelected,
      @NonNull ImageView itemGalleryVideoImgThumbnail,
      @NonNull TextView itemGalleryVideoTvVideoDuration,
      @NonNull TextView itemGalleryVideoTvVideoSize) {
    this.rootView = rootView;
    this.itemGalleryVideoImgSelected = itemGalleryVideoImgSelected;
    this.itemGalleryVideoImgThumbnail = itemGalleryVideoImgThumbnail;
    this.itemGalleryVideoTvVideoDuration = itemGalleryVideoTvVideoDuration;
    this.itemGalleryVideoTvVideoSize = itemGalleryVideoTvVideoSize;
  }

  @NonNull
  public View getRoot() {
    // Returns the same root as getRoot_2, typed as View.
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static UwmediapickerItemGalleryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UwmediapickerItemGalleryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; adding to parent afterwards keeps the return value the layout
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.uwmediapicker_item_gallery_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UwmediapickerItemGalleryVideoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // Order is selected image, thumbnail, duration, size; if only the size view is missing, the
    // first three lookups pass and id equals item_gallery_video_tv_video_size when the block is
    // left.
    missingId: {
      id = R.id.item_gallery_video_img_selected;
      ImageView itemGalleryVideoImgSelected = r_2.u(rootView, id);
      if (itemGalleryVideoImgSelected == null) {
        break missingId;
      }

      id = R.id.item_gallery_video_img_thumbnail;
      ImageView itemGalleryVideoImgThumbnail = r_2.u(rootView, id);
      if (itemGalleryVideoImgThumbnail == null) {
        break missingId;
      }

      id = R.id.item_gallery_video_tv_video_duration;
      TextView itemGalleryVideoTvVideoDuration = r_2.u(rootView, id);
      if (itemGalleryVideoTvVideoDuration == null) {
        break missingId;
      }

      id = R.id.item_gallery_video_tv_video_size;
      TextView itemGalleryVideoTvVideoSize = r_2.u(rootView, id);
      if (itemGalleryVideoTvVideoSize == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout, which none of the lookups verify.
      return new UwmediapickerItemGalleryVideoBinding((ConstraintLayout) rootView,
          itemGalleryVideoImgSelected, itemGalleryVideoImgThumbnail, itemGalleryVideoTvVideoDuration,
          itemGalleryVideoTvVideoSize);
    }
    // Only reached through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
