/*
 * Home-screen cleaning widget that drives a button, several visibility groups and a junk-size
 * readout from one state value. setState shows or hides the groups, restyles the button text, and
 * starts or stops the logo animations. animateToSize separately animates the size readout,
 * starting from the last displayed value. Button taps are routed by state, while taps on the
 * permission icon go to a host callback.
 */
package aldenix.freewifi.spinnertools.ui.junk.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.boost.ui.LongEvaluator
import booster.app.base.library.util.color.ColorResolver
import booster.app.base.library.util.traffic.TrafficUtils
import base.util.core.Logger
import common.base.app.util.MessageUtils
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.HomeCleanViewBinding
import aldenix.freewifi.spinnertools.ui.junk.CleanActivity

class HomeCleanView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {


  /**
   * Only setState updates the views; assigning currState directly changes how taps are handled but
   * leaves the layout as it was.
   */
  enum class State { SPLASH, START_TO_SCAN, SCANNING, CLEAN, CLEAN_FINISHED }

  val binding = HomeCleanViewBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Keeps the running size animation so that the next animateToSize call can stop it first.
   */
  private var animator: ValueAnimator? = null

  var currState = State.START_TO_SCAN


  /**
   * Last value written to the readout; each new animation starts here, so an interrupted animation
   * continues from where it stopped.
   */
  private var displayedSize: Long = 0

  /**
   * Set by the host and invoked when the fifth image is tapped; nothing happens if it is null.
   */
  var noStoragePermissionIconClickCallback: (() -> Unit)? = null

  init {
    setState(State.START_TO_SCAN)
    binding.cvButton.setOnClickListener(this)
    binding.fifthImage.setOnClickListener(this)
  }


  /**
   * CLEAN_FINISHED falls through to the empty branch, so a tap after finishing does nothing;
   * SPLASH, START_TO_SCAN and CLEAN all open the clean screen with an empty argument.
   */
  fun handleCleanAction() {
    when (currState) {
      State.SPLASH, State.START_TO_SCAN, State.CLEAN -> {
        CleanActivity.start(context, "")
      }

      State.SCANNING -> {
        MessageUtils.showToast(context, "正在扫描中...")
      }

      else -> {}
    }
  }

  /**
   * Each image gets its own animation instance because the start offsets differ. One shared
   * instance would hold only one offset. The diamond drawable is cast to AnimationDrawable, so it
   * must be a frame animation when this runs.
   */
  fun startAnimations() {
    val secondImageAnim = android.view.animation.AnimationUtils.loadAnimation(
      context,
      R.anim.anim_rotate_clockwise_for_home_logo
    )
    val thirdImageAnim = android.view.animation.AnimationUtils.loadAnimation(
      context, R.anim.anim_rotate_clockwise_for_home_logo
    )
    val fourthImageAnim = android.view.animation.AnimationUtils.loadAnimation(
      context, R.anim.anim_rotate_clockwise_for_home_logo
    )

    ((binding.ivDiamondBg.drawable) as AnimationDrawable).start()
    binding.secondImage.startAnimation(secondImageAnim)
    // Staggers the rotations: the third image starts 400 ms and the fourth 800 ms after the
    // second.
    thirdImageAnim.startOffset = 400
    binding.thirdImage.startAnimation(thirdImageAnim)
    fourthImageAnim.startOffset = 800
    binding.fourthImage.startAnimation(fourthImageAnim)
  }

  fun stopAnimations() {

    ((binding.ivDiamondBg.drawable) as AnimationDrawable).stop()
    binding.ivDiamondBg.setImageResource(R.drawable.icon_first_image_running_animated_400)
    binding.secondImage.clearAnimation()
    binding.thirdImage.clearAnimation()
    binding.fourthImage.clearAnimation()
  }

