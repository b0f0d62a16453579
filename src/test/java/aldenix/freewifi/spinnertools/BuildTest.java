/*
 * Checks that fixed resource ids still match both R and the resource table, and that two generated
 * binding classes can inflate or bind their layouts.
 */
package aldenix.freewifi.spinnertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldenix.freewifi.spinnertools.databinding.ActivitySplashBindingImpl;
import aldenix.freewifi.spinnertools.databinding.ViewPermissionItemBinding;

/** The build: pinned ids keep their values, and layouts inflate through their binding classes. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void pinnedIdsKeepTheirValuesAndBindingsInflate() {
        // R$string.java: app_name=0x7f110023; the binding classes name ids by number, e.g. iv_icon=2131296571.
        assertEquals(0x7f110023, R.string.app_name);
        assertEquals(2131296571, R.id.iv_icon);
        Application app = RuntimeEnvironment.getApplication();
        // Reading the string by its raw number proves that the resource table, and not only R,
        // holds app_name at that id.
        assertEquals("Free WiFi", app.getString(0x7f110023));

        LayoutInflater inflater = LayoutInflater.from(app);
        // bind() looks up the row's child views by id and throws when a required one is missing,
        // so a changed id fails here.
        ViewPermissionItemBinding row = ViewPermissionItemBinding.bind(
                inflater.inflate(R.layout.view_permission_item, null, false));
        row.titleView.setText(R.string.app_name);
        assertEquals("Free WiFi", row.titleView.getText().toString());

        ViewDataBinding splash = DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
        // DataBindingUtil returns the generated Impl class only when the data binding mapper knows
        // this layout.
        assertTrue(splash instanceof ActivitySplashBindingImpl);
    }
}
