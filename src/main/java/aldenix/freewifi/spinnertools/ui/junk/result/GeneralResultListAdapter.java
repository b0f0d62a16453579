/*
 * Fills a RecyclerView with GeneralResultInfo entries of two view types. Type 2 hosts a view
 * carried by the item inside a layout with a looping Lottie animation. Type 1 is a title, summary
 * and icon row; tapping it starts the activity whose class name the item holds, then finishes the
 * host. The adapter also gives the divider decorations a size and a paint for each position,
 * treating the first divider differently when there are more than two items. setItems must supply
 * the list before any type lookup happens.
 */
package aldenix.freewifi.spinnertools.ui.junk.result;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import lib.common.core.util.DensityUtils;

import core.app.main.report.ErrorReporter;
import core.app.main.feature.clean.result.GeneralResultInfo;

import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.HomeFunctionListRecycleItemBinding;
import aldenix.freewifi.spinnertools.ui.junk.utils.FlexibleDividerDecoration;
import aldenix.freewifi.spinnertools.ui.junk.utils.HorizontalDividerItemDecoration;

public class GeneralResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, HorizontalDividerItemDecoration.SizeProvider {

    public Context context;

    /**
     * This is null until setItems is called, and getItemCount reports 0 while it is null.
     */
    public List<GeneralResultInfo> items;

    public LayoutInflater inflater;

    public GeneralResultListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<GeneralResultInfo> items) {
        // The list reference is stored as given, and the whole list is refreshed.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the data itself; only 1 and 2 have holders, and any other value
        // makes onCreateViewHolder throw.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 2:
                LottieViewHolder lottieViewHolder = (LottieViewHolder) holder;
                lottieViewHolder.bind(items.get(position));
                break;
            case 1:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                bindingViewHolder.bind(items.get(position));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.junk_lottie_holder, parent, false);
            return new LottieViewHolder(view);
        }
        if (viewType == 1) {
            HomeFunctionListRecycleItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_function_list_recycle_item,
                    parent, false);
            return new BindingViewHolder(binding);
        }
        throw new IllegalArgumentException("unknown viewType!");

    }

    @Override
    public int getDividerSize(int i, RecyclerView recyclerView) {
        // For example, with 5 items the divider at index 0 gets 0 and every other divider gets
        // 20dp; with 2 items, index 0 also gets 20dp.
        if (i == 0 && getItemCount() > 2) return 0;
        return DensityUtils.dp2px(20);
    }

    @Override
    public int getDividerType(int i, RecyclerView recyclerView) {
        return 0;
    }

    @Override
    public Paint getDividerPaint(int i, RecyclerView recyclerView) {
        // A new Paint is built on every call. Both colors are looked up by resource name in the
        // app's package through getIdentifier.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (i == 0 && getItemCount() > 2) {
            p.setStrokeWidth(DensityUtils.dp2px(12));
            int bgId = AppContext.get().getResources().getIdentifier("common_background_color", "color", AppContext.get().getPackageName());

            p.setColor(AppContext.get().getResources().getColor(bgId));
        } else {
            // The width of 1 here is in raw pixels and is not converted from dp.
            p.setStrokeWidth(1);
            int id = AppContext.get().getResources().getIdentifier("home_function_list_item_divider_color", "color", AppContext.get().getPackageName());
            p.setColor(AppContext.get().getResources().getColor(id));
        }
        return p;
    }

    public static class LottieViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public LottieAnimationView animationView;

        public LottieViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            animationView = itemView.findViewById(R.id.animation_view);
        }

        /**
         * If the item has no view, nothing is bound. If the view already has a parent, all of that
         * parent's children are removed, so addView does not fail because the view is attached
         * elsewhere. Any exception is only printed.
         */
        public void bind(GeneralResultInfo info) {
            try {
                if (info.getView() == null) return;
                if (info.getView().getParent() != null) {
                    ((ViewGroup) info.getView().getParent()).removeAllViews();
                }
                animationView.setRepeatCount(ObjectAnimator.INFINITE);
                animationView.t();
                container.addView(info.getView());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * This holder is a non-static inner class so that launchTarget can use the adapter's context.
     */
    public class BindingViewHolder extends RecyclerView.ViewHolder {

        public final HomeFunctionListRecycleItemBinding binding;

        public BindingViewHolder(HomeFunctionListRecycleItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(GeneralResultInfo info){
            try {
                binding.summaryView.setText(info.getSummary());
                binding.titleView.setText(info.getTitle());
                binding.iconView.setImageResource(info.getIconResId());

                // The listener captures the info passed to this bind, and each later bind replaces
                // it.
                itemView.setOnClickListener(v -> launchTarget(info, v));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

        }

        /**
         * The target is loaded by its class name and started with the item's from value under a
         * fixed extra key. Finishing the host requires the context to be an Activity; a
         * ClassCastException there is not caught here.
         */
        private void launchTarget(GeneralResultInfo info, View v) {
            Class<?> name = null;
            try {
                name = Class.forName(info.getTargetClassName());
                Intent i = new Intent(context, name);
                i.putExtra("com.clean.master.professor.from", info.getFrom());
                context.startActivity(i);
                ((Activity)context).finish();
            } catch (ClassNotFoundException e) {
                // If the class cannot be found, the error is only logged, and the host neither
                // navigates nor finishes.
                Logger.error("e: " + e);
            }
        }
    }
}
