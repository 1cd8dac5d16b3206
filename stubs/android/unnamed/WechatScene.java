// Stand-in for the share SDK's WeChat target (chat or timeline), which no registry here serves.
package unnamed;

public enum WechatScene {
    WX_SESSION,
    WX_TIMELINE
}
