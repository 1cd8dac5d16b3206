/*
 * Holds the settings gathered for an alert dialog and copies them into a DialogController in one
 * apply pass. Callers set the public fields before apply. A value is passed on only when it is
 * non-null or non-zero, so unset fields leave the controller's own state alone. When items, a
 * cursor or an adapter is present, buildListView inflates the controller's list layout and picks
 * an adapter by choice mode and data source. It then hands the adapter, the checked position and
 * the ListView to the controller.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Parameters collected for an alert dialog, applied to a {@link DialogController}.
 */
public class AlertParams {

	public final Context context;
	public final LayoutInflater inflater;
	public ListAdapter adapter;
	public int iconId = 0;
	public int iconAttrId = 0;
	public Drawable icon;
	public CharSequence title;
	public CharSequence message;
	public boolean viewSpacingSpecified = false;
	public View view;
	public int viewSpacingLeft;
	public int viewSpacingTop;
	public int viewSpacingRight;
	public int viewSpacingBottom;
	public boolean cancelable;
	public DialogInterface.OnCancelListener onCancelListener;
	public DialogInterface.OnDismissListener onDismissListener;
	public CharSequence[] items;
	public Cursor cursor;
	public String labelColumn;
	public DialogInterface.OnClickListener onItemClickListener;
	public int viewLayoutResId;
	public DialogInterface.OnKeyListener onKeyListener;
	public boolean[] checkedItems;
	public boolean itemsEnabled = true;
	public boolean isMultiChoice;
	public boolean isSingleChoice;
	/**
	 * Position of the preselected item, copied to the controller unchanged; the default -1 means
	 * none.
	 */
	public int checkedItem = -1;
	public AdapterView.OnItemSelectedListener onItemSelectedListener;
	public CharSequence positiveButtonText;
	public DialogInterface.OnClickListener positiveButtonListener;
	public CharSequence negativeButtonText;
	public DialogInterface.OnClickListener negativeButtonListener;
	public CharSequence neutralButtonText;
	public DialogInterface.OnClickListener neutralButtonListener;
	public View customTitleView;
	public String singleChoiceLayout;
	public ListViewBinder listViewBinder;
	public AlertParams(Context context) {
		this.context = context;
		/** 默认是可取消滴*/
		this.cancelable = true;
		// Looked up once here; buildListView uses it to inflate the controller's list layout.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void apply(DialogController dialog) {
		// A custom title view replaces the whole title area, so title, icon, iconId and iconAttrId
		// are ignored while it is set.
		if (customTitleView != null) {
			dialog.setCustomTitle(customTitleView);
		} else {
			if (title != null) {
				dialog.setTitle(title);
			}
			if (icon != null) {
				dialog.setIcon(icon);
			}
			if (iconId != 0) {
				dialog.setIconResource(iconId);
			}
			// The controller resolves the attribute id to a resource id, and it is set after
			// iconId, so it is the last icon call when both are given.
			if (iconAttrId != 0) {
				dialog.setIconResource(dialog.getIconAttributeResId(iconAttrId));
			}
		}
		if (message != null) {
			dialog.setMessage(message);
		}
		// A button is added only when it has text; its listener may be null.
		if (positiveButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText,
					positiveButtonListener, null);
		}
		if (negativeButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText,
					negativeButtonListener, null);
		}
		if (neutralButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText,
					neutralButtonListener, null);
		}
		// Any one of the three sources is enough to build a list, and a custom view below can be
		// set as well.
		if (items != null || cursor != null || adapter != null) {
			buildListView(dialog);
		}
		// An explicit view takes precedence over viewLayoutResId; the four spacing values are used
		// only when viewSpacingSpecified is true.
		if (view != null) {
			if (viewSpacingSpecified) {
				dialog.setViewWithSpacing(view, viewSpacingLeft, viewSpacingTop,
						viewSpacingRight, viewSpacingBottom);
			} else {
				dialog.setView(view);
			}
		} else if (viewLayoutResId != 0) {
			dialog.setViewLayout(viewLayoutResId);
		}
	}

	private void buildListView(final DialogController dialog) {
		final ListView listView = (ListView) inflater.inflate(
				dialog.listLayout, null);
		ListAdapter adp;
		// The adapter choice checks multi choice before single choice, while the choice mode
		// further down checks single first.
		if (isMultiChoice) {
			if (cursor == null) {// 非cursor时
				adp = new MultiChoiceArrayAdapter(this,
						context, dialog.multiChoiceItemLayout, android.R.id.text1, items,
						listView);
			} else {
				adp = new MultiChoiceCursorAdapter(this, context, cursor, false,
						listView, dialog);
			}
		} else if (isSingleChoice) {
			// single choice
			int layoutId = dialog.singleChoiceItemLayout;
			// A cursor wins over a supplied adapter, which wins over items; the cursor's
			// labelColumn is shown in android.R.id.text1.
			if (cursor != null) {
				adp = new SimpleCursorAdapter(context, layoutId,
						cursor, new String[] { labelColumn },
						new int[] { android.R.id.text1 });
			} else if (adapter != null) {
				adp = adapter;
			} else {
				adp = new CheckedItemAdapter(context, layoutId,
						android.R.id.text1, items);
			}
		} else {// list item
			int layoutId = dialog.listItemLayout;
			if (cursor != null) {
				adp = new SimpleCursorAdapter(context, layoutId,
						cursor, new String[] { labelColumn },
						new int[] { android.R.id.text1 });
			} else if (adapter != null) {
				adp = adapter;
			} else {
				adp = new CheckedItemAdapter(context, layoutId,
						android.R.id.text1, items);
			}
		}
		if(listViewBinder != null) {
			listViewBinder.bind(listView);
		}

		// The adapter is handed to the controller here rather than set on the ListView.
		dialog.adapter = adp;
		dialog.checkedItem = checkedItem;

		// A plain item click listener takes precedence; the checkbox listener is wired only when
		// no item click listener is set.
		if (onItemClickListener != null) {
			listView.setOnItemClickListener(new DialogItemClickListener(this,
					dialog));
		} else if (onCheckboxClickListener != null) {
			listView.setOnItemClickListener(new MultiChoiceClickListener(
					this, listView, dialog));
		}
		if (onItemSelectedListener != null) {
			listView.setOnItemSelectedListener(onItemSelectedListener);
		}
		if (isSingleChoice) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else if (isMultiChoice) {
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		dialog.listView = listView;
	}

	public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
}
