package cn.dalrorix.love.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity { }
