/*
 * Edits an artwork introduction and returns it to the calling screen. initData fills the field
 * from the "art_introduction" extra and puts the cursor at the end. The done button checks the
 * text and, if it passes, returns it under "artIntroduction" with RESULT_OK, which AddArtActivity
 * reads for request 18.
 */
package com.zenravio.art.ui.module.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.IntroTextWatcher;
import unnamed.KeyboardHelper;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.ToastUtil;

public class EditArtIntroduceActivity extends BaseTitleBarActivity implements
		View.OnClickListener {
	private EditText introEdit;
	private TextView sizeCounter;

	/**
	 * Static accessor that lets outside helpers reach the character counter view.
	 */
	public static TextView getSizeCounter(EditArtIntroduceActivity activity) {
		return activity.sizeCounter;
	}

	/**
	 * True only for one or more whitespace characters; the empty string does not match, so callers
	 * test for emptiness separately.
	 */
	private boolean isBlank(String str) {
		String regex = "[\\s]+";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	@Override
	public void initViews(View contentView) {
		introEdit = getView(R.id.et_art_introduction);
		sizeCounter = getView(R.id.tv_max_size);
	}

	@Override
	public void initTitleBar(TitleBarController titleBarController) {
		titleBarController.setTextButton(TitleBarPosition.POSITION_CENTER,
				R.color.c1_dark_black, R.dimen.s34, "\u6dfb\u52a0\u827a\u672f\u54c1\u7b80\u4ecb", this);
		titleBarController.setTextButton(TitleBarPosition.POSITION_RIGHT,
				R.color.c8_orange, R.dimen.s30, "\u5b8c\u6210", this);
		titleBarController.getLeftView().setOnClickListener(this);
		titleBarController.getRightView().setOnClickListener(this);
	}

	@Override
	public View createContentView() {
		return LayoutInflater.from(this).inflate(
				R.layout.page_add_art_introduction, null);
	}

	@Override
	public void initData() {
		Intent intent = this.getIntent();
		String text = intent.getStringExtra("art_introduction");
		introEdit.setText(text);
		// Null or empty text skips setSelection, so the cursor stays at the start.
		if (!TextUtils.isEmpty(text)) {
			introEdit.setSelection(text.length());
		}
	}

	@Override
	public void initListeners() {
		introEdit.addTextChangedListener(new IntroTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;

		case R.id.title_right:
			Intent data = new Intent();
			String introText = introEdit.getText().toString();

			// For example, "   " passes the isEmpty test but is rejected by isBlank, and "hello"
			// has 5 characters, so it fails the length check below.
			if (TextUtils.isEmpty(introText) || isBlank(introText)) {
				ToastUtil.show(R.string.pls_input_content);
				return;
			}

			if (introText.length() < 6) {
				ToastUtil.show(R.string.edit_art_introduction_char_number_error);
				return;
			}

			data.putExtra("artIntroduction", introText);
			setResult(RESULT_OK, data);
			finish();
			break;
		}
		// Reached for the back button and after a successful finish. A validation toast returns
		// early, so the keyboard stays up in that case.
		new KeyboardHelper(this).hideKeyboard(introEdit);
	}

}
