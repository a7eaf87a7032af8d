package cn.dalrorix.love.ui;

public class PayOrderActivity extends BaseActivity { }
