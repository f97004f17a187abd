package cc.galdavio.youyitong;

import cc.galdavio.youyitong.data.UserCenter;

/**
 * Addresses of the app's own web pages (user agreement, points rules, invitation), on the server
 * address the app is set to when this class is first used.
 */
public class Constant {

    public static final String USER_AGREEMENT_URL = UserCenter.getInstance().getHost() + "page/agreement";

    public static final String INTEGRAL_GUIDE_URL = UserCenter.getInstance().getHost() + "page/integral-guide";

    public static final String INVITE_URL = UserCenter.getInstance().getHost() + "page/invite";
}
