/*
 * Runs the memory-boost progress screen. Once the view exists, it copies the selected apps from
 * the shared BoostManager list and starts an endless shake on the central image. It then either
 * reports that nothing was chosen, or asks BoostManager to boost and animates one icon per app. An
 * RxJava timer drives the icons: each flies from a random point past an edge into the middle, then
 * shrinks, spins in and vanishes. When the timer ends, or at once for an empty selection,
 * exitAnimation stops the shake, throws the image off screen and tells the attached
 * BoostProgressListener to finish one second later.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.boost2.BoostProgressListener;
import app.boost.BoostManager;
import app.boost.model.AppItem;
import common.base.core.util.AppContext;
import lib.common.core.util.DensityUtils;
import base.util.core.Logger;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.MemoryBoostProgressFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class MemoryBoostProgressFragment extends BaseFragment {

  public static final String TAG = MemoryBoostProgressFragment.class.getSimpleName();

  /**
   * The arguments bundle is empty; the fragment takes its work from BoostManager in
   * onActivityCreated.
   */
  public static MemoryBoostProgressFragment newInstance() {

    Bundle args = new Bundle();

    MemoryBoostProgressFragment fragment = new MemoryBoostProgressFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Set in onCreateView, which runs before onActivityCreated, so the animation methods called
   * afterwards can read it.
   */
  public MemoryBoostProgressFragmentBinding binding;
  public BoostProgressListener callback;
  /**
   * Holds the endless shake from startShakeAnimation so exitAnimation and onDestroy can cancel it;
   * null until that method runs.
   */
  public AnimatorSet loopAnimator;
  /**
   * Number of paths randomTranslation has returned; its parity picks the entry edge.
   */
  public int count = 0;

  /**
   * Snapshot of the selected apps, indexed by the timer tick values in startBoostAnimation.
   */
  public List<AppItem> boostList = new ArrayList<>();

  /**
   * Owns both timers, so disposing it in onDestroy stops ticks from touching views after the
   * fragment is gone. A disposed CompositeDisposable disposes anything added to it later straight
   * away.
   */
  public CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Stops setup when the fragment is no longer attached to its activity.
    if (!isAdded()) {
      return;
    }

    setTopBarColor(R.color.white);

    List<AppItem> appItemList = BoostManager.getInstance().getAppItemList();

    // Cleared first so a repeated call does not add the same apps twice.
    boostList.clear();

    for (AppItem item : appItemList) {
      if (item.isSelected()) {
        boostList.add(item);
      }
    }

    // Started before the branch so exitAnimation, reached on both paths, has a shake to cancel.
    startShakeAnimation();

    // With nothing selected, the counter view shows a plain 18sp message instead of a count, and
    // the exit runs at once with no boost call.
    if (boostList.isEmpty()) {
      binding.fontText.setTypeface(Typeface.DEFAULT);
      binding.fontText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      binding.fontText.setText(AppContext.getContext().getString(R.string.boost_no_boost_app));
      exitAnimation();
    } else {
      // The icon animation below runs on its own timer and does not wait on this call.
      BoostManager.getInstance().boostApps(null);
      startBoostAnimation();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A parent fragment that implements the listener wins over the host activity; if neither does,
    // callback stays null and exitAnimation skips onFinish.
    Fragment fragment = getParentFragment();
    if (fragment instanceof BoostProgressListener) {
      callback = (BoostProgressListener) fragment;
    } else if (context instanceof BoostProgressListener) {
      callback = (BoostProgressListener) context;
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = MemoryBoostProgressFragmentBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Ends both timers, including the 300 ms one that calls exitAnimation, then cancels the shake
    // loop.
    compositeDisposable.dispose();
    if (loopAnimator != null) {
      loopAnimator.cancel();
    }
  }

  // Even calls start above the top edge, odd calls start right of the container;
  // retries until the end point lies in the middle region.
  public TranslationBean randomTranslation() {
    while (true) {
      TranslationBean boostRubbishBean = new TranslationBean();
      // Values are fractions of the container size. Here offset must lie between 0.5 and 0.9 for
      // toY = -0.2 + offset to land in (0.3, 0.7), and fromX must leave toX in (0.3, 0.7). For
      // example, fromX 0.95 with offset 0.6 gives toX 0.35 and toY 0.4 and is kept, while offset
      // 0.4 gives toY 0.2 and forces another try with fresh random values.
      if (count % 2 == 0) {
        boostRubbishBean.fromX = (float) Math.random();
        float offsetX = (float) Math.random();
        boostRubbishBean.toX = boostRubbishBean.fromX - offsetX;
        boostRubbishBean.fromY = -0.2f;
        boostRubbishBean.toY = boostRubbishBean.fromY + offsetX;

        if (boostRubbishBean.toY < 0.7f && boostRubbishBean.toY > 0.3f) {
        } else {
          continue;
        }
        if (boostRubbishBean.toX > 0.3f && boostRubbishBean.toX < 0.7f) {
        } else {
          continue;
        }
      } else {
        // The same offset moves the icon left and down from x 1.2, so toY in (0.3, 0.7) needs
        // fromY below 0.2. For example, fromY 0.1 with offset 0.55 gives toX 0.65 and toY 0.65 and
        // is kept.
        boostRubbishBean.fromY = (float) Math.random();
        float offsetY = (float) Math.random();
        boostRubbishBean.toY = boostRubbishBean.fromY + offsetY;
        boostRubbishBean.fromX = 1.2f;
        boostRubbishBean.toX = boostRubbishBean.fromX - offsetY;

        if (boostRubbishBean.toY < 0.7f && boostRubbishBean.toY > 0.3f) {
        } else {
          continue;
        }
        if (boostRubbishBean.toX > 0.3f && boostRubbishBean.toX < 0.7f) {
        } else {
          continue;
        }
      }
      // Incremented only for an accepted path, so rejected tries never break the even/odd
      // alternation.
      count++;
      return boostRubbishBean;
    }
  }

  @NonNull
  public final AnimatorSet buildAppearAnimator(ImageView imageView) {
    ObjectAnimator scaleXAppearAnimator = ObjectAnimator
        .ofFloat(imageView, "scaleX", 0, 0.8f);
    ObjectAnimator scaleYAppearAnimator = ObjectAnimator
        .ofFloat(imageView, "scaleY", 0, 0.8f);
    ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);

    AnimatorSet appearAnimatorSet = new AnimatorSet();
    appearAnimatorSet.setDuration(200);
    appearAnimatorSet.playTogether(scaleXAppearAnimator, scaleYAppearAnimator, rotateAnimator);

    return appearAnimatorSet;
  }

  @NonNull
  public final AnimatorSet buildDisappearAnimator(ImageView imageView) {
    ObjectAnimator scaleXAppearAnimator = ObjectAnimator
        .ofFloat(imageView, "scaleX", 1f, 0);
    ObjectAnimator scaleYAppearAnimator = ObjectAnimator
        .ofFloat(imageView, "scaleY", 1f, 0);
    AnimatorSet appearAnimatorSet = new AnimatorSet();
    appearAnimatorSet.setDuration(100);
    appearAnimatorSet.playTogether(scaleXAppearAnimator, scaleYAppearAnimator);

    return appearAnimatorSet;
  }

  /**
   * Turns the bean's fractions into pixel offsets from the icon's layout position. In a 1000 px
   * wide container, fromX 0.95 and toX 0.35 move it from 950 to 350 px over 500 ms while alpha
   * drops to 0.8.
   */
  @NonNull
  public final AnimatorSet buildTranslationAnimator(ImageView imageView, int containerWidth,
      int containerHeight, TranslationBean boostRubbishBean) {

    ObjectAnimator translationAnimatorX = ObjectAnimator
        .ofFloat(imageView, "translationX",
            boostRubbishBean.fromX * containerWidth, boostRubbishBean.toX * containerWidth);

    ObjectAnimator translationAnimatorY = ObjectAnimator
        .ofFloat(imageView, "translationY",
            boostRubbishBean.fromY * containerHeight,
            boostRubbishBean.toY * containerHeight);

    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0.8f);

    AnimatorSet translationAnimatorSet = new AnimatorSet();
    translationAnimatorSet.setDuration(500);
    translationAnimatorSet.playTogether(translationAnimatorX, translationAnimatorY, alpha);

    return translationAnimatorSet;
  }

  public final void startBoostAnimation() {
    // Total shown as the denominator of the counter label.
    int appCount = boostList.size();

    // The first tick comes 500 ms after subscription and then every 500 ms. Each value 0, 1, 2 and
    // so on is an index into boostList, and take stops after one tick per app. With 3 apps, ticks
    // land near 500, 1000 and 1500 ms, and the exit follows about 300 ms after the last.
    compositeDisposable.add(Observable
        .interval(500, 500, TimeUnit.MILLISECONDS)
        .take(boostList.size())
        .doOnComplete(new Action() {

          @Override
          public void run() {
            // Completion runs on the timer's thread, before the main-thread hop below, so this
            // one-shot 300 ms delay switches to the main thread itself before touching views.
            Logger.log(TAG, "currThread=" + Thread.currentThread().getName());
            compositeDisposable
                .add(Observable.interval(300, 10, TimeUnit.MILLISECONDS)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                      @Override
                      public void accept(Long aLong) {
                        exitAnimation();
                      }
                    }));
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {

          @Override
          public void accept(Long aLong) {
            Logger.log(TAG, "aLong = "+aLong);
            // Shows progress as a 1-based position over the total, e.g. 2/3 on the tick with value
            // 1.
            binding.fontText.setText((aLong + 1) + "/" + appCount);
            final int index = aLong.intValue();
            AppItem boostAppItem = boostList.get(index);
            binding.text.setText(
                AppContext.getContext().getString(R.string.boost_clear_some_process,
                    boostAppItem.getLabel()));

            // Each tick adds a new 60 dp icon with 10 dp padding over a circle background; the
            // icons stay in the container after their animation ends.
            final ImageView imageView = new ImageView(getActivity());
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(AppContext.getContext(), 60),
                DensityUtils.dp2px(AppContext.getContext(), 60));
            int padding = DensityUtils.dp2px(AppContext.getContext(), 10);
            imageView.setPadding(padding, padding, padding, padding);
            Glide.with(imageView.getContext()).load(boostAppItem.getIcon()).centerCrop().into(imageView);
            imageView.setBackgroundResource(R.drawable.boostmaster_boost_icon_bg_circle_shape);
            binding.container.addView(imageView, relativeParams);

            // The container's current size scales the random fractions; before layout both are 0
            // and the icon would not move.
            final int containerWidth = binding.container.getWidth();
            final int containerHeight = binding.container.getHeight();

            TranslationBean boostRubbishBean = randomTranslation();

            AnimatorSet translationAnimatorSet = buildTranslationAnimator(imageView, containerWidth,
                containerHeight, boostRubbishBean);

            AnimatorSet shrinkAnimatorSet = buildShrinkAnimator(imageView);

            AnimatorSet appearAnimatorSet = buildAppearAnimator(imageView);

            AnimatorSet disappearAnimatorSet = buildDisappearAnimator(imageView);

            AnimatorSet animatorSet = new AnimatorSet();

            // Per icon this is a 500 ms flight, 200 ms shrink, 200 ms spin-in and 100 ms fade-out,
            // 1000 ms in all, so at the 500 ms tick rate up to two icons animate at once.
            animatorSet.playSequentially(translationAnimatorSet, shrinkAnimatorSet,
                appearAnimatorSet, disappearAnimatorSet);

            animatorSet.start();
          }

          @NonNull
          public final AnimatorSet buildShrinkAnimator(ImageView imageView) {
            ObjectAnimator scaleXShrinkAnimator = ObjectAnimator
                .ofFloat(imageView, "scaleX", 1f, 0);
            ObjectAnimator scaleYShrinkAnimator = ObjectAnimator
                .ofFloat(imageView, "scaleY", 1f, 0);

            AnimatorSet shrinkAnimatorSet = new AnimatorSet();
            shrinkAnimatorSet.setDuration(200);
            shrinkAnimatorSet
                .playTogether(scaleXShrinkAnimator, scaleYShrinkAnimator);
            shrinkAnimatorSet.addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.drawable.rounded_square_corner_view);
                imageView.setBackgroundResource(0);
              }
            });
            return shrinkAnimatorSet;
          }
        }));
  }

  public final void exitAnimation() {
    // Cancelling first stops the shake from fighting the exit translation on the same image.
    if (loopAnimator != null) {
      loopAnimator.cancel();
    }

    int screenWidth = ScreenUtils.getScreenWidth();

    // Integer division makes the start offsets whole pixels. At 1080 px the image goes from (-360,
    // 360) to (1080, -1080), up and to the right off the screen.
    ObjectAnimator translationXLeftAnimator = ObjectAnimator
        .ofFloat(binding.image, "translationX", -screenWidth / 3, screenWidth);
    ObjectAnimator translationYLeftAnimator = ObjectAnimator
        .ofFloat(binding.image, "translationY", screenWidth / 3, -screenWidth);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(translationXLeftAnimator, translationYLeftAnimator);
    animatorSet.setDuration(1000);
    // Anticipate-overshoot pulls back before launching and overshoots the end point.
    animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
    // onFinish is posted with the same 1000 ms as the animation rather than from an end listener,
    // so it fires about when the image leaves. This post is not held in compositeDisposable.
    binding.container.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (callback != null) {
          callback.onFinish();
        }
      }
    }, animatorSet.getDuration());

    animatorSet.start();
  }

  public final void startShakeAnimation() {
    // Endless jitter of ±5 dp on both axes; with REVERSE, each 100 ms pass runs back and forth
    // linearly.
    int offsetInPx = DensityUtils.dp2px(AppContext.getContext(), 5);

    ObjectAnimator translationXLeftAnimator = ObjectAnimator
        .ofFloat(binding.image, "translationX", -offsetInPx, offsetInPx);
    ObjectAnimator translationYLeftAnimator = ObjectAnimator
        .ofFloat(binding.image, "translationY", -offsetInPx, offsetInPx);

    translationXLeftAnimator.setRepeatMode(ValueAnimator.REVERSE);
    translationXLeftAnimator.setRepeatCount(ValueAnimator.INFINITE);

    translationYLeftAnimator.setRepeatMode(ValueAnimator.REVERSE);
    translationYLeftAnimator.setRepeatCount(ValueAnimator.INFINITE);

    loopAnimator = new AnimatorSet();
    loopAnimator.playTogether(translationXLeftAnimator, translationYLeftAnimator);
    loopAnimator.setDuration(100);
    loopAnimator.setInterpolator(new LinearInterpolator());
    loopAnimator.start();
  }

  /**
   * Path of one icon as fractions of the container size, where values below 0 or above 1 start
   * past an edge. The class is non-static, so each instance keeps a reference to the fragment.
   */
  public class TranslationBean {
    public float fromX;

    public float toX;

    public float fromY;

    public float toY;

    /**
     * Labels differ from the field names: fromX prints as mFromXValue, and so on.
     */
    @Override
    public String toString() {
      return "TranslationBean{" +
          "mFromXValue=" + fromX +
          ", mToXValue=" + toX +
          ", mFromYValue=" + fromY +
          ", mToYValue=" + toY +
          '}';
    }
  }
}
