/*
 * Shows one file-type tab of the clean screen, listing the entries that the shared view model
 * returns for fileType through a FileCleanAdapter. Its lifecycle order matters: onAttach stores
 * the host activity and listener, and onCreate uses that activity to get the activity-scoped view
 * model and reads fileType from the arguments. onViewCreated then builds the adapter and starts
 * observing. Item taps go to the view model. Selection changes come back on a stream that every
 * tab observes, so each tab checks whether the change is its own.
 */
package com.android.common.filegadget.ui.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.android.common.filegadget.R;
import com.android.common.filegadget.databinding.FragmentFileCleanBinding;
import com.android.common.filegadget.ui.adapter.FileCleanAdapter;

import gadget.common.file.core.model.FileItem;
import gadget.common.file.core.util.FileUtils;

import java.util.List;

public class FileCleanFragment extends Fragment {
    /**
     * Key of this tab's list, from the "argument_file_type" argument.
     */
    public String fileType;
    public FragmentFileCleanBinding binding;
    public FileCleanViewModel viewModel;
    public AppCompatActivity hostActivity;
    /**
     * Stays null when the host does not implement CleanListener, so item actions then skip the
     * notification.
     */
    public CleanListener listener;
    public FileCleanAdapter adapter;

    private void onListChanged(List<FileItem> data) {
        // A null or empty list shows the empty view; the list is still submitted so the adapter
        // matches it.
        if (data == null || data.isEmpty()) {
            showEmptyView();
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        adapter.submitList(data);
    }

    private void onSelectChanged(Pair<String, Integer> pair) {
        // A change for this tab with a position refreshes just that row with the
        // "refreshSelectState" payload. Anything else redraws the whole list. For example,
        // toggling position 2 in "file_type_image" updates row 2 there, while every other tab
        // redraws fully.
        if (pair == null || !TextUtils.equals(pair.first, fileType) || pair.second == null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(pair.second, "refreshSelectState");
        }
    }

    /**
     * Values go into arguments so they are kept when the system re-creates the fragment.
     */
    public static FileCleanFragment newInstance(int scanType, String fileType) {
        FileCleanFragment fragment = new FileCleanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("argument_clean_type", scanType);
        bundle.putString("argument_file_type", fileType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setupAdapter() {
        // Without arguments no adapter is created or attached.
        if (getArguments() == null) {
            return;
        }
        // The scan type given to the activity, e.g. 1000 for empty files.
        final int type = getArguments().getInt("argument_clean_type");
        adapter = new FileCleanAdapter(type);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new FileCleanAdapter.OnItemListener() {
            @Override
            public void onItemAction(FileItem fileBean) {
                // The host is told first, then the view model handles the action with the host
                // activity.
                if (listener != null) {
                    listener.onCleanChanged();
                }
                viewModel.handleFileAction(hostActivity, fileBean);

            }

            @Override
            public void onItemOpen(int cleanType, String filePath) {
                // Empty files are not opened
                if (cleanType == 1000) {
                    return;
                }

                if (TextUtils.isEmpty(filePath)) {
                    return;
                }

                Intent intent = FileUtils.getOpenFileIntent(filePath);
                // A null intent means there is nothing to open the file with, so the tap is
                // ignored.
                if (intent == null) {
                    return;
                }

                try {
                    // A failure such as no app handling the file type is swallowed so the tap
                    // cannot crash the screen.
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onItemSelect(int position) {
                // position indexes this tab's own list, not the "file_type_all" list.
                viewModel.toggleItem(fileType, position);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) context;
        }

        if (context instanceof CleanListener) {
            listener = (CleanListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so all tabs and the activity share one view model;
        // hostActivity must already be set by onAttach.
        viewModel = ViewModelProviders.of(hostActivity).get(FileCleanViewModel.class);
        if (getArguments() != null) {
            fileType = getArguments().getString("argument_file_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_clean, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();
        observeData();
    }

    public final void observeData() {
        // Observing with the view lifecycle removes these observers when the view is destroyed, so
        // a re-created view does not add duplicates.
        viewModel.getFilesByType(fileType).observe(getViewLifecycleOwner(), this::onListChanged);
        viewModel.getSelectChange().observe(getViewLifecycleOwner(), this::onSelectChanged);
    }

    public final void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host activity to hear about item actions.
     */
    public interface CleanListener {
        void onCleanChanged();
    }
}
