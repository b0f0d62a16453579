package lib.common.data.signin;

import com.android.reward.netweork.RewardService;
import com.android.reward.signin.SignInModel;

import java.util.ArrayList;
import java.util.List;

import app.core.reward.model.ActivityConfig;
import app.lib.base.util.AppUtils;
import app.lib.reward.bean.TaskItem;
import app.reward.ui.SignInManager;
import io.reactivex.Single;

/**
 * Loads the sign-in week from the reward server and keeps it in SignInManager, which the sign-in views read.
 */
public class SignInDataManager {
    private static final SignInDataManager INSTANCE = new SignInDataManager();

    public static SignInDataManager getInstance() {
        return INSTANCE;
    }

    public SignInModel getSignInModel() {
        return SignInManager.getInstance().getSignInModel();
    }

    public SignInModel.SignInDayModel getTodayModel() {
        return SignInManager.getInstance().getTodaySignInDay();
    }

    /**
     * Fetches the sign-in activity (manifest meta-data sign_in_activity_key): its tasks are the days of the week,
     * its sign-in days and today's count tell which days are signed in. The model is stored and returned.
     */
    public Single<SignInModel> load() {
        return RewardService.getInstance().fetchReward(AppUtils.getMetaData("sign_in_activity_key"))
                .map(this::toModel)
                .doOnSuccess(model -> {
                    SignInManager manager = SignInManager.getInstance();
                    manager.signInModel = model;
                    manager.todaySignInDay = null;
                    manager.saveSignInData(model);
                });
    }

    private SignInModel toModel(ActivityConfig config) {
        boolean signedToday = config.getTodayCount() > 0;
        int streakBeforeToday = signedToday ? config.getSignInDays() - 1 : config.getSignInDays();
        List<TaskItem> tasks = config.getTasks() != null ? config.getTasks() : new ArrayList<>();
        int todayIndex = tasks.isEmpty() ? -1 : streakBeforeToday % tasks.size();
        List<SignInModel.SignInDayModel> days = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            boolean signed = i < todayIndex || (i == todayIndex && signedToday);
            days.add(new SignInModel.SignInDayModel(tasks.get(i).getTaskId(), tasks.get(i).getCoinCount(), signed,
                    i == todayIndex));
        }
        return new SignInModel(config.getActivityId(), config.getSignInDays(), streakBeforeToday + 1, days);
    }
}
