/*
 * Runs a memory-boost screen that animates the background from the clean to the dirty color,
 * counts the usage percent up and fills a list of app items from a view model. It then mirrors the
 * view model's event streams onto the title, the message, the selection icon and the list.
 * onViewCreated starts the entry animations, builds the recycler view, asks the view model to load
 * items and then subscribes each observer to the view lifecycle. When a total size arrives, the
 * left button springs in. Its first press runs the reverse color, size countdown and removal
 * animations together, and a second press cancels them and finishes. On the normal path,
 * completion reaches the BoostProgressListener only after both the reverse animation has ended and
 * the view model has signalled cleared, in either order.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import common.base.core.util.AppContext;
import lib.common.core.util.DensityUtils;
import ext.base.android.util.SizeFormatter;

import app.boost.model.AppItem;

import java.util.List;

import jp.wasabeef.recyclerview.animators.OvershootInRightAnimator;
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

import app.boost2.BoostProgressListener;
import app.boost.ui.AnimationEndListener;
import app.boost.ui.LongEvaluator;
import app.boost.ui.MemoryUtils;
import app.boost.ui.StatusBarUtils;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.MemoryBoostLoadingFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.WrapContentLinearLayoutManager;

public class MemoryBoostLoadingFragment extends BaseFragment implements View.OnClickListener, MemoryBoostLoadingAdapter.SelectionListener {
    public static final String TAG = MemoryBoostLoadingFragment.class.getSimpleName();
    /**
     * Counts the usage percent up from 0 over two seconds; it is cancelled as soon as a total size
     * arrives, so its updates stop writing the message view.
     */
    public ValueAnimator countAnimator;
    /**
     * Entry animation from the clean to the dirty background color, one second long.
     */
    public ValueAnimator colorAnimator;
    public ValueAnimator sizeAnimator;
    public MemoryBoostLoadingFragmentBinding binding;
    public MemoryBoostLoadingAdapter adapter;
    public MemoryBoostLoadingViewModel viewModel;
    /**
     * Exit animation from the dirty back to the clean color; its length is the item count times
     * the per-item duration, and its end sets finished.
     */
    public ValueAnimator reverseColorAnimator;
    /**
     * Taken in onAttach from the parent fragment first, else from the host context, and set to
     * null in onDetach, which is why every use checks for null.
     */
    public BoostProgressListener listener;
    /**
     * One half of the completion handshake: true once the reverse color animation has ended.
     */
    public boolean finished = false;
    /**
     * Other half of the handshake: true once the view model's cleared event has fired; whichever
     * flag is set second triggers onFinish.
     */
    public boolean stopRequested = false;

    public final void observeClearSelection() {
        viewModel.getClearSelectionEvent()
                .observe(getViewLifecycleOwner(), this::hideLeftImage);
    }

    /**
     * The string payload is ignored; the event only hides the button, and only when it is visible.
     */
    private void hideLeftImage(String appItems) {
        if (binding.leftImage.getVisibility() == View.VISIBLE) {
            binding.leftImage.setVisibility(View.GONE);
        }
    }

    public final void observeCleared() {
        viewModel.getClearedEvent()
                .observe(getViewLifecycleOwner(), this::onStopRequested);
    }

    /**
     * Covers the case where the cleared event arrives after the reverse animation has already
     * ended; if it arrives earlier, the animator's end listener calls onFinish instead.
     */
    private void onStopRequested(String appItems) {
        stopRequested = true;
        if (finished && listener != null) {
            listener.onFinish();
        }
    }

    public final void observeTotalSize() {
        viewModel.getTotalSizeEvent()
                .observe(getViewLifecycleOwner(), new Observer<Long>() {
                    @Override
                    public void onChanged(@Nullable final Long size) {
                        // The count animator must stop here, or its next update would overwrite
                        // the final percent and the size text set below.
                        cancelAnimator(countAnimator);
                        int percent = MemoryUtils.getUsagePercent();
                        // Shows the real usage percent at once, so the text that fades out is the
                        // final value and not a partial count.
                        binding.messageView.setText(getActivity().getResources()
                                .getString(R.string.memory_boost_percentage, percent));

                        Animation outAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.boost_text_out);
                        outAnimation.setAnimationListener(new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                super.onAnimationEnd(animation);
                                // The size replaces the percent only once the fade-out has ended,
                                // so the swap happens while the text is hidden, and then the text
                                // fades back in.
                                setSizeText(size);

                                Animation inAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.boost_text_in);
                                binding.messageView.startAnimation(inAnimation);
                            }
                        });
                        binding.messageView.startAnimation(outAnimation);

                        binding.titleView.setText(AppContext.getContext().getString(R.string.memory_boost_select_size, SizeFormatter.formatSize(size)));

                        // Repeated total-size events are harmless, because showLeftImage returns
                        // early when the button is already visible.
                        showLeftImage();
                    }
                });
    }

    public final void observeSelectState() {
        viewModel.getSelectStateEvent()
                .observe(getViewLifecycleOwner(), this::onShowRequested);
    }

    private void onShowRequested(String appItems) {
        showLeftImage();
    }

    public final void observeSelectAll() {
        viewModel.getSelectAllEvent()
                .observe(getViewLifecycleOwner(), this::setRightImageFirst);
    }

    /**
     * The right image shows the selection state: all selected here, partial and none in the two
     * handlers below.
     */
    private void setRightImageFirst(String appItems) {
        binding.rightImage.setImageResource(R.drawable.boost_select_all);
    }

    public final void observePartial() {
        viewModel.getPartialEvent()
                .observe(getViewLifecycleOwner(), this::setRightImageSecond);
    }

    private void setRightImageSecond(String appItems) {
        binding.rightImage.setImageResource(R.drawable.boost_select_partial);
    }

    public final void observeReset() {
        viewModel.getResetEvent()
                .observe(getViewLifecycleOwner(), this::setRightImageThird);
    }

    private void setRightImageThird(String appItems) {
        binding.rightImage.setImageResource(R.drawable.boost_select_none);
    }

    /**
     * A full rebind is used because a select-all event can change the check state of every row.
     */
    public final void observeAllSelected() {
        viewModel.getAllSelectedEvent()
                .observe(getViewLifecycleOwner(), this::notifyAdapterChanged);
    }

    private void notifyAdapterChanged(String appItems) {
        adapter.notifyDataSetChanged();
    }

    public final void observeUpdateItem() {
        viewModel.getUpdateItemEvent()
                .observe(getViewLifecycleOwner(), this::updateItemDetail);
    }

    private void updateItemDetail(Pair pair) {
        // pair.first is the adapter position. A row that is not laid out yields no holder, so the
        // instanceof test fails and the update is skipped.
        RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition((Integer) pair.first);
        if (viewHolder instanceof MemoryBoostLoadingAdapter.MyViewHolder) {
            MemoryBoostLoadingAdapter.MyViewHolder myViewHolder = (MemoryBoostLoadingAdapter.MyViewHolder) viewHolder;
            // pair.second fills the running-process string in the row's detail line.
            myViewHolder.detail.setText(getString(R.string.memory_boost_running_process, pair.second));
        }
    }

    public final void observeAppName() {
        viewModel.getAppNameEvent()
                .observe(getViewLifecycleOwner(), this::setTitleText);
    }

    private void setTitleText(String appName) {
        binding.titleView.setText(appName);
    }

    public final void observeSelectedSize() {
        viewModel.getSelectedSizeEvent()
                .observe(getViewLifecycleOwner(), this::showTotalSize);
    }

    /**
     * Despite its name, this shows the selected-size event's value in the title, in the same
     * format the total-size observer uses.
     */
    private void showTotalSize(Long size) {
        binding.titleView.setText(AppContext.getContext().getString(R.string.memory_boost_select_size, SizeFormatter.formatSize(size)));
    }

    public final void observeInsert() {
        viewModel.getInsertPosition()
                .observe(getViewLifecycleOwner(), this::notifyItemInsertedAt);
    }

    private void notifyItemInsertedAt(Integer position) {
        // A null position is skipped, so no insert notification is sent for it.
        if (position != null) {
            adapter.notifyItemInserted(position);
        }
    }

    public final void observeRemoved() {
        viewModel.getRemovedEvent()
                .observe(getViewLifecycleOwner(), this::notifyFirstItemRemoved);
    }

    private void notifyFirstItemRemoved(String appItems) {
        // Every removed event notifies position 0, whatever its payload, so the list shrinks from
        // its head one row per event.
        adapter.notifyItemRemoved(0);
    }

    public final void observeItems() {
        viewModel.getItemsLiveData()
                .observe(getViewLifecycleOwner(), this::submitItems);
    }

    /**
     * Creates the fragment with empty arguments.
     */
    public static MemoryBoostLoadingFragment newInstance() {
        Bundle args = new Bundle();
        MemoryBoostLoadingFragment fragment = new MemoryBoostLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void animateLeftImageIn() {
        // Springs the button's Y translation to 0 with a 2000 px/s initial push, so it overshoots
        // downward and settles with a low bouncy rebound at stiffness 200.
        SpringAnimation leftImageEnter = new SpringAnimation(binding.leftImage, DynamicAnimation.TRANSLATION_Y);
        final SpringForce leftImageSpring;
        leftImageSpring = new SpringForce(0f);
        leftImageSpring.setStiffness(200f);
        leftImageSpring.setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);

        leftImageEnter.setSpring(leftImageSpring);
        leftImageEnter.setStartVelocity(2000);
        leftImageEnter.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation,
                                       boolean canceled, float value, float velocity) {
                // A total of zero means nothing can be cleaned, so once the entry ends the button
                // is disabled and the flow finishes at once.
                if (viewModel.getTotalSize().get() == 0) {
                    cannotClick();
                }
            }
        });
        // Touch and click listeners are attached only when the spring ends, so presses during the
        // entry motion are not handled; both end listeners also run on cancel.
        leftImageEnter.addEndListener((animation, canceled, value, velocity) -> setupLeftImageListeners(animation,
                canceled,
                value,
                velocity));

        leftImageEnter.start();
    }

    /**
     * Nothing left to clean: disables the button and finishes.
     */
    private void cannotClick() {
        // Clickability is dropped before the activity check, so the button is disabled even when
        // the fragment is no longer attached.
        binding.leftImage.setClickable(false);
        if (getActivity() == null) {
            return;
        }
        applyBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.boost_clean_background));
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Colors the top bar, the navigation bar, the root view and, inside an activity, the status bar.
     */
    public final void applyBackgroundColor(int appItems) {
        // appItems is the ARGB color int; without an activity there are no bars to look up, so
        // nothing is painted.
        if (getActivity() == null) {
            return;
        }

        View topBar = getActivity().findViewById(R.id.toolbar_2);
        View navBar = getActivity().findViewById(R.id.appbar_layout);
        // Either view may be absent from the host layout, so each is painted only when found.
        if (topBar != null) {
            topBar.setBackgroundColor(appItems);
        }
        if (navBar != null) {
            navBar.setBackgroundColor(appItems);
        }

        binding.root.setBackgroundColor(appItems);

        // The status bar is tinted only when the listener is the activity itself, not a parent
        // fragment acting as listener.
        if (listener instanceof Activity) {
            StatusBarUtils.setStatusBarColor(getActivity(), appItems);
        }
    }

    public final void startColorAnimation() {
        // ArgbEvaluator interpolates each color channel separately; a plain int interpolation of
        // packed colors would pass through unrelated hues.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(AppContext.getContext(), R.color.boost_clean_background),
                ContextCompat.getColor(AppContext.getContext(), R.color.boost_dirty_background));
        colorAnimator.setDuration(1000);
        colorAnimator.addUpdateListener(this::applyAnimatedBackground);
        colorAnimator.start();
    }

    private void applyAnimatedBackground(ValueAnimator animator) {
        // Updates can keep arriving after the fragment detaches, so the activity check avoids
        // painting bars on a missing activity.
        if (getActivity() == null) {
            return;
        }
        int color = (int) animator.getAnimatedValue();
        applyBackgroundColor(color);
    }

    private void applyAnimatedColor(ValueAnimator animator) {
        if (getActivity() == null) {
            return;
        }
        int value = (int) animator.getAnimatedValue();
        applyBackgroundColor(value);
    }

    public final void startCountAnimation() {
        // The end value is read once at start: for example, a 63 percent usage shows 0 through 63
        // over 2000 ms.
        countAnimator = ValueAnimator.ofInt(0, MemoryUtils.getUsagePercent());
        countAnimator.setDuration(2000);
        countAnimator.addUpdateListener(this::applyAnimatedCount);
        countAnimator.start();
    }

    private void applyAnimatedCount(ValueAnimator animator) {
        if (getActivity() == null) {
            return;
        }
        int value = (int) animator.getAnimatedValue();
        binding.messageView
                .setText(getActivity().getResources().getString(R.string.memory_boost_percentage, value));
    }

    public final void startRemoveAnimation() {
        // Replaces the slide-in animator from setupRecyclerView, so rows leave with an overshoot
        // to the right.
        RecyclerView.ItemAnimator itemAnimator = new OvershootInRightAnimator();
        binding.recyclerView.setItemAnimator(itemAnimator);
        long animationDuration = getAnimationDuration();
        binding.recyclerView.getItemAnimator()
                .setRemoveDuration(animationDuration/2);
        // Hands the same per-item duration to the view model, which paces the removals.
        viewModel.removeItemsAfter(animationDuration);
    }

    @Override
    public boolean canToggle() {
        // Rows can be toggled only after the view model reports its items loaded.
        return viewModel.loaded;
    }

    @Override
    public void onItemToggled(AppItem item) {
        // Each toggle goes to the view model, which then emits the size and selection-icon events
        // observed above.
        viewModel.onItemSelectionChanged(item);
    }

    public final void startReverseColorAnimation() {
        reverseColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(AppContext.getContext(), R.color.boost_dirty_background),
                ContextCompat.getColor(AppContext.getContext(), R.color.boost_clean_background));
        // The duration scales with the list: 12 items times 400 ms gives 4800 ms, the same span as
        // startSizeAnimation; an empty list gives 0 ms and ends at once.
        long duration = adapter.getItems().size() * getAnimationDuration();
        reverseColorAnimator.setDuration(duration);
        reverseColorAnimator.addUpdateListener(this::applyAnimatedColor);
        reverseColorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Marks the animation as done; if the cleared event already came, this is where
                // onFinish fires.
                finished = true;
                if (stopRequested && listener != null) {
                    listener.onFinish();
                }
            }
        });
        reverseColorAnimator.start();
    }

    public final void startSizeAnimation() {
        // Counts the shown size down from the current total to 0 through LongEvaluator, over the
        // same span as the reverse color animation.
        sizeAnimator = ValueAnimator.ofObject(new LongEvaluator(),
                viewModel.getTotalSize().get(),
                0L);
        long duration = adapter.getItems().size() * getAnimationDuration();
        sizeAnimator.setDuration(duration);
        sizeAnimator.addUpdateListener(this::applyAnimatedSize);
        sizeAnimator.start();
    }

    private void applyAnimatedSize(ValueAnimator animator) {
        long value = (long) animator.getAnimatedValue();
        setSizeText(value);
    }

    /**
     * Shows the size with a bold number followed by a smaller unit.
     */
    public final void setSizeText(long size) {
        // The pair holds the number and its unit. If it were ("512", "MB"), the text would be
        // "512MB", with bold over 0..3 and 16 dp over 3..5.
        Pair<String, String> pair = SizeFormatter.splitSize(size);
        String unit = pair.first + pair.second;
        String sizeUnit = unit;
        SpannableString spannableString = new SpannableString(sizeUnit);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(AppContext.getContext(), 16)),
                unit.length() - pair.second.length(),
                sizeUnit.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                unit.length() - pair.second.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.messageView.setText(spannableString);
    }

    /**
     * Per-item duration, shorter for longer lists.
     */
    public final long getAnimationDuration() {
        // Reads the live item count: 20 or more gives 250 ms, 16 to 19 gives 300, 11 to 15 gives
        // 400, and 10 or fewer gives 500.
        if (adapter.getItems().size() >= 20) {
            return 250;
        } else if (adapter.getItems().size() > 15) {
            return 300;
        } else if (adapter.getItems().size() > 10) {
            return 400;
        }
        return 500;
    }

    public final void setupRecyclerView() {
        // The adapter must exist before observeItems and the other observers run, since they call
        // it directly; onViewCreated keeps this order.
        adapter = new MemoryBoostLoadingAdapter(getActivity());
        adapter.setSelectionListener(this);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.boost_list_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);

        // Inserts slide in from above with a mild overshoot over 250 ms; this animator stays until
        // startRemoveAnimation replaces it.
        Interpolator interpolator = new OvershootInterpolator(1f);
        RecyclerView.ItemAnimator itemAnimator = new SlideInDownAnimator(interpolator);
        binding.recyclerView.setItemAnimator(itemAnimator);
        binding.recyclerView.getItemAnimator().setAddDuration(250);
        binding.recyclerView.getItemAnimator().setRemoveDuration(300);
        // Nested scrolling is turned off so the list does not scroll on its own inside a scrolling
        // parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void setupClickListeners()
    {
        // Tapping the loading container toggles the selection through the view model (see
        // onClick).
        binding.loadingContainer.setOnClickListener(this);
    }

    private void submitItems(List<AppItem> items)
    {
        adapter.setItems(items);
    }

    public void showLeftImage() {
        // This guard makes the spring entry run once per visible period, however many events call
        // it.
        if (binding.leftImage.getVisibility() == View.VISIBLE) {
            return;
        }

        binding.leftImage.setVisibility(View.VISIBLE);
        animateLeftImageIn();
    }

    private void setupLeftImageListeners(DynamicAnimation animation,
                                         boolean canceled,
                                         float value,
                                         float velocity) {
        // The touch handler returns false, so the click listener still receives the tap after the
        // scale feedback.
        binding.leftImage.setOnTouchListener((view, event) -> onLeftImageTouch(view, event));
        binding.leftImage.setOnClickListener(this);
    }

    /**
     * Shrinks the left image while pressed and springs it back on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onLeftImageTouch(View view, MotionEvent event) {
        // Refreshes the view model on every touch event, moves included, before the press
        // feedback.
        viewModel.refresh();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // On press, springs both scale axes to 0.9; release or cancel springs them back to
                // 1.
                SpringAnimation springAnimationX = new SpringAnimation(binding.leftImage, DynamicAnimation.SCALE_X, 0.9f);
                SpringAnimation springAnimationY = new SpringAnimation(binding.leftImage, DynamicAnimation.SCALE_Y, 0.9f);
                springAnimationX.start();
                springAnimationY.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                SpringAnimation springAnimationX = new SpringAnimation(binding.leftImage, DynamicAnimation.SCALE_X, 1f);
                SpringAnimation springAnimationY = new SpringAnimation(binding.leftImage, DynamicAnimation.SCALE_Y, 1f);
                springAnimationX.start();
                springAnimationY.start();
                break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Handles the left button and the loading container; other ids fall through unhandled.
        switch (view.getId()) {
            case R.id.left_image:
                viewModel.refresh();
                // After a refresh, a zero total skips cleaning: the background turns clean and the
                // flow finishes directly.
                if (viewModel.getTotalSize().get() == 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    applyBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.boost_clean_background));
                    if (listener != null) {
                        listener.onFinish();
                    }
                    break;
                }

                // Tag 1: first press starts cleaning; tag 2: a second press finishes at once.
                int state = (int) view.getTag();
                // The tag starts at 1 in onCreateView and is switched to 2 before the switch, so
                // every later press takes the finish branch.
                if (state == 1) {
                    view.setTag(2);
                }
                switch (state) {
                    case 1:
                        binding.leftImage.setImageResource(R.drawable.boost_button_stop);
                        // The three animations start together and share the item-count-based
                        // timing from getAnimationDuration.
                        startReverseColorAnimation();
                        startSizeAnimation();
                        startRemoveAnimation();
                        break;
                    case 2:
                        // Stops the running countdowns before painting the clean color, so no
                        // later update repaints the dirty color or the size.
                        cancelAnimator(reverseColorAnimator);
                        cancelAnimator(sizeAnimator);
                        applyBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.boost_clean_background));
                        if (listener != null) {
                            listener.onFinish();
                        }
                        break;
                }
                break;
            case R.id.loading_container:
                // Selection toggling is left to the view model; the observers above update the
                // icon and the list.
                viewModel.toggleSelection();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parent = getParentFragment();
        // A parent fragment that implements the listener takes precedence over the host activity.
        if (parent instanceof BoostProgressListener) {
            listener = (BoostProgressListener) parent;
        } else if (context instanceof BoostProgressListener) {
            listener = (BoostProgressListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = MemoryBoostLoadingFragmentBinding.inflate(inflater, container, false);
        // Tag 1 is the start state that onClick reads on the first press of the left button.
        binding.leftImage.setTag(1);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // the activity.
        viewModel = ViewModelProviders.of(this)
                .get(MemoryBoostLoadingViewModel.class);
        binding.setViewModel(viewModel);
        // The entry animations start before the list exists; the count runs until the total-size
        // event cancels it.
        startColorAnimation();
        startCountAnimation();
        setupRecyclerView();
        setupClickListeners();
        // Items are requested before the observers subscribe; a LiveData value set by then is
        // still delivered to the new observer.
        viewModel.loadItems();

        observeItems();
        observeInsert();
        observeAppName();
        observeSelectedSize();
        observeTotalSize();
        observeRemoved();
        observeCleared();
        observeReset();
        observeSelectAll();
        observePartial();
        observeSelectState();
        observeClearSelection();
        observeAllSelected();
        observeUpdateItem();
    }

    @Override
    public void onDetach() {
        // Clearing the listener stops late animation or event callbacks from reaching a host that
        // is gone.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every animator so that none keeps calling update listeners that touch the
        // binding after destruction.
        cancelAnimator(countAnimator);
        cancelAnimator(colorAnimator);
        cancelAnimator(reverseColorAnimator);
        cancelAnimator(sizeAnimator);
    }
}
