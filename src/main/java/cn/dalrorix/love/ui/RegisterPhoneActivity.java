package cn.dalrorix.love.ui;

public class RegisterPhoneActivity extends BaseActivity { }
