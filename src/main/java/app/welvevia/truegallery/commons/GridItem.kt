/*
 * A new card starts unselected; the wrapped media model can't be swapped later.
 */
package app.welvevia.truegallery.commons

import com.beltelio.uwmediapicker.model.BaseGalleryMediaModel

/** A media card of the TV gallery; isSelected follows the card's selection mark. */
class GridItem(val uwMediaPickerMediaModel: BaseGalleryMediaModel) {
    var isSelected = false
}
