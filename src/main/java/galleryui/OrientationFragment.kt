/*
 * Presents a Leanback guided step for picking the app's screen orientation. onCreateGuidance
 * supplies the heading, and onCreateActions builds five actions with ids 1 to 5: Landscape,
 * Portrait, Reverse Landscape, Reverse Portrait and Cancel. When one is clicked,
 * onGuidedActionClicked turns ids 1 to 4 into an angle, saves it through PlaylistPrefs and copies
 * the saved value into the activity's ConfigViewModel. Every branch, Cancel included, then pops
 * this step off the parent fragment manager's back stack.
 */
package galleryui

import android.os.Bundle
import android.text.InputType
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.welvevia.truegallery.R
import app.config.viewmodel.ConfigViewModel
import app.playlist.ui.PlaylistPrefs
import dev.dotworld.logger.Log

class OrientationFragment : GuidedStepSupportFragment() {

    /**
     * The view model is scoped to the activity, so other fragments of that activity that read
     * ConfigViewModel see the orientation set here.
     */
    private val viewModel by activityViewModels<ConfigViewModel>()

    /**
     * The ids 1 to 5 given here are the keys that onGuidedActionClicked switches on, so a change
     * to an id must be matched there. Actions appear in the order they are added.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

        val context = requireContext()

        val landscapeIcon = ContextCompat.getDrawable(context,R.drawable.phone_rotate_landscape)
        val landscapeAction = GuidedAction.Builder(context)
            .id(1L)
            .title(" Landscape")
            .editTitle(null)
            .description(null)
            .editDescription(null)
            .icon(landscapeIcon)
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionEditInputType(InputType.TYPE_CLASS_TEXT)
            .build()
        actions.add(landscapeAction)

        val portraitIcon = ContextCompat.getDrawable(context,R.drawable.phone_rotate_portrait)
        val portraitAction = GuidedAction.Builder(context)
            .id(2L)
            .title(" Portrait")
            .editTitle(null)
            .description(null)
            .editDescription(null)
            .icon(portraitIcon)
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionEditInputType(InputType.TYPE_CLASS_TEXT)
            .build()
        actions.add(portraitAction)

        // This reuses the landscape drawable, so only the title and the id set this action apart
        // from Landscape.
        val reverseLandscapeIcon = ContextCompat.getDrawable(context,R.drawable.phone_rotate_landscape)
        val reverseLandscapeAction = GuidedAction.Builder(context)
            .id(3L)
            .title(" Reverse Landscape")
            .editTitle(null)
            .description(null)
            .editDescription(null)
            .icon(reverseLandscapeIcon)
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionEditInputType(InputType.TYPE_CLASS_TEXT)
            .build()
        actions.add(reverseLandscapeAction)

        // Likewise, this shares the portrait drawable with Portrait.
        val reversePortraitIcon = ContextCompat.getDrawable(context,R.drawable.phone_rotate_portrait)
        val reversePortraitAction = GuidedAction.Builder(context)
            .id(4L)
            .title(" Reverse Portrait")
            .editTitle(null)
            .description(null)
            .editDescription(null)
            .icon(reversePortraitIcon)
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionEditInputType(InputType.TYPE_CLASS_TEXT)
            .build()
        actions.add(reversePortraitAction)

        val cancelIcon = ContextCompat.getDrawable(
            context,
            android.R.drawable.ic_menu_close_clear_cancel
        )
        // Cancel uses a platform drawable and, unlike ids 1 to 4, writes no preference.
        val cancelAction = GuidedAction.Builder(context)
            .id(5L)
            .title(" Cancel")
            .editTitle(null)
            .description(null)
            .editDescription(null)
            .icon(cancelIcon)
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            .descriptionEditInputType(InputType.TYPE_CLASS_TEXT)
            .build()
        actions.add(cancelAction)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = "Orientation"
        // The app name is read from resources each time the guidance is built.
        val description = "Choose " + getString(R.string.app_name) + " application orientation"
        // Neither a breadcrumb nor a guidance icon is supplied.
        val breadcrumb = null
        val icon = null

        return GuidanceStylist.Guidance(title, description, breadcrumb, icon)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // The Long id is narrowed to Int. Ids 1 to 4 map to 0, 90, 180 and 270 degrees, and an id
        // outside 1 to 5 matches no branch, so the step stays open.
        when (action.id.toInt()) {

            1 -> {
                // The value is stored first and then read back, so the view model holds what
                // PlaylistPrefs returns rather than the literal. Popping the back stack last
                // closes this step.
                PlaylistPrefs.setDeviceOrientation(0)
                viewModel.deviceOrientation.value = PlaylistPrefs.getDeviceOrientation()
                parentFragmentManager.popBackStack()
            }

            2 -> {
                PlaylistPrefs.setDeviceOrientation(90)
                viewModel.deviceOrientation.value = PlaylistPrefs.getDeviceOrientation()
                parentFragmentManager.popBackStack()
            }

            3 -> {
                PlaylistPrefs.setDeviceOrientation(180)
                viewModel.deviceOrientation.value = PlaylistPrefs.getDeviceOrientation()
                parentFragmentManager.popBackStack()
            }

            4 -> {
                PlaylistPrefs.setDeviceOrientation(270)
                viewModel.deviceOrientation.value = PlaylistPrefs.getDeviceOrientation()
                parentFragmentManager.popBackStack()
            }

            // This leaves the stored orientation and the view model unchanged.
            5 -> {
                Log.i("OrientationTvFragment", "onGuidedActionClicked: $action")
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Applies the Leanback guided-step theme to this screen.
     */
    override fun onProvideTheme(): Int {
        return androidx.leanback.R.style.Theme_Leanback_GuidedStep
    }
}
