package cn.dalrorix.love.ui;

public class UpdateProfile2Activity extends BaseActivity { }
