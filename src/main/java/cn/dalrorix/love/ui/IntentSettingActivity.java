package cn.dalrorix.love.ui;

public class IntentSettingActivity extends BaseActivity { }
