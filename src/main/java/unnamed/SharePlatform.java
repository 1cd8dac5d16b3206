/*
 * Share targets that ShareDialog reports, one per platform button.
 */
package unnamed;

public enum SharePlatform {
    WECHAT(),
    WECHAT_FRIEND(),
    QQ(),
    QZONE(),
    SINA(),
}
