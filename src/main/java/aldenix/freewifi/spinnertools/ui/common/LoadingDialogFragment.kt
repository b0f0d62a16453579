/*
 * Minimal dialog fragment that inflates FragmentLoadingDialogBinding as its whole view and keeps
 * the binding. It passes no arguments and does no setup of its own in initData or initView.
 */
package aldenix.freewifi.spinnertools.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.dialog.BaseDialogFragment
import aldenix.freewifi.spinnertools.databinding.FragmentLoadingDialogBinding

class LoadingDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): LoadingDialogFragment = LoadingDialogFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentLoadingDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = FragmentLoadingDialogBinding.inflate(inflater).also {
        mBinding = it
    }.root

    override fun initData() {
        arguments?.run {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
