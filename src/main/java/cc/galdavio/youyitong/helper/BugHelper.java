/*
 * Sends a caught throwable to Bugly so handled errors still get reported.
 */
package cc.galdavio.youyitong.helper;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 上报错误日志信息帮助类
 */
public class BugHelper {

    public static void bugReport(Throwable t) {
        CrashReport.postCatchedException(t);
    }
}
