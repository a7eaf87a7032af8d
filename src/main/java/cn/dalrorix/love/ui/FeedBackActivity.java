package cn.dalrorix.love.ui;

public class FeedBackActivity extends BaseActivity { }
