package aldenix.freewifi.spinnertools.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.common.TabCommonAdapter;
import aldenix.freewifi.spinnertools.ui.transfer.TransferFragment;
import aldenix.freewifi.spinnertools.ui.mine.MineFragment;

/**
 * The main screen: the four tabs, in the order of the bottom navigation's menu.
 */
public class MainActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<TabCommonAdapter.TabItem> items = new ArrayList<>();
        items.add(new TabCommonAdapter.TabItem(TransferFragment.class, getString(R.string.nav_menu_title_transfer)));
        items.add(new TabCommonAdapter.TabItem(MineFragment.class, getString(R.string.nav_menu_title_mine)));
        ViewPager2 pager = findViewById(R.id.main_pager);
        BottomNavigationView navigation = findViewById(R.id.main_navigation);
        pager.setUserInputEnabled(false);
        pager.setAdapter(new TabCommonAdapter(this, items));
        navigation.setOnNavigationItemSelectedListener(item -> {
            pager.setCurrentItem(item.getOrder(), false);
            return true;
        });
    }
}
