/*
 * Shows web content under a title bar. createContentView first calls readArguments, which reads
 * the content string and webType from the launching intent's extras. It then builds a WebPage from
 * them and returns its root view through wrapContentView, which subclasses can override.
 * initTitleBar stores the title bar so setTitle can later put page titles on it.
 */
package com.zenravio.art.ui.module.web;

import android.os.Bundle;
import android.view.View;

import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.StringUtils;
import unnamed.TitleBarController;
import unnamed.WebPage;
import unnamed.WebPageListener;

/**
 * 网页地址，webType: 0 :纯网址
 *                  1：是带有HTML标签的字符串
 */
public class WebActivity extends BaseTitleBarActivity {

    /**
     * 0 means the content is a plain URL and 1 means a string with HTML tags; readArguments
     * overwrites any constructor value.
     */
    protected int webType;

    protected TitleBarController titleBar;

    public WebActivity(){}
    public WebActivity(int webType){
        this.webType = webType;
    }

    /**
     * Keys must match those read in readArguments.
     */
    public static Bundle createArguments(int webType,String content){
        Bundle b = new Bundle();
        b.putString("content",content);
        b.putInt("web_type",webType);
        return b;
    }

    @Override
    public void initViews(View root) {

    }

    @Override
    public void initTitleBar(TitleBarController titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public View createContentView() {
        // readArguments must run before WebPage is built, because it sets webType.
        final String url = readArguments();
        WebPage wp = new WebPage(this,webType,url);
        wp.setTitleListener(WebPageListener.create(this));
        wp.setupView();
        return wrapContentView(wp.getRootView());
    }

    public View wrapContentView(View contentView){
        return contentView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    public String readArguments() {
        final String url = getIntent().getExtras().getString("content");
        // getInt returns 0 when the key is absent, so a missing type falls back to plain-URL mode.
        webType = getIntent().getExtras().getInt("web_type");
        return url;
    }

    public static void setTitle(WebActivity activity,String title){
        activity.applyTitle(title);
    }

    private void applyTitle(String title) {
        // Empty titles leave the current title in place; titleBar stays null until initTitleBar
        // runs.
        if(!StringUtils.isEmpty(title)){
            titleBar.setTitle(this,title);
        }
    }
}
