package core.module.reward.rx;

import com.android.reward.netweork.exception.RewardException;

import app.core.reward.model.BaseResponse;
import app.core.reward.model.RewardInfo;
import io.reactivex.functions.Function;

/**
 * Unwraps the server's envelope: its data when the code is 0, otherwise a RewardException with code and message.
 */
public final class ResponseTransformer implements Function<BaseResponse<RewardInfo>, RewardInfo> {
    public static final ResponseTransformer INSTANCE = new ResponseTransformer();

    private ResponseTransformer() {
    }

    @Override
    public RewardInfo apply(BaseResponse<RewardInfo> response) {
        if (response.getCode() != 0 || response.getData() == null) {
            throw new RewardException(response.getCode(), response.getMsg());
        }
        return response.getData();
    }
}
