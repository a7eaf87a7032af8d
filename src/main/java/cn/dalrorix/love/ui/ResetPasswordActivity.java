package cn.dalrorix.love.ui;

public class ResetPasswordActivity extends BaseActivity { }
