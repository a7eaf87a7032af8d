package cn.dalrorix.love.ui;

public class AboutActivity extends BaseActivity { }
