/*
 * Hosts the video fragment in a bare FragmentActivity and checks that it places exactly one child
 * page into its container, and that a later visibility hint adds no second one.
 */
package aldenix.freewifi.spinnertools.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aldenix.freewifi.spinnertools.R;

/** The video page: nothing routes to it, so it is hosted in a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void contentPageIsAddedIntoTheContainerOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs posted main-looper work so any child transaction the fragment queues has completed
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.getView().findViewById(R.id.container));
        Fragment page = fragment.getChildFragmentManager().findFragmentById(R.id.container);
        assertNotNull(page);
        // Becoming visible again loads nothing more.
        fragment.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Still one child fragment: the visible hint after loading did not add another page.
        assertEquals(1, fragment.getChildFragmentManager().getFragments().size());
    }
}
