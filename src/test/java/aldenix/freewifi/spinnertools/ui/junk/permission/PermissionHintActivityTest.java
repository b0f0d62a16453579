/*
 * Checks PermissionHintActivity with Robolectric. Each value of the "permission_type" extra picks
 * its own hint string. The confirm button and the back view each finish the screen, and the result
 * code stays RESULT_CANCELED.
 */
package aldenix.freewifi.spinnertools.ui.junk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldenix.freewifi.spinnertools.R;

/** The hint screen shows the text of the switch it is given and closes without a result. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHintActivityTest {

    /**
     * Puts the extra on an explicit intent and runs the activity through setup(), which creates,
     * starts, resumes and shows it. The binding and its hint text are therefore ready when this
     * returns.
     */
    private static PermissionHintActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionHintActivity.class);
        intent.putExtra("permission_type", type);
        return Robolectric.buildActivity(PermissionHintActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHintOfItsSwitchAndClosesOnConfirm() {
        PermissionHintActivity activity = start(2);
        assertEquals(activity.getString(R.string.permission_hint_notification),
                activity.binding.hintTextView.getText().toString());
        activity.binding.confirmButton.performClick();
        assertTrue(activity.isFinishing());
        // Confirming is expected to set no result, so the shadow still reports RESULT_CANCELED,
        // the code an activity has when nothing is set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        assertEquals(activity.getString(R.string.permission_hint_usage),
                start(3).binding.hintTextView.getText().toString());
        PermissionHintActivity common = start(1);
        assertEquals(common.getString(R.string.permission_hint_common), common.binding.hintTextView.getText().toString());
        common.binding.backView.performClick();
        assertTrue(common.isFinishing());
    }
}
