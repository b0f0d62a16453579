/*
 * Keeps an ordered list of apps and shows it in a RecyclerView inside an AppManagerActivity.
 * refreshList is the way in: it copies new data into a single shared list, sorts it by the chosen
 * mode, and redraws. updateAppSize and removeApp then change single entries in that list. The
 * adapter is built in onActivityCreated over that same list object, so data pushed in before the
 * view exists still shows once the adapter is attached. Tapping a row opens a detail dialog for
 * that app.
 */
package aldenix.freewifi.spinnertools.ui.junk.appmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.base.core.util.AppContext;
import lib.support.core.text.CollationKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.data.AppBean;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class AppManagerListFragment extends BaseFragment {


    /**
     * Set in onAttach by casting the host context, so any other host throws ClassCastException
     * there. It serves as the Context for the divider and the detail dialog.
     */
    public AppManagerActivity activity;

    public static AppManagerListFragment newInstance() {
        Bundle args = new Bundle();
        AppManagerListFragment fragment = new AppManagerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RecyclerView recyclerView;

    /**
     * Runs from onViewCreated, which comes before onActivityCreated, so recyclerView is set by the
     * time it is configured.
     */
    public final void bindRecyclerView(@NonNull View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    /**
     * Last mode given to refreshList; refreshItemSize checks it to decide between a full re-sort
     * and an in-place row update.
     */
    public int sortMode;
    /**
     * The adapter holds this exact list object, so it is cleared and refilled, never reassigned; a
     * new list would leave the adapter showing stale data.
     */
    public List<AppBean> appList = new ArrayList<>();

    /**
     * Copies the caller's list instead of keeping it, so later sorting and removals do not touch
     * the caller's list. When the adapter does not exist yet, the data waits in appList until
     * onActivityCreated builds it.
     */
    public void refreshList(int sortMode, List<AppBean> appList) {
        this.sortMode = sortMode;
        this.appList.clear();
        this.appList.addAll(appList);
        sortApps(this.appList, this.sortMode);
        if (isAdded() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public AppListAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(AppContext.getApp().getResources().getDrawable(R.drawable.drawable_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new AppListAdapter(getActivity(), appList);
            // A row tap hands its AppBean to showAppDetail.
            adapter.setItemClickListener(data -> {
                showAppDetail(data);
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppManagerActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_manager_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRecyclerView(view);
    }

    public final void showAppDetail(AppBean appInfo) {
        AppManagerDetailDialog dialog = new AppManagerDetailDialog(activity, appInfo);
        dialog.show();
    }

    // sortType: 0 更新时间，1 大小，2 名称
    public final void sortApps(List<AppBean> appList, int sortType) {
        // Modes 0 and 1 sort ascending; for example, update times 200 and 100 compare as 1, so the
        // older app comes first.
        Collections.sort(appList, (app1, app2) -> {
            if (sortType == 0) {
                if (app1.getLastUpdateTime() > app2.getLastUpdateTime()) {
                    return 1;
                } else if (app1.getLastUpdateTime() == app2.getLastUpdateTime()) {
                    return 0;
                } else {
                    return -1;
                }
            } else if (sortType == 1) {
                if (app1.getPkgSize() > app2.getPkgSize()) {
                    return 1;
                } else if (app1.getPkgSize() == app2.getPkgSize()) {
                    return 0;
                } else {
                    return -1;
                }
            } else if (sortType == 2) {
                // Names compare by the keys CollationKeys returns for them rather than by raw
                // String order.
                return CollationKeys.getKey(app1.getAppName()).compareTo(CollationKeys.getKey(app2.getAppName()));
            }
            // Any other sortType treats every pair as equal, and since Collections.sort is stable
            // the list keeps its current order.
            return 0;
        });
    }


    /**
     * 更新一条
     */
    public void updateAppSize(AppBean appBean) {
        // Looks up by package name; TextUtils.equals tolerates null names. Only the first match is
        // changed, and nothing happens when no entry matches.
        for (int i = 0; i < appList.size(); i++) {
            if (TextUtils.equals(appList.get(i).getPackname(), appBean.getPackname())) {
                appList.get(i).setPkgSize(appBean.getPkgSize());
                refreshItemSize(i, appBean.getPkgSize());
                break;
            }
        }
    }

    public final void refreshItemSize(int position, long size) {
        // In size mode a new size can move the row, so the whole list is re-sorted and redrawn;
        // position and size are not used in this branch.
        if (sortMode == 1) {
            Collections.sort(appList, (app1, app2) -> {
                if (app1.getPkgSize() > app2.getPkgSize()) {
                    return 1;
                } else if (app1.getPkgSize() == app2.getPkgSize()) {
                    return 0;
                } else {
                    return -1;
                }
            });
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (recyclerView == null) {
                return;
            }
            // Returns null for rows that are not laid out, such as rows off screen. Those rows
            // then skip the direct update and show the new size from appList when they are next
            // bound.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof AppListAdapter.MyViewHolder) {
                ((AppListAdapter.MyViewHolder) viewHolder).updateSize(size);
            }
        }
    }


    /**
     * pkg must not be null because equals is called on it. Only the first matching entry is
     * removed.
     */
    public void removeApp(String pkg) {
        for (int i = 0; i < appList.size(); i++) {
            if (pkg.equals(appList.get(i).getPackname())) {
                appList.remove(i);
                if (adapter != null) {
                    // i still holds the removed entry's old index, which is what notifyItemRemoved
                    // expects.
                    adapter.notifyItemRemoved(i);
                }
                break;
            }
        }
    }
}
