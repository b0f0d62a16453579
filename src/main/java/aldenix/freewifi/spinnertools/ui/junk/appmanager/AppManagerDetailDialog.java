package aldenix.freewifi.spinnertools.ui.junk.appmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.core.base.util.DateUtils;
import common.device.info.util.FileSizeUtil;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.data.AppBean;
import aldenix.freewifi.spinnertools.ui.junk.tools.PackageUtils;

/**
 * A full-width dialog for one app, offering copy package name, close and uninstall.
 */
public class AppManagerDetailDialog extends AlertDialog {

    public AppBean appBean;

    public Context context;

    public AppManagerDetailDialog(Context context, AppBean appBean) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.appBean = appBean;
    }

    private void onCopyPackageClick(View view) {
        PackageUtils.copyPackageName(context, appBean.getPackname());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void bindViews() {
        TextView pkg = findViewById(R.id.tv_app_pkg);
        TextView name = findViewById(R.id.tv_app_name);
        TextView version = findViewById(R.id.tv_app_version);
        TextView size = findViewById(R.id.tv_app_size);
        TextView date = findViewById(R.id.tv_app_date);
        TextView path = findViewById(R.id.tv_app_path);
        ImageView icon = findViewById(R.id.iv_app_icon);
        CardView close = findViewById(R.id.cv_close);
        CardView uninstall = findViewById(R.id.cv_uninstall);

        if (pkg != null) {
            pkg.setOnClickListener(v -> onCopyPackageClick(v));
        }

        if (close != null) {
            close.setOnClickListener(v -> onCloseClick(v));
        }

        // Sends ACTION_DELETE with a "package:" URI such as "package:com.example.app" and
        // dismisses right after starting it.
        uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setAction(Intent.ACTION_DELETE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + appBean.getPackname()));
                context.startActivity(intent);
                dismiss();
            }
        });

        // The text fields are filled only when a bean is present.
        if (appBean != null) {
            icon.setImageDrawable(appBean.getAppIcon());
            name.setText(appBean.getAppName());
            version.setText(getContext().getString(R.string.app_version, appBean.getVersion()));
            // append keeps the label text from the layout and adds two spaces and the value.
            // Binding twice would append the value again.
            size.append("  " + FileSizeUtil.formatSize(appBean.getPkgSize()));
            date.append("  " + DateUtils.dateFormat(appBean.getLastUpdateTime(), "yyyy-MM-dd"));
            path.append("  " + appBean.getPackname());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manager_detail_dialog);

        Window dWindow = getWindow();
        // getWindow can be null. Setting the width to MATCH_PARENT after setContentView makes the
        // dialog fill the screen width.
        if (dWindow != null) {
            WindowManager.LayoutParams params = dWindow.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dWindow.setAttributes(params);
        }

        // Runs after setContentView, because findViewById returns null before the layout is set.
        bindViews();
    }
}
