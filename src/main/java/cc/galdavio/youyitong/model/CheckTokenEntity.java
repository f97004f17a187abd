/*
 * Token check result: isValid is true only when tokenValid is exactly 1, so 0 or any other value
 * counts as invalid.
 */
package cc.galdavio.youyitong.model;

/**
 * 检测token是否已经过期
 */
public class CheckTokenEntity extends Entity {
    private int tokenValid;

    public boolean isValid() {
        return tokenValid == 1;
    }
}
