/*
 * Toolbar fragment with no view model that embeds a content page from KsAdSDK. initView and
 * initToolbar do nothing. loadData builds a scene, asks the SDK's load manager for the page's
 * fragment and adds it as a child in the container view.
 */
package aldenix.freewifi.spinnertools.ui.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.base.vm.NoViewModel;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.FragmentVideoBinding;
import aldenix.freewifi.spinnertools.ui.common.ToolBarFragment;

public class VideoFragment extends ToolBarFragment<NoViewModel, FragmentVideoBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
    @Override
    public void initToolbar() {
    }

    @Override
    public void loadData() {

        KsScene scene = new KsScene.Builder(5373000256L).build();
        Fragment fragment = KsAdSDK.getLoadManager().loadContentPage(scene).getFragment();
        // commitAllowingStateLoss lets the add go ahead even after the fragment's state has been
        // saved, but the change can then be lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }
}
