package cn.dalrorix.love.ui;

public class RegisterVerificationActivity extends BaseActivity { }
