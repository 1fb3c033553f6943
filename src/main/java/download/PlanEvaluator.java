package download;

import com.ss.android.socialbase.downloader.cd.b;

import org.json.JSONObject;

/**
 * Checks whether an install plan of the download settings may be used (error code 0).
 */
public final class PlanEvaluator {
    public static final class Result {
        public final int errorCode;

        Result(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    /** Plans a to f need "dir_name" in the settings' download_dir; 6 when it is missing. */
    public static Result checkPlan(JSONObject plan, b settings) {
        JSONObject dir = settings.yo("download_dir");
        return new Result(dir != null && dir.has("dir_name") ? 0 : 6);
    }

    /** Plan g also needs to be switched on in the plan itself; 7 when it is off. */
    public static Result checkPlanG(JSONObject plan, b settings) {
        if (plan.optInt("enable", 0) != 1) {
            return new Result(7);
        }
        return checkPlan(plan, settings);
    }
}