  fun setState(state: State) {
    this.currState = state
    // The button is made visible on every state change; only SPLASH hides it again.
    binding.cvButton.visibility = VISIBLE
    when (state) {

      State.SPLASH -> {
        binding.groupNoStoragePermission.visibility = INVISIBLE
        binding.groupDiamondLight.visibility = INVISIBLE
        binding.groupJunkSize.visibility = INVISIBLE
        binding.groupCleanFinished.visibility = INVISIBLE
        binding.cvButton.visibility = INVISIBLE

        startAnimations()
      }

      //开始扫描
      State.START_TO_SCAN -> {
        binding.groupNoStoragePermission.visibility = VISIBLE
        binding.groupDiamondLight.visibility = INVISIBLE
        binding.groupJunkSize.visibility = INVISIBLE
        binding.groupCleanFinished.visibility = INVISIBLE

        binding.firstText.apply {
          setText(R.string.home_start_to_scan)
          setBackgroundColor(ColorResolver.resolveColor(context, R.color.home_start_to_scan_card_background))
          setTextColor(ColorResolver.resolveColor(context, R.color.home_start_to_scan_card_text_color))
        }
      }

      //清理
      State.CLEAN -> {
        binding.groupNoStoragePermission.visibility = INVISIBLE
        binding.groupDiamondLight.visibility = VISIBLE
        binding.groupJunkSize.visibility = VISIBLE
        binding.groupCleanFinished.visibility = INVISIBLE

        binding.firstText.apply {
          setText(R.string.home_clean)
          setBackgroundColor(ColorResolver.resolveColor(context, R.color.home_start_to_scan_card_background))
          setTextColor(ColorResolver.resolveColor(context, R.color.home_start_to_scan_card_text_color))
        }

        startAnimations()
      }

      //扫描中
      State.SCANNING -> {
        binding.groupNoStoragePermission.visibility = INVISIBLE
        binding.groupDiamondLight.visibility = VISIBLE
        binding.groupJunkSize.visibility = VISIBLE
        binding.groupCleanFinished.visibility = INVISIBLE

        binding.firstText.apply {
          setText(R.string.home_scanning)
          setBackgroundColor(ColorResolver.resolveColor(context, R.color.home_scanning_card_background))
          setTextColor(ColorResolver.resolveColor(context, R.color.home_scanning_card_text_color))

        }

        // SCANNING stops the logo animations, and SPLASH and CLEAN start them; START_TO_SCAN and
        // CLEAN_FINISHED leave them unchanged.
        stopAnimations()
      }


      State.CLEAN_FINISHED -> {
        binding.groupNoStoragePermission.visibility = INVISIBLE
        binding.groupDiamondLight.visibility = INVISIBLE
        binding.groupJunkSize.visibility = INVISIBLE
        binding.groupCleanFinished.visibility = VISIBLE

        binding.firstText.apply {
          setText(R.string.home_start_to_scan)
          setBackgroundColor(ColorResolver.resolveColor(context, R.color.home_start_to_scan_card_background))
          setTextColor(ColorResolver.resolveColor(context, R.color.home_start_to_scan_card_text_color))
        }
      }
    }
  }

  fun animateToSize(finalSize: Long) {
    // Detaches and cancels any earlier animator, so only one animator updates the readout at a
    // time.
    animator?.removeAllUpdateListeners()
    animator?.cancel()
    // Interpolates linearly over 200 ms from displayedSize to finalSize using LongEvaluator.
    animator = ValueAnimator.ofObject(LongEvaluator(), this@HomeCleanView.displayedSize, finalSize).apply {
      duration = 200
      addUpdateListener {
        val animatedSize = it.animatedValue as Long
        displayedSize = animatedSize
        TrafficUtils.formatSize(animatedSize).let { pair ->
          Logger.debug("HomeCleanView", "pair=${pair}")
          // B, KB and MB show a whole number truncated by toInt, so 12.7 MB shows as 12; larger
          // units show the full value's string form.
          if (pair.second in listOf("B", "KB", "MB")) {
            binding.fontText.text = pair.first.toInt().toString()
          } else {
            binding.fontText.text = pair.first.toString()
          }
          binding.secondText.text = pair.second
        }
      }
      interpolator = LinearInterpolator()
      start()
    }
  }

  /**
   * Dispatches by view id; the button and the fifth image both register this view as their click
   * listener in init.
   */
  override fun onClick(v: View?) {
    v?.let {
      when (it.id) {
        R.id.cv_button -> {
          handleCleanAction()
        }

        R.id.fifth_image -> {
          noStoragePermissionIconClickCallback?.invoke()
        }
      }

    }
  }
}
