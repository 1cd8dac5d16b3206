/*
 * Text holder for the dialogs; the constructor takes confirm text before cancel text and leaves
 * content null.
 */
package unnamed;

public class RemindData {
	public String title;
	public String cancelText;
	public String confirmText;
	public String content;

	public RemindData() {
	}

	public RemindData(String title, String confirmText, String cancelText) {
		this.title = title;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
	}
}
