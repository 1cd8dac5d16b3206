/*
 * Full-size overlay inside a container that shows either a pulsing ripple while loading or a
 * failure text, optionally tappable. attach inflates it, inserts it with MATCH_PARENT size and
 * wraps it; showLoading, showFailure and hide switch the visible child and start or stop the
 * ripple.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.widget.CircleRipplesDrawable;

@SuppressLint("InflateParams")
public class LoadingView {


    private View rootView;
    private ImageView loadingImage;
    private TextView failText;

    private CircleRipplesDrawable ripplesDrawable;

    private LoadingView(View rootView) {
        this.rootView = rootView;

        loadingImage = (ImageView) rootView.findViewById(R.id.loading_img);
        failText = (TextView) rootView.findViewById(R.id.fail_text_img);


        ripplesDrawable = new CircleRipplesDrawable();
        ripplesDrawable.setMaxWidth(35);

        loadingImage.setImageDrawable(ripplesDrawable);
    }

    /**
     * Returns null for a null container; a negative index is clamped, so -3 inserts at position 0.
     */
    public static LoadingView attach(ViewGroup container, int index) {
        LoadingView instance = null;

        if (container != null) {
            int insertIndex = index < 0 ? 0 : index;
            // Inflated without a parent, so the layout root's own params are dropped and replaced
            // by the MATCH_PARENT params passed to addView.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.loading_help, null);

            container.addView(view, insertIndex, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            instance = new LoadingView(view);
        }

        return instance;
    }

    public ViewGroup getRootView() {
        return (ViewGroup) rootView;
    }

    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void showFailure(String errorMessage, View.OnClickListener listener) {
        rootView.setVisibility(View.VISIBLE);
        failText.setVisibility(View.VISIBLE);
        ripplesDrawable.stopBreath();
        loadingImage.setVisibility(View.GONE);
        failText.setText(errorMessage);

        // A null listener leaves any earlier listener in place; showLoading is what clears it.
        if (listener != null) {
            rootView.setOnClickListener(listener);
        }
    }


    public void showLoading() {
        rootView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        failText.setVisibility(View.GONE);
        ripplesDrawable.startBreath();
        // Clears the retry listener so taps during loading do not start another load.
        rootView.setOnClickListener(null);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        ripplesDrawable.stopBreath();
    }

    public boolean isVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }
}
