/*
 * Shows a share panel with five platform buttons, plus save and delete buttons when ShareParams
 * are given. Each platform click logs a MobclickAgent event chosen by the ShareSource, then
 * reports the matching SharePlatform to the optional ShareListener. Save and delete report action
 * codes instead. The static show stores source, statId and params before showing, and every click
 * closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareDialog extends BaseShareDialog {

    private TextView deleteButton;

    private View saveButton;
    private View  weiboButton;
    private View qzoneButton;
    private View qqButton;
    private View wechatFriendButton;
    private View wechatButton;

    /**
     * Optional; each click checks it for null, so without one a click only logs and closes.
     */
    private ShareListener listener;
    private ShareSource source;
    private ShareParams params;
    /**
     * Id sent in the analytics map for art-detail shares; the three-argument show passes "0".
     */
    private String statId;

    protected ShareDialog(Context context) {
        super(context);
    }

    // buildStatParams 构建统计参数
    // platform 平台 id 统计id
    private HashMap<String, String> buildStatParams(String platform, String id){
        HashMap<String, String> map  = new HashMap<String, String>();
        map.put("platform", platform);
        map.put("id", id);
        return map;
    }

    public static ShareDialog show(Context context, ShareParams params, ShareSource source) {
        return show(context, params, source, "0");
    }

    /**
     * createView reads params to choose the layout, so the fields are filled before show rather
     * than after it.
     */
    public static ShareDialog show(Context context, ShareParams params, ShareSource source, String statId) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.source = source;
        dialog.statId = statId;
        dialog.params = params;
        dialog.show();
        return dialog;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView() {
        int layoutId = R.layout.dialog_share;
        // Without params the plain layout is used, and saveButton and deleteButton stay null
        // because only the full layout wires them.
        if (params == null){
            layoutId = R.layout.dialog_share_origin;
        }
        View  view = LayoutInflater.from(context).inflate(layoutId, null);
        wechatButton = view.findViewById(R.id.btn_weixin);
        wechatFriendButton = view.findViewById(R.id.btn_weixin_friend);
        qqButton = view.findViewById(R.id.btn_qq);
        qzoneButton = view.findViewById(R.id.btn_qzone);
        weiboButton = view.findViewById(R.id.btn_weibo);

        wechatButton.setOnClickListener(this);
        wechatFriendButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        if (layoutId == R.layout.dialog_share){
            saveButton = view.findViewById(R.id.btn_save);
            deleteButton = (TextView) view.findViewById(R.id.btn_delete);
            // INVISIBLE keeps the delete button's space in the layout when it is hidden.
            deleteButton.setVisibility(params.deleteVisible ? View.VISIBLE : View.INVISIBLE);
            deleteButton.setText(params.deleteText);
            saveButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            // deleteIcon must be a valid drawable id whenever params is given; the ShareParams
            // default of 0 would make getDrawable throw.
            Drawable drawable = getContext().getResources().getDrawable(params.deleteIcon);
            // setCompoundDrawables draws with the drawable's current bounds, which start empty, so
            // they are set to its minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            deleteButton.setCompoundDrawables(null, drawable, null, null);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Analytics differ by source. Art-detail shares send a map with platform and statId for
        // every platform except QQ, which sends a plain label. Artist and personal shares send
        // plain labels, and article-detail shares log nothing. For example, FROM_ART_DETAIL with
        // statId "12" on Weibo logs art_detail_share with platform SinaWeibo and id 12, and the
        // listener then gets SINA.
        switch (view.getId()){
            case R.id.btn_qq:
                if (source == ShareSource.FROM_ART_DETAIL){
                    MobclickAgent.onEvent(getContext(), "art_detail_share", "QQ");
                } else   if (source == ShareSource.FROM_ARTIST_DETAIL){ // 艺术家
                    MobclickAgent.onEvent(getContext(), "artist_share", "QQ" );
                } else if (source == ShareSource.FROM_PERSONAL){ // 个人中心
                    MobclickAgent.onEvent(getContext(), "personal_homepage_share", "QQ" );
                }
                if (listener != null){
                    listener.onPlatformSelected(SharePlatform.QQ);
                }
                break;
            case R.id.btn_weixin:
                if (source == ShareSource.FROM_ART_DETAIL){
                    MobclickAgent.onEvent(getContext(), "art_detail_share", buildStatParams("Wechat", statId));
                } else   if (source == ShareSource.FROM_ARTIST_DETAIL){
                    MobclickAgent.onEvent(getContext(), "artist_share", "Wechat");
                } else if (source == ShareSource.FROM_PERSONAL){
                    MobclickAgent.onEvent(getContext(), "personal_homepage_share", "Wechat" );
                }
                if (listener != null){
                    listener.onPlatformSelected(SharePlatform.WECHAT);
                }
                break;
            case R.id.btn_weibo:
                if (source == ShareSource.FROM_ART_DETAIL){
                    MobclickAgent.onEvent(getContext(), "art_detail_share", buildStatParams("SinaWeibo", statId));
                } else    if (source == ShareSource.FROM_ARTIST_DETAIL){
                    MobclickAgent.onEvent(getContext(), "artist_share", "SinaWeibo");
                } else if (source == ShareSource.FROM_PERSONAL){
                    MobclickAgent.onEvent(getContext(), "personal_homepage_share", "SinaWeibo" );
                }
                if (listener != null){
                    listener.onPlatformSelected(SharePlatform.SINA);
                }
                break;
            case R.id.btn_save: // 保存图片
                if (listener != null){
                    // Save reports the fixed code 4, while delete reports the caller's
                    // params.deleteAction.
                    listener.onAction(4);
                }
                break;
            case R.id.btn_weixin_friend:
                if (source == ShareSource.FROM_ART_DETAIL){
                    MobclickAgent.onEvent(getContext(), "art_detail_share", buildStatParams("Timeline", statId));
                }  else  if (source == ShareSource.FROM_ARTIST_DETAIL){
                    MobclickAgent.onEvent(getContext(), "artist_share", "Timeline" );
                } else if (source == ShareSource.FROM_PERSONAL){
                    MobclickAgent.onEvent(getContext(), "personal_homepage_share", "Timeline" );
                }
                if (listener != null){
                    listener.onPlatformSelected(SharePlatform.WECHAT_FRIEND);
                }
                break;
            case R.id.btn_delete: // 删除
                if (listener != null){
                    // params is non-null here because the delete button is only wired in the full
                    // layout.
                    listener.onAction(params.deleteAction);
                }
                break;
            case R.id.btn_qzone:
                if (source == ShareSource.FROM_ART_DETAIL){
                    MobclickAgent.onEvent(getContext(), "art_detail_share", buildStatParams("QZone", statId));
                } else      if (source == ShareSource.FROM_ARTIST_DETAIL){
                    MobclickAgent.onEvent(getContext(), "artist_share", "QZone");
                } else if (source == ShareSource.FROM_PERSONAL){
                    MobclickAgent.onEvent(getContext(), "personal_homepage_share", "QZone" );
                }
                if (listener != null){
                    listener.onPlatformSelected(SharePlatform.QZONE);
                }
                break;
        }
        // Runs for every click, including those with no listener set.
        dismiss();
    }
}
