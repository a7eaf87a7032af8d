package cn.dalrorix.love.ui;

public class RegisterPasswordActivity extends BaseActivity { }
