/*
 * Builds the status page: progress bars and captions for RAM and internal storage use, two
 * tappable shortcuts, and a card that hosts an ad view handed in by the activity. onViewCreated
 * only finds the views. onActivityCreated then fills the usage figures and attaches the click
 * listeners, and setStatusView may arrive at any time after a native ad loads. Tapping either
 * shortcut opens its screen with a source tag and then finishes the host activity.
 */
package aldenix.freewifi.spinnertools.ui.junk.phoneinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.QMUIProgressBar;

import common.base.core.util.AppContext;
import common.device.info.model.StorageInfo;
import common.device.info.util.FileSizeUtil;
import app.boost.ui.MemoryUtils;
import common.device.info.util.StorageInfoHelper;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.CleanActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.MemoryBoostActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class PhoneInfoStatusFragment extends BaseFragment implements View.OnClickListener {

    public static PhoneInfoStatusFragment newInstance() {
        Bundle args = new Bundle();
        PhoneInfoStatusFragment fragment = new PhoneInfoStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public QMUIProgressBar memoryBar;
    public TextView memoryText;
    public QMUIProgressBar storageBar;
    public TextView storageText;
    public ConstraintLayout memoryBoostLayout;
    public ConstraintLayout junkCleanLayout;
    public CardView cardContainer;

    /**
     * Does nothing when the fragment is not added or the view is null. A view can have only one
     * parent, so its current parent is cleared first, which removes every child of that parent.
     * Any exception is printed and swallowed.
     */
    public void setStatusView(View statusView) {
        if (!isAdded()) {
            return;
        }
        if (statusView == null) {
            return;
        }
        try {
            if (statusView.getParent() != null) {
                ((ViewGroup) statusView.getParent()).removeAllViews();
            }
            // Clears the previous ad first, so a later load replaces it instead of stacking beside
            // it.
            cardContainer.removeAllViews();
            cardContainer.addView(statusView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindClickListeners() {
        memoryBoostLayout.setOnClickListener(this);
        junkCleanLayout.setOnClickListener(this);
    }

    /**
     * Used memory is total minus available: a total of 4 GB with 1 GB available gives 3 GB used
     * and 3 * 100 / 4 = 75 percent; the long result is truncated by the int cast.
     */
    public final void bindMemoryUsage() {
        long sizeTotal = MemoryUtils.getTotalMemory();
        long sizeAvailable = MemoryUtils.getAvailableMemory();
        String sizeUsed = FileSizeUtil.formatSize(sizeTotal - sizeAvailable);
        String sizeStr = FileSizeUtil.formatSizeWithUnit(sizeTotal);
        int percent = (int) ((sizeTotal - sizeAvailable) * 100 / sizeTotal);
        memoryBar.setProgress(percent);
        memoryText.setText(AppContext.getInstance().getResources().getString(R.string.space_used,
                sizeUsed, sizeStr));
    }

    public final void bindStorageUsage() {
        StorageInfo storageInfo = StorageInfoHelper.getStorageInfo();
        // When storage info is null, these defaults yield 0 percent, and the total of 1 keeps the
        // division from dividing by zero.
        long freeSpace = 0;
        long totalSpace = 1;
        if (storageInfo != null) {
            freeSpace = storageInfo.free;
            totalSpace = storageInfo.total;
        }
        // Example: 64 GB total with 16 GB free gives 48 * 100 / 64 = 75.
        int usageStatus = (int) ((totalSpace - freeSpace) * 100 / totalSpace);
        // Holds the used amount, total minus free, and fills the first placeholder of
        // internal_storage_usage.
        String freeSizeString = FileSizeUtil.formatSize(totalSpace - freeSpace);
        String usageString = FileSizeUtil.formatSize(totalSpace);
        storageBar.setProgress(usageStatus);
        storageText.setText(AppContext.getInstance().getResources().getString(R.string.internal_storage_usage,
                freeSizeString, usageString));
    }

    public final void bindViews(@NonNull View view) {
        memoryBar = view.findViewById(R.id.ram_usage_progress_bar);
        memoryText = view.findViewById(R.id.ram_usage_text);
        TextView usage_text = view.findViewById(R.id.ram_usage_label);
        storageBar = view.findViewById(R.id.internal_usage_progress_bar);
        storageText = view.findViewById(R.id.internal_usage_text);
        TextView storage_text = view.findViewById(R.id.internal_usage_label);
        memoryBoostLayout = view.findViewById(R.id.memory_boost_layout);
        junkCleanLayout = view.findViewById(R.id.junk_clean_layout);
        cardContainer = view.findViewById(R.id.statusCardContainer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated precedes onActivityCreated, so bindViews has already assigned the fields
        // used below.
        if (!isAdded()) {
            return;
        }
        bindStorageUsage();
        bindMemoryUsage();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.memory_boost_layout) {
            MemoryBoostActivity.start(getActivity(), "phone_info_status_memory_boost");
        } else if (i == R.id.junk_clean_layout) {
            CleanActivity.start(getActivity(), "phone_info_status_junk_files");
        }
        // Runs after either branch, so the phone info screen closes once the target screen is
        // started.
        requireActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_info_status_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
