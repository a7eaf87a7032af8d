package cn.dalrorix.love.ui;

public class EditNickNameActivity extends BaseActivity { }
