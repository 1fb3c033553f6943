// Stand-in for the HMS Network Kit file manager's constants: the result codes called.
package com.huawei.hms.network.file.core;

public class Constants {
    public static final class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int TASK_DOWNLOAD_FAILED = 1101;
        public static final int TASK_UPLOAD_PARAMS_COMMON_ERROR = 1201;
    }
}
