/*
 * Runs the junk scan screen: on activity creation it gets a view model, fades the background in,
 * binds an expandable list to the view model's results, starts the scan and then observes several
 * LiveData streams. Each scanned path restarts a repeating runnable that tweens the size text
 * toward the cached size and nudges a progress bar toward a cap of 90. A scan result either
 * finishes with nothing to clean or animates size and progress to 100 before filling the list and
 * showing the icon. The icon acts as a two-state button whose state is kept in its view tag: the
 * first click cleans and plays fade-out and count-down animations, and the second click stops them
 * and reports completion to the host, which must implement CleanProgressListener.
 */
package aldenix.freewifi.spinnertools.ui.junk.scanning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.base.util.WeakHandler;

import common.base.core.util.AppContext;
import lib.common.core.util.DensityUtils;
import lib.junk.scan.model.JunkGroup;
import lib.junk.scan.model.JunkItem;
import common.device.info.util.FileSizeUtil;

import java.io.File;
import java.util.List;

import app.boost.ui.LongEvaluator;
import app.boost.ui.StatusBarUtils;
import app.booster.main.ui.junk.adapter.JunkAdapter;
import app.booster.main.ui.junk.event.JunkCleanEvent;

import org.greenrobot.eventbus.EventBus;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.CleanScanningFragmentBinding;
import aldenix.freewifi.spinnertools.ui.junk.CleanProgressListener;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class CleanScanningFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Caps how many file paths the file-list dialog prints; longer lists end with "...".
     */
    private static final int MAX_WORK_ITEM_COUNT = 30;
    /**
     * In milliseconds: the repost interval of progressRunnable and the duration of the final size
     * and progress set in startSizeAnimation.
     */
    private static final long RESET_SIZE_DURATION = 200;
    /**
     * In milliseconds: the size tween length in progressRunnable and the base unit that
     * getAnimationDuration multiplies.
     */
    private static final long ENTRY_ANIM_DELAY = 200;
    /**
     * Length in milliseconds of the opening background fade.
     */
    private static final long ITEM_ANIM_DURATION = 1000;
    /**
     * Assigned in onAttach from the host context; calls on it are still null-checked.
     */
    public CleanProgressListener listener;
    public ValueAnimator startColorAnimator;
    public ValueAnimator progressAnimator;
    public ValueAnimator endColorAnimator;
    public ValueAnimator countAnimator;
    public CleanScanningFragmentBinding binding;
    public CleanScanningViewModel viewModel;
    public ValueAnimator sizeAnimator;
    public JunkAdapter adapter;
    /**
     * Last value drawn by progressRunnable's tween, so the next tween and startSizeAnimation
     * continue from it instead of jumping back to zero.
     */
    public long animatedSize;
    /**
     * Progress bar value advanced by progressRunnable; the final animators run from here to 100.
     */
    public int progress;
    /**
     * Queues progressRunnable; callbacks are cleared on each path update, when results are shown
     * and in onDestroy.
     */
    public WeakHandler handler = new WeakHandler();
    // Animates the size text towards the current total and advances the progress bar up to 90.
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The old tween is handed to cancelAnimator before the field is replaced, and the new
            // one starts from animatedSize, so the text continues from the last drawn value.
            cancelAnimator(sizeAnimator);
            sizeAnimator = ValueAnimator.ofObject(new LongEvaluator(), animatedSize, viewModel.getCachedSize());
            sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    long animatedValue = (long) animation.getAnimatedValue();
                    updateSizeText(animatedValue);
                    animatedSize = animatedValue;
                }
            });
            // Tween length (200) equals the repost interval (200), so each tween about ends when
            // the next tick begins.
            sizeAnimator.setDuration(ENTRY_ANIM_DELAY);
            sizeAnimator.start();
            // One step per tick, capped at 90: starting from 0 it takes 90 ticks, about 18
            // seconds, to reach the cap, leaving the last 10 for the result animation to 100.
            progress = progress + 1;
            if (progress >= 90) {
                progress = 90;
            }
            binding.progressBar.setProgress(progress);
            // Reposts itself, so the loop runs until handler callbacks are removed.
            handler.postDelayed(progressRunnable, RESET_SIZE_DURATION);
        }
    };
    /**
     * Passes checkbox events from the adapter to the view model.
     */
    public JunkAdapter.Listener adapterListener = new JunkAdapter.Listener() {
        @Override
        public boolean isCheckEnabled() {
            return viewModel.isCheckEnabled();
        }

        @Override
        public void onGroupChecked(JunkGroup group) {
            List<JunkItem> items = group.getItems();
            // The check state is taken from the adapter before the view model is changed, and both
            // view model calls get that same value. The size is updated before the flags change.
            int checkState = adapter.getCheckState(items);
            viewModel.updateCheckedSize(items, checkState);
            viewModel.setGroupChecked(items, checkState);
        }

        @Override
        public void onItemChecked(JunkItem item) {
            // A single item is toggled in the view model directly, without reading any state from
            // the adapter first.
            viewModel.toggleItem(item);
        }
    };

    /**
     * Picks a duration from the adapter's item count: more than 100 gives 4000 ms, 51 to 100 gives
     * 3000, 31 to 50 gives 2000, otherwise 1000; for example, 40 items give 200 * 5 * 2 = 2000.
     * The count-down and fade-out both use it, so they end together.
     */
    public final long getAnimationDuration() {
        int itemCount = adapter.getItemCount();
        if (itemCount > 100) {
            return ENTRY_ANIM_DELAY * 2 * 10;
        } else if (itemCount > 50) {
            return ENTRY_ANIM_DELAY * 5 * 3;
        } else if (itemCount > 30) {
            return ENTRY_ANIM_DELAY * 5 * 2;
        } else {
            return ENTRY_ANIM_DELAY * 5;
        }
    }

    /**
     * The message content is not used; any event just redraws the adapter. Observation is bound to
     * the view lifecycle, so it stops when the view is destroyed.
     */
    public final void observeNotifyEvents() {
        LiveData<String> event = viewModel.getMessageEvent();
        event.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                refreshAdapter(s);
            }
        });
    }

    public final void observeTotalSize() {
        LiveData<Long> liveData = viewModel.getSizeEvent();
        liveData.observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                showTotalSize(aLong);
            }
        });
    }

    /**
     * A null size is skipped; otherwise the formatted size fills the memory_clear_space string.
     */
    private void showTotalSize(Long size) {
        if (size != null) {
            binding.statusTextView.setText(AppContext.getContext().getString(R.string.memory_clear_space, FileSizeUtil.formatSize(size.longValue())));
        }
    }

    /**
     * Sets every background to purple_500, the end color of the fade-out, and tells the host there
     * is nothing to clean.
     */
    public final void finishScanning() {
        setBackgroundColorAll(ContextCompat.getColor(AppContext.getContext(), R.color.purple_500));
        if (listener != null) {
            listener.onNothingToClean();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showPanelWithSpring() {
        //init spring animation
        final SpringAnimation springAnimToTop = new SpringAnimation(binding.iconImage, DynamicAnimation.TRANSLATION_Y);
        SpringForce springForce = new SpringForce();
        springForce.setStiffness(SpringForce.STIFFNESS_LOW);
        springForce.setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        springForce.setFinalPosition(0f);
        springAnimToTop.setSpring(springForce);
        springAnimToTop.setStartVelocity(2000f);
        springAnimToTop.addEndListener((animation, canceled, value, velocity) -> {
            onSpringEnd(animation, canceled, value, velocity);
        });
        springAnimToTop.start();
    }

    /**
     * Touch and click handlers are only attached once the spring ends, whether or not it was
     * cancelled, so the icon cannot be clicked while it bounces.
     */
    private void onSpringEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        binding.iconImage.setOnTouchListener((view, motionEvent) -> onButtonTouch(view, motionEvent));
        binding.iconImage.setOnClickListener(this);
    }

    /**
     * Scales the icon to 0.9 on press and back to 1 on release or cancel; returning false lets the
     * view go on handling the event, so onClick still fires.
     */
    private boolean onButtonTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SpringAnimation animX = new SpringAnimation(binding.iconImage, SpringAnimation.SCALE_X, 0.9f);
                SpringAnimation animY = new SpringAnimation(binding.iconImage, SpringAnimation.SCALE_Y, 0.9f);
                animX.start();
                animY.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                SpringAnimation animX = new SpringAnimation(binding.iconImage, SpringAnimation.SCALE_X, 1f);
                SpringAnimation animY = new SpringAnimation(binding.iconImage, SpringAnimation.SCALE_Y, 1f);
                animX.start();
                animY.start();
                break;
            }
        }
        return false;
    }

    /**
     * Created with an empty arguments bundle.
     */
    public static CleanScanningFragment newInstance() {
        Bundle args = new Bundle();
        CleanScanningFragment fragment = new CleanScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returning true marks the child click as handled after the dialog request.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        showFileListDialog(groupPosition, childPosition);
        return true;
    }

    /**
     * Sets a fall-down layout animation in which each child starts 0.2 of the animation length
     * after the previous one, then notifies the adapter so the list rebinds with the controller in
     * place.
     */
    public final void playAdapterEntryAnimation() {
        Animation animation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.layout_animation_fall_down);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setDelay(0.2f);
        controller.setInterpolator(new AccelerateInterpolator());
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

        binding.listView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();

    }

    /**
     * Colors the host activity's toolbar, looked up by id, along with the root layout and the
     * status bar; it reads getActivity(), which is why the color animator callbacks check for a
     * null activity first.
     */
    public final void setBackgroundColorAll(int backgroundColor) {
        getActivity().findViewById(R.id.tb_toolbar_junk).setBackgroundColor(backgroundColor);
        binding.rootLayout.setBackgroundColor(backgroundColor);
        StatusBarUtils.setStatusBarColor(getActivity(), backgroundColor);
    }

    /**
     * Draws the final size and removes the queued progressRunnable so it no longer overwrites the
     * text, then shows the total, fills and expands the list, plays the list animation and reveals
     * the icon.
     */
    public final void refreshResults() {
        updateSizeText(viewModel.getCachedSize());
        handler.removeCallbacksAndMessages(null);
        updateTotalText();
        adapter.setData(viewModel.getCachedResults());
        expandAllGroups(viewModel.getCachedResults());
        playListAnimation();
        showCleaningView();
    }

    /**
     * Counts the size text down from the cached size to 0 over getAnimationDuration, the same
     * length as the fade-out.
     */
    public final void startCountAnimation() {
        countAnimator = ValueAnimator.ofObject(new LongEvaluator(), viewModel.getCachedSize(), 0L);
        countAnimator.setDuration(getAnimationDuration());
        countAnimator.addUpdateListener(valueAnimator -> {
            onCountAnimatorUpdate(valueAnimator);
        });
        countAnimator.start();
    }

    private void onCountAnimatorUpdate(ValueAnimator valueAnimator) {
        long animatedSize = (long) (valueAnimator).getAnimatedValue();
        updateSizeText(animatedSize);
    }

    /**
     * The second string of the pair from FileSizeUtil.split is drawn at 16 dp, while the first
     * keeps the view's size; for a first string of length 4 and a second of length 2, the span
     * covers indices 4 to 6.
     */
    public final void updateSizeText(long animatedSize) {
        Pair<String, String> strings = FileSizeUtil.split(animatedSize);
        String fontString = strings.first + strings.second;
        SpannableString spannableString = new SpannableString(fontString);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dipToPx(16)),
                strings.first.length(), fontString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.fontTextView.setText(spannableString);
    }

    /**
     * Expands list groups 0 to size - 1 of the given list, so that list's size is taken as the
     * group count.
     */
    public final void expandAllGroups(List<JunkGroup> junkGroups) {
        for (int i = 0; i < junkGroups.size(); i++) {
            binding.listView.expandGroup(i);
        }
    }

    /**
     * The adapter is built from getOrCreateResults before the scan starts, so the list has data to
     * bind from the beginning; a child click opens the file-list dialog.
     */
    public final void setupList() {
        adapter = new JunkAdapter(viewModel.getOrCreateResults());
        adapter.setListener(adapterListener);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> onChildClick(expandableListView, view, groupPosition, childPosition, id));
    }

    private void refreshAdapter(String s) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Order matters: the view model must exist before anything uses it, and setupList runs before
     * startScan so the adapter exists. Observers registered after the scan starts still receive
     * the latest value each LiveData holds.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            viewModel = ViewModelProviders.of(this).get(CleanScanningViewModel.class);
            updateSizeText(0);
            startColorFadeIn();
            setupList();
            viewModel.startScan();
            observeNotifyEvents();
            observeScanResults();
            observeCurrentPath();
            observeTotalSize();
            observeCompletion();
            observeHideScan();
        }
    }

    /**
     * Plays two animations together over 200 ms: the size from animatedSize to the cached size,
     * and the progress from its current value (for example 90) to 100; when they end,
     * refreshResults fills the list.
     */
    public final void startSizeAnimation() {
        //start the reset animator
        AnimatorSet animatorSet = new AnimatorSet();
        sizeAnimator = ValueAnimator.ofObject(new LongEvaluator(), animatedSize, viewModel.getCachedSize());
        sizeAnimator.addUpdateListener(valueAnimator -> {
            onSizeAnimatorUpdate(valueAnimator);
        });
        progressAnimator = ValueAnimator.ofInt(progress, 100);
        progressAnimator.addUpdateListener(valueAnimator -> {
            onResetProgressUpdate(valueAnimator);
        });
        animatorSet.setDuration(RESET_SIZE_DURATION);
        animatorSet.playTogether(sizeAnimator, progressAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                refreshResults();
            }
        });
        animatorSet.start();
    }

    /**
     * Fades the toolbar, root layout and status bar from purple_500 to purple_700 over 1000 ms.
     */
    public final void startColorFadeIn() {
        startColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(AppContext.getContext(), R.color.purple_500),
                ContextCompat.getColor(AppContext.getContext(), R.color.purple_700));
        startColorAnimator.setDuration(ITEM_ANIM_DURATION);
        startColorAnimator.addUpdateListener(valueAnimator -> {
            onStartColorUpdate(valueAnimator);
        });
        startColorAnimator.start();
    }

    private void onStartColorUpdate(ValueAnimator valueAnimator) {
        if (getActivity() == null) {
            return;
        }
        setBackgroundColorAll((int) valueAnimator.getAnimatedValue());
    }

    /**
     * Sets a from-bottom layout animation, then gives the adapter the cached results so the list
     * rebinds under it.
     */
    public final void playListAnimation() {
        Animation slideInLeft = AnimationUtils.loadAnimation(AppContext.getContext(),
                R.anim.layout_animation_from_bottom);
        LayoutAnimationController controller = new LayoutAnimationController(slideInLeft);
        controller.setDelay(0.2f);
        controller.setInterpolator(new AccelerateInterpolator());
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.listView.setLayoutAnimation(controller);
        adapter.setData(viewModel.getCachedResults());
    }

    /**
     * Fades from purple_700 back to purple_500 over getAnimationDuration, then reports clean
     * finished to the host when the animation ends.
     */
    public final void startColorFadeOut() {
        endColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(AppContext.getContext(), R.color.purple_700),
                ContextCompat.getColor(AppContext.getContext(), R.color.purple_500));
        endColorAnimator.setDuration(getAnimationDuration());
        endColorAnimator.addUpdateListener(valueAnimator -> {
            onEndColorUpdate(valueAnimator);
        });
        endColorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onCleanFinished();
                }
            }
        });
        endColorAnimator.start();
    }

    private void onEndColorUpdate(ValueAnimator valueAnimator) {
        if (getActivity() == null) {
            return;
        }
        setBackgroundColorAll((int) valueAnimator.getAnimatedValue());
    }

    /**
     * Casting the context means a host that does not implement CleanProgressListener throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (CleanProgressListener) context;
    }

    /**
     * Every click posts a JunkCleanEvent and calls cleanAllSelected before checking the total; a
     * zero total ends through finishScanning and leaves the tag unchanged.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_image) {
            EventBus.getDefault().post(new JunkCleanEvent());
            viewModel.cleanAllSelected();
            if (viewModel.getTotalSize() == 0) {
                finishScanning();
                return;
            }
            // The tag set to 1 in onCreateView is unboxed here; state 1 moves to 2, so a second
            // click takes the stop path.
            final int state = (int) v.getTag();
            if (state == 1) {
                v.setTag(2);
            }
            if (state == 1) {
                // The clean starts, the selected groups are expanded, and then the fade-out and
                // count-down start together with the same duration; the icon image is swapped and
                // the list entry animation replays.
                viewModel.cleanFiles(adapter.getSelected());
                expandAllGroups(adapter.getSelected());
                startColorFadeOut();
                startCountAnimation();
                binding.iconImage.setImageResource(R.drawable.ic_emoji_hover);
                playAdapterEntryAnimation();
            } else if (state == 2) {
                // Stops both running animations, sets the background to purple_700, zeroes the
                // size text and reports completion at once.
                cancelAnimator(endColorAnimator);
                cancelAnimator(countAnimator);
                setBackgroundColorAll(ContextCompat.getColor(AppContext.getContext(), R.color.purple_700));
                updateSizeText(0);
                if (listener != null) {
                    listener.onCleanFinished();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; tag 1 marks the icon's first state for
        // onClick.
        binding = CleanScanningFragmentBinding.inflate(inflater, container, false);
        binding.iconImage.setTag(1);
        return binding.getRoot();
    }

    /**
     * The animators are cancelled and handler callbacks removed so nothing keeps updating views
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimator(startColorAnimator);
        cancelAnimator(progressAnimator);
        cancelAnimator(endColorAnimator);
        cancelAnimator(countAnimator);
        cancelAnimator(sizeAnimator);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns early if the icon is already visible, so the spring plays once each time the icon
     * appears; hideScanButton sets it to GONE, so a later call plays the spring again.
     */
    public void showCleaningView() {
        if (binding.iconImage.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.iconImage.setVisibility(View.VISIBLE);
        showPanelWithSpring();
    }

    /**
     * Each path update clears pending callbacks before posting progressRunnable, so only one tick
     * loop runs however many paths arrive; the path itself becomes the status text.
     */
    public final void observeCurrentPath() {
        viewModel.getProgressEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                handler.removeCallbacksAndMessages(null);
                handler.post(progressRunnable);
                binding.statusTextView.setText(s);
            }
        });
    }

    /**
     * Returns without a dialog if the fragment is not visible, the activity, the results or the
     * group's items are missing, or the item has no files.
     */
    public final void showFileListDialog(int groupPosition, int childPosition) {
        if (!isVisible() || getActivity() == null) {
            return;
        }
        if (viewModel.getCachedResults() == null) {
            return;
        }
        // groupPosition indexes getCachedResults(), the same list given to the adapter in
        // refreshResults and playListAnimation.
        JunkGroup junkGroup = viewModel.getCachedResults().get(groupPosition);
        if (junkGroup.getItems() == null || junkGroup.getItems().isEmpty()) {
            return;
        }
        JunkItem junkFileItem = junkGroup.getItems().get(childPosition);
        List<File> filePaths = junkFileItem.getFiles();
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }
        StringBuilder linkMsgBD = new StringBuilder();
        linkMsgBD.append(getActivity().getString(R.string.memory_clear_file_list));
        linkMsgBD.append("\n");

        // One path is printed without a number; more are printed as "1.path" lines; with 45 files,
        // 30 lines are printed followed by "...".
        int len = Math.min(filePaths.size(), MAX_WORK_ITEM_COUNT);
        for (int i = 0; i < len; i++) {
            if (len == 1) {
                linkMsgBD.append(filePaths.get(i));
            } else {
                linkMsgBD.append(i + 1).append(".").append(filePaths.get(i)).append("\n");
            }
        }
        if (filePaths.size() > len) {
            linkMsgBD.append("...");
        }
        // Inflated with a null parent because the dialog supplies the container.
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_permission, null);
        @SuppressLint("InflateParams") View titleCustomView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_title_permission, null);
        TextView message = (TextView) contentView.findViewById(R.id.tv_message);
        TextView title = (TextView) titleCustomView.findViewById(R.id.tv_title);
        message.setText(linkMsgBD.toString());
        title.setText(junkFileItem.getName());
        new AlertDialog.Builder(getActivity()).
                setCustomTitle(titleCustomView).
                setView(contentView).
                setPositiveButton(android.R.string.ok,
                        (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * Uses getTotalSize, while the large size text uses getCachedSize.
     */
    public final void updateTotalText() {
        binding.statusTextView.setText(AppContext.getContext().getString(R.string.memory_clear_space, FileSizeUtil.formatSize(viewModel.getTotalSize())));
    }

    private void onSizeAnimatorUpdate(ValueAnimator valueAnimator) {
        long animatedSize = (long) (valueAnimator).getAnimatedValue();
        updateSizeText(animatedSize);
    }

    private void onResetProgressUpdate(ValueAnimator valueAnimator) {
        int progress = (int) valueAnimator.getAnimatedValue();
        binding.progressBar.setProgress(progress);
    }

    /**
     * An empty event hides the icon; the message is not used.
     */
    public final void observeHideScan() {
        LiveData<String> event = viewModel.getEmptyEvent();
        event.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideScanButton(s);
            }
        });
    }

    private void hideScanButton(String msg) {
        if (binding.iconImage.getVisibility() == View.VISIBLE) {
            binding.iconImage.setVisibility(View.GONE);
        }
    }

    public final void observeScanResults() {
        LiveData<List<JunkGroup>> liveData = viewModel.getScanResultEvent();
        liveData.observe(getViewLifecycleOwner(), new Observer<List<JunkGroup>>() {
            @Override
            public void onChanged(@SuppressLint("NullableProblems") List<JunkGroup> junkGroups) {
                onScanResult(junkGroups);
            }
        });
    }

    /**
     * An empty or null result runs progress to 100 over 1000 ms, zeroes the size, stops the tick
     * loop, shows the icon and ends with nothing to clean.
     */
    private void onScanResult(List<JunkGroup> junkGroups) {
        if (junkGroups == null || junkGroups.isEmpty()) {
            progressAnimator = ValueAnimator.ofInt(progress, 100);
            progressAnimator.addUpdateListener(valueAnimator -> {
                onFinishProgressUpdate(valueAnimator);
            });
            progressAnimator.setDuration(1000);
            progressAnimator.start();
            updateSizeText(0);
            handler.removeCallbacksAndMessages(null);
            updateTotalText();
            showCleaningView();
            finishScanning();
            return;
        }
        // A non-null sizeAnimator means progressRunnable has run at least once; its listeners are
        // stripped and it is cancelled so it stops drawing, and then startSizeAnimation refreshes
        // the results when it ends.
        if (sizeAnimator != null) {
            sizeAnimator.removeAllUpdateListeners();
            sizeAnimator.cancel();
            startSizeAnimation();
        } else {
            // No tick has run, so progress runs to 100 over 1000 ms while the results are shown
            // right away.
            progressAnimator = ValueAnimator.ofInt(progress, 100);
            progressAnimator.addUpdateListener(valueAnimator -> {
                onScanProgressUpdate(valueAnimator);
            });
            progressAnimator.setDuration(1000);
            progressAnimator.start();
            refreshResults();
        }
    }

    private void onFinishProgressUpdate(ValueAnimator valueAnimator) {
        int progress = (int) valueAnimator.getAnimatedValue();
        binding.progressBar.setProgress(progress);
    }

    private void onScanProgressUpdate(ValueAnimator valueAnimator) {
        int progress = (int) valueAnimator.getAnimatedValue();
        binding.progressBar.setProgress(progress);
    }

    /**
     * A non-empty event only reveals the icon; the status string is not used.
     */
    public final void observeCompletion() {
        LiveData<String> liveData = viewModel.getNonEmptyEvent();
        liveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onCompleteStatus(s);
            }
        });
    }

    private void onCompleteStatus(String status) {
        showCleaningView();
    }
}
