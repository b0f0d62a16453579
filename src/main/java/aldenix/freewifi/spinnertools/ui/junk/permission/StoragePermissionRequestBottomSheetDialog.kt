/*
 * Shows a bottom sheet asking for storage access, with an HTML-formatted message and two cards.
 * Each card runs its callback and then closes the sheet, so the caller learns the choice only
 * through those callbacks.
 */
package aldenix.freewifi.spinnertools.ui.junk.permission

import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.StoragePermissionRequestBottomSheetDialogBinding

class StoragePermissionRequestBottomSheetDialog(
  context: Context,
  cancelCallback: (() -> Unit)? = null,
  confirmCallback: () -> Unit
) : BottomSheetDialog(context) {

  init {
    val binding = StoragePermissionRequestBottomSheetDialogBinding.inflate(layoutInflater)
    setContentView(binding.root)

    window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      ?.setBackgroundResource(android.R.color.transparent)

    binding.tvMessage.setText(Html.fromHtml(this.context.getResources().getString(R.string.storage_permission_request_summary)))

    // With both flags set, outside taps and back presses are ignored, so the sheet closes only
    // through one of the two cards.
    setCanceledOnTouchOutside(false)
    setCancelable(false)

    binding.secondaryCard.setOnClickListener {
      confirmCallback.invoke()
      dismiss()
    }
    binding.primaryCard.setOnClickListener {
      cancelCallback?.invoke()
      dismiss()
    }
  }
}
