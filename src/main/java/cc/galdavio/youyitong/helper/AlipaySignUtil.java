package cc.galdavio.youyitong.helper;

/**
 * 签名支付相关工具类
 */
public class AlipaySignUtil {
}
