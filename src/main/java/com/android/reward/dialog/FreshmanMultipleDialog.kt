/*
 * Dialog that shows a coin amount and offers to watch a video for more coins. The caller must set
 * arguments before it is shown, because requireArguments throws without them. If args_coin_num is
 * missing, the dialog shows 0. Either button calls the matching listener method, if a listener is
 * set, and then closes the dialog.
 */
package com.android.reward.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lib.base.util.ThemeUtils
import common.base.core.util.AppContext
import com.android.base.dialog.BaseDialogFragment
import com.android.reward.R
import com.android.reward.databinding.FreshmanMultipleDialogBinding

/**
 * 对话框 - 选择看视频，获得额外奖励
 */
class FreshmanMultipleDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! use depends on that window.
     */
    private var binding: FreshmanMultipleDialogBinding? = null
    var listener: ActionListener? = null

    override fun getThemeResId(): Int {
        return ThemeUtils.getDialogThemeResId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ):
            View {
        binding = FreshmanMultipleDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取传递过来的参数
        val args: Bundle = requireArguments()
        val coinNum = args.getInt("args_coin_num").toString()
        binding!!.tvCoinNum.text = coinNum

        // The same coin string fills the format argument of the button label.
        binding!!.btnAction.text =
            AppContext.getApp().resources.getString(
                R.string.freshman_multiple_dialog_watch_video_get_more_coin,
                coinNum
            )

        binding!!.btnAction.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        binding!!.btnCancel.setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed stops the fragment from holding the old
        // view tree.
        binding = null
    }

    override fun onInitData() {

    }

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    interface ActionListener {
        fun onConfirm()
        fun onDismiss()
    }

}
