package aldenix.freewifi.spinnertools.ui.junk.appmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.DateUtils;
import common.device.info.util.FileSizeUtil;

import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.data.AppBean;

/**
 * Holds the caller's list by reference, so the caller must send notify calls after changing it.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {

    public List<AppBean> appList;
    public Context context;
    public OnAppClickListener itemClickListener;

    public interface OnAppClickListener {
        void onAppClick(AppBean bean);
    }

    public void setItemClickListener(OnAppClickListener listener) {
        itemClickListener = listener;
    }

    public AppListAdapter(Context context, List<AppBean> appList) {
        this.appList = appList;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView size;
        public TextView date;
        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            LinearLayout body = view.findViewById(R.id.ll_app_body);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
            size = view.findViewById(R.id.tv_app_size);
            date = view.findViewById(R.id.tv_app_date);
            progressBar = view.findViewById(R.id.pb_main);
        }

        /**
         * Hides the spinner once a size is known.
         */
        public void updateSize(long size) {
            progressBar.setVisibility(View.GONE);
            this.size.setText(FileSizeUtil.formatSize(size));
        }

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AppBean app = appList.get(position);

        holder.name.setText(AppNameText.format(app.getAppName()));
        holder.size.setText(FileSizeUtil.formatSize(app.getPkgSize()));
        holder.icon.setImageDrawable(app.getAppIcon());
        holder.date.setText(DateUtils.dateFormat(app.getLastUpdateTime(), "yyyy-MM-dd"));

        // The bar is hidden when the size is above zero and shown otherwise, so a recycled
        // holder does not keep the state its previous row left.
        if (app.getPkgSize() > 0) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        holder.size.setText(FileSizeUtil.formatSize(app.getPkgSize()));

        // The click captures the bean bound at this position. If no listener is set, clicks are
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAppClick(app);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
