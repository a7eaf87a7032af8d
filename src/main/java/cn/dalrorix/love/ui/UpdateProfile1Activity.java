package cn.dalrorix.love.ui;

public class UpdateProfile1Activity extends BaseActivity { }
