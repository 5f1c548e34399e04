/*
 * Holds one of two shapes, picked by constructor. One shape has the guidance text and icon, with
 * the views null; the other has the grid-item views with kind 0, with the text null. Both paths go
 * through the private constructor, which sets every field once.
 */
package ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Kind 4: a guided step's guidance (title, description, breadcrumb, icon). Kind 0: the
 * layout_grid_item binding (root card, selectionView is_selected, myImage, videoDuration).
 */
public class GuidanceBinding {
    public final int kind;
    public final String title;
    public final String description;
    public final String breadcrumb;
    public final Drawable icon;
    private final View root;
    public final View selectionView;
    public final ImageView myImage;
    public final TextView videoDuration;

    public GuidanceBinding(String title, String description, String breadcrumb, Drawable icon, int kind) {
        // The kind is stored as given; nothing here limits it to 4.
        this(kind, title, description, breadcrumb, icon, null, null, null, null);
    }

    /**
     * Protected, so only subclasses or code in this package make the grid-item shape.
     */
    protected GuidanceBinding(View root, View selectionView, ImageView myImage, TextView videoDuration) {
        this(0, null, null, null, null, root, selectionView, myImage, videoDuration);
    }

    private GuidanceBinding(int kind, String title, String description, String breadcrumb, Drawable icon,
            View root, View selectionView, ImageView myImage, TextView videoDuration) {
        this.kind = kind;
        this.title = title;
        this.description = description;
        this.breadcrumb = breadcrumb;
        this.icon = icon;
        this.root = root;
        this.selectionView = selectionView;
        this.myImage = myImage;
        this.videoDuration = videoDuration;
    }

    /**
     * root is reached only through this getter, and it is null in the guidance shape.
     */
    public View getRoot() {
        return root;
    }
}
