/*
 * A frame view that inflates the sign-in layout into itself and shows the sign-in days in a
 * seven-column grid fed from SignInDataManager's model. The constructor inflates the binding, then
 * builds the grid and adapter. adapterObserver calls refreshUi whenever the adapter reports a full
 * or ranged change. refreshUi re-reads the data manager to rewrite the title and total-days texts,
 * so the adapter and the data manager must be kept in step.
 */
package com.android.reward.signin;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.view.GridSpaceDecoration;
import com.android.reward.R;
import com.android.reward.databinding.ViewSignInLayoutBinding;

import lib.common.core.util.DensityUtils;
import lib.common.data.signin.SignInDataManager;

public class SignInView extends FrameLayout {


    public ViewSignInLayoutBinding binding;
    public SignInAdapter adapter;

    public SignInView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public final void initBinding() {
        binding = ViewSignInLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        // Seven columns scrolling vertically, so day cells wrap onto a new row after every seventh
        // item.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SignInAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The spacing values are given in dp and converted to px for the current screen density.
        GridSpaceDecoration decoration = new GridSpaceDecoration(DensityUtils.dpToPx(getContext(), 9),
                0, DensityUtils.dpToPx(getContext(), 10), DensityUtils.dpToPx(getContext(), 10));
        binding.recyclerView.addItemDecoration(decoration);
        // adapterObserver is a field initializer, so it is already set when the constructor
        // reaches this point. It is registered before setList, so a change the first load reports
        // can already refresh the texts.
        adapter.registerAdapterDataObserver(adapterObserver);
        SignInModel signInModel = SignInDataManager.getInstance().getSignInModel();
        // With no model yet, the grid stays empty until setList is called again.
        if (signInModel != null) {
            adapter.setList(signInModel.getSignInDayModels());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void refreshUi() {
        //设置今日签到
        updateTitle();
        //设置总共签到
        updateSignInDays();
    }

    public final void updateSignInDays() {
        SignInModel signInModel = SignInDataManager.getInstance().getSignInModel();
        if (signInModel != null) {
            // The string resource is formatted with the day count and then parsed as HTML, so
            // markup in the resource can style the number.
            binding.tvSignInDays.setText(Html.fromHtml(getContext().getString(R.string.sign_in_days, signInModel.getSignInDays())));
        }
    }

    public final void updateTitle() {
        SignInModel.SignInDayModel todayModel =
                SignInDataManager.getInstance().getTodayModel();
        CharSequence titleText;
        // A null today model and an unsigned day both give the fixed "not signed in" text. Only a
        // signed-in day shows the formatted title, filled with 600.
        if (todayModel != null && todayModel.isSignedIn()) {
            titleText = Html.fromHtml(getContext().getString(R.string.sign_in_title, 600));
        } else {
            titleText = "今日未签到";
        }
        binding.tvTitle.setText(titleText);
    }

    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshUi();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            refreshUi();
        }
    };
}
