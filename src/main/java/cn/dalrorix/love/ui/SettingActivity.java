package cn.dalrorix.love.ui;

public class SettingActivity extends BaseActivity { }
