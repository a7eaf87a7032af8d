package cn.dalrorix.love.ui;

public class WebViewActivity extends BaseActivity { }
