package unnamed;

/**
 * Drives the delete button in the full share layout; deleteIcon must be a valid drawable id.
 */
public class ShareParams {
    public String deleteText;// 文字
    public int deleteIcon; // 图标
    public int deleteAction;
    public boolean deleteVisible = true; // 显示 or 隐藏
}
