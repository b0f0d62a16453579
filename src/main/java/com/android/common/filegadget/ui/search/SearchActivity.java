/*
 * A screen for searching files by keyword and then opening or deleting the hits. A text watcher
 * switches the action button between a cancel look and a confirm look. Clicking the button with
 * empty input finishes the activity; otherwise it shows a LoadingDialog and asks the view model to
 * search. The Enter or search key starts a search without that dialog. Each results emission
 * closes the dialog, fills the SearchAdapter and toggles the empty view.
 */
package com.android.common.filegadget.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.common.filegadget.R;
import com.android.common.filegadget.common.BaseActivity;
import com.android.common.filegadget.databinding.ActivitySearchBinding;
import com.android.common.filegadget.ui.adapter.SearchAdapter;
import com.android.common.filegadget.ui.dialog.LoadingDialog;

import gadget.common.file.core.model.FileItem;
import gadget.common.file.core.util.FileUtils;
import gadget.common.file.core.util.KeyboardUtils;

import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity<SearchViewModel, ActivitySearchBinding> {
    public SearchAdapter adapter;
    public LoadingDialog loadingDialog;

    public static void start(Context context) {
        startWithBanner(context, false);
    }

    public static void startWithBanner(Context context, boolean showBanner) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("intent_show_banner", showBanner);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // The search box takes focus once permission is in place.
        binding.etSearch.requestFocus();
    }

    public final void setupViews() {
        // Reads the same extra key that startWithBanner writes.
        binding.bannerLayout.setVisibility(getIntent().getBooleanExtra("intent_show_banner", false) ?
                View.VISIBLE : View.GONE);

        adapter = new SearchAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(new SearchAdapter.OnItemListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                // The loading indicator is left to the base class's delete flow. The view model's
                // onFileDeleted removes the item from the repository's results.
                showLoading();
                viewModel.deleteFile(SearchActivity.this, fileItem);
            }

            @Override
            public void onItemClick(String filePath) {
                Log.i("SearchActivity", "onItemClick filePath = " + filePath);
                // Empty paths, and paths with no open intent, are ignored. A launch failure, such
                // as no app handling the file type, is swallowed.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                Intent intent = FileUtils.getOpenFileIntent(filePath);
                if (intent == null) {
                    return;
                }

                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        //确认搜索
        binding.btnSearch.setOnClickListener(this::onSearchClick);

        // 搜索框输入变化监听
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // With empty input the clear icon is hidden and the button reads cancel in a
                // borderless style. Any text shows the clear icon and makes the button a filled
                // confirm button. This matches onSearchClick, which treats empty input as cancel.
                if (TextUtils.isEmpty(input)) {
                    binding.ivClear.setVisibility(View.GONE);
                    binding.searchBox.setBackgroundResource(R.drawable.bg_white_radius);
                    binding.btnSearch.setText(R.string.search_cancel);
                    binding.btnSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.black_333333));
                    binding.btnSearch.setBackgroundResource(R.drawable.btn_borderless);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.searchBox.setBackgroundResource(R.drawable.bg_white_radius_half);
                    binding.btnSearch.setText(R.string.search_confirm);
                    binding.btnSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.white));
                    binding.btnSearch.setBackgroundResource(R.drawable.search_button_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 键盘触发搜索事件
        binding.etSearch.setOnKeyListener(this::onSearchKey);

        // 清空搜索框
        binding.ivClear.setOnClickListener(this::onClearClick);
    }

    public final void observeData() {
        viewModel.getResults().observe(this, this::onResultsChanged);
    }

    private void onSearchClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        // The input is trimmed, so input of only spaces still shows the confirm label but is
        // treated here as empty and finishes the screen.
        String input = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            finish();
            return;
        }
        // The dialog is built once and reused for later searches.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.string.search_scanning);
        }
        loadingDialog.show();
        viewModel.search(getApplicationContext(), binding.etSearch.getText().toString().trim());
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP stops one key press from searching twice, since both the down
        // and up events reach this listener.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                && event.getAction() == KeyEvent.ACTION_UP) {
            KeyboardUtils.hideKeyboard(this);
            // No loading dialog is shown here, and empty input does nothing instead of finishing.
            if (!TextUtils.isEmpty(binding.etSearch.getText().toString().trim())) {
                viewModel.search(getApplicationContext(), binding.etSearch.getText().toString().trim());
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the key
        // itself.
        return false;
    }

    private void onClearClick(View view) {
        // Setting empty text fires onTextChanged, which switches the button back to its cancel
        // look.
        binding.etSearch.setText("");
    }

    private void onResultsChanged(List<FileItem> fileList) {
        // The dialog is closed on every emission, including a null or empty list.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        adapter.submitList(fileList);
        setEmptyVisible(fileList == null || fileList.isEmpty());
    }

    public final void setEmptyVisible(boolean visible) {
        binding.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SearchActivity", "onCreate");
        // Views and observers are set up before checkPermission, so focus and results handling are
        // ready when permission is granted.
        setupViews();
        observeData();
        checkPermission();
    }
}
