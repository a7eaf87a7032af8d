package cn.dalrorix.love.ui;

public class ModifyPassWordActivity extends BaseActivity { }
