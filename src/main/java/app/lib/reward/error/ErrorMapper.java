package app.lib.reward.error;

import com.android.reward.netweork.exception.RewardException;
import com.google.gson.JsonObject;

import retrofit2.HttpException;

/**
 * A failure as the JSON the game pages read: {"code": n, "msg": "..."}; code is the server's code, the HTTP
 * status, or -1.
 */
public class ErrorMapper {

    public static String toJson(Throwable error) {
        int code = -1;
        if (error instanceof RewardException) {
            code = ((RewardException) error).getCode();
        } else if (error instanceof HttpException) {
            code = ((HttpException) error).code();
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", String.valueOf(error.getMessage()));
        return json.toString();
    }
}
