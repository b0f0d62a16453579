/*
 * Shows a dialog that lets the user pick sending or receiving and forwards the choice to the
 * matching callback. onCreate inflates the binding and wires the three views to onClick, which
 * runs the callback and then dismisses the dialog.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import aldenix.freewifi.spinnertools.databinding.TransferSelectSendReceiveDialogBinding

class TransferSelectSendReceiveDialog(
    ctx: Context,
    val sendCallback: (() -> Unit),
    val receiveCallback: () -> Unit
) : AlertDialog(ctx), View.OnClickListener {

    lateinit var binding: TransferSelectSendReceiveDialogBinding

    /**
     * Needs binding, so it can run only after onCreate has set it.
     */
    fun bindClickListeners() {
        binding.apply {
            icon.setOnClickListener(this@TransferSelectSendReceiveDialog)
            secondaryText.setOnClickListener(this@TransferSelectSendReceiveDialog)
            primaryText.setOnClickListener(this@TransferSelectSendReceiveDialog)
        }
    }

    /**
     * The icon and any other view run no callback but still dismiss the dialog; errors from
     * dismiss are ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.icon -> {
            }
            binding.secondaryText -> sendCallback.invoke()
            binding.primaryText -> receiveCallback.invoke()
            else -> {
            }
        }
        try {
            dismiss()
        } catch (ignore: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferSelectSendReceiveDialogBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        bindClickListeners()
    }
}
