/*
 * Returns the position of a changed item, plus the item if one was given, to the screen that
 * started this one. setArtwork marks that a result exists, and finish chooses what to send back.
 */
package com.zenravio.art.ui.module;

import android.content.Intent;
import android.os.Bundle;

import com.zenravio.art.bean.Artwork;
import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.ExtrasBuilder;

/**
 *  刷新数据基类，当数据更改后，主页返回都需要本页携带刷新的数据
 */
public abstract class BaseRefreshDataActivity extends BaseTitleBarActivity {
    private int position;
    private Artwork artwork;

    // 作品为 null 时只回传位置
    private boolean noArtwork;
    /**
     * Set only by setArtwork, so a screen that never calls it finishes with RESULT_CANCELED.
     */
    private boolean hasResult;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setArtwork(Artwork artwork) {
        this.artwork = artwork;
        hasResult = true;
        if (artwork == null) {
            noArtwork = true;
        }
    }

    @Override
    public void finish() {
        Bundle result = null;
        // For example, setPosition(2) with a non-null artwork returns position 2 and the artwork;
        // setArtwork(null) returns position 2 alone; position is 0 if setPosition was never
        // called.
        if (!hasResult) {
            result = null;
        } else if (noArtwork) {
            result = ExtrasBuilder.createBundle(position);
        } else {
            result = ExtrasBuilder.createBundle(position, artwork);
        }

        if (result != null) {
            Intent intent = new Intent();
            intent.putExtras(result);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }

        super.finish();
    }
}
