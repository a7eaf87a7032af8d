package cn.dalrorix.love.ui;

public class ResetPhoneActivity extends BaseActivity { }
