package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The dialog an {@link AlertParams} is applied to: it takes the title, icon, message, buttons and
 * view through these methods, gives the list layouts and keeps the list that was built.
 */
public abstract class DialogController implements DialogInterface {

	/**
	 * Layout resource ids used when building the list.
	 */
	public int listLayout;
	public int multiChoiceItemLayout;
	public int singleChoiceItemLayout;
	public int listItemLayout;
	public ListAdapter adapter;
	/**
	 * Index of the checked row when the list is single choice.
	 */
	public int checkedItem;
	/**
	 * Keeps the list that was built, so that the dialog can show it and read from it.
	 */
	public ListView listView;

	public abstract void setCustomTitle(View customTitleView);

	public abstract void setTitle(CharSequence title);

	public abstract void setIcon(Drawable icon);

	public abstract void setIconResource(int resId);

	/** The drawable resource id the theme gives for the attribute. */
	public abstract int getIconAttributeResId(int attrId);

	public abstract void setMessage(CharSequence message);

	public abstract void setButton(int whichButton, CharSequence text,
			DialogInterface.OnClickListener listener, Message msg);

	public abstract void setView(View view);

	public abstract void setViewWithSpacing(View view, int left, int top, int right, int bottom);

	public abstract void setViewLayout(int layoutResId);
}
