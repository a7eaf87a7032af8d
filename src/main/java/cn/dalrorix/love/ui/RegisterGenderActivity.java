package cn.dalrorix.love.ui;

public class RegisterGenderActivity extends BaseActivity { }
