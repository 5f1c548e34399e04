/*
 * Wraps the uwmediapicker_item_gallery_media_bucket layout, whose FrameLayout root holds a
 * thumbnail ImageView and two TextViews for media count and name. inflate creates the view tree
 * and calls bind, which resolves the three children by id in a fixed order and passes them to the
 * private constructor. A missing child stops bind with a NullPointerException naming that child's
 * resource, so every field of a returned binding is set.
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

import com.beltelio.uwmediapicker.R;

import v5.r_2;

public final class UwmediapickerItemGalleryMediaBucketBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemGalleryMediaBucketImgThumbnail;

  @NonNull
  public final TextView itemGalleryMediaBucketTvMediaCount;

  @NonNull
  public final TextView itemGalleryMediaBucketTvName;

  private UwmediapickerItemGalleryMediaBucketBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemGalleryMediaBucketImgThumbnail,
      @NonNull TextView itemGalleryMediaBucketTvMediaCount,
      @NonNull TextView itemGalleryMediaBucketTvName) {
    this.rootView = rootView;
    this.itemGalleryMediaBucketImgThumbnail = itemGalleryMediaBucketImgThumbnail;
    this.itemGalleryMediaBucketTvMediaCount = itemGalleryMediaBucketTvMediaCount;
    this.itemGalleryMediaBucketTvName = itemGalleryMediaBucketTvName;
  }

  @NonNull
  public View getRoot() {
    // Delegates to getRoot_2, so both methods return the same FrameLayout.
    return getRoot_2();
  }

  @NonNull
  public FrameLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static UwmediapickerItemGalleryMediaBucketBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UwmediapickerItemGalleryMediaBucketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating rather than passed to inflate, so the
    // return value stays the layout root; true requires a non-null parent.
    View root = inflater.inflate(R.layout.uwmediapicker_item_gallery_media_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UwmediapickerItemGalleryMediaBucketBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // Lookups run thumbnail, media count, then name; the first null one breaks out with id still
    // set to it, so a missing name view leaves id at item_gallery_media_bucket_tv_name.
    missingId: {
      id = R.id.item_gallery_media_bucket_img_thumbnail;
      ImageView itemGalleryMediaBucketImgThumbnail = r_2.u(rootView, id);
      if (itemGalleryMediaBucketImgThumbnail == null) {
        break missingId;
      }

      id = R.id.item_gallery_media_bucket_tv_media_count;
      TextView itemGalleryMediaBucketTvMediaCount = r_2.u(rootView, id);
      if (itemGalleryMediaBucketTvMediaCount == null) {
        break missingId;
      }

      id = R.id.item_gallery_media_bucket_tv_name;
      TextView itemGalleryMediaBucketTvName = r_2.u(rootView, id);
      if (itemGalleryMediaBucketTvName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs the layout root to be a
      // FrameLayout.
      return new UwmediapickerItemGalleryMediaBucketBinding((FrameLayout) rootView,
          itemGalleryMediaBucketImgThumbnail, itemGalleryMediaBucketTvMediaCount,
          itemGalleryMediaBucketTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
