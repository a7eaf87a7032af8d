package cn.dalrorix.love.ui;

public class RecommendActivity extends BaseActivity { }
