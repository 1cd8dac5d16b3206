/*
 * Lets the user pick one of four report reasons for an item and submit it. initData reads the item
 * id, its kind and the back-button label from the intent extras that buildArguments writes. Row
 * clicks go through onClick into selectItem, which keeps at most one status view selected.
 * submitReport turns that selection into a reason string and posts it, and onReportResponse
 * handles the reply. The static dispatch methods give the listener and callback classes access to
 * the private back, submit and response handlers.
 */
package com.zenravio.art.ui.module.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.ArtApi;
import unnamed.ImageLoader;
import unnamed.ReportFirstClickListener;
import unnamed.ReportResponseCallback;
import unnamed.ReportSecondClickListener;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.ToastUtil;

public class ReportActivity extends BaseTitleBarActivity implements View.OnClickListener {

    /**
     * Filled from the intent in initData; isArtwork and artworkId are passed unchanged to
     * ArtApi.postReply.
     */
    String titleLeft;
    boolean isArtwork;
    long artworkId;

    /**
     * The selected state of these status views is the only record of the chosen reason, and
     * submitReport reads it from them.
     */
    View adStatusView;

    View bloodyStatusView;

    View sexStatusView;

    View politicsStatusView;

    /**
     * Keys must match those read in initData; e.g. buildArguments(true, label, 42) yields id=42,
     * isArtwork=true and titleLeft=label.
     */
    public static Bundle buildArguments(boolean isArtwork, String titleLeft, long id) {
        Bundle arguments = new Bundle();
        arguments.putLong("id", id);
        arguments.putBoolean("isArtwork", isArtwork);
        arguments.putString("titleLeft", titleLeft);
        return arguments;
    }

    @Override
    public void initViews(View rootView) {
        // Status views only show state; clicks are bound on the enclosing item rows below and
        // mapped to these views in onClick.
        adStatusView = rootView.findViewById(R.id.item_ad_status);
        bloodyStatusView = rootView.findViewById(R.id.item_bloody_status);
        sexStatusView = rootView.findViewById(R.id.item_sex_status);
        politicsStatusView = rootView.findViewById(R.id.item_politics_status);

        rootView.findViewById(R.id.item_ad).setOnClickListener(this);
        rootView.findViewById(R.id.item_bloody).setOnClickListener(this);
        rootView.findViewById(R.id.item_sex).setOnClickListener(this);
        rootView.findViewById(R.id.item_politics).setOnClickListener(this);
    }

    @Override
    public void initTitleBar(TitleBarController titleBarController) {
        TextView button = new TextView(this);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_back);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(drawable, null, null, null);
        button.setText(titleLeft);
        // getDimension returns pixels while setTextSize(float) expects sp, hence the conversion.
        button.setTextSize(ImageLoader.pxToSp(this, getResources().getDimension(R.dimen.s34)));
        button.setTextColor(getResources().getColor(R.color.black));
        button.setCompoundDrawablePadding(ImageLoader.dpToPx(this, 10));
        titleBarController.addLeftView(button);
        // The listener is set on the view returned by getLeftView(), the left slot that
        // addLeftView put the button in, so a tap on the button reaches it.
        titleBarController.getLeftView().setOnClickListener(ReportFirstClickListener.create(this));

        titleBarController.setTextButton(TitleBarPosition.POSITION_RIGHT, R.color.c8_yellow, R.dimen.s34, "举报", this);
        titleBarController.getRightView().setOnClickListener(ReportSecondClickListener.create(this));
    }

    /**
     * Clears all four before selecting the given view, so at most one reason is selected at a
     * time; callers pass a status view, not the clicked row.
     */
    public void selectItem(View view) {
        adStatusView.setSelected(false);
        bloodyStatusView.setSelected(false);
        sexStatusView.setSelected(false);
        politicsStatusView.setSelected(false);

        view.setSelected(true);
    }

    private void submitReport() {
        int reportStatusRes;
        // The checks run in a fixed order, but only one branch can match because selectItem leaves
        // at most one view selected; e.g. tapping item_sex then item_ad leaves only adStatusView
        // selected, so report_ad is chosen.
        if (adStatusView.isSelected()) {
            reportStatusRes = R.string.report_ad;
        } else if (bloodyStatusView.isSelected()) {
            reportStatusRes = R.string.report_bloody;
        } else if (sexStatusView.isSelected()) {
            reportStatusRes = R.string.report_sex;
        } else if (politicsStatusView.isSelected()) {
            reportStatusRes = R.string.report_politics;
        } else {
            // With nothing selected the user only gets a toast; no progress dialog or request is
            // started.
            ToastUtil.show(this, "请选择举报内容");
            return;
        }
        showProgressDialog(true, "正在举报..");
        // The resolved string text, not the resource id, is sent as the report reason.
        String reportStatus = getResources().getString(reportStatusRes);
        ArtApi.postReply(isArtwork, artworkId, reportStatus, ReportResponseCallback.create(this));
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_report, null);
    }

    @Override
    public void initData() {
        titleLeft = getIntent().getExtras().getString("titleLeft");
        isArtwork = getIntent().getExtras().getBoolean("isArtwork");
        artworkId = getIntent().getExtras().getLong("id");
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through the switch and change nothing.
        switch (view.getId()) {
            case R.id.item_ad:
                selectItem(adStatusView);
                break;
            case R.id.item_bloody:
                selectItem(bloodyStatusView);
                break;
            case R.id.item_sex:
                selectItem(sexStatusView);
                break;
            case R.id.item_politics:
                selectItem(politicsStatusView);
                break;
        }
    }

    private void onReportResponse(Response response) {
        // The progress dialog opened in submitReport is closed before either outcome.
        showProgressDialog(false, null);
        // A null or unsuccessful response keeps the activity open, so the user can submit again.
        if (response == null || !response.isSuccess()) {
            ToastUtil.show(ReportActivity.this, "举报失败");
        } else {
            ToastUtil.show(ReportActivity.this, "举报成功，我们会在第一时间进行核对");
            // RESULT_OK lets the calling activity tell a successful report apart from a plain back
            // press.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onSubmitClick(View v) {
        submitReport();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * These static dispatchers expose the private handlers to the listener and callback objects
     * created in initTitleBar and submitReport; the receiver must be non-null.
     */
    public static void dispatchBackClick(ReportActivity receiver, View view) {
        receiver.onBackClick(view);
    }

    public static void dispatchSubmitClick(ReportActivity receiver, View view) {
        receiver.onSubmitClick(view);
    }

    public static void dispatchReportResponse(ReportActivity receiver, Response response) {
        receiver.onReportResponse(response);
    }
}
